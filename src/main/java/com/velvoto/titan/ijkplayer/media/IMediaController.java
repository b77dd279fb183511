/*
 * Abstracts a playback controller overlay so a video view can anchor, show, hide and enable it,
 * and hand it a MediaController.MediaPlayerControl player.
 */
package com.velvoto.titan.ijkplayer.media;

import android.view.View;
import android.widget.MediaController;

public interface IMediaController {
    void hide();

    boolean isShowing();

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void show(int timeout);

    void show();

    void showOnce(View view);
}
