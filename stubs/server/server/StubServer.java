// Stand-in for the app's backend (the tradesman API behind net/APIUrl): answers the app's endpoints on 127.0.0.1
// from in-memory state seeded by stubs/server/data.json; verification codes are printed here instead of sent by SMS.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubServer {
    public static final String DATA_FILE = "stubs/server/data.json";
    public static final String DATA_DIR = "stubs/server/data";

    /** 一个接口：读请求，返回要回复的 JSON */
    interface Route {
        JsonObject handle(Req req);
    }

    /** 一次请求：路径、表单字段（查询串和 urlencoded 正文）、请求头 */
    class Req {
        final String path;
        final String body;
        /** 正文的原始字节（上传的图片） */
        final byte[] raw;
        final HttpExchange exchange;
        final Map<String, List<String>> fields = new HashMap<>();

        Req(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.path = exchange.getRequestURI().getPath();
            this.raw = readAll(exchange.getRequestBody());
            this.body = new String(raw, StandardCharsets.UTF_8);
            parseForm(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body);
            }
        }

        private void parseForm(String s) throws IOException {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                List<String> values = fields.get(key);
                if (values == null) {
                    values = new ArrayList<>();
                    fields.put(key, values);
                }
                values.add(value);
            }
        }

        /** 表单字段，没有时为 "" */
        String field(String name) {
            List<String> values = fields.get(name);
            return values == null ? "" : values.get(0);
        }

        /** token 字段或 token 请求头 */
        String token() {
            String token = field("token");
            if (token.isEmpty() && exchange.getRequestHeaders().getFirst("token") != null) {
                token = exchange.getRequestHeaders().getFirst("token");
            }
            return token;
        }

        /** token 所指的师傅账号，未登录时为 null */
        JsonObject user() {
            return account(token());
        }
    }

    /** 要登录的接口：已登录时交给它账号，否则回复 请先登录 */
    interface UserRoute {
        JsonObject handle(Req req, JsonObject account);
    }

    final Map<String, Route> routes = new HashMap<>();
    /** phone → 账号（data.json 的 accounts） */
    final Map<String, JsonObject> accounts = new HashMap<>();
    /** token → phone */
    final Map<String, String> tokens = new HashMap<>();
    /** phone → 最近一次的验证码 */
    final Map<String, String> codes = new HashMap<>();
    /** 上传的图片：地址的路径（/uploads/...）→ 内容 */
    final Map<String, byte[]> uploads = new HashMap<>();
    final JsonObject data;
    final SecureRandom random = new SecureRandom();
    private HttpServer http;

    StubServer(JsonObject data) {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            accounts.put(str(account, "phone"), account);
        }

        // 登录
        routes.put("/api/artisan/login/version/1.0", req -> {
            JsonObject account = accounts.get(req.field("account"));
            if (account == null || !str(account, "password").equals(req.field("password"))) {
                return fail("账号或密码错误");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("status", "succeed");
            reply.addProperty("token", newToken(str(account, "phone")));
            if (req.field("remember_me").equals("1")) {
                account.addProperty("remember_token", UUID.randomUUID().toString().replace("-", ""));
                reply.addProperty("remember_token", str(account, "remember_token"));
            }
            reply.addProperty("token_expiration_time", 7200);
            reply.addProperty("session_expire", 2592000);
            return reply;
        });

        // 验证码：每个手机号生成 6 位数字，打印出来（代替短信）并保存
        routes.put("/api/artisan/mobile/version/1.0", req -> {
            String phone = req.field("phone");
            if (!phone.matches("1\\d{10}")) {
                return fail("手机号码格式不正确");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            System.out.println("[sms] " + phone + " (" + req.field("type") + ") code " + code);
            return ok(null);
        });

        // 用户信息（我的页面）
        routes.put("/api/artisan/my_page/version/1.0", loggedIn((req, account) -> {
            JsonObject info = new JsonObject();
            copy(account, info, "id", "user_id", "is_gold_medal_artisan", "is_proprietary_artisan", "notify_type",
                    "is_sign", "sign_point", "total_score", "quality_score", "attitude_score",
                    "speed_score", "waybill_number", "good_appraise_rate", "certification", "auth_real_info",
                    "auth_base_info", "auth_real_info_reason", "auth_base_info_reason", "auth_service_category",
                    "auth_service_area", "auth_service_category_reason", "auth_service_area_reason", "intro",
                    "gold_medal_artisan_status", "mark_user");
            info.addProperty("noCompleteTask", String.valueOf(TaskRoutes.unfinishedCount(this, account)));
            info.add("get_orders", data.get("get_orders"));
            info.add("is_busy", obj("value", str(account, "is_busy")));
            info.add("artisan_wallet", obj("assure", str(account, "assure")));
            info.add("service_type_group", obj("group_name", str(account, "service_type_group")));
            JsonObject user = new JsonObject();
            copy(account, user, "avatar", "name", "credit_score");
            user.addProperty("mobile", str(account, "phone"));
            user.addProperty("account", str(account, "phone"));
            user.add("city", obj("merger_name", str(account, "city")));
            user.add("wallet", obj("assure", str(account, "assure")));
            info.add("user", user);
            return ok(info);
        }));

        // 各部分的接口，各在自己的文件里
        HomeRoutes.register(this);
        AccountRoutes.register(this);
        OrderRoutes.register(this);
        RefundRoutes.register(this);
        QuoteRoutes.register(this);
        WalletRoutes.register(this);
        CertificationRoutes.register(this);
        TaskRoutes.register(this);
        ShareRoutes.register(this);
        PraiseRoutes.register(this);
    }

    // ---------- 回复的形状 ----------

    /** {"status":"succeed","data":data} */
    static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "succeed");
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    /** {"status":"fail","error":{"error_message":message}}，OkHttpUtil 把它变成 299 和 ErrorMsg */
    static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "fail");
        reply.add("error", obj("error_message", message));
        return reply;
    }

    static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key).deepCopy());
            }
        }
    }

    /** 已登录时把账号交给 route，否则回复 请先登录 */
    static Route loggedIn(UserRoute route) {
        return req -> {
            JsonObject account = req.user();
            if (account == null) {
                return fail("请先登录");
            }
            return route.handle(req, account);
        };
    }

    /** token 所指的师傅账号（token 在 JSON 或 multipart 正文里时用），没有时为 null */
    JsonObject account(String token) {
        String phone = tokens.get(token);
        return phone == null ? null : accounts.get(phone);
    }

    /** JSON 正文，不是 JSON 时为空对象 */
    static JsonObject json(String body) {
        try {
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** 现在（秒） */
    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---------- 分页 ----------

    /** 页码字段（从 1 起）：没有或不是数字时为 1 */
    static int page(String field) {
        return field.matches("\\d+") ? Math.max(1, Integer.parseInt(field)) : 1;
    }

    /** list 的第 page 页，每页 size 条 */
    static <T> List<T> slice(List<T> list, int page, int size) {
        int from = Math.min(list.size(), (page - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    /** count 条共几页 */
    static int pages(int count, int size) {
        return (count + size - 1) / size;
    }

    String newToken(String phone) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        return token;
    }

    // ---------- HTTP ----------

    private synchronized void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonObject reply;
        try {
            Req req = new Req(exchange);
            Route route = routes.get(req.path);
            if (route == null) {
                System.out.println("[stub server] no endpoint for " + req.path);
                code = 404;
                reply = fail("no endpoint " + req.path);
            } else {
                reply = route.handle(req);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            reply = fail(String.valueOf(e));
        }
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** 上传过的图片按它的地址送回，没有时 404 */
    private synchronized void serveUpload(HttpExchange exchange) throws IOException {
        byte[] bytes = uploads.get(exchange.getRequestURI().getPath());
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** 读 data.json，在 127.0.0.1:port 上启动（0 = 任一空闲端口） */
    public static StubServer start(int port) throws IOException {
        JsonObject data = read(Paths.get(DATA_FILE));
        // 各部分的种子数据 stubs/server/data/*.json：同名数组接在后面，其余的键加进来
        Path dir = Paths.get(DATA_DIR);
        if (Files.isDirectory(dir)) {
            try (DirectoryStream<Path> parts = Files.newDirectoryStream(dir, "*.json")) {
                for (Path part : parts) {
                    for (Map.Entry<String, JsonElement> e : read(part).entrySet()) {
                        if (data.has(e.getKey()) && data.get(e.getKey()).isJsonArray()) {
                            data.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                        } else {
                            data.add(e.getKey(), e.getValue());
                        }
                    }
                }
            }
        }
        StubServer server = new StubServer(data);
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.createContext("/uploads/", server::serveUpload);
        server.http.start();
        return server;
    }

    private static JsonObject read(Path path) throws IOException {
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** 该手机号最近收到的验证码，没有时为 null（测试用，代替读短信） */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
    }
}
