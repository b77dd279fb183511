/* Stand-in for DanmakuFlameMaster (not served by any registry): the raw comment data. */
package master.flame.danmaku.danmaku.parser;

public interface IDataSource<T> {

    T data();

    void release();
}
