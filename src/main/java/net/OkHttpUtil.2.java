package net;

import android.os.Handler;
import android.os.Message;

import bean.User;
import bean.banner.Banner;
import bean.banner.BannerData;
import bean.order.Order;
import bean.order.WaitOfferOrder;
import bean.order.refund.OrderRefund;
import bean.user_page_info.UserInfo;
import bean.user_page_info.UserInfoData;
import bean.user_page_info.UserInfoDataArtisanWallet;
import bean.user_page_info.UserInfoDataIsBusy;
import bean.user_page_info.UserInfoDataMarkUser;
import bean.user_page_info.UserInfoDataMarkUserMark;
import bean.user_page_info.UserInfoDataServiceTypeGroup;
import bean.user_page_info.UserInfoDataUser;
import bean.user_page_info.UserInfoDataUserCity;
import bean.user_page_info.UserInfoDataUserWallet;

import com.google.gson.Gson;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import util.LoggerOrder;

/**
 * Posts form requests asynchronously and parses the replies. Each result is handed to the caller's
 * Handler as a Message whose what code names the kind of result.
 */
public class OkHttpUtil {

    private final String TAG = this.getClass().getName();
    /**
     * Both lists live as long as this instance and are shared by every call made through it.
     */
    private List<BannerData> bannerDataList = new ArrayList<>();
    private List<String> getOrdersList = new ArrayList<>();

    //请求http访问
    public void requestUserInformation(String url, final Handler handler, final String token) {

        // One Message per call. It is final so the callback can fill it in, and it is sent at most
        // once.
        final Message msg = new Message();
        FormBody.Builder builder = new FormBody.Builder();
        publicParams(builder);
        builder.add("token", token);

        // Every request here is a POST form, even those that only read data.
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        // enqueue returns at once and OkHttp runs these callbacks on its own worker thread, so the
        // result reaches the caller only through the handler, and that Handler decides which
        // thread processes message 607.
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged. No message is sent, so the handler cannot
                // count on always receiving 607.
                LoggerOrder.d(TAG, "requestUserInformation fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so it is copied into a string here and
                // every later step parses this copy.
                String responseStr = response.body().string();

                LoggerOrder.d(TAG, "requestUserInformation response.code=" + response.code());
                // the body carries session tokens, so only its length is logged
                LoggerOrder.d(TAG, "requestUserInformation response.length=" + responseStr.length());

                // Only isSuccessful below decides whether anything is parsed. These codes lead to
                // nothing beyond the log lines above.
                if (response.code() == 401) {

                } else if (response.code() == 404) {


                } else if (response.code() == 500) {

                }
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        // isSuccessful already limits this to 2xx; this check narrows it further
                        // to 200 and 201. Any other 2xx reply sends no message.
                        if (response.code() == 200 || response.code() == 201) {
                            String status = "";
                            String remember_token = "";
                            String token_expiration_time = "";
                            String token = "";
                            String session_expire = "";
                            User user = new User();
                            UserInfo userInfo = new UserInfo();
                            UserInfoData userInfoData = new UserInfoData();
                            // isNull is true both for a missing key and for an explicit JSON null,
                            // so either case keeps the empty-string default. getString also turns
                            // numbers and booleans into text, so 5 becomes "5".
                            if (!jsonObject.isNull("status")) {
                                status = jsonObject.getString("status");
                            }
                            if (!jsonObject.isNull("remember_token")) {
                                remember_token = jsonObject.getString("remember_token");
                            }
                            if (!jsonObject.isNull("session_expire")) {
                                session_expire = jsonObject.getString("session_expire");
                            }
                            if (!jsonObject.isNull("token_expiration_time")) {
                                token_expiration_time = jsonObject.getString("token_expiration_time");
                            }
                            if (!jsonObject.isNull("token")) {
                                token = jsonObject.getString("token");
                            }
                            userInfo.setStatus(status);
                            userInfo.setRemember_token(remember_token);
                            userInfo.setToken_expiration_time(token_expiration_time);
                            userInfo.setToken(token);
                            userInfo.setSession_expire(session_expire);

                            String is_gold_medal_artisan = "";
                            String is_proprietary_artisan = "";
                            String notfiy_type = "";
                            String is_sign = "";
                            String sign_point = "";
                            String noCompleteTask = "";
                            String id = "";
                            String user_id = "";

                            String total_score = "";
                            String quality_score = "";
                            String attitude_score = "";
                            String speed_score = "";
                            String waybill_number = "";
                            String good_appraise_rate = "";
                            String certification = "";
                            String auth_real_info = "";
                            String auth_base_info = "";
                            String auth_real_info_reason = "";
                            String auth_base_info_reason = "";
                            String auth_service_category = "";
                            String auth_service_area = "";
                            String auth_service_category_reason = "";
                            String auth_service_area_reason = "";
                            String intro = "";
                            String gold_medal_artisan_status = "";
                            if (!jsonObject.isNull("data")) {
                                // From here on jsonObject points at the nested data object, so
                                // every lookup below reads from data, not from the top level.
                                jsonObject = jsonObject.getJSONObject("data");
                                if (!jsonObject.isNull("is_gold_medal_artisan")) {
                                    is_gold_medal_artisan = jsonObject.getString("is_gold_medal_artisan");
                                }
                                if (!jsonObject.isNull("is_proprietary_artisan")) {
                                    is_proprietary_artisan = jsonObject.getString("is_proprietary_artisan");
                                }
                                if (!jsonObject.isNull("notify_type")) {
                                    notfiy_type = jsonObject.getString("notify_type");
                                }
                                if (!jsonObject.isNull("is_sign")) {
                                    is_sign = jsonObject.getString("is_sign");
                                }
                                if (!jsonObject.isNull("sign_point")) {
                                    sign_point = jsonObject.getString("sign_point");
                                }
                                if (!jsonObject.isNull("noCompleteTask")) {
                                    noCompleteTask = jsonObject.getString("noCompleteTask");
                                }
                                if (!jsonObject.isNull("id")) {
                                    id = jsonObject.getString("id");
                                }
                                if (!jsonObject.isNull("user_id")) {
                                    user_id = jsonObject.getString("user_id");
                                }
                                if (!jsonObject.isNull("total_score")) {
                                    total_score = jsonObject.getString("total_score");
                                }
                                if (!jsonObject.isNull("quality_score")) {
                                    quality_score = jsonObject.getString("quality_score");
                                }
                                if (!jsonObject.isNull("attitude_score")) {
                                    attitude_score = jsonObject.getString("attitude_score");
                                }
                                if (!jsonObject.isNull("speed_score")) {
                                    speed_score = jsonObject.getString("speed_score");
                                }
                                if (!jsonObject.isNull("waybill_number")) {
                                    waybill_number = jsonObject.getString("waybill_number");
                                }
                                if (!jsonObject.isNull("good_appraise_rate")) {
                                    good_appraise_rate = jsonObject.getString("good_appraise_rate");
                                }
                                if (!jsonObject.isNull("certification")) {
                                    certification = jsonObject.getString("certification");
                                }
                                if (!jsonObject.isNull("auth_real_info")) {
                                    auth_real_info = jsonObject.getString("auth_real_info");
                                }
                                if (!jsonObject.isNull("auth_base_info")) {
                                    auth_base_info = jsonObject.getString("auth_base_info");
                                }
                                if (!jsonObject.isNull("auth_real_info_reason")) {
                                    auth_real_info_reason = jsonObject.getString("auth_real_info_reason");
                                }
                                if (!jsonObject.isNull("auth_base_info_reason")) {
                                    auth_base_info_reason = jsonObject.getString("auth_base_info_reason");
                                }
                                if (!jsonObject.isNull("auth_service_category")) {
                                    auth_service_category = jsonObject.getString("auth_service_category");
                                }
                                if (!jsonObject.isNull("auth_service_area")) {
                                    auth_service_area = jsonObject.getString("auth_service_area");
                                }
                                if (!jsonObject.isNull("auth_service_category_reason")) {
                                    auth_service_category_reason = jsonObject.getString("auth_service_category_reason");
                                }
                                if (!jsonObject.isNull("auth_service_area_reason")) {
                                    auth_service_area_reason = jsonObject.getString("auth_service_area_reason");
                                }
                                if (!jsonObject.isNull("intro")) {
                                    intro = jsonObject.getString("intro");
                                }
                                if (!jsonObject.isNull("gold_medal_artisan_status")) {
                                    gold_medal_artisan_status = jsonObject.getString("gold_medal_artisan_status");
                                }


                                List<UserInfoDataMarkUser> markUserList = new ArrayList<>();
                                // mark_user is read without an isNull check, so a reply lacking it
                                // throws JSONException, the outer catch absorbs it, and no 607
                                // message is sent at all.
                                JSONArray markJoin = new JSONArray(jsonObject.getString("mark_user"));
                                for (int i = 0; i < markJoin.length(); i++) {
                                    UserInfoDataMarkUser userInfoDataMarkUser = new UserInfoDataMarkUser();
                                    UserInfoDataMarkUserMark userInfoDataMarkUserMark = new UserInfoDataMarkUserMark();
                                    String id_user_join = "";
                                    String expiry_time = "";
                                    // Each element is fetched as text and parsed again. This works
                                    // because getString renders a nested object as its JSON text.
                                    String join = markJoin.getString(i);
                                    JSONObject jsonData = new JSONObject(join);
                                    if (!jsonData.isNull("id")) {
                                        id_user_join = jsonData.getString("id");
                                    }
                                    if (!jsonData.isNull("expiry_time")) {
                                        expiry_time = jsonData.getString("expiry_time");
                                    }
                                    // When mark is missing, the entry still gets a
                                    // UserInfoDataMarkUserMark, left with no fields set.
                                    if (!jsonData.isNull("mark")) {
                                        jsonData = jsonData.getJSONObject("mark");

                                        String id_mark = "";
                                        String key = "";
                                        String alias = "";
                                        String icon = "";

                                        if (!jsonData.isNull("id")) {
                                            id_mark = jsonData.getString("id");
                                        }
                                        if (!jsonData.isNull("key")) {
                                            key = jsonData.getString("key");
                                        }
                                        if (!jsonData.isNull("alias")) {
                                            alias = jsonData.getString("alias");
                                        }
                                        if (!jsonData.isNull("icon")) {
                                            icon = jsonData.getString("icon");
                                        }

                                        userInfoDataMarkUserMark.setId(id_mark);
                                        userInfoDataMarkUserMark.setKey(key);
                                        userInfoDataMarkUserMark.setAlias(alias);
                                        userInfoDataMarkUserMark.setIcon(icon);

                                    }
                                    userInfoDataMarkUser.setId(id_user_join);
                                    userInfoDataMarkUser.setExpiry_time(expiry_time);
                                    userInfoDataMarkUser.setMark(userInfoDataMarkUserMark);

                                    if (markUserList != null && markUserList.size() > 0) {
                                        markUserList.clear();
                                    }

                                    markUserList.add(userInfoDataMarkUser);
                                }

                                // get_orders follows the same rule as mark_user: it must be
                                // present, otherwise parsing stops here and the handler receives
                                // nothing.
                                JSONArray getOrders = new JSONArray(jsonObject.getString("get_orders"));
                                // getOrdersList is a field, so it is emptied before refilling.
                                // Otherwise codes from an earlier call on this instance would stay
                                // in it.
                                if (getOrdersList != null && getOrdersList.size() > 0) {
                                    getOrdersList.clear();
                                }

                                for (int i = 0; i < getOrders.length(); i++) {
                                    String s;
                                    s = getOrders.getString(i);
                                    getOrdersList.add(s);
                                    LoggerOrder.d(TAG, "s=" + s);
                                }
                                UserInfoDataIsBusy userInfoDataIsBusy = new UserInfoDataIsBusy();

                                if (!jsonObject.isNull("is_busy")) {
                                    JSONObject jsonObject_is_busy = jsonObject.getJSONObject("is_busy");
                                    String value = "";
                                    if (!jsonObject_is_busy.isNull("value")) {
                                        value = jsonObject_is_busy.getString("value");
                                    }
                                    userInfoDataIsBusy.setValue(value);
                                }

                                UserInfoDataArtisanWallet userInfoDataArtisanWallet = new UserInfoDataArtisanWallet();
                                if (!jsonObject.isNull("artisan_wallet")) {
                                    JSONObject jsonObject_artisan_wallet = jsonObject.getJSONObject("artisan_wallet");
                                    String assure = "";
                                    if (!jsonObject_artisan_wallet.isNull("assure")) {
                                        assure = jsonObject_artisan_wallet.getString("assure");
                                    }
                                    userInfoDataArtisanWallet.setAssure(assure);

                                    // setUserInfoDataArtisanWallet is called only when
                                    // artisan_wallet exists, so without it userInfoData never
                                    // receives a wallet object.
                                    userInfoData.setUserInfoDataArtisanWallet(userInfoDataArtisanWallet);
                                }


                                UserInfoDataServiceTypeGroup UserInfoDataServiceTypeGroup = new bean.user_page_info.UserInfoDataServiceTypeGroup();
                                if (!jsonObject.isNull("service_type_group")) {
                                    JSONObject jsonObject_userInfoDataServiceTypeGroup = jsonObject.getJSONObject("service_type_group");
                                    String group_name = "";
                                    if (!jsonObject_userInfoDataServiceTypeGroup.isNull("group_name")) {
                                        group_name = jsonObject_userInfoDataServiceTypeGroup.getString("group_name");
                                    }
                                    UserInfoDataServiceTypeGroup.setGroup_name(group_name);
                                    // setUserInfoDataServiceTypeGroup is called only when
                                    // service_type_group exists.
                                    userInfoData.setUserInfoDataServiceTypeGroup(UserInfoDataServiceTypeGroup);
                                }

                                UserInfoDataUser userInfoDataUser = new UserInfoDataUser();
                                if (!jsonObject.isNull("user")) {
                                    JSONObject jsonObject_user = jsonObject.getJSONObject("user");
                                    String avatar = "";
                                    String name = "";
                                    String mobile = "";
                                    String account = "";
                                    String credit_score = "";

                                    if (!jsonObject_user.isNull("avatar")) {
                                        avatar = jsonObject_user.getString("avatar");
                                    }
                                    if (!jsonObject_user.isNull("name")) {
                                        name = jsonObject_user.getString("name");
                                    }
                                    if (!jsonObject_user.isNull("mobile")) {
                                        mobile = jsonObject_user.getString("mobile");
                                    }
                                    if (!jsonObject_user.isNull("account")) {
                                        account = jsonObject_user.getString("account");
                                    }
                                    if (!jsonObject_user.isNull("credit_score")) {
                                        credit_score = jsonObject_user.getString("credit_score");
                                    }
                                    userInfoDataUser.setAvatar(avatar);
                                    userInfoDataUser.setName(name);
                                    userInfoDataUser.setMobile(mobile);
                                    userInfoDataUser.setAccount(account);
                                    userInfoDataUser.setCredit_score(credit_score);


                                    UserInfoDataUserCity userInfoDataUserCity = new UserInfoDataUserCity();
                                    // The city is attached only when merger_name itself is
                                    // non-null. A city object whose merger_name is null leaves the
                                    // user without a city.
                                    if (!jsonObject_user.isNull("city")) {
                                        JSONObject jsonObject_user_city = jsonObject_user.getJSONObject("city");
                                        String merger_name = "";
                                        if (!jsonObject_user_city.isNull("merger_name")) {
                                            merger_name = jsonObject_user_city.getString("merger_name");

                                            userInfoDataUserCity.setMerger_name(merger_name);

                                            userInfoDataUser.setUserInfoDataUserCity(userInfoDataUserCity);
                                        }
                                    }
                                    UserInfoDataUserWallet userInfoDataUserWallet = new UserInfoDataUserWallet();

                                    // The wallet is attached only when assure is non-null. A
                                    // wallet object with a null assure leaves the user without a
                                    // wallet.
                                    if (!jsonObject_user.isNull("wallet")) {
                                        JSONObject jsonObject_userInfoDataUserWallet = jsonObject_user.getJSONObject("wallet");
                                        String assure = "";
                                        if (!jsonObject_userInfoDataUserWallet.isNull("assure")) {
                                            assure = jsonObject_userInfoDataUserWallet.getString("assure");
                                            userInfoDataUserWallet.setAssure(assure);

                                            userInfoDataUser.setUserInfoDataUserWallet(userInfoDataUserWallet);
                                        }
                                    }
                                }

                                userInfoData.setIntro(intro);
                                userInfoData.setAuth_service_category_reason(auth_service_category_reason);
                                userInfoData.setAuth_service_area_reason(auth_service_area_reason);
                                userInfoData.setGold_medal_artisan_status(gold_medal_artisan_status);
                                userInfoData.setAuth_service_category(auth_service_category);
                                userInfoData.setAuth_service_area(auth_service_area);
                                userInfoData.setAuth_base_info_reason(auth_base_info_reason);
                                userInfoData.setAuth_real_info_reason(auth_real_info_reason);
                                userInfoData.setAuth_base_info(auth_base_info);
                                userInfoData.setAuth_real_info(auth_real_info);
                                userInfoData.setId(id);
                                userInfoData.setNotify_type(notfiy_type);
                                userInfoData.setIs_sign(is_sign);
                                userInfoData.setSign_point(sign_point);
                                userInfoData.setNoCompleteTask(noCompleteTask);
                                userInfoData.setIs_gold_medal_artisan(is_gold_medal_artisan);
                                userInfoData.setIs_proprietary_artisan(is_proprietary_artisan);
                                userInfoData.setUser_id(user_id);
                                userInfoData.setTotal_score(total_score);
                                userInfoData.setQuality_score(quality_score);
                                userInfoData.setAttitude_score(attitude_score);
                                userInfoData.setSpeed_score(speed_score);
                                userInfoData.setWaybill_number(waybill_number);
                                userInfoData.setGood_appraise_rate(good_appraise_rate);
                                userInfoData.setCertification(certification);
                                userInfoData.setGetOrdersList(getOrdersList);
                                userInfoData.setMark_user(markUserList);
                                // The user and is_busy objects are always attached, empty when
                                // their keys are missing. The wallet and service group are
                                // attached only when present.
                                userInfoData.setUserInfoDataUser(userInfoDataUser);
                                userInfoData.setUserInfoDataIsBusy(userInfoDataIsBusy);
                                userInfo.setUserInfoData(userInfoData);
                                // UserInfo, including the token fields read above, is attached to
                                // user only inside this branch. When data is absent or null, the
                                // message still goes out, carrying a User without it.
                                user.setUserInfo(userInfo);
                            }

                            // Receivers dispatch on what, so 607 marks the user-info result. Each
                            // request method here sets its own code.
                            msg.what = 607;
                            msg.obj = user;
                            handler.sendMessage(msg);

                        } else {
                        }
                    } catch (Exception e) {
                        // Any parse error ends here and the handler is not notified, so whoever
                        // waits for 607 gets no reply.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //请求http访问
    public void requestWaitOfferCount(String url, final Handler handler, String token) {

        final Message msg = new Message();
        FormBody.Builder builder = new FormBody.Builder();
        publicParams(builder);
        builder.add("token", token);

        Request request = new Request.Builder().url(url).post(builder.build()).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();

                LoggerOrder.d(TAG, "requestWaitOfferCount response.code=" + response.code());
                LoggerOrder.d(TAG, "requestWaitOfferCount responseStr=" + responseStr);

                if (response.code() == 401) {

                } else if (response.code() == 404) {


                } else if (response.code() == 500) {

                }
                // A reply outside 2xx sends no message, and neither does a network failure, whose
                // callback is empty.
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            String status = "";
                            String data = "";
                            if (!jsonObject.isNull("status")) {
                                status = jsonObject.getString("status");
                            }
                            // data is taken as text whatever its JSON type, so a number such as 3
                            // arrives as "3".
                            if (!jsonObject.isNull("data")) {
                                data = jsonObject.getString("data");
                            }
                            WaitOfferOrder waitOfferOrder = new WaitOfferOrder();
                            waitOfferOrder.setStatus(status);
                            waitOfferOrder.setData(data);
                            // Notify is derived from the raw reply text rather than from the
                            // parsed object.
                            waitOfferOrder.setNotify(getInterfaceTpye(responseStr));

                            LoggerOrder.d(TAG, "status=" + status);
                            LoggerOrder.d(TAG, "data=" + data);

                            // 608 marks the waiting-offer count result.
                            msg.what = 608;
                            msg.obj = waitOfferOrder;
                            handler.sendMessage(msg);
                        } else {
                        }
                    } catch (Exception e) {
                        // A body that is not a JSON object ends here, and no 608 is sent.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //请求http访问
    public void requestBanner(String url, final Handler handler, String token) {

        final Message msg = new Message();
        FormBody.Builder builder = new FormBody.Builder();
        publicParams(builder);
        builder.add("token", token);

        Request request = new Request.Builder().url(url).post(builder.build()).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();

                LoggerOrder.d(TAG, "requestWaitOfferCount response.code=" + response.code());
                LoggerOrder.d(TAG, "requestWaitOfferCount responseStr=" + responseStr);

                if (response.code() == 401) {

                } else if (response.code() == 404) {


                } else if (response.code() == 500) {

                }
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            Banner banner = new Banner();
                            String status = "";
                            if (!jsonObject.isNull("status")) {
                                status = jsonObject.getString("status");
                            }
                            // Without data the banner is still sent, with no list attached.
                            if (!jsonObject.isNull("data")) {
                                String id = "";
                                String title = "";
                                String type = "";
                                String image = "";
                                String link = "";
                                String event = "";

                                // data is read as text and parsed again as an array. A data value
                                // that is not an array throws, and no 609 is sent.
                                JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String join = jsonArray.getString(i);
                                    JSONObject jsonData = new JSONObject(join);

                                    if (!jsonData.isNull("id")) {
                                        id = jsonData.getString("id");
                                    }
                                    if (!jsonData.isNull("title")) {
                                        title = jsonData.getString("title");
                                    }
                                    if (!jsonData.isNull("type")) {
                                        type = jsonData.getString("type");
                                    }
                                    if (!jsonData.isNull("image")) {
                                        image = jsonData.getString("image");
                                    }
                                    if (!jsonData.isNull("link")) {
                                        link = jsonData.getString("link");
                                    }
                                    if (!jsonData.isNull("event")) {
                                        event = jsonData.getString("event");
                                    }
                                    BannerData bannerData = new BannerData();

                                    bannerData.setId(id);
                                    bannerData.setEvent(event);
                                    bannerData.setTitle(title);
                                    bannerData.setType(type);
                                    bannerData.setImage(image);
                                    bannerData.setLink(link);

                                    bannerDataList.add(bannerData);

                                }
                                banner.setBannerDataList(bannerDataList);
                            }

                            // 609 carries the banner result to the handler.
                            msg.what = 609;
                            msg.obj = banner;
                            handler.sendMessage(msg);
                        } else {
                        }
                    } catch (Exception e) {
                        // Any parse error skips the message entirely.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //请求http访问
    public void requestOrderData(String url, final Handler handler, String token, final String status, final String page) {

        final Message msg = new Message();
        FormBody.Builder builder = new FormBody.Builder();
        publicParams(builder);
        builder.add("token", token);
        builder.add("status", status);
        builder.add("page", page);

        Request request = new Request.Builder().url(url).post(builder.build()).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();

                LoggerOrder.d(TAG, "requestWaitOfferCount response.code=" + response.code());
                LoggerOrder.d(TAG, "requestWaitOfferCount responseStr=" + responseStr);

                // isSuccessful is false for these codes, so apart from this log line nothing is
                // sent.
                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestOrderData onFail");
                }

                if (response.isSuccessful()) {
                    try {
                        // Gson maps JSON fields onto Order by name. Fields absent from the reply
                        // keep their Java defaults.
                        Gson gson = new Gson();
                        Order order = gson.fromJson(responseStr, Order.class);
                        // A null status sends nothing. Each known status gets its own what code,
                        // and any other value is sent with what left at 0.
                        if (status != null) {
                            // "3,6" is matched as exact text, so "6,3" or "3, 6" fall through to
                            // the default code.
                            if (status.equals("3,6")) {
                                msg.what = 609;
                            } else if (status.equals("4")) {
                                msg.what = 610;
                            } else if (status.equals("5")) {
                                msg.what = 611;
                            } else if (status.equals("-1")) {
                                msg.what = 612;
                            }else if(status.equals("7")){
                                msg.what = 690;
                            }else if(status.equals("8")){
                                msg.what = 691;
                            }else if(status.equals("9")){
                                msg.what = 692;
                            }
                            // The same Order type serves every status. Only what tells the
                            // receiver which list the page belongs to.
                            msg.obj = order;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        // A reply that Gson cannot map onto Order ends here without a message.
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    //退款接口
    public void requestOrderRefundData(String url, final Handler handler, String token, final String page) {

        final Message msg = new Message();
        FormBody.Builder builder = new FormBody.Builder();
        publicParams(builder);
        builder.add("token", token);
        builder.add("page", page);

        Request request = new Request.Builder().url(url).post(builder.build()).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();

                LoggerOrder.d(TAG, "Refund response.code=" + response.code());
                LoggerOrder.d(TAG, "Refund responseStr=" + responseStr);

                // Logged only. isSuccessful below keeps these codes from reaching the handler.
                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "Refund onFail");
                }

                if (response.isSuccessful()) {
                    try {
                        Gson gson = new Gson();
                        // The refund list is parsed straight into OrderRefund, with no check of
                        // status or code beyond isSuccessful.
                        OrderRefund orderRefund = gson.fromJson(responseStr, OrderRefund.class);

                        // 613 marks the refund page, and it is sent whatever page was asked for.
                        msg.what = 613;
                        msg.obj = orderRefund;
                        handler.sendMessage(msg);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //所有的订单
    public void requestAllOrderData(String url, final Handler handler, String token, final int page) {

        final Message msg = new Message();
        FormBody.Builder builder = new FormBody.Builder();
        publicParams(builder);
        builder.add("token", token);
        // The int page is sent as text, so page 3 goes out as "3".
        builder.add("page", "" + page);

        Request request = new Request.Builder().url(url).post(builder.build()).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();

                LoggerOrder.d(TAG, "requestWaitOfferCount response.code=" + response.code());
                LoggerOrder.d(TAG, "requestWaitOfferCount responseStr=" + responseStr);

                // Logged only. The isSuccessful check below keeps these codes from being parsed.
                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestOrderData onFail");
                }

                if (response.isSuccessful()) {
                    try {
                        Gson gson = new Gson();
                        Order order = gson.fromJson(responseStr, Order.class);
                        // 637 marks the all-orders page. Unlike requestOrderData, no status filter
                        // is sent, so one code covers every page.
                        msg.what = 637;
                        msg.obj = order;
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        // A failed mapping is absorbed here, and the handler waiting for 637 gets
                        // nothing.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
