/*
 * Subclasses the AndroidX FileProvider without adding or overriding any behavior.
 */
package com.velvoto.titan.provider;

import androidx.core.content.FileProvider;

public class DownloadProvider extends FileProvider {
}
