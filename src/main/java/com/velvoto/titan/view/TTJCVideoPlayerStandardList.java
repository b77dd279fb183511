/*
 * Variant of the list player that keeps the top bar, bottom bar and bottom progress bar hidden at
 * all times, leaving only the start button, loading spinner and poster under the caller's control.
 * It has the same silent mode as TTJCVideoPlayerStandard: no audio focus when starting, muted in
 * the normal or list window, and focus and volume back in full screen. It also loops on
 * completion. An optional OnVideoLayoutClickListener takes over all touches on the player.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * jc播放，所有控制图片都不显示
 */


public class TTJCVideoPlayerStandardList extends JCVideoPlayerStandard {
    private boolean isSilencePattern = false;
    /**
     * Null by default, so touches go to the base handling until a listener is set.
     */
    private OnVideoLayoutClickListener mOnVideoLayoutClickListener = null;

    public TTJCVideoPlayerStandardList(Context context) {
        super(context);
    }


    public TTJCVideoPlayerStandardList(Context context, AttributeSet attrs) {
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
            // Acts on the library's shared media player, so it mutes whatever that player is
            // playing.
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
            // Full screen is left out so that the volume restored in startWindowFullscreen stays
            // on.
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


    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();

        // Restarting after the base completion handling loops the video, and in silent mode it
        // drops audio focus again.
        startVideo();
    }

    /**
     * 状态变成准备播放的时候要恢复播放按钮
     */
    @Override
    public void updateStartImage() {
        super.updateStartImage();
        // Forced visible after the base has set the start icon, whatever state the base chose.
        startButton.setVisibility(VISIBLE);
    }

    /**
     * 播放结束之后只显示封面
     */
    @Override
    public void changeUiToCompleteShow() {
        // Through the override below, this hides the start button and spinner and shows the
        // poster. The bottom progress VISIBLE argument is ignored, so the bars stay hidden.
        setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                VISIBLE, VISIBLE, INVISIBLE);
    }

    @Override
    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg, int bottomPro, int retryLayout) {
        // The top bar, bottom bar and progress bar are hidden whatever the arguments say, and
        // retryLayout is not used.
        topContainer.setVisibility(INVISIBLE);
        bottomContainer.setVisibility(INVISIBLE);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        thumbImageView.setVisibility(posterImg);
        bottomProgressBar.setVisibility(INVISIBLE);
    }

    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg, int bottomPro, int retryLayout, int replayLayout) {
        topContainer.setVisibility(INVISIBLE);
        bottomContainer.setVisibility(INVISIBLE);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        thumbImageView.setVisibility(posterImg);
        bottomProgressBar.setVisibility(INVISIBLE);
        // Unlike the seven-argument version, this one also hides the fullscreen button;
        // replayLayout is not used.
        fullscreenButton.setVisibility(INVISIBLE);
    }
    @Override
    public void startDismissControlViewTimer() {
        super.startDismissControlViewTimer();
        // The start button is hidden as soon as the auto-hide timer starts, not when the timer
        // fires.
        startButton.setVisibility(View.INVISIBLE);
    }

    /**
     * 处理点击事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With a listener set, every touch event is consumed and only the release of a touch calls
        // it, so the base seek, volume and tap handling never run.
        if (mOnVideoLayoutClickListener != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mOnVideoLayoutClickListener.OnVideoLayoutClick();
            }
            return true;
        } else {
            return super.onTouch(v, event);
        }

    }

    public void setOnVideoLayoutClickListener(OnVideoLayoutClickListener onVideoLayoutClickListener) {
        // Passing null restores the base touch handling.
        this.mOnVideoLayoutClickListener = onVideoLayoutClickListener;
    }

    /**
     * 视频布局点击事件
     */
    public interface OnVideoLayoutClickListener {
        //videoLayout被点击
        void OnVideoLayoutClick();
    }
}
