/*
 * A black frame holding a full-size SurfaceView, a path and the player listeners. setVideoPath and
 * start both go through openVideo, which posts one error callback for any non-null path.
 * stopPlayback, and release with true, clear the path, so a later start posts nothing. The control
 * and query methods return fixed values, and the listener setters only store what they are given.
 */
package com.velvoto.titan.ijkplayer.media;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velvoto.titan.ijkplayer.Settings;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Video view for live streams and videos, a black surface in a frame. It plays through the ijk
 * player, whose native library is not present here: every path given to it fails to open, which is
 * reported to the OnErrorListener as an unsupported source, and it never prepares, plays or has a
 * duration.
 */
public class IjkVideoView extends FrameLayout {

    /**
     * The player passed to the listeners; it has no state of its own.
     */
    private final IMediaPlayer mMediaPlayer = new IMediaPlayer() {
    };

    /**
     * While this is null, openVideo returns at once and no error is posted.
     */
    private String mPath;
    private Settings mSettings;
    /**
     * These fields are not assigned in this class, so both size getters return 0, the int default.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;

    public IjkVideoView(Context context) {
        super(context);
        init(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors. The settings are made here, so isBackgroundPlayEnabled can
     * be called once the view exists.
     */
    private void init(Context context) {
        mSettings = new Settings(context);
        setBackgroundColor(Color.BLACK);
        addView(new SurfaceView(context), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Takes the path and tries to open it; the failure reaches the error listener on the next
     * frame, as a real player reports it asynchronously.
     */
    public void setVideoPath(String path) {
        mPath = path;
        openVideo();
    }

    private void openVideo() {
        if (mPath == null) {
            return;
        }
        // post runs the block on the UI thread after this call has returned. The listener is read
        // when the block runs, not when it is posted, so a listener set just after setVideoPath
        // still receives the error.
        post(() -> {
            if (mOnErrorListener != null) {
                // what is the framework's MEDIA_ERROR_UNKNOWN and extra is
                // MEDIA_ERROR_UNSUPPORTED; the shared mMediaPlayer is passed as the player.
                mOnErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_UNSUPPORTED);
            }
        });
    }

    /**
     * Nothing is open, so nothing starts; a start with a path tries the source again.
     */
    public void start() {
        // Each call posts another error. For example, setVideoPath followed by two start calls
        // gives the listener three errors in all.
        openVideo();
    }

    public void pause() {
    }

    public boolean isPlaying() {
        return false;
    }

    public void seekTo(int msec) {
    }

    public int getDuration() {
        return -1;
    }

    public int getCurrentPosition() {
        return 0;
    }

    public int getmVideoWidth() {
        return mVideoWidth;
    }

    public int getmVideoHeight() {
        return mVideoHeight;
    }

    public boolean isBackgroundPlayEnabled() {
        // Reads the preference on every call, so a changed setting takes effect without recreating
        // the view.
        return mSettings.getEnableBackgroundPlay();
    }

    public void stopPlayback() {
        mPath = null;
    }

    public void release(boolean clearTargetState) {
        // With false the path is kept, so a later start still posts an error.
        if (clearTargetState) {
            mPath = null;
        }
    }

    public void stopBackgroundPlay() {
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        mOnInfoListener = l;
    }
}
