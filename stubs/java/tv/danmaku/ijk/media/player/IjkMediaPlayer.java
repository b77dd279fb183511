/* Stand-in for ijkplayer (not served by any registry): the native player library isn't here, so
   loading it and its profiler hooks do nothing. */
package tv.danmaku.ijk.media.player;

public final class IjkMediaPlayer {

    private IjkMediaPlayer() {
    }

    /**
     * The libLoader argument is never called in this stub, whereas ijkplayer loads its native
     * libraries through it.
     */
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }
}
