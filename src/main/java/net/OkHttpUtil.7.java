package net;

import android.os.Handler;
import android.os.Message;
import bean.check_update.CheckVersion;
import bean.mine_wallet.BillDataByMonth;
import bean.mine_wallet.MonthBill;
import bean.mine_wallet.WalletDeal;
import bean.mine_wallet.WalletDetail;
import bean.praise.experience.Experience;
import bean.push.BindPush;
import bean.red_package.RedPackage;
import bean.share.ShareInfo;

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
 * Wraps each server call as an asynchronous POST or GET. Any result arrives as a single Message on
 * the caller's Handler, and no method returns a value.
 */
public class OkHttpUtil{
    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getName();



    //检查版本
    public void checkVersion(String url,final Handler handler, String token){

        // One Message per call, captured by the callback and sent at most once. Android refuses to
        // send a Message that is already in use, so it must not be shared between calls.
        final Message msg = new Message();
        FormBody.Builder builder = new FormBody.Builder();
        //新建一个RequestBody，可以传递我们的参数
        publicParams(builder);
        // The token goes in as a form field here. requestWalletDetail and couponShare send it as a
        // header instead.
        builder.add("token",token);


        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(url)
                .post(builder.build())
                .build();
        // enqueue returns at once. The callback runs on an OkHttp worker thread, and the handler
        // is what carries the result back to its own thread.
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            // A network failure sends nothing to the handler, so a caller waiting for what 673
            // gets no reply in that case.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once. It is read into this string first, and
                // both the log lines and the parser use this copy.
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "Refund response.code=" + response.code());
                LoggerOrder.d(TAG, "Refund responseStr=" + responseStr);
                // This check only logs and does not stop processing. None of these codes is 2xx,
                // so the block below sends nothing for them.
                if (response.code() == 401 ||
                        response.code() == 404 ||
                        response.code() == 500) {
                    LoggerOrder.d(TAG, "Refund onFail");
                }
                // isSuccessful covers every code from 200 to 299. The whole body is parsed into
                // the bean without reading any status field, so a server-side "fail" still reaches
                // the handler as a CheckVersion.
                if (response.isSuccessful()) {
                    try {
                        // Malformed JSON throws and is caught below, so nothing is sent. Gson
                        // returns null for an empty body, and then obj is null.
                        CheckVersion bean = new Gson().fromJson(responseStr, CheckVersion.class);
                        // Each method uses its own what value, from 673 to 687, so one handler can
                        // tell the replies apart. The receiving side has to match these values.
                        msg.what = 673;
                        msg.obj = bean;
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    //推送服务权限向上请求绑定
    public void bindPush(String url,final Handler handler, String token,String push_type,String reg_id){

        final Message msg = new Message();
        FormBody.Builder builder = new FormBody.Builder();
        //新建一个RequestBody，可以传递我们的参数
        publicParams(builder);
        builder.add("token",token);
        builder.add("push_type",push_type);
        builder.add("register_id",reg_id);


        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(url)
                .post(builder.build())
                .build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "Refund response.code=" + response.code());
                LoggerOrder.d(TAG, "Refund responseStr=" + responseStr);
                if (response.code() == 401 ||
                        response.code() == 404 ||
                        response.code() == 500) {
                    LoggerOrder.d(TAG, "Refund onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        // Same pattern as checkVersion: the BindPush bean is sent under 674
                        // whatever the body's status says.
                        BindPush bean = new Gson().fromJson(responseStr, BindPush.class);
                        msg.what = 674;
                        msg.obj = bean;
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    //修改app推送消息类型
    public void setPushMsgType(String url,final Handler handler, String token,String notify_type){

        // Unlike the bean methods, this one reports success by the status text in the body.
        final Message msg = new Message();
        FormBody.Builder builder = new FormBody.Builder();
        publicParams(builder);
        builder.add("token", token);
        builder.add("notify_type", notify_type);



        Request request = new Request.Builder()
                .url(url)
                .post(builder.build())
                .build();

        //创建Call对象，传递我们的请求协议进行应答封装
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);
                if (response.code() == 401 ||
                        response.code() == 404 ||
                        response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        // A body that is not a JSON object throws here and lands in the catch, so
                        // no message is sent.
                        JSONObject jsonObject = new JSONObject(responseStr);
                        // Stays empty for 2xx codes other than 200 and 201, for example 204. An
                        // empty value matches neither branch below, so nothing is sent.
                        String status01 = "";
                        if (response.code() == 200 || response.code() == 201) {
                            // getString throws when "status" is missing, which also ends in the
                            // catch with no message.
                            status01 = jsonObject.getString("status");
                        }
                        // Only the exact strings "fail" and "succeed" are acted on, and any other
                        // status sends nothing. On "fail" the same unsent msg and handler are
                        // passed to error_msg.
                        if (status01.equals("fail")) {
                            //错误信息
                            error_msg(responseStr, msg, handler);
                        } else if (status01.equals("succeed")) {
                            msg.what = 675;
                            // obj carries the status text itself, so the receiver gets the string
                            // "succeed" rather than a bean.
                            msg.obj = status01;
                            handler.sendMessage(msg);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    //请求红包
    public void requestRedPackage(String url,final Handler handler, String token,int page){

        final Message msg = new Message();
        FormBody.Builder builder = new FormBody.Builder();
        //新建一个RequestBody，可以传递我们的参数
        publicParams(builder);
        builder.add("token",token);
        // The int page goes out as its decimal text, so 2 becomes "2". No lower bound is checked
        // here.
        builder.add("page",page+"");


        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(url)
                .post(builder.build())
                .build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "Refund response.code=" + response.code());
                LoggerOrder.d(TAG, "Refund responseStr=" + responseStr);
                if (response.code() == 401 ||
                        response.code() == 404 ||
                        response.code() == 500) {
                    LoggerOrder.d(TAG, "Refund onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        // requestRedPackage and requestNoRedPackage parse into the same RedPackage
                        // type. Only the what value, 676 or 678, separates them at the handler.
                        RedPackage bean = new Gson().fromJson(responseStr, RedPackage.class);
                        msg.what = 676;
                        msg.obj = bean;
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }



    //领取红包
    public void pullDownRed(String url,final Handler handler, String token,String red_packet){

        final Message msg = new Message();
        FormBody.Builder builder = new FormBody.Builder();
        publicParams(builder);
        builder.add("token", token);
        builder.add("red_packet", red_packet);


        Request request = new Request.Builder()
                .url(url)
                .post(builder.build())
                .build();

        //创建Call对象，传递我们的请求协议进行应答封装
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);
                if (response.code() == 401 ||
                        response.code() == 404 ||
                        response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        String status01 = "";
                        if (response.code() == 200 || response.code() == 201) {
                            status01 = jsonObject.getString("status");
                        }
                        if (status01.equals("fail")) {
                            //错误信息
                            error_msg(responseStr, msg, handler);
                        } else if (status01.equals("succeed")) {
                            // Sent under 677 with the status string, in the same way as
                            // setPushMsgType.
                            msg.what = 677;
                            msg.obj = status01;
                            handler.sendMessage(msg);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //暂无红包信息
    public void requestNoRedPackage(String url,final Handler handler, String token,int page){

        final Message msg = new Message();
        FormBody.Builder builder = new FormBody.Builder();
        //新建一个RequestBody，可以传递我们的参数
        publicParams(builder);
        builder.add("token",token);
        builder.add("page",page+"");


        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(url)
                .post(builder.build())
                .build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "Refund response.code=" + response.code());
                LoggerOrder.d(TAG, "Refund responseStr=" + responseStr);
                if (response.code() == 401 ||
                        response.code() == 404 ||
                        response.code() == 500) {
                    LoggerOrder.d(TAG, "Refund onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        // Same RedPackage type as requestRedPackage, told apart only by what 678.
                        RedPackage bean = new Gson().fromJson(responseStr, RedPackage.class);
                        msg.what = 678;
                        msg.obj = bean;
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }



    //钱包详情
    public void requestWalletDetail(String url,final Handler handler, String token){

        // This is a GET with no body, and publicParams is not applied. The token travels only as a
        // header.
        final Message msg = new Message();

        okhttp3.Request request = new Request.Builder()
                .addHeader("token",token)
                .url(url)
                .build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "钱包详情 response.code=" + response.code());
                LoggerOrder.d(TAG, "钱包详情 responseStr=" + responseStr);
                if (response.code() == 401 ||
                        response.code() == 404 ||
                        response.code() == 500) {
                    LoggerOrder.d(TAG, "robBusiness onFail");
                }
                if (response.isSuccessful()) {

                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        String status01 = "";
                        if (response.code() == 200 || response.code() == 201) {
                            status01 = jsonObject.getString("status");
                        }
                        if (status01.equals("fail")) {
                            //错误信息
                            error_msg(responseStr, msg, handler);
                        } else if (status01.equals("succeed")) {
                            // Here the bean is built only after the status is "succeed". The
                            // bean-only methods skip that check.
                            WalletDetail bean = new Gson().fromJson(responseStr, WalletDetail.class);
                            msg.what = 679;
                            msg.obj = bean;
                            handler.sendMessage(msg);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        });
    }


    //获取交易信息
    public void requestWalletDeal(String url,final Handler handler, String token,int page){

        final Message msg = new Message();
        FormBody.Builder builder = new FormBody.Builder();

        publicParams(builder);
        builder.add("token",token);
        // The page number goes out as decimal text, as in requestRedPackage.
        builder.add("page",page+"");

        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(url)
                .post(builder.build())
                .build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "Refund response.code=" + response.code());
                LoggerOrder.d(TAG, "Refund responseStr=" + responseStr);
                if (response.code() == 401 ||
                        response.code() == 404 ||
                        response.code() == 500) {
                    LoggerOrder.d(TAG, "Refund onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        // WalletDeal is sent under 680 without checking the body's status.
                        WalletDeal bean = new Gson().fromJson(responseStr, WalletDeal.class);
                        msg.what = 680;
                        msg.obj = bean;
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    //查询5个月份的账单列表
    public void requestFiveMonthBill(String url,final Handler handler, String token){

        final Message msg = new Message();
        FormBody.Builder builder = new FormBody.Builder();
        //新建一个RequestBody，可以传递我们的参数
        publicParams(builder);
        builder.add("token",token);

        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(url)
                .post(builder.build())
                .build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "Refund response.code=" + response.code());
                LoggerOrder.d(TAG, "Refund responseStr=" + responseStr);
                if (response.code() == 401 ||
                        response.code() == 404 ||
                        response.code() == 500) {
                    LoggerOrder.d(TAG, "Refund onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        // MonthBill is sent under 681 without checking the body's status.
                        MonthBill bean = new Gson().fromJson(responseStr, MonthBill.class);
                        msg.what = 681;
                        msg.obj = bean;
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    //点击相应月份获取对应月份相应交易明细
    public void requestBillDataByMonth(String url,final Handler handler, String token,int page,String year,String month){

        // year and month are passed through as given, with no range or format check here.
        final Message msg = new Message();
        FormBody.Builder builder = new FormBody.Builder();
        //新建一个RequestBody，可以传递我们的参数
        publicParams(builder);
        builder.add("token",token);
        builder.add("page",page+"");
        builder.add("year",year);
        builder.add("month",month);


        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(url)
                .post(builder.build())
                .build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "Refund response.code=" + response.code());
                LoggerOrder.d(TAG, "Refund responseStr=" + responseStr);
                if (response.code() == 401 ||
                        response.code() == 404 ||
                        response.code() == 500) {
                    LoggerOrder.d(TAG, "Refund onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        // BillDataByMonth is sent under 682 without checking the body's status.
                        BillDataByMonth bean = new Gson().fromJson(responseStr, BillDataByMonth.class);
                        msg.what = 682;
                        msg.obj = bean;
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * 解绑账户
     * @param url
     * @param handler
     * @param token
     * @param name
     * @param account
     */

    public void unbindAlipay(String url,final Handler handler, String token,String name, String account){

        final Message msg = new Message();
        FormBody.Builder builder = new FormBody.Builder();
        publicParams(builder);
        builder.add("token", token);
        builder.add("name", name);
        builder.add("account", account);



        Request request = new Request.Builder()
                .url(url)
                .post(builder.build())
                .build();

        //创建Call对象，传递我们的请求协议进行应答封装
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);
                if (response.code() == 401 ||
                        response.code() == 404 ||
                        response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        String status01 = "";
                        if (response.code() == 200 || response.code() == 201) {
                            status01 = jsonObject.getString("status");
                        }
                        if (status01.equals("fail")) {
                            //错误信息
                            error_msg(responseStr, msg, handler);
                        } else if (status01.equals("succeed")) {
                            // On "succeed" only the status string is sent, under 683.
                            msg.what = 683;
                            msg.obj = status01;
                            handler.sendMessage(msg);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    //好友拼券优惠券详情
    public void couponShare(String url,final Handler handler, String token){

        final Message msg = new Message();

        // Like requestWalletDetail, this is a header-token GET without publicParams.
        okhttp3.Request request = new Request.Builder()
                .addHeader("token",token)
                .url(url)
                .build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);
                if (response.code() == 401 ||
                        response.code() == 404 ||
                        response.code() == 500) {
                    LoggerOrder.d(TAG, "robBusiness onFail");
                }
                if (response.isSuccessful()) {

                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        String status01 = "";
                        if (response.code() == 200 || response.code() == 201) {
                            status01 = jsonObject.getString("status");
                        }
                        if (status01.equals("fail")) {
                            //错误信息
                            error_msg(responseStr, msg, handler);
                        } else if (status01.equals("succeed")) {
                            // ShareInfo is parsed only after the status is "succeed".
                            ShareInfo bean = new Gson().fromJson(responseStr, ShareInfo.class);
                            msg.what = 684;
                            msg.obj = bean;
                            handler.sendMessage(msg);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        });


    }


    //更改商家信息
    public void updateMasterInfo(String url,final Handler handler, String token,String avatar,String intro,String name){


        final Message msg = new Message();
        FormBody.Builder builder = new FormBody.Builder();
        publicParams(builder);
        builder.add("token", token);
        builder.add("name", name);
        builder.add("avatar", avatar);
        builder.add("intro", intro);


        Request request = new Request.Builder()
                .url(url)
                .post(builder.build())
                .build();

        //创建Call对象，传递我们的请求协议进行应答封装
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);
                if (response.code() == 401 ||
                        response.code() == 404 ||
                        response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        String status01 = "";
                        if (response.code() == 200 || response.code() == 201) {
                            status01 = jsonObject.getString("status");
                        }
                        if (status01.equals("fail")) {
                            //错误信息
                            error_msg(responseStr, msg, handler);
                        } else if (status01.equals("succeed")) {
                            // On "succeed" only the status string is sent, under 685.
                            msg.what = 685;
                            msg.obj = status01;
                            handler.sendMessage(msg);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //添加体验
    public void addExperience(String url,final Handler handler, String token,String desc,String[] image,String mobile){
        final Message msg = new Message();
        // Collects the image entries, each followed by a comma.
        StringBuffer stringBuffer=new StringBuffer();
        FormBody.Builder builder = new FormBody.Builder();
        publicParams(builder);
        builder.add("token", token);
        builder.add("desc", desc);
        builder.add("mobile", mobile);
        // A null array or an empty one adds no image field at all.
        if (image!=null){
            for (int i = 0; i <image.length ; i++) {
                LoggerOrder.d(TAG,"image[i]="+image[i]);
                // A null entry becomes the text "null". For example, {"a.jpg","b.jpg"} builds
                // "a.jpg,b.jpg,".
                stringBuffer.append(image[i]+",");
            }
        }
        // 图片地址以逗号拼接，去掉末尾的逗号
        if (stringBuffer.toString().length()>0){
            LoggerOrder.d(TAG,"image Str="+stringBuffer.toString().substring(0, stringBuffer.toString().length()-1));
            // addEncoded sends the value without percent-encoding it, so the entries must already
            // be form-encoded. add would instead escape characters such as the commas.
            builder.addEncoded("image",stringBuffer.toString().substring(0, stringBuffer.toString().length()-1));
        }




        Request request = new Request.Builder()
                .url(url)
                .post(builder.build())
                .build();

        //创建Call对象，传递我们的请求协议进行应答封装
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);
                if (response.code() == 401 ||
                        response.code() == 404 ||
                        response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        String status01 = "";
                        if (response.code() == 200 || response.code() == 201) {
                            status01 = jsonObject.getString("status");
                        }
                        if (status01.equals("fail")) {
                            //错误信息
                            error_msg(responseStr, msg, handler);
                        } else if (status01.equals("succeed")) {
                            // On "succeed" only the status string is sent, under 686.
                            msg.what = 686;
                            msg.obj = status01;
                            handler.sendMessage(msg);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //体验列表
    public void experienceList(String url,final Handler handler, String token,int page){

        final Message msg = new Message();
        FormBody.Builder builder = new FormBody.Builder();
        //新建一个RequestBody，可以传递我们的参数
        publicParams(builder);
        builder.add("token",token);
        // The page number goes out as decimal text, as in requestRedPackage.
        builder.add("page",page+"");


        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(url)
                .post(builder.build())
                .build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);
                if (response.code() == 401 ||
                        response.code() == 404 ||
                        response.code() == 500) {
                    LoggerOrder.d(TAG, "requestStoreConfig onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        String status01 = "";
                        if (response.code() == 200 || response.code() == 201) {
                            status01 = jsonObject.getString("status");
                        }
                        if (status01.equals("fail")) {
                            //错误信息
                            error_msg(responseStr, msg, handler);
                        } else if (status01.equals("succeed")) {

                            // The Experience bean is built only when the status is "succeed", and
                            // it is sent under 687.
                            Experience bean = new Gson().fromJson(responseStr, Experience.class);
                            msg.what = 687;
                            msg.obj = bean;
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
