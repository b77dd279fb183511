/*
 * Holds the reply to a single-video request: a status code, a type and error text, beside a
 * content object whose matchVideo carries the share url. Reaching the url takes getContent(), then
 * getMatchVideo(), then getShareurl(). Either of the first two returns null if it was never set,
 * so each level must be checked.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

/**
 * match_video_one reply: {"code","type","errMsg","content":{"matchVideo":{"shareurl",...}}}.
 */
public class MatchVideoUrlBean implements Serializable {
    /**
     * code is an int that defaults to 0, so a code that was never set reads the same as a received
     * 0.
     */
    private int code;
    private String type;
    private String errMsg;
    private ContentBean content;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private MatchVideoBean matchVideo;

        public MatchVideoBean getMatchVideo() {
            return matchVideo;
        }

        public void setMatchVideo(MatchVideoBean matchVideo) {
            this.matchVideo = matchVideo;
        }

        public static class MatchVideoBean implements Serializable {
            private String shareurl;

            public String getShareurl() {
                return shareurl;
            }

            public void setShareurl(String shareurl) {
                this.shareurl = shareurl;
            }
        }
    }
}
