/* Stand-in for DanmakuFlameMaster (not served by any registry): what a comment-overlay view offers. */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Declares only part of the library's IDanmakuView, whose own interface has many more methods.
 */
public interface IDanmakuView {

    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    boolean isPrepared();

    boolean isPaused();

    void setCallback(DrawHandler.Callback callback);

    void setOnDanmakuClickListener(OnDanmakuClickListener listener);

    void showFPS(boolean show);

    void enableDanmakuDrawingCache(boolean enable);

    void addDanmaku(BaseDanmaku item);

    void start();

    void pause();

    void resume();

    void seekTo(Long ms);

    void show();

    void hide();

    void release();

    long getCurrentTime();

    interface OnDanmakuClickListener {
        void onDanmakuClick(IDanmakus danmakus);

        void onDanmakuClick(BaseDanmaku latest);
    }
}
