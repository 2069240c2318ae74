package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;

import static server.StubServer.fail;
import static server.StubServer.loggedIn;
import static server.StubServer.obj;
import static server.StubServer.ok;
import static server.StubServer.str;

/**
 * stubs/server: the backend replacement's endpoints for share callbacks.
 * A task share completes the day's share task (its points go into the task state), a prize share adds
 * its points once a day, a plain share puts the day's red packet (taken) into the wallet and its red packets.
 */
final class ShareRoutes {
    static void register(StubServer s) {
        // 任务分享成功：完成每日分享任务，记入积分
        s.routes.put("/api/artisan/share/point_share_result/version/1.0", loggedIn((req, account) -> {
            if (!TaskRoutes.completeTask(s, account, TaskRoutes.taskDef(s, "today", "SHARE_THINGS"))) {
                return fail("今日分享任务已完成");
            }
            return ok(null);
        }));

        // 抽奖分享成功：积分每天只记一次，当天再分享也答成功
        s.routes.put("/api/artisan/share/prize_result/version/1.0", loggedIn((req, account) -> {
            JsonObject state = TaskRoutes.state(s, account);
            String today = LocalDate.now().toString();
            if (str(state, "prize_share_date").equals(today)) {
                return ok(null);
            }
            state.addProperty("prize_share_date", today);
            JsonObject prize = s.data.getAsJsonObject("task_prize_share");
            TaskRoutes.addPoints(s, account, str(prize, "title"), str(prize, "reward"), "1");
            return ok(null);
        }));

        // 分享成功领红包：每天第一次分享得红包，钱记进钱包；当天再分享红包为 0
        s.routes.put("/api/artisan/invite/share_success/version/1.0", loggedIn((req, account) -> {
            JsonObject state = TaskRoutes.state(s, account);
            String today = LocalDate.now().toString();
            String money = "0";
            if (!str(state, "share_red_date").equals(today)) {
                state.addProperty("share_red_date", today);
                JsonObject red = s.data.getAsJsonObject("share_red");
                money = str(red, "money");
                WalletRoutes.addRedPacket(s, account, str(red, "title"), money, true);
            }
            JsonObject notify = new JsonObject();
            notify.addProperty("type", "red_packet");
            notify.add("data", obj("money", money));
            JsonObject data = new JsonObject();
            data.add("notify", notify);
            return ok(data);
        }));
    }
}
