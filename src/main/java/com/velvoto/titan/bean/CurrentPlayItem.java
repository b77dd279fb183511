/*
 * Records what is playing and at which list position. The video constructor leaves beans null, and
 * the GIF constructor leaves video and videoUrl null, so code reading an item must check play_type
 * or the nulls first.
 */
package com.velvoto.titan.bean;

import com.velvoto.titan.adapter.manager.bean.FastGifBean;
import com.velvoto.titan.view.TTJCVideoPlayerStandardList;

import java.util.List;

public class CurrentPlayItem {
    public String play_type;
    public TTJCVideoPlayerStandardList video;
    public int playPosition;
    public String videoUrl;
    public List<FastGifBean> beans;

    public CurrentPlayItem(String type, int playPosition, TTJCVideoPlayerStandardList video, String videoUrl){
        this.play_type = type;
        this.playPosition = playPosition;
        this.video = video;
        this.videoUrl = videoUrl;
    }

    public CurrentPlayItem(String type, int playPosition, List<FastGifBean> beans){
        this.play_type = type;
        this.playPosition = playPosition;
        this.beans = beans;
    }
}
