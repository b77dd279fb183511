/*
 * Empty subclass of AndroidX FileProvider; all URI-sharing behavior is inherited unchanged.
 */
package com.velvoto.titan.utils;

import androidx.core.content.FileProvider;

public class TTplusFileProvider extends FileProvider {

}
