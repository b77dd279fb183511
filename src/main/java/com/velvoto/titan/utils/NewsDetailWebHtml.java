/*
 * Rewrites a news article's HTML for display in a WebView. Jsoup parses the text, the head is
 * replaced with viewport and style rules, scripts are appended to the body, and images that have a
 * height attribute are set to full width. The document is then serialized back to a string.
 */
package com.velvoto.titan.utils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NewsDetailWebHtml {
    /**
     * 对html网页文本进行修缮调整
     * @param html 新闻详情页html文本
     * @return 返回调整格式后的html文本
     */
    public static String getHtmlData(String html) {
        Document document = Jsoup.parse(html);
        Elements elements = document.select("head");
        // html() replaces everything already in the head, so the page's own title, meta and style
        // tags are lost. The body font size is the user's setting from SPUtils, in pixels, and the
        // font file is loaded from the app's assets.
        elements.html("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:100%; height:auto; margin:0; display:block}</style>" +
                "<style>@font-face {" +
                "font-family: \"MyFont\";" +
                "src: url('file:///android_asset/HYQHS.OTF');" +
                " }" +
                "*{outline:transparent solid 0;-webkit-tap-highlight-color:transparent;-webkit-touch-callout:none}" +
                "body{padding:0;margin:10px;font-size:" + SPUtils.getInstance().getFontSize() + "px;font-family:\"MyFont\";color:#222;" +
                "background-color:#fff;line-height:1.8;text-align:justify;text-justify:inter-ideograph;word-break:break-all;overflow-x:hidden}" +
                "img{display:block;max-width:100%;width:100%;height:auto;margin:0;border-radius:5px;overflow:hidden}" +
                "p{margin: 13px 0 26px 0;word-break:normal;text-align:justify!important}" +
                "p.image_memo {margin-top: -22px;}</style>");
        Element body = document.select("body").first();
        // After the DOM loads, the script resizes each iframe whose width and height are plain
        // digits to the page width minus 20, matching the 10px body margin on each side, and keeps
        // its ratio. A 640×360 iframe in a 360px-wide page becomes 340×191 (360/640×340 = 191.25,
        // rounded).
        body.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/GifPlay.css\">" +
                "<script>" + HtmlFormatUtils.getZepToJS() + "</script>" +
                "<script>" + HtmlFormatUtils.getGifPlayerJS() + "</script>" +
                "<script> document.addEventListener('DOMContentLoaded', " +
                "function () {" +
                "var iframes = document.getElementsByTagName('IFRAME');" +
                "var w = document.documentElement.clientWidth||document.body.clientWidth;" +
                "for (var i = 0; i < iframes.length; i++) {" +
                "var width = iframes[i].width;" +
                "var height = iframes[i].height;" +
                "if (/^\\d+$/.test(width) && /^\\d+$/.test(height)) {" +
                "var width2 = w - 20;" +
                "var height2 = Math.round(height / width * width2);" +
                "\niframes[i].setAttribute('width', width2);" +
                "iframes[i].setAttribute('height', height2);" +
                "}" +
                "}" +
                "});</script>");
        Elements select = document.select("img");
        if (select != null) {
            for (Element element : select) {
                // Only images that carry a height attribute are changed: height becomes auto and
                // width becomes 100%, so their height follows the scaled width.
                if (element.hasAttr("height")) {
                    element.attr("height", "auto");
                    element.attr("width", "100%");
                }
            }
        }
        return document.html();
    }
}
