/* Stand-in for MediaPlayer-Extended (not served by any registry): names the file or URL a track is read
   from; the stand-in MediaPlayer hands it to the framework player. */
package net.protyposis.android.mediaplayer;

import java.io.IOException;

public class MediaExtractor {

    private String path;

    /**
     * Keeps the path unopened; the library reads its tracks here.
     */
    public void setDataSource(String path) throws IOException {
        if (path == null) {
            throw new IOException("no data source");
        }
        this.path = path;
    }

    String getDataSource() {
        return path;
    }
}
