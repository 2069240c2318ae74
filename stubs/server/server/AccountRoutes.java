/*
 * Registers the request handlers for account work on the server's route table: sign-up, password
 * recovery, changing the pay and login passwords, changing the notice phone, log-out, version
 * lookup and the push setting. Codes are read from the server's shared per-phone code map, and
 * checkCode removes a code only when it matches, so each code works once. A phone that passes
 * wallet_reset goes into a set local to register, and the next successful pay or login password
 * change removes it, so those calls need that step first. New accounts get id 1000+n and user_id
 * 2000+n, with n moved past numbers already in use.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import static server.StubServer.fail;
import static server.StubServer.loggedIn;
import static server.StubServer.obj;
import static server.StubServer.ok;
import static server.StubServer.str;

/**
 * stubs/server: the backend replacement's endpoints for register, password, account and system settings.
 */
final class AccountRoutes {
    static void register(StubServer s) {
        // 验证码已通过校验（664）的手机号：下一步设置支付密码或登录密码时用掉
        final Set<String> verified = new HashSet<>();

        // 注册：验证码对上后建账号，之后可用这个手机号和密码登录
        s.routes.put("/api/artisan/register/version/2.0", req -> {
            String phone = req.field("phone");
            if (!phone.matches("1\\d{10}")) {
                return fail("手机号码格式不正确");
            }
            if (s.accounts.containsKey(phone)) {
                return fail("该手机号已注册");
            }
            if (!checkCode(s, phone, req.field("auth_code"))) {
                return fail("验证码错误");
            }
            if (req.field("password").length() < 6) {
                return fail("密码不能少于6位");
            }
            JsonObject account = newAccount(s, phone, req.field("password"));
            s.accounts.put(phone, account);
            s.data.getAsJsonArray("accounts").add(account);
            JsonObject reply = ok(null);
            reply.addProperty("token", s.newToken(phone));
            reply.addProperty("session_expire", "2592000");
            return reply;
        });

        // 找回密码：手机号 + 验证码 + 新密码
        s.routes.put("/api/artisan/reset/version/2.0", req -> {
            String phone = req.field("phone");
            JsonObject account = s.accounts.get(phone);
            if (account == null) {
                return fail("该手机号未注册");
            }
            if (!checkCode(s, phone, req.field("auth_code"))) {
                return fail("验证码错误");
            }
            if (req.field("password").length() < 6) {
                return fail("密码不能少于6位");
            }
            account.addProperty("password", req.field("password"));
            return ok(null);
        });

        // 校验本人手机的验证码（设置支付密码、修改登录密码的第一步）
        s.routes.put("/api/artisan/wallet_reset/version/1.0", loggedIn((req, account) -> {
            String phone = str(account, "phone");
            if (!phone.equals(req.field("phone")) || !checkCode(s, phone, req.field("auth_code"))) {
                return fail("验证码错误");
            }
            verified.add(phone);
            return ok(null);
        }));

        // 设置支付密码（6 位数字），须先通过验证码校验
        s.routes.put("/api/artisan/wallet_reset2/version/1.0", loggedIn((req, account) -> {
            if (!verified.contains(str(account, "phone"))) {
                return fail("请先验证手机");
            }
            if (!req.field("password").matches("\\d{6}")) {
                return fail("支付密码须为6位数字");
            }
            verified.remove(str(account, "phone"));
            account.addProperty("pay_password", req.field("password"));
            return ok(null);
        }));

        // 修改登录密码，须先通过验证码校验；下次登录要用新密码
        s.routes.put("/api/artisan/reset2/version/1.0", loggedIn((req, account) -> {
            if (!verified.contains(str(account, "phone"))) {
                return fail("请先验证手机");
            }
            if (req.field("password").length() < 6) {
                return fail("密码不能少于6位");
            }
            verified.remove(str(account, "phone"));
            account.addProperty("password", req.field("password"));
            return ok(null);
        }));

        // 更改接单通知手机：验证码发到新手机
        s.routes.put("/api/artisan/phone_reset/version/1.0", loggedIn((req, account) -> {
            String phone = req.field("phone");
            if (!phone.matches("1\\d{10}")) {
                return fail("手机号码格式不正确");
            }
            if (!checkCode(s, phone, req.field("auth_code"))) {
                return fail("验证码错误");
            }
            account.addProperty("notice_mobile", phone);
            return ok(null);
        }));

        // 退出登录：这个 token 作废，账号保留
        s.routes.put("/api/artisan/logout/version/1.0", req -> {
            if (s.tokens.remove(req.token()) == null) {
                return fail("请先登录");
            }
            return ok(null);
        });

        // 最新版本（按平台）
        s.routes.put("/getVersion", req -> {
            JsonObject versions = s.data.getAsJsonObject("app_versions");
            if (!versions.has(req.field("platform"))) {
                return fail("没有该平台的版本");
            }
            return ok(obj("version_sn", str(versions, req.field("platform"))));
        });

        // 推送消息类型：1 全天，2 白天，0 关闭；用户信息（607）的 notify_type 随之改变
        s.routes.put("/api/artisan/set_notify_type/version/1.0", loggedIn((req, account) -> {
            if (!req.field("notify_type").matches("[012]")) {
                return fail("推送类型不正确");
            }
            account.addProperty("notify_type", req.field("notify_type"));
            return ok(null);
        }));
    }

    /** 该手机号最近的验证码对得上时用掉它 */
    private static boolean checkCode(StubServer s, String phone, String code) {
        if (code.isEmpty() || !code.equals(s.codes.get(phone))) {
            return false;
        }
        s.codes.remove(phone);
        return true;
    }

    private static boolean taken(StubServer s, String key, String value) {
        for (JsonElement e : s.data.getAsJsonArray("accounts")) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** 新注册的师傅：尚未认证，其余是空值 */
    private static JsonObject newAccount(StubServer s, String phone, String password) {
        // 编号接在已有账号后面，跳过已用的
        int n = s.data.getAsJsonArray("accounts").size() + 1;
        while (taken(s, "id", String.valueOf(1000 + n)) || taken(s, "user_id", String.valueOf(2000 + n))) {
            n++;
        }
        JsonObject account = new JsonObject();
        account.addProperty("id", String.valueOf(1000 + n));
        account.addProperty("user_id", String.valueOf(2000 + n));
        account.addProperty("phone", phone);
        account.addProperty("password", password);
        account.addProperty("name", "");
        account.addProperty("avatar", "");
        account.addProperty("credit_score", "100");
        account.addProperty("city", "");
        account.addProperty("assure", "0.00");
        account.addProperty("is_busy", "0");
        for (String key : new String[]{"certification", "auth_real_info", "auth_base_info", "auth_service_category",
                "auth_service_area", "is_gold_medal_artisan", "is_proprietary_artisan", "gold_medal_artisan_status",
                "is_sign", "waybill_number"}) {
            account.addProperty(key, "0");
        }
        account.addProperty("notify_type", "1");
        account.add("mark_user", new JsonArray());
        return account;
    }
}
