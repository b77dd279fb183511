/*
 * Wraps one list of PicsListDetailBean items; the getter returns the stored list itself, or null
 * if never set.
 */
package com.velvoto.titan.bean.head;

import java.util.List;

public class NewslistBean {

    private List<PicsListDetailBean> news_contents;

    public List<PicsListDetailBean> getNews_contents() {
        return news_contents;
    }

    public void setNews_contents(List<PicsListDetailBean> news_contents) {
        this.news_contents = news_contents;
    }

}
