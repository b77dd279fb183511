/*
 * Pairs one PicListLayout with a list of PicsListDetailBean items, so both come back together in
 * one object.
 */
package com.velvoto.titan.bean.head;

import java.util.List;

/**
 * @ClassName: PicslistTwoBean
 * @Description: 为顶部导航根据id确定排列方式的布局，接口所需数据类
 */
public class PicslistTwoBean {

    /**
     * layout : {"line_count":0,"scale":122,"row_count":0}
     */

    private PicListLayout layout;
    /**
     * Null until setNews_contents runs, so a reader has to handle null as well as an empty list.
     */
    private List<PicsListDetailBean> news_contents;

    public PicListLayout getLayout() {
        return layout;
    }

    public void setLayout(PicListLayout layout) {
        this.layout = layout;
    }

    public List<PicsListDetailBean> getNews_contents() {
        return news_contents;
    }

    public void setNews_contents(List<PicsListDetailBean> news_contents) {
        this.news_contents = news_contents;
    }

    /**
     * The layout part falls back to Object.toString because PicListLayout declares no toString,
     * while the list part prints each item through its own toString.
     */
    @Override
    public String toString() {
        return "PicslistTwoBean{" +
                "layout=" + layout +
                ", news_contents=" + news_contents +
                '}';
    }

}
