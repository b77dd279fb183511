/*
 * Part of the backend stand-in (see BackendServer): balances, orders and purchases. Gold comes from tasks;
 * T coins only from a paid order. Payment orders (WeChat, Alipay) stay unpaid: only a test's own call on
 * /test/paid/<orderNo> marks one paid (the app never calls it). Purchases in T coins or gold check the
 * balance and refuse when it is short ("T币余额不足"), as the app expects.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static stub.backend.Accounts.plain;
import static stub.backend.Accounts.user;
import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

final class Money {
    static final Map<String, JsonObject> ORDERS = new ConcurrentHashMap<>();
    /** uid -> bill rows; sourceType "tgold" or "gold" */
    static final Map<Integer, List<JsonObject>> BILLS = new ConcurrentHashMap<>();
    /** uid -> what was bought, as "kind:id" */
    static final Map<Integer, Set<String>> BOUGHT = new ConcurrentHashMap<>();
    static final String SHORT_T = "T币余额不足";
    static final String SHORT_GOLD = "金币余额不足";
    /** The one membership kind (typeId 11 is the member's paper type too) */
    static final int MEMBER_TYPE = 11;
    /** exchange order numbers handed out by pay_tGoldToGoldOne, with the uid they belong to */
    static final Map<String, Integer> EXCHANGES = new ConcurrentHashMap<>();
    /** uid -> membership purchases (paid MEMBER orders), newest first, as 开通记录 reads them */
    static final Map<Integer, List<JsonObject>> MEMBER_RECORDS = new ConcurrentHashMap<>();

    private Money() {
    }

    static int uid(JsonObject u) {
        return u.get("uid").getAsInt();
    }

    static boolean owns(JsonObject u, String what) {
        return u != null && BOUGHT.getOrDefault(uid(u), Set.of()).contains(what);
    }

    static void bill(JsonObject u, String kind, int amount, String remark) {
        JsonObject b = new JsonObject();
        List<JsonObject> list = BILLS.computeIfAbsent(uid(u), k -> new CopyOnWriteArrayList<>());
        b.addProperty("id", list.size() + 1);
        // the rows sign the amount by type: 0 income (+), 1 spending (-)
        b.addProperty("amount", Math.abs(amount));
        b.addProperty("type", amount < 0 ? 1 : 0);
        b.addProperty("remark", remark);
        b.addProperty("sourceType", kind);
        b.addProperty("sourceId", "");
        b.addProperty("icon", "");
        b.addProperty("otherIcon", "");
        b.addProperty("userId", uid(u));
        b.addProperty("createTime", System.currentTimeMillis());
        list.add(0, b);
    }

    /** Takes price from a balance ("tgold" or "gold") and records what was bought; null when done, else the refusal. */
    static JsonObject spend(JsonObject u, String balance, int price, String what, String remark) {
        if (u == null) {
            return fail(401, "请先登录");
        }
        synchronized (u) {
            if (owns(u, what)) {
                return null;
            }
            int have = u.get(balance).getAsInt();
            if (have < price) {
                return fail(1030, "tgold".equals(balance) ? SHORT_T : SHORT_GOLD);
            }
            u.addProperty(balance, have - price);
            BOUGHT.computeIfAbsent(uid(u), k -> ConcurrentHashMap.newKeySet()).add(what);
            bill(u, balance, -price, remark);
        }
        return null;
    }

    /** A refusal the screens read on their success path (code 200, type "error"), message in errMsg and content. */
    static JsonObject refuse(String msg) {
        JsonObject o = ok();
        o.addProperty("type", "error");
        o.addProperty("errMsg", msg);
        o.addProperty("desc", msg);
        o.addProperty("content", msg);
        return o;
    }

    static boolean vip(JsonObject u) {
        return u != null && u.has("vip_expire") && u.get("vip_expire").getAsLong() > System.currentTimeMillis();
    }

    static JsonObject byId(JsonArray list, String field, String id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(field).getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** What a paid order gives: T coins for T_COIN, membership for MEMBER. */
    static void fulfil(Store d, JsonObject order) {
        JsonObject u = Accounts.USERS.get(order.get("uid").getAsInt());
        if (u == null) {
            return;
        }
        String type = order.get("type").getAsString();
        String product = order.get("productId").getAsString();
        if ("T_COIN".equals(type)) {
            JsonObject item = byId(d.list("recharge"), "id", product);
            int t = item == null ? order.get("amount").getAsInt() / 100 : item.get("tgold").getAsInt();
            u.addProperty("tgold", u.get("tgold").getAsInt() + t);
            bill(u, "tgold", t, "充值");
        } else if ("MEMBER".equals(type)) {
            JsonObject item = byId(d.list("member_types"), "id", product);
            int days = item == null ? 30 : item.get("expire").getAsInt();
            long from = Math.max(System.currentTimeMillis(), u.has("vip_expire") ? u.get("vip_expire").getAsLong() : 0);
            u.addProperty("vip_expire", from + days * 86_400_000L);
            u.addProperty("vip_id", MEMBER_TYPE);
            List<JsonObject> records = MEMBER_RECORDS.computeIfAbsent(uid(u), k -> new CopyOnWriteArrayList<>());
            JsonObject rec = new JsonObject();
            rec.addProperty("id", records.size() + 1);
            rec.addProperty("userId", uid(u));
            rec.addProperty("memberTypeId", MEMBER_TYPE);
            rec.addProperty("orderId", records.size() + 1);
            rec.addProperty("orderNo", order.get("orderNo").getAsString());
            rec.addProperty("name", item == null ? "会员" : item.get("name").getAsString());
            rec.addProperty("info", days + "天");
            rec.addProperty("amount", String.valueOf(order.get("amount").getAsInt()));
            rec.addProperty("orderDate", System.currentTimeMillis());
            rec.addProperty("createDate", System.currentTimeMillis());
            rec.addProperty("modifyDate", System.currentTimeMillis());
            rec.addProperty("beginDate", from);
            rec.addProperty("endDate", from + days * 86_400_000L);
            records.add(0, rec);
        }
    }

    static void register(BackendServer s) {
        Store d = s.store;
        s.on("app.recharge_list", r -> ok(d.list("recharge")));
        s.on("app.pay_tgoldlist", r -> ok(d.list("exchange")));
        s.on("app.pay2_tgold", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            JsonObject c = new JsonObject();
            c.addProperty("tgold", u.get("tgold").getAsInt());
            c.addProperty("limitTgold", 0);
            c.addProperty("commonTgold", u.get("tgold").getAsInt());
            return ok(c);
        });
        BackendServer.Handler bills = r -> {
            JsonObject u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            String kind = r.key.contains("tgold") ? "tgold" : "gold";
            JsonArray list = new JsonArray();
            for (JsonObject b : BILLS.getOrDefault(uid(u), List.of())) {
                if (b.get("sourceType").getAsString().equals(kind)) {
                    list.add(b);
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("tgold", u.get("tgold").getAsInt());
            c.addProperty("gold", u.get("gold").getAsInt());
            c.add("list", News.page(list, News.pageNumber(r), Math.max(1, r.i("pageSize", 20))));
            return ok(c);
        };
        s.on("app.pay2_tgoldbill", bills);
        s.on("app.pay2_goldbill", bills);

        // ---- orders: created unpaid, and they stay so ----
        BackendServer.Handler order = r -> {
            JsonObject u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            String no = r.p("orderNo");
            JsonObject o = new JsonObject();
            o.addProperty("orderNo", no);
            o.addProperty("uid", uid(u));
            o.addProperty("type", r.p("type"));
            o.addProperty("productId", r.p("productId"));
            o.addProperty("amount", (int) Double.parseDouble(r.p("amount").isEmpty() ? "0" : r.p("amount")));
            o.addProperty("paid", false);
            ORDERS.put(no, o);
            if ("alipay_2_order".equals(r.key)) {
                JsonObject res = ok();
                // The order string holds only out_trade_no, total_amount and subject, with no
                // signature. A real Alipay app-payment order string is a signed request that
                // carries app_id, method, biz_content and sign, and Alipay rejects it without a
                // valid sign.
                res.addProperty("content", "out_trade_no=" + no + "&total_amount=" + o.get("amount").getAsInt() + "&subject=" + r.p("desc"));
                return res;
            }
            JsonObject c = new JsonObject();
            c.addProperty("appid", "wx-local");
            c.addProperty("partnerid", "local");
            c.addProperty("prepayid", "prepay-" + no);
            c.addProperty("package_", "Sign=WXPay");
            c.addProperty("noncestr", Long.toHexString(Accounts.RANDOM.nextLong()));
            c.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            c.addProperty("out_trade_no", no);
            c.addProperty("sign", "");
            return ok(c);
        };
        s.on("pay.alipay_2_order", order);
        s.on("pay.wxpay_2_order", order);
        s.on("pay.wxpay_2_result", r -> {
            JsonObject o = ORDERS.get(r.p("out_trade_no"));
            if (o == null) {
                return fail(1031, "订单不存在");
            }
            JsonObject c = new JsonObject();
            boolean paid = o.get("paid").getAsBoolean();
            c.addProperty("return_code", "SUCCESS");
            c.addProperty("result_code", "SUCCESS");
            c.addProperty("trade_state", paid ? "SUCCESS" : "NOTPAY");
            c.addProperty("total_fee", o.get("amount").getAsInt());
            c.addProperty("out_trade_no", r.p("out_trade_no"));
            return ok(c);
        });
        // a test's own call: mark an order paid (the app never calls this)
        s.on("test.paid", r -> {
            JsonObject o = ORDERS.get(r.rest);
            if (o == null) {
                return fail(1031, "订单不存在");
            }
            if (!o.get("paid").getAsBoolean()) {
                o.addProperty("paid", true);
                fulfil(d, o);
            }
            return ok();
        });
        s.on("test.orders", r -> {
            JsonArray a = new JsonArray();
            ORDERS.values().forEach(a::add);
            return ok(a);
        });

        // ---- T coins to gold ----
        s.on("app.pay_tGoldToGoldOne", r -> {
            // userid = DES(uid--uid): the first step only shows the balances
            String[] p = plain(r.p("userid")).split("--");
            JsonObject u = Accounts.USERS.get(Integer.parseInt(p[0].replaceAll("\\D", "0")));
            if (u == null) {
                return fail(401, "请先登录");
            }
            String no = "EX" + Long.toHexString(Accounts.RANDOM.nextLong() & Long.MAX_VALUE);
            EXCHANGES.put(no, uid(u));
            JsonObject c = new JsonObject();
            c.addProperty("tgold", u.get("tgold").getAsInt());
            c.addProperty("gold", u.get("gold").getAsInt());
            JsonObject o = ok(c);
            o.addProperty("successMsg", no);
            return o;
        });
        s.on("app.pay_tGoldToGoldTwo", r -> {
            // content = DES(uid--order--product); the order must be one step one gave this user
            String[] p = plain(r.p("content")).split("--");
            JsonObject u = p.length < 3 ? null : Accounts.USERS.get(Integer.parseInt(p[0].replaceAll("\\D", "0")));
            JsonObject item = p.length < 3 ? null : byId(d.list("exchange"), "id", p[2]);
            if (u == null || item == null || !Integer.valueOf(uid(u)).equals(EXCHANGES.remove(p[1]))) {
                return fail(1032, "兑换失败");
            }
            int price = item.get("tgold").getAsInt();
            synchronized (u) {
                if (u.get("tgold").getAsInt() < price) {
                    return fail(1030, SHORT_T);
                }
                u.addProperty("tgold", u.get("tgold").getAsInt() - price);
                u.addProperty("gold", u.get("gold").getAsInt() + item.get("gold").getAsInt());
                bill(u, "tgold", -price, "兑换金币");
                bill(u, "gold", item.get("gold").getAsInt(), "泰坦币兑换");
            }
            return ok();
        });

        // ---- VIP ----
        s.on("app.member_recharge_type_list", r -> {
            JsonObject u = user(r);
            JsonObject c = new JsonObject();
            c.addProperty("is_new_vip", vip(u) ? 1 : 0);
            c.addProperty("new_vip_expire", vip(u) ? new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(u.get("vip_expire").getAsLong())) : "");
            c.add("list", d.list("member_types"));
            JsonObject mt = new JsonObject();
            mt.addProperty("id", MEMBER_TYPE);
            mt.add("benefits", d.list("member_benefits"));
            c.add("memberType", mt);
            return ok(c);
        });
        // 开通记录: purchases, and the membership periods not yet over ({"content":[...]})
        s.on("app.member_recharge_record_list", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            JsonArray a = new JsonArray();
            MEMBER_RECORDS.getOrDefault(uid(u), List.of()).forEach(a::add);
            return ok(a);
        });
        s.on("app.member_expire_list", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            JsonArray a = new JsonArray();
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
            long now = System.currentTimeMillis();
            for (JsonObject rec : MEMBER_RECORDS.getOrDefault(uid(u), List.of())) {
                long begin = rec.get("beginDate").getAsLong(), end = rec.get("endDate").getAsLong();
                if (end > now) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", rec.get("id").getAsInt());
                    o.addProperty("userId", uid(u));
                    o.addProperty("memberTypeId", MEMBER_TYPE);
                    o.addProperty("info", day.format(new java.util.Date(begin)) + "至" + day.format(new java.util.Date(end)));
                    o.addProperty("inuse", begin <= now);
                    o.addProperty("totalDays", (int) ((end - begin) / 86_400_000L));
                    o.addProperty("beginDate", begin);
                    o.addProperty("endDate", end);
                    o.addProperty("createDate", rec.get("createDate").getAsLong());
                    o.addProperty("modifyDate", rec.get("modifyDate").getAsLong());
                    a.add(o);
                }
            }
            return ok(a);
        });
        s.on("app.member_benefit_check", r -> {
            boolean vip = vip(user(r));
            JsonObject c = new JsonObject();
            c.addProperty("is_member", vip);
            c.addProperty("isMember", vip);
            c.addProperty("code", r.p("code"));
            return ok(c);
        });

        // ---- coupons (bought with gold) ----
        s.on("app.coupon_list", r -> {
            JsonObject c = new JsonObject();
            JsonObject u = user(r);
            c.addProperty("gold", u == null ? 0 : u.get("gold").getAsInt());
            JsonArray list = new JsonArray();
            for (JsonElement e : d.list("coupons")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("gold", o.get("price").getAsInt());
                list.add(o);
            }
            c.add("list", News.page(list, News.pageNumber(r), Math.max(1, r.i("pageSize", 20))));
            return ok(c);
        });
        s.on("app.coupon_my_list", r -> {
            JsonObject u = user(r);
            JsonArray list = new JsonArray();
            for (JsonElement e : d.list("coupons")) {
                JsonObject cp = e.getAsJsonObject();
                if (owns(u, "coupon:" + cp.get("id").getAsString()) && ("UNUSE".equals(r.p("status")) || r.p("status").isEmpty())) {
                    JsonObject o = cp.deepCopy();
                    o.addProperty("coupon_id", cp.get("id").getAsInt());
                    o.addProperty("status", 0);
                    o.addProperty("nick_name", u.get("nickname").getAsString());
                    o.addProperty("create_date", System.currentTimeMillis());
                    list.add(o);
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("gold", u == null ? 0 : u.get("gold").getAsInt());
            c.addProperty("count", list.size());
            c.add("list", News.page(list, News.pageNumber(r), Math.max(1, r.i("pageSize", 20))));
            return ok(c);
        });
        BackendServer.Handler couponOne = r -> {
            JsonObject cp = byId(d.list("coupons"), "id", r.p("couponId"));
            if (cp == null) {
                return fail(404, "优惠券不存在");
            }
            JsonObject u = user(r);
            JsonObject one = cp.deepCopy();
            one.addProperty("gold", cp.get("price").getAsInt());
            one.addProperty("nickname", u == null ? "" : u.get("nickname").getAsString());
            one.addProperty("status", owns(u, "coupon:" + r.p("couponId")) ? 0 : 1);
            JsonObject c = new JsonObject();
            c.add("one", one);
            return ok(c);
        };
        s.on("app.coupon_one", couponOne);
        s.on("app.coupon", couponOne);
        s.on("app.coupon_buy", r -> {
            JsonObject cp = byId(d.list("coupons"), "id", r.p("couponId"));
            if (cp == null) {
                return fail(404, "优惠券不存在");
            }
            JsonObject refused = spend(user(r), "gold", cp.get("price").getAsInt(), "coupon:" + r.p("couponId"), "兑换优惠券");
            if (refused != null) {
                return SHORT_GOLD.equals(refused.get("errMsg").getAsString()) ? refuse("金币不足") : refused;
            }
            JsonObject o = ok();
            o.addProperty("content", "兑换成功");
            return o;
        });

        // ---- star cards (gold; members pay the member price) ----
        s.on("app.star_card_suit", r -> {
            JsonObject u = user(r);
            JsonArray suits = new JsonArray();
            for (JsonElement e : d.list("star_card_suits")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                int total = 0, have = 0;
                for (JsonElement c : d.list("star_cards")) {
                    if (c.getAsJsonObject().get("suit_id").equals(o.get("suit_id"))) {
                        total++;
                        have += owns(u, "card:" + c.getAsJsonObject().get("card_id").getAsString()) ? 1 : 0;
                    }
                }
                o.addProperty("have", have);
                o.addProperty("total", total);
                suits.add(o);
            }
            return ok(News.page(suits, News.pageNumber(r), 20));
        });
        s.on("app.star_card_suit_detail", r -> {
            JsonObject u = user(r);
            JsonArray cards = new JsonArray();
            for (JsonElement e : d.list("star_cards")) {
                JsonObject card = e.getAsJsonObject().deepCopy();
                if (card.get("suit_id").getAsString().equals(r.p("suit_id"))) {
                    String id = card.get("card_id").getAsString();
                    String img = d.self + "img/card" + id + ".png";
                    for (String k : new String[]{"image_one", "image_one_320", "image_one_640", "image_two", "image_two_320", "image_two_640"}) {
                        card.addProperty(k, img);
                    }
                    card.addProperty("total", owns(u, "card:" + id) ? 1 : 0);
                    card.remove("member_price");
                    card.remove("suit_id");
                    cards.add(card);
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("is_member", vip(u));
            // the card popup reads three tiers (silver, gold, diamond); the one membership here is the first
            JsonArray discount = new JsonArray();
            String[] tiers = {"会员", "金卡会员", "钻石会员"};
            for (int i = 0; i < tiers.length; i++) {
                JsonObject m = new JsonObject();
                m.addProperty("member", MEMBER_TYPE + i);
                m.addProperty("discount", 0.5);
                m.addProperty("member_name", tiers[i]);
                discount.add(m);
            }
            c.add("member_discount", discount);
            c.add("details", News.page(cards, News.pageNumber(r), 20));
            return ok(c);
        });
        s.on("app.star_card_pay", r -> {
            JsonObject card = byId(d.list("star_cards"), "card_id", r.p("card_id"));
            if (card == null) {
                return fail(404, "卡片不存在");
            }
            JsonObject u = user(r);
            int price = card.get(vip(u) ? "member_price" : "price").getAsInt();
            JsonObject refused = spend(u, "gold", price, "card:" + r.p("card_id"), "解锁球星卡");
            if (refused != null) {
                return SHORT_GOLD.equals(refused.get("errMsg").getAsString()) ? refuse("金币不足") : refused;
            }
            JsonObject o = ok();
            o.addProperty("content", "购买成功");
            return o;
        });
    }
}
