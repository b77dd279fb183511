/*
 * Mutable record for one plugin package: its name, download address, version, checksum and local
 * path.
 */
package com.quavatro.ingkee.sdk.plugin.entity;

public class PluginEntity {
    // 插件名
    public String packageName;
    // 插件下载地址
    public String downloadUrl;
    // 插件版本
    public String version;
    // 插件MD5
    public String md5;
    public String localPath;
}
