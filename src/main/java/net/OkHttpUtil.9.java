package net;

import android.os.Handler;
import android.os.Message;
import bean.gold_master.GoldMaster;
import bean.gold_master.hp_gold_master.HPGoldMaster;
import bean.gold_master.share_gold_master.ShareGoldMaster;
import bean.share_red.ShareRed;
import bean.team.Team;
import bean.team.TeamInviteCode;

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
 * Each public method posts one form request asynchronously and reports the outcome to the caller's
 * Handler under a fixed msg.what code between 706 and 721. The receiving Handler tells endpoints
 * apart by that code alone. Callbacks run on an OkHttp worker thread, and sending through the
 * Handler moves the result onto that Handler's looper thread.
 */
public class OkHttpUtil {
    /**
     * Built from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = this.getClass().getName();



    /**
     * Posts token and refund_sn. A "succeed" status reaches the handler as what 706, with the
     * status string as obj.
     */
    public void agreeRefund(final String url, final Handler handler, String token, String refund_sn) {
        // One Message per call, captured by the callback. Each path below sends it at most once,
        // so the handler gets one outcome or none.
        final Message msg = new Message();
        FormBody.Builder builder = new FormBody.Builder();

        // FormBody keeps insertion order, so the shared parameters come first in the encoded body,
        // ahead of the per-call fields.
        publicParams(builder);

        builder.add("token", token);
        builder.add("refund_sn", refund_sn);


        Request request = new Request.Builder().url(url).post(builder.build()).build();
        // enqueue returns at once. The caller has nothing to wait on, and the Handler is the only
        // result channel.
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string and reused for both
                // the JSON status check and, in other methods, the Gson mapping. Calling string()
                // also closes the body.
                final String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                // These codes are only logged. Handling goes on to the isSuccessful check, which
                // drops them because none of them is 2xx.
                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }


                // A response outside 200–299 sends no message to the handler.
                if (response.isSuccessful()) {
                    JSONObject jsonObject = null;
                    try {
                        // Starts empty so that a 2xx code other than 200 or 201 (for example 204)
                        // matches neither branch below, and then no message is sent.
                        String status = "";
                        jsonObject = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            // getString throws when "status" is absent, and the JSONObject
                            // constructor throws on a body that is not a JSON object. Both end in
                            // the catch with no message.
                            status = jsonObject.getString("status");
                        }
                        // A status other than "fail" or "succeed" is ignored, and no message is
                        // sent.
                        if (status.equals("fail")) {
                            // Receives the raw body and this call's Message, so any failure reply
                            // goes out on the same Message object.
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            msg.what = 706;
                            msg.obj = status;
                            handler.sendMessage(msg);
                        }

                    } catch (Exception e) {
                        // Parse and mapping errors end here. They are only printed, and the
                        // handler hears nothing.
                        e.printStackTrace();
                    }
                }
            }
        });


    }



    /**
     * Posts token, refund_cause and refund_sn. A "succeed" status reaches the handler as what 707,
     * with the status string as obj.
     */
    public void refuseRefund(final String url, final Handler handler, String token, String refund_sn, String refund_cause) {
        final Message msg = new Message();
        FormBody.Builder builder = new FormBody.Builder();

        publicParams(builder);

        builder.add("token", token);
        builder.add("refund_cause", refund_cause);
        builder.add("refund_sn", refund_sn);


        Request request = new Request.Builder().url(url).post(builder.build()).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }


                if (response.isSuccessful()) {
                    JSONObject jsonObject = null;
                    try {
                        String status = "";
                        jsonObject = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = jsonObject.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            msg.what = 707;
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
     * Fetches one page of the team list. On "succeed" the whole body is mapped to Team and sent as
     * what 709.
     */
    public void requestTeamList(final String url, final Handler handler, String token, int page) {
        final Message msg = new Message();
        FormBody.Builder builder = new FormBody.Builder();

        publicParams(builder);

        builder.add("token", token);

        // Sent as decimal text; for example, page 3 becomes "3".
        builder.add("page", page + "");


        Request request = new Request.Builder().url(url).post(builder.build()).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestBusinessCircle onFail");
                }


                if (response.isSuccessful()) {
                    JSONObject jsonObject = null;
                    try {
                        String status = "";
                        jsonObject = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = jsonObject.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            // The whole response body, including its status field, is mapped onto
                            // Team, not a sub-object of it.
                            Team team = new Gson().fromJson(responseStr, Team.class);
                            msg.what = 709;
                            msg.obj = team;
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
     * Posts token, id and employee_user_id. A "succeed" status reaches the handler as what 710,
     * with the status string as obj.
     */
    public void delTeamList(final String url, final Handler handler, String token, String id, String employee_user_id){
        final Message msg = new Message();
        FormBody.Builder builder = new FormBody.Builder();

        publicParams(builder);

        builder.add("token", token);
        builder.add("id", id);
        builder.add("employee_user_id", employee_user_id);


        Request request = new Request.Builder().url(url).post(builder.build()).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestBusinessCircle onFail");
                }


                if (response.isSuccessful()) {
                    JSONObject jsonObject = null;
                    try {
                        String status = "";
                        jsonObject = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = jsonObject.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            msg.what = 710;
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
     * Posts token and mobile. On "succeed" the body is mapped to TeamInviteCode and sent as what
     * 711.
     */
    public void requestInviteCode(final String url, final Handler handler,  String token, String mobile){
        final Message msg = new Message();
        FormBody.Builder builder = new FormBody.Builder();

        publicParams(builder);

        builder.add("token", token);

        builder.add("mobile", mobile);


        Request request = new Request.Builder().url(url).post(builder.build()).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }


                if (response.isSuccessful()) {
                    JSONObject jsonObject = null;
                    try {
                        String status = "";
                        jsonObject = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = jsonObject.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            TeamInviteCode teamInviteCode = new Gson().fromJson(responseStr, TeamInviteCode.class);
                            msg.what = 711;
                            msg.obj = teamInviteCode;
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
     * Posts token, employee_user_id and auth_code. A "succeed" status reaches the handler as what
     * 712, with the status string as obj.
     */
    public void  addTeamList(final String url,final Handler handler,String token, String employee_user_id, String auth_code){

        final Message msg = new Message();
        FormBody.Builder builder = new FormBody.Builder();

        publicParams(builder);

        builder.add("token", token);

        builder.add("employee_user_id", employee_user_id);

        builder.add("auth_code", auth_code);


        Request request = new Request.Builder().url(url).post(builder.build()).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }


                if (response.isSuccessful()) {
                    JSONObject jsonObject = null;
                    try {
                        String status = "";
                        jsonObject = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = jsonObject.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            msg.what = 712;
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
     * Posts token, pay_type, password, reason and money. All are sent as the caller's strings, so
     * the format of money is set by the caller. A "succeed" status reaches the handler as what
     * 713, with the status string as obj.
     */
    public void backDepositMoney(final String url,final Handler handler,String token, String pay_type, String password, String reason, String money){
        final Message msg = new Message();
        FormBody.Builder builder = new FormBody.Builder();

        publicParams(builder);

        builder.add("token", token);

        builder.add("pay_type", pay_type);

        builder.add("password", password);

        builder.add("reason", reason);

        builder.add("money",money);


        Request request = new Request.Builder().url(url).post(builder.build()).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }


                if (response.isSuccessful()) {
                    JSONObject jsonObject = null;
                    try {
                        String status = "";
                        jsonObject = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = jsonObject.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            msg.what = 713;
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
     * Posts token and orders_sn. A "succeed" status reaches the handler as what 714, with the
     * status string as obj.
     */
    public void  noUpdatePickUpImage(final String url,final Handler handler,String token,String orders_sn){
        final Message msg = new Message();
        FormBody.Builder builder = new FormBody.Builder();

        publicParams(builder);

        builder.add("token", token);

        builder.add("orders_sn", orders_sn);


        Request request = new Request.Builder().url(url).post(builder.build()).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }


                if (response.isSuccessful()) {
                    JSONObject jsonObject = null;
                    try {
                        String status = "";
                        jsonObject = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = jsonObject.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            msg.what = 714;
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
     * Posts token, orders_sn and any non-null images. A "succeed" status reaches the handler as
     * what 715, with the status string as obj.
     */
    public void  repairPickUpPic(final String url,final Handler handler,String token,String orders_sn,String[] images){
        final Message msg = new Message();
        FormBody.Builder builder = new FormBody.Builder();

        publicParams(builder);

        builder.add("token", token);

        builder.add("orders_sn", orders_sn);

        // A null or empty array sends no images[] field at all, and the request still goes out.
        if (images != null && images.length > 0){
            for (int i = 0; i < images.length; i++) {
                // Every element is logged, nulls included, before the null check.
                LoggerOrder.d(TAG, "*******images=" + images[i]);
                if (images[i] != null) {
                    // The repeated "images[]" key sends one field per image, in array order.
                    // addEncoded skips form encoding, so each value must already be URL-encoded.
                    // Null entries are left out.
                    builder.addEncoded("images[]", images[i]);
                }
            }
        }


        Request request = new Request.Builder().url(url).post(builder.build()).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }


                if (response.isSuccessful()) {
                    JSONObject jsonObject = null;
                    try {
                        String status = "";
                        jsonObject = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = jsonObject.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            msg.what = 715;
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
     * Posts token only. On "succeed" the body is mapped to ShareRed and sent as what 716.
     */
    public void  shareBackToRed(final String url,final Handler handler,String token){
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
                final String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }


                if (response.isSuccessful()) {
                    JSONObject jsonObject = null;
                    try {
                        String status = "";
                        jsonObject = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = jsonObject.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            ShareRed shareRed = new Gson().fromJson(responseStr, ShareRed.class);
                            msg.what = 716;
                            msg.obj = shareRed;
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
     * Unlike the other methods, "fail" is handled here instead of by error_msg. It yields either
     * 719 with the error text or 718 with a GoldMaster. "succeed" yields 717 with the status
     * string.
     */
    public void applyGoldMaster(final String url,final Handler handler,String token){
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
                final String responseStr = response.body().string();
                // The log lines carry the method name, unlike the shared prefixes in the other
                // methods.
                LoggerOrder.d(TAG, "applyGoldMaster response.code=" + response.code());
                LoggerOrder.d(TAG, "applyGoldMaster responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "applyGoldMaster requestStoreConfig onFail");
                }


                if (response.isSuccessful()) {
                    JSONObject jsonObject = null;
                    try {
                        String status = "";
                        jsonObject = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = jsonObject.getString("status");
                        }
                        if (status.equals("fail")) {
                            String str = "";
                            // getJSONObject throws when "error" is missing or is not an object.
                            // That lands in the catch, and the handler gets no message.
                            JSONObject jsonMsg = jsonObject.getJSONObject("error");
                            // A missing or null error_message leaves str empty, and an empty str
                            // takes the 718 branch below.
                            if (!jsonMsg.isNull("error_message")) {
                                str = jsonMsg.getString("error_message");
                            }

                            // "already a gold master" is reported apart; any other failure carries the application data
                            if(str.equals("您已经是金牌师傅")){
                                msg.what = 719;
                                msg.obj = str;
                                handler.sendMessage(msg);
                            }else {
                                // Gson maps the whole failure body here, so the fields of
                                // GoldMaster must match the shape of the "fail" payload, not the
                                // "succeed" one.
                                GoldMaster goldMaster = new Gson().fromJson(responseStr, GoldMaster.class);
                                msg.what = 718;
                                msg.obj = goldMaster;
                                handler.sendMessage(msg);
                            }




                        } else if (status.equals("succeed")) {
                            msg.what = 717;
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
     * Posts token only. On "succeed" the body is mapped to HPGoldMaster and sent as what 720.
     */
    public void hpGoldMaster(final String url,final Handler handler,String token){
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
                final String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }


                if (response.isSuccessful()) {
                    JSONObject jsonObject = null;
                    try {
                        String status = "";
                        jsonObject = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = jsonObject.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            HPGoldMaster hpGoldMaster = new Gson().fromJson(responseStr , HPGoldMaster.class);
                            msg.what = 720;
                            msg.obj = hpGoldMaster;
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
     * Posts token only. On "succeed" the body is mapped to ShareGoldMaster and sent as what 721.
     */
    public void shareGoldMaster(final String url,final Handler handler,String token){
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
                final String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);

                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }


                if (response.isSuccessful()) {
                    JSONObject jsonObject = null;
                    try {
                        String status = "";
                        jsonObject = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = jsonObject.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            ShareGoldMaster shareGoldMaster = new Gson().fromJson(responseStr, ShareGoldMaster.class);

                            msg.what = 721;
                            msg.obj = shareGoldMaster;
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
