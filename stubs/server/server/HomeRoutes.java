package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import static server.StubServer.fail;
import static server.StubServer.loggedIn;
import static server.StubServer.obj;
import static server.StubServer.ok;
import static server.StubServer.str;

/**
 * stubs/server: the backend replacement's endpoints for the home tabs: home page, messages,
 * my page (avatar, intro, sign-in) and push binding.
 */
final class HomeRoutes {
    /** 消息列表每页条数 */
    static final int MSG_PAGE_SIZE = 10;

    static void register(StubServer s) {
        // 待报价订单数；账号有待弹出的通知（分享、红包）时带上第一条，弹过即删
        s.routes.put("/api/artisan/dispatch/waitOfferCount/version/1.0", loggedIn((req, account) -> {
            JsonObject reply = ok(new JsonPrimitive(String.valueOf(QuoteRoutes.waitOfferCount(s, account))));
            JsonArray notices = s.data.getAsJsonArray("home_notices");
            for (int i = 0; i < notices.size(); i++) {
                JsonObject notice = notices.get(i).getAsJsonObject();
                if (str(notice, "phone").equals(str(account, "phone"))) {
                    reply.add("notify", notice.get("notify").deepCopy());
                    notices.remove(i);
                    break;
                }
            }
            return reply;
        }));

        // 首页轮播
        s.routes.put("/api/artisan/ad/home/version/1.0", loggedIn((req, account) -> {
            return ok(s.data.getAsJsonArray("home_banners").deepCopy());
        }));

        // 忙碌/空闲切换：is_busy 0 空闲 1 忙碌
        s.routes.put("/api/artisan/busyToggle/version/1.0", loggedIn((req, account) -> {
            String isBusy = req.field("is_busy");
            if (!isBusy.equals("0") && !isBusy.equals("1")) {
                return fail("工作状态不正确");
            }
            account.addProperty("is_busy", isBusy);
            return ok(null);
        }));

        // 消息列表：message_type 1 系统通知 2 订单通知；total 为总页数；取到的消息记为已读
        s.routes.put("/api/artisan/message/byType/version/1.0", loggedIn((req, account) -> {
            int page;
            try {
                page = Integer.parseInt(req.field("page"));
            } catch (NumberFormatException e) {
                return fail("页码不正确");
            }
            JsonArray mine = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("home_messages")) {
                JsonObject m = e.getAsJsonObject();
                if (str(m, "phone").equals(str(account, "phone")) && str(m, "message_type").equals(req.field("message_type"))) {
                    mine.add(m);
                }
            }
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * MSG_PAGE_SIZE; i >= 0 && i < mine.size() && i < page * MSG_PAGE_SIZE; i++) {
                JsonObject m = mine.get(i).getAsJsonObject();
                m.addProperty("read", true);
                JsonObject row = new JsonObject();
                StubServer.copy(m, row, "create_time", "title", "content", "data_id", "data_type");
                rows.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", String.valueOf(StubServer.pages(mine.size(), MSG_PAGE_SIZE)));
            data.add("data", rows);
            return ok(data);
        }));

        // 未读消息数
        s.routes.put("/api/artisan/message/unreadCount/version/1.0", loggedIn((req, account) -> {
            int count = 0;
            for (JsonElement e : s.data.getAsJsonArray("home_messages")) {
                JsonObject m = e.getAsJsonObject();
                if (str(m, "phone").equals(str(account, "phone")) && !m.get("read").getAsBoolean()) {
                    count++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", count);
            return ok(data);
        }));

        // 上传图片（头像、身份证、完工图、验收图、反馈和心得的图片），头像在 update_intro 时才换上
        s.routes.put("/api/artisan/img/version/1.0", req -> upload(s, req));

        // 更新头像、个性签名、名称
        s.routes.put("/api/artisan/update_intro/version/1.0", loggedIn((req, account) -> {
            if (req.field("name").isEmpty()) {
                return fail("名称不能为空");
            }
            account.addProperty("avatar", req.field("avatar"));
            account.addProperty("intro", req.field("intro"));
            account.addProperty("name", req.field("name"));
            return ok(null);
        }));

        // 修改个性签名
        s.routes.put("/api/artisan/settled/artisan_info/version/1.0", loggedIn((req, account) -> {
            if (req.field("intro").trim().isEmpty()) {
                return fail("个性签名不能为空");
            }
            account.addProperty("intro", req.field("intro"));
            return ok(null);
        }));

        // 每日签到：noTask 为还可做的任务数
        s.routes.put("/api/artisan/point_task/sign/version/1.0", loggedIn((req, account) -> {
            if (str(account, "is_sign").equals("1")) {
                return fail("今天已经签到过了");
            }
            account.addProperty("is_sign", "1");
            TaskRoutes.addPoints(s, account, "每日签到", str(account, "sign_point"), "1");
            return ok(obj("noTask", String.valueOf(TaskRoutes.unfinishedCount(s, account))));
        }));

        // 绑定推送：记下设备的 register_id，返回推送用的别名
        s.routes.put("/api/artisan/bind_push/version/1.0", loggedIn((req, account) -> {
            if (req.field("register_id").isEmpty()) {
                return fail("register_id 不能为空");
            }
            account.addProperty("push_type", req.field("push_type"));
            account.addProperty("register_id", req.field("register_id"));
            return ok(obj("alias", "artisan_" + str(account, "id")));
        }));
    }

    /**
     * 上传图片（multipart：file、token），返回图片 id 和地址；每次上传记在 data "home_uploads"（id、phone、
     * medium_url），提交时带图片 id 的接口用 uploadedUrl 取地址；图片内容存在 s.uploads，由该地址送回。
     * 提货图（OrderRoutes）也传到这里。
     */
    static JsonObject upload(StubServer s, StubServer.Req req) {
        Map<String, String> parts = multipart(req);
        JsonObject account = s.account(parts.containsKey("token") ? parts.get("token") : "");
        if (account == null) {
            return fail("请先登录");
        }
        if (!parts.containsKey("file") || parts.get("file").isEmpty()) {
            return fail("请选择图片");
        }
        if (!s.data.has("home_uploads")) {
            s.data.add("home_uploads", new JsonArray());
        }
        JsonArray uploads = s.data.getAsJsonArray("home_uploads");
        String id = String.valueOf(uploads.size() + 1);
        String path = "/uploads/" + str(account, "id") + "_" + id + ".png";
        s.uploads.put(path, parts.get("file").getBytes(StandardCharsets.ISO_8859_1));
        JsonObject data = obj("id", id);
        data.addProperty("medium_url", "http://" + req.exchange.getLocalAddress().getHostString() + ":"
                + req.exchange.getLocalAddress().getPort() + path);
        JsonObject uploaded = data.deepCopy();
        uploaded.addProperty("phone", str(account, "phone"));
        uploads.add(uploaded);
        return ok(data);
    }

    /** 该账号上传过的图片 id 的地址，不是它上传的时为 null */
    static String uploadedUrl(StubServer s, JsonObject account, String id) {
        if (s.data.has("home_uploads")) {
            for (JsonElement e : s.data.getAsJsonArray("home_uploads")) {
                JsonObject uploaded = e.getAsJsonObject();
                if (str(uploaded, "id").equals(id) && str(uploaded, "phone").equals(str(account, "phone"))) {
                    return str(uploaded, "medium_url");
                }
            }
        }
        return null;
    }

    /** 最简单的 multipart/form-data 解析：字段名 → 内容（按 ISO-8859-1 逐字节对应，文件内容可原样取回字节） */
    static Map<String, String> multipart(StubServer.Req req) {
        Map<String, String> parts = new HashMap<>();
        String type = req.exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return parts;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(req.raw, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            parts.put(name, content);
        }
        return parts;
    }
}
