/* Stand-in for DanmakuFlameMaster (not served by any registry): reads Bilibili-style XML comments,
   <d p="seconds,type,size,color,...">text</d>, into comments. */
package master.flame.danmaku.danmaku.parser.android;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Turns each d element into a plain comment of its type, unlike the library's parser, which also
 * sets a shadow colour and reads the text of type 7 comments as position data.
 */
public class BiliDanmukuParser extends BaseDanmakuParser {

    @Override
    protected Danmakus parse() {
        Danmakus danmakus = new Danmakus();
        if (mDataSource == null || !(mDataSource.data() instanceof InputStream)) {
            return danmakus;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput((InputStream) mDataSource.data(), "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !"d".equals(parser.getName())) {
                    continue;
                }
                String[] p = String.valueOf(parser.getAttributeValue(null, "p")).split(",");
                if (p.length < 4) {
                    continue;
                }
                BaseDanmaku item = new BaseDanmaku(Integer.parseInt(p[1]));
                item.time = (long) (Float.parseFloat(p[0]) * 1000);
                item.textSize = Float.parseFloat(p[2]) * (getDisplayer().getDensity() - 0.6f);
                item.textColor = (int) ((0x00000000ff000000L | Long.parseLong(p[3])) & 0x00000000ffffffffL);
                item.text = parser.nextText();
                danmakus.addItem(item);
            }
        } catch (Exception e) {
            android.util.Log.w("BiliDanmukuParser", "comments not read", e);
        }
        return danmakus;
    }
}
