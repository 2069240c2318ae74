package net;

import android.os.Handler;
import android.os.Message;
import bean.alipay_result.AliPaySuccess;
import bean.alipay_result.alipay_refund.AlipayDefund;
import bean.complaint.Complaint;
import bean.complaint.complaint_detail.ComplaintDetail;
import bean.manage_analyze.ManageAnalyze;
import bean.order.refund.OrderRefund;
import bean.realname_approve.deposit.Deposit;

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
 * Posts form requests and reports results to an Android Handler, with one what code per request
 * type. Every body is built in the same order: publicParams first, then token, then the fields of
 * that request.
 */
public class OkHttpUtil {

    /**
     * Taken from the runtime class, so an instance of a subclass logs under the subclass name.
     */
    private final String TAG = this.getClass().getName();


    /**
     * 保证金获取信息
     *
     * @param urlLoginSubmit
     * @param handler
     * @param token
     */
    public void requestDepositData(String urlLoginSubmit, final Handler handler, String token) {

        // Each request creates its own Message. The callback hands it on at most once, either to
        // sendMessage or to error_msg, and one Message instance cannot be queued twice. It is
        // final so the anonymous Callback can capture it.
        final Message msg = new Message();


        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        final Request request = new Request.Builder()
                .url(urlLoginSubmit)
                .post(formBody.build())
                .build();
        // enqueue returns at once and runs the call on OkHttp's dispatcher thread. The callbacks
        // below run on that background thread. Results reach the caller only through
        // handler.sendMessage, which delivers on the handler's own Looper thread.
        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body().string() reads the whole body and closes it, and can be called only once
                // per response. The text is kept here and reused for the logs, for JSONObject and
                // for Gson below.
                final String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                // These codes are only logged. They fail isSuccessful below, so the handler
                // receives no message for them.
                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }


                if (response.isSuccessful()) {

                    String status = "";
                    JSONObject json = null;
                    try {
                        json = new JSONObject(responseStr);
                        // status is read only for 200 and 201. Other 2xx codes pass isSuccessful
                        // but leave status empty, so neither branch below matches and the handler
                        // gets no message.
                        if (response.code() == 200 || response.code() == 201) {
                            // getString throws JSONException when "status" is missing, and the
                            // JSONObject constructor above throws on a body that is not a JSON
                            // object. Both, like a Gson parse error, end in the catch below with
                            // no message sent.
                            status = json.getString("status");
                        }

                        //错误情况
                        if (status.equals("fail")) {

                            // On "fail", the unsent Message, the handler and the raw body go to
                            // error_msg. The success message is not sent for this response.
                            error_msg(responseStr, msg, handler);

                        } else if (status.equals("succeed")) {

                            Gson gson = new Gson();
                            Deposit deposit = gson.fromJson(responseStr, Deposit.class);

                            // The receiving handler tells results apart by what. Each request type
                            // here has its own code: 660 to 672, plus 613 for refunds. A changed
                            // value must also be changed where the handler switches on it.
                            msg.what = 660;
                            msg.obj = deposit;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // A transport failure (no connection, timeout, cancelled call) ends here without any
            // message. The handler sees no result at all for that request.
            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }


    /**
     * 交保证金支付类型
     *
     * @param urlLoginSubmit
     * @param handler
     * @param token
     * @param pay_type
     * @param money
     */
    public void requestPayDeposit(String urlLoginSubmit, final Handler handler, String token, String pay_type, String money) {

        final Message msg = new Message();


        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        formBody.add("pay_type", pay_type);
        formBody.add("money", money);
        final Request request = new Request.Builder()
                .url(urlLoginSubmit)
                .post(formBody.build())
                .build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }


                if (response.isSuccessful()) {

                    String status = "";
                    JSONObject json = null;
                    try {
                        json = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = json.getString("status");
                        }

                        //错误情况
                        if (status.equals("fail")) {

                            error_msg(responseStr, msg, handler);

                        } else if (status.equals("succeed")) {

                            Gson gson = new Gson();
                            // The body is parsed twice: first by JSONObject to read status, then
                            // in full by Gson into the result bean. Gson fills only the fields
                            // AliPaySuccess declares.
                            AliPaySuccess aliPaySuccess = gson.fromJson(responseStr, AliPaySuccess.class);

                            // what 661 carries the AliPaySuccess bean, parsed only when status is
                            // "succeed".
                            msg.what = 661;
                            msg.obj = aliPaySuccess;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }


    /**
     * 保证金提现
     *
     * @param urlLoginSubmit
     * @param handler
     * @param token
     */
    public void requestWithDrawDeposit(String urlLoginSubmit, final Handler handler, String token) {

        final Message msg = new Message();


        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        final Request request = new Request.Builder()
                .url(urlLoginSubmit)
                .post(formBody.build())
                .build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }


                if (response.isSuccessful()) {

                    String status = "";
                    JSONObject json = null;
                    try {
                        json = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = json.getString("status");
                        }

                        //错误情况
                        if (status.equals("fail")) {

                            error_msg(responseStr, msg, handler);

                        } else if (status.equals("succeed")) {

                            Gson gson = new Gson();
                            // what 662 carries the AlipayDefund bean, under the same status rules
                            // as requestDepositData.
                            AlipayDefund alipayDefund = gson.fromJson(responseStr, AlipayDefund.class);

                            msg.what = 662;
                            msg.obj = alipayDefund;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }


    /**
     * 绑定支付宝账号
     *
     * @param urlLoginSubmit
     * @param handler
     * @param token
     */
    public void bindAlipayAccount(String urlLoginSubmit, final Handler handler, String token, String name, String account) {

        final Message msg = new Message();


        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        formBody.add("name", name);
        formBody.add("account", account);
        final Request request = new Request.Builder()
                .url(urlLoginSubmit)
                .post(formBody.build())
                .build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }


                if (response.isSuccessful()) {

                    String status = "";
                    JSONObject json = null;
                    try {
                        json = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = json.getString("status");
                        }

                        //错误情况
                        if (status.equals("fail")) {

                            error_msg(responseStr, msg, handler);

                        } else if (status.equals("succeed")) {

                            // obj is only the status string, which is always "succeed" on this
                            // path. No response fields reach the caller.
                            msg.obj = status;
                            msg.what = 663;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }


    /**
     * 验证短信验证码
     *
     * @param urlLoginSubmit
     * @param handler
     * @param token
     */
    public void virifyAlipayCode(String urlLoginSubmit, final Handler handler, String token, String phone, String authCode) {

        final Message msg = new Message();


        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        formBody.add("phone", phone);
        // The code is sent under the form key "auth_code", not under the parameter name.
        formBody.add("auth_code", authCode);
        final Request request = new Request.Builder()
                .url(urlLoginSubmit)
                .post(formBody.build())
                .build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }


                if (response.isSuccessful()) {

                    String status = "";
                    JSONObject json = null;
                    try {
                        json = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = json.getString("status");
                        }

                        //错误情况
                        if (status.equals("fail")) {

                            error_msg(responseStr, msg, handler);

                        } else if (status.equals("succeed")) {

                            // what 664 with the status string as obj. The caller learns only that
                            // the code check passed.
                            msg.what = 664;
                            msg.obj = status;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }


    /**
     * 设置安保密码
     *
     * @param urlLoginSubmit
     * @param handler
     * @param token
     * @param password
     */
    public void setDoublePayPwd(String urlLoginSubmit, final Handler handler, String token, String password) {

        final Message msg = new Message();


        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        formBody.add("password", password);
        final Request request = new Request.Builder()
                .url(urlLoginSubmit)
                .post(formBody.build())
                .build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }


                if (response.isSuccessful()) {

                    String status = "";
                    JSONObject json = null;
                    try {
                        json = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = json.getString("status");
                        }

                        //错误情况
                        if (status.equals("fail")) {

                            error_msg(responseStr, msg, handler);

                        } else if (status.equals("succeed")) {

                            // what 665 with the status string as obj.
                            msg.what = 665;
                            msg.obj = status;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }


    /**
     * password输入密码后走接口
     *
     * @param urlLoginSubmit
     * @param handler
     * @param token
     * @param password
     */
    public void inputPwdGetMoney(String urlLoginSubmit, final Handler handler, String token, String money, String type, String password) {

        final Message msg = new Message();


        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        formBody.add("password", password);
        formBody.add("money", money);
        // money, type and password are posted as given, with no checks or formatting here.
        formBody.add("type", type);
        final Request request = new Request.Builder()
                .url(urlLoginSubmit)
                .post(formBody.build())
                .build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }


                if (response.isSuccessful()) {

                    String status = "";
                    JSONObject json = null;
                    try {
                        json = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = json.getString("status");
                        }

                        //错误情况
                        if (status.equals("fail")) {

                            error_msg(responseStr, msg, handler);

                        } else if (status.equals("succeed")) {

                            // what 666 with the status string as obj. Note that 667 belongs to
                            // requestManageAnalyze, so codes do not follow method order.
                            msg.what = 666;
                            msg.obj = status;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }


    /**
     * 修改登录密码
     *
     * @param urlLoginSubmit
     * @param handler
     * @param token
     * @param password
     */
    public void modifyLoginPwd(String urlLoginSubmit, final Handler handler, String token, String password) {

        final Message msg = new Message();


        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        formBody.add("password", password);
        final Request request = new Request.Builder()
                .url(urlLoginSubmit)
                .post(formBody.build())
                .build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }


                if (response.isSuccessful()) {

                    String status = "";
                    JSONObject json = null;
                    try {
                        json = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = json.getString("status");
                        }

                        //错误情况
                        if (status.equals("fail")) {

                            error_msg(responseStr, msg, handler);

                        } else if (status.equals("succeed")) {

                            // what 668 with the status string as obj.
                            msg.what = 668;
                            msg.obj = status;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }


    /**
     * 修改设置接单消息绑定手机号
     *
     * @param urlLoginSubmit
     * @param handler
     * @param token
     * @param phone
     */
    public void changeNoticeMobile(String urlLoginSubmit, final Handler handler, String token, String phone, String authCode) {

        final Message msg = new Message();


        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        formBody.add("phone", phone);
        // Sent under "auth_code", as in virifyAlipayCode.
        formBody.add("auth_code", authCode);
        final Request request = new Request.Builder()
                .url(urlLoginSubmit)
                .post(formBody.build())
                .build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }


                if (response.isSuccessful()) {

                    String status = "";
                    JSONObject json = null;
                    try {
                        json = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = json.getString("status");
                        }

                        //错误情况
                        if (status.equals("fail")) {

                            error_msg(responseStr, msg, handler);

                        } else if (status.equals("succeed")) {

                            // what 669 with the status string as obj.
                            msg.what = 669;
                            msg.obj = status;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }


    /**
     * 管理分析
     *
     * @param period         周月年
     * @param handler
     * @param token
     */
    public void requestManageAnalyze(String period, final Handler handler, String token) {
        final Message msg = new Message();

        String urlparams = "";
        // period must be exactly "week", "month" or "year", case included. Any other value leaves
        // urlparams empty, and a null period throws NullPointerException here on the caller's
        // thread.
        if (period.equals("week")) {

            urlparams = "https://www.artisan-service.example/api/artisan/manage/week/version/1.0";
        } else if (period.equals("month")) {

            urlparams = "https://www.artisan-service.example/api/artisan/manage/month/version/1.0";
        } else if (period.equals("year")) {

            urlparams = "https://www.artisan-service.example/api/artisan/manage/year/version/1.0";
        }
        LoggerOrder.d(TAG, "urlparams=" + urlparams);


        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        // When urlparams is still empty, OkHttp rejects it as a URL without an http or https
        // scheme and throws IllegalArgumentException here, before anything is enqueued.
        final Request request = new Request.Builder()
                .url(urlparams)
                .post(formBody.build())
                .build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }


                if (response.isSuccessful()) {

                    String status = "";
                    JSONObject json = null;
                    try {
                        json = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = json.getString("status");
                        }

                        //错误情况
                        if (status.equals("fail")) {

                            error_msg(responseStr, msg, handler);

                        } else if (status.equals("succeed")) {

                            Gson gson = new Gson();
                            // Parsed into ManageAnalyze whichever period was requested. The three
                            // URLs share one bean type and one what code, 667.
                            ManageAnalyze manageAnalyze = gson.fromJson(responseStr, ManageAnalyze.class);

                            msg.what = 667;
                            msg.obj = manageAnalyze;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }


    /**
     * 上传自我介绍
     *
     * @param urlLoginSubmit
     * @param handler
     * @param token
     * @param intro
     */
    public void uploadMeDesc(String urlLoginSubmit, final Handler handler, String token, String intro) {

        final Message msg = new Message();


        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        formBody.add("intro", intro);
        final Request request = new Request.Builder()
                .url(urlLoginSubmit)
                .post(formBody.build())
                .build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }


                if (response.isSuccessful()) {

                    String status = "";
                    JSONObject json = null;
                    try {
                        json = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = json.getString("status");
                        }

                        //错误情况
                        if (status.equals("fail")) {

                            error_msg(responseStr, msg, handler);

                        } else if (status.equals("succeed")) {

                            // what 670 with the status string as obj.
                            msg.what = 670;
                            msg.obj = status;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }


    /**
     * 申请退款管理
     *
     * @param urlLoginSubmit
     * @param handler
     * @param token
     */
    public void requestRefundManageData(String urlLoginSubmit, final Handler handler, String token, String page, String refund_status) {

        // Logs the target URL and filter before the form is built, so a request sent with an empty
        // filter can still be seen in the log.
        LoggerOrder.d(TAG, "urlparams=" + urlLoginSubmit);
        LoggerOrder.d(TAG, "refund_status=" + refund_status);

        final Message msg = new Message();


        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        formBody.add("page", page);
        // An empty refund_status is left out of the form, not sent as an empty field. page is
        // always sent.
        if (!"".equals(refund_status))
            formBody.add("refund_status", refund_status);
        final Request request = new Request.Builder()
                .url(urlLoginSubmit)
                .post(formBody.build())
                .build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseStr = response.body().string();
                LoggerOrder.d(TAG, "Refund response.code=" + response.code());
                LoggerOrder.d(TAG, "Refund responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "Refund onFail");
                }


                if (response.isSuccessful()) {

                    // No "status" field is read here. Any 2xx body is parsed straight into
                    // OrderRefund and sent as what 613, whatever status it carries. An empty body
                    // makes Gson return null, so obj can be null. Malformed JSON throws
                    // JsonSyntaxException, which is caught below, and nothing is sent.
                    try {
                        Gson gson = new Gson();
                        OrderRefund orderRefund = gson.fromJson(responseStr, OrderRefund.class);

                        msg.what = 613;
                        msg.obj = orderRefund;
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }


    /**
     * 投诉记录
     *
     * @param urlLoginSubmit
     * @param handler
     * @param token
     * @param page
     */
    public void requestComplaintRecord(String urlLoginSubmit, final Handler handler, String token, String page) {

        final Message msg = new Message();


        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        formBody.add("page", page);
        final Request request = new Request.Builder()
                .url(urlLoginSubmit)
                .post(formBody.build())
                .build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseStr = response.body().string();
                LoggerOrder.d(TAG, "Refund response.code=" + response.code());
                LoggerOrder.d(TAG, "Refund responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "Refund onFail");
                }


                if (response.isSuccessful()) {

                    // As in requestRefundManageData, status is not checked. Any 2xx body is parsed
                    // into Complaint and sent as what 671, and obj is null for an empty body.
                    try {
                        Gson gson = new Gson();
                        Complaint orderRefund = gson.fromJson(responseStr, Complaint.class);

                        msg.what = 671;
                        msg.obj = orderRefund;
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }


    /**
     * 投诉详情
     *
     * @param urlLoginSubmit
     * @param handler
     * @param token
     * @param ordersSn
     */
    public void requestComplaintRecordDetail(String urlLoginSubmit, final Handler handler, String token, String ordersSn) {

        final Message msg = new Message();


        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        // The order number goes under the form key "orders_sn".
        formBody.add("orders_sn", ordersSn);
        final Request request = new Request.Builder()
                .url(urlLoginSubmit)
                .post(formBody.build())
                .build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseStr = response.body().string();
                LoggerOrder.d(TAG, "Refund response.code=" + response.code());
                LoggerOrder.d(TAG, "Refund responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "Refund onFail");
                }


                if (response.isSuccessful()) {

                    // Same unchecked parse: a ComplaintDetail, or null for an empty body, is sent
                    // as what 672.
                    try {
                        Gson gson = new Gson();
                        ComplaintDetail orderRefund = gson.fromJson(responseStr, ComplaintDetail.class);

                        msg.what = 672;
                        msg.obj = orderRefund;
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }


}
