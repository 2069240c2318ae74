package net;

import android.os.Handler;
import android.os.Message;
import bean.feedback.FeedBack;
import bean.feedback.FeedBackHistory;
import bean.image.DoneImage;
import bean.msg.OrderMessage;
import bean.praise.Praise;
import bean.praise.reply_for_comment.ReplyForComment;
import bean.price_bean.PriceBean;
import bean.price_record.PriceRecord;
import bean.wait_price.WaitPrice;
import bean.wait_price.submit_price.SubmitPrice;
import bean.wait_price.wait_price_detail.WaitPriceDetail;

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
 * Wraps each server call as an asynchronous OkHttp request. The parsed result reaches the caller
 * only as a Message on the given Handler, with a fixed what code per endpoint. Callbacks run on an
 * OkHttp worker thread, so sending through the Handler is what moves the result onto the Handler's
 * own thread.
 */
public class OkHttpUtil {
    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG=this.getClass().getName();

    public void requestMsgList(final String urlparams, final Handler handler, String token, String page, final String message_type){
        // One Message per call, sent at most once, from the response callback.
        final Message msg=new Message();
        Request request = null;
        FormBody.Builder builder=new FormBody.Builder();
        // publicParams adds the shared fields first, so they precede token and the call-specific
        // fields in the body.
        publicParams(builder);
        builder.add("token",token);
        builder.add("page",page);
        builder.add("message_type",message_type);

        request= new Request.Builder().url(urlparams).post(builder.build()).build();
        Call call = getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            // On a network failure the Handler receives nothing, so a caller waiting on 614 or 615
            // gets no signal at all.
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be consumed only once, so it is read into a string here and that
                // string serves both the log lines and the parser.
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "Refund response.code=" + response.code());
                LoggerOrder.d(TAG, "Refund responseStr=" + responseStr);
                // These codes only produce a log line. They are not 2xx, so the isSuccessful check
                // below skips them and no message is sent.
                if (response.code() == 401 || response.code() == 404||response.code()==500) {
                    LoggerOrder.d(TAG, "Refund onFail");
                }
                if (response.isSuccessful()) {
                    try{
                        Gson gson=new Gson();
                        OrderMessage orderMessage=gson.fromJson(responseStr,OrderMessage.class);
                        // message_type "1" maps to 615 and "2" to 614. Any other value leaves what
                        // at 0, and the message is still sent with the parsed object.
                        if(message_type.equals("1"))msg.what=615;
                        if(message_type.equals("2"))msg.what=614;
                        msg.obj=orderMessage;
                        handler.sendMessage(msg);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Uploads one image as multipart form data. Unlike the form methods, it sends only the file
     * and the token, without the shared fields from publicParams.
     */
    public void uploadFeedBackImage1(final String urlparams, final Handler handler, String token, String filePath, final int type) {
        LoggerOrder.d(TAG, "urlparams=" + urlparams);
        // The token is masked in the log; only whether it is null is recorded.
        LoggerOrder.d(TAG, "token=" + (token == null ? "null" : "***"));
        final Message msg = new Message();
        // Every file is declared as image/png, whatever its real format.
        MediaType PNG = MediaType.parse("image/png");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(filePath);
        // The file is read when OkHttp writes the body on its worker thread. A missing or
        // unreadable path therefore shows up in onFailure, which only logs.
        RequestBody fileBody = RequestBody.create(PNG, file);
        builder.addFormDataPart("file", file.getName(), fileBody);
        builder.addFormDataPart("token", token);
        MultipartBody multipartBody = builder.build();
        Request request = new Request.Builder().url(urlparams).post(multipartBody).build();
        Call call = getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoggerOrder.d(TAG, "uploadFeedBackImage1 onFailure=" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "uploadFeedBackImage1 response.code=" + response.code());
                LoggerOrder.d(TAG, "uploadFeedBackImage1 response.string=" + responseStr);
                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {

                }
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        String status = "";
                        String result = "";
                        // Inside the isSuccessful branch only 200 and 201 are handled; another 2xx
                        // status sends nothing.
                        if (response.code() == 200 || response.code() == 201) {
                            if (!jsonObject.isNull("status")) {
                                status = jsonObject.getString("status");
                                if (!jsonObject.isNull("data")) {
                                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                                    if (!jsonObjectData.isNull("id")) {
                                        // result stays empty when data or data.id is absent, so a
                                        // "succeed" response can still deliver an empty id.
                                        String id = jsonObjectData.getString("id");
                                        result = id;
                                    }
                                }
                            }

                            // Only status "succeed" sends a message. type 1, 2 and 3 map to 616,
                            // 617 and 618; any other type leaves what at 0.
                            if (status != null && !status.equals("") && status.equals("succeed")) {
                                if (type == 1) msg.what = 616;
                                if (type == 2) msg.what = 617;
                                if (type == 3) msg.what = 618;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Sends contact, content and up to three image references. image may be null or shorter than
     * three; missing entries are simply not sent. A parsed reply arrives as 619.
     */
    public void submitFeedBackData(String url, final Handler handler, String token, String contact, String content, String[] image){
        final Message msg=new Message();
        FormBody.Builder builder=new FormBody.Builder();
        publicParams(builder);
        builder.add("token",token);
        builder.add("contact",contact);
        builder.add("content",content);
        if(image!=null) {
            // addEncoded sends the value as given, so each entry must already be form-encoded.
            // Repeating the name img_arr[] sends each image as a separate field under one key. A
            // fourth or later entry is dropped.
            if(image.length>0)builder.addEncoded("img_arr[]",image[0]);
            if(image.length>1)builder.addEncoded("img_arr[]",image[1]);
            if(image.length>2)builder.addEncoded("img_arr[]",image[2]);
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        Call call = getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "Refund response.code=" + response.code());
                LoggerOrder.d(TAG, "Refund responseStr=" + responseStr);
                if (response.code() == 401 || response.code() == 404||response.code()==500) {
                    LoggerOrder.d(TAG, "Refund onFail");
                }
                if (response.isSuccessful()) {
                    try{
                        Gson gson=new Gson();
                        FeedBack feedBack=gson.fromJson(responseStr,FeedBack.class);
                        msg.what=619;
                        msg.obj=feedBack;
                        handler.sendMessage(msg);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Requests one page of feedback history. A parsed reply arrives as 620; failure, a non-2xx
     * status or a parse error sends nothing.
     */
    public void requestFeedBackHistory(String url, final Handler handler, String token, String page){
        final Message msg=new Message();
        Request request = null;
        FormBody.Builder builder=new FormBody.Builder();
        publicParams(builder);
        builder.add("token",token);
        builder.add("page",page);
        request= new Request.Builder().url(url).post(builder.build()).build();
        Call call = getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "Refund response.code=" + response.code());
                LoggerOrder.d(TAG, "Refund responseStr=" + responseStr);
                if (response.code() == 401 || response.code() == 404||response.code()==500) {
                    LoggerOrder.d(TAG, "Refund onFail");
                }
                if (response.isSuccessful()) {
                    try{
                        Gson gson=new Gson();
                        FeedBackHistory feedBackHistory=gson.fromJson(responseStr,FeedBackHistory.class);
                        msg.what=620;
                        msg.obj=feedBackHistory;
                        handler.sendMessage(msg);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Requests one page of comments filtered by type and is_reply. page is sent as its decimal
     * text, so 2 becomes "2".
     */
    public void requestCommentByType(String url, final Handler handler, String token, int page, final String type, final String is_reply){
        final Message msg=new Message();
        Request request = null;
        FormBody.Builder builder=new FormBody.Builder();
        publicParams(builder);
        builder.add("token",token);
        builder.add("page",""+page);
        builder.add("is_reply",is_reply);
        builder.add("type",type);
        request= new Request.Builder().url(url).post(builder.build()).build();
        Call call = getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "Refund response.code=" + response.code());
                LoggerOrder.d(TAG, "Refund responseStr=" + responseStr);
                if (response.code() == 401 || response.code() == 404||response.code()==500) {
                    LoggerOrder.d(TAG, "Refund onFail");
                }
                if (response.isSuccessful()) {
                    try{
                        Gson gson=new Gson();
                        Praise praise=gson.fromJson(responseStr,Praise.class);
                        // The type and is_reply pair selects the code. Empty and empty gives 621.
                        // Types 1, 2 and 3 with is_reply "0" give 622, 623 and 624. An empty type
                        // with is_reply "1" gives 625. Any other pair leaves what at 0 but still
                        // sends.
                        if(type.equals("")&&is_reply.equals(""))msg.what=621;
                        if(type.equals("1")&&is_reply.equals("0"))msg.what=622;
                        if(type.equals("2")&&is_reply.equals("0"))msg.what=623;
                        if(type.equals("3")&&is_reply.equals("0"))msg.what=624;
                        if(type.equals("")&&is_reply.equals("1"))msg.what=625;
                        msg.obj=praise;
                        handler.sendMessage(msg);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Posts a reply text for the order orders_sn. A parsed reply arrives as 626.
     */
    public void replyForComment(String url, final Handler handler, String token, String orders_sn, String describe){
        final Message msg=new Message();
        Request request = null;
        FormBody.Builder builder=new FormBody.Builder();
        publicParams(builder);
        builder.add("token",token);
        builder.add("orders_sn",orders_sn);
        builder.add("describe",describe);
        request= new Request.Builder().url(url).post(builder.build()).build();
        Call call = getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "Refund response.code=" + response.code());
                LoggerOrder.d(TAG, "Refund responseStr=" + responseStr);
                if (response.code() == 401 || response.code() == 404||response.code()==500) {
                    LoggerOrder.d(TAG, "Refund onFail");
                }
                if (response.isSuccessful()) {
                    try{
                        Gson gson=new Gson();
                        ReplyForComment replyForComment=gson.fromJson(responseStr,ReplyForComment.class);
                        msg.what=626;
                        msg.obj=replyForComment;
                        handler.sendMessage(msg);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Requests one page of work images. A parsed reply arrives as 627.
     */
    public void requestWorkImage(String url, final Handler handler, String token, int page){
        final Message msg=new Message();
        Request request = null;
        FormBody.Builder builder=new FormBody.Builder();
        publicParams(builder);
        builder.add("token",token);
        builder.add("page",""+page);
        request= new Request.Builder().url(url).post(builder.build()).build();
        Call call = getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "Refund response.code=" + response.code());
                LoggerOrder.d(TAG, "Refund responseStr=" + responseStr);
                if (response.code() == 401 || response.code() == 404||response.code()==500) {
                    LoggerOrder.d(TAG, "Refund onFail");
                }
                if (response.isSuccessful()) {
                    try{
                        Gson gson=new Gson();
                        DoneImage doneImage=gson.fromJson(responseStr,DoneImage.class);
                        msg.what=627;
                        msg.obj=doneImage;
                        handler.sendMessage(msg);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Requests one page of price records. A parsed reply arrives as 628.
     */
    public void requestPriceRecordData(String url, final Handler handler, String token, int page){
        final Message msg=new Message();
        Request request = null;
        FormBody.Builder builder=new FormBody.Builder();
        publicParams(builder);
        builder.add("token",token);
        builder.add("page",""+page);
        request= new Request.Builder().url(url).post(builder.build()).build();
        Call call = getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "Refund response.code=" + response.code());
                LoggerOrder.d(TAG, "Refund responseStr=" + responseStr);
                if (response.code() == 401 || response.code() == 404||response.code()==500) {
                    LoggerOrder.d(TAG, "Refund onFail");
                }
                if (response.isSuccessful()) {
                    try{
                        Gson gson=new Gson();
                        PriceRecord priceRecord=gson.fromJson(responseStr,PriceRecord.class);
                        msg.what=628;
                        msg.obj=priceRecord;
                        handler.sendMessage(msg);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Requests one page of waiting tasks. Each filter array is sent as repeated fields under its
     * own name with [], one per element. A null or empty array omits that field entirely. A parsed
     * reply arrives as 629.
     */
    public void requestWaitTaskData(String url, final Handler handler, String token, int page, String[] service_category, String[] service_type, String[] store_type, String[] orders_tag){
        final Message msg=new Message();
        Request request = null;
        FormBody.Builder builder=new FormBody.Builder();
        publicParams(builder);
        builder.add("token",token);
        builder.add("page",""+page);
        if(service_category!=null&&service_category.length>0){
            for(int i=0;i<service_category.length;i++){
                // Values go through addEncoded, so they must already be form-encoded.
                builder.addEncoded("service_category[]",service_category[i]);
            }
        }

        if(service_type!=null&&service_type.length>0){
            for(int i=0;i<service_type.length;i++){
                LoggerOrder.d(TAG,"bbb="+service_type[i]);
                builder.addEncoded("service_type[]",service_type[i]);
            }
        }

        if(store_type!=null&&store_type.length>0){
            for(int i=0;i<store_type.length;i++){
                LoggerOrder.d(TAG,"ccc="+store_type[i]);
                builder.addEncoded("store_type[]",store_type[i]);
            }
        }
        if(orders_tag!=null&&orders_tag.length>0){
            for(int i=0;i<orders_tag.length;i++){
                LoggerOrder.d(TAG,"ddd="+orders_tag[i]);
                builder.addEncoded("orders_tag[]",orders_tag[i]);
            }
        }
        request= new Request.Builder().url(url).post(builder.build()).build();
        Call call = getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "Refund response.code=" + response.code());
                LoggerOrder.d(TAG, "Refund responseStr=" + responseStr);
                if (response.code() == 401 || response.code() == 404||response.code()==500) {
                    LoggerOrder.d(TAG, "Refund onFail");
                }
                if (response.isSuccessful()) {
                    try{
                        Gson gson=new Gson();
                        WaitPrice waitPrice=gson.fromJson(responseStr,WaitPrice.class);
                        msg.what=629;
                        msg.obj=waitPrice;
                        handler.sendMessage(msg);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Requests the detail of one waiting order by orders_sn. A parsed reply arrives as 630.
     */
    public void requestWaitDetailData(String url, final Handler handler, String token, String orders_sn){
        final Message msg=new Message();
        Request request = null;
        FormBody.Builder builder=new FormBody.Builder();
        publicParams(builder);
        builder.add("token",token);
        builder.add("orders_sn",orders_sn);
        request= new Request.Builder().url(url).post(builder.build()).build();
        Call call = getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "Refund response.code=" + response.code());
                LoggerOrder.d(TAG, "Refund responseStr=" + responseStr);
                if (response.code() == 401 || response.code() == 404||response.code()==500) {
                    LoggerOrder.d(TAG, "Refund onFail");
                }
                if (response.isSuccessful()) {
                    try{
                        Gson gson=new Gson();
                        WaitPriceDetail waitPriceDetail=gson.fromJson(responseStr,WaitPriceDetail.class);
                        msg.what=630;
                        msg.obj=waitPriceDetail;
                        handler.sendMessage(msg);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * This overload posts the JSON of priceBean as the whole body, with no form fields and without
     * publicParams.
     */
    public void submitPrice(String url, final Handler handler, String token, String orders_sn, String money, String remark, String offer_expiry_time,String c,PriceBean priceBean){
        final Message msg=new Message();

        Gson gson=new Gson();
        String s=gson.toJson(priceBean);
        LoggerOrder.d(TAG,"待报价-提交报价 新报价 json="+s);
        // The JSON is sent as UTF-8 text.
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        final Request  request= new Request.Builder().url(url).post(body).build();

        Call call = getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "Refund response.code=" + response.code());
                LoggerOrder.d(TAG, "Refund responseStr=" + responseStr);
                if (response.code() == 401 || response.code() == 404||response.code()==500) {
                    LoggerOrder.d(TAG, "submitPrice onFail");
                }
                if (response.isSuccessful()) {
                    try{
                        Gson gson=new Gson();

                        String status="";
                        JSONObject result_json=new JSONObject(responseStr);
                        // status is read only for 200 or 201. Any other 2xx leaves it empty, so
                        // nothing is sent. A missing status key throws, is caught below and also
                        // sends nothing.
                        if(response.code() == 200||response.code() == 201){
                            status=result_json.getString("status");
                        }
                        // "fail" passes the unsent Message and the Handler to error_msg. "succeed"
                        // parses the body and sends 631. Any other status sends nothing.
                        if(status.equals("fail"))error_msg(responseStr,msg,handler);
                        else if(status.equals("succeed")){
                            SubmitPrice submitPrice=gson.fromJson(responseStr,SubmitPrice.class);
                            // All three submitPrice overloads report under 631, so the Handler
                            // cannot tell them apart by what.
                            msg.what=631;
                            msg.obj=submitPrice;
                            handler.sendMessage(msg);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Form variant that also carries offer_expiry_time. Every argument is added as a form field
     * after the shared publicParams ones, and the reply is handled like the JSON variant.
     */
    public void submitPrice(String url, final Handler handler, String token, String orders_sn, String money, String remark, String offer_expiry_time){
        final Message msg=new Message();
        Request request = null;
        FormBody.Builder builder=new FormBody.Builder();
        publicParams(builder);
        builder.add("token",token);
        builder.add("orders_sn",orders_sn);
        builder.add("money",money);
        builder.add("remark",remark);
        builder.add("offer_expiry_time",offer_expiry_time);
        request= new Request.Builder().url(url).post(builder.build()).build();
        Call call = getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "Refund response.code=" + response.code());
                LoggerOrder.d(TAG, "Refund responseStr=" + responseStr);
                if (response.code() == 401 || response.code() == 404||response.code()==500) {
                    LoggerOrder.d(TAG, "submitPrice onFail");
                }
                if (response.isSuccessful()) {
                    try{
                        Gson gson=new Gson();

                        String status="";
                        JSONObject result_json=new JSONObject(responseStr);
                        if(response.code() == 200||response.code() == 201){
                            status=result_json.getString("status");
                        }
                        if(status.equals("fail"))error_msg(responseStr,msg,handler);
                        else if(status.equals("succeed")){
                            SubmitPrice submitPrice=gson.fromJson(responseStr,SubmitPrice.class);
                            msg.what=631;
                            msg.obj=submitPrice;
                            handler.sendMessage(msg);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Form variant without offer_expiry_time. On "succeed" it also fills notify from the raw
     * response before sending 631.
     */
    public void submitPrice(String url, final Handler handler, String token, String orders_sn, String money, String remark){
        final Message msg=new Message();
        Request request = null;
        FormBody.Builder builder=new FormBody.Builder();
        publicParams(builder);
        builder.add("token",token);
        builder.add("orders_sn",orders_sn);
        builder.add("money",money);
        builder.add("remark",remark);
        request= new Request.Builder().url(url).post(builder.build()).build();
        Call call = getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "Refund response.code=" + response.code());
                LoggerOrder.d(TAG, "Refund responseStr=" + responseStr);
                if (response.code() == 401 || response.code() == 404||response.code()==500) {
                    LoggerOrder.d(TAG, "submitPrice onFail");
                }
                if (response.isSuccessful()) {
                    try{
                        Gson gson=new Gson();

                        String status="";
                        JSONObject result_json=new JSONObject(responseStr);
                        if(response.code() == 200||response.code() == 201){
                            status=result_json.getString("status");
                        }
                        if(status.equals("fail"))error_msg(responseStr,msg,handler);
                        else if(status.equals("succeed")){
                            SubmitPrice submitPrice=gson.fromJson(responseStr,SubmitPrice.class);
                            // Only this overload sets notify, taken from the raw response string
                            // through getInterfaceTpye.
                            submitPrice.setNotify(getInterfaceTpye(responseStr));
                            msg.what=631;
                            msg.obj=submitPrice;
                            handler.sendMessage(msg);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
