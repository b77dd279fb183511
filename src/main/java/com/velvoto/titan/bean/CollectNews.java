/*
 * Row type for the xUtils CollectNews table, filled from a TTNews item. Only fields marked @Column
 * map to table columns. authorId through label are plain fields, and the TTNews constructor leaves
 * them null. uid is the id column, and neither constructor sets it.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "CollectNews")
public class CollectNews implements Serializable {
    @Column(name = "uid" , isId = true)
    public int uid;
    @Column(name = "id")
    public int id;
    @Column(name = "type")
    public int type;
    @Column(name = "title")
    public String title;
    @Column(name = "shorttitle")
    public String shorttitle;
    @Column(name = "summary")
    public String summary;
    @Column(name = "lable")
    public String lable;
    @Column(name = "videourl")
    public String videourl;
    @Column(name = "superVideourl")
    public String superVideourl;
    @Column(name = "standardVideourl")
    public String standardVideourl;
    @Column(name = "audiourl")
    public String audiourl;
    @Column(name = "imgurl")
    public String imgurl;
    @Column(name = "thumbnail")
    public String thumbnail;
    @Column(name = "shareurl")
    public String shareurl;
    @Column(name = "source")
    public String source;
    @Column(name = "author")
    public String author;
    @Column(name = "detailurl")
    public String detailurl;
    @Column(name = "authorName")
    public String authorName;
    @Column(name = "commentnum")
    public int commentnum;
    @Column(name = "newstime")
    public long newstime;
    @Column(name = "picsList")
    public String picsList;
    public String authorId;//作者ID
    public String column_value;//栏目id
    public String sharetext;
    public String authorHeadImage;
    public String authorAuthentication;
    public String authorSubscribe;
    public String autohrDescription;
    public String authorSignature;
    public String columns;
    /**
     * label is separate from the stored lable column; the constructor fills only lable.
     */
    public String label;
    @Column(name = "picnum")
    public int picnum;


    public CollectNews() {
    }

    /**
     * id and type share one try block, so if either parse fails both become 0. For example, id
     * "123" with type "x" gives id 0 and type 0. A null string ends up there too, because parseInt
     * throws NumberFormatException for it.
     */
    public CollectNews(TTNews news) {
        try {
            this.id = Integer.parseInt(news.id);
            this.type = Integer.parseInt(news.type);
        } catch (Exception e) {
            e.printStackTrace();
            this.id = 0;
            this.type = 0;
        }
        this.title = news.title;
        this.shorttitle = news.shorttitle;
        this.summary = news.summary;
        this.lable = news.lable;
        this.videourl = news.videourl;
        this.superVideourl = news.superVideourl;
        this.standardVideourl = news.standardVideourl;
        this.audiourl = news.audiourl;
        this.imgurl = news.imgurl;
        this.thumbnail = news.thumbnail;
        this.shareurl = news.shareurl;
        this.source = news.source;
        this.author = news.author;
        this.detailurl = news.detailurl;
        this.authorName = news.authorName;
        this.commentnum = news.commentnum;
        this.newstime = news.newstime;
        this.picsList = news.picsList;
        this.picnum = news.picnum;
    }
}
