/*
 * Part of the backend stand-in (see BackendServer): news items from the data file (every feed), their
 * detail JSON, likes, favourites, comments (posted, replied to, liked, removed) and author subscriptions.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static stub.backend.Accounts.plain;
import static stub.backend.Accounts.user;
import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

final class News {
    static final Map<String, Set<Integer>> LIKES = new ConcurrentHashMap<>();
    static final Map<Integer, Set<String>> FAVOURITES = new ConcurrentHashMap<>();
    static final Map<Integer, Set<String>> SUBSCRIBED = new ConcurrentHashMap<>();
    static final Map<Integer, Set<String>> PUSHED = new ConcurrentHashMap<>();
    static final List<JsonObject> COMMENTS = new CopyOnWriteArrayList<>();
    static final Map<Integer, Set<Integer>> COMMENT_LIKES = new ConcurrentHashMap<>();
    /** "comment id:uid" -> when that user liked it */
    static final Map<String, Long> COMMENT_LIKE_TIMES = new ConcurrentHashMap<>();
    static final AtomicInteger NEXT_COMMENT = new AtomicInteger(1);
    /** news id -> choice -> votes */
    static final Map<String, Map<String, Integer>> VOTES = new ConcurrentHashMap<>();

    private News() {
    }

    /** Every item of every feed in the data file, by id. */
    static JsonObject item(Store d, String id) {
        for (Map.Entry<String, JsonElement> e : d.data.entrySet()) {
            if (e.getKey().startsWith("feeds.")) {
                for (JsonElement i : d.list(e.getKey())) {
                    if (i.getAsJsonObject().get("id").getAsString().equals(id)) {
                        return i.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    static List<JsonObject> all(Store d) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : d.data.entrySet()) {
            if (e.getKey().startsWith("feeds.")) {
                for (JsonElement i : d.list(e.getKey())) {
                    out.add(i.getAsJsonObject());
                }
            }
        }
        return out;
    }

    static int uid(JsonObject u) {
        return u == null ? 0 : u.get("uid").getAsInt();
    }

    static JsonObject commentJson(JsonObject c, int viewer) {
        JsonObject o = c.deepCopy();
        Set<Integer> likes = COMMENT_LIKES.getOrDefault(c.get("id").getAsInt(), Set.of());
        o.addProperty("likenum", likes.size());
        o.addProperty("is_like", likes.contains(viewer) ? 1 : 0);
        if (!o.has("parent")) {
            // a top-level comment goes out with an empty parent (the app's parser reads parent from every comment)
            o.add("parent", new JsonObject());
        }
        return o;
    }

    static JsonArray comments(String docId, int viewer, boolean hot) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : COMMENTS) {
            if (c.get("news_id").getAsString().equals(docId)) {
                list.add(c);
            }
        }
        if (hot) {
            list.sort((a, b) -> COMMENT_LIKES.getOrDefault(b.get("id").getAsInt(), Set.of()).size()
                    - COMMENT_LIKES.getOrDefault(a.get("id").getAsInt(), Set.of()).size());
        } else {
            list.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : list) {
            out.add(commentJson(c, viewer));
        }
        return out;
    }

    static JsonArray page(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < all.size() && i < page * size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static int pageNumber(BackendServer.Req r) {
        for (String k : new String[]{"pagenum", "pageNumber", "page"}) {
            if (!r.p(k).isEmpty()) {
                return Math.max(1, r.i(k, 1));
            }
        }
        return 1;
    }

    static void register(BackendServer s) {
        Store d = s.store;

        s.on("app.news_one", r -> {
            JsonObject i = item(d, r.rest);
            if (i == null) {
                return fail(404, "该新闻不存在");
            }
            JsonObject c = i.deepCopy();
            c.addProperty("likenum", LIKES.getOrDefault(r.rest, Set.of()).size());
            c.addProperty("is_like", LIKES.getOrDefault(r.rest, Set.of()).contains(uid(user(r))) ? 1 : 0);
            return ok(c);
        });
        // the static detail JSON an item's detailurl names
        s.on("static.news", r -> {
            String id = r.rest.replace(".json", "");
            JsonObject i = item(d, id);
            if (i == null) {
                return fail(404, "该新闻不存在");
            }
            JsonObject o = new JsonObject();
            JsonObject list = i.deepCopy();
            long count = COMMENTS.stream().filter(c -> c.get("news_id").getAsString().equals(id)).count();
            list.addProperty("commentnum", count);
            o.add("list", list);
            JsonArray detail = new JsonArray();
            detail.add(block(1, i.get("title").getAsString()));
            if (i.has("imgurl")) {
                detail.add(block(5, i.get("imgurl").getAsString()));
            }
            JsonElement body = i.get("content");
            detail.add(block(8, body == null ? "<p>" + i.get("summary").getAsString() + "</p>" : body.getAsString()));
            if (i.has("keywords") && !i.get("keywords").getAsString().isEmpty()) {
                // the article's keyword tags (comma-separated), each opening the keyword lookup
                detail.add(block(16, i.get("keywords").getAsString()));
            }
            o.add("detail", detail);
            return o;
        });
        s.on("app.list_pics", r -> Endpoints.feed(d, r, "pics"));
        // the gallery JSON an item's picsList names
        s.on("static.pics", r -> {
            JsonObject i = item(d, r.rest.replace(".json", ""));
            if (i == null) {
                return fail(404, "该图集不存在");
            }
            JsonObject o = new JsonObject();
            JsonArray list = new JsonArray();
            JsonObject intro = new JsonObject();
            intro.addProperty("intro", i.get("summary").getAsString());
            intro.addProperty("title", i.get("title").getAsString());
            intro.addProperty("shorttitle", i.get("shorttitle").getAsString());
            list.add(intro);
            o.add("list", list);
            JsonArray datas = new JsonArray();
            for (int n = 1; n <= 3; n++) {
                JsonObject p = new JsonObject();
                p.addProperty("imageId", n);
                p.addProperty("picimgurl", d.self + "img/g" + i.get("id").getAsString() + "-" + n + ".png");
                p.addProperty("picthumbnailimgurl", d.self + "img/g" + i.get("id").getAsString() + "-" + n + ".png");
                p.addProperty("description", i.get("title").getAsString() + " (" + n + "/3)");
                p.addProperty("width", 64);
                p.addProperty("height", 48);
                datas.add(p);
            }
            o.add("datas", datas);
            return o;
        });
        // the vote page a WebView opens (signed query news_id=...): votes are counted per news item
        s.on("app.news_vote", r -> {
            String id = r.p("news_id");
            if (!r.p("choice").isEmpty()) {
                VOTES.computeIfAbsent(id, k -> new ConcurrentHashMap<>()).merge(r.p("choice"), 1, Integer::sum);
            }
            Map<String, Integer> v = VOTES.getOrDefault(id, Map.of());
            StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>投票</title></head><body><h3>投票</h3>");
            for (String c : new String[]{"支持", "反对"}) {
                b.append("<p><a href=\"?news_id=").append(id).append("&choice=").append(java.net.URLEncoder.encode(c, java.nio.charset.StandardCharsets.UTF_8))
                        .append("\">").append(c).append("</a> ").append(v.getOrDefault(c, 0)).append("</p>");
            }
            return BackendServer.Res.text("text/html; charset=utf-8", b.append("</body></html>").toString());
        });
        s.on("app.relation_news", r -> {
            JsonArray out = new JsonArray();
            JsonObject self = item(d, r.p("newsid"));
            for (JsonObject i : all(d)) {
                // not the article itself (item and all are separate reads of the data: their ids tell); an article is
                // type 2, as the v2 lists code it (the article page opens 2, 4, 5 and 10)
                if (self != null && !i.get("id").equals(self.get("id")) && i.get("type").equals(self.get("type")) && out.size() < 5) {
                    out.add(i);
                }
            }
            return ok(out);
        });
        s.on("app.relation_videos", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement i : d.list("feeds.video")) {
                if (!i.getAsJsonObject().get("id").getAsString().equals(r.p("newsid")) && out.size() < r.i("max", 5)) {
                    out.add(i);
                }
            }
            return ok(out);
        });
        s.on("app.like_state", r -> {
            Set<Integer> likes = LIKES.getOrDefault(r.p("newsId"), Set.of());
            JsonObject c = new JsonObject();
            c.addProperty("total", likes.size());
            c.addProperty("is_like", likes.contains(uid(user(r))) ? 1 : 0);
            return ok(c);
        });
        s.on("app.news_like", r -> {
            String id = r.p("newsId").isEmpty() ? r.p("newsid") : r.p("newsId");
            Set<Integer> likes = LIKES.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet());
            // a like is kept once: the app counts any success as a new like and has no unlike
            if (!likes.add(uid(user(r)))) {
                return fail(1012, "您已经赞过了");
            }
            JsonObject o = ok();
            o.addProperty("content", "点赞成功");
            return o;
        });

        // ---- favourites ----
        s.on("app.favorites_add", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            FAVOURITES.computeIfAbsent(uid(u), k -> ConcurrentHashMap.newKeySet()).add(r.p("newsid"));
            return ok();
        });
        s.on("app.favorites_remove", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            FAVOURITES.computeIfAbsent(uid(u), k -> ConcurrentHashMap.newKeySet()).remove(r.p("newsid"));
            return ok();
        });
        s.on("app.favorites_batchupdate", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            for (String id : r.p("newsid").split(",")) {
                if (!id.trim().isEmpty()) {
                    FAVOURITES.computeIfAbsent(uid(u), k -> ConcurrentHashMap.newKeySet()).add(id.trim());
                }
            }
            return ok();
        });
        s.on("app.favorites_status", r -> {
            JsonObject c = new JsonObject();
            c.addProperty("code", FAVOURITES.getOrDefault(uid(user(r)), Set.of()).contains(r.p("newsid")) ? 1 : 0);
            // the article page reads code, the video page returncode
            c.add("returncode", c.get("code"));
            return ok(c);
        });
        BackendServer.Handler favourites = r -> {
            JsonArray list = new JsonArray();
            for (String id : FAVOURITES.getOrDefault(uid(user(r)), Set.of())) {
                JsonObject i = item(d, id);
                if (i != null) {
                    list.add(i);
                }
            }
            JsonObject c = new JsonObject();
            // the favourites screen counts its pages from 0 (pagenum 0, 1, ...)
            c.add("newsdatas", page(list, "app.favorites_user".equals(r.section + "." + r.key) ? r.i("pagenum", 0) + 1 : pageNumber(r), 20));
            return ok(c);
        };
        s.on("app.favorites_user", favourites);
        s.on("app.favorites_all", favourites);

        // ---- comments ----
        s.on("app.commpent_able", r -> {
            JsonObject c = new JsonObject();
            c.addProperty("commpent_able", 1);
            c.addProperty("msg", "");
            return ok(c);
        });
        s.on("app.commenturl", r -> {
            String[] p = r.rest.split("/");
            String doc = p.length > 0 ? p[0] : "";
            int page = p.length > 1 ? Integer.parseInt(p[1].isEmpty() ? "1" : p[1]) : 1;
            int viewer = p.length > 2 && !p[2].isEmpty() ? Integer.parseInt(plain(p[2]).replaceAll("\\D", "0")) : 0;
            JsonArray all = comments(doc, viewer, false);
            JsonObject c = new JsonObject();
            c.addProperty("count", all.size());
            c.add("comment", page(all, Math.max(1, page), 20));
            return ok(c);
        });
        s.on("app.comment_hot", r -> {
            String[] p = r.rest.split("/");
            JsonObject c = new JsonObject();
            JsonArray all = comments(p.length > 0 ? p[0] : "", 0, true);
            c.add("comment", page(all, 1, 3));
            return ok(c);
        });
        s.on("app.commenturl_like", r -> {
            String[] p = r.rest.split("/");
            JsonObject c = new JsonObject();
            c.add("comment", comments(p.length > 0 ? p[0] : "", 0, true));
            return ok(c);
        });
        s.on("app.sendcommenturl", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            if (r.p("content").trim().isEmpty()) {
                return fail(1010, "评论内容不能为空");
            }
            JsonObject c = new JsonObject();
            int id = NEXT_COMMENT.getAndIncrement();
            c.addProperty("id", id);
            c.addProperty("cid", r.p("cid"));
            c.addProperty("news_id", r.p("docid"));
            c.addProperty("userid", uid(u));
            c.addProperty("username", u.get("nickname").getAsString());
            c.addProperty("usericonurl", u.get("icon").getAsString());
            c.addProperty("content", r.p("content"));
            c.addProperty("time", System.currentTimeMillis());
            c.addProperty("unlikenum", 0);
            String to = plain(r.p("touserid"));
            for (JsonObject p : COMMENTS) {
                if (p.get("id").getAsString().equals(r.p("cid"))) {
                    c.add("parent", p.deepCopy());
                    c.addProperty("touserid", p.get("userid").getAsInt());
                    c.addProperty("tousername", p.get("username").getAsString());
                }
            }
            if (!c.has("touserid")) {
                c.addProperty("touserid", to);
                c.addProperty("tousername", "");
            }
            COMMENTS.add(c);
            return ok(commentJson(c, uid(u)));
        });
        s.on("app.removecomment", r -> {
            JsonObject u = user(r);
            String id = plain(r.p("id"));
            boolean removed = COMMENTS.removeIf(c -> c.get("id").getAsString().equals(id) && c.get("userid").getAsInt() == uid(u));
            // the list screens read the envelope's code, the article page reads content{code: 1 = removed, msg}
            JsonObject c = new JsonObject();
            c.addProperty("code", removed ? 1 : 0);
            c.addProperty("msg", removed ? "删除成功" : "删除失败");
            JsonObject o = removed ? ok(c) : fail(1011, "删除失败");
            o.add("content", c);
            return o;
        });
        s.on("app.comment_like", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            Set<Integer> likes = COMMENT_LIKES.computeIfAbsent(r.i("commentId", 0), k -> ConcurrentHashMap.newKeySet());
            if ("CANCEL".equals(r.p("type"))) {
                likes.remove(uid(u));
                COMMENT_LIKE_TIMES.remove(r.i("commentId", 0) + ":" + uid(u));
            } else if (likes.add(uid(u))) {
                COMMENT_LIKE_TIMES.put(r.i("commentId", 0) + ":" + uid(u), System.currentTimeMillis());
            }
            return ok();
        });
        BackendServer.Handler mine = r -> {
            JsonObject u = user(r);
            JsonArray list = new JsonArray();
            for (JsonObject c : COMMENTS) {
                if (u != null && c.get("userid").getAsInt() == uid(u)) {
                    JsonObject o = commentJson(c, uid(u));
                    JsonObject i = item(d, c.get("news_id").getAsString());
                    if (i != null) {
                        o.addProperty("title", i.get("title").getAsString());
                        o.addProperty("imgurl", i.get("imgurl").getAsString());
                        o.addProperty("detail", i.get("detailurl").getAsString());
                        // what the comment is on: the row opens the screen for that type (2 article, 5 video, 15 recorded video)
                        o.addProperty("type", i.get("type").getAsString());
                    }
                    o.addProperty("pubdate", c.get("time").getAsLong());
                    o.addProperty("deleted", 0);
                    list.add(o);
                }
            }
            JsonObject c = new JsonObject();
            c.add("comment", page(list, pageNumber(r), 20));
            c.add("list", new JsonArray());
            return ok(c);
        };
        s.on("app.usercomment", mine);
        s.on("app.p_comment_list", r -> {
            // replies to me: others' comments answering one of mine, in the list the app's reply parser reads
            JsonObject u = user(r);
            JsonArray list = new JsonArray();
            for (JsonObject c : COMMENTS) {
                if (u != null && c.has("parent") && c.get("touserid").getAsString().equals(String.valueOf(uid(u)))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("comment_id", c.get("id").getAsInt());
                    o.addProperty("comment_time", c.get("time").getAsLong());
                    o.addProperty("user_id", c.get("userid").getAsInt());
                    o.addProperty("nick_name", c.get("username").getAsString());
                    o.addProperty("icon", c.get("usericonurl").getAsString());
                    o.addProperty("comment_content", c.get("content").getAsString());
                    o.addProperty("p_comment_content", c.getAsJsonObject("parent").get("content").getAsString());
                    o.addProperty("news_id", c.get("news_id").getAsString());
                    JsonObject i = item(d, c.get("news_id").getAsString());
                    o.addProperty("title", i == null ? "" : i.get("title").getAsString());
                    o.addProperty("shorttitle", i == null ? "" : i.get("title").getAsString());
                    o.addProperty("detail", i == null ? "" : i.get("detailurl").getAsString());
                    o.addProperty("label_type", "");
                    o.addProperty("deleted", 0);
                    list.add(o);
                }
            }
            JsonObject c = new JsonObject();
            c.add("list", page(list, pageNumber(r), 20));
            return ok(c);
        });
        // likes my comments received, newest first: who liked (lu_*), my comment (cu_*, content) and what it is on
        s.on("app.like_me", r -> {
            JsonObject u = user(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : COMMENTS) {
                if (u == null || c.get("userid").getAsInt() != uid(u)) {
                    continue;
                }
                for (int liker : COMMENT_LIKES.getOrDefault(c.get("id").getAsInt(), Set.of())) {
                    JsonObject l = Accounts.USERS.get(liker);
                    if (l == null || liker == uid(u)) {
                        continue;
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("id", c.get("id").getAsInt());
                    o.addProperty("comment_id", c.get("id").getAsInt());
                    o.addProperty("create_date", COMMENT_LIKE_TIMES.getOrDefault(c.get("id").getAsInt() + ":" + liker, 0L));
                    o.addProperty("lu_nick", l.get("nickname").getAsString());
                    o.addProperty("lu_icon", l.get("icon").getAsString());
                    o.addProperty("cu_nick", u.get("nickname").getAsString());
                    o.addProperty("cu_icon", u.get("icon").getAsString());
                    o.addProperty("content", c.get("content").getAsString());
                    o.addProperty("news_id", c.get("news_id").getAsInt());
                    JsonObject i = item(d, c.get("news_id").getAsString());
                    o.addProperty("title", i == null ? "" : i.get("title").getAsString());
                    o.addProperty("detail", i == null ? "" : i.get("detailurl").getAsString());
                    o.addProperty("type", i == null ? "" : Endpoints.v2Type(i.get("type").getAsString()));
                    o.addProperty("deleted", i == null ? 1 : 0);
                    list.add(o);
                }
            }
            list.sort((a, b) -> Long.compare(b.get("create_date").getAsLong(), a.get("create_date").getAsLong()));
            JsonArray all = new JsonArray();
            list.forEach(all::add);
            return ok(page(all, pageNumber(r), 20));
        });

        // ---- authors and subscriptions ----
        s.on("app.editorsall", r -> {
            JsonObject o = new JsonObject();
            int n = 0;
            for (String e : SUBSCRIBED.getOrDefault(uid(user(r)), Set.of())) {
                o.addProperty(String.valueOf(n++), e);
            }
            o.addProperty("code", 200);
            o.addProperty("type", "success");
            return o;
        });
        s.on("app.addsub", r -> sub(r, true));
        s.on("app.removesub", r -> sub(r, false));
        s.on("app.subscribe_addpush", r -> push(r, true));
        s.on("app.subscribe_removepush", r -> push(r, false));
        s.on("app.subscribe_findstatus", r -> {
            int u = uid(user(r));
            String e = plain(r.p("editorid"));
            JsonObject c = new JsonObject();
            c.addProperty("subscribestatus", SUBSCRIBED.getOrDefault(u, Set.of()).contains(e) ? 1 : 0);
            c.addProperty("pushstatus", PUSHED.getOrDefault(u, Set.of()).contains(e) ? 1 : 0);
            return ok(c);
        });
        s.on("app.editor_info", r -> {
            String e = plain(r.p("editorid"));
            JsonObject info = author(d, e);
            if (info == null) {
                return fail(404, "作者不存在");
            }
            int u = uid(user(r));
            info.addProperty("subscribestatus", SUBSCRIBED.getOrDefault(u, Set.of()).contains(e) ? 1 : 0);
            info.addProperty("pushstatus", PUSHED.getOrDefault(u, Set.of()).contains(e) ? 1 : 0);
            JsonObject c = new JsonObject();
            c.add("info", info);
            return ok(c);
        });
        s.on("app.editornews", r -> {
            String e = plain(r.p("editorid"));
            JsonArray list = new JsonArray();
            for (JsonObject i : all(d)) {
                if (i.has("authorId") && i.get("authorId").getAsString().equals(e)) {
                    list.add(i);
                }
            }
            // an author's page counts pagenum from 0 and reads articles coded as the v2 lists code them (2)
            JsonObject found = new JsonObject();
            found.add("list", page(list, r.i("pagenum", 0) + 1, 20));
            Endpoints.v2(ok(found));
            JsonObject c = new JsonObject();
            c.add("newsdatas", found.get("list"));
            return ok(c);
        });
        s.on("app.editor_category_list", r -> {
            JsonObject c = new JsonObject();
            c.add("list", d.list("editor_categories"));
            return ok(c);
        });
        // paged by lastId (the nextLastId of the page before: its last author's id; "" or 0 from the top),
        // pageSize a page (every author where none is given): a page past the last author is empty
        BackendServer.Handler authors = r -> {
            int u = uid(user(r));
            String last = r.p("lastId");
            boolean past = last.isEmpty() || "0".equals(last);
            int size = r.i("pageSize", Integer.MAX_VALUE);
            JsonArray list = new JsonArray();
            for (JsonElement a : d.list("authors")) {
                JsonObject o = a.getAsJsonObject().deepCopy();
                if (!past) {
                    past = o.get("authorId").getAsString().equals(last);
                    continue;
                }
                if (list.size() >= size) {
                    break;
                }
                o.addProperty("subscribestatus", SUBSCRIBED.getOrDefault(u, Set.of()).contains(o.get("authorId").getAsString()) ? 1 : 0);
                list.add(o);
            }
            JsonObject c = new JsonObject();
            c.add("list", list);
            c.addProperty("nextLastId", list.size() == 0 ? 0 : list.get(list.size() - 1).getAsJsonObject().get("authorId").getAsLong());
            return ok(c);
        };
        s.on("app.subscribe_editor_page_v2", authors);
        s.on("app.editor_list_v3", authors);
        s.on("app.editor_suggest", authors);
        s.on("app.list_subscribe", r -> {
            Set<String> mine2 = SUBSCRIBED.getOrDefault(uid(user(r)), Set.of());
            JsonArray list = new JsonArray();
            for (JsonObject i : all(d)) {
                if (i.has("authorId") && mine2.contains(i.get("authorId").getAsString())) {
                    list.add(i);
                }
            }
            // read as a list page (content.list), coded as the v2 lists code
            JsonObject c = new JsonObject();
            c.add("list", list);
            return Endpoints.v2(ok(c));
        });
    }

    static JsonObject author(Store d, String id) {
        for (JsonElement a : d.list("authors")) {
            if (a.getAsJsonObject().get("authorId").getAsString().equals(id)) {
                return a.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    static JsonObject sub(BackendServer.Req r, boolean add) {
        JsonObject u = user(r);
        if (u == null) {
            return fail(401, "请先登录");
        }
        Set<String> set = SUBSCRIBED.computeIfAbsent(uid(u), k -> ConcurrentHashMap.newKeySet());
        String e = plain(r.p("editorid"));
        if (add) {
            set.add(e);
        } else {
            set.remove(e);
            PUSHED.getOrDefault(uid(u), ConcurrentHashMap.newKeySet()).remove(e);
        }
        return ok();
    }

    static JsonObject push(BackendServer.Req r, boolean add) {
        JsonObject u = user(r);
        if (u == null) {
            return fail(401, "请先登录");
        }
        Set<String> set = PUSHED.computeIfAbsent(uid(u), k -> ConcurrentHashMap.newKeySet());
        String e = plain(r.p("editorid"));
        if (add) {
            set.add(e);
        } else {
            set.remove(e);
        }
        return ok();
    }

    static JsonObject block(int type, String content) {
        JsonObject b = new JsonObject();
        b.addProperty("id", type);
        b.addProperty("content", content);
        b.addProperty("contenttype", type);
        b.addProperty("groupSort", type);
        return b;
    }
}
