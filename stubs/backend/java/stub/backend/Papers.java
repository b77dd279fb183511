/*
 * Part of the backend stand-in (see BackendServer): newspapers and magazines (issues with a small PDF each,
 * bought with T coins or open to members and year-card holders), the reading shelf, picture-and-text mode,
 * year cards and e-books (chapters bought with T coins).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static stub.backend.Accounts.user;
import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;
import static stub.backend.Money.owns;

final class Papers {
    /** uid -> issue ids on the shelf */
    static final Map<Integer, Set<String>> SHELF = new ConcurrentHashMap<>();
    /** the password each issue's PDF is kept under (sent DES-encrypted, as the app expects) */
    static final String PDF_PASS = "titan-local";
    /** uid -> paper type id -> year card end (ms) */
    static final Map<Integer, Map<String, Long>> YEAR_CARDS = new ConcurrentHashMap<>();

    private Papers() {
    }

    static boolean vip(JsonObject u) {
        return u != null && u.has("vip_expire") && u.get("vip_expire").getAsLong() > System.currentTimeMillis();
    }

    static JsonObject issue(Store d, JsonObject u, JsonObject raw) {
        JsonObject o = raw.deepCopy();
        String id = o.get("id").getAsString();
        boolean magazine = o.get("type").getAsInt() == 1;
        boolean member = vip(u);
        long cardEnd = u == null ? 0 : YEAR_CARDS.getOrDefault(u.get("uid").getAsInt(), Map.of()).getOrDefault(o.get("typeId").getAsString(), 0L);
        boolean yearCard = cardEnd > System.currentTimeMillis();
        o.addProperty("is_subscribe", owns(u, "pdf:" + id) || o.get("pay").getAsInt() == 0);
        o.addProperty("is_tb_subscribe", owns(u, "pdf:" + id));
        o.addProperty("is_member", member);
        // a newspaper's issue is open to a member and to a holder of its paper's year card (is_new_member, until newMemberExpire)
        o.addProperty("is_new_member", (member || yearCard) && !magazine);
        o.addProperty("newMemberExpire", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(
                Math.max(cardEnd, member ? u.get("vip_expire").getAsLong() : 0))));
        o.addProperty("is_year_member", yearCard);
        o.addProperty("pdfurl", d.self + "static/pdf/" + id + ".pdf");
        o.addProperty("enpdfurl", d.self + "static/pdf/" + id + ".pdf");
        o.addProperty("size", pdf(o.get("title").getAsString()).length);
        o.addProperty("enpdfsize", pdf(o.get("title").getAsString()).length);
        // the PDF's password goes only to a reader the issue is open to
        boolean open = o.get("is_subscribe").getAsBoolean() || yearCard || (!magazine && member);
        o.addProperty("user_pass", open ? Accounts.encrypt(PDF_PASS) : "");
        return o;
    }

    static JsonObject find(Store d, String id) {
        return Money.byId(d.list("issues"), "id", id);
    }

    /** A one-page PDF whose page shows the title. */
    static byte[] pdf(String title) {
        String text = "BT /F1 18 Tf 40 700 Td (" + title.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] at = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            at[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int a : at) {
            sb.append(String.format("%010d 00000 n \n", a));
        }
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static JsonArray issues(Store d, JsonObject u, String typeId, int type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : d.list("issues")) {
            JsonObject i = e.getAsJsonObject();
            if ((typeId.isEmpty() || i.get("typeId").getAsString().equals(typeId)) && (type < 0 || i.get("type").getAsInt() == type)) {
                out.add(issue(d, u, i));
            }
        }
        return out;
    }

    static void register(BackendServer s) {
        Store d = s.store;
        s.on("static.pdf", r -> {
            JsonObject i = find(d, r.rest.replace(".pdf", ""));
            return i == null ? fail(404, "no such issue") : BackendServer.Res.bytes("application/pdf", pdf(i.get("title").getAsString()));
        });
        s.on("res.newspaper_carousel", r -> {
            JsonObject o = new JsonObject();
            o.add("datas", d.list("newspaper_carousel"));
            return o;
        });
        BackendServer.Handler recent = r -> {
            JsonObject c = new JsonObject();
            c.add("list", issues(d, user(r), "", -1));
            return ok(c);
        };
        s.on("app.pdf_recent", recent);
        s.on("app.pdf_top3List", r -> {
            JsonArray groups = new JsonArray();
            for (JsonElement t : d.list("paper_types")) {
                JsonObject g = new JsonObject();
                g.addProperty("type_id", t.getAsJsonObject().get("id").getAsInt());
                g.addProperty("type_name", t.getAsJsonObject().get("name").getAsString());
                JsonArray papers = issues(d, user(r), t.getAsJsonObject().get("id").getAsString(), -1);
                g.add("newspapers", News.page(papers, 1, 3));
                groups.add(g);
            }
            JsonObject c = new JsonObject();
            c.add("list", groups);
            c.add("books", d.list("books"));
            return ok(c);
        });
        s.on("app.pdf_all", r -> {
            JsonObject c = new JsonObject();
            c.add("newsdatas", News.page(issues(d, user(r), r.p("typeId"), -1), News.pageNumber(r), 20));
            return ok(c);
        });
        s.on("app.news_paper_type_list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement t : d.list("paper_types")) {
                if (r.p("type").isEmpty() || t.getAsJsonObject().get("type").getAsString().equals(r.p("type"))) {
                    out.add(t);
                }
            }
            return ok(out);
        });
        s.on("app.pdf_one", r -> {
            String id = r.p("newspaperId").isEmpty() ? r.p("pdfId") : r.p("newspaperId");
            JsonObject i = find(d, id);
            return i == null ? fail(404, "该期不存在") : ok(issue(d, user(r), i));
        });
        s.on("app.pdf_pdf_pass", r -> {
            JsonObject u = user(r);
            JsonObject i = find(d, r.p("newsPaperId"));
            if (i == null) {
                return fail(404, "该期不存在");
            }
            JsonObject is = issue(d, u, i);
            if (is.get("user_pass").getAsString().isEmpty()) {
                return fail(1040, "请先订阅");
            }
            JsonObject c = new JsonObject();
            c.addProperty("user_pass", is.get("user_pass").getAsString());
            return ok(c);
        });
        s.on("app.pdf_pass_2", r -> {
            // a PDF file on the device without its password: the issue named by paper type and date (the app's
            // file name). The request names no reader, so the password comes only for an issue open to all (free).
            for (JsonElement e : d.list("issues")) {
                JsonObject i = e.getAsJsonObject();
                if (i.get("newspapertype").getAsString().equals(r.p("type")) && i.get("updatetime").getAsString().equals(r.p("date"))) {
                    JsonObject c = new JsonObject();
                    c.addProperty("newsPaperId", i.get("id").getAsInt());
                    c.addProperty("enpdfsize", pdf(i.get("title").getAsString()).length);
                    c.addProperty("owner_pass", "");
                    c.addProperty("user_pass", i.get("pay").getAsInt() == 0 ? Accounts.encrypt(PDF_PASS) : "");
                    return ok(c);
                }
            }
            return fail(404, "该期不存在");
        });
        s.on("app.pdf_subscribe", r -> {
            JsonObject i = find(d, r.p("pdfId"));
            if (i == null) {
                return fail(404, "该期不存在");
            }
            JsonObject u = user(r);
            JsonObject refused = Money.spend(u, "tgold", i.get("pay").getAsInt(), "pdf:" + r.p("pdfId"), "订阅" + i.get("title").getAsString());
            if (refused != null) {
                return refused;
            }
            SHELF.computeIfAbsent(u.get("uid").getAsInt(), k -> ConcurrentHashMap.newKeySet()).add(r.p("pdfId"));
            JsonObject o = ok();
            o.addProperty("successMsg", "订阅成功");
            return o;
        });
        s.on("app.pdf_sub", r -> {
            JsonObject u = user(r);
            JsonArray out = new JsonArray();
            for (String id : u == null ? Set.<String>of() : SHELF.getOrDefault(u.get("uid").getAsInt(), Set.of())) {
                JsonObject i = find(d, id);
                // the shelf shows one paper type at a time (its tabs)
                if (i != null && (r.p("typeId").isEmpty() || i.get("typeId").getAsString().equals(r.p("typeId")))) {
                    out.add(issue(d, u, i));
                }
            }
            JsonObject c = new JsonObject();
            c.add("newsdatas", out);
            return ok(c);
        });
        s.on("app.pdf_sub_remove", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            SHELF.getOrDefault(u.get("uid").getAsInt(), ConcurrentHashMap.newKeySet()).remove(r.p("pdfId"));
            JsonObject c = new JsonObject();
            c.addProperty("ismember", vip(u) ? "1" : "0");
            return ok(c);
        });
        s.on("app.has_new_pdf", r -> {
            JsonObject c = new JsonObject();
            c.addProperty("hasNew", false);
            return ok(c);
        });
        s.on("app.cancel_new_pdf", r -> ok());
        s.on("app.yearcard_list", r -> {
            JsonObject u = user(r);
            JsonArray out = new JsonArray();
            for (JsonElement e : d.list("year_cards")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                Long end = u == null ? null : YEAR_CARDS.getOrDefault(u.get("uid").getAsInt(), Map.of()).get(o.get("id").getAsString());
                o.addProperty("is_subscribe", end != null && end > System.currentTimeMillis() ? 1 : 0);
                o.addProperty("end_date", end == null ? 0 : end);
                out.add(o);
            }
            return ok(News.page(out, News.pageNumber(r), Math.max(1, r.i("pageSize", 20))));
        });
        s.on("app.magazine_yearcard_pay", r -> {
            // typeId is the year card's id, which is the paper type it opens
            String type = r.p("typeId");
            JsonObject card = Money.byId(d.list("year_cards"), "id", type);
            if (card == null) {
                return fail(404, "年卡不存在");
            }
            JsonObject u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            int price = card.get("year_price").getAsInt();
            synchronized (u) {
                if (u.get("tgold").getAsInt() < price) {
                    return Money.refuse(Money.SHORT_T);
                }
                u.addProperty("tgold", u.get("tgold").getAsInt() - price);
                Money.bill(u, "tgold", -price, "年卡");
                Map<String, Long> mine = YEAR_CARDS.computeIfAbsent(u.get("uid").getAsInt(), k -> new ConcurrentHashMap<>());
                long from = Math.max(System.currentTimeMillis(), mine.getOrDefault(type, 0L));
                mine.put(type, from + 365L * 86_400_000L);
            }
            JsonObject o = ok();
            o.addProperty("content", "订阅支付成功");
            return o;
        });

        // ---- picture-and-text mode (the Kotlin screens read code 200): an issue's pages (data: issue_pages), their stories ----
        s.on("app.pdf_tags", r -> {
            JsonArray tags = new JsonArray();
            for (JsonElement e : pages(d, r.p("pdfId"), "")) {
                if (!tags.contains(e.getAsJsonObject().get("tag"))) {
                    tags.add(e.getAsJsonObject().get("tag"));
                }
            }
            JsonObject c = new JsonObject();
            c.add("list", tags);
            return ok(c);
        });
        s.on("app.pdf_img_list", r -> {
            // a tag's pages go by lastId (the last page's id), the reader's pager by idx (the first page's order)
            JsonArray all = pages(d, r.p("pdfId"), r.p("tag"));
            int from = r.p("lastId").isEmpty() ? 0 : after(all, r.p("lastId"));
            while (r.p("lastId").isEmpty() && from < all.size() && all.get(from).getAsJsonObject().get("orders").getAsInt() < r.i("idx", 1)) {
                from++;
            }
            int to = Math.min(all.size(), from + Math.max(1, r.i("limit", 10)));
            JsonArray list = new JsonArray();
            for (int i = from; i < to; i++) {
                JsonObject pg = all.get(i).getAsJsonObject().deepCopy();
                pg.addProperty("thumb", pg.get("img").getAsString());
                pg.addProperty("news_count", pg.remove("stories").getAsJsonArray().size());
                list.add(pg);
            }
            JsonObject c = new JsonObject();
            c.add("list", list);
            c.addProperty("has_more", to < all.size());
            c.addProperty("has_pre", from > 0);
            c.addProperty("nextLastId", list.isEmpty() ? 0 : list.get(list.size() - 1).getAsJsonObject().get("id").getAsInt());
            c.addProperty("total_page", pages(d, r.p("pdfId"), "").size());
            return ok(c);
        });
        s.on("app.pdf_news_list", r -> {
            JsonArray stories = new JsonArray();
            for (JsonElement e : d.list("issue_pages")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.p("imgId"))) {
                    stories = e.getAsJsonObject().getAsJsonArray("stories");
                }
            }
            int from = r.p("lastId").isEmpty() ? 0 : after(stories, r.p("lastId"));
            int to = Math.min(stories.size(), from + Math.max(1, r.i("limit", 10)));
            JsonArray list = new JsonArray();
            for (int i = from; i < to; i++) {
                JsonObject n = new JsonObject();
                for (String k : new String[]{"id", "title", "summary"}) {
                    n.add(k, stories.get(i).getAsJsonObject().get(k));
                }
                list.add(n);
            }
            JsonObject c = new JsonObject();
            c.add("list", list);
            c.addProperty("has_more", to < stories.size());
            c.addProperty("nextLastId", list.isEmpty() ? 0 : list.get(list.size() - 1).getAsJsonObject().get("id").getAsInt());
            return ok(c);
        });
        s.on("app.pdf_news_one", r -> {
            for (JsonElement e : d.list("issue_pages")) {
                for (JsonElement n : e.getAsJsonObject().getAsJsonArray("stories")) {
                    if (n.getAsJsonObject().get("id").getAsString().equals(r.p("newsId"))) {
                        JsonObject c = new JsonObject();
                        c.add("one", n);
                        return ok(c);
                    }
                }
            }
            return fail(404, "文章不存在");
        });

        // ---- e-books (the first section of each book is free to try; the rest are bought with the book) ----
        s.on("app.book_list", r -> {
            JsonObject u = user(r);
            JsonArray out = new JsonArray();
            for (JsonElement e : d.list("books")) {
                out.add(book(e.getAsJsonObject(), u));
            }
            JsonObject c = new JsonObject();
            c.add("list", News.page(out, News.pageNumber(r), Math.max(1, r.i("pageSize", 20))));
            return ok(c);
        });
        s.on("app.book_one", r -> {
            JsonObject b = Money.byId(d.list("books"), "id", r.p("bookId"));
            if (b == null) {
                return fail(404, "书不存在");
            }
            JsonObject c = new JsonObject();
            c.add("book", book(b, user(r)));
            return ok(c);
        });
        s.on("app.book_chapters", r -> {
            JsonObject u = user(r);
            boolean paid = owns(u, "book:" + r.p("bookId"));
            JsonArray out = new JsonArray();
            for (JsonElement e : d.list("book_chapters")) {
                JsonObject ch = e.getAsJsonObject();
                JsonObject head = new JsonObject();
                head.addProperty("chapter_id", ch.get("chapter_id").getAsInt());
                head.addProperty("section_id", 0);
                head.addProperty("chapter_name", ch.get("chapter_name").getAsString());
                head.addProperty("title", ch.get("chapter_name").getAsString());
                head.addProperty("is_chapter", true);
                head.addProperty("chapter_lock", false);
                head.addProperty("section_lock", false);
                out.add(head);
                for (JsonElement se : ch.getAsJsonArray("sections")) {
                    JsonObject row = head.deepCopy();
                    int sid = se.getAsJsonObject().get("section_id").getAsInt();
                    row.addProperty("section_id", sid);
                    row.addProperty("title", se.getAsJsonObject().get("title").getAsString());
                    row.addProperty("is_chapter", false);
                    row.addProperty("section_lock", !paid && sid > 1);
                    out.add(row);
                }
            }
            JsonObject c = new JsonObject();
            c.add("list", out);
            return ok(c);
        });
        s.on("app.book_section", r -> {
            JsonObject b = Money.byId(d.list("books"), "id", r.p("bookId"));
            if (b == null) {
                return fail(404, "书不存在");
            }
            JsonObject u = user(r);
            boolean paid = owns(u, "book:" + r.p("bookId"));
            int chapter = Math.max(1, r.i("chapterId", 1));
            int section = Math.max(1, r.i("sectionId", 1));
            JsonArray sections = new JsonArray();
            for (JsonElement e : d.list("book_chapters")) {
                for (JsonElement se : e.getAsJsonObject().getAsJsonArray("sections")) {
                    JsonObject x = new JsonObject();
                    x.addProperty("chapter_id", e.getAsJsonObject().get("chapter_id").getAsInt());
                    x.addProperty("section_id", se.getAsJsonObject().get("section_id").getAsInt());
                    x.addProperty("title", se.getAsJsonObject().get("title").getAsString());
                    sections.add(x);
                }
            }
            int at = -1;
            for (int i = 0; i < sections.size(); i++) {
                JsonObject x = sections.get(i).getAsJsonObject();
                if (x.get("chapter_id").getAsInt() == chapter && x.get("section_id").getAsInt() == section) {
                    at = i;
                }
            }
            if (at < 0) {
                return fail(404, "章节不存在");
            }
            boolean open = paid || at == 0;
            JsonObject c = new JsonObject();
            c.addProperty("paid", paid);
            c.add("section", section(b, sections.get(at).getAsJsonObject(), open));
            c.add("nextSection", at + 1 < sections.size() ? section(b, sections.get(at + 1).getAsJsonObject(), paid) : null);
            c.add("preSection", at > 0 ? section(b, sections.get(at - 1).getAsJsonObject(), paid || at - 1 == 0) : null);
            return ok(c);
        });
        s.on("app.book_pay", r -> {
            JsonObject b = Money.byId(d.list("books"), "id", r.p("bookId"));
            if (b == null) {
                return fail(404, "书不存在");
            }
            JsonObject refused = Money.spend(user(r), "tgold", b.get("amount").getAsInt(), "book:" + r.p("bookId"), "购买图书");
            if (refused != null) {
                if (!Money.SHORT_T.equals(refused.get("errMsg").getAsString())) {
                    return refused;
                }
                JsonObject o = Money.refuse("T币不足");
                JsonObject c = new JsonObject();
                c.addProperty("msg", "T币不足");
                o.add("content", c);
                return o;
            }
            JsonObject c = new JsonObject();
            c.addProperty("msg", "购买成功");
            return ok(c);
        });
    }

    /** The index after the entry with that id (the list's end when none has it). */
    static int after(JsonArray list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                return i + 1;
            }
        }
        return list.size();
    }

    /** An issue's picture-and-text pages in page order, those of one tag when a tag is given. */
    static JsonArray pages(Store d, String issueId, String tag) {
        JsonArray out = new JsonArray();
        for (JsonElement e : d.list("issue_pages")) {
            JsonObject pg = e.getAsJsonObject();
            if (pg.get("issue").getAsString().equals(issueId) && (tag.isEmpty() || pg.get("tag").getAsString().equals(tag))) {
                out.add(pg);
            }
        }
        return out;
    }

    static JsonObject book(JsonObject b, JsonObject u) {
        JsonObject o = b.deepCopy();
        o.addProperty("paid", owns(u, "book:" + b.get("id").getAsString()) ? 1 : 0);
        return o;
    }

    static JsonObject section(JsonObject b, JsonObject x, boolean open) {
        JsonObject sec = x.deepCopy();
        sec.addProperty("book_id", b.get("id").getAsInt());
        // a locked section comes without its text (the reader then offers the book for sale)
        if (open) {
            sec.addProperty("content", x.get("title").getAsString() + " of " + b.get("book_name").getAsString() + ": the text of this section.");
        }
        return sec;
    }
}
