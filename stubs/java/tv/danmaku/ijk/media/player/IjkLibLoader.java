/* Stand-in for ijkplayer (not served by any registry): loads the player's native libraries. */
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    void loadLibrary(String libName);
}
