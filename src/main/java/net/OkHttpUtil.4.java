package net;

import android.os.Handler;
import android.os.Message;
import bean.begin_service.BeginService;
import bean.login_out.LoginOut;
import bean.negotiate.Negotiate;
import bean.order.Order;
import bean.orders_center.OrdersCenterDetail;
import bean.refund_detail.RefundDetail;
import bean.rob_business.RobBusiness;
import bean.rob_business.rob_business_get_red_package.RobGetRedPackage;
import bean.wait_price.submit_wait_order_detail_feedback.SubmitWaitFeedBack;
import bean.work_status.UserWorkStatus;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONObject;

import util.LoggerOrder;

/**
 * 网络请求均采用异步请求
 */
public class OkHttpUtil {

    /**
     * This resolves to the runtime class name, for example "net.OkHttpUtil", and is used as the
     * log tag.
     */
    private final String TAG = OkHttpUtil.this.getClass().getName();

    /**
     * Posts feedback lines for one order number. The result arrives as what 632 with a
     * SubmitWaitFeedBack, and only when the reply is 2xx and parses.
     */
    public void submitWaitDetailFeedBackData(String url, final Handler handler, String token, String orders_sn, String[] content) {
        // Each request gets its own Message. It is filled in the callback and sent at most once,
        // because the same Message cannot be queued twice.
        final Message msg = new Message();
        FormBody.Builder formBody = new FormBody.Builder();

        // publicParams fills the builder first, so its fields come before the token and the
        // request-specific fields.
        publicParams(formBody);

        formBody.add("token", token);
        formBody.add("orders_sn", orders_sn);
        if (content != null) {
            for (int i = 0; i < content.length; i++) {
                // addEncoded sends the value as given, without percent-encoding, so each element
                // must already be form-encoded. Repeating the name "content[]" sends one field per
                // element, in array order. A null array sends no content field at all.
                formBody.addEncoded("content[]", content[i]);
            }
        }

        Request request = new Request.Builder().url(url).post(formBody.build()).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in responseStr and reused for
                // logging and parsing. This callback runs on an OkHttp worker thread, and results
                // reach the handler's thread only through handler.sendMessage.
                String responseStr = response.body().string();

                LoggerOrder.d(TAG, "Refund response.code=" + response.code());
                LoggerOrder.d(TAG, "Refund responseStr=" + responseStr);

                // This check only logs. 401, 404 and 500 are not 2xx, so the block below skips
                // them and the handler hears nothing.
                if (response.code() == 401 || response.code() == 404
                        || response.code() == 500) {
                    LoggerOrder.d(TAG, "Refund onFail");
                }

                // Any 2xx body is parsed straight into SubmitWaitFeedBack with no status check, so
                // every parsed reply arrives as what 632, and the receiver has to inspect the
                // object.
                if (response.isSuccessful()) {
                    try {

                        // A new Gson is made for every reply. Only the SubmitWaitFeedBack fields
                        // that match keys in the reply are filled.
                        Gson gson = new Gson();
                        SubmitWaitFeedBack submitWaitFeedBack = gson.fromJson(responseStr, SubmitWaitFeedBack.class);

                        msg.what = 632;
                        msg.obj = submitWaitFeedBack;
                        handler.sendMessage(msg);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * 抢商家
     */
    public void robBusiness(String robBusiness, final Handler handler, String token) {

        final Message msg = new Message();

        FormBody.Builder formBody = new FormBody.Builder();

        publicParams(formBody);

        formBody.add("token", token);

        Request request = new Request.Builder().url(robBusiness)
                .post(formBody.build()).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call arg0, IOException arg1) {
            }

            @Override
            public void onResponse(Call arg0, Response response)
                    throws IOException {
                String responseStr = response.body().string();

                LoggerOrder.d(TAG, "robBusiness response.code="
                        + response.code());
                LoggerOrder.d(TAG, "robBusiness responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404
                        || response.code() == 500) {
                    LoggerOrder.d(TAG, "robBusiness onFail");
                }

                if (response.isSuccessful()) {
                    try {

                        JSONObject jso = new JSONObject(responseStr);
                        String status = "";

                        // The status is read only for 200 and 201. Any other 2xx code leaves it
                        // empty, so neither branch below matches and the handler gets no message.
                        // A missing "status" key or a body that is not JSON throws into the catch,
                        // and that also sends nothing.
                        if (response.code() == 200 || response.code() == 201) {
                            status = jso.getString("status");
                        }

                        if (status.equals("fail")) {

                            // error_msg gets the raw body together with this request's msg and
                            // handler, so a "fail" reply goes through the same Message that a
                            // success would have used.
                            error_msg(responseStr, msg, handler);

                        } else if (status.equals("succeed")) {

                            Gson gson = new Gson();
                            RobBusiness robBusiness = gson.fromJson(responseStr, RobBusiness.class);

                            // robBusinessPage sends the same code 633 with the same RobBusiness
                            // type, so a receiver cannot tell a paged reply from an unpaged one by
                            // what alone.
                            msg.what = 633;
                            msg.obj = robBusiness;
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
     * 抢商家（分页）
     */
    public void robBusinessPage(String robBusinessPage, final Handler handler, String token,
                                String page) {

        final Message msg = new Message();

        FormBody.Builder formBody = new FormBody.Builder();

        publicParams(formBody);

        formBody.add("token", token);
        // Here page is taken as a String and sent exactly as passed.
        formBody.add("page", page);

        Request request = new Request.Builder().url(robBusinessPage)
                .post(formBody.build()).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call arg0, IOException arg1) {
            }

            @Override
            public void onResponse(Call arg0, Response response)
                    throws IOException {
                String responseStr = response.body().string();

                LoggerOrder.d(TAG, "robBusiness response.code="
                        + response.code());
                LoggerOrder.d(TAG, "robBusiness responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404
                        || response.code() == 500) {
                    LoggerOrder.d(TAG, "robBusiness onFail");
                }

                if (response.isSuccessful()) {
                    try {

                        JSONObject jso = new JSONObject(responseStr);
                        String status = "";
                        if (response.code() == 200 || response.code() == 201) {
                            // Same rule as robBusiness: only 200 and 201 set the status, and other
                            // 2xx codes send nothing.
                            status = jso.getString("status");
                        }

                        if (status.equals("fail")) {

                            error_msg(responseStr, msg, handler);

                        } else if (status.equals("succeed")) {

                            Gson gson = new Gson();
                            RobBusiness robBusiness = gson.fromJson(responseStr, RobBusiness.class);

                            msg.what = 633;
                            msg.obj = robBusiness;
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
     * 领取红包提交信息得红包
     */
    public void robBusinessGetRedPackage(String robBusinessGetRedPackage, final Handler handler, String token,
                                         String name, String mobile, String introduce) {
        final Message msg = new Message();

        FormBody.Builder formBody = new FormBody.Builder();

        publicParams(formBody);

        formBody.add("token", token);
        formBody.add("name", name);
        formBody.add("mobile", mobile);
        formBody.add("introduce", introduce);

        Request request = new Request.Builder().url(robBusinessGetRedPackage)
                .post(formBody.build()).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call arg0, IOException arg1) {
            }

            @Override
            public void onResponse(Call arg0, Response response)
                    throws IOException {
                String responseStr = response.body().string();

                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404
                        || response.code() == 500) {
                    LoggerOrder.d(TAG, "robBusiness onFail");
                }

                if (response.isSuccessful()) {
                    try {

                        JSONObject jso = new JSONObject(responseStr);
                        String status = "";
                        if (response.code() == 200 || response.code() == 201) {
                            status = jso.getString("status");
                        }

                        if (status.equals("fail")) {

                            error_msg(responseStr, msg, handler);

                        } else if (status.equals("succeed")) {

                            Gson gson = new Gson();
                            RobGetRedPackage robGetRedPackage = gson.fromJson(responseStr, RobGetRedPackage.class);

                            // A "succeed" reply to the red package request arrives as what 634
                            // with a RobGetRedPackage.
                            msg.what = 634;
                            msg.obj = robGetRedPackage;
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
     * 查找订单
     */
    public void searchOrderByNumberNameMobile(String searchOrderByNumberNameMobile, final Handler handler, String token, int page,
                                              String content) {
        final Message msg = new Message();

        FormBody.Builder formBody = new FormBody.Builder();

        publicParams(formBody);

        formBody.add("token", token);
        // The int page goes out as its decimal text, so 3 is sent as "3".
        formBody.add("page", page + "");
        formBody.add("keywords", content);

        Request request = new Request.Builder().url(searchOrderByNumberNameMobile)
                .post(formBody.build()).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call arg0, IOException arg1) {
            }

            @Override
            public void onResponse(Call arg0, Response response)
                    throws IOException {
                String responseStr = response.body().string();

                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404
                        || response.code() == 500) {
                    LoggerOrder.d(TAG, "robBusiness onFail");
                }

                if (response.isSuccessful()) {
                    try {

                        JSONObject jso = new JSONObject(responseStr);
                        String status = "";
                        if (response.code() == 200 || response.code() == 201) {
                            status = jso.getString("status");
                        }

                        if (status.equals("fail")) {

                            error_msg(responseStr, msg, handler);

                        } else if (status.equals("succeed")) {

                            Gson gson = new Gson();
                            Order order = gson.fromJson(responseStr, Order.class);

                            // Search results arrive as what 635 with an Order. The page and
                            // keywords sent decide which rows the reply holds.
                            msg.what = 635;
                            msg.obj = order;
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
     * 退出登录
     */
    public void loginOut(String loginOut, final Handler handler, String token) {
        final Message msg = new Message();

        FormBody.Builder formBody = new FormBody.Builder();

        publicParams(formBody);

        formBody.add("token", token);

        Request request = new Request.Builder().url(loginOut)
                .post(formBody.build()).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call arg0, IOException arg1) {
            }

            @Override
            public void onResponse(Call arg0, Response response)
                    throws IOException {
                String responseStr = response.body().string();

                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404
                        || response.code() == 500) {
                    LoggerOrder.d(TAG, "robBusiness onFail");
                }

                if (response.isSuccessful()) {
                    try {

                        JSONObject jso = new JSONObject(responseStr);
                        String status = "";
                        if (response.code() == 200 || response.code() == 201) {
                            status = jso.getString("status");
                        }

                        if (status.equals("fail")) {

                            error_msg(responseStr, msg, handler);

                        } else if (status.equals("succeed")) {

                            Gson gson = new Gson();
                            // Inside this callback, loginOut names the parsed LoginOut object and
                            // not the URL parameter of the same name.
                            LoginOut loginOut = gson.fromJson(responseStr, LoginOut.class);

                            msg.what = 636;
                            msg.obj = loginOut;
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
     * 按订单号查询详情
     */
    public void searchDetailByOrdersn(String searchDetailByOrdersn, final Handler handler, String token, String orders_sn) {
        final Message msg = new Message();

        FormBody.Builder formBody = new FormBody.Builder();

        publicParams(formBody);

        formBody.add("token", token);
        formBody.add("orders_sn", orders_sn);

        Request request = new Request.Builder().url(searchDetailByOrdersn)
                .post(formBody.build()).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call arg0, IOException arg1) {
            }

            @Override
            public void onResponse(Call arg0, Response response)
                    throws IOException {
                String responseStr = response.body().string();

                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404
                        || response.code() == 500) {
                    LoggerOrder.d(TAG, "robBusiness onFail");
                }

                if (response.isSuccessful()) {
                    try {

                        JSONObject jso = new JSONObject(responseStr);
                        String status = "";
                        if (response.code() == 200 || response.code() == 201) {
                            status = jso.getString("status");
                        }

                        if (status.equals("fail")) {

                            error_msg(responseStr, msg, handler);

                        } else if (status.equals("succeed")) {

                            Gson gson = new Gson();
                            OrdersCenterDetail ordersCenterDetail = gson.fromJson(responseStr, OrdersCenterDetail.class);

                            // Order details arrive as what 638 with an OrdersCenterDetail.
                            msg.what = 638;
                            msg.obj = ordersCenterDetail;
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
     * 上传图片，成功后按 type 发送对应消息，obj 为返回的图片 id
     */
    public void uploadPic(String params, final Handler handler, String token, String path, final int type) {

        LoggerOrder.d(TAG, "urlparams=" + params);
        // Only whether a token exists is logged, so the token value never reaches the log.
        LoggerOrder.d(TAG, "token present=" + (token != null));
        final Message msg = new Message();

        // Every upload is labelled image/png, whatever the file's real format or extension.
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

        // This is a multipart form, and publicParams is not applied to it. Only the file part and
        // the token are sent.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        File file = new File(path);

        // The part carries only the file's own name, so "/sdcard/a.png" is sent as "a.png". The
        // file content is read when the request is written, not at this line.
        builder.addFormDataPart("file", file.getName(),
                RequestBody.create(MEDIA_TYPE_PNG, file));


        builder.addFormDataPart("token", token);

        MultipartBody requestBody = builder.build();
        //构建请求
        Request request = new Request.Builder()
                .url(params)//地址
                .post(requestBody)//添加请求体
                .build();

        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // A transport failure is only logged, and no message is sent to the handler.
                LoggerOrder.d(TAG, "uploadFeedBackImage1 onFailure=" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();

                LoggerOrder.d(TAG, "uploadFeedBackImage1 response.code=" + response.code());
                LoggerOrder.d(TAG, "uploadFeedBackImage1 response.string=" + responseStr);

                if (response.code() == 401 || response.code() == 404) {

                }

                if (response.isSuccessful()) {
                    try {

                        JSONObject jso = new JSONObject(responseStr);

                        // Only 200 and 201 are parsed here. Any other 2xx code sends nothing.
                        if (response.code() == 200 || response.code() == 201) {

                            String status = "";
                            String id = "";
                            // Status and id are read only when present. A "succeed" reply without
                            // data, or without data.id, still counts as success and sends an empty
                            // id.
                            if (!jso.isNull("status")) {
                                status = jso.getString("status");
                                if (!jso.isNull("data")) {
                                    JSONObject dataObject = jso.getJSONObject("data");
                                    if (!dataObject.isNull("id")) {
                                        id = dataObject.getString("id");
                                    }

                                }
                            }

                            // status starts as "" and is replaced only by a value read from the
                            // reply, so an empty status sends nothing.
                            if (status != null && !status.equals("")) {

                                if (status.equals("succeed")) {

                                    // type picks the message code: 1 gives 616, 2 gives 617, 3
                                    // gives 618, 4 gives 639, 5 gives 640 and 6 gives 641.
                                    if (type == 1) {
                                        msg.what = 616;
                                    }
                                    if (type == 2) {
                                        msg.what = 617;
                                    }
                                    if (type == 3) {
                                        msg.what = 618;
                                    }

                                    if (type == 4) {
                                        msg.what = 639;
                                    }

                                    if (type == 5) {
                                        msg.what = 640;
                                    }

                                    if (type == 6) {
                                        msg.what = 641;
                                    }

                                    // obj is the id as a String, and it is "" when the server
                                    // returned none.
                                    msg.obj = id;
                                    handler.sendMessage(msg);

                                }
                            }

                        }
                    } catch (Exception e) {
                        // Parse errors are only printed, so the handler gets no message for a
                        // malformed reply.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 任务完成，提供照片的接口
     */
    public void uploadDonePic(String uploadDonePic, final Handler handler, String token, String orders_sn, String[] images) {
        final Message msg = new Message();

        FormBody.Builder formBody = new FormBody.Builder();

        publicParams(formBody);

        formBody.add("token", token);
        formBody.add("orders_sn", orders_sn);
        // A null or empty array sends only the token and the order number. Null entries are
        // skipped, so {"a", null, "b"} sends two images[] fields. Values go through addEncoded and
        // must already be form-encoded.
        if (images != null && images.length > 0) {
            for (int i = 0; i < images.length; i++) {
                LoggerOrder.d(TAG, "*******images=" + images[i]);
                if (images[i] != null) {
                    // Each kept entry adds its own images[] field, in array order.
                    formBody.addEncoded("images[]", images[i]);
                }
            }
        }

        Request request = new Request.Builder().url(uploadDonePic).post(formBody.build()).build();

        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();

                LoggerOrder.d(TAG, "Refund response.code=" + response.code());
                LoggerOrder.d(TAG, "uploadDonePic responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404
                        || response.code() == 500) {
                    LoggerOrder.d(TAG, "Refund onFail");
                }

                if (response.isSuccessful()) {
                    try {

                        JSONObject jso = new JSONObject(responseStr);

                        if (response.code() == 200 || response.code() == 201) {

                            // Whatever status arrives, "fail" included, is sent as what 642 with
                            // the status string as obj. There is no error_msg path here, so the
                            // receiver decides what the status means. A missing "status" key
                            // throws and nothing is sent.
                            String status = jso.getString("status");

                            msg.what = 642;
                            msg.obj = status;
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
     * Posts an order number to start service on it. "succeed" arrives as what 643 with a
     * BeginService, and "fail" is passed to error_msg.
     */
    public void beginService(String beginService, final Handler handler, String token, String ordersSN) {
        final Message msg = new Message();

        FormBody.Builder formBody = new FormBody.Builder();

        publicParams(formBody);

        formBody.add("token", token);
        formBody.add("orders_sn", ordersSN);

        Request request = new Request.Builder().url(beginService)
                .post(formBody.build()).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call arg0, IOException arg1) {
            }

            @Override
            public void onResponse(Call arg0, Response response)
                    throws IOException {
                String responseStr = response.body().string();

                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404
                        || response.code() == 500) {
                    LoggerOrder.d(TAG, "robBusiness onFail");
                }

                if (response.isSuccessful()) {
                    try {

                        JSONObject jso = new JSONObject(responseStr);
                        String status = "";
                        if (response.code() == 200 || response.code() == 201) {
                            status = jso.getString("status");
                        }

                        if (status.equals("fail")) {

                            error_msg(responseStr, msg, handler);

                        } else if (status.equals("succeed")) {

                            Gson gson = new Gson();
                            // Inside this callback, beginService names the parsed object and not
                            // the URL parameter.
                            BeginService beginService = gson.fromJson(responseStr, BeginService.class);

                            msg.what = 643;
                            msg.obj = beginService;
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
     * Looks up one refund by refund_sn. "succeed" arrives as what 644 with a RefundDetail, and
     * "fail" is passed to error_msg.
     */
    public void refundDetail(String refundDetail, final Handler handler, String token, String refund_sn) {
        final Message msg = new Message();

        FormBody.Builder formBody = new FormBody.Builder();

        publicParams(formBody);

        formBody.add("token", token);
        formBody.add("refund_sn", refund_sn);

        Request request = new Request.Builder().url(refundDetail)
                .post(formBody.build()).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call arg0, IOException arg1) {
            }

            @Override
            public void onResponse(Call arg0, Response response)
                    throws IOException {
                String responseStr = response.body().string();

                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404
                        || response.code() == 500) {
                    LoggerOrder.d(TAG, "robBusiness onFail");
                }

                if (response.isSuccessful()) {
                    try {

                        JSONObject jso = new JSONObject(responseStr);
                        String status = "";
                        if (response.code() == 200 || response.code() == 201) {
                            status = jso.getString("status");
                        }

                        if (status.equals("fail")) {

                            error_msg(responseStr, msg, handler);

                        } else if (status.equals("succeed")) {

                            Gson gson = new Gson();
                            // Inside this callback, refundDetail names the parsed object and not
                            // the URL parameter.
                            RefundDetail refundDetail = gson.fromJson(responseStr, RefundDetail.class);

                            msg.what = 644;
                            msg.obj = refundDetail;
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
     * Fetches one page of the negotiation history for a refund. "succeed" arrives as what 645 with
     * a Negotiate, and "fail" is passed to error_msg.
     */
    public void negotiateHistory(String negotiateHistory, final Handler handler, String token, String refund_sn, int page) {
        final Message msg = new Message();

        FormBody.Builder formBody = new FormBody.Builder();

        publicParams(formBody);

        formBody.add("token", token);
        formBody.add("refund_sn", refund_sn);
        // The int page is converted to text, so 2 is sent as "2".
        formBody.add("page", page + "");

        Request request = new Request.Builder().url(negotiateHistory)
                .post(formBody.build()).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call arg0, IOException arg1) {
            }

            @Override
            public void onResponse(Call arg0, Response response)
                    throws IOException {
                String responseStr = response.body().string();

                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404
                        || response.code() == 500) {
                    LoggerOrder.d(TAG, "robBusiness onFail");
                }

                if (response.isSuccessful()) {
                    try {

                        JSONObject jso = new JSONObject(responseStr);
                        String status = "";
                        if (response.code() == 200 || response.code() == 201) {
                            status = jso.getString("status");
                        }

                        if (status.equals("fail")) {

                            error_msg(responseStr, msg, handler);

                        } else if (status.equals("succeed")) {

                            Gson gson = new Gson();
                            Negotiate negotiate = gson.fromJson(responseStr, Negotiate.class);

                            msg.what = 645;
                            msg.obj = negotiate;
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
     * Sends is_busy exactly as given. "succeed" arrives as what 646 with a UserWorkStatus, and
     * "fail" is passed to error_msg.
     */
    public void userWorkStatus(String userWorkStatus, final Handler handler, String token, String is_busy) {
        final Message msg = new Message();

        FormBody.Builder formBody = new FormBody.Builder();

        publicParams(formBody);

        formBody.add("token", token);
        formBody.add("is_busy", is_busy);

        Request request = new Request.Builder().url(userWorkStatus)
                .post(formBody.build()).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call arg0, IOException arg1) {
            }

            @Override
            public void onResponse(Call arg0, Response response)
                    throws IOException {
                String responseStr = response.body().string();

                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404
                        || response.code() == 500) {
                    LoggerOrder.d(TAG, "robBusiness onFail");
                }

                if (response.isSuccessful()) {
                    try {

                        JSONObject jso = new JSONObject(responseStr);
                        String status = "";
                        if (response.code() == 200 || response.code() == 201) {
                            status = jso.getString("status");
                        }

                        if (status.equals("fail")) {

                            error_msg(responseStr, msg, handler);

                        } else if (status.equals("succeed")) {

                            Gson gson = new Gson();
                            UserWorkStatus userStatus = gson.fromJson(responseStr, UserWorkStatus.class);

                            msg.what = 646;
                            msg.obj = userStatus;
                            handler.sendMessage(msg);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
