/*
 * Part of the backend stand-in (see BackendServer): search (hot words, titles and keywords of the data
 * file's items), the personal "recommend" channel (followed keywords, teams and authors) and live events
 * (rooms, reminders, chat history as XML).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static stub.backend.Accounts.user;
import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

final class Discover {
    /** uid -> followed keyword ids */
    static final Map<Integer, Set<String>> WORDS = new ConcurrentHashMap<>();
    /** uid -> live events with a reminder */
    static final Map<Integer, Set<String>> REMINDERS = new ConcurrentHashMap<>();

    private Discover() {
    }

    static int uid(JsonObject u) {
        return u == null ? 0 : u.get("uid").getAsInt();
    }

    static JsonArray search(Store d, String words) {
        JsonArray out = new JsonArray();
        String w = words.trim().toLowerCase();
        if (w.isEmpty()) {
            return out;
        }
        for (JsonObject i : News.all(d)) {
            String text = (i.get("title").getAsString() + " " + i.get("summary").getAsString()).toLowerCase();
            for (String part : w.split("\\s+")) {
                if (text.contains(part)) {
                    out.add(i);
                    break;
                }
            }
        }
        return out;
    }

    static void register(BackendServer s) {
        Store d = s.store;
        s.on("app.hot_search_list", r -> {
            JsonObject c = new JsonObject();
            c.add("list", d.list("hot_words"));
            return ok(c);
        });
        // SearchActivity opens the v2 codes and pages by the last result's pid, ten a page
        BackendServer.Handler list = r -> ok(Endpoints.after(Endpoints.v2(search(d, r.p("keywords"))), r.p("lastid"), 10));
        s.on("app.list_search_v2", list);
        s.on("app.list_search_or_v2", list);
        s.on("app.keysearchurl", r -> {
            JsonObject c = new JsonObject();
            JsonObject found = new JsonObject();
            // pagenum counts from 0 here (the lookup's first page is 0)
            found.add("list", News.page(search(d, r.p("seachkey")), r.i("pagenum", 0) + 1, 20));
            // the keyword lookup's parser takes articles coded as the v2 lists code them (2)
            Endpoints.v2(ok(found));
            c.add("newsdatas", found.get("list"));
            return ok(c);
        });

        // ---- recommend channel ----
        s.on("app.custom_root", r -> ok(d.list("custom_root")));
        BackendServer.Handler words = r -> {
            Set<String> mine = WORDS.getOrDefault(uid(user(r)), Set.of());
            JsonArray out = new JsonArray();
            for (JsonElement e : d.list("custom_words")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                boolean follows = mine.contains(o.get("id").getAsString());
                if ("custom_follow_list".equals(r.key) && !follows) {
                    continue;
                }
                // pid 0 (the recommend channel's clubs card) names no root: every root's
                if (!r.p("pid").isEmpty() && !"0".equals(r.p("pid")) && !o.get("pid").getAsString().equals(r.p("pid"))) {
                    continue;
                }
                o.addProperty("status", follows ? 1 : 0);
                out.add(o);
            }
            return ok(out);
        };
        s.on("app.custom_secondary", words);
        s.on("app.custom_follow_list", words);
        s.on("app.custom_follow", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            Set<String> mine = WORDS.computeIfAbsent(uid(u), k -> ConcurrentHashMap.newKeySet());
            // the recommend screens send status YES/NO
            if ("1".equals(r.p("status")) || "YES".equals(r.p("status"))) {
                mine.add(r.p("wordId"));
            } else {
                mine.remove(r.p("wordId"));
            }
            JsonObject o = ok();
            o.addProperty("content", "");
            return o;
        });
        s.on("app.set_custom_first", r -> ok());
        // the recommend list opens the v2 codes and pages by the last row's pid (lastId), ten a page
        s.on("app.custom_list_v2", r -> {
            Set<String> mine = WORDS.getOrDefault(uid(user(r)), Set.of());
            JsonArray out = new JsonArray();
            for (JsonElement e : d.list("custom_words")) {
                if (mine.contains(e.getAsJsonObject().get("id").getAsString())) {
                    out.addAll(search(d, e.getAsJsonObject().get("keywords").getAsString()));
                }
            }
            return ok(Endpoints.after(Endpoints.v2(out), r.p("lastId"), 10));
        });
        s.on("app.custom_news_by_id", r -> {
            JsonObject w = Money.byId(d.list("custom_words"), "id", r.p("cwId"));
            return ok(w == null ? new JsonArray() : Endpoints.after(Endpoints.v2(search(d, w.get("keywords").getAsString())), r.p("lastId"), 10));
        });
        s.on("app.attention_list", r -> new JsonArray());
        s.on("app.attention_findbyuser", r -> new JsonArray());
        s.on("app.attention_doattention", r -> ok());

        // ---- live events ----
        s.on("app.cache_event_find", r -> {
            JsonObject e = Money.byId(d.list("events"), "id", r.rest);
            return e == null ? fail(404, "直播不存在") : ok(e);
        });
        s.on("app.events_count", r -> ok());
        s.on("app.cache_event_findstatus", r -> {
            JsonObject c = new JsonObject();
            c.addProperty("status", REMINDERS.getOrDefault(uid(user(r)), Set.of()).contains(r.p("liveid")) ? 1 : 0);
            return ok(c);
        });
        s.on("app.events_subscription", r -> remind(r, true));
        s.on("app.events_cancelsubscription", r -> remind(r, false));
        s.on("app.cache_news_findby", r -> {
            JsonObject c = new JsonObject();
            c.add("rows", search(d, r.p("keywords")));
            return ok(c);
        });
        s.on("app.client_status", r -> {
            JsonObject c = new JsonObject();
            c.addProperty("status", 1);
            c.addProperty("msg", "");
            return ok(c);
        });
        s.on("chat.chat_history", r -> BackendServer.Res.text("text/xml; charset=utf-8", Xmpp.history(r.p("roomid"), r.p("firstid"))));
        // the live rooms, page by page (the page number follows the path); one page holds them all
        s.on("app.cache_event_findall", r -> ok(r.rest.isEmpty() || r.rest.equals("0") ? d.list("events") : new JsonArray()));
        // the rooms not yet live (live_status 1): the list's "coming up" line and its banner, each with
        // superLiveStatus 1 where this user keeps a reminder
        s.on("app.cache_events_findwilltitle", r -> {
            JsonArray out = liveStatus(d, 1);
            Set<String> mine = REMINDERS.getOrDefault(uid(user(r)), Set.of());
            out.forEach(e -> e.getAsJsonObject().addProperty("superLiveStatus", mine.contains(e.getAsJsonObject().get("id").getAsString()) ? 1 : 0));
            return ok(out);
        });
        s.on("www.handle_live", r -> ok(liveStatus(d, 1)));
    }

    static JsonArray liveStatus(Store d, int status) {
        JsonArray out = new JsonArray();
        for (JsonElement e : d.list("events")) {
            if (e.getAsJsonObject().get("live_status").getAsInt() == status) {
                out.add(e);
            }
        }
        return out;
    }

    static JsonObject remind(BackendServer.Req r, boolean on) {
        JsonObject u = user(r);
        if (u == null) {
            return fail(401, "请先登录");
        }
        Set<String> set = REMINDERS.computeIfAbsent(uid(u), k -> ConcurrentHashMap.newKeySet());
        if (on) {
            set.add(r.p("liveid"));
        } else {
            set.remove(r.p("liveid"));
        }
        return ok();
    }
}
