/* Stand-in for DanmakuFlameMaster (not served by any registry): the screen comments are drawn on. */
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {

    int DANMAKU_STYLE_STROKEN = 2;

    float getDensity();
}
