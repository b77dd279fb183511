/* Stand-in for DanmakuFlameMaster (not served by any registry): the comment clock. */
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {

    public long currMillisecond;
}
