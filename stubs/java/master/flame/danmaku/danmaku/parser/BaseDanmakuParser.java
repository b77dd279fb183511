/* Stand-in for DanmakuFlameMaster (not served by any registry): turns comment data into comments, for a
   screen of the device's density. */
package master.flame.danmaku.danmaku.parser;

import android.content.res.Resources;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;

public abstract class BaseDanmakuParser {

    protected IDataSource<?> mDataSource;
    private final IDisplayer displayer = new IDisplayer() {
        @Override
        public float getDensity() {
            return Resources.getSystem().getDisplayMetrics().density;
        }
    };

    public BaseDanmakuParser load(IDataSource<?> source) {
        mDataSource = source;
        return this;
    }

    public IDisplayer getDisplayer() {
        return displayer;
    }

    /** Parses the data loaded, then lets the data go. */
    public IDanmakus getDanmakus() {
        // Parses again on every call; the library keeps and returns the result of its first call.
        IDanmakus danmakus = parse();
        if (mDataSource != null) {
            mDataSource.release();
        }
        return danmakus;
    }

    protected abstract IDanmakus parse();
}
