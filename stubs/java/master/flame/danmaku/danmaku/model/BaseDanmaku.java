/* Stand-in for DanmakuFlameMaster (not served by any registry): one comment and how it is drawn. */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_TOP = 5;

    public CharSequence text;
    public long time;
    public int padding;
    public byte priority;
    public boolean isLive;
    public float textSize = -1;
    public int textColor;
    public int textShadowColor;
    public int borderColor;
    public int underlineColor;

    private final int type;

    /**
     * Concrete here and given its type; the library's class is abstract.
     */
    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
