/*
 * Part of the backend stand-in (see BackendServer): accounts. Users register with an SMS code (made at
 * random and written to the log), log in with a password or an SMS code and get a token; their profile and
 * balances are kept here. Ids and phone numbers come DES-encrypted with the app's SecurityUtil.
 */
package stub.backend;

import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.log;
import static stub.backend.BackendServer.ok;

final class Accounts {
    static final SecureRandom RANDOM = new SecureRandom();
    static final AtomicInteger NEXT_UID = new AtomicInteger(10001);
    static final Map<String, Integer> BY_PHONE = new ConcurrentHashMap<>();
    static final Map<Integer, JsonObject> USERS = new ConcurrentHashMap<>();
    static final Map<String, String> CODES = new ConcurrentHashMap<>();
    /** QR codes confirmed by a logged-in app: auth_code -> uid */
    static final Map<String, Integer> QR_LOGINS = new ConcurrentHashMap<>();

    private Accounts() {
    }

    /** The app's own DES (com.velvoto.titan.utils.SecurityUtil); a value that isn't encrypted stays as it is. */
    static String plain(String v) {
        if (v == null || v.isEmpty()) {
            return "";
        }
        try {
            Method m = Class.forName("com.velvoto.titan.utils.SecurityUtil").getMethod("decryptByteDES", String.class);
            String s = (String) m.invoke(null, v);
            return s == null || s.isEmpty() ? v : s;
        } catch (Exception e) {
            return v;
        }
    }

    static String encrypt(String v) {
        try {
            Method m = Class.forName("com.velvoto.titan.utils.SecurityUtil").getMethod("encryptByteDES", String.class);
            return (String) m.invoke(null, v);
        } catch (Exception e) {
            return v;
        }
    }

    /** The user a request names, by any of the id parameters the app sends (plain or encrypted). */
    static JsonObject user(BackendServer.Req r) {
        for (String k : new String[]{"userId", "userid", "user_id", "myUserId", "MyUserId", "puserId", "id"}) {
            String v = plain(r.p(k));
            if ("id".equals(k) && v.equals(r.p(k))) {
                continue; // a plain "id" names a news item, not a user
            }
            try {
                JsonObject u = USERS.get(Integer.parseInt(v.trim()));
                if (u != null) {
                    return u;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        // no parameter names the user: the app's common heads do (USER_ID, e.g. on app.editorsall)
        java.util.List<String> head = r.headers == null ? null : r.headers.get("USER_ID");
        if (head != null && !head.isEmpty()) {
            try {
                return USERS.get(Integer.parseInt(head.get(0).trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return null;
    }

    static void sendCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        CODES.put(phone, code);
        log("SMS code for " + phone + ": " + code);
    }

    static boolean checkCode(String phone, String code) {
        return !code.isEmpty() && code.equals(CODES.get(phone));
    }

    static JsonObject create(String phone, String password) {
        int uid = NEXT_UID.getAndIncrement();
        JsonObject u = new JsonObject();
        u.addProperty("uid", uid);
        u.addProperty("phone", phone);
        u.addProperty("password", password);
        u.addProperty("nickname", "user" + phone.substring(Math.max(0, phone.length() - 4)));
        u.addProperty("icon", "");
        u.addProperty("uuid", UUID.randomUUID().toString());
        u.addProperty("gold", 0);
        u.addProperty("tgold", 0);
        JsonObject values = new JsonObject();
        values.addProperty("birthday", "");
        values.addProperty("gender", 0);
        values.addProperty("contact", "");
        values.addProperty("location", "");
        values.addProperty("locationno", "");
        u.add("values", values);
        USERS.put(uid, u);
        BY_PHONE.put(phone, uid);
        return u;
    }

    static JsonObject session(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        u.addProperty("token", token);
        JsonObject c = new JsonObject();
        c.addProperty("returnuid", u.get("uid").getAsInt());
        c.addProperty("uuid", u.get("uuid").getAsString());
        c.addProperty("nickname", u.get("nickname").getAsString());
        c.addProperty("icon", u.get("icon").getAsString());
        c.addProperty("access_token", token);
        c.addProperty("has_literlive", "0");
        c.addProperty("custom_init", 1);
        c.add("values", u.get("values"));
        JsonObject t = new JsonObject();
        t.addProperty("access_token", token);
        c.add("token", t);
        return c;
    }

    static void register(BackendServer s) {
        s.on("app.vcode2", r -> {
            sendCode(plain(r.p("phonenum")));
            return ok(new JsonObject(), "验证码已发送");
        });
        s.on("app.verifycode", r -> {
            String phone = plain(r.p("phonenum"));
            if (BY_PHONE.containsKey(phone)) {
                return fail(1001, "该手机号已注册");
            }
            sendCode(phone);
            return ok(new JsonObject(), "验证码已发送");
        });
        s.on("app.resetpwdvcode", r -> {
            String phone = plain(r.p("phonenum"));
            if (!BY_PHONE.containsKey(phone)) {
                return fail(1002, "该手机号未注册");
            }
            sendCode(phone);
            return ok(new JsonObject(), "验证码已发送");
        });
        BackendServer.Handler verify = r -> checkCode(plain(r.p("phonenum")), r.p("verifycode"))
                ? ok() : fail(1003, "验证码错误");
        s.on("app.codeverify", verify);
        s.on("app.resetpwdverify", verify);
        s.on("app.register", r -> {
            String phone = plain(r.p("phonenum"));
            if (!checkCode(phone, r.p("verifycode"))) {
                return fail(1003, "验证码错误");
            }
            if (BY_PHONE.containsKey(phone)) {
                return fail(1001, "该手机号已注册");
            }
            CODES.remove(phone);
            return ok(session(create(phone, plain(r.p("password")))), "注册成功");
        });
        s.on("app.resetpwd", r -> {
            String phone = plain(r.p("phonenum"));
            Integer uid = BY_PHONE.get(phone);
            if (uid == null || !checkCode(phone, r.p("verifycode"))) {
                return fail(1003, "验证码错误");
            }
            CODES.remove(phone);
            JsonObject u = USERS.get(uid);
            u.addProperty("password", plain(r.p("password")));
            return ok(session(u), "密码修改成功");
        });
        s.on("app.login", r -> {
            Integer uid = BY_PHONE.get(plain(r.p("phonenum")));
            JsonObject u = uid == null ? null : USERS.get(uid);
            if (u == null || !u.get("password").getAsString().equals(plain(r.p("password")))) {
                return fail(1004, "用户名或密码错误");
            }
            JsonObject o = ok(session(u), "登录成功");
            o.addProperty("status", "1");
            return o;
        });
        s.on("app.phonelogin", r -> {
            String phone = plain(r.p("phonenum"));
            if (!checkCode(phone, r.p("verifycode"))) {
                return fail(1003, "验证码错误");
            }
            CODES.remove(phone);
            Integer uid = BY_PHONE.get(phone);
            boolean isNew = uid == null;
            JsonObject u = isNew ? create(phone, "") : USERS.get(uid);
            JsonObject o = ok(session(u), "登录成功");
            o.addProperty("status", isNew ? "0" : "1");
            return o;
        });
        s.on("app.loginurl", r -> {
            // a third-party account (its uid from the sign-in SDK's profile) gets a user of its own
            String social = r.p("uid").isEmpty() ? r.p("openid") : r.p("uid");
            if (social.isEmpty()) {
                return fail(1007, "登录失败");
            }
            String key = "social:" + social;
            Integer uid = BY_PHONE.get(key);
            boolean isNew = uid == null;
            JsonObject u = isNew ? create(key, UUID.randomUUID().toString()) : USERS.get(uid);
            if (isNew && !r.p("nickname").isEmpty()) {
                u.addProperty("nickname", r.p("nickname"));
            }
            JsonObject o = ok(session(u));
            o.addProperty("status", isNew ? "0" : "1");
            return o;
        });
        s.on("os.qr_confirm_login", r -> {
            // secret_code = Base64(Base64('{"userId":..,"auth_code":".."}') + "ttplus")
            String outer = new String(java.util.Base64.getDecoder().decode(r.p("secret_code").trim()), java.nio.charset.StandardCharsets.UTF_8);
            if (!outer.endsWith("ttplus")) {
                return fail(1008, "二维码无效");
            }
            String json = new String(java.util.Base64.getDecoder().decode(outer.substring(0, outer.length() - 6)), java.nio.charset.StandardCharsets.UTF_8);
            JsonObject q = BackendServer.parse(json).getAsJsonObject();
            JsonObject u = USERS.get(q.get("userId").getAsInt());
            if (u == null || q.get("auth_code").getAsString().isEmpty()) {
                return fail(1008, "二维码无效");
            }
            QR_LOGINS.put(q.get("auth_code").getAsString(), u.get("uid").getAsInt());
            log("QR login confirmed: " + q.get("auth_code").getAsString() + " -> " + u.get("uid").getAsInt());
            JsonObject c = new JsonObject();
            c.addProperty("msg", "登录成功");
            return ok(c);
        });
        s.on("app.user_token", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return fail(1005, "用户不存在");
            }
            JsonObject o = ok();
            o.addProperty("content", session(u).get("access_token").getAsString());
            return o;
        });
        s.on("app.updateinfo", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return fail(1005, "用户不存在");
            }
            if (!r.p("nickname").isEmpty()) {
                u.addProperty("nickname", r.p("nickname"));
            }
            return ok(session(u), "修改成功");
        });
        s.on("app.update_user", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return fail(1005, "用户不存在");
            }
            JsonObject v = u.getAsJsonObject("values");
            for (String k : new String[]{"gender", "birthday", "contact", "locationno", "location"}) {
                if (r.params.containsKey(k)) {
                    v.addProperty(k, r.p(k));
                }
            }
            if (!r.params.containsKey("location") && r.params.containsKey("locationno")) {
                // the app sends the area's code; the name it shows is the server's (data file's "areas")
                com.google.gson.JsonElement area = s.store.data.getAsJsonObject("areas").get(r.p("locationno"));
                v.addProperty("location", area == null ? "" : area.getAsString());
            }
            // AccountManageActivity shows the saved fields only on this message
            return ok(session(u), "保存成功");
        });
        s.on("app.upload", r -> {
            JsonObject u = user(r);
            byte[] img = r.files.isEmpty() ? null : r.files.values().iterator().next();
            if (u == null || img == null) {
                return fail(1006, "上传失败");
            }
            String name = "avatar-" + u.get("uid").getAsInt() + "-" + System.nanoTime() + ".jpg";
            Files.FILES.put(name, img);
            u.addProperty("icon", s.self + "files/" + name);
            JsonObject c = new JsonObject();
            c.addProperty("icon", u.get("icon").getAsString());
            return ok(c);
        });
    }
}
