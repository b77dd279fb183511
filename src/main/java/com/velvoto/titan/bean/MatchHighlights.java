/*
 * Serializable match-highlight record with public fields. Unlike Highlights, it stores id and time
 * as strings and adds channel fields.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

/**
 * 赛事集锦
 * */
public class MatchHighlights implements Serializable {
    /**
     * desc : 进攻蓬勃朝气展现冲击力
     * video_id : 5acc22126c1e4ef8af9c8e202dbc20c1
     * source : 球探网
     * time : 1490423658000
     * tag_code : 1605804
     * title : 第12轮
     * play_type : 1
     * id : 5256
     */
    public String id;
    
    public String desc;
    public int play_type;
    public String image;
    public String title;
    public String time;
    public String video_id;
    public String source;
    public String tag_code;
    public String url;
    public String h5url;
    public String channel_name;
    public int channelId;
    /**
     * isChannel, channelId and channel_name stay false, 0 and null until set.
     */
    public boolean isChannel;

}
