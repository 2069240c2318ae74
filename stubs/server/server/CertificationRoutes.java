/*
 * Registers the handlers for certification and team work. At registration it indexes the
 * cert_areas tree into id-to-area and id-to-parent maps, with "0" as the parent of the top level.
 * It also loads each phone's submitted info and builds per-owner member lists under
 * cert_team_members in the shared data. Submission handlers check the input against these maps and
 * the data lists, then write into the phone's info object, which info creates on first use. They
 * then mark the account's item as in review with "2" and complete novice tasks. An invite keeps
 * one pending invitee per owner, and validate_code checks the code before it appends the member.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.StubServer.fail;
import static server.StubServer.json;
import static server.StubServer.loggedIn;
import static server.StubServer.obj;
import static server.StubServer.ok;
import static server.StubServer.str;

/**
 * stubs/server: the backend replacement's endpoints for certification and team.
 */
final class CertificationRoutes {
    /** 团队列表每页条数 */
    static final int TEAM_PAGE_SIZE = 5;

    static void register(StubServer s) {
        // 地区树（省 → 市 → 区），id → 地区、id → 上级 id
        final Map<String, JsonObject> areas = new HashMap<>();
        final Map<String, String> parents = new HashMap<>();
        for (JsonElement e : s.data.getAsJsonArray("cert_areas")) {
            index(e.getAsJsonObject(), "0", areas, parents);
        }
        // 每个师傅提交的认证资料：phone → 资料
        final Map<String, JsonObject> infos = new HashMap<>();
        for (JsonElement e : s.data.getAsJsonArray("cert_info")) {
            infos.put(str(e.getAsJsonObject(), "phone"), e.getAsJsonObject());
        }
        // 团队（data "cert_team_members"）：师傅 phone → 成员 [{id, phone}]（按加入先后）；订单转派也用它
        JsonObject teams = new JsonObject();
        for (JsonElement e : s.data.getAsJsonArray("cert_teams")) {
            JsonArray members = new JsonArray();
            for (JsonElement phone : e.getAsJsonObject().getAsJsonArray("members")) {
                members.add(member(phone.getAsString()));
            }
            teams.add(str(e.getAsJsonObject(), "owner"), members);
        }
        s.data.add("cert_team_members", teams);
        // 邀请成员时发出验证码的手机号：师傅 phone → 被邀请的 phone
        final Map<String, String> invited = new HashMap<>();

        // 认证资料（个人信息页回显）
        s.routes.put("/api/artisan/settled/auth_info/version/1.0", loggedIn((req, account) -> {
            JsonObject info = info(infos, account);
            JsonObject data = new JsonObject();
            StubServer.copy(info, data, "name", "idcard", "idcard_image", "idcard_back_image", "idcard_hand_image",
                    "entry_time", "province", "city", "county", "address");
            data.addProperty("merger_name", mergerName(areas, parents, str(info, "county")));
            return ok(data);
        }));

        // 城市列表（省市区三级）
        s.routes.put("/api/city/version/1.0", loggedIn((req, account) -> {
            return ok(s.data.getAsJsonArray("cert_areas").deepCopy());
        }));

        // 提交个人信息：校验后保存，个人信息进入审核中
        s.routes.put("/api/artisan/settled/real_info/version/1.0", loggedIn((req, account) -> {
            if (req.field("name").trim().isEmpty()) {
                return fail("请填写真实姓名");
            }
            if (!req.field("idcard").matches("\\d{17}[\\dXx]")) {
                return fail("身份证号码格式不正确");
            }
            for (String image : new String[]{"idcard_image", "idcard_back_image", "idcard_hand_image"}) {
                // 图片由 /api/artisan/img 上传（HomeRoutes），这里收到的是它返回的图片 id：须是本账号上传的或原已提交的
                String id = req.field(image);
                if (id.isEmpty() || HomeRoutes.uploadedUrl(s, account, id) == null && !id.equals(str(info(infos, account), image))) {
                    return fail("请上传身份证照片");
                }
            }
            if (!areas.containsKey(req.field("county")) || !req.field("city").equals(parents.get(req.field("county")))
                    || !req.field("province").equals(parents.get(req.field("city")))) {
                return fail("请选择所在城市");
            }
            JsonObject info = info(infos, account);
            for (String key : new String[]{"name", "idcard", "idcard_image", "idcard_back_image", "idcard_hand_image",
                    "entry_time", "province", "city", "county", "address"}) {
                info.addProperty(key, req.field(key));
            }
            account.addProperty("name", req.field("name"));
            account.addProperty("city", mergerName(areas, parents, req.field("county")));
            account.addProperty("auth_real_info", "2");
            account.addProperty("auth_base_info", "2");
            account.addProperty("auth_real_info_reason", "");
            account.addProperty("auth_base_info_reason", "");
            TaskRoutes.completeTask(s, account, TaskRoutes.taskDef(s, "novice", "UPLOADING_REAL_DATA"));
            return ok(null);
        }));

        // 服务类目和服务类型，已选的 is_check 为 1
        s.routes.put("/api/artisan/skill_v2/query/version/1.0", loggedIn((req, account) -> {
            JsonObject info = info(infos, account);
            JsonObject data = new JsonObject();
            data.add("service_category", checked(s.data.getAsJsonArray("cert_service_categories"), info, "service_category"));
            data.add("service_type", checked(s.data.getAsJsonArray("cert_service_types"), info, "service_type"));
            return ok(data);
        }));

        // 保存所选服务类目和服务类型，服务信息进入审核中
        s.routes.put("/api/artisan/settled/artisan_skill/version/1.0", loggedIn((req, account) -> {
            JsonArray categories = ids(req, "service_category[]", s.data.getAsJsonArray("cert_service_categories"));
            JsonArray types = ids(req, "artisan_service_type[]", s.data.getAsJsonArray("cert_service_types"));
            if (categories == null || categories.size() == 0) {
                return fail("请选择服务类目");
            }
            if (types == null || types.size() == 0) {
                return fail("请选择服务类型");
            }
            JsonObject info = info(infos, account);
            info.add("service_category", categories);
            info.add("service_type", types);
            inReview(account, "auth_service_category");
            informationSubmitted(s, account, info);
            return ok(null);
        }));

        // 配送区域：pid 的下级地区（pid=0 为省），已选的 is_check 为 1
        s.routes.put("/api/artisan/area/version/1.0", loggedIn((req, account) -> {
            JsonObject info = info(infos, account);
            JsonArray data = new JsonArray();
            for (Map.Entry<String, String> e : parents.entrySet()) {
                if (e.getValue().equals(req.field("pid"))) {
                    JsonObject area = areas.get(e.getKey());
                    JsonObject row = new JsonObject();
                    row.addProperty("id", str(area, "id"));
                    row.addProperty("name", str(area, "name"));
                    row.addProperty("is_check", contains(info, "service_area", str(area, "id"))
                            || str(area, "id").equals(str(info, "service_city")) ? "1" : "0");
                    data.add(row);
                }
            }
            return ok(sortById(data));
        }));

        // 商圈：area_id 这个市里各区的商圈
        s.routes.put("/api/artisan/business_area/version/1.0", loggedIn((req, account) -> {
            JsonObject info = info(infos, account);
            JsonArray data = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("cert_business_circles")) {
                JsonObject circle = e.getAsJsonObject();
                if (req.field("area_id").equals(parents.get(str(circle, "area_id")))) {
                    JsonObject row = circle.deepCopy();
                    row.addProperty("is_check", contains(info, "business_area", str(circle, "id")) ? "1" : "0");
                    data.add(row);
                }
            }
            return ok(data);
        }));

        // 服务区域校验并保存：配送区域须是服务城市下的区，商圈须在所选配送区域内
        s.routes.put("/api/artisan/settled/service_area/version/1.0", loggedIn((req, account) -> {
            String city = req.field("service_city");
            if (!areas.containsKey(city) || !"0".equals(parents.get(parents.get(city)))) {
                return fail("请选择服务城市");
            }
            JsonArray serviceAreas = new JsonArray();
            for (String id : values(req, "service_area[]")) {
                if (!city.equals(parents.get(id))) {
                    return fail("配送区域不在服务城市内");
                }
                serviceAreas.add(id);
            }
            if (serviceAreas.size() == 0) {
                return fail("请选择配送区域");
            }
            JsonArray businessAreas = new JsonArray();
            for (String id : values(req, "business_area[]")) {
                JsonObject circle = find(s.data.getAsJsonArray("cert_business_circles"), id);
                if (circle == null || !serviceAreas.contains(circle.get("area_id"))) {
                    return fail("商圈" + (circle == null ? "" : str(circle, "name")) + "不在所选配送区域内");
                }
                businessAreas.add(id);
            }
            JsonObject info = info(infos, account);
            info.addProperty("service_city", city);
            info.add("service_area", serviceAreas);
            info.add("business_area", businessAreas);
            inReview(account, "auth_service_area");
            informationSubmitted(s, account, info);
            return ok(null);
        }));

        // 车型列表，已选的 is_check 为 1；car_number 为已填的车牌
        s.routes.put("/api/artisan/car_type/version/1.0", loggedIn((req, account) -> {
            JsonObject info = info(infos, account);
            JsonObject car = info.has("car") ? info.getAsJsonObject("car") : new JsonObject();
            JsonArray data = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("cert_car_types")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("is_check", str(row, "id").equals(str(car, "car_type_id")) ? "1" : "0");
                data.add(row);
            }
            JsonObject reply = ok(data);
            reply.addProperty("car_number", str(car, "car_number"));
            return reply;
        }));

        // 上传车辆信息（JSON：token、car_type_id、car_number）
        s.routes.put("/api/artisan/settled/artisan_car/version/1.0", req -> {
            JsonObject body = json(req.body);
            JsonObject account = s.account(str(body, "token"));
            if (account == null) {
                return fail("请先登录");
            }
            if (find(s.data.getAsJsonArray("cert_car_types"), str(body, "car_type_id")) == null) {
                return fail("请选择车型");
            }
            if (!str(body, "car_number").matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) {
                return fail("车牌号格式不正确");
            }
            JsonObject car = new JsonObject();
            car.addProperty("car_type_id", str(body, "car_type_id"));
            car.addProperty("car_number", str(body, "car_number"));
            info(infos, account).add("car", car);
            inReview(account, "auth_service_category");
            return ok(null);
        });

        // 仓储信息（已填的）
        s.routes.put("/api/artisan/storage_config/query/version/1.0", loggedIn((req, account) -> {
            JsonObject info = info(infos, account);
            return ok(info.has("store") ? info.getAsJsonObject("store").deepCopy() : new JsonObject());
        }));

        // 上传仓储信息（JSON：token、name、address、acreage）
        s.routes.put("/api/artisan/settled/artisan_storehouse/version/1.0", req -> {
            JsonObject body = json(req.body);
            JsonObject account = s.account(str(body, "token"));
            if (account == null) {
                return fail("请先登录");
            }
            if (str(body, "name").trim().isEmpty() || str(body, "address").trim().isEmpty()) {
                return fail("请填写仓储名称和地址");
            }
            if (!str(body, "acreage").matches("\\d+(\\.\\d+)?") || Double.parseDouble(str(body, "acreage")) <= 0) {
                return fail("仓储面积须大于0");
            }
            JsonObject store = new JsonObject();
            StubServer.copy(body, store, "name", "address", "acreage");
            info(infos, account).add("store", store);
            inReview(account, "auth_service_category");
            return ok(null);
        });

        // 团队成员列表（分页，新加入的在前）
        s.routes.put("/api/artisan/team/list/version/1.0", loggedIn((req, account) -> {
            JsonArray members = team(s, account);
            int page = StubServer.page(req.field("page"));
            JsonArray rows = new JsonArray();
            for (int i = members.size() - 1 - (page - 1) * TEAM_PAGE_SIZE, n = 0; i >= 0 && n < TEAM_PAGE_SIZE; i--, n++) {
                JsonObject m = members.get(i).getAsJsonObject();
                JsonObject employee = s.accounts.get(str(m, "phone"));
                JsonObject row = new JsonObject();
                row.addProperty("id", str(m, "id"));
                row.addProperty("employee_user_id", str(employee, "user_id"));
                StubServer.copy(employee, row, "avatar", "name", "intro", "total_score");
                JsonArray serviceArea = new JsonArray();
                JsonObject info = infos.get(str(m, "phone"));
                if (info != null && info.has("service_area")) {
                    for (JsonElement id : info.getAsJsonArray("service_area")) {
                        serviceArea.add(obj2("area", obj("name", str(areas.get(id.getAsString()), "name"))));
                    }
                }
                row.add("service_area", serviceArea);
                rows.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", String.valueOf(members.size()));
            data.addProperty("current_page", String.valueOf(page));
            data.addProperty("last_page", String.valueOf(StubServer.pages(members.size(), TEAM_PAGE_SIZE)));
            data.add("data", rows);
            return ok(data);
        }));

        // 邀请成员：给已注册师傅的手机发验证码（打印出来代替短信）
        s.routes.put("/api/artisan/team/invite/version/1.0", loggedIn((req, account) -> {
            String mobile = req.field("mobile");
            JsonObject employee = s.accounts.get(mobile);
            if (employee == null) {
                return fail("该手机号还不是师傅");
            }
            if (mobile.equals(str(account, "phone"))) {
                return fail("不能邀请自己");
            }
            if (indexOf(team(s, account), mobile) >= 0) {
                return fail("该师傅已在团队中");
            }
            String code = String.format("%06d", s.random.nextInt(1000000));
            s.codes.put(mobile, code);
            invited.put(str(account, "phone"), mobile);
            System.out.println("[sms] " + mobile + " (team invite) code " + code);
            return ok(obj("employee_user_id", str(employee, "user_id")));
        }));

        // 验证码对上后把成员加进团队
        s.routes.put("/api/artisan/team/validate_code/version/1.0", loggedIn((req, account) -> {
            String mobile = invited.get(str(account, "phone"));
            if (mobile == null || !str(s.accounts.get(mobile), "user_id").equals(req.field("employee_user_id"))) {
                return fail("请先获取验证码");
            }
            if (!req.field("auth_code").equals(s.codes.get(mobile))) {
                return fail("验证码错误");
            }
            s.codes.remove(mobile);
            invited.remove(str(account, "phone"));
            team(s, account).add(member(mobile));
            TaskRoutes.completeTask(s, account, TaskRoutes.taskDef(s, "novice", "ADD_ARTISAN"));
            return ok(null);
        }));

        // 删除成员
        s.routes.put("/api/artisan/team/delete/version/1.0", loggedIn((req, account) -> {
            JsonArray members = team(s, account);
            for (int i = 0; i < members.size(); i++) {
                JsonObject m = members.get(i).getAsJsonObject();
                if (str(m, "id").equals(req.field("id"))
                        && str(s.accounts.get(str(m, "phone")), "user_id").equals(req.field("employee_user_id"))) {
                    members.remove(i);
                    return ok(null);
                }
            }
            return fail("该成员不在团队中");
        }));
    }

    private static int memberIds = 7000;

    private static JsonObject member(String phone) {
        JsonObject m = new JsonObject();
        m.addProperty("id", String.valueOf(++memberIds));
        m.addProperty("phone", phone);
        return m;
    }

    private static JsonArray team(StubServer s, JsonObject account) {
        JsonObject teams = s.data.getAsJsonObject("cert_team_members");
        if (!teams.has(str(account, "phone"))) {
            teams.add(str(account, "phone"), new JsonArray());
        }
        return teams.getAsJsonArray(str(account, "phone"));
    }

    /** 该师傅团队里 user_id 为 employeeUserId 的成员的账号，不在团队中时为 null（订单转派用） */
    static JsonObject teamMember(StubServer s, JsonObject account, String employeeUserId) {
        for (JsonElement e : team(s, account)) {
            JsonObject employee = s.accounts.get(str(e.getAsJsonObject(), "phone"));
            if (str(employee, "user_id").equals(employeeUserId)) {
                return employee;
            }
        }
        return null;
    }

    private static int indexOf(JsonArray members, String phone) {
        for (int i = 0; i < members.size(); i++) {
            if (str(members.get(i).getAsJsonObject(), "phone").equals(phone)) {
                return i;
            }
        }
        return -1;
    }

    private static void index(JsonObject area, String parent, Map<String, JsonObject> areas, Map<String, String> parents) {
        areas.put(str(area, "id"), area);
        parents.put(str(area, "id"), parent);
        if (area.has("child")) {
            for (JsonElement e : area.getAsJsonArray("child")) {
                index(e.getAsJsonObject(), str(area, "id"), areas, parents);
            }
        }
    }

    /** "广东省,深圳市,南山区" */
    private static String mergerName(Map<String, JsonObject> areas, Map<String, String> parents, String id) {
        List<String> names = new ArrayList<>();
        for (String at = id; areas.containsKey(at); at = parents.get(at)) {
            names.add(0, str(areas.get(at), "name"));
        }
        return String.join(",", names);
    }

    private static JsonObject info(Map<String, JsonObject> infos, JsonObject account) {
        JsonObject info = infos.get(str(account, "phone"));
        if (info == null) {
            info = obj("phone", str(account, "phone"));
            infos.put(str(account, "phone"), info);
        }
        return info;
    }

    /** 服务类目和服务区域都提交过：完成"提交服务信息"任务 */
    private static void informationSubmitted(StubServer s, JsonObject account, JsonObject info) {
        if (info.has("service_category") && info.has("service_area")) {
            TaskRoutes.completeTask(s, account, TaskRoutes.taskDef(s, "novice", "SUBMISSION_OF_INFORMATION"));
        }
    }

    /** 提交后这一项进入审核中，原来的失败原因清掉 */
    private static void inReview(JsonObject account, String key) {
        account.addProperty(key, "2");
        account.addProperty(key + "_reason", "");
    }

    private static JsonArray checked(JsonArray list, JsonObject info, String key) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : list) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("is_check", contains(info, key, str(row, "id")) ? "1" : "0");
            rows.add(row);
        }
        return rows;
    }

    private static boolean contains(JsonObject info, String key, String id) {
        return info.has(key) && info.getAsJsonArray(key).contains(new com.google.gson.JsonPrimitive(id));
    }

    /** 请求里的 id 数组（忽略空值）；有不在 list 里的 id 时为 null */
    private static JsonArray ids(StubServer.Req req, String field, JsonArray list) {
        JsonArray ids = new JsonArray();
        for (String id : values(req, field)) {
            if (find(list, id) == null) {
                return null;
            }
            ids.add(id);
        }
        return ids;
    }

    private static List<String> values(StubServer.Req req, String field) {
        List<String> values = new ArrayList<>();
        if (req.fields.get(field) != null) {
            for (String v : req.fields.get(field)) {
                if (!v.isEmpty() && !values.contains(v)) {
                    values.add(v);
                }
            }
        }
        return values;
    }

    private static JsonObject find(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray sortById(JsonArray rows) {
        List<JsonElement> list = new ArrayList<>();
        rows.forEach(list::add);
        list.sort((a, b) -> str(a.getAsJsonObject(), "id").compareTo(str(b.getAsJsonObject(), "id")));
        JsonArray sorted = new JsonArray();
        list.forEach(sorted::add);
        return sorted;
    }

    private static JsonObject obj2(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }
}
