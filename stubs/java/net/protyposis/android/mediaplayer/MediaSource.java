/* Stand-in for MediaPlayer-Extended (not served by any registry): a media source, given as the
   extractors for its video and audio. */
package net.protyposis.android.mediaplayer;

import java.io.IOException;

public interface MediaSource {

    MediaExtractor getVideoExtractor() throws IOException;

    MediaExtractor getAudioExtractor() throws IOException;
}
