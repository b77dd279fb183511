/*
 * Holds options for opening a web page: a URL, a share flag and colour strings for the bar, title,
 * back button and border, each reached through a getter and setter. It does not implement
 * Serializable. Colours stay unparsed strings, so a malformed value fails only where a caller
 * parses it.
 */
package com.velvoto.titan.bean;

public class WebViewOpenTypeBean {
    private String bg_color; //actionbar 背景色
    private String font_color; //标题和字体颜色
    private String goback_color; //返回按钮颜色
    private String url;
    /**
     * False until setCanShare(true) is called.
     */
    private boolean canShare;
    private String border_color;//边的颜色

    public String getUrl() {
        return url;
    }

    public String getBg_color() {
        return bg_color;
    }

    public boolean isCanShare() {
        return canShare;
    }

    public void setCanShare(boolean canShare) {
        this.canShare = canShare;
    }

    public String getFont_color() {
        return font_color;
    }

    public String getGoback_color() {
        return goback_color;
    }

    public String getBorder_color() {
        return border_color;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

    public void setGoback_color(String goback_color) {
        this.goback_color = goback_color;
    }

    public void setBorder_color(String border_color) {
        this.border_color = border_color;
    }
}
