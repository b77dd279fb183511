/*
 * Video player view built on JCVideoPlayerStandard that adds an optional silent mode, keeps the
 * back button hidden, restarts playback when a video ends and can hand start taps to an outside
 * listener. In silent mode, starting drops audio focus and playing in the normal or list window
 * mutes. Going full screen takes focus and restores volume, and resuming on this view mutes again.
 * Volume, pause and resume act on the player held by the shared JCMediaManager, not on this view
 * alone. A list can tag each player with its row through setPosition.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 支持静音播放模式的播放器，隐藏返回键，播放结束后自动重播。
 */


public class TTJCVideoPlayerStandard extends JCVideoPlayerStandard {
    private boolean isSilencePattern = false;

    public TTJCVideoPlayerStandard(Context context) {
        super(context);
    }


    public TTJCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * isSilencePattern: true.静音播放模式   false.普通模式
     */
    public void setSilencePattern(boolean isSilencePattern) {
        this.isSilencePattern = isSilencePattern;
    }


    /**
     * isUp: true.设置为静音播放     false.恢复为正常音量
     */
    public void setVolume(boolean isUp) {
        if (isUp) {
            // The media player is the library's single shared instance, so this mutes whatever it
            // is currently playing.
            JCMediaManager.instance().mediaPlayer.setVolume(0, 0);
        } else {
            JCMediaManager.instance().mediaPlayer.setVolume(1, 1);
        }
    }

    /**
     * 在startVideo()时，会去设置AudioFocus，这里要判断如果是静音播放模式的话，就不获取焦点，这样就不会暂停其他播放器的播放。
     */
    @Override
    public void startVideo() {
        super.startVideo();
        if (isSilencePattern) {
            setAudioFocus(false);
        }
    }

    /**
     * isActivate: true.则获取焦点    false.则放弃焦点。
     */
    public void setAudioFocus(boolean isActivate) {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (isActivate) {
            // Uses the listener inherited from the base player, so abandoning with the same
            // listener below releases this same request.
            audioManager.requestAudioFocus(onAudioFocusChangeListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else {
            audioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
    }


    /**
     * 静音播放模式下，在普通或列表窗口中播放时静音。
     */
    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (isSilencePattern) {
            // Full screen is left out, so the volume restored by startWindowFullscreen is not
            // muted again there.
            if (currentScreen == 0 || currentScreen == 1) {
                setVolume(true);
            }
        }
    }


    /**
     * 切换全屏播放时，需要获取Audio焦点并恢复音量。
     */
    @Override
    public void startWindowFullscreen() {
        super.startWindowFullscreen();
        if (isSilencePattern) {
            setAudioFocus(true);
            setVolume(false);
        }
    }

    /**
     * 点击恢复时，要发现上面的startVideo()是在该句代码前执行的，所以此时需要放弃Audio焦点，和恢复静音设置。
     */
    @Override
    public void playOnThisJcvd() {
        super.playOnThisJcvd();
        if (isSilencePattern) {
            setAudioFocus(false);
            setVolume(true);
        }
    }


    //隐藏返回键
    @Override
    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisible(topCon, bottomCon, startBtn, loadingPro, posterImg, bottomPro, retryLayout);
        // Set after the base call, so it overrides whatever visibility the base chose for the back
        // button.
        backButton.setVisibility(View.INVISIBLE);
    }

    //隐藏返回键
    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg, int bottomPro, int retryLayout, int replayLayout) {
        // Not an override of the base; the replayLayout argument is dropped and the seven-argument
        // base version runs.
        super.setAllControlsVisible(topCon, bottomCon, startBtn, loadingPro, posterImg, bottomPro, retryLayout);
        backButton.setVisibility(View.INVISIBLE);
    }
    private OnVideoClickListener mOnVideoClickListener;

    public interface OnVideoClickListener {
        void onVideoClick();
    }

    /**
     * With a listener set, a tap on the start button or the poster while nothing is loaded
     * (not set up yet, normal, completed, error) goes to the listener, which sets the video up and starts it.
     */
    public void setOnVideoClickListener(OnVideoClickListener l) {
        mOnVideoClickListener = l;
    }

    @Override
    public void onClick(View v) {
        if (mOnVideoClickListener != null && (v == startButton || v == thumbImageView)
                && (currentState == -1 || currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_AUTO_COMPLETE
                || currentState == CURRENT_STATE_ERROR)) {
            mOnVideoClickListener.onVideoClick();
            return;
        }
        // Taps on other views, or on these views while loading or playing, get the base click
        // handling.
        super.onClick(v);
    }

    /**
     * 暂停当前播放
     */
    public void pauseTheVideo() {
        JCMediaManager.instance().mediaPlayer.pause();
        // The shared player is paused directly, so onStatePause is called to bring this view's
        // state and controls in line.
        onStatePause();
    }

    /**
     * 继续播放暂停的视频
     */
    public void startTheVideo() {
        JCMediaManager.instance().mediaPlayer.start();
        // The same applies on resume, and in silent mode onStatePlaying also mutes again in the
        // normal or list window.
        onStatePlaying();
    }

    /**
     * The list row this player sits in, so a list can tell when the playing row scrolls out of
     * view.
     */
    private int position;

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();

        // Starting again after the base completion handling makes the video loop, and in silent
        // mode startVideo also gives up audio focus again.
        startVideo();
    }
}
