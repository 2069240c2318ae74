package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static server.StubServer.copy;
import static server.StubServer.fail;
import static server.StubServer.loggedIn;
import static server.StubServer.ok;
import static server.StubServer.str;

/**
 * stubs/server: the backend replacement's endpoints for refunds and complaints.
 * Refunds live in data "refunds", complaints in data "complaints" (stubs/server/data/refunds.json), each owned by
 * one tradesman (artisan = phone) and naming one of his orders (data "orders").
 */
final class RefundRoutes {
    /** 该师傅在 key（refunds / complaints）下的记录，按 create_time 从新到旧 */
    static List<JsonObject> mine(StubServer s, JsonObject user, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "artisan").equals(str(user, "phone"))) {
                list.add(o);
            }
        }
        list.sort((a, b) -> Long.compare(Long.parseLong(str(b, "create_time")), Long.parseLong(str(a, "create_time"))));
        return list;
    }

    static JsonObject findRefund(StubServer s, JsonObject user, String refundSn) {
        for (JsonObject r : mine(s, user, "refunds")) {
            if (str(r, "refund_sn").equals(refundSn)) {
                return r;
            }
        }
        return null;
    }

    /** 记录所属订单的若干字段（orders.json 里的订单） */
    static JsonObject order(StubServer s, JsonObject record, String... keys) {
        JsonObject part = new JsonObject();
        for (JsonElement e : s.data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "orders_sn").equals(str(record, "orders_sn")) && str(o, "artisan").equals(str(record, "artisan"))) {
                copy(o, part, keys);
            }
        }
        return part;
    }

    /** {"total": 页数, "data": [该页的行]}，页数为 0 表示没有数据（与订单列表同形状） */
    static JsonObject page(List<JsonObject> rows, String pageField) {
        return OrderRoutes.pageOf(StubServer.slice(rows, StubServer.page(pageField), OrderRoutes.PAGE_SIZE), rows.size());
    }

    /** 协商记录加一步，并记下处理时间 */
    static void step(JsonObject refund, String title, String content) {
        String now = String.valueOf(StubServer.now());
        JsonObject step = new JsonObject();
        step.addProperty("title", title);
        step.addProperty("content", content);
        step.addProperty("create_time", now);
        refund.getAsJsonArray("history").add(step);
        refund.addProperty("update_time", now);
    }

    interface RefundStep {
        JsonObject apply(StubServer.Req req, JsonObject refund);
    }

    /** 登录的师傅自己的退款单才交给 step；onlyOpen 时还须在处理中（0） */
    static StubServer.Route onRefund(StubServer s, final boolean onlyOpen, final RefundStep step) {
        return loggedIn((req, user) -> {
            JsonObject refund = findRefund(s, user, req.field("refund_sn"));
            if (refund == null) {
                return fail("退款单不存在");
            }
            if (onlyOpen && !str(refund, "refund_status").equals("0")) {
                return fail("该退款已处理，不能重复操作");
            }
            return step.apply(req, refund);
        });
    }

    static void register(StubServer s) {
        // 退款单列表（退款管理、订单页的退款），refund_status 不传时为全部（OrderRefund 的形状）
        s.routes.put("/api/artisan/refund/byStatus/version/1.0", loggedIn((req, user) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : mine(s, user, "refunds")) {
                if (!req.fields.containsKey("refund_status") || str(r, "refund_status").equals(req.field("refund_status"))) {
                    JsonObject row = new JsonObject();
                    copy(r, row, "orders_sn", "refund_sn", "refund_status", "refund_money", "create_time", "update_time");
                    row.add("orders", order(s, r, "contact_name", "service_category", "service_type_group", "goods",
                            "total_price", "customer_name", "customer_mobile", "province", "city", "county", "address", "deadline"));
                    rows.add(row);
                }
            }
            return ok(page(rows, req.field("page")));
        }));

        // 退款详情（RefundDetail）
        s.routes.put("/api/artisan/refund/info/version/1.0", onRefund(s, false, (req, r) -> {
            JsonObject data = new JsonObject();
            copy(r, data, "refund_sn", "orders_sn", "refund_status", "refund_money", "create_time");
            data.addProperty("refund_cause", str(r.getAsJsonArray("history").get(0).getAsJsonObject(), "content"));
            return ok(data);
        }));

        // 协商记录，分页，从新到旧（Negotiate）
        s.routes.put("/api/artisan/refund/record/version/1.0", onRefund(s, false, (req, r) -> {
            List<JsonObject> steps = new ArrayList<>();
            for (JsonElement e : r.getAsJsonArray("history")) {
                steps.add(e.getAsJsonObject().deepCopy());
            }
            Collections.reverse(steps);
            return ok(page(steps, req.field("page")));
        }));

        // 同意退款：0 → 1
        s.routes.put("/api/artisan/refund/agree/version/1.0", onRefund(s, true, (req, r) -> {
            r.addProperty("refund_status", "1");
            step(r, "师傅同意退款", "");
            return ok(null);
        }));

        // 拒绝退款：0 → -1，须有原因
        s.routes.put("/api/artisan/refund/repulse/version/1.0", onRefund(s, true, (req, r) -> {
            String cause = req.field("refund_cause").trim();
            if (cause.isEmpty()) {
                return fail("请填写拒绝原因");
            }
            r.addProperty("refund_status", "-1");
            step(r, "师傅拒绝退款", cause);
            return ok(null);
        }));

        // 投诉记录，分页（Complaint 的形状）
        s.routes.put("/api/artisan/complaint/query/version/1.0", loggedIn((req, user) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : mine(s, user, "complaints")) {
                JsonObject row = new JsonObject();
                copy(c, row, "orders_sn", "reason", "complaint_status", "create_time", "images");
                row.add("orders", order(s, c, "contact_name", "service_category", "service_type_group", "total_price"));
                rows.add(row);
            }
            return ok(page(rows, req.field("page")));
        }));

        // 投诉详情，按订单号（ComplaintDetail）
        s.routes.put("/api/artisan/complaint/info/version/1.0", loggedIn((req, user) -> {
            for (JsonObject c : mine(s, user, "complaints")) {
                if (str(c, "orders_sn").equals(req.field("orders_sn"))) {
                    JsonObject data = new JsonObject();
                    copy(c, data, "orders_sn", "reason", "complaint_status", "create_time", "images");
                    data.add("orders", order(s, c, "contact_name"));
                    return ok(data);
                }
            }
            return fail("投诉记录不存在");
        }));
    }
}
