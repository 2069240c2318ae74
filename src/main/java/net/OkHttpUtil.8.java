package net;

import android.os.Handler;
import android.os.Message;
import bean.msg.unread.UnRead;
import bean.order.order_count.OrderCount;
import bean.orders_center.invite_master.InviteMaster;
import bean.orders_center.order_time_shaft.TimeShaft;
import bean.publish_window.PublishWindow;
import bean.publish_window.PublishWindowNotify;
import bean.publish_window.PublishWindowNotifyData;
import bean.realname_approve.city.SelectCity;
import bean.task.MyTask;

import com.google.gson.Gson;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.LoggerOrder;

// Makes network requests and hands their parsed results to a Handler.
public class OkHttpUtil {
    /**
     * TAG is the runtime class name, so a subclass logs under its own name rather than OkHttpUtil.
     */
    private final String TAG = getClass().getName();

    /**
     * 删除体验档期
     *
     * @param url
     * @param handler
     * @param token
     * @param id
     */
    public void delExperience(String url, final Handler handler, String token, int id) {
        // Each request builds its own Message because Android refuses to send a Message that is
        // already queued. It is sent at most once, either below or through error_msg.
        final Message msg = new Message();
        FormBody.Builder formBody = new FormBody.Builder();
        // The shared fields from publicParams go into this builder first, then the request's own
        // fields.
        publicParams(formBody);
        formBody.add("token", token);
        // The int id is sent as its decimal text, e.g. 12 becomes "12".
        formBody.add("id", id + "");

        Request request = new Request.Builder().url(url).post(formBody.build()).build();

        // The call runs asynchronously and both callbacks run on an OkHttp worker thread, so
        // results reach the UI only through the handler.
        getOkHttpClient().newCall(request).enqueue(new Callback() {

            // Network failures, timeouts and cancellations send nothing to the handler.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is read into a string here and that string
                // is reused for logging and parsing.
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                // These codes are only logged. They also fail isSuccessful below, so they send
                // nothing to the handler.
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || response.code() == HttpURLConnection.HTTP_NOT_FOUND ||
                        response.code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }

                // Any reply outside 2xx is dropped here without a message.
                if (response.isSuccessful()) {
                    String result = "";
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        // Status is read only for 200 and 201. Any other 2xx leaves result empty,
                        // and neither branch below matches.
                        if (response.code() == HttpURLConnection.HTTP_OK || response.code() == HttpURLConnection.HTTP_CREATED) {
                            // getString throws when "status" is missing. The catch below swallows
                            // that, and nothing is sent.
                            result = jsonObject.getString("status");
                        }

                        // A status other than "fail" or "succeed" sends nothing.
                        if (result.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (result.equals("succeed")) {
                            Gson gson = new Gson();
                            // obj here is the status text "succeed", not a parsed bean.
                            msg.what = 688;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取订单数量
     *
     * @param url
     * @param handler
     * @param token
     */
    public void ordersCount(String url, final Handler handler, String token) {
        // This follows the same flow as delExperience: a form POST with the shared fields and
        // token. A reply reaches the handler only for 200/201 with status "fail" or "succeed".
        final Message msg = new Message();
        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        Request request = new Request.Builder().url(url).post(formBody.build()).build();

        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once and kept; a second read of the same body would fail.
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || response.code() == HttpURLConnection.HTTP_NOT_FOUND ||
                        response.code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }

                if (response.isSuccessful()) {
                    String result = "";
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (response.code() == HttpURLConnection.HTTP_OK || response.code() == HttpURLConnection.HTTP_CREATED) {
                            result = jsonObject.getString("status");
                        }

                        if (result.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (result.equals("succeed")) {
                            Gson gson = new Gson();
                            // The whole response, status included, is mapped onto OrderCount.
                            OrderCount ordersCount = gson.fromJson(responseStr, OrderCount.class);
                            // Handlers pick this result out by what 689.
                            msg.what = 689;
                            msg.obj = ordersCount;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取订单时间轴
     *
     * @param url
     * @param handler
     * @param token
     * @param ordersSn
     */
    public void ordersShaft(String url, final Handler handler, String token, String ordersSn) {
        // This follows the same flow as delExperience; orders_sn selects the order whose time
        // shaft is fetched.
        final Message msg = new Message();
        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        formBody.add("orders_sn", ordersSn);
        Request request = new Request.Builder().url(url).post(formBody.build()).build();

        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || response.code() == HttpURLConnection.HTTP_NOT_FOUND ||
                        response.code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }

                if (response.isSuccessful()) {
                    String result = "";
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (response.code() == HttpURLConnection.HTTP_OK || response.code() == HttpURLConnection.HTTP_CREATED) {
                            result = jsonObject.getString("status");
                        }

                        if (result.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (result.equals("succeed")) {
                            Gson gson = new Gson();
                            // The whole response is mapped onto TimeShaft. Fields it does not
                            // declare are ignored by Gson.
                            TimeShaft timeShaft = gson.fromJson(responseStr, TimeShaft.class);
                            // Handlers pick this result out by what 693.
                            msg.what = 693;
                            msg.obj = timeShaft;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取达人邀约我的map列表
     *
     * @param url
     * @param handler
     * @param token
     */
    public void requestInviteMasterList(String url, final Handler handler, final String token) {
        // Unlike the other calls this is a GET: there is no form body and no publicParams, and the
        // token travels as a request header.
        final Message msg = new Message();

        // With no body or method set, OkHttp sends a GET.
        Request request = new Request.Builder().addHeader("token", token).url(url).build();

        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || response.code() == HttpURLConnection.HTTP_NOT_FOUND ||
                        response.code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    // The tag text differs from the other methods, so log searches for this call
                    // need "requestBusinessCircle".
                    LoggerOrder.d(TAG, "requestBusinessCircle onFail");
                }

                if (response.isSuccessful()) {
                    String result = "";
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (response.code() == HttpURLConnection.HTTP_OK || response.code() == HttpURLConnection.HTTP_CREATED) {
                            result = jsonObject.getString("status");
                        }

                        if (result.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (result.equals("succeed")) {
                            Gson gson = new Gson();
                            InviteMaster inviteMaster = gson.fromJson(responseStr, InviteMaster.class);
                            // The notify block is parsed by hand and attached after Gson. It is
                            // null when the response has no notify or the notify has no data
                            // object.
                            PublishWindowNotify publishWindowNotify = getInterfaceTpye(responseStr);
                            inviteMaster.setNotify(publishWindowNotify);
                            // Handlers pick this result out by what 694, with obj an InviteMaster.
                            msg.what = 694;
                            msg.obj = inviteMaster;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 邀请达人接单
     *
     * @param url
     * @param handler
     * @param token
     * @param employeeUserId
     * @param ordersSn
     */
    public void inviteMasterSendOrders(String url, final Handler handler, String token, String employeeUserId, String ordersSn) {
        // This is a form POST with the shared fields. The reply is a PublishWindow that carries
        // the hand-parsed notify block.
        final Message msg = new Message();
        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        formBody.add("orders_sn", ordersSn);
        // The employee id is sent as the caller's string, unchanged.
        formBody.add("employee_user_id", employeeUserId);

        Request request = new Request.Builder().url(url).post(formBody.build()).build();

        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || response.code() == HttpURLConnection.HTTP_NOT_FOUND ||
                        response.code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }

                if (response.isSuccessful()) {
                    String result = "";
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (response.code() == HttpURLConnection.HTTP_OK || response.code() == HttpURLConnection.HTTP_CREATED) {
                            result = jsonObject.getString("status");
                        }

                        if (result.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (result.equals("succeed")) {
                            Gson gson = new Gson();
                            PublishWindow publishWindow = gson.fromJson(responseStr, PublishWindow.class);
                            // The notify block may be null here, and setNotify then stores null.
                            PublishWindowNotify publishWindowNotify = getInterfaceTpye(responseStr);
                            publishWindow.setNotify(publishWindowNotify);
                            // Handlers pick this result out by what 695.
                            msg.what = 695;
                            msg.obj = publishWindow;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 确认预约
     *
     * @param url
     * @param handler
     * @param token
     * @param ordersSn
     * @param agreedTime
     */
    public void confirmSubscribe(String url, final Handler handler, String token, String ordersSn, String agreedTime) {
        // The order and time are logged before the request goes out, so a missing reply can still
        // be traced to its input.
        LoggerOrder.d(TAG, "confirmSubscribe orders_sn=" + ordersSn + "   agreed_time=" + agreedTime);
        final Message msg = new Message();
        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        formBody.add("orders_sn", ordersSn);
        // agreed_time is sent as given; no format check happens here.
        formBody.add("agreed_time", agreedTime);

        Request request = new Request.Builder().url(url).post(formBody.build()).build();

        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || response.code() == HttpURLConnection.HTTP_NOT_FOUND ||
                        response.code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }

                if (response.isSuccessful()) {
                    String result = "";
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (response.code() == HttpURLConnection.HTTP_OK || response.code() == HttpURLConnection.HTTP_CREATED) {
                            result = jsonObject.getString("status");
                        }

                        if (result.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (result.equals("succeed")) {
                            Gson gson = new Gson();
                            PublishWindow publishWindow = gson.fromJson(responseStr, PublishWindow.class);
                            PublishWindowNotify publishWindowNotify = getInterfaceTpye(responseStr);
                            publishWindow.setNotify(publishWindowNotify);
                            // Handlers pick this result out by what 696, with obj a PublishWindow.
                            msg.what = 696;
                            msg.obj = publishWindow;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 签到
     *
     * @param url
     * @param handler
     * @param token
     * @param ordersSn
     * @param longitude 签到经度
     * @param latitude  签到纬度
     */
    public void visitSignIn(String url, final Handler handler, String token, String ordersSn, String longitude, String latitude) {
        final Message msg = new Message();
        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        formBody.add("orders_sn", ordersSn);
        // The coordinates go out as the caller's strings, unchanged, so their precision is
        // whatever the caller formatted.
        formBody.add("sign_in_longitude", longitude);
        formBody.add("sign_in_latitude", latitude);

        Request request = new Request.Builder().url(url).post(formBody.build()).build();

        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || response.code() == HttpURLConnection.HTTP_NOT_FOUND ||
                        response.code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }

                if (response.isSuccessful()) {
                    String result = "";
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (response.code() == HttpURLConnection.HTTP_OK || response.code() == HttpURLConnection.HTTP_CREATED) {
                            result = jsonObject.getString("status");
                        }

                        if (result.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (result.equals("succeed")) {
                            Gson gson = new Gson();
                            PublishWindow publishWindow = gson.fromJson(responseStr, PublishWindow.class);
                            PublishWindowNotify publishWindowNotify = getInterfaceTpye(responseStr);
                            publishWindow.setNotify(publishWindowNotify);
                            // Handlers pick this result out by what 697.
                            msg.what = 697;
                            msg.obj = publishWindow;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 客户验片
     *
     * @param url
     * @param handler
     * @param token
     * @param ordersSn
     * @param images
     */
    public void clientInspection(String url, final Handler handler, String token, String ordersSn, String images) {
        final Message msg = new Message();
        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        formBody.add("orders_sn", ordersSn);
        // images is sent as one form field; any list encoding is up to the caller.
        formBody.add("images", images);

        Request request = new Request.Builder().url(url).post(formBody.build()).build();

        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || response.code() == HttpURLConnection.HTTP_NOT_FOUND ||
                        response.code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }

                if (response.isSuccessful()) {
                    String result = "";
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (response.code() == HttpURLConnection.HTTP_OK || response.code() == HttpURLConnection.HTTP_CREATED) {
                            result = jsonObject.getString("status");
                        }

                        if (result.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (result.equals("succeed")) {
                            Gson gson = new Gson();
                            PublishWindow publishWindow = gson.fromJson(responseStr, PublishWindow.class);
                            PublishWindowNotify publishWindowNotify = getInterfaceTpye(responseStr);
                            publishWindow.setNotify(publishWindowNotify);
                            // 698 is also sent by clientInspectionByCode, so both inspection paths
                            // land in the same handler branch with a PublishWindow.
                            msg.what = 698;
                            msg.obj = publishWindow;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 客户验片
     *
     * @param url
     * @param handler
     * @param token
     * @param ordersSn
     * @param code     验片码
     */
    public void clientInspectionByCode(String url, final Handler handler, String token, String ordersSn, String code) {
        final Message msg = new Message();
        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        formBody.add("orders_sn", ordersSn);
        // code is the inspection code entered for the order and is sent unchanged.
        formBody.add("code", code);

        Request request = new Request.Builder().url(url).post(formBody.build()).build();

        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || response.code() == HttpURLConnection.HTTP_NOT_FOUND ||
                        response.code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }

                if (response.isSuccessful()) {
                    String result = "";
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (response.code() == HttpURLConnection.HTTP_OK || response.code() == HttpURLConnection.HTTP_CREATED) {
                            result = jsonObject.getString("status");
                        }

                        if (result.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (result.equals("succeed")) {
                            Gson gson = new Gson();
                            PublishWindow publishWindow = gson.fromJson(responseStr, PublishWindow.class);
                            PublishWindowNotify publishWindowNotify = getInterfaceTpye(responseStr);
                            publishWindow.setNotify(publishWindowNotify);
                            // This uses the same what as clientInspection, and obj is a
                            // PublishWindow in both cases.
                            msg.what = 698;
                            msg.obj = publishWindow;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 请求 我的任务列表
     *
     * @param url
     * @param handler
     * @param token
     */
    public void requestMyTask(String url, final Handler handler, String token) {
        // This is a form POST with the shared fields and token. The reply is mapped whole onto
        // MyTask.
        final Message msg = new Message();
        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        Request request = new Request.Builder().url(url).post(formBody.build()).build();

        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || response.code() == HttpURLConnection.HTTP_NOT_FOUND ||
                        response.code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }

                if (response.isSuccessful()) {
                    String result = "";
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (response.code() == HttpURLConnection.HTTP_OK || response.code() == HttpURLConnection.HTTP_CREATED) {
                            result = jsonObject.getString("status");
                        }

                        if (result.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (result.equals("succeed")) {
                            Gson gson = new Gson();
                            MyTask myTask = gson.fromJson(responseStr, MyTask.class);
                            // Handlers pick this result out by what 699.
                            msg.what = 699;
                            msg.obj = myTask;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取城市列表
     *
     * @param url
     * @param handler
     * @param token
     */
    public void requestCityList(String url, final Handler handler, String token) {
        // This is a form POST with the shared fields and token. The reply is mapped whole onto
        // SelectCity.
        final Message msg = new Message();
        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        Request request = new Request.Builder().url(url).post(formBody.build()).build();

        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || response.code() == HttpURLConnection.HTTP_NOT_FOUND ||
                        response.code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }

                if (response.isSuccessful()) {
                    String result = "";
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (response.code() == HttpURLConnection.HTTP_OK || response.code() == HttpURLConnection.HTTP_CREATED) {
                            result = jsonObject.getString("status");
                        }

                        if (result.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (result.equals("succeed")) {
                            Gson gson = new Gson();
                            SelectCity selectCity = gson.fromJson(responseStr, SelectCity.class);
                            // 700 is also sent by requestUnReadMsgCount, so the handler must check
                            // whether obj is a SelectCity or an UnRead.
                            msg.what = 700;
                            msg.obj = selectCity;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取未读消息数
     *
     * @param url
     * @param handler
     * @param token
     */
    public void requestUnReadMsgCount(String url, final Handler handler, String token) {
        // This is a form POST with the shared fields and token. The reply is mapped whole onto
        // UnRead.
        final Message msg = new Message();
        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        Request request = new Request.Builder().url(url).post(formBody.build()).build();

        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || response.code() == HttpURLConnection.HTTP_NOT_FOUND ||
                        response.code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }

                if (response.isSuccessful()) {
                    String result = "";
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (response.code() == HttpURLConnection.HTTP_OK || response.code() == HttpURLConnection.HTTP_CREATED) {
                            result = jsonObject.getString("status");
                        }

                        if (result.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (result.equals("succeed")) {
                            Gson gson = new Gson();
                            UnRead unRead = gson.fromJson(responseStr, UnRead.class);
                            // 700 is also sent by requestCityList, so obj has to be told apart by
                            // its type.
                            msg.what = 700;
                            msg.obj = unRead;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // Parses the optional "notify" block of a response; returns null when it is absent or malformed.
    private PublishWindowNotify getInterfaceTpye(String responseStr) {
        try {
            // A reply that is not a JSON object throws here, and the method returns null.
            JSONObject jsonObject = new JSONObject(responseStr);

            // isNull is true both for a missing key and for JSON null, so either case returns null
            // from this method.
            if (!jsonObject.isNull("notify")) {
                PublishWindowNotify publishWindowNotify = new PublishWindowNotify();
                JSONObject notifyJson = jsonObject.getJSONObject("notify");
                // A missing or null type or alert becomes an empty string, never null.
                String type = "";
                String alert = "";

                if (!notifyJson.isNull("type")) {
                    type = notifyJson.getString("type");
                }
                if (!notifyJson.isNull("alert")) {
                    alert = notifyJson.getString("alert");
                }

                publishWindowNotify.setType(type);
                publishWindowNotify.setAlert(alert);

                if (null != type) {
                    PublishWindowNotifyData notifyData = new PublishWindowNotifyData();
                    // getJSONObject throws when "data" is absent or not an object. The catch below
                    // then discards the whole notify, and the method returns null.
                    JSONObject json = notifyJson.getJSONObject("data");
                    String dataType = "";
                    String title = "";
                    String image = "";
                    String content = "";
                    String url = "";
                    String share_image = "";
                    String tips = "";
                    String money = "";
                    String red_packet = "";

                    // Each data field falls back to "" when it is absent or null.
                    if (!json.isNull("type")) {
                        dataType = json.getString("type");
                    }
                    if (!json.isNull("title")) {
                        title = json.getString("title");
                    }
                    if (!json.isNull("image")) {
                        image = json.getString("image");
                    }
                    if (!json.isNull("content")) {
                        content = json.getString("content");
                    }
                    if (!json.isNull("url")) {
                        url = json.getString("url");
                    }
                    if (!json.isNull("share_image")) {
                        share_image = json.getString("share_image");
                    }
                    if (!json.isNull("tips")) {
                        tips = json.getString("tips");
                    }
                    // money and red_packet are kept as text, e.g. a JSON 5 arrives as "5".
                    if (!json.isNull("money")) {
                        money = json.getString("money");
                    }
                    if (!json.isNull("red_packet")) {
                        red_packet = json.getString("red_packet");
                    }
                    if (!json.isNull("share_way")) {
                        // getString on an array value returns its JSON text, e.g. ["a","b"], which
                        // is parsed back into a JSONArray. A value that is not an array throws,
                        // and the method returns null.
                        String share_way = json.getString("share_way");
                        JSONArray jsonObject1 = new JSONArray(share_way);
                        List<String> shareWayList = new ArrayList<String>();
                        // Elements are copied in order as strings, and an empty array gives an
                        // empty list.
                        for (int i = 0; i < jsonObject1.length(); i++) {
                            shareWayList.add(jsonObject1.getString(i));
                        }

                        // When share_way is absent this setter is not called, so the bean keeps
                        // its own default list.
                        notifyData.setShare_way(shareWayList);
                    }

                    notifyData.setType(dataType);
                    notifyData.setTitle(title);
                    notifyData.setImage(image);
                    notifyData.setContent(content);
                    notifyData.setUrl(url);
                    notifyData.setShare_image(share_image);
                    notifyData.setTips(tips);
                    notifyData.setRed_packet(red_packet);
                    notifyData.setMoney(money);

                    publishWindowNotify.setData(notifyData);
                }

                // This is reached only when notify is present and all its parts parsed.
                return publishWindowNotify;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both an absent notify and a parse failure give null, so callers cannot tell them apart.
        return null;
    }
}
