/*
 * Part of the backend stand-in (see BackendServer): match intelligence. Informants publish posts on a match
 * (free or for T coins); readers buy, follow informants and special-follow them. Only an approved informant
 * may publish: approval is the H5 page's business, so here only a test's own call (/test/informant/<uid>)
 * approves a user. Seed informants and posts come from the data file.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static stub.backend.Accounts.user;
import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

/**
 * State lives in memory: POSTS, follow and special-follow sets keyed by follower uid, INFORMANTS,
 * and NEXT, which numbers new posts from 5001. Most handlers first call seed, which runs once and
 * adds the data file's informants to Accounts.USERS, with random passwords, and to INFORMANTS,
 * then loads its posts. post builds each row for one viewer: content is blanked unless the viewer
 * wrote it, it is free, or Money.BOUGHT holds "info:<id>", the same key info_buy passes to
 * Money.spend on tgold. Request users come from userById, which tries parameter names in order;
 * matchOf reshapes a soccer or basketball match, odds included, for posts.
 */
final class Intelligence {
    static final List<JsonObject> POSTS = new CopyOnWriteArrayList<>();
    /** follower uid -> followed uids */
    static final Map<Integer, Set<Integer>> FOLLOWS = new ConcurrentHashMap<>();
    static final Map<Integer, Set<Integer>> SPECIAL = new ConcurrentHashMap<>();
    static final Set<Integer> INFORMANTS = ConcurrentHashMap.newKeySet();
    static final AtomicInteger NEXT = new AtomicInteger(5001);
    static volatile boolean seeded;

    private Intelligence() {
    }

    static synchronized void seed(Store d) {
        if (seeded) {
            return;
        }
        seeded = true;
        for (JsonElement e : d.list("informants")) {
            JsonObject i = e.getAsJsonObject();
            int uid = i.get("uid").getAsInt();
            JsonObject u = new JsonObject();
            u.addProperty("uid", uid);
            u.addProperty("phone", "");
            u.addProperty("password", UUID.randomUUID().toString());
            u.addProperty("nickname", i.get("nickname").getAsString());
            u.addProperty("icon", i.get("icon").getAsString());
            u.addProperty("uuid", UUID.randomUUID().toString());
            u.addProperty("gold", 0);
            u.addProperty("tgold", 0);
            u.add("values", new JsonObject());
            Accounts.USERS.put(uid, u);
            INFORMANTS.add(uid);
        }
        for (JsonElement e : d.list("intelligence")) {
            POSTS.add(e.getAsJsonObject());
        }
    }

    static int uid(JsonObject u) {
        return u == null ? 0 : u.get("uid").getAsInt();
    }

    static JsonObject userById(BackendServer.Req r, String... keys) {
        for (String k : keys) {
            try {
                JsonObject u = Accounts.USERS.get(Integer.parseInt(Accounts.plain(r.p(k)).trim()));
                if (u != null) {
                    return u;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return null;
    }

    static JsonObject matchOf(Store d, int id) {
        for (String sport : new String[]{"soccer", "basket"}) {
            for (JsonElement e : Matches.matches(d, sport)) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("matchID").getAsInt() == id) {
                    JsonObject o = new JsonObject();
                    String home = m.has("homeName") ? m.get("homeName").getAsString() : m.get("homeNameZhs").getAsString();
                    String guest = m.has("guestName") ? m.get("guestName").getAsString() : m.get("guestNameZhs").getAsString();
                    String league = m.has("leagueName") ? m.get("leagueName").getAsString() : m.get("leagueNameZhs").getAsString();
                    o.addProperty("matchID", id);
                    o.addProperty("rawid", String.valueOf(id));
                    o.addProperty("homeName", home);
                    o.addProperty("guestName", guest);
                    o.addProperty("homeNameZhs", home);
                    o.addProperty("guestNameZhs", guest);
                    o.addProperty("leagueName", league);
                    o.addProperty("leagueNameZhs", league);
                    o.addProperty("homeLogo", m.get("homelogo").getAsString());
                    o.addProperty("guestLogo", m.get("guestlogo").getAsString());
                    o.addProperty("homeRank", m.get("homeRank").getAsString());
                    o.addProperty("guestRank", m.get("guestRank").getAsString());
                    o.addProperty("homeScore", m.get("homeScore").getAsInt());
                    o.addProperty("guestScore", m.get("guestScore").getAsInt());
                    o.addProperty("matchStatus", m.get("matchStatus").getAsInt());
                    o.addProperty("matchTime", m.has("matchTimeLong") ? m.get("matchTimeLong").getAsLong() : 0);
                    o.addProperty("matchtime", m.has("matchTimeLong") ? m.get("matchTimeLong").getAsLong() : 0);
                    o.addProperty("openTimeLong", 0);
                    o.addProperty("statgeLastTime", "");
                    o.addProperty("round", m.has("round") ? m.get("round").getAsString() : "");
                    o.addProperty("grouping", "");
                    o.addProperty("type", "soccer".equals(sport) ? 1 : 2);
                    // the odds the data file keeps with the match: football 胜平负, 让球 and 单场; basketball 胜负, 让分 and 大小分
                    m.getAsJsonObject("odds").entrySet().forEach(k -> o.add(k.getKey(), k.getValue()));
                    return o;
                }
            }
        }
        return null;
    }

    /** A post as the lists read it, for a viewer. */
    static JsonObject post(Store d, JsonObject p, int viewer) {
        JsonObject o = p.deepCopy();
        JsonObject author = Accounts.USERS.get(p.get("user_id").getAsInt());
        o.addProperty("nick_name", author == null ? "" : author.get("nickname").getAsString());
        o.addProperty("icon", author == null ? "" : author.get("icon").getAsString());
        boolean mine = p.get("user_id").getAsInt() == viewer;
        boolean paid = mine || p.get("amount").getAsInt() == 0 || Money.BOUGHT.getOrDefault(viewer, Set.of()).contains("info:" + p.get("id").getAsInt());
        o.addProperty("paid", paid);
        if (!paid) {
            o.addProperty("content", "");
        }
        o.addProperty("paid_count", (int) Money.BOUGHT.values().stream().filter(s -> s.contains("info:" + p.get("id").getAsInt())).count());
        o.add("match", matchOf(d, p.get("match_id").getAsInt()));
        o.addProperty("match_begined", o.getAsJsonObject("match") != null && o.getAsJsonObject("match").get("matchStatus").getAsInt() != 0);
        o.addProperty("level_code", "L1");
        o.addProperty("level_id", 1);
        o.addProperty("level_name", "新秀");
        o.addProperty("new_member_type_id", 0);
        o.addProperty("key", p.get("id").getAsLong());
        o.addProperty("p_id", p.get("id").getAsLong());
        JsonObject stat = new JsonObject();
        stat.addProperty("tag_recent", "");
        stat.addProperty("tag_high", "");
        o.add("stat", stat);
        return o;
    }

    static JsonObject list(JsonArray items) {
        JsonObject c = new JsonObject();
        c.add("list", items);
        c.addProperty("msg", "");
        return ok(c);
    }

    static JsonArray page(JsonArray all, BackendServer.Req r) {
        return News.page(all, News.pageNumber(r), Math.max(1, r.i("pageSize", 20)));
    }

    /** One row of whose fans (u follows whose) or follows (whose follows u), as the app keeps them: user_id follows followed_user_id. */
    static JsonObject person(JsonObject u, int viewer, int whose, boolean fans) {
        JsonObject o = new JsonObject();
        int id = uid(u);
        o.addProperty("id", id);
        o.addProperty("user_id", fans ? id : whose);
        o.addProperty("followed_user_id", fans ? whose : id);
        o.addProperty("nick_name", u.get("nickname").getAsString());
        o.addProperty("icon", u.get("icon").getAsString());
        o.addProperty("fans", (int) FOLLOWS.values().stream().filter(s -> s.contains(id)).count());
        o.addProperty("followed_him", FOLLOWS.getOrDefault(viewer, Set.of()).contains(id) ? 1 : 0);
        o.addProperty("followed_me", FOLLOWS.getOrDefault(id, Set.of()).contains(viewer) ? 1 : 0);
        o.addProperty("is_follow", FOLLOWS.getOrDefault(viewer, Set.of()).contains(id));
        o.addProperty("is_special", SPECIAL.getOrDefault(viewer, Set.of()).contains(id));
        o.addProperty("level_code", "L1");
        o.addProperty("level_id", 1);
        o.addProperty("level_name", "新秀");
        o.addProperty("new_member_type_id", 0);
        o.addProperty("create_date", 0);
        o.addProperty("modify_date", 0);
        o.addProperty("key", id);
        return o;
    }

    static void register(BackendServer s) {
        Store d = s.store;
        s.on("app.info_list", r -> {
            seed(d);
            JsonObject viewer = userById(r, "myUserId", "MyUserId");
            JsonObject author = userById(r, "userId");
            JsonArray out = new JsonArray();
            for (JsonObject p : POSTS) {
                boolean byAuthor = author != null && p.get("user_id").getAsInt() == uid(author);
                boolean byMatch = !r.p("matchId").isEmpty() && p.get("match_id").getAsString().equals(r.p("matchId"));
                if (byAuthor || byMatch) {
                    out.add(post(d, p, uid(viewer == null ? author : viewer)));
                }
            }
            return list(page(out, r));
        });
        BackendServer.Handler mineLists = r -> {
            seed(d);
            JsonObject u = user(r);
            int me = uid(u);
            JsonArray out = new JsonArray();
            for (JsonObject p : POSTS) {
                boolean take = "info_list_paid".equals(r.key)
                        ? Money.BOUGHT.getOrDefault(me, Set.of()).contains("info:" + p.get("id").getAsInt())
                        : FOLLOWS.getOrDefault(me, Set.of()).contains(p.get("user_id").getAsInt());
                if (take) {
                    out.add(post(d, p, me));
                }
            }
            return list(page(out, r));
        };
        s.on("app.info_list_followed", mineLists);
        s.on("app.info_list_paid", mineLists);
        s.on("app.info_one", r -> {
            seed(d);
            JsonObject viewer = user(r);
            for (JsonObject p : POSTS) {
                if (p.get("id").getAsString().equals(r.p("infoId"))) {
                    JsonObject one = post(d, p, uid(viewer));
                    one.addProperty("followed", FOLLOWS.getOrDefault(uid(viewer), Set.of()).contains(p.get("user_id").getAsInt()));
                    if (!one.has("img_list")) {
                        one.add("img_list", new JsonArray());
                    }
                    one.add("betRecordList", new JsonArray());
                    JsonObject c = new JsonObject();
                    c.addProperty("msg", "");
                    c.add("one", one);
                    return ok(c);
                }
            }
            return fail(404, "情报不存在");
        });
        s.on("app.info_suggest", r -> {
            seed(d);
            JsonObject viewer = userById(r, "myUserId");
            JsonArray out = new JsonArray();
            for (JsonObject p : POSTS) {
                if (p.get("match_id").getAsString().equals(r.p("matchId")) && !p.get("id").getAsString().equals(r.p("exceptInfoId"))) {
                    out.add(post(d, p, uid(viewer)));
                }
            }
            return list(out);
        });
        s.on("app.info_buy", r -> {
            seed(d);
            for (JsonObject p : POSTS) {
                if (p.get("id").getAsString().equals(r.p("infoId"))) {
                    JsonObject refused = Money.spend(user(r), "tgold", p.get("amount").getAsInt(), "info:" + r.p("infoId"), "购买情报");
                    if (refused != null) {
                        return refused;
                    }
                    JsonObject c = new JsonObject();
                    c.addProperty("msg", "购买成功");
                    return ok(c);
                }
            }
            return fail(404, "情报不存在");
        });
        s.on("app.info_my_info", r -> {
            seed(d);
            JsonObject u = userById(r, "userId");
            JsonObject viewer = userById(r, "myUserId");
            if (u == null) {
                return fail(404, "用户不存在");
            }
            int id = uid(u);
            JsonObject c = new JsonObject();
            c.addProperty("authStatus", INFORMANTS.contains(id) ? "AUTHED" : "NONE");
            for (String k : new String[]{"daily_pay_count", "daily_total_count", "day_published_count", "day_published_pay_count", "income", "tookOut", "is_member", "level_id"}) {
                c.addProperty(k, 0);
            }
            c.addProperty("daily_total_count", 5);
            c.addProperty("daily_pay_count", 3);
            c.addProperty("title_limit", 30);
            c.addProperty("content_limit", 500);
            c.addProperty("icon", u.get("icon").getAsString());
            c.addProperty("nick_name", u.get("nickname").getAsString());
            c.addProperty("ios_cash_able", 0);
            c.addProperty("ios_cash_rate", 0);
            c.addProperty("level_code", "L1");
            c.addProperty("level_name", "新秀");
            c.addProperty("msg", "");
            c.addProperty("userInfo", "");
            JsonArray types = new JsonArray();
            types.add(0);
            types.add(10);
            types.add(20);
            c.add("pay_types", types);
            c.addProperty("isFollow", FOLLOWS.getOrDefault(uid(viewer), Set.of()).contains(id));
            c.addProperty("isSpecial", SPECIAL.getOrDefault(uid(viewer), Set.of()).contains(id));
            JsonObject stat = new JsonObject();
            stat.addProperty("id", id);
            stat.addProperty("userId", id);
            stat.addProperty("fans_count", (int) FOLLOWS.values().stream().filter(x -> x.contains(id)).count());
            stat.addProperty("followed_count", FOLLOWS.getOrDefault(id, Set.of()).size());
            stat.addProperty("special_followed_count", SPECIAL.getOrDefault(id, Set.of()).size());
            stat.addProperty("info_count", (int) POSTS.stream().filter(p -> p.get("user_id").getAsInt() == id).count());
            for (String k : new String[]{"createDate", "modifyDate", "highLose", "highLoseTemp", "highWins", "highWinsTemp", "recent",
                    "totalBet", "totalLose", "totalProfit", "totalProfitRate", "totalWin"}) {
                stat.addProperty(k, 0);
            }
            stat.addProperty("recent_tpl", "");
            stat.addProperty("tag_recent", "");
            stat.addProperty("tag_high", "");
            c.add("stat", stat);
            return ok(c);
        });
        s.on("app.info_user_follow", r -> {
            seed(d);
            JsonObject me = userById(r, "myUserId");
            JsonObject him = userById(r, "theUserId");
            if (me == null || him == null) {
                return fail(401, "请先登录");
            }
            Set<Integer> set = FOLLOWS.computeIfAbsent(uid(me), k -> ConcurrentHashMap.newKeySet());
            if ("true".equals(r.p("follow")) || "1".equals(r.p("follow"))) {
                set.add(uid(him));
            } else {
                set.remove(uid(him));
                SPECIAL.getOrDefault(uid(me), ConcurrentHashMap.newKeySet()).remove(uid(him));
            }
            JsonObject c = new JsonObject();
            c.addProperty("msg", "");
            return ok(c);
        });
        s.on("app.info_user_follow_special", r -> {
            seed(d);
            JsonObject me = userById(r, "myUserId");
            JsonObject him = userById(r, "theUserId");
            if (me == null || him == null) {
                return fail(401, "请先登录");
            }
            Set<Integer> set = SPECIAL.computeIfAbsent(uid(me), k -> ConcurrentHashMap.newKeySet());
            if ("true".equals(r.p("special")) || "1".equals(r.p("special"))) {
                set.add(uid(him));
            } else {
                set.remove(uid(him));
            }
            JsonObject c = new JsonObject();
            c.addProperty("msg", "");
            return ok(c);
        });
        BackendServer.Handler people = r -> {
            seed(d);
            JsonObject who = userById(r, "userId", "theUserId", "myUserId");
            JsonObject viewer = userById(r, "myUserId", "userId");
            int id = uid(who);
            JsonArray out = new JsonArray();
            boolean fans = r.key.endsWith("fans");
            for (JsonObject u : Accounts.USERS.values()) {
                int other = uid(u);
                boolean take = fans ? FOLLOWS.getOrDefault(other, Set.of()).contains(id) : FOLLOWS.getOrDefault(id, Set.of()).contains(other);
                if (take) {
                    out.add(person(u, uid(viewer), id, fans));
                }
            }
            return list(page(out, r));
        };
        s.on("app.info_my_fans", people);
        s.on("app.info_his_fans", people);
        s.on("app.info_my_followed", people);
        s.on("app.info_his_followed", people);

        // ---- publishing ----
        s.on("test.informant", r -> {
            INFORMANTS.add(Integer.parseInt(r.rest));
            return ok();
        });
        s.on("app.info_publish_able", r -> {
            JsonObject u = user(r);
            JsonObject c = new JsonObject();
            if (u == null || !INFORMANTS.contains(uid(u))) {
                c.addProperty("msg", "请先申请成为情报员");
                JsonObject o = fail(1050, "请先申请成为情报员");
                o.add("content", c);
                return o;
            }
            c.addProperty("msg", "");
            return ok(c);
        });
        s.on("app.info_league_choose", r -> {
            JsonArray out = new JsonArray();
            Set<Integer> seen = ConcurrentHashMap.newKeySet();
            for (JsonElement e : d.list("matches." + (r.p("sport").equals("2") || r.p("sport").equals("basket") ? "basket" : "soccer"))) {
                JsonObject m = e.getAsJsonObject();
                if (seen.add(m.get("leagueID").getAsInt())) {
                    JsonObject l = new JsonObject();
                    String name = m.has("leagueName") ? m.get("leagueName").getAsString() : m.get("leagueNameZhs").getAsString();
                    l.addProperty("leagueID", m.get("leagueID").getAsInt());
                    l.addProperty("leagueName", name);
                    l.addProperty("leagueNameZhs", name);
                    out.add(l);
                }
            }
            JsonObject c = new JsonObject();
            c.add("list", out);
            return ok(c);
        });
        s.on("app.info_match_choose", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : d.list("matches." + (r.p("sport").equals("2") || r.p("sport").equals("basket") ? "basket" : "soccer"))) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("matchStatus").getAsInt() == 0 && (r.p("leagueID").isEmpty() || m.get("leagueID").getAsString().equals(r.p("leagueID")))) {
                    out.add(matchOf(d, m.get("matchID").getAsInt()));
                }
            }
            JsonObject c = new JsonObject();
            c.add("list", out);
            return ok(c);
        });
        s.on("app.info_match_bet_options", r -> {
            JsonObject m = matchOf(d, r.i("matchId", 0));
            if (m == null) {
                return fail(404, "比赛不存在");
            }
            JsonObject c = new JsonObject();
            c.add("match", m);
            c.addProperty("msg", "");
            // the send screen shows the bet table of this play type: 竞彩足球 for football, 竞彩篮球 for basketball
            c.addProperty("play_type", "basket".equals(r.p("sport")) || "2".equals(r.p("sport")) ? "jclq" : "jczq");
            return ok(c);
        });
        s.on("app.token_get", r -> {
            JsonObject c = new JsonObject();
            c.addProperty("request_id", UUID.randomUUID().toString());
            c.addProperty("msg", "");
            c.addProperty("expire", System.currentTimeMillis() / 1000 + 3600);
            c.addProperty("access_key", "local-key");
            c.addProperty("access_secret", "local-secret");
            c.addProperty("token", UUID.randomUUID().toString());
            return ok(c);
        });
        s.on("app.info_publish", r -> {
            seed(d);
            JsonObject u = user(r);
            if (u == null || !INFORMANTS.contains(uid(u))) {
                return fail(1050, "请先申请成为情报员");
            }
            if (r.p("title").trim().isEmpty() || r.p("content").trim().isEmpty() || matchOf(d, r.i("matchId", 0)) == null) {
                return fail(1051, "请填写完整");
            }
            JsonObject p = new JsonObject();
            p.addProperty("id", NEXT.getAndIncrement());
            p.addProperty("user_id", uid(u));
            p.addProperty("match_id", r.i("matchId", 0));
            // the app sends matchType soccer/basket and infoType free/pay; posts keep them as 0/1 (football 0) and 0/1
            p.addProperty("match_type", "basket".equals(r.p("matchType")) ? 1 : 0);
            p.addProperty("info_type", "pay".equals(r.p("infoType")) ? 1 : 0);
            p.addProperty("amount", r.i("amount", 0));
            p.addProperty("title", r.p("title"));
            p.addProperty("content", r.p("content"));
            p.addProperty("lose_refund", "true".equals(r.p("loseRefund")));
            p.addProperty("create_date", System.currentTimeMillis());
            p.addProperty("modify_date", System.currentTimeMillis());
            JsonArray imgs = new JsonArray();
            for (int i = 0; r.params.containsKey("imgDto[" + i + "].large"); i++) {
                JsonObject img = new JsonObject();
                img.addProperty("large", r.p("imgDto[" + i + "].large"));
                img.addProperty("thumb", r.p("imgDto[" + i + "].thumb"));
                img.addProperty("width", r.i("imgDto[" + i + "].width", 0));
                img.addProperty("height", r.i("imgDto[" + i + "].height", 0));
                imgs.add(img);
            }
            p.add("img_list", imgs);
            POSTS.add(p);
            JsonObject c = new JsonObject();
            c.addProperty("msg", "发布成功");
            return ok(c);
        });
        s.on("app.info_tipoff_types", r -> {
            JsonObject c = new JsonObject();
            c.addProperty("msg", "");
            c.add("types", d.list("info_tipoff_types"));
            return ok(c);
        });
        s.on("app.info_tipoff", r -> {
            JsonObject t = new JsonObject();
            t.addProperty("info", r.p("infoId"));
            t.addProperty("type", r.p("type"));
            t.addProperty("content", r.p("content"));
            t.addProperty("files", r.files.size());
            Me.REPORTS.add(t);
            JsonObject c = new JsonObject();
            c.addProperty("msg", "举报成功");
            return ok(c);
        });
    }
}
