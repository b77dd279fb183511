/*
 * Part of the backend stand-in (see BackendServer): star ratings of an article (MarkActivity publishes one,
 * MarkListActivity lists them, ten a page from page 0, newest first, as {total, rows}).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static stub.backend.Accounts.user;
import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

final class Marks {
    /** every rating given, oldest first */
    static final List<JsonObject> MARKS = new CopyOnWriteArrayList<>();

    private Marks() {
    }

    static void register(BackendServer s) {
        s.on("app.score_add", r -> {
            JsonObject u = user(r);
            int score = r.i("score", -1);
            if (u == null) {
                return fail(401, "请先登录");
            }
            if (News.item(s.store, r.p("news_id")) == null) {
                return fail(404, "该新闻不存在");
            }
            if (score < 0 || score > 10) {
                return fail(400, "评分无效");
            }
            JsonObject m = new JsonObject();
            m.addProperty("news_id", r.p("news_id"));
            m.addProperty("userid", u.get("uid").getAsInt());
            m.addProperty("nickname", u.get("nickname").getAsString());
            m.addProperty("icon", u.get("icon").getAsString());
            m.addProperty("score", score);
            m.addProperty("comment", r.p("comment"));
            m.addProperty("createtime", System.currentTimeMillis());
            MARKS.add(m);
            return ok();
        });
        s.on("app.score_newsscorelist", r -> {
            JsonArray mine = new JsonArray();
            for (int i = MARKS.size() - 1; i >= 0; i--) {
                if (MARKS.get(i).get("news_id").getAsString().equals(r.p("news_id"))) {
                    mine.add(MARKS.get(i));
                }
            }
            JsonArray rows = new JsonArray();
            int page = Math.max(0, r.i("pagenum", 0));
            for (int i = page * 10; i < mine.size() && i < page * 10 + 10; i++) {
                rows.add(mine.get(i));
            }
            JsonObject o = ok();
            o.addProperty("total", mine.size());
            o.add("rows", rows);
            return o;
        });
    }
}
