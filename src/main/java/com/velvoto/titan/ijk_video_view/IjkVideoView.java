/*
 * Subclass that adds storage for two demuxer values and inherits every playback method unchanged.
 */
package com.velvoto.titan.ijk_video_view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The live-room spelling of {@link com.velvoto.titan.ijkplayer.media.IjkVideoView}, with the
 * demuxer choice for live streams.
 */
public class IjkVideoView extends com.velvoto.titan.ijkplayer.media.IjkVideoView {

    private int mPsdemux;
    private int mPsdemuxExtra;

    /**
     * All three constructors pass straight to the parent, which makes the settings, the black
     * background and the surface.
     */
    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Chooses the program-stream demuxer options for the next source; kept for the player, which
     * cannot open a source here.
     */
    public void setPsdemux(int psdemux, int extra) {
        mPsdemux = psdemux;
        mPsdemuxExtra = extra;
    }
}
