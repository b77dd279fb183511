package com.quavatro.ingkee.sdk.plugin.entity;

/**
 * 虚拟直播启动过程中显示的图片信息
 */
public class ScreenImageInfo {

    /**
     * 图片的URL
     */
    public String imgUrl;
    /**
     * 图片的MD5值
     */
    public String imgMd5;
    /**
     * 图片在本地的路径
     */
    public String imgLocalPath;
}
