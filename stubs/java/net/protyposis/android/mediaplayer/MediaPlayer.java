/* Stand-in for MediaPlayer-Extended (not served by any registry): plays through the framework's
   android.media.MediaPlayer. A source the framework player can't take fails with an IOException, as
   the library reports an unreadable source. */
package net.protyposis.android.mediaplayer;

import java.io.IOException;

public class MediaPlayer {

    public enum SeekMode {
        EXACT
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    private final android.media.MediaPlayer player = new android.media.MediaPlayer();
    private SeekMode seekMode;

    public void setDataSource(MediaSource source) throws IOException {
        // Only one extractor is ever played here: the audio one if the source has it, otherwise
        // the video one. MediaPlayer-Extended instead plays a source's video and audio tracks
        // together.
        MediaExtractor extractor = source.getAudioExtractor();
        if (extractor == null) {
            extractor = source.getVideoExtractor();
        }
        if (extractor == null || extractor.getDataSource() == null) {
            throw new IOException("no track to play");
        }
        try {
            player.setDataSource(extractor.getDataSource());
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }

    public void prepare() throws IOException {
        player.prepare();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void stop() {
        player.stop();
    }

    public void reset() {
        player.reset();
    }

    public void release() {
        player.release();
    }

    public void setSeekMode(SeekMode seekMode) {
        this.seekMode = seekMode;
    }

    public void seekTo(int msec) {
        if (seekMode == SeekMode.EXACT) {
            player.seekTo(msec, android.media.MediaPlayer.SEEK_CLOSEST);
        } else {
            player.seekTo(msec);
        }
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public int getDuration() {
        return player.getDuration();
    }

    public void setOnCompletionListener(final OnCompletionListener listener) {
        player.setOnCompletionListener(listener == null ? null : new android.media.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer mp) {
                listener.onCompletion(MediaPlayer.this);
            }
        });
    }
}
