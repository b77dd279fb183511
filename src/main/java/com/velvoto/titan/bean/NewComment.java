/*
 * Holds one row of a comment list, which may be a user comment or a related video, as one flat set
 * of fields with plain getters and setters; nothing is checked or derived. The commnet flag tells
 * the two kinds apart. Fields that are never set keep Java defaults: null, 0, 0.0 or false. The
 * parent field nests a ParentBean carrying comment fields of its own. Everything is Serializable,
 * so a row serializes as one object, parent included.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A comment (commenturl, comment_hot...) or, with commnet false, a related video shown in the same list.
 */
public class NewComment implements Serializable {
    // true for a comment, false for a related-video row
    private boolean commnet;
    /**
     * id and cid are separate ints and nothing here links them; an unset one reads 0, which a
     * caller cannot tell from a real 0.
     */
    private int id;
    private int cid;
    private int news_id;
    private int userid;
    /**
     * touserid is a String while userid is an int, so matching them needs a conversion, for
     * example String.valueOf(userid).equals(touserid).
     */
    private String touserid;
    private String username;
    private String tousername;
    private String usericonurl;
    private String content;
    /**
     * likenum, unlikenum and is_like are independent ints, and nothing here keeps the counts and
     * the flag in step, so code that changes one must update the others itself.
     */
    private int likenum;
    private int unlikenum;
    /**
     * is_like is an int, not a boolean, so callers compare it with a number; this class does not
     * fix which numbers are valid.
     */
    private int is_like;
    /**
     * time is a long, wide enough for values such as millisecond counts that would overflow an
     * int; no unit is enforced here.
     */
    private long time;
    /**
     * The four member type ids and the two member codes are stored as given; the plain, p_ and n_
     * variants are separate fields, and no rule ties them together.
     */
    private int member_type_id;
    private int n_member_type_id;
    private int p_member_type_id;
    private int p_n_member_type_id;
    private String member_code;
    private String p_member_code;
    /**
     * parent is null unless set, and ParentBean has no parent field of its own, so nesting stops
     * at one level and a deeper chain cannot be held.
     */
    private ParentBean parent;
    /**
     * relation_id and relation_likenum sit beside id and likenum with no link between them;
     * nothing here chooses which count to use.
     */
    private int relation_id;
    private int relation_likenum;
    /**
     * keywords and keyword are two distinct fields that differ only by the trailing s; setting one
     * leaves the other untouched.
     */
    private String keywords;
    private String keyword;
    private String columns;
    /**
     * day_date_order is a long, not a date type, so ordering rows by it is a plain numeric
     * comparison.
     */
    private long day_date_order;
    private int pid;
    private String source;
    private String title;
    private String shorttitle;
    private String summary;
    private String label;
    /**
     * type, is_best and best_order are bare ints; this class defines no constants or checks that
     * limit their values.
     */
    private int type;
    private int is_best;
    private int best_order;
    /**
     * duration and hot_value are doubles, and comparing them with == can fail after arithmetic, so
     * use Double.compare or a tolerance.
     */
    private double duration;
    private double hot_value;
    private String imgurl;
    private String thumbnail;
    /**
     * imgType and imgList are set independently, and nothing here checks that they agree.
     */
    private int imgType;
    /**
     * The wildcard lets any List be stored, but elements read from it come out as Object and need
     * a cast, and nothing but null can be added through this reference. Serializing the row
     * succeeds only if the list and its elements are serializable.
     */
    private List<?> imgList;
    private long newstime;
    /**
     * commentnum is stored as given and is never recomputed from any list in this class.
     */
    private int commentnum;
    private int inchannel;
    /**
     * The url fields are independent strings; nothing chooses among videourl, superVideourl,
     * standardVideourl and pcVideourl, so the caller must pick one and handle nulls.
     */
    private String shareurl;
    private String detailurl;
    private String videourl;
    private String superVideourl;
    private String standardVideourl;
    private String pcVideourl;
    private String videodesc;
    private String searchcontent;
    private String authorId;
    private String authorName;
    private String authorHeadImage;
    private String authorDescription;
    /**
     * authorAuthentication and authorSubscribe are ints rather than booleans, and their allowed
     * values are not checked here.
     */
    private int authorAuthentication;
    /**
     * No serialVersionUID is declared, so Java derives one from this long field list; adding,
     * removing or retyping any field stops copies written before from loading.
     */
    private int authorSubscribe;

    /**
     * The getter follows the boolean is-prefix pattern, so JavaBeans introspection reports a
     * property named commnet; renaming the field or the accessor changes that name.
     */
    public boolean isCommnet() {
        return commnet;
    }

    /**
     * A new NewComment starts with commnet false, so code that builds a comment row must call this
     * with true; otherwise the row reads as a related video.
     */
    public void setCommnet(boolean commnet) {
        this.commnet = commnet;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getNews_id() {
        return news_id;
    }

    public void setNews_id(int news_id) {
        this.news_id = news_id;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getTouserid() {
        return touserid;
    }

    public void setTouserid(String touserid) {
        this.touserid = touserid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTousername() {
        return tousername;
    }

    public void setTousername(String tousername) {
        this.tousername = tousername;
    }

    public String getUsericonurl() {
        return usericonurl;
    }

    public void setUsericonurl(String usericonurl) {
        this.usericonurl = usericonurl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLikenum() {
        return likenum;
    }

    public void setLikenum(int likenum) {
        this.likenum = likenum;
    }

    public int getUnlikenum() {
        return unlikenum;
    }

    public void setUnlikenum(int unlikenum) {
        this.unlikenum = unlikenum;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getMember_type_id() {
        return member_type_id;
    }

    public void setMember_type_id(int member_type_id) {
        this.member_type_id = member_type_id;
    }

    public int getN_member_type_id() {
        return n_member_type_id;
    }

    public void setN_member_type_id(int n_member_type_id) {
        this.n_member_type_id = n_member_type_id;
    }

    public int getP_member_type_id() {
        return p_member_type_id;
    }

    public void setP_member_type_id(int p_member_type_id) {
        this.p_member_type_id = p_member_type_id;
    }

    public int getP_n_member_type_id() {
        return p_n_member_type_id;
    }

    public void setP_n_member_type_id(int p_n_member_type_id) {
        this.p_n_member_type_id = p_n_member_type_id;
    }

    public String getMember_code() {
        return member_code;
    }

    public void setMember_code(String member_code) {
        this.member_code = member_code;
    }

    public String getP_member_code() {
        return p_member_code;
    }

    public void setP_member_code(String p_member_code) {
        this.p_member_code = p_member_code;
    }

    /**
     * Returns the nested object itself, so edits made through it change the parent held by this
     * row.
     */
    public ParentBean getParent() {
        return parent;
    }

    public void setParent(ParentBean parent) {
        this.parent = parent;
    }

    public int getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(int relation_id) {
        this.relation_id = relation_id;
    }

    public int getRelation_likenum() {
        return relation_likenum;
    }

    public void setRelation_likenum(int relation_likenum) {
        this.relation_likenum = relation_likenum;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getColumns() {
        return columns;
    }

    public void setColumns(String columns) {
        this.columns = columns;
    }

    public long getDay_date_order() {
        return day_date_order;
    }

    public void setDay_date_order(long day_date_order) {
        this.day_date_order = day_date_order;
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

    public String getShorttitle() {
        return shorttitle;
    }

    public void setShorttitle(String shorttitle) {
        this.shorttitle = shorttitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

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

    public int getBest_order() {
        return best_order;
    }

    public void setBest_order(int best_order) {
        this.best_order = best_order;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public double getHot_value() {
        return hot_value;
    }

    public void setHot_value(double hot_value) {
        this.hot_value = hot_value;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    /**
     * Returns the stored list itself, so a change made through any reference to it shows up in
     * this row.
     */
    public List<?> getImgList() {
        return imgList;
    }

    public void setImgList(List<?> imgList) {
        this.imgList = imgList;
    }

    public long getNewstime() {
        return newstime;
    }

    public void setNewstime(long newstime) {
        this.newstime = newstime;
    }

    public int getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(int commentnum) {
        this.commentnum = commentnum;
    }

    public int getInchannel() {
        return inchannel;
    }

    public void setInchannel(int inchannel) {
        this.inchannel = inchannel;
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

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getSuperVideourl() {
        return superVideourl;
    }

    public void setSuperVideourl(String superVideourl) {
        this.superVideourl = superVideourl;
    }

    public String getStandardVideourl() {
        return standardVideourl;
    }

    public void setStandardVideourl(String standardVideourl) {
        this.standardVideourl = standardVideourl;
    }

    public String getPcVideourl() {
        return pcVideourl;
    }

    public void setPcVideourl(String pcVideourl) {
        this.pcVideourl = pcVideourl;
    }

    public String getVideodesc() {
        return videodesc;
    }

    public void setVideodesc(String videodesc) {
        this.videodesc = videodesc;
    }

    public String getSearchcontent() {
        return searchcontent;
    }

    public void setSearchcontent(String searchcontent) {
        this.searchcontent = searchcontent;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorHeadImage() {
        return authorHeadImage;
    }

    public void setAuthorHeadImage(String authorHeadImage) {
        this.authorHeadImage = authorHeadImage;
    }

    public String getAuthorDescription() {
        return authorDescription;
    }

    public void setAuthorDescription(String authorDescription) {
        this.authorDescription = authorDescription;
    }

    public int getAuthorAuthentication() {
        return authorAuthentication;
    }

    public void setAuthorAuthentication(int authorAuthentication) {
        this.authorAuthentication = authorAuthentication;
    }

    public int getAuthorSubscribe() {
        return authorSubscribe;
    }

    public void setAuthorSubscribe(int authorSubscribe) {
        this.authorSubscribe = authorSubscribe;
    }

    /**
     * ParentBean repeats NewComment's fields from id to p_member_code, except cid, and adds
     * status. The two classes share no supertype, so code that reads both needs separate paths.
     */
    public static class ParentBean implements Serializable {
        private int id;
        private int news_id;
        private int userid;
        private String touserid;
        private String username;
        private String tousername;
        private String usericonurl;
        private String content;
        private int likenum;
        private int unlikenum;
        private int is_like;
        /**
         * This time is a long like the outer one, so the times of a parent and its row compare
         * directly as numbers.
         */
        private long time;
        private int member_type_id;
        private int n_member_type_id;
        private int p_member_type_id;
        private int p_n_member_type_id;
        private String member_code;
        private String p_member_code;
        /**
         * status exists only on ParentBean; NewComment has no matching field, so copying a
         * parent's values into a row loses it.
         */
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getNews_id() {
            return news_id;
        }

        public void setNews_id(int news_id) {
            this.news_id = news_id;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getTouserid() {
            return touserid;
        }

        public void setTouserid(String touserid) {
            this.touserid = touserid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getTousername() {
            return tousername;
        }

        public void setTousername(String tousername) {
            this.tousername = tousername;
        }

        public String getUsericonurl() {
            return usericonurl;
        }

        public void setUsericonurl(String usericonurl) {
            this.usericonurl = usericonurl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getLikenum() {
            return likenum;
        }

        public void setLikenum(int likenum) {
            this.likenum = likenum;
        }

        public int getUnlikenum() {
            return unlikenum;
        }

        public void setUnlikenum(int unlikenum) {
            this.unlikenum = unlikenum;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getMember_type_id() {
            return member_type_id;
        }

        public void setMember_type_id(int member_type_id) {
            this.member_type_id = member_type_id;
        }

        public int getN_member_type_id() {
            return n_member_type_id;
        }

        public void setN_member_type_id(int n_member_type_id) {
            this.n_member_type_id = n_member_type_id;
        }

        public int getP_member_type_id() {
            return p_member_type_id;
        }

        public void setP_member_type_id(int p_member_type_id) {
            this.p_member_type_id = p_member_type_id;
        }

        public int getP_n_member_type_id() {
            return p_n_member_type_id;
        }

        public void setP_n_member_type_id(int p_n_member_type_id) {
            this.p_n_member_type_id = p_n_member_type_id;
        }

        public String getMember_code() {
            return member_code;
        }

        public void setMember_code(String member_code) {
            this.member_code = member_code;
        }

        public String getP_member_code() {
            return p_member_code;
        }

        public void setP_member_code(String p_member_code) {
            this.p_member_code = p_member_code;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
