/*
 * Part of the backend stand-in (see BackendServer): the match schedule (soccer and basket lists of the data
 * file, by day, important flag or match id), live changes, match follows, data categories and videos.
 * Match days in the data file are written relative to today (${day+0}, ${day-1}, ...), so the schedule,
 * results and important lists always have matches around the day the app asks for.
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

final class Matches {
    static final Map<Integer, Set<String>> FOLLOWS = new ConcurrentHashMap<>();

    private Matches() {
    }

    /** The matches of a sport with their days made from today, and the start times in ms. */
    static JsonArray matches(Store d, String sport) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\$\\{day([+-]\\d+)}")
                .matcher(d.list("matches." + sport).toString());
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, java.time.LocalDate.now().plusDays(Integer.parseInt(m.group(1))).toString());
        }
        m.appendTail(out);
        JsonArray list = BackendServer.parse(out.toString()).getAsJsonArray();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new String[]{"matchTime", "openTime"}) {
                if (o.has(k) && o.has(k + "Long") && o.get(k + "Long").getAsLong() == 0) {
                    o.addProperty(k + "Long", java.time.LocalDateTime.parse(o.get(k).getAsString().replace(' ', 'T'))
                            .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
                }
            }
        }
        return list;
    }

    static JsonObject schedule(Store d, BackendServer.Req r) {
        String sport = r.p("sport").isEmpty() ? "soccer" : r.p("sport");
        String day = r.p("t").replace("-", ""); // the app sends days as yyyyMMdd
        boolean important = "1".equals(r.p("important"));
        Set<String> mids = r.p("mid").isEmpty() ? null : Set.of(r.p("mid").split(","));
        JsonArray list = new JsonArray();
        for (JsonElement e : matches(d, sport)) {
            JsonObject m = e.getAsJsonObject();
            if (mids != null && !mids.contains(m.get("matchID").getAsString())) {
                continue;
            }
            // t is one day, or "from,to" (both days included) for the important list
            String when = m.get("matchTime").getAsString().replace("-", "").substring(0, 8);
            String[] range = day.split(",");
            if (mids == null && !day.isEmpty() && (range.length == 2
                    ? when.compareTo(range[0]) < 0 || when.compareTo(range[1]) > 0 : !when.equals(day))) {
                continue;
            }
            if (important && (!m.has("important") || m.get("important").getAsInt() != 1)) {
                continue;
            }
            list.add(m);
        }
        JsonObject data = new JsonObject();
        data.addProperty("hasSoccer", "soccer".equals(sport) && list.size() > 0);
        data.addProperty("hasBasket", "basket".equals(sport) && list.size() > 0);
        data.addProperty("sportType", sport);
        data.add("soccer", "soccer".equals(sport) ? list : new JsonArray());
        data.add("basket", "basket".equals(sport) ? list : new JsonArray());
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("message", "");
        o.addProperty("code", 200);
        o.add("data", data);
        return o;
    }

    static void register(BackendServer s) {
        Store d = s.store;
        s.on("data.feijing_match", r -> schedule(d, r));
        s.on("data.feijing_change", r -> schedule(d, r));
        s.on("app.match_follow", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            Set<String> set = FOLLOWS.computeIfAbsent(u.get("uid").getAsInt(), k -> ConcurrentHashMap.newKeySet());
            if ("CANCEL".equals(r.p("status"))) {
                set.remove(r.p("matchId"));
            } else {
                set.add(r.p("matchId"));
            }
            return ok();
        });
        s.on("app.match_follow_list", r -> {
            // the ids of the followed matches of the sport (MatchWatchListResponse)
            JsonObject u = user(r);
            Set<String> set = u == null ? Set.of() : FOLLOWS.getOrDefault(u.get("uid").getAsInt(), Set.of());
            JsonArray list = new JsonArray();
            String sport = r.p("sport").isEmpty() ? "soccer" : r.p("sport");
            for (JsonElement e : d.list("matches." + sport)) {
                if (set.contains(e.getAsJsonObject().get("matchID").getAsString())) {
                    list.add(e.getAsJsonObject().get("matchID").getAsInt());
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("count", list.size());
            c.add("list", list);
            return ok(c);
        });
        s.on("app.match_managerment_list", r -> ok(d.list("match_data_types")));
        s.on("app.match_video_one", r -> {
            // a match with video (its "video" flag) has a page to watch it; others have none
            for (String sport : new String[]{"soccer", "basket"}) {
                for (JsonElement e : d.list("matches." + sport)) {
                    JsonObject m = e.getAsJsonObject();
                    if (m.get("matchID").getAsString().equals(r.p("matchId")) && m.get("video").getAsInt() == 1) {
                        JsonObject v = new JsonObject();
                        v.addProperty("shareurl", d.self + "other/match_video/" + r.p("matchId"));
                        JsonObject c = new JsonObject();
                        c.add("matchVideo", v);
                        return ok(c);
                    }
                }
            }
            return fail(404, "暂无视频");
        });
    }
}
