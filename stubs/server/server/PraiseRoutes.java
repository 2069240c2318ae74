package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * stubs/server: the backend replacement's endpoints for praise, appraisals and feedback.
 * State (data/praise.json): praise_comments, praise_work_images, praise_experiences and praise_feedbacks,
 * each entry keyed by the tradesman's phone; uploaded pictures are HomeRoutes' uploads.
 */
final class PraiseRoutes {
    /** 每页条数 */
    static final int PAGE_SIZE = 10;

    static void register(StubServer s) {

        // 评价列表：type "" 全部，"1" 好评，"2" 中评，"3" 差评；is_reply "" 不限，"0" 未回复，"1" 已回复
        s.routes.put("/api/artisan/appraise/query/version/1.0", StubServer.loggedIn((req, account) -> {
            String type = req.field("type");
            String isReply = req.field("is_reply");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : mine(s, "praise_comments", account)) {
                boolean replied = !StubServer.str(c, "reply").isEmpty();
                if ((type.isEmpty() || type.equals(StubServer.str(c, "type")))
                        && (isReply.isEmpty() || isReply.equals(replied ? "1" : "0"))) {
                    found.add(c);
                }
            }
            JsonArray rows = new JsonArray();
            for (JsonObject c : newestFirst(found, page(req), "create_time")) {
                JsonObject row = new JsonObject();
                StubServer.copy(c, row, "id", "orders_sn", "type", "quality", "speed", "attitude", "describe", "create_time");
                float average = (Float.parseFloat(StubServer.str(c, "quality")) + Float.parseFloat(StubServer.str(c, "speed"))
                        + Float.parseFloat(StubServer.str(c, "attitude"))) / 3;
                row.addProperty("average", String.format("%.1f", average));
                if (!StubServer.str(c, "reply").isEmpty()) {
                    row.add("reply", StubServer.obj("describe", StubServer.str(c, "reply")));
                }
                JsonObject orders = new JsonObject();
                orders.addProperty("orders_sn", StubServer.str(c, "orders_sn"));
                orders.addProperty("contact_name", StubServer.str(c, "contact_name"));
                orders.add("service_category", StubServer.obj("category_alias", StubServer.str(c, "category_alias")));
                orders.add("service_type_group", typeGroup(c));
                row.add("orders", orders);
                row.add("from_user", StubServer.obj("avatar", StubServer.str(c, "avatar")));
                rows.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("list", pageOf(rows, found.size(), page(req)));
            return StubServer.ok(data);
        }));

        // 回复评价：每条评价只回复一次
        s.routes.put("/api/artisan/appraise/reply/version/1.0", StubServer.loggedIn((req, account) -> {
            String describe = req.field("describe").trim();
            if (describe.isEmpty()) {
                return StubServer.fail("请输入回复内容");
            }
            for (JsonObject c : mine(s, "praise_comments", account)) {
                if (StubServer.str(c, "orders_sn").equals(req.field("orders_sn"))) {
                    if (!StubServer.str(c, "reply").isEmpty()) {
                        return StubServer.fail("该评价已回复");
                    }
                    c.addProperty("reply", describe);
                    return StubServer.ok(null);
                }
            }
            return StubServer.fail("评价不存在");
        }));

        // 作品集：每个订单的完工图片（种子里的，和订单上传过完工图的）
        s.routes.put("/api/artisan/orders/workImages/version/1.0", StubServer.loggedIn((req, account) -> {
            List<JsonObject> found = mine(s, "praise_work_images", account);
            for (JsonObject o : OrderRoutes.orders(s, account, null)) {
                List<String> ids = new ArrayList<>();
                o.getAsJsonArray("worked_images").forEach(id -> ids.add(id.getAsString()));
                JsonArray urls = uploadedUrls(s, account, ids);
                if (urls.size() > 0) {
                    JsonObject w = new JsonObject();
                    StubServer.copy(o, w, "orders_sn", "create_time");
                    w.addProperty("category_alias", StubServer.str(o.getAsJsonObject("service_category"), "category_alias"));
                    JsonArray types = new JsonArray();
                    o.getAsJsonArray("service_type_group").forEach(t -> types.add(StubServer.str(t.getAsJsonObject(), "type_alias")));
                    w.add("type_alias", types);
                    w.add("images", urls);
                    found.add(w);
                }
            }
            JsonArray rows = new JsonArray();
            for (JsonObject w : newestFirst(found, page(req), "create_time")) {
                JsonObject row = new JsonObject();
                StubServer.copy(w, row, "orders_sn");
                row.add("work_image", images(w.getAsJsonArray("images")));
                row.add("service_category", StubServer.obj("category_alias", StubServer.str(w, "category_alias")));
                row.add("service_type_group", typeGroup(w));
                rows.add(row);
            }
            return StubServer.ok(pageOf(rows, found.size(), page(req)));
        }));

        // 工作心得列表
        s.routes.put("/api/artisan/artisan/experience_list/version/1.0", StubServer.loggedIn((req, account) -> {
            List<JsonObject> found = mine(s, "praise_experiences", account);
            JsonArray rows = new JsonArray();
            for (JsonObject e : newestFirst(found, page(req), "id")) {
                JsonObject row = new JsonObject();
                StubServer.copy(e, row, "id", "desc", "create_time");
                row.add("image", images(e.getAsJsonArray("image")));
                rows.add(row);
            }
            return StubServer.ok(pageOf(rows, found.size(), page(req)));
        }));

        // 发布心得（体验官）：image 是上传图片的 id，逗号分隔
        s.routes.put("/api/artisan/artisan/create_experience/version/1.0", StubServer.loggedIn((req, account) -> {
            if (req.field("desc").trim().isEmpty()) {
                return StubServer.fail("请填写体验内容");
            }
            JsonObject e = new JsonObject();
            e.addProperty("phone", StubServer.str(account, "phone"));
            e.addProperty("id", nextId(s, "praise_experiences"));
            e.addProperty("desc", req.field("desc").trim());
            e.addProperty("mobile", req.field("mobile"));
            e.addProperty("create_time", String.valueOf(StubServer.now()));
            List<String> ids = new ArrayList<>();
            for (String id : req.field("image").split(",")) {
                ids.add(id);
            }
            e.add("image", uploadedUrls(s, account, ids));
            s.data.getAsJsonArray("praise_experiences").add(e);
            return StubServer.ok(null);
        }));

        // 删除心得：只能删自己的
        s.routes.put("/api/artisan/artisan/delete_experience/version/1.0", StubServer.loggedIn((req, account) -> {
            JsonArray all = s.data.getAsJsonArray("praise_experiences");
            for (JsonObject e : mine(s, "praise_experiences", account)) {
                if (StubServer.str(e, "id").equals(req.field("id"))) {
                    all.remove(e);
                    return StubServer.ok(null);
                }
            }
            return StubServer.fail("该心得不存在");
        }));

        // 意见反馈：img_arr[] 是上传图片的 id
        s.routes.put("/api/artisan/system_feedback/version/1.0", StubServer.loggedIn((req, account) -> {
            if (req.field("content").trim().isEmpty()) {
                return StubServer.fail("请填写反馈内容");
            }
            JsonObject f = new JsonObject();
            f.addProperty("phone", StubServer.str(account, "phone"));
            f.addProperty("id", nextId(s, "praise_feedbacks"));
            f.addProperty("contact", req.field("contact"));
            f.addProperty("content", req.field("content").trim());
            f.addProperty("create_time", String.valueOf(StubServer.now()));
            List<String> ids = req.fields.get("img_arr[]");
            f.add("image", uploadedUrls(s, account, ids == null ? new ArrayList<String>() : ids));
            s.data.getAsJsonArray("praise_feedbacks").add(f);
            return StubServer.ok(null);
        }));

        // 反馈记录
        s.routes.put("/api/artisan/feedback_record/version/1.0", StubServer.loggedIn((req, account) -> {
            List<JsonObject> found = mine(s, "praise_feedbacks", account);
            JsonArray rows = new JsonArray();
            for (JsonObject f : newestFirst(found, page(req), "id")) {
                JsonObject row = new JsonObject();
                StubServer.copy(f, row, "id", "contact", "content", "create_time");
                row.add("image", images(f.getAsJsonArray("image")));
                rows.add(row);
            }
            return StubServer.ok(pageOf(rows, found.size(), page(req)));
        }));
    }

    /** 数组 key 里属于该账号（phone）的条目 */
    private static List<JsonObject> mine(StubServer s, String key, JsonObject account) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray(key)) {
            if (StubServer.str(e.getAsJsonObject(), "phone").equals(StubServer.str(account, "phone"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static int page(StubServer.Req req) {
        return StubServer.page(req.field("page"));
    }

    /** 按 key（数字）从新到旧排序后取第 page 页 */
    private static List<JsonObject> newestFirst(List<JsonObject> list, int page, final String key) {
        List<JsonObject> sorted = new ArrayList<>(list);
        sorted.sort((a, b) -> Long.compare(Long.parseLong(StubServer.str(b, key)), Long.parseLong(StubServer.str(a, key))));
        return StubServer.slice(sorted, page, PAGE_SIZE);
    }

    /** 分页：{"data":[...],"current_page","last_page","total"} */
    private static JsonObject pageOf(JsonArray rows, int total, int page) {
        JsonObject p = new JsonObject();
        p.add("data", rows);
        p.addProperty("current_page", String.valueOf(page));
        p.addProperty("last_page", String.valueOf(StubServer.pages(total, PAGE_SIZE)));
        p.addProperty("total", String.valueOf(total));
        return p;
    }

    private static JsonArray typeGroup(JsonObject o) {
        JsonArray group = new JsonArray();
        for (JsonElement alias : o.getAsJsonArray("type_alias")) {
            group.add(StubServer.obj("type_alias", alias.getAsString()));
        }
        return group;
    }

    /** 图片地址数组 → [{"medium_url":...}] */
    private static JsonArray images(JsonArray urls) {
        JsonArray list = new JsonArray();
        for (JsonElement url : urls) {
            list.add(StubServer.obj("medium_url", url.getAsString()));
        }
        return list;
    }

    /** 该账号上传过的图片 id（HomeRoutes.upload）→ 图片地址（不认识的 id 略去） */
    private static JsonArray uploadedUrls(StubServer s, JsonObject account, List<String> ids) {
        JsonArray urls = new JsonArray();
        for (String id : ids) {
            String url = HomeRoutes.uploadedUrl(s, account, id);
            if (url != null) {
                urls.add(url);
            }
        }
        return urls;
    }

    private static int nextId(StubServer s, String key) {
        int max = 0;
        for (JsonElement e : s.data.getAsJsonArray(key)) {
            max = Math.max(max, Integer.parseInt(StubServer.str(e.getAsJsonObject(), "id")));
        }
        return max + 1;
    }
}
