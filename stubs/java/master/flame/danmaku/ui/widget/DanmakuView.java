/* Stand-in for DanmakuFlameMaster (not served by any registry): the comment overlay view. It keeps the
   comments (parsed and added) and the play state the screen sets; it draws nothing over the video,
   so a tap hits no comment. */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {

    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    private IDanmakus parsed;
    private DrawHandler.Callback callback;
    private boolean prepared;
    private boolean paused = true;
    private long position;
    private long resumedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        parsed = parser == null ? null : parser.getDanmakus();
        prepared = true;
        // Calls back before prepare returns, on the caller's thread; the library prepares on its
        // drawing thread and calls back later.
        if (callback != null) {
            callback.prepared();
        }
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
    }

    @Override
    public void showFPS(boolean show) {
    }

    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        danmakus.add(item);
    }

    @Override
    public void start() {
        position = 0;
        resume();
    }

    @Override
    public void pause() {
        if (!paused) {
            position = getCurrentTime();
            paused = true;
        }
    }

    @Override
    public void resume() {
        if (paused) {
            resumedAt = SystemClock.uptimeMillis();
            paused = false;
        }
    }

    @Override
    public void seekTo(Long ms) {
        position = ms;
        resumedAt = SystemClock.uptimeMillis();
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        // Hides the whole view; the library's hide only stops drawing comments and leaves the view
        // visible.
        setVisibility(INVISIBLE);
    }

    @Override
    public void release() {
        danmakus.clear();
        parsed = null;
        prepared = false;
        paused = true;
    }

    @Override
    public long getCurrentTime() {
        return paused ? position : position + SystemClock.uptimeMillis() - resumedAt;
    }
}
