package com.velvoto.titan.bean;

import java.io.Serializable;

/**
 * time is milliseconds since the epoch, as in the sample.
 */
public class Highlights implements Serializable {
    /**
     * id : 5326
     * title : 第12轮
     * video_id : f1e9d0c3bbbc4200aba36f19a738c0e2
     * time : 1490951631000
     * source : 球探网
     * tag_code : 1699701
     * play_type : 1
     */

    public int id;
    public String title;
    public String image;

    public String video_id;
    public long time;
    public String source;
    public String h5url;

    public String tag_code;
    public int play_type;
}
