/*
 * Part of the backend stand-in (see BackendServer): the endpoints, as section.key of the init JSON.
 * Shapes follow what the app's parsers read.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

final class Endpoints {
    /** uid -> the ids of the user's chosen channels, in order (app.menu3_add) */
    static final java.util.Map<Integer, java.util.List<String>> USER_MENUS = new java.util.concurrent.ConcurrentHashMap<>();
    /** "log|monitor:<ad id>:<type or event>" -> times */
    static final java.util.Map<String, Integer> AD_COUNTS = new java.util.concurrent.ConcurrentHashMap<>();

    private Endpoints() {
    }

    static void register(BackendServer s) {
        Store d = s.store;
        Accounts.register(s);
        Files.register(s);
        News.register(s);
        Matches.register(s);
        Me.register(s);
        Money.register(s);
        Papers.register(s);
        Discover.register(s);
        Intelligence.register(s);

        // ---- start: ad switches, shield check, splash ad, boot image, menus ----
        s.on("app.ad_idx", r -> {
            JsonObject android = new JsonObject();
            for (String k : new String[]{"open_ad", "loop_ad", "feed_ad", "news_ad"}) {
                android.add(k, d.data.getAsJsonObject("ads").getAsJsonObject(k));
            }
            JsonObject c = new JsonObject();
            c.addProperty("status", d.data.getAsJsonObject("ads").get("status").getAsInt());
            c.add("android", android);
            return ok(c);
        });
        s.on("pkg.pkg_shield_check", r -> {
            JsonObject c = new JsonObject();
            c.addProperty("isShield", false);
            return ok(c);
        });
        s.on("app.advertisement_info", r -> {
            // the splash ad (input_goal 0) is the data file's one booked ad; no slot in articles (input_goal 2)
            JsonObject c = new JsonObject();
            if ("0".equals(r.p("input_goal"))) {
                c.add("opens", d.withSelf(d.data.getAsJsonObject("ads").get("opens")));
            }
            return ok(c);
        });
        // the ad's own counts (log.analysis_ad_log: type 1 shown, 2 tapped) and its monitor's (ad/monitor/<id>?event=),
        // each in the log; its link (ad/page/<id>) is a plain page
        s.on("log.analysis_ad_log", r -> {
            int n = AD_COUNTS.merge("log:" + r.p("ad_id") + ":" + r.p("type"), 1, Integer::sum);
            BackendServer.log("ad " + r.p("ad_id") + " " + ("1".equals(r.p("type")) ? "shown" : "tapped") + " " + n);
            return ok();
        });
        s.on("ad.monitor", r -> {
            int n = AD_COUNTS.merge("monitor:" + r.rest + ":" + r.p("event"), 1, Integer::sum);
            BackendServer.log("ad monitor " + r.rest + " " + r.p("event") + " " + n);
            return ok();
        });
        s.on("www.bootup_init", r -> d.withSelf(d.data.get("bootup_init")));
        s.on("res.menu3", r -> d.list("menus"));
        // a signed-in user's channels: app.menu3_add keeps the ids of "my channels" in their order
        // (menus=1_3_2); app.menu_userlist3 then lists those first, selected, and the rest unselected
        s.on("app.menu_userlist3", r -> {
            java.util.List<String> mine = USER_MENUS.get(Discover.uid(Accounts.user(r)));
            if (mine == null) {
                return ok(d.list("menus"));
            }
            JsonArray out = new JsonArray();
            for (String id : mine) {
                JsonObject m = Money.byId(d.list("menus"), "id", id);
                if (m != null) {
                    m = m.deepCopy();
                    m.addProperty("selected", 1);
                    out.add(m);
                }
            }
            for (JsonElement e : d.list("menus")) {
                if (!mine.contains(e.getAsJsonObject().get("id").getAsString())) {
                    JsonObject m = e.getAsJsonObject().deepCopy();
                    m.addProperty("selected", 0);
                    out.add(m);
                }
            }
            return ok(out);
        });
        s.on("app.menu3_add", r -> {
            JsonObject u = Accounts.user(r);
            if (u == null) {
                return fail(401, "not signed in");
            }
            USER_MENUS.put(Discover.uid(u), java.util.Arrays.asList(r.p("menus").split("_")));
            return ok();
        });

        // ---- news feeds ----
        s.on("app.list_newest_v2", r -> v2(feed(d, r, "headlines")));
        s.on("app.list_hot_value", r -> v2(feed(d, r, "headlines")));
        s.on("app.solr_url", r -> feed(d, r, r.rest.isEmpty() ? "headlines" : r.rest));
        s.on("app.solr_url.json", r -> feed(d, r, r.rest.isEmpty() ? "headlines" : r.rest));
        // the comment counts of the search index's lists: {"news":[{id, commentnum}]}
        s.on("app.solr_url_info.json", r -> {
            JsonArray news = new JsonArray();
            for (JsonObject i : News.all(d)) {
                String id = i.get("id").getAsString();
                JsonObject n = new JsonObject();
                n.addProperty("id", id);
                n.addProperty("commentnum", News.COMMENTS.stream().filter(c -> c.get("news_id").getAsString().equals(id)).count());
                news.add(n);
            }
            JsonObject o = new JsonObject();
            o.add("news", news);
            return o;
        });
        s.on("www.handle", r -> {
            JsonObject c = new JsonObject();
            c.add("list", d.list("banners"));
            return ok(c);
        });

        // ---- the H5 pages other.* names, and share pages: plain pages that say what they are ----
        BackendServer.Handler page = r -> BackendServer.Res.text("text/html; charset=utf-8",
                "<html><head><meta charset=\"utf-8\"><title>" + r.key + "</title></head><body><h3>" + r.key
                        + "</h3><p>" + r.rest + "</p></body></html>");
        s.routes.put("other.*", page);
        s.routes.put("share.*", page);
        s.routes.put("ad.page", page);

        // ---- other.close_h5: whether H5 pages may be shown (H5AbleBean) ----
        s.on("h5.able", r -> {
            JsonObject c = new JsonObject();
            c.addProperty("msg", "");
            c.addProperty("h5_able", 1);
            return ok(c);
        });

        // ---- the audio news service MusicPlayerService calls (its own host, https://api.sports-audio.example/h5/shop/cms/get/...):
        // POST with a JSON body; audio items are the data file's "sounds" ----
        s.on("h5.shop", r -> {
            JsonObject body = r.body.length == 0 ? new JsonObject() : BackendServer.parse(new String(r.body, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject result = new JsonObject();
            if (r.rest.endsWith("get/soundList")) {
                String type = body.has("type") && !body.get("type").isJsonNull() ? body.get("type").getAsString() : "";
                JsonArray list = new JsonArray();
                for (JsonElement e : d.list("sounds")) {
                    if (type.isEmpty() || e.getAsJsonObject().get("type").getAsString().equals(type)) {
                        list.add(e);
                    }
                }
                int pageNum = body.has("pageNum") ? Math.max(1, body.get("pageNum").getAsInt()) : 1;
                result.add("content", News.page(list, pageNum, 20));
            } else if (r.rest.endsWith("get/sound")) {
                JsonObject found = null;
                for (JsonElement e : d.list("sounds")) {
                    if (e.getAsJsonObject().get("newsId").getAsString().equals(r.p("newsId"))) {
                        found = e.getAsJsonObject();
                    }
                }
                if (found == null) {
                    return BackendServer.Res.status(404, BackendServer.fail(404, "no audio for this news"));
                }
                result = found;
            } else {
                return BackendServer.Res.status(404, BackendServer.fail(404, "no such endpoint"));
            }
            JsonObject o = new JsonObject();
            o.add("result", result);
            return o;
        });

        // ---- logs and registrations: accepted, nothing to answer ----
        for (String k : new String[]{"log.analysis", "log.analysis_onlinetime", "log.newslogs",
                "log.event_log", "log.event", "log.crash", "app.devicetoken_sync", "app.push_tag_set_sound"}) {
            s.on(k, r -> ok());
        }
    }

    /** The v2 lists code a flash as type 1 where the search index (solr) codes it 10. */
    static JsonObject v2(JsonObject page) {
        page.getAsJsonObject("content").add("list", v2(page.getAsJsonObject("content").getAsJsonArray("list")));
        return page;
    }

    /**
     * Copies of the items (the data file's own, which the search index's lists send as they are) in the v2
     * codes: an article 2 (as in the index), a flash 1 (index 10, the flash channel's code; 10 is a live room in
     * v2: a live room's row, which carries live_status, keeps it).
     */
    static JsonArray v2(JsonArray items) {
        JsonArray coded = new JsonArray();
        for (JsonElement e : items) {
            JsonObject it = paged(e.getAsJsonObject().deepCopy());
            it.addProperty("type", it.has("live_status") ? "10" : v2Type(it.get("type").getAsString()));
            coded.add(it);
        }
        return coded;
    }

    static String v2Type(String indexType) {
        return "10".equals(indexType) ? "1" : indexType;
    }

    /** An item carries the pid the lists page by (their lastid): its id where the data gives none. */
    static JsonObject paged(JsonObject item) {
        if (!item.has("pid")) {
            item.add("pid", item.get("id"));
        }
        return item;
    }

    /** Up to size items after the one whose id, pid or best_order is last (from the top for "" or "0"). */
    static JsonArray after(JsonArray all, String last, int size) {
        int start = 0;
        if (!last.isEmpty() && !"0".equals(last)) {
            for (int i = 0; i < all.size(); i++) {
                JsonObject it = all.get(i).getAsJsonObject();
                // the perusal section pages by its items' best_order
                if (last.equals(it.get("id").getAsString()) || it.has("pid") && last.equals(it.get("pid").getAsString())
                        || it.has("best_order") && last.equals(it.get("best_order").getAsString())) {
                    start = i + 1;
                }
            }
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < all.size() && i < start + size; i++) {
            page.add(paged(all.get(i).getAsJsonObject()));
        }
        return page;
    }

    /** A page of a feed from the data file, paged by lastid (the id of the last item the app holds). */
    static JsonObject feed(Store d, BackendServer.Req r, String name) {
        JsonArray all = d.list("feeds." + name);
        if (all.size() == 0) {
            all = d.list("feeds.headlines");
        }
        JsonArray page = after(all, r.p("lastid").isEmpty() ? r.p("lastId") : r.p("lastid"), 10);
        JsonObject c = new JsonObject();
        c.add("list", page);
        c.add("suggest_list", new JsonArray());
        c.add("h5_list", new JsonArray());
        JsonElement next = page.size() > 0 ? page.get(page.size() - 1).getAsJsonObject().get("id") : null;
        c.addProperty("nextLastId", next == null ? 0 : next.getAsLong());
        return ok(c);
    }
}
