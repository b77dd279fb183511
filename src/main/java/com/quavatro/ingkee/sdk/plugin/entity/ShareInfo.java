/*
 * Value object handed to IInkeCallback.shareTrigger, describing what the host app should share and
 * on which platform.
 */
package com.quavatro.ingkee.sdk.plugin.entity;

/**
 * 分享信息
 * 分享内容参考以下：
 * 喜欢我，就进来吧！
 * 5678920万参与者，数不尽的美女主播等着你！
 */
public class ShareInfo {

    /**
     * All five fields are public and mutable; the constructor assigns them one-to-one from its
     * arguments.
     */
    public ShareInfo(String platform, String text, String content, String picUrl, String url) {
        this.platform = platform;
        this.text = text;
        this.content = content;
        this.picUrl =picUrl;
        this.url = url;

    }
    /**
     * 分享到哪个平台
     */
    public String platform;
    /**
     * 分享要发送的消息
     * 喜欢我，就进来吧！
     */
    public String text;
    /**
     * 具体内容
     * 5678920万参与者，数不尽的美女主播等着你！
     */
    public String content;
    /**
     * 图片url
     */
    public String picUrl;
    /**
     * 分享的app地址
     */
    public String url;
}
