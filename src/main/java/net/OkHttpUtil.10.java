package net;

import android.os.Handler;
import android.os.Message;
import bean.credit_log.CreditLog;
import bean.error_msg.ErrorMsg;
import bean.score_detail.ScoreDetail;
import bean.score_rule.ScoreRule;
import bean.service_promise.ServicePromise;
import bean.task_examine_phone.TaskExamine;
import bean.task_expend.TaskExpend;
import bean.task_order_pick.TaskOrderPick;
import bean.task_prize.TaskPrize;
import bean.task_sign_in.TaskSignIn;
import bean.task_trade_score.TaskScore;

import com.google.gson.Gson;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;

import util.LoggerOrder;

/**
 * Network request methods that post form data and hand parsed results or error messages
 * back through a Handler.
 */
public class OkHttpUtil {

    /**
     * The full class name including the package, so log lines read "net.OkHttpUtil". Every
     * response log below uses it.
     */
    private final String TAG = getClass().getName();

    /**
     * Sent as client_ver on every request through publicParams. It is a fixed string and does not
     * follow the installed app's version.
     */
    private String versionName = "3.0.1006";

    /**
     * 获得任务列表
     */
    public void requestTaskList(String url, final Handler mHander, String accessToken) {
        // One Message per call, filled in on the OkHttp callback thread and sent at most once. It
        // goes either as 299 from error_msg or as 722 with a TaskScore, never both, because the
        // two status branches exclude each other.
        final Message msg = new Message();
        FormBody.Builder formBody = new FormBody.Builder();
        // Common fields go in first, so the body always starts with client_ver, platform and
        // partner, then token. FormBody keeps the order in which fields are added.
        publicParams(formBody);
        formBody.add("token", accessToken);
        Request request = new Request.Builder().url(url).post(formBody.build()).build();
        // enqueue returns at once and onResponse runs later on an OkHttp worker thread.
        // sendMessage hands the result to the thread that owns mHander's Looper, so UI work
        // belongs in the handler, not in this callback.
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            // A transport failure such as no connection or a timeout ends here without a message,
            // so the handler receives nothing and callers must not wait for a reply.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so it is taken as a string up front. That
                // one copy is used for logging, the JSON parse and Gson.
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);
                // This only logs. These codes also fail isSuccessful below, so no message reaches
                // the handler for them.
                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }

                // isSuccessful covers 200 to 299. Any other code ends the callback with no message
                // sent.
                if (response.isSuccessful()) {
                    try {
                        String status = "";
                        // Parsing happens before the code check, so a body that is not JSON throws
                        // here and lands in the catch with no message sent.
                        JSONObject json = new JSONObject(responseStr);
                        // Other 2xx codes such as 204 leave status empty, which matches neither
                        // branch below, so nothing is sent.
                        if (response.code() == 200 || response.code() == 201) {
                            // getString throws when the field is absent, which also ends in the
                            // catch with no message.
                            status = json.getString("status");
                        }
                        // Any status besides "fail" and "succeed" is ignored and the handler gets
                        // nothing.
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, mHander);
                        } else if (status.equals("succeed")) {
                            // Gson maps the whole response body onto TaskScore. JSON keys with no
                            // matching field are skipped.
                            TaskScore taskModel = new Gson().fromJson(responseStr, TaskScore.class);
                            // The handler tells replies apart only by what: 299 is an error, and
                            // 722 to 735 are one value per request type in this class. Keep them
                            // distinct when adding a request.
                            msg.what = 722;
                            msg.obj = taskModel;
                            mHander.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        // Exceptions from parsing, mapping or sending end here, and the handler
                        // gets no message.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取 积分明细 规则内容
     */
    public void scoreRule(String url, final Handler mHander, String accessToken) {
        // Same flow as requestTaskList. A successful reply arrives as what 724 with a ScoreRule in
        // obj.
        final Message msg = new Message();
        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", accessToken);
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
                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        String status = "";
                        JSONObject json = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = json.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, mHander);
                        } else if (status.equals("succeed")) {
                            ScoreRule taskModel = new Gson().fromJson(responseStr, ScoreRule.class);
                            msg.what = 724;
                            msg.obj = taskModel;
                            mHander.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取 积分明细 详细记录
     */
    public void requestScoreTaskList(String url, final Handler mHander, String accessToken, int page) {
        // Same flow as requestTaskList. A successful reply arrives as what 723 with a ScoreDetail
        // in obj.
        final Message msg = new Message();
        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", accessToken);
        // The page goes as its decimal text, for example page 3 is sent as "3".
        formBody.add("page", page + "");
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
                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        String status = "";
                        JSONObject json = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = json.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, mHander);
                        } else if (status.equals("succeed")) {
                            ScoreDetail taskModel = new Gson().fromJson(responseStr, ScoreDetail.class);
                            msg.what = 723;
                            msg.obj = taskModel;
                            mHander.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 任务分享回调
     */
    public void taskShareCallBack(String url, final Handler mHander, String accessToken, String callBackUrl) {
        // Same flow as requestTaskList, but success carries no parsed bean. obj is the status
        // string "succeed" under what 725.
        final Message msg = new Message();
        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", accessToken);
        // callBackUrl is sent under the field name "url".
        formBody.add("url", callBackUrl);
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

                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        String status = "";
                        JSONObject json = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = json.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, mHander);
                        } else if (status.equals("succeed")) {
                            msg.what = 725;
                            msg.obj = status;
                            mHander.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 分享奖励回调
     */
    public void taskSharePrizeCallBack(String url, final Handler mHander, String accessToken, String callBackUrl) {
        // Same request and reply shape as taskShareCallBack. Only the success code differs: 730
        // instead of 725, with obj set to "succeed".
        final Message msg = new Message();
        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", accessToken);
        formBody.add("url", callBackUrl);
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
                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        String status = "";
                        JSONObject json = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = json.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, mHander);
                        } else if (status.equals("succeed")) {
                            msg.what = 730;
                            msg.obj = status;
                            mHander.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获得任务列表奖励信息
     */
    public void taskPrize(String url, final Handler mHander, String accessToken) {
        // Same flow as requestTaskList. A successful reply arrives as what 726 with a TaskPrize in
        // obj.
        final Message msg = new Message();
        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", accessToken);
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
                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        String status = "";
                        JSONObject json = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = json.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, mHander);
                        } else if (status.equals("succeed")) {
                            TaskPrize taskPrize = new Gson().fromJson(responseStr, TaskPrize.class);
                            msg.what = 726;
                            msg.obj = taskPrize;
                            mHander.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 服务回访
     */
    public void taskExamine(String url, final Handler mHander, String accessToken, String out_orders_sn) {
        // Same flow as requestTaskList with the order number added. A successful reply arrives as
        // what 727 with a TaskExamine in obj.
        final Message msg = new Message();
        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", accessToken);
        // The order number is sent under the field name "orders_sn".
        formBody.add("orders_sn", out_orders_sn);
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

                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        String status = "";
                        JSONObject json = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = json.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, mHander);
                        } else if (status.equals("succeed")) {
                            TaskExamine taskExamine = new Gson().fromJson(responseStr, TaskExamine.class);
                            msg.what = 727;
                            msg.obj = taskExamine;
                            mHander.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 接驾任务
     */
    public void taskOrderPick(String url, final Handler mHander, String accessToken, String out_orders_sn) {
        // Same flow as taskExamine. A successful reply arrives as what 729 with a TaskOrderPick in
        // obj. Codes are not in method order here: taskExpendScore uses 728.
        final Message msg = new Message();
        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", accessToken);
        formBody.add("orders_sn", out_orders_sn);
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
                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        String status = "";
                        JSONObject json = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = json.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, mHander);
                        } else if (status.equals("succeed")) {
                            TaskOrderPick taskOrderPick = new Gson().fromJson(responseStr, TaskOrderPick.class);
                            msg.what = 729;
                            msg.obj = taskOrderPick;
                            mHander.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 服务单积分
     */
    public void taskExpendScore(String url, final Handler mHander, String accessToken, String out_orders_sn) {
        // Same flow as taskExamine. A successful reply arrives as what 728 with a TaskExpend in
        // obj.
        final Message msg = new Message();
        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", accessToken);
        formBody.add("orders_sn", out_orders_sn);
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
                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        String status = "";
                        JSONObject json = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = json.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, mHander);
                        } else if (status.equals("succeed")) {
                            TaskExpend taskExpend = new Gson().fromJson(responseStr, TaskExpend.class);
                            msg.what = 728;
                            msg.obj = taskExpend;
                            mHander.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取积分日志
     */
    public void creditLog(String url, final Handler mHander, String accessToken, int page) {
        // Same flow as requestScoreTaskList, with page sent as decimal text. A successful reply
        // arrives as what 731 with a CreditLog in obj.
        final Message msg = new Message();
        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", accessToken);
        formBody.add("page", page + "");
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
                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        String status = "";
                        JSONObject json = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = json.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, mHander);
                        } else if (status.equals("succeed")) {
                            CreditLog creditLog = new Gson().fromJson(responseStr, CreditLog.class);
                            msg.what = 731;
                            msg.obj = creditLog;
                            mHander.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 签到任务
     */
    public void taskSignIn(String url, final Handler mHander, String accessToken) {
        // Same flow as requestTaskList. A successful reply arrives as what 732 with a TaskSignIn
        // in obj.
        final Message msg = new Message();
        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", accessToken);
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
                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        String status = "";
                        JSONObject json = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = json.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, mHander);
                        } else if (status.equals("succeed")) {
                            TaskSignIn taskSignIn = new Gson().fromJson(responseStr, TaskSignIn.class);
                            msg.what = 732;
                            msg.obj = taskSignIn;
                            mHander.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 更新承诺时效
     */
    public void updateServicePromise(String url, final Handler mHander, String accessToken, String cId, String number) {
        // Same flow as requestTaskList with c_id and number added, both passed through as given. A
        // successful reply arrives as what 733 with the string "succeed" in obj.
        final Message msg = new Message();
        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", accessToken);
        formBody.add("c_id", cId);
        formBody.add("number", number);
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
                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        String status = "";
                        JSONObject json = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = json.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, mHander);
                        } else if (status.equals("succeed")) {
                            msg.what = 733;
                            msg.obj = status;
                            mHander.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 更新承诺时效
     */
    public void updateServicePromiseNew(String url, final Handler mHander, String accessToken) {
        // Same flow as requestTaskList, sending only the common fields and token.
        final Message msg = new Message();
        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", accessToken);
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
                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        String status = "";
                        JSONObject json = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = json.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, mHander);
                        } else if (status.equals("succeed")) {
                            ServicePromise taskModel = new Gson().fromJson(responseStr, ServicePromise.class);
                            msg.what = 734;
                            // The handler for 734 receives the status text "succeed" as a String,
                            // not a ServicePromise.
                            msg.obj = status;
                            mHander.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 修改预约时间
     */
    public void modifySubscibeTime(String url, final Handler mHander, String accessToken, String outOrdersSn, String agreed_time) {
        // Same flow as requestTaskList. orders_sn and agreed_time are sent exactly as passed, with
        // no formatting here. A successful reply arrives as what 735 with the string "succeed" in
        // obj.
        final Message msg = new Message();
        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", accessToken);
        formBody.add("orders_sn", outOrdersSn);
        formBody.add("agreed_time", agreed_time);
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
                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        String status = "";
                        JSONObject json = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = json.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, mHander);
                        } else if (status.equals("succeed")) {
                            msg.what = 735;
                            msg.obj = status;
                            mHander.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * This is the shared path for status "fail". The whole body is mapped onto ErrorMsg and sent
     * as what 299, so every request in this class reports errors with the same code and type. The
     * Message belongs to the caller and is sent here, so the caller must not send it again. If
     * Gson throws, the exception goes to the caller's catch and no error message reaches the
     * handler.
     */
    private void error_msg(String response, Message msg, Handler mHander) {
        ErrorMsg taskModel = new Gson().fromJson(response, ErrorMsg.class);
        msg.what = 299;
        msg.obj = taskModel;
        mHander.sendMessage(msg);
    }

    /**
     * Adds the fields every request in this class carries. platform and partner are both the
     * literal "android". Each method calls this before adding token, so these fields always come
     * first in the form body.
     */
    private void publicParams(FormBody.Builder formBody) {
        formBody.add("client_ver", versionName);
        formBody.add("platform", "android");
        formBody.add("partner", "android");
    }
}
