package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static server.StubServer.copy;
import static server.StubServer.fail;
import static server.StubServer.loggedIn;
import static server.StubServer.obj;
import static server.StubServer.ok;
import static server.StubServer.str;

/**
 * stubs/server: the backend replacement's endpoints for orders and their steps.
 * Orders live in data "orders" (stubs/server/data/orders.json), each owned by one tradesman (artisan = phone).
 */
final class OrderRoutes {
    static final int PAGE_SIZE = 10;
    static final String[] STATUSES = {"7", "8", "9", "3", "6", "4", "5", "-1"};

    /** 状态码 → 列表和详情上显示的状态名（各适配器按这些名字选按钮） */
    static String alias(String status) {
        switch (status) {
            case "7": return "等待预约";
            case "8": return "等待提货";
            case "9": return "等待上门";
            case "3": return "订单进行中";
            case "6": return "开始服务";
            case "4": return "等待商户确认";
            case "5": return "交易成功";
            case "-1": return "交易关闭";
            default: return "";
        }
    }

    /** 该师傅的订单，按 statuses 过滤（null = 全部） */
    static List<JsonObject> orders(StubServer s, JsonObject user, List<String> statuses) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "artisan").equals(str(user, "phone")) && (statuses == null || statuses.contains(str(o, "status")))) {
                list.add(o);
            }
        }
        return list;
    }

    static JsonObject find(StubServer s, JsonObject user, String ordersSn) {
        for (JsonObject o : orders(s, user, null)) {
            if (str(o, "orders_sn").equals(ordersSn)) {
                return o;
            }
        }
        return null;
    }

    /** 列表的一行（OrderDataData 的形状） */
    static JsonObject row(JsonObject o) {
        JsonObject row = new JsonObject();
        copy(o, row, "orders_sn", "store", "service_category", "service_type_group", "goods", "orders_markup", "total_price",
                "customer_name", "customer_mobile", "contact_mobile", "province", "city", "county", "address", "create_time",
                "deadline", "good_orders", "is_commission", "commission_rate", "month_clear");
        row.add("orders_status", obj("alias", alias(str(o, "status"))));
        return row;
    }

    /** 订单列表的一页：{"total": 页数, "data": [该页的行]}，页数为 0 表示没有数据 */
    static JsonObject page(List<JsonObject> list, String pageField) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : StubServer.slice(list, StubServer.page(pageField), PAGE_SIZE)) {
            rows.add(row(o));
        }
        return pageOf(rows, list.size());
    }

    /** {"total": 页数, "data": rows}（订单列表，也是退款、投诉列表的形状） */
    static JsonObject pageOf(List<JsonObject> rows, int count) {
        JsonArray data = new JsonArray();
        rows.forEach(data::add);
        JsonObject reply = new JsonObject();
        reply.addProperty("total", String.valueOf(StubServer.pages(count, PAGE_SIZE)));
        reply.add("data", data);
        return reply;
    }

    /** 时间轴加一步 */
    static void step(JsonObject o, String title) {
        JsonObject step = new JsonObject();
        step.addProperty("title", title);
        step.addProperty("create_time", String.valueOf(StubServer.now()));
        o.getAsJsonArray("process").add(step);
    }

    interface OrderStep {
        JsonObject apply(StubServer.Req req, JsonObject order);
    }

    /** 登录的师傅自己的订单，且状态在 from 之中，才交给 step */
    static StubServer.Route onOrder(StubServer s, final List<String> from, final OrderStep step) {
        return loggedIn((req, user) -> {
            JsonObject order = find(s, user, req.field("orders_sn"));
            if (order == null) {
                return fail("订单不存在");
            }
            if (from != null && !from.contains(str(order, "status"))) {
                return fail("订单当前状态为" + alias(str(order, "status")) + "，不能进行此操作");
            }
            return step.apply(req, order);
        });
    }

    static void register(StubServer s) {
        // 按状态查询订单；不带 status 时为全部订单（全部订单页）
        s.routes.put("/api/artisan/orders/byStatus/version/1.0", loggedIn((req, user) -> {
            String status = req.field("status");
            return ok(page(orders(s, user, status.isEmpty() ? null : Arrays.asList(status.split(","))), req.field("page")));
        }));

        // 各状态的订单数；待完工的角标读 "6"，点开的是 "3,6" 的列表，所以 "6" 数的是 3 和 6
        s.routes.put("/api/artisan/orders/orders_count/version/1.0", loggedIn((req, user) -> {
            JsonArray counts = new JsonArray();
            for (String status : STATUSES) {
                JsonObject count = new JsonObject();
                count.addProperty("orders_status", status);
                List<String> statuses = status.equals("6") ? Arrays.asList("3", "6") : Arrays.asList(status);
                count.addProperty("num", String.valueOf(orders(s, user, statuses).size()));
                counts.add(count);
            }
            return ok(counts);
        }));

        // 按订单号、客户姓名或手机号搜索
        s.routes.put("/api/artisan/orders/byKeywords/version/1.0", loggedIn((req, user) -> {
            String keywords = req.field("keywords").trim();
            if (keywords.isEmpty()) {
                return fail("请输入搜索内容");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : orders(s, user, null)) {
                if (str(o, "orders_sn").contains(keywords) || str(o, "customer_name").contains(keywords)
                        || str(o, "customer_mobile").contains(keywords)) {
                    found.add(o);
                }
            }
            return ok(page(found, req.field("page")));
        }));

        // 订单详情
        s.routes.put("/api/artisan/orders/info/version/1.0", onOrder(s, null, (req, o) -> {
            JsonObject data = new JsonObject();
            copy(o, data, "orders_sn", "customer_name", "customer_mobile", "contact_name", "contact_mobile", "total_price",
                    "agreed_time", "create_time", "employee_name");
            data.addProperty("orders_status", str(o, "status"));
            data.addProperty("status_alias", alias(str(o, "status")));
            data.addProperty("address", str(o.getAsJsonObject("province"), "name") + str(o.getAsJsonObject("city"), "name")
                    + str(o.getAsJsonObject("county"), "name") + str(o, "address"));
            data.addProperty("goods_name", str(o.getAsJsonArray("goods").get(0).getAsJsonObject(), "goods_name"));
            data.addProperty("category_alias", str(o.getAsJsonObject("service_category"), "category_alias"));
            data.addProperty("pickup_image_count", String.valueOf(o.getAsJsonArray("pickup_images").size()));
            data.addProperty("worked_image_count", String.valueOf(o.getAsJsonArray("worked_images").size()));
            return ok(data);
        }));

        // 订单进度时间轴
        s.routes.put("/api/artisan/orders/orders_process/version/1.0", onOrder(s, null,
                (req, o) -> ok(o.getAsJsonArray("process").deepCopy())));

        // 确认预约：7 → 8
        s.routes.put("/api/artisan/orders/dateStore/version/1.0", onOrder(s, Arrays.asList("7"), (req, o) -> {
            if (!req.field("agreed_time").matches("\\d+")) {
                return fail("请选择预约时间");
            }
            o.addProperty("agreed_time", req.field("agreed_time"));
            o.addProperty("status", "8");
            step(o, "已预约客户");
            return ok(null);
        }));

        // 修改预约时间（已预约、未上门）
        s.routes.put("/api/artisan/orders/update_agreed_time/version/1.0", onOrder(s, Arrays.asList("8", "9"), (req, o) -> {
            if (!req.field("agreed_time").matches("\\d+")) {
                return fail("请选择预约时间");
            }
            o.addProperty("agreed_time", req.field("agreed_time"));
            step(o, "修改预约时间");
            return ok(null);
        }));

        // 上传提货图，回复图片 id：与完工图、验收图一样记在上传的图片里（HomeRoutes.upload）
        s.routes.put("/api/artisan/orders/uploadPickupImages/version/1.0", req -> HomeRoutes.upload(s, req));

        // 补传提货图：8 → 9
        s.routes.put("/api/artisan/orders/supplementPickupImage/version/1.0", onOrder(s, Arrays.asList("8"), (req, o) -> {
            List<String> images = req.fields.get("images[]");
            if (images == null || images.isEmpty()) {
                return fail("请上传提货图片");
            }
            for (String id : images) {
                o.getAsJsonArray("pickup_images").add(id);
            }
            o.addProperty("status", "9");
            step(o, "已提货");
            return ok(null);
        }));

        // 不上传提货图：8 → 9
        s.routes.put("/api/artisan/orders/unUploadPickupImage/version/1.0", onOrder(s, Arrays.asList("8"), (req, o) -> {
            o.addProperty("status", "9");
            step(o, "已提货（未上传提货图）");
            return ok(null);
        }));

        // 上门签到：9 → 3
        s.routes.put("/api/artisan/orders/signIn/version/1.0", onOrder(s, Arrays.asList("9"), (req, o) -> {
            if (!req.field("sign_in_longitude").matches("-?[\\d.]+") || !req.field("sign_in_latitude").matches("-?[\\d.]+")) {
                return fail("未获取到位置");
            }
            o.addProperty("sign_in_longitude", req.field("sign_in_longitude"));
            o.addProperty("sign_in_latitude", req.field("sign_in_latitude"));
            o.addProperty("status", "3");
            step(o, "上门签到");
            return ok(null);
        }));

        // 开始服务：3 → 6
        s.routes.put("/api/artisan/orders/startService/version/1.0", onOrder(s, Arrays.asList("3"), (req, o) -> {
            o.addProperty("status", "6");
            step(o, "开始服务");
            return ok(null);
        }));

        // 上传完工图：6 → 4
        s.routes.put("/api/artisan/orders/uploadWorkedImages/version/1.0", onOrder(s, Arrays.asList("6"), (req, o) -> {
            List<String> images = req.fields.get("images[]");
            if (images == null || images.isEmpty()) {
                return fail("请上传完工图片");
            }
            for (String id : images) {
                o.getAsJsonArray("worked_images").add(id);
            }
            o.addProperty("status", "4");
            step(o, "服务完成，已上传完工图");
            return ok(null);
        }));

        // 客户验收（验收图或验收码）：4 → 5
        s.routes.put("/api/artisan/orders/acceptance/version/1.0", onOrder(s, Arrays.asList("4"), (req, o) -> {
            if (req.fields.containsKey("code")) {
                if (!req.field("code").equals(str(o, "inspection_code"))) {
                    return fail("验收码不正确");
                }
            } else if (req.field("images").isEmpty()) {
                return fail("请上传验收图片");
            }
            o.addProperty("status", "5");
            step(o, "客户验收，交易成功");
            return ok(null);
        }));

        // 转派给团队成员（团队在 CertificationRoutes）
        s.routes.put("/api/artisan/team/dispatch/version/1.0", onOrder(s, Arrays.asList("7", "8", "9"), (req, o) -> {
            JsonObject member = CertificationRoutes.teamMember(s, req.user(), req.field("employee_user_id"));
            if (member == null) {
                return fail("该师傅不在您的团队中");
            }
            o.addProperty("employee_name", str(member, "name"));
            step(o, "转派给" + str(member, "name"));
            return ok(null);
        }));

        // 我的任务：未完成的订单
        s.routes.put("/api/artisan/orders/task_list/version/1.0", loggedIn((req, user) -> {
            JsonArray tasks = new JsonArray();
            for (JsonObject o : orders(s, user, Arrays.asList("7", "8", "9", "3", "6"))) {
                JsonObject task = new JsonObject();
                copy(o, task, "orders_sn", "customer_name", "deadline");
                task.addProperty("title", alias(str(o, "status")));
                tasks.add(task);
            }
            return ok(tasks);
        }));
    }
}
