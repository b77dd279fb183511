/*
 * Part of the backend stand-in (see BackendServer): the "me" page — counts, daily tasks that earn gold,
 * sign-in, notices, feedback, reports, version check and the agreements.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static stub.backend.Accounts.user;
import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.log;
import static stub.backend.BackendServer.ok;

final class Me {
    /** uid -> "jobid@day" -> times done that day */
    static final Map<Integer, Map<String, Integer>> DONE = new ConcurrentHashMap<>();
    static final List<JsonObject> FEEDBACK = new CopyOnWriteArrayList<>();
    static final List<JsonObject> REPORTS = new CopyOnWriteArrayList<>();
    /** the newest package a test published (test.release), or null: then every version is the newest */
    static volatile JsonObject RELEASE;
    /** level gifts drawn: "uid:g<level>" */
    static final java.util.Set<String> GIFTS_DRAWN = ConcurrentHashMap.newKeySet();

    private Me() {
    }

    static JsonObject job(Store d, String id) {
        for (JsonElement j : d.list("jobs")) {
            if (j.getAsJsonObject().get("id").getAsString().equals(id)) {
                return j.getAsJsonObject();
            }
        }
        return null;
    }

    static void register(BackendServer s) {
        Store d = s.store;
        BackendServer.Handler counts = r -> {
            JsonObject u = user(r);
            int uid = u == null ? 0 : u.get("uid").getAsInt();
            JsonObject c = new JsonObject();
            c.addProperty("subscribeCount", News.SUBSCRIBED.getOrDefault(uid, java.util.Set.of()).size());
            c.addProperty("followTopicCount", 0);
            c.addProperty("commentCount", News.COMMENTS.stream().filter(x -> x.get("userid").getAsInt() == uid).count());
            c.addProperty("favoriteCount", News.FAVOURITES.getOrDefault(uid, java.util.Set.of()).size());
            c.addProperty("newInfoCount", 0);
            JsonObject hasNew = new JsonObject();
            for (String k : new String[]{"Subscribe", "Notice", "TopicReply", "Reply", "TopicLike", "Like", "Info"}) {
                hasNew.addProperty(k, false);
            }
            c.add("hasNew", hasNew);
            return ok(c);
        };
        s.on("app.my_info", counts);
        s.on("app.new_cancel", counts);
        s.on("app.signin_status", r -> {
            JsonObject u = user(r);
            JsonObject c = new JsonObject();
            String today = "1@" + LocalDate.now();
            c.addProperty("returncode", u != null && DONE.getOrDefault(u.get("uid").getAsInt(), Map.of()).containsKey(today) ? 1 : 0);
            return ok(c);
        });
        s.on("app.job_userlist_v2", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            int uid = u.get("uid").getAsInt();
            JsonArray jobs = new JsonArray();
            for (JsonElement j : d.list("jobs")) {
                JsonObject o = j.getAsJsonObject().deepCopy();
                int done = DONE.getOrDefault(uid, Map.of()).getOrDefault(o.get("id").getAsString() + "@" + LocalDate.now(), 0);
                // how many times it was done today, as the task list shows it (finished/jobcount)
                o.addProperty("finished", Math.min(done, o.get("jobcount").getAsInt()));
                jobs.add(o);
            }
            JsonObject point = new JsonObject();
            int gold = u.get("gold").getAsInt();
            point.addProperty("grade", 1 + gold / 100);
            point.addProperty("userpoint", gold);
            point.addProperty("pointmin", (gold / 100) * 100);
            point.addProperty("pointmax", (gold / 100 + 1) * 100);
            point.addProperty("distances", (gold / 100 + 1) * 100 - gold);
            point.addProperty("gold", gold);
            point.addProperty("tgold", u.get("tgold").getAsInt());
            JsonObject c = new JsonObject();
            c.addProperty("desc", "");
            boolean vip = u.has("vip_expire") && u.get("vip_expire").getAsLong() > System.currentTimeMillis();
            c.addProperty("is_vip", vip ? 1 : 0);
            c.addProperty("is_new_vip", vip ? 1 : 0);
            c.addProperty("vip_id", vip ? u.get("vip_id").getAsInt() : 0);
            c.addProperty("new_vip_id", vip ? u.get("vip_id").getAsInt() : 0);
            c.addProperty("vip_expire", vip ? u.get("vip_expire").getAsLong() : 0);
            c.addProperty("new_vip_expire", vip ? u.get("vip_expire").getAsLong() : 0);
            c.addProperty("vip_code", "");
            c.addProperty("vip_day_points", 0);
            c.add("jobs", jobs);
            c.add("point", point);
            return ok(c);
        });
        s.on("app.job_add", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            JsonObject j = job(d, r.p("jobid"));
            if (j == null) {
                return fail(1020, "任务不存在");
            }
            Map<String, Integer> done = DONE.computeIfAbsent(u.get("uid").getAsInt(), k -> new ConcurrentHashMap<>());
            String key = r.p("jobid") + "@" + LocalDate.now();
            int n = done.getOrDefault(key, 0);
            int max = j.get("jobcount").getAsInt();
            int points = 0;
            if (n < max) {
                done.put(key, n + 1);
                points = j.get("jobpoints").getAsInt();
                u.addProperty("gold", u.get("gold").getAsInt() + points);
            }
            JsonObject c = new JsonObject();
            c.addProperty("gold", points);
            c.addProperty("points", points);
            c.addProperty("todayCount", Math.min(n + 1, max));
            c.addProperty("todayTotalCount", max);
            c.addProperty("jobname", j.get("jobname").getAsString());
            c.addProperty("content", points > 0 ? j.get("jobname").getAsString() + " +" + points : "今日已完成");
            return ok(c);
        });
        s.on("app.comment_user_count", r -> {
            // path A passes the enveloped answer whole; the app reads the count from its content
            JsonObject u = user(r);
            int uid = u == null ? 0 : u.get("uid").getAsInt();
            JsonObject n = new JsonObject();
            n.addProperty("commentcount", News.COMMENTS.stream().filter(x -> x.get("userid").getAsInt() == uid).count());
            JsonArray a = new JsonArray();
            a.add(n);
            return ok(a);
        });
        // the app's path A passes on only enveloped answers, whole, to its parser (which reads the notices from
        // content); pagenum counts from 0, ten a page
        s.on("app.notice_list", r -> ok(News.page(d.list("notices"), r.i("pagenum", 0) + 1, 10)));
        // level gifts: one package per level (pid "g<level>", 10 gold a level); status 0 drawn, 1 may be drawn, 2 level not reached
        s.on("app.notice_gift_list", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            int grade = 1 + u.get("gold").getAsInt() / 100;
            JsonArray datas = new JsonArray();
            for (int g = 1; g <= 5; g++) {
                JsonObject o = new JsonObject();
                o.addProperty("grade", "LV" + g);
                o.addProperty("package_id", "g" + g);
                o.addProperty("content", "LV" + g + "礼包：" + g * 10 + "金币");
                o.addProperty("status", GIFTS_DRAWN.contains(u.get("uid").getAsInt() + ":g" + g) ? 0 : g <= grade ? 1 : 2);
                datas.add(o);
            }
            JsonObject c = new JsonObject();
            c.add("datas", datas);
            return ok(c);
        });
        s.on("app.notice_gift_find", r -> {
            // a bare array, as the app reads it
            JsonArray a = new JsonArray();
            JsonObject o = new JsonObject();
            int g = Integer.parseInt(("0" + r.p("pid")).replaceAll("\\D", ""));
            o.addProperty("package_name", g * 10 + "金币");
            a.add(o);
            return a;
        });
        s.on("app.notice_gift_draw", r -> {
            JsonObject u = user(r);
            int g = Integer.parseInt(("0" + r.p("pid")).replaceAll("\\D", ""));
            if (u == null || g < 1 || g > 1 + u.get("gold").getAsInt() / 100) {
                return fail(1022, "未达到该等级");
            }
            if (!GIFTS_DRAWN.add(u.get("uid").getAsInt() + ":g" + g)) {
                return fail(1023, "礼包已领取");
            }
            u.addProperty("gold", u.get("gold").getAsInt() + g * 10);
            return ok();
        });
        s.on("app.feedback_save", r -> {
            if (r.p("content").trim().isEmpty()) {
                return fail(1021, "内容不能为空");
            }
            JsonObject f = new JsonObject();
            f.addProperty("user", Accounts.plain(r.p("userid")));
            f.addProperty("content", r.p("content"));
            f.addProperty("contact", r.p("contact"));
            FEEDBACK.add(f);
            log("feedback: " + f);
            return ok();
        });
        s.on("www.tipoffs", r -> {
            JsonObject o = new JsonObject();
            o.add("tipoffs", d.list("tipoffs"));
            return o;
        });
        s.on("app.tipoffs_add", r -> {
            JsonObject t = new JsonObject();
            t.addProperty("user", r.p("userid"));
            t.addProperty("comment", r.p("commonid"));
            t.addProperty("type", r.p("tip_type"));
            t.addProperty("content", r.p("content"));
            REPORTS.add(t);
            // ReportActivity shows desc and closes on content.returncode 1
            JsonObject c = new JsonObject();
            c.addProperty("returncode", 1);
            JsonObject o = ok(c);
            o.addProperty("desc", "举报成功");
            return o;
        });
        // a test's own call (the app never calls this): publish a newer package (sn, version, text,
        // type 1 = ordinary, 2 = forced); its file is served under files/; sn 0 withdraws it
        s.on("test.release", r -> {
            JsonObject v = new JsonObject();
            v.addProperty("sn", r.i("sn", 0));
            v.addProperty("version", r.p("version"));
            v.addProperty("text", r.p("text"));
            v.addProperty("type", r.i("type", 1));
            byte[] pkg = ("stand-in package " + r.p("version")).getBytes(java.nio.charset.StandardCharsets.UTF_8);
            String name = "update-" + r.p("version") + ".apk";
            Files.FILES.put(name, pkg);
            v.addProperty("url", s.self + "files/" + name);
            v.addProperty("md5", String.format("%032X", new java.math.BigInteger(1, // as EncryptUtils hexes it
                    java.security.MessageDigest.getInstance("MD5").digest(pkg))));
            RELEASE = v.get("sn").getAsInt() > 0 ? v : null; // sn 0 withdraws it
            return ok(v);
        });
        s.on("pkg.pkg_version_check", r -> {
            JsonObject rel = RELEASE;
            if (rel != null && rel.get("sn").getAsInt() > r.i("pkgSn", 0)) {
                JsonObject c = new JsonObject();
                c.addProperty("retcode", 1);
                c.addProperty("retmsg", "发现新版本 " + rel.get("version").getAsString());
                c.addProperty("upgradeType", rel.get("type").getAsInt());
                c.addProperty("upgradePkgSn", rel.get("sn").getAsInt());
                c.addProperty("upgradePkgVersion", rel.get("version").getAsString());
                c.addProperty("upgradeMd5", rel.get("md5").getAsString());
                c.addProperty("upgradeUrl", rel.get("url").getAsString());
                c.addProperty("upgradeText", rel.get("text").getAsString());
                c.addProperty("upgradeChnlCode", r.p("chnlCode"));
                return ok(c);
            }
            JsonObject c = new JsonObject();
            c.addProperty("retcode", 0);
            c.addProperty("retmsg", "已是最新版本");
            c.addProperty("upgradeType", 0);
            c.addProperty("upgradePkgSn", r.p("pkgSn"));
            c.addProperty("upgradePkgVersion", r.p("pkgVersion"));
            c.addProperty("upgradeMd5", "");
            c.addProperty("upgradeUrl", "");
            c.addProperty("upgradeText", "");
            c.addProperty("upgradeChnlCode", r.p("chnlCode"));
            return ok(c);
        });
        s.on("pkg.pkg_version_progress", r -> ok());
        s.on("app.agreement_check", r -> {
            JsonObject c = new JsonObject();
            if (r.rest.isEmpty()) {
                c.add("agreements", d.list("agreements"));
            } else {
                JsonObject a = new JsonObject();
                JsonObject known = Money.byId(d.list("agreements"), "code", r.rest);
                a.addProperty("code", r.rest);
                a.addProperty("ver", known == null ? 1 : known.get("ver").getAsInt());
                a.addProperty("url", s.self + "other/agreement/" + r.rest);
                c.add("agreement", a);
            }
            return ok(c);
        });
    }
}
