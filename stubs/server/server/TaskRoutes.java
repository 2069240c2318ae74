package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static server.StubServer.copy;
import static server.StubServer.fail;
import static server.StubServer.loggedIn;
import static server.StubServer.ok;
import static server.StubServer.str;

/**
 * stubs/server: the backend replacement's endpoints for tasks, points, credit, golden master.
 * Each tradesman's progress lives in data "task_state" under his phone: done (task key → times done),
 * point_log (points are its sum), credit_log, evaluation_date, invited, days and months (order statistics).
 */
final class TaskRoutes {
    static final int PAGE_SIZE = 10;

    static void register(StubServer s) {
        // 任务列表
        s.routes.put("/api/artisan/point_task/list/version/1.0", loggedIn((req, account) -> {
            JsonObject state = state(s, account);
            JsonObject data = new JsonObject();
            JsonObject userInfo = new JsonObject();
            userInfo.addProperty("avatar", str(account, "avatar"));
            userInfo.addProperty("point", String.valueOf(points(state)));
            data.add("userInfo", userInfo);
            JsonArray novice = tasks(s, account, "novice");
            JsonArray today = tasks(s, account, "today");
            data.addProperty("noviceTaskNumber", String.valueOf(unfinished(novice)));
            data.addProperty("todayTaskNumber", String.valueOf(unfinished(today)));
            data.add("noviceTask", novice);
            data.add("todayTask", today);
            return ok(data);
        }));

        // 积分明细，新的在前，分页
        s.routes.put("/api/artisan/point_task/log/version/1.0", loggedIn((req, account) -> {
            JsonArray log = state(s, account).getAsJsonArray("point_log");
            JsonObject data = new JsonObject();
            data.addProperty("total_page", String.valueOf(StubServer.pages(log.size(), PAGE_SIZE)));
            data.add("list", page(log, req.field("page")));
            return ok(data);
        }));

        // 积分规则
        s.routes.put("/api/artisan/point_task/rule/version/1.0", loggedIn((req, account) -> {
            return ok(s.data.getAsJsonArray("score_rule").deepCopy());
        }));

        // 抽奖页的分享内容
        s.routes.put("/api/artisan/point_task/lucky_prize_json/version/1.0", loggedIn((req, account) -> {
            JsonObject share = new JsonObject();
            copy(s.data.getAsJsonObject("task_prize_share"), share, "type", "title", "image", "content");
            share.addProperty("url", str(s.data.getAsJsonObject("task_prize_share"), "url") + str(account, "id"));
            JsonObject data = new JsonObject();
            data.add("share", share);
            return ok(data);
        }));

        // 信用分和信用记录，新的在前，分页
        s.routes.put("/api/artisan/credit_score_log/list/version/1.0", loggedIn((req, account) -> {
            JsonObject state = state(s, account);
            JsonArray log = state.getAsJsonArray("credit_log");
            int score = Integer.parseInt(str(account, "credit_score"));
            JsonObject data = new JsonObject();
            data.addProperty("credit_score", String.valueOf(score));
            data.addProperty("credit_title", score >= 90 ? "信用极好" : score >= 80 ? "信用优秀"
                    : score >= 70 ? "信用良好" : score >= 60 ? "信用一般" : "信用较差");
            data.addProperty("evaluation_date", str(state, "evaluation_date"));
            data.add("log", page(log, req.field("page")));
            JsonObject page = new JsonObject();
            page.addProperty("total", String.valueOf(log.size()));
            page.addProperty("last_page", String.valueOf(StubServer.pages(log.size(), PAGE_SIZE)));
            data.add("page", page);
            return ok(data);
        }));

        // 金牌师傅首页：邀请人数、奖励、活动规则
        s.routes.put("/api/artisan/gold_medal_artisan/index/version/1.0", loggedIn((req, account) -> {
            JsonObject rules = s.data.getAsJsonObject("gold_master_rules");
            int invited = state(s, account).get("invited").getAsInt();
            JsonObject data = new JsonObject();
            data.addProperty("count", String.valueOf(invited));
            data.addProperty("award", String.valueOf(invited * rules.get("award_per_invite").getAsInt()));
            data.add("rule", rules.getAsJsonArray("rule").deepCopy());
            return ok(data);
        }));

        // 金牌师傅邀请的分享内容
        s.routes.put("/api/artisan/gold_medal_artisan/share/version/1.0", loggedIn((req, account) -> {
            JsonObject share = s.data.getAsJsonObject("gold_master_rules").getAsJsonObject("share").deepCopy();
            share.addProperty("url", str(share, "url") + str(account, "id"));
            return ok(share);
        }));

        // 申请金牌师傅：条件都满足则成为金牌师傅，否则逐条返回条件
        s.routes.put("/api/artisan/gold_medal_artisan/apply/version/1.0", loggedIn((req, account) -> {
            if (str(account, "is_gold_medal_artisan").equals("1")) {
                return fail("您已经是金牌师傅");
            }
            JsonObject rules = s.data.getAsJsonObject("gold_master_rules");
            JsonArray conditions = new JsonArray();
            boolean all = condition(conditions, "通过实名认证", str(account, "auth_real_info").equals("1"));
            all &= condition(conditions, "缴纳保证金不少于" + rules.get("min_assure").getAsInt() + "元",
                    Double.parseDouble(str(account, "assure")) >= rules.get("min_assure").getAsInt());
            all &= condition(conditions, "信用分不低于" + rules.get("min_credit").getAsInt() + "分",
                    Integer.parseInt(str(account, "credit_score")) >= rules.get("min_credit").getAsInt());
            all &= condition(conditions, "累计完成订单不少于" + rules.get("min_orders").getAsInt() + "单",
                    Integer.parseInt(str(account, "waybill_number")) >= rules.get("min_orders").getAsInt());
            if (!all) {
                JsonObject reply = fail("未满足金牌师傅申请条件");
                reply.add("data", conditions);
                return reply;
            }
            account.addProperty("is_gold_medal_artisan", "1");
            account.addProperty("gold_medal_artisan_status", "1");
            // 金牌标识（我的页面、首页据此认出金牌师傅）
            JsonObject mark = new JsonObject();
            mark.addProperty("id", "1");
            mark.addProperty("key", "gold_medal_artisan");
            mark.addProperty("alias", "金牌师傅");
            mark.addProperty("icon", "");
            JsonObject markUser = new JsonObject();
            markUser.addProperty("id", str(account, "id"));
            markUser.addProperty("expiry_time", LocalDateTime.now().plusYears(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
            markUser.add("mark", mark);
            account.getAsJsonArray("mark_user").add(markUser);
            return ok(null);
        }));

        // 经营分析：本周（最近 7 天）、本月（按天）、本年（按月）
        s.routes.put("/api/artisan/manage/week/version/1.0", loggedIn((req, account) -> analyze(s, account, "week")));
        s.routes.put("/api/artisan/manage/month/version/1.0", loggedIn((req, account) -> analyze(s, account, "month")));
        s.routes.put("/api/artisan/manage/year/version/1.0", loggedIn((req, account) -> analyze(s, account, "year")));
    }

    /** 该师傅的任务状态（没有时建一份空的） */
    static JsonObject state(StubServer s, JsonObject account) {
        if (!s.data.has("task_state")) {
            s.data.add("task_state", new JsonObject());
        }
        JsonObject all = s.data.getAsJsonObject("task_state");
        String phone = str(account, "phone");
        if (!all.has(phone)) {
            JsonObject state = new JsonObject();
            state.add("done", new JsonObject());
            state.add("point_log", new JsonArray());
            state.addProperty("evaluation_date", "");
            state.add("credit_log", new JsonArray());
            state.addProperty("invited", 0);
            state.add("days", new JsonArray());
            state.add("months", new JsonArray());
            all.add(phone, state);
        }
        return all.getAsJsonObject(phone);
    }

    /** 积分 = 积分明细之和（type "0" 为扣除） */
    static int points(JsonObject state) {
        int sum = 0;
        for (JsonElement e : state.getAsJsonArray("point_log")) {
            int n = Integer.parseInt(str(e.getAsJsonObject(), "number"));
            sum += str(e.getAsJsonObject(), "type").equals("0") ? -n : n;
        }
        return sum;
    }

    /** 记一笔积分（type "1" 增加，"0" 扣除） */
    static void addPoints(StubServer s, JsonObject account, String title, String number, String type) {
        JsonObject entry = new JsonObject();
        entry.addProperty("title", title);
        entry.addProperty("create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        entry.addProperty("number", number);
        entry.addProperty("type", type);
        state(s, account).getAsJsonArray("point_log").add(entry);
    }

    /** 找到 kind（novice/today）里 action 为该值的任务定义，没有时为 null */
    static JsonObject taskDef(StubServer s, String kind, String action) {
        for (JsonElement e : s.data.getAsJsonObject("task_defs").getAsJsonArray(kind)) {
            if (str(e.getAsJsonObject(), "action").equals(action)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** 任务已做次数（不超过要求次数） */
    static int doneCount(StubServer s, JsonObject account, JsonObject def) {
        JsonObject done = state(s, account).getAsJsonObject("done");
        int n = done.has(str(def, "key")) ? done.get(str(def, "key")).getAsInt() : 0;
        return Math.min(n, Integer.parseInt(str(def, "number")));
    }

    /**
     * 完成一次任务；达到要求次数时记入奖励积分。已完成的任务返回 false。
     */
    static boolean completeTask(StubServer s, JsonObject account, JsonObject def) {
        int number = Integer.parseInt(str(def, "number"));
        int n = doneCount(s, account, def);
        if (n >= number) {
            return false;
        }
        state(s, account).getAsJsonObject("done").addProperty(str(def, "key"), n + 1);
        if (n + 1 == number) {
            addPoints(s, account, str(def, "title"), str(def, "reward"), "1");
        }
        return true;
    }

    /** 还没完成的任务数（"N个任务可做"） */
    static int unfinishedCount(StubServer s, JsonObject account) {
        return unfinished(tasks(s, account, "novice")) + unfinished(tasks(s, account, "today"));
    }

    private static JsonArray tasks(StubServer s, JsonObject account, String kind) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.data.getAsJsonObject("task_defs").getAsJsonArray(kind)) {
            JsonObject def = e.getAsJsonObject();
            JsonObject task = new JsonObject();
            copy(def, task, "title", "ico", "reward", "number", "action", "info");
            int n = doneCount(s, account, def);
            boolean finished = n >= Integer.parseInt(str(def, "number"));
            task.addProperty("complete_number", String.valueOf(n));
            task.addProperty("status", finished ? "1" : "0");
            task.addProperty("button_name", finished ? "已完成" : str(def, "button_name"));
            if (def.has("share")) {
                JsonObject share = def.getAsJsonObject("share").deepCopy();
                share.addProperty("url", str(share, "url") + str(account, "id"));
                task.add("share", share);
            }
            list.add(task);
        }
        return list;
    }

    private static int unfinished(JsonArray tasks) {
        int n = 0;
        for (JsonElement e : tasks) {
            if (str(e.getAsJsonObject(), "status").equals("0")) {
                n++;
            }
        }
        return n;
    }

    /** 第 page 页（从 1 起），按新的在前 */
    private static JsonArray page(JsonArray log, String page) {
        int p = StubServer.page(page);
        JsonArray list = new JsonArray();
        for (int i = (p - 1) * PAGE_SIZE; i < p * PAGE_SIZE && i < log.size(); i++) {
            list.add(log.get(log.size() - 1 - i).deepCopy());
        }
        return list;
    }

    private static boolean condition(JsonArray conditions, String message, boolean met) {
        JsonObject c = new JsonObject();
        c.addProperty("message", message);
        c.addProperty("status", met ? "1" : "0");
        conditions.add(c);
        return met;
    }

    private static JsonObject analyze(StubServer s, JsonObject account, String period) {
        JsonObject state = state(s, account);
        JsonArray days = state.getAsJsonArray("days");
        JsonArray rows = new JsonArray();
        if (days.size() == 0) {
            return ok(rows);
        }
        String thisMonth = days.get(days.size() - 1).getAsJsonArray().get(0).getAsString();
        if (period.equals("year")) {
            for (JsonElement e : state.getAsJsonArray("months")) {
                JsonArray m = e.getAsJsonArray();
                rows.add(row(m.get(0).getAsString(), "", m.get(1).getAsInt(), m.get(2).getAsInt(), m.get(3).getAsInt()));
            }
            int push = 0, offer = 0, hire = 0;
            for (JsonElement e : days) {
                JsonArray d = e.getAsJsonArray();
                if (d.get(0).getAsString().equals(thisMonth)) {
                    push += d.get(2).getAsInt();
                    offer += d.get(3).getAsInt();
                    hire += d.get(4).getAsInt();
                }
            }
            rows.add(row(String.valueOf(Integer.parseInt(thisMonth)), "", push, offer, hire));
            return ok(rows);
        }
        int from = period.equals("week") ? Math.max(0, days.size() - 7) : 0;
        for (int i = from; i < days.size(); i++) {
            JsonArray d = days.get(i).getAsJsonArray();
            if (period.equals("month") && !d.get(0).getAsString().equals(thisMonth)) {
                continue;
            }
            rows.add(row(d.get(0).getAsString(), d.get(1).getAsString(), d.get(2).getAsInt(), d.get(3).getAsInt(), d.get(4).getAsInt()));
        }
        return ok(rows);
    }

    private static JsonObject row(String month, String day, int push, int offer, int hire) {
        JsonObject row = new JsonObject();
        row.addProperty("month", month);
        row.addProperty("day", day);
        row.addProperty("push_number", String.valueOf(push));
        row.addProperty("offer_number", String.valueOf(offer));
        row.addProperty("hire_number", String.valueOf(hire));
        return row;
    }
}
