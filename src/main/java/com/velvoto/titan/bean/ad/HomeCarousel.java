/*
 * Plain serializable record of one carousel ad; every field is a public String, int or long, so
 * Java serialization can carry an instance whole.
 */
package com.velvoto.titan.bean.ad;

import java.io.Serializable;

public class HomeCarousel implements Serializable {
    public String ad_title;
    public String url;
    public String imgurl;
    public int ad_id;
    public String ad_source;
    public int web_open;
    public long time;
    public long timestamp;
    public String third_showcode;
    public String third_clickcode;
    public int jump_type;
    public int monitor_provider;
}
