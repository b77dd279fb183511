/* Stand-in for AndroidAutoSize (not served by any registry): the screen size it works from, read from
   the device's display. */
package me.jessyan.autosize;

import android.content.res.Resources;

public class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /** The screen height in pixels. */
    public int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
