/*
 * Serializable ad record with public fields, plus a toString for logging.
 */
package com.velvoto.titan.bean.ad;

import java.io.Serializable;

public class NewDetailAd implements Serializable {
    public String ad_title;
    public String url;
    public String imgurl;
    public int ad_id;
    public String ad_source;
    public String ad_masters_name;
    public int web_open;

    /**
     * Builds a debug string from most fields; ad_masters_name is not included, and a null String
     * field shows as 'null' inside its quotes.
     */
    @Override
    public String toString() {
        return "NewDetailAd{" +
                "ad_title='" + ad_title + '\'' +
                ", url='" + url + '\'' +
                ", imgurl='" + imgurl + '\'' +
                ", ad_id=" + ad_id +
                ", ad_source='" + ad_source + '\'' +
                ", web_open=" + web_open +
                '}';
    }
}
