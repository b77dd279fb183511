/*
 * Groups the lists carried as the content of HeadBean: three fields share the NewslistBean type
 * and picslist2 uses PicslistTwoBean. Each field has a plain getter and setter with no null checks
 * or copying, so callers get the stored references directly.
 */
package com.velvoto.titan.bean.head;

public class HeadDetailBean {

    private NewslistBean newslist;  //轮播
    private PicslistTwoBean picslist2; //电子报和中央厨房
    private NewslistBean picslist;  //发现页 专题编辑的6个图标
    /**
     * Typed NewslistBean like newslist and picslist, so it has the same news_contents list shape.
     */
    private NewslistBean blocklist;

    public NewslistBean getNewslist() {
        return newslist;
    }

    public void setNewslist(NewslistBean newslist) {
        this.newslist = newslist;
    }

    public PicslistTwoBean getPicslist2() {
        return picslist2;
    }

    public void setPicslist2(PicslistTwoBean picslist2) {
        this.picslist2 = picslist2;
    }

    public NewslistBean getPicslist() {
        return picslist;
    }

    public void setPicslist(NewslistBean picslist) {
        this.picslist = picslist;
    }

    public NewslistBean getBlocklist() {
        return blocklist;
    }

    public void setBlocklist(NewslistBean blocklist) {
        this.blocklist = blocklist;
    }


    @Override
    public String toString() {
        // Any unset field appears as null in the output, since concatenation prints null
        // references that way.
        return "HeadDetailBean{" +
                "newslist=" + newslist +
                ", picslist2=" + picslist2 +
                ", picslist=" + picslist +
                ", blocklist=" + blocklist +
                '}';
    }
}
