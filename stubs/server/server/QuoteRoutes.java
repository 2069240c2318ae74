package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * stubs/server: the backend replacement's endpoints for quotes and waiting tasks: the orders open
 * for quotes with their filters, each tradesman's quotes, points spent on store phones, commitments, red packets
 * from quoting (kept in the wallet, WalletRoutes), and the businesses on offer ("抢商户"). Seed: stubs/server/data/quotes.json.
 */
final class QuoteRoutes {
    /** 每页条数 */
    static final int PAGE_SIZE = 6;

    private final StubServer s;

    private QuoteRoutes(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        new QuoteRoutes(s).routes();
    }

    private JsonArray array(String key) {
        if (!s.data.has(key)) {
            s.data.add(key, new JsonArray());
        }
        return s.data.getAsJsonArray(key);
    }

    private void routes() {
        // 种子里的有效期（小时，负数 = 已结束）换成到期时间
        for (JsonElement e : array("quote_orders")) {
            JsonObject order = e.getAsJsonObject();
            if (!order.has("expiry_at")) {
                order.addProperty("expiry_at", StubServer.now() + (long) (order.get("expiry_hours").getAsDouble() * 3600));
                order.addProperty("create_at", StubServer.now() - 3600 * 5);
            }
            if (!order.has("viewers")) {
                order.add("viewers", new JsonArray());
            }
        }
        // 本部分种子账号的起始积分
        for (JsonElement e : s.data.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (account.has("quote_seed_point") && TaskRoutes.points(TaskRoutes.state(s, account)) == 0) {
                TaskRoutes.addPoints(s, account, "新手任务奖励", StubServer.str(account, "quote_seed_point"), "1");
            }
        }
        long t = StubServer.now() - 3600 * 4;
        for (JsonElement e : array("quote_records")) {
            JsonObject record = e.getAsJsonObject();
            if (!record.has("first_offer_time")) {
                record.addProperty("first_offer_time", t);
                record.addProperty("create_time", t + 60);
                t -= 600;
            }
        }

        // 报价记录（分页）
        s.routes.put("/api/artisan/dispatch/record/version/1.0", StubServer.loggedIn((req, account) -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : array("quote_records")) {
                if (StubServer.str(e.getAsJsonObject(), "phone").equals(StubServer.str(account, "phone"))) {
                    mine.add(e.getAsJsonObject());
                }
            }
            mine.sort((a, b) -> Long.compare(b.get("create_time").getAsLong(), a.get("create_time").getAsLong()));
            JsonArray rows = new JsonArray();
            for (JsonObject record : page(mine, req.field("page"))) {
                JsonObject order = order(StubServer.str(record, "orders_sn"));
                JsonObject row = new JsonObject();
                JsonArray offers = record.getAsJsonArray("offers");
                row.addProperty("offer", offers.get(offers.size() - 1).getAsString());
                row.addProperty("create_time", record.get("create_time").getAsString());
                row.addProperty("first_offer_time", record.get("first_offer_time").getAsString());
                row.addProperty("orders_sn", StubServer.str(record, "orders_sn"));
                row.add("orders", listOrder(order));
                row.add("dispatch_status", StubServer.obj("alias", open(order) ? "比价中" : "已结束"));
                JsonArray offerRecord = new JsonArray();
                for (JsonElement offer : offers) {
                    offerRecord.add(StubServer.obj("offer", offer.getAsString()));
                }
                row.add("offer_record", offerRecord);
                rows.add(row);
            }
            JsonObject data = pageData(mine.size(), rows);
            data.addProperty("jump_url", StubServer.str(s.data, "quote_jump_url"));
            return StubServer.ok(data);
        }));

        // 待报价任务（分页，四个筛选）
        s.routes.put("/api/artisan/dispatch/waitOffer/version/1.0", StubServer.loggedIn((req, account) -> {
            List<String> categories = values(req, "service_category[]");
            List<String> types = values(req, "service_type[]");
            List<String> storeTypes = values(req, "store_type[]");
            List<String> tags = values(req, "orders_tag[]");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : array("quote_orders")) {
                JsonObject order = e.getAsJsonObject();
                if (!open(order) || record(account, StubServer.str(order, "orders_sn")) != null) {
                    continue;
                }
                if ((categories.isEmpty() || categories.contains(StubServer.str(order, "category")))
                        && (types.isEmpty() || intersects(order.getAsJsonArray("types"), types))
                        && (storeTypes.isEmpty() || storeTypes.contains(StubServer.str(order, "store_type")))
                        && (tags.isEmpty() || intersects(order.getAsJsonArray("tags"), tags))) {
                    found.add(order);
                }
            }
            JsonArray rows = new JsonArray();
            for (JsonObject order : page(found, req.field("page"))) {
                JsonObject row = new JsonObject();
                row.addProperty("orders_sn", StubServer.str(order, "orders_sn"));
                row.addProperty("expiry_time", String.valueOf(order.get("expiry_at").getAsLong() - StubServer.now()));
                row.addProperty("can_dial_mobile", viewer(order, account) ? "1" : "0");
                row.add("orders", listOrder(order));
                rows.add(row);
            }
            JsonObject data = pageData(found.size(), rows);
            data.addProperty("jump_url", StubServer.str(s.data, "quote_jump_url"));
            data.add("filter", s.data.get("quote_filters").deepCopy());
            return StubServer.ok(data);
        }));

        // 待报价详情
        s.routes.put("/api/artisan/dispatch/info/version/1.0", StubServer.loggedIn((req, account) -> {
            JsonObject order = order(req.field("orders_sn"));
            if (order == null) {
                return StubServer.fail("订单不存在");
            }
            JsonObject record = record(account, StubServer.str(order, "orders_sn"));
            JsonObject data = new JsonObject();
            data.addProperty("orders_sn", StubServer.str(order, "orders_sn"));
            data.addProperty("create_time", order.get("create_at").getAsString());
            data.addProperty("expiry_time", String.valueOf(Math.max(0, order.get("expiry_at").getAsLong() - StubServer.now())));
            data.addProperty("max_offer_expiry_time", String.valueOf(order.get("offer_hours").getAsLong() * 3600));
            data.addProperty("can_dial_mobile", viewer(order, account) ? "1" : "0");
            data.add("dispatch_status", StubServer.obj("value", record == null ? "0" : "1"));
            if (record != null) {
                JsonArray offers = record.getAsJsonArray("offers");
                data.addProperty("offer", offers.get(offers.size() - 1).getAsString());
            }
            data.add("dispatch_tips", s.data.get("quote_tips").deepCopy());
            JsonArray commitments = new JsonArray();
            for (JsonElement e : array("quote_commitments")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("user_num", commitmentNumber(account, StubServer.str(c, "id")));
                commitments.add(c);
            }
            data.add("service_commitment", commitments);
            data.add("orders", detailOrder(order));
            return StubServer.ok(data);
        }));

        // 提交报价（JSON 正文，token 在正文里）
        s.routes.put("/api/artisan/dispatch/add/version/2.0", req -> {
            JsonObject body = StubServer.json(req.body);
            JsonObject account = s.account(StubServer.str(body, "token"));
            if (account == null) {
                return StubServer.fail("请先登录");
            }
            JsonObject order = order(StubServer.str(body, "orders_sn"));
            if (order == null || !open(order)) {
                return StubServer.fail("该订单已结束报价");
            }
            String money = StubServer.str(body, "money");
            try {
                if (Double.parseDouble(money) <= 0) {
                    return StubServer.fail("报价金额必须大于0");
                }
            } catch (NumberFormatException e) {
                return StubServer.fail("请输入报价金额");
            }
            JsonObject record = record(account, StubServer.str(order, "orders_sn"));
            boolean first = record == null;
            if (first) {
                record = new JsonObject();
                record.addProperty("phone", StubServer.str(account, "phone"));
                record.addProperty("orders_sn", StubServer.str(order, "orders_sn"));
                record.add("offers", new JsonArray());
                record.addProperty("first_offer_time", StubServer.now());
                array("quote_records").add(record);
                // 每报一单新的订单，抢单报价任务做一次
                TaskRoutes.completeTask(s, account, TaskRoutes.taskDef(s, "today", "SNATCHING_QUOTATION"));
            }
            record.getAsJsonArray("offers").add(money);
            record.addProperty("create_time", StubServer.now());
            StubServer.copy(body, record, "remark", "offer_expiry_time", "fastest_time", "service_commitment");
            JsonObject data = new JsonObject();
            String redMoney = StubServer.str(order, "red_packet_money");
            if (first && !redMoney.isEmpty()) {
                // 第一次报价得红包：进钱包的红包列表（未领取），app 随即用 redpacket/open 领取（WalletRoutes）
                JsonObject notifyData = new JsonObject();
                notifyData.addProperty("red_packet", WalletRoutes.addRedPacket(s, account, "报价红包", redMoney, false));
                notifyData.addProperty("money", redMoney);
                JsonObject notify = new JsonObject();
                notify.addProperty("type", "red_packet");
                notify.add("data", notifyData);
                data.add("notify", notify);
            }
            return StubServer.ok(data);
        });

        // 待报价任务反馈
        s.routes.put("/api/artisan/dispatch/feedback/version/1.0", StubServer.loggedIn((req, account) -> {
            JsonObject order = order(req.field("orders_sn"));
            List<String> content = values(req, "content[]");
            if (order == null || content.isEmpty()) {
                return StubServer.fail("请填写反馈内容");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("phone", StubServer.str(account, "phone"));
            JsonArray lines = new JsonArray();
            content.forEach(lines::add);
            feedback.add("content", lines);
            if (!order.has("feedback")) {
                order.add("feedback", new JsonArray());
            }
            order.getAsJsonArray("feedback").add(feedback);
            return StubServer.ok(null);
        }));

        // 联系商户：是否要用积分查看电话
        s.routes.put("/api/artisan/dispatch/look_phone/version/1.0", StubServer.loggedIn((req, account) -> {
            JsonObject order = order(req.field("orders_sn"));
            if (order == null) {
                return StubServer.fail("订单不存在");
            }
            JsonObject data = new JsonObject();
            if (viewer(order, account)) {
                data.addProperty("have_mobile_auth", "0");
                data.addProperty("customer_mobile", StubServer.str(order.getAsJsonObject("store"), "mobile"));
            } else {
                data.addProperty("have_mobile_auth", "1");
                data.addProperty("max_user", StubServer.str(s.data, "quote_max_user"));
                data.addProperty("consume_point", StubServer.str(s.data, "quote_consume_point"));
                data.addProperty("user_point", String.valueOf(points(account)));
                data.addProperty("count", String.valueOf(order.getAsJsonArray("viewers").size()));
                data.addProperty("customer_mobile", StubServer.str(s.data, "quote_service_mobile"));
            }
            return StubServer.ok(data);
        }));

        // 用积分换商户电话
        s.routes.put("/api/artisan/dispatch/expend_point/version/1.0", StubServer.loggedIn((req, account) -> {
            JsonObject order = order(req.field("orders_sn"));
            int cost = Integer.parseInt(StubServer.str(s.data, "quote_consume_point"));
            int max = Integer.parseInt(StubServer.str(s.data, "quote_max_user"));
            JsonObject data = new JsonObject();
            if (order == null) {
                data.addProperty("error_code", "103");
                data.addProperty("error_message", "没有找到该订单");
            } else if (viewer(order, account)) {
                data.addProperty("error_code", "200");
                data.addProperty("error_message", "您已兑换过该商户电话");
                data.addProperty("mobile", StubServer.str(order.getAsJsonObject("store"), "mobile"));
            } else if (order.getAsJsonArray("viewers").size() >= max) {
                data.addProperty("error_code", "101");
                data.addProperty("error_message", "已有" + max + "人完成兑换，下次早点来吧");
            } else if (points(account) < cost) {
                data.addProperty("error_code", "102");
                data.addProperty("error_message", "当前积分" + points(account) + "，不足" + cost + "积分，做任务可获得积分");
            } else {
                TaskRoutes.addPoints(s, account, "查看商户电话", String.valueOf(cost), "0");
                order.getAsJsonArray("viewers").add(StubServer.str(account, "phone"));
                data.addProperty("error_code", "200");
                data.addProperty("error_message", "已消耗" + cost + "积分，剩余" + points(account) + "积分");
                data.addProperty("mobile", StubServer.str(order.getAsJsonObject("store"), "mobile"));
            }
            return StubServer.ok(data);
        }));

        // 订单提成
        s.routes.put("/api/artisan/dispatch/commission/version/1.0", StubServer.loggedIn((req, account) -> {
            JsonObject order = order(req.field("orders_sn"));
            if (order == null || !StubServer.str(order, "is_commission").equals("1")) {
                return StubServer.fail("该订单没有提成");
            }
            JsonObject data = new JsonObject();
            data.addProperty("mobile", StubServer.str(order, "commission_mobile"));
            data.addProperty("store_name", StubServer.str(order.getAsJsonObject("store"), "name"));
            data.addProperty("commission_rate", StubServer.str(order, "commission_rate"));
            return StubServer.ok(data);
        }));

        // 修改服务承诺的数值
        s.routes.put("/api/artisan/update_service_commitment/version/1.0", StubServer.loggedIn((req, account) -> {
            boolean known = false;
            for (JsonElement e : array("quote_commitments")) {
                known |= StubServer.str(e.getAsJsonObject(), "id").equals(req.field("c_id"));
            }
            int number;
            try {
                number = Integer.parseInt(req.field("number"));
            } catch (NumberFormatException e) {
                number = -1;
            }
            if (!known || number < 0 || number > 30) {
                return StubServer.fail("请输入0-30之内的数字");
            }
            if (!account.has("quote_commitment_nums")) {
                account.add("quote_commitment_nums", new JsonObject());
            }
            account.getAsJsonObject("quote_commitment_nums").addProperty(req.field("c_id"), String.valueOf(number));
            return StubServer.ok(null);
        }));

        // 抢商户：可抢的商户（有 page 时分页，没有时第 1 页）
        s.routes.put("/api/artisan/invite/inviteFrom/version/1.0", StubServer.loggedIn((req, account) -> {
            List<JsonObject> free = new ArrayList<>();
            for (JsonElement e : array("quote_businesses")) {
                if (StubServer.str(e.getAsJsonObject(), "taken_by").isEmpty()) {
                    free.add(e.getAsJsonObject());
                }
            }
            JsonArray rows = new JsonArray();
            for (JsonObject business : page(free, req.field("page"))) {
                JsonObject row = new JsonObject();
                StubServer.copy(business, row, "id", "name", "mobile", "introduce", "red_money");
                rows.add(row);
            }
            return StubServer.ok(pageData(free.size(), rows));
        }));

        // 抢到商户，领它的红包
        s.routes.put("/api/artisan/invite/invite/version/1.0", StubServer.loggedIn((req, account) -> {
            for (JsonElement e : array("quote_businesses")) {
                JsonObject business = e.getAsJsonObject();
                if (StubServer.str(business, "mobile").equals(req.field("mobile"))
                        && StubServer.str(business, "name").equals(req.field("name"))) {
                    if (!StubServer.str(business, "taken_by").isEmpty()) {
                        return StubServer.fail("该商户已被抢走了");
                    }
                    business.addProperty("taken_by", StubServer.str(account, "phone"));
                    WalletRoutes.addRedPacket(s, account, "抢商户红包", StubServer.str(business, "red_money"), true);
                    return StubServer.ok(StubServer.obj("money", StubServer.str(business, "red_money")));
                }
            }
            return StubServer.fail("没有这个商户");
        }));
    }

    // ---------- 状态 ----------

    /** 该师傅还可报价的订单数（首页的待报价数可用） */
    static int waitOfferCount(StubServer s, JsonObject account) {
        QuoteRoutes q = new QuoteRoutes(s);
        int count = 0;
        for (JsonElement e : q.array("quote_orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.has("expiry_at") && open(order) && q.record(account, StubServer.str(order, "orders_sn")) == null) {
                count++;
            }
        }
        return count;
    }

    private JsonObject order(String ordersSn) {
        for (JsonElement e : array("quote_orders")) {
            if (StubServer.str(e.getAsJsonObject(), "orders_sn").equals(ordersSn)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean open(JsonObject order) {
        return order.get("expiry_at").getAsLong() > StubServer.now();
    }

    private JsonObject record(JsonObject account, String ordersSn) {
        for (JsonElement e : array("quote_records")) {
            JsonObject record = e.getAsJsonObject();
            if (StubServer.str(record, "phone").equals(StubServer.str(account, "phone"))
                    && StubServer.str(record, "orders_sn").equals(ordersSn)) {
                return record;
            }
        }
        return null;
    }

    private static boolean viewer(JsonObject order, JsonObject account) {
        for (JsonElement e : order.getAsJsonArray("viewers")) {
            if (e.getAsString().equals(StubServer.str(account, "phone"))) {
                return true;
            }
        }
        return false;
    }

    /** 积分记在任务中心（TaskRoutes）的积分明细里 */
    private int points(JsonObject account) {
        return TaskRoutes.points(TaskRoutes.state(s, account));
    }

    private String commitmentNumber(JsonObject account, String id) {
        if (account.has("quote_commitment_nums") && account.getAsJsonObject("quote_commitment_nums").has(id)) {
            return account.getAsJsonObject("quote_commitment_nums").get(id).getAsString();
        }
        for (JsonElement e : array("quote_commitments")) {
            if (StubServer.str(e.getAsJsonObject(), "id").equals(id)) {
                return StubServer.str(e.getAsJsonObject(), "default_num");
            }
        }
        return "";
    }

    private static List<String> values(StubServer.Req req, String name) {
        List<String> values = new ArrayList<>();
        if (req.fields.get(name) != null) {
            for (String v : req.fields.get(name)) {
                if (!v.isEmpty() && !v.equals("null")) {
                    values.add(v);
                }
            }
        }
        return values;
    }

    private static boolean intersects(JsonArray ids, List<String> wanted) {
        for (JsonElement e : ids) {
            if (wanted.contains(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static <T> List<T> page(List<T> all, String page) {
        return StubServer.slice(all, StubServer.page(page), PAGE_SIZE);
    }

    private static JsonObject pageData(int total, JsonArray rows) {
        JsonObject data = new JsonObject();
        data.addProperty("total", String.valueOf(total));
        data.addProperty("last_page", String.valueOf(StubServer.pages(total, PAGE_SIZE)));
        data.add("data", rows);
        return data;
    }

    // ---------- 回复里的订单 ----------

    private String alias(String filter, String id) {
        for (JsonElement e : s.data.getAsJsonObject("quote_filters").getAsJsonArray(filter)) {
            if (StubServer.str(e.getAsJsonObject(), "id").equals(id)) {
                return StubServer.str(e.getAsJsonObject(), "alias");
            }
        }
        return "";
    }

    private JsonObject tagFilter(String id) {
        for (JsonElement e : s.data.getAsJsonObject("quote_filters").getAsJsonArray("orders_tag")) {
            if (StubServer.str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private JsonArray typeGroup(JsonObject order) {
        JsonArray group = new JsonArray();
        for (JsonElement id : order.getAsJsonArray("types")) {
            group.add(StubServer.obj("type_alias", alias("service_type", id.getAsString())));
        }
        return group;
    }

    /** 列表里的订单（待报价任务和报价记录） */
    private JsonObject listOrder(JsonObject order) {
        JsonObject o = new JsonObject();
        StubServer.copy(order, o, "orders_sn", "orders_type", "is_commission", "commission_rate", "good_orders",
                "artisan_price", "month_clear");
        o.add("service_category", StubServer.obj("category_alias", alias("service_category", StubServer.str(order, "category"))));
        o.add("service_type_group", typeGroup(order));
        o.add("goods", order.get("goods").deepCopy());
        JsonObject storehouse = new JsonObject();
        storehouse.add("county", StubServer.obj("name", StubServer.str(order, "from")));
        o.add("storehouse", storehouse);
        o.add("county", StubServer.obj("name", StubServer.str(order, "to")));
        o.add("store", StubServer.obj("name", StubServer.str(order.getAsJsonObject("store"), "name")));
        return o;
    }

    /** 详情里的订单 */
    private JsonObject detailOrder(JsonObject order) {
        JsonObject o = listOrder(order);
        StubServer.copy(order, o, "contact_name", "customer_name", "customer_mobile", "address", "house_number",
                "elevator", "floor", "store_remark", "logistics_address", "logistics_house_number", "logistics_arrived",
                "logistics_arrived_time", "logistics_mobile", "logistics_number", "logistics_orders_sn",
                "logistics_paid_money", "logistics_pickup_password");
        o.addProperty("deadline", String.valueOf(order.get("create_at").getAsLong() + 3 * 86400));
        o.addProperty("agreed_time", "0");
        o.add("orders_status", StubServer.obj("value", "1"));
        JsonObject category = StubServer.obj("category_alias", alias("service_category", StubServer.str(order, "category")));
        o.add("service_category", category);
        JsonArray tags = new JsonArray();
        for (JsonElement id : order.getAsJsonArray("tags")) {
            JsonObject filter = tagFilter(id.getAsString());
            JsonObject tag = new JsonObject();
            tag.addProperty("tag_id", id.getAsString());
            JsonObject t = new JsonObject();
            t.addProperty("key", StubServer.str(filter, "key"));
            t.addProperty("name", StubServer.str(filter, "alias"));
            tag.add("tag", t);
            if (order.has("tag_prices") && order.getAsJsonObject("tag_prices").has(id.getAsString())) {
                JsonObject attr = new JsonObject();
                attr.addProperty("price", order.getAsJsonObject("tag_prices").get(id.getAsString()).getAsString());
                tag.add("tag_attr", attr);
            }
            tags.add(tag);
        }
        o.add("orders_tag", tags);
        JsonObject store = order.getAsJsonObject("store");
        JsonObject storehouse = new JsonObject();
        storehouse.add("province", StubServer.obj("name", StubServer.str(order, "province")));
        storehouse.add("city", StubServer.obj("name", StubServer.str(order, "city")));
        storehouse.add("county", StubServer.obj("name", StubServer.str(order, "from")));
        storehouse.addProperty("address", StubServer.str(store, "address"));
        storehouse.addProperty("house_number", "");
        o.add("storehouse", storehouse);
        o.add("province", StubServer.obj("name", StubServer.str(order, "province")));
        o.add("city", StubServer.obj("name", StubServer.str(order, "city")));
        if (order.has("voice")) {
            o.add("voice_remark", StubServer.obj("original_url", StubServer.str(order, "voice")));
        }
        return o;
    }
}
