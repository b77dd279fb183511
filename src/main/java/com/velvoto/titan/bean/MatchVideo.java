/*
 * Holds the highlight videos of a match, nested as MatchVideo, then DataBean, then a list of
 * VideosBean, each with title, image and url strings. The getters return stored references without
 * copying them, so editing a returned list changes this object.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Highlight videos of a match: {"data":{"videos":[{"title","image","url"}]}}.
 */
public class MatchVideo implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<VideosBean> videos;

        public List<VideosBean> getVideos() {
            return videos;
        }

        public void setVideos(List<VideosBean> videos) {
            this.videos = videos;
        }

        /**
         * Each entry holds only strings and no id. No equals or hashCode is defined, so list
         * lookups compare by identity, and two entries with identical text still count as
         * different.
         */
        public static class VideosBean implements Serializable {
            private String title;
            private String image;
            private String url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
