/* Stand-in for DanmakuFlameMaster (not served by any registry): makes the loader for a comment format
   (only the Bilibili XML one). */
package master.flame.danmaku.danmaku.loader.android;

import java.io.InputStream;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.danmaku.parser.android.AndroidFileSource;

public class DanmakuLoaderFactory {

    public static final String TAG_BILI = "bili";

    public static ILoader create(String tag) {
        if (!TAG_BILI.equalsIgnoreCase(tag)) {
            return null;
        }
        // A new loader is made on every call, where the library returns its one shared Bilibili
        // loader.
        return new ILoader() {
            private AndroidFileSource dataSource;

            @Override
            public IDataSource<?> getDataSource() {
                return dataSource;
            }

            @Override
            public void load(InputStream in) throws IllegalDataException {
                if (in == null) {
                    throw new IllegalDataException(new NullPointerException("no stream"));
                }
                dataSource = new AndroidFileSource(in);
            }
        };
    }
}
