/*
 * Serializable record of an opening ad with the same fields as HomeCarousel, except that it has no
 * ad_title and adds an int showtime.
 */
package com.velvoto.titan.bean.ad;

import java.io.Serializable;

/**
 * 开场广告
 */

public class OpenAd implements Serializable {

    public String url;
    public String imgurl;
    public int ad_id;
    public String ad_source;
    public int showtime;
    public int web_open;
    public long time;
    public long timestamp;
    public String third_showcode;
    public String third_clickcode;
    public int jump_type;
    public int monitor_provider;
}
