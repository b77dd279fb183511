/* Stand-in for the missing parts of the Inke live-room plug-in SDK (not served by any registry; the
   plug-in itself is never here): the loading screen's background image.
   No image server is configured, so there is no update and no image cached. */
package com.quavatro.ingkee.sdk.plugin.screen;

import com.quavatro.ingkee.sdk.plugin.entity.ScreenImageInfo;

public class ScreenImageManager {

    private static final ScreenImageManager INSTANCE = new ScreenImageManager();

    private ScreenImageManager() {
    }

    public static ScreenImageManager getInstance() {
        return INSTANCE;
    }

    public void checkUpdate() {
    }

    public ScreenImageInfo getScreenImageInfo() {
        return null;
    }
}
