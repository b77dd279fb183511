/*
 * Holds the data-page tab reply: a type string plus an ordered list of title and url pairs, one
 * per tab. The getter hands back the stored list rather than a copy, and content is null until it
 * is set, so callers must check it before iterating.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * match_managerment_list reply: {"type","content":[{"title","url"}]}, the tabs of the data page.
 */
public class MatchDataTypeBean implements Serializable {
    private String type;
    private List<ContentBean> content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
