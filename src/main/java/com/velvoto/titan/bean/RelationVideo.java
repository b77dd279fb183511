/*
 * Models a related-video response: a string type plus a list of ContentBean items, each a plain
 * record of one video's fields behind getter and setter pairs. Data passes through unchanged, with
 * no validation, conversion or link between fields, so callers choose which URL or image to use.
 * Unlike PdfInForDetail, neither class implements Serializable, so instances can't be used where a
 * Serializable value is required.
 */
package com.velvoto.titan.bean;

import java.util.List;

public class RelationVideo {

    private String type;
    /**
     * Null until setContent is called; a null list and an empty list are different states, and
     * callers must handle each.
     */
    private List<ContentBean> content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this bean.
     */
    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Fields are declared after the keywords and columns accessors, but declaration order has no
     * effect on behavior; every field still has its own getter and setter pair.
     */
    public static class ContentBean {

        /**
         * keywords here and keyword further down are two separate String fields with their own
         * accessors; setting one leaves the other untouched.
         */
        private String keywords;
        private String columns;

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getColumns() {
            return columns;
        }

        public void setColumns(String columns) {
            this.columns = columns;
        }
        /**
         * Numeric fields default to 0 and Strings to null until set, so an unset id reads as 0
         * rather than failing.
         */
        private int id;
        private String source;
        private int type;
        private String title;
        /**
         * is_best, authorSubscribe and authorAuthentication are ints rather than booleans, so they
         * accept any integer and no range is enforced.
         */
        private int is_best;
        private String shorttitle;
        /**
         * The four video URL fields, superVideourl, standardVideourl, pcVideourl and videourl, are
         * stored independently; none falls back to another when null.
         */
        private String superVideourl;
        /**
         * A double, so fractional values are kept; a cast to int drops the fraction, for example
         * 12.9 becomes 12.
         */
        private double duration;
        /**
         * newstime and day_date_order are longs, so values above the int limit of 2147483647 are
         * held without overflow.
         */
        private long newstime;
        private String detailurl;
        private String shareurl;
        private String summary;
        private String label;
        /**
         * authorId is a String while id and pid are ints, so comparing an author id with a numeric
         * id needs an explicit conversion.
         */
        private String authorId;
        private String authorName;
        private int authorSubscribe;
        private String authorHeadImage;//视频作者的头像
        private String authorDescription;
        private String standardVideourl;
        private String pcVideourl;
        private String videourl;
        private String videodesc;
        /**
         * hot_value is a double, unlike likenum and commentnum, which are ints.
         */
        private double hot_value;
        private int pid;
        /**
         * The element type is unchecked; reading elements needs a cast by the caller, which fails
         * at run time if the type doesn't match.
         */
        private List<?> imgList;
        private String keyword;//关键字
        private String searchcontent;
        private int authorAuthentication;
        private long day_date_order;
        private String thumbnail;//小图
        private String imgurl;//大图
        private int imgType;
        /**
         * best_order is held apart from is_best, and nothing here keeps the two consistent.
         */
        private int best_order;
        private int commentnum;//评论的数量
        private int inchannel;
        private int likenum;

        public String getShorttitle() {
            return shorttitle;
        }

        public void setShorttitle(String shorttitle) {
            this.shorttitle = shorttitle;
        }

        public long getDay_date_order() {
            return day_date_order;
        }

        public void setDay_date_order(long day_date_order) {
            this.day_date_order = day_date_order;
        }

        public String getAuthorHeadImage() {
            return authorHeadImage;
        }

        public void setAuthorHeadImage(String authorHeadImage) {
            this.authorHeadImage = authorHeadImage;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns this item's int type, which is separate from the outer RelationVideo type
         * String.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIs_best() {
            return is_best;
        }

        public void setIs_best(int is_best) {
            this.is_best = is_best;
        }

        /**
         * Returns the value as set, with no rounding or unit conversion.
         */
        public double getDuration() {
            return duration;
        }

        public void setDuration(double duration) {
            this.duration = duration;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public long getNewstime() {
            return newstime;
        }

        public void setNewstime(long newstime) {
            this.newstime = newstime;
        }

        public int getAuthorAuthentication() {
            return authorAuthentication;
        }

        public void setAuthorAuthentication(int authorAuthentication) {
            this.authorAuthentication = authorAuthentication;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public String getDetailurl() {
            return detailurl;
        }

        public void setDetailurl(String detailurl) {
            this.detailurl = detailurl;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public int getImgType() {
            return imgType;
        }

        public void setImgType(int imgType) {
            this.imgType = imgType;
        }

        public int getCommentnum() {
            return commentnum;
        }

        public void setCommentnum(int commentnum) {
            this.commentnum = commentnum;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public int getInchannel() {
            return inchannel;
        }

        public void setInchannel(int inchannel) {
            this.inchannel = inchannel;
        }

        /**
         * Not linked to imgurl; when one is null the other is not used in its place.
         */
        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getSuperVideourl() {
            return superVideourl;
        }

        public void setSuperVideourl(String superVideourl) {
            this.superVideourl = superVideourl;
        }

        public String getSearchcontent() {
            return searchcontent;
        }

        public void setSearchcontent(String searchcontent) {
            this.searchcontent = searchcontent;
        }

        public String getAuthorDescription() {
            return authorDescription;
        }

        public void setAuthorDescription(String authorDescription) {
            this.authorDescription = authorDescription;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getAuthorId() {
            return authorId;
        }

        public void setAuthorId(String authorId) {
            this.authorId = authorId;
        }

        public int getLikenum() {
            return likenum;
        }

        public void setLikenum(int likenum) {
            this.likenum = likenum;
        }

        public String getStandardVideourl() {
            return standardVideourl;
        }

        public void setStandardVideourl(String standardVideourl) {
            this.standardVideourl = standardVideourl;
        }

        public double getHot_value() {
            return hot_value;
        }

        public void setHot_value(double hot_value) {
            this.hot_value = hot_value;
        }

        public String getPcVideourl() {
            return pcVideourl;
        }

        public void setPcVideourl(String pcVideourl) {
            this.pcVideourl = pcVideourl;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public int getAuthorSubscribe() {
            return authorSubscribe;
        }

        public void setAuthorSubscribe(int authorSubscribe) {
            this.authorSubscribe = authorSubscribe;
        }

        public String getVideodesc() {
            return videodesc;
        }

        public void setVideodesc(String videodesc) {
            this.videodesc = videodesc;
        }

        public int getBest_order() {
            return best_order;
        }

        public void setBest_order(int best_order) {
            this.best_order = best_order;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        /**
         * Returns the stored list without copying, so edits made through it reach this bean.
         */
        public List<?> getImgList() {
            return imgList;
        }

        public void setImgList(List<?> imgList) {
            this.imgList = imgList;
        }
    }
}
