package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * stubs/server: the backend replacement's endpoints for wallet, deposit and red packets.
 * Each tradesman's wallet lives in data "wallets" (keyed by phone): balance, freeze_balance (withdrawals
 * in progress), wait_accept_money, the bound Alipay account, deals and red packets. The deposit is the
 * account's "assure", the pay password the account's "pay_password" (set in account settings).
 * Red packets won elsewhere (quotes, businesses) are kept here too.
 */
final class WalletRoutes {
    /** 每页条数 */
    static final int PAGE_SIZE = 10;

    static void register(final StubServer s) {
        // 种子里的 days_ago 换成相对现在的时间，账单的"最近几个月"才有数据
        long now = StubServer.now();
        if (s.data.has("wallets")) {
            for (JsonElement e : s.data.getAsJsonArray("wallets")) {
                JsonObject wallet = e.getAsJsonObject();
                for (String list : new String[]{"deals", "red_packets"}) {
                    if (!wallet.has(list)) {
                        wallet.add(list, new JsonArray());
                    }
                    for (JsonElement d : wallet.getAsJsonArray(list)) {
                        JsonObject item = d.getAsJsonObject();
                        if (!item.has("create_time")) {
                            long daysAgo = item.has("days_ago") ? item.get("days_ago").getAsLong() : 0;
                            item.addProperty("create_time", String.valueOf(now - daysAgo * 86400 - 3600));
                        }
                        item.remove("days_ago");
                    }
                }
            }
        } else {
            s.data.add("wallets", new JsonArray());
        }

        // 钱包详情（GET，token 在请求头）
        s.routes.put("/api/artisan/wallet/info/version/1.0", StubServer.loggedIn((req, account) -> {
            JsonObject wallet = wallet(s, account);
            JsonObject info = new JsonObject();
            StubServer.copy(account, info, "id", "user_id");
            info.addProperty("balance", StubServer.str(wallet, "balance"));
            info.addProperty("freeze_balance", StubServer.str(wallet, "freeze_balance"));
            info.addProperty("wait_accept_money", StubServer.str(wallet, "wait_accept_money"));
            info.addProperty("assure", StubServer.str(account, "assure"));
            info.addProperty("isset_password", hasPayPassword(account) ? "1" : "0");
            return StubServer.ok(info);
        }));

        // 交易记录，分页，新的在前
        s.routes.put("/api/artisan/wallet/flow/version/1.0", StubServer.loggedIn((req, account) -> {
            return StubServer.ok(page(deals(wallet(s, account).getAsJsonArray("deals")), req.field("page")));
        }));

        // 最近五个月（含本月）的收入、支出合计
        s.routes.put("/api/artisan/bills/month/version/1.0", StubServer.loggedIn((req, account) -> {
            JsonArray months = new JsonArray();
            Calendar month = Calendar.getInstance();
            for (int i = 0; i < 5; i++) {
                int year = month.get(Calendar.YEAR);
                int m = month.get(Calendar.MONTH) + 1;
                BigDecimal income = BigDecimal.ZERO;
                BigDecimal expend = BigDecimal.ZERO;
                for (JsonElement e : inMonth(wallet(s, account).getAsJsonArray("deals"), year, m)) {
                    BigDecimal money = money(StubServer.str(e.getAsJsonObject(), "money"));
                    if (money.signum() > 0) {
                        income = income.add(money);
                    } else {
                        expend = expend.add(money.negate());
                    }
                }
                JsonObject row = new JsonObject();
                row.addProperty("year", String.valueOf(year));
                row.addProperty("month", String.valueOf(m));
                row.addProperty("income", text(income));
                row.addProperty("expend", text(expend));
                months.add(row);
                month.add(Calendar.MONTH, -1);
            }
            return StubServer.ok(months);
        }));

        // 某年某月的交易记录，分页
        s.routes.put("/api/artisan/bills/monthBills/version/1.0", StubServer.loggedIn((req, account) -> {
            int year;
            int month;
            try {
                year = Integer.parseInt(req.field("year"));
                month = Integer.parseInt(req.field("month"));
            } catch (NumberFormatException e) {
                return StubServer.fail("月份不正确");
            }
            JsonArray deals = inMonth(wallet(s, account).getAsJsonArray("deals"), year, month);
            return StubServer.ok(page(deals(deals), req.field("page")));
        }));

        // 申请提现：核对支付密码和余额，钱从余额转入冻结（提现中），记一笔交易
        s.routes.put("/api/artisan/wallet/withdrawApply/version/1.0", StubServer.loggedIn((req, account) -> {
            JsonObject wallet = wallet(s, account);
            JsonObject refused = checkPayPassword(account, req.field("password"));
            if (refused != null) {
                return refused;
            }
            BigDecimal money = amount(req.field("money"));
            if (money == null) {
                return StubServer.fail("请输入正确的提现金额");
            }
            if (money.compareTo(money(StubServer.str(wallet, "balance"))) > 0) {
                return StubServer.fail("提现金额不能大于账户余额");
            }
            if (StubServer.str(wallet, "alipay_account").isEmpty()) {
                return StubServer.fail("请先绑定支付宝账号");
            }
            wallet.addProperty("balance", text(money(StubServer.str(wallet, "balance")).subtract(money)));
            wallet.addProperty("freeze_balance", text(money(StubServer.str(wallet, "freeze_balance")).add(money)));
            addDealOnly(wallet, "提现到支付宝", money.negate());
            return StubServer.ok(null);
        }));

        // 提现方式：绑定的支付宝账号（没有时 info.data 为 null）
        s.routes.put("/api/artisan/artisan/withdraw_type/version/1.0", StubServer.loggedIn((req, account) -> {
            JsonObject wallet = wallet(s, account);
            JsonObject info = new JsonObject();
            if (StubServer.str(wallet, "alipay_account").isEmpty()) {
                info.add("data", JsonNull.INSTANCE);
            } else {
                JsonObject bind = new JsonObject();
                bind.addProperty("account", StubServer.str(wallet, "alipay_account"));
                bind.addProperty("real_name", StubServer.str(wallet, "alipay_name"));
                JsonObject data = new JsonObject();
                data.add("bind_2", bind);
                info.add("data", data);
            }
            JsonObject reply = new JsonObject();
            reply.add("info", info);
            return StubServer.ok(reply);
        }));

        // 绑定支付宝
        s.routes.put("/api/artisan/wallet/bindAli/version/1.0", StubServer.loggedIn((req, account) -> {
            if (req.field("name").trim().isEmpty() || req.field("account").trim().isEmpty()) {
                return StubServer.fail("请填写姓名和支付宝账号");
            }
            JsonObject wallet = wallet(s, account);
            wallet.addProperty("alipay_name", req.field("name").trim());
            wallet.addProperty("alipay_account", req.field("account").trim());
            return StubServer.ok(null);
        }));

        // 解绑支付宝：有提现在处理时不能解绑
        s.routes.put("/api/artisan/wallet/unbindAli/version/1.0", StubServer.loggedIn((req, account) -> {
            JsonObject wallet = wallet(s, account);
            if (StubServer.str(wallet, "alipay_account").isEmpty()) {
                return StubServer.fail("还没有绑定支付宝账号");
            }
            if (money(StubServer.str(wallet, "freeze_balance")).signum() > 0) {
                return StubServer.fail("提现流程未完成,请稍后再试");
            }
            wallet.addProperty("alipay_name", "");
            wallet.addProperty("alipay_account", "");
            return StubServer.ok(null);
        }));

        // 保证金：已缴金额、是否设置了支付密码、条款和可选金额
        s.routes.put("/api/artisan/assure/user_assure/version/1.0", StubServer.loggedIn((req, account) -> {
            JsonObject deposit = s.data.getAsJsonObject("wallet_deposit");
            JsonObject data = new JsonObject();
            data.add("artisan_info", StubServer.obj("isset_password", hasPayPassword(account) ? "true" : "false"));
            data.addProperty("assure", money(StubServer.str(account, "assure")).stripTrailingZeros().toPlainString());
            data.add("apply_article", deposit.get("apply_article").deepCopy());
            JsonArray moneyList = new JsonArray();
            for (JsonElement value : deposit.getAsJsonArray("money_list")) {
                moneyList.add(StubServer.obj("value", value.getAsString()));
            }
            data.add("money_list", moneyList);
            return StubServer.ok(data);
        }));

        // 缴纳保证金：生成一个未支付的支付宝订单，返回调起支付的订单串；到账要等支付宝的异步通知（这里没有）
        s.routes.put("/api/artisan/assure/assure/version/1.0", StubServer.loggedIn((req, account) -> {
            if (!req.field("pay_type").equals("1")) {
                return StubServer.fail("不支持的支付方式");
            }
            BigDecimal money = amount(req.field("money"));
            if (money == null) {
                return StubServer.fail("请输入正确的缴纳金额");
            }
            JsonObject wallet = wallet(s, account);
            if (!wallet.has("deposit_orders")) {
                wallet.add("deposit_orders", new JsonArray());
            }
            String tradeNo = "AS" + System.currentTimeMillis() + s.random.nextInt(10);
            JsonObject order = new JsonObject();
            order.addProperty("out_trade_no", tradeNo);
            order.addProperty("money", text(money));
            order.addProperty("status", "unpaid");
            wallet.getAsJsonArray("deposit_orders").add(order);
            String orderInfo = "app_id=2016000000000000&biz_content=%7B%22out_trade_no%22%3A%22" + tradeNo
                    + "%22%2C%22total_amount%22%3A%22" + text(money)
                    + "%22%2C%22subject%22%3A%22%E4%BF%9D%E8%AF%81%E9%87%91%22%2C%22product_code%22%3A%22QUICK_MSECURITY_PAY%22%7D"
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + StubServer.now()
                    + "&version=1.0";
            JsonObject reply = new JsonObject();
            reply.addProperty("status", "succeed");
            reply.addProperty("data", orderInfo);
            return reply;
        }));

        // 退还保证金：核对支付密码，退回的金额从保证金转入余额
        s.routes.put("/api/artisan/assure/assureApply/version/1.0", StubServer.loggedIn((req, account) -> {
            JsonObject refused = checkPayPassword(account, req.field("password"));
            if (refused != null) {
                return refused;
            }
            BigDecimal money = amount(req.field("money"));
            if (money == null) {
                return StubServer.fail("请输入正确的退还金额");
            }
            BigDecimal assure = money(StubServer.str(account, "assure"));
            if (money.compareTo(assure) > 0) {
                return StubServer.fail("退还金额不能大于已缴保证金");
            }
            account.addProperty("assure", text(assure.subtract(money)));
            addDeal(s, account, "退还保证金", money);
            return StubServer.ok(null);
        }));

        // 已领取的红包
        s.routes.put("/api/artisan/redpacket/query/version/1.0", StubServer.loggedIn((req, account) -> {
            return StubServer.ok(page(redPackets(wallet(s, account), "1"), req.field("page")));
        }));

        // 还没领取的红包
        s.routes.put("/api/artisan/redpacket/query_unless/version/1.0", StubServer.loggedIn((req, account) -> {
            return StubServer.ok(page(redPackets(wallet(s, account), "0"), req.field("page")));
        }));

        // 领取红包（报价、首页通知得到的）：未领取的记为已领取，钱记进钱包
        s.routes.put("/api/artisan/redpacket/open/version/1.0", StubServer.loggedIn((req, account) -> {
            for (JsonElement e : wallet(s, account).getAsJsonArray("red_packets")) {
                JsonObject packet = e.getAsJsonObject();
                if (StubServer.str(packet, "id").equals(req.field("red_packet")) && StubServer.str(packet, "status").equals("0")) {
                    take(s, account, packet);
                    return StubServer.ok(null);
                }
            }
            return StubServer.fail("红包不存在或已领取");
        }));

        // 分享一个还没领取的红包（GET，token 在请求头，红包 id 在查询串 red_packet）
        s.routes.put("/api/artisan/invite/share/version/1.0", StubServer.loggedIn((req, account) -> {
            for (JsonElement e : redPackets(wallet(s, account), "0")) {
                JsonObject packet = e.getAsJsonObject();
                if (StubServer.str(packet, "id").equals(req.field("red_packet"))) {
                    JsonObject share = new JsonObject();
                    share.addProperty("type", "share");
                    share.addProperty("title", StubServer.str(account, "name") + "邀您一起领" + StubServer.str(packet, "money") + "元红包");
                    share.addProperty("content", StubServer.str(packet, "title") + "，分享给好友即可领取");
                    share.addProperty("image", "");
                    share.addProperty("url", "red_packet/share?red_packet=" + StubServer.str(packet, "id")
                            + "&artisan=" + StubServer.str(account, "id"));
                    return StubServer.ok(share);
                }
            }
            return StubServer.fail("红包不存在或已领取");
        }));
    }

    // ---------- 钱包状态（其他部分也可用：例如分享、领取红包把钱记进钱包） ----------

    /** 该师傅的钱包，没有时建一个空的 */
    static JsonObject wallet(StubServer s, JsonObject account) {
        String phone = StubServer.str(account, "phone");
        JsonArray wallets = s.data.getAsJsonArray("wallets");
        for (JsonElement e : wallets) {
            if (StubServer.str(e.getAsJsonObject(), "phone").equals(phone)) {
                return e.getAsJsonObject();
            }
        }
        JsonObject wallet = new JsonObject();
        wallet.addProperty("phone", phone);
        wallet.addProperty("balance", "0.00");
        wallet.addProperty("freeze_balance", "0.00");
        wallet.addProperty("wait_accept_money", "0.00");
        wallet.addProperty("alipay_name", "");
        wallet.addProperty("alipay_account", "");
        wallet.add("deals", new JsonArray());
        wallet.add("red_packets", new JsonArray());
        wallets.add(wallet);
        return wallet;
    }

    /** 钱记进余额（负数为支出），并记一笔交易 */
    static void addDeal(StubServer s, JsonObject account, String title, BigDecimal money) {
        JsonObject wallet = wallet(s, account);
        wallet.addProperty("balance", text(money(StubServer.str(wallet, "balance")).add(money)));
        addDealOnly(wallet, title, money);
    }

    /** 给该师傅一个红包（钱包的 red_packets，报价、抢商户也用）；taken 时当即领取。返回红包 id */
    static String addRedPacket(StubServer s, JsonObject account, String title, String money, boolean taken) {
        int count = 0;
        for (JsonElement e : s.data.getAsJsonArray("wallets")) {
            count += e.getAsJsonObject().getAsJsonArray("red_packets").size();
        }
        JsonObject packet = new JsonObject();
        packet.addProperty("id", String.valueOf(9001 + count));
        packet.addProperty("title", title);
        packet.addProperty("money", text(money(money)));
        packet.addProperty("status", "0");
        packet.addProperty("create_time", String.valueOf(StubServer.now()));
        wallet(s, account).getAsJsonArray("red_packets").add(packet);
        if (taken) {
            take(s, account, packet);
        }
        return StubServer.str(packet, "id");
    }

    /** 领取红包：记为已领取，钱记进钱包 */
    private static void take(StubServer s, JsonObject account, JsonObject packet) {
        packet.addProperty("status", "1");
        addDeal(s, account, StubServer.str(packet, "title"), money(StubServer.str(packet, "money")));
    }

    private static void addDealOnly(JsonObject wallet, String title, BigDecimal money) {
        JsonObject deal = new JsonObject();
        deal.addProperty("title", title);
        deal.addProperty("money", text(money));
        deal.addProperty("create_time", String.valueOf(StubServer.now()));
        wallet.getAsJsonArray("deals").add(deal);
    }

    private static boolean hasPayPassword(JsonObject account) {
        return !StubServer.str(account, "pay_password").isEmpty();
    }

    /** 支付密码没设置或不对时的拒绝，对时为 null */
    private static JsonObject checkPayPassword(JsonObject account, String password) {
        if (!hasPayPassword(account)) {
            return StubServer.fail("请先在账户设置中设置支付密码");
        }
        if (!StubServer.str(account, "pay_password").equals(password)) {
            return StubServer.fail("支付密码错误");
        }
        return null;
    }

    // ---------- 列表 ----------

    /** 交易按时间从新到旧，金额带正负号 */
    private static JsonArray deals(JsonArray stored) {
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement e : stored) {
            sorted.add(e.getAsJsonObject());
        }
        sorted.sort((a, b) -> Long.compare(Long.parseLong(StubServer.str(b, "create_time")),
                Long.parseLong(StubServer.str(a, "create_time"))));
        JsonArray rows = new JsonArray();
        for (JsonObject deal : sorted) {
            BigDecimal money = money(StubServer.str(deal, "money"));
            JsonObject row = new JsonObject();
            row.addProperty("title", StubServer.str(deal, "title"));
            row.addProperty("money", (money.signum() > 0 ? "+" : "") + text(money));
            row.addProperty("create_time", StubServer.str(deal, "create_time"));
            rows.add(row);
        }
        return rows;
    }

    private static JsonArray inMonth(JsonArray deals, int year, int month) {
        JsonArray rows = new JsonArray();
        Calendar time = Calendar.getInstance();
        for (JsonElement e : deals) {
            time.setTimeInMillis(Long.parseLong(StubServer.str(e.getAsJsonObject(), "create_time")) * 1000);
            if (time.get(Calendar.YEAR) == year && time.get(Calendar.MONTH) + 1 == month) {
                rows.add(e);
            }
        }
        return rows;
    }

    /** status "0" 未领取，"1" 已领取；新的在前 */
    private static JsonArray redPackets(JsonObject wallet, String status) {
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement e : wallet.getAsJsonArray("red_packets")) {
            if (StubServer.str(e.getAsJsonObject(), "status").equals(status)) {
                sorted.add(e.getAsJsonObject());
            }
        }
        sorted.sort((a, b) -> Long.compare(Long.parseLong(StubServer.str(b, "create_time")),
                Long.parseLong(StubServer.str(a, "create_time"))));
        JsonArray rows = new JsonArray();
        for (JsonObject packet : sorted) {
            rows.add(packet.deepCopy());
        }
        return rows;
    }

    /** 第 page 页（从 1 起）：total 为总页数，与 last_page 相同 */
    private static JsonObject page(JsonArray rows, String pageField) {
        int page = StubServer.page(pageField);
        int lastPage = Math.max(1, StubServer.pages(rows.size(), PAGE_SIZE));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            data.add(rows.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("current_page", String.valueOf(page));
        reply.addProperty("last_page", String.valueOf(lastPage));
        reply.addProperty("total", String.valueOf(lastPage));
        reply.add("data", data);
        return reply;
    }

    // ---------- 金额 ----------

    private static BigDecimal money(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** 大于 0、最多两位小数的金额，否则 null */
    private static BigDecimal amount(String text) {
        try {
            BigDecimal money = new BigDecimal(text.trim());
            if (money.signum() <= 0 || money.stripTrailingZeros().scale() > 2) {
                return null;
            }
            return money;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String text(BigDecimal money) {
        return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
