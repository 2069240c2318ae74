package net;

import android.os.Handler;
import android.os.Message;
import bean.realname_approve.ApproveInformation;
import bean.realname_approve.SubmitRealNameApprove;
import bean.realname_approve.car_type.Car;
import bean.realname_approve.service_category.ServiceCategory;
import bean.realname_approve.store_manage.StoreConfig;
import bean.realname_approve.submit_service_category.SubmitServiceCategory;
import bean.request_data_by_json.UploadArtisanStorehouseInfo;
import bean.service_area.BusinessAreaVerification;
import bean.service_area.BusinessCircle;
import bean.service_area.DeliveryArea;
import bean.upload_img.UploadImage;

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
import org.json.JSONException;
import org.json.JSONObject;

import util.LoggerOrder;

/**
 * Each method sends one asynchronous request and reports a parsed success through the caller's
 * Handler. The result is a Message whose what code names the endpoint (647, 648, 650 to 659) and
 * whose obj is the Gson bean. Callbacks run on an OkHttp worker thread, so the Handler is what
 * moves the result onto its own Looper thread.
 */
public class OkHttpUtil {

    /**
     * getClass() makes the tag follow the runtime class: "net.OkHttpUtil" here, or a subclass's
     * full name.
     */
    private final String TAG = this.getClass().getName();


    //商圈

    public void requestBusinessCircle(String urlParams, final Handler handler, String token, String parentId) {
        // One Message per request, captured by the callback. Each outcome either hands it to
        // error_msg or sends it, never both, because a Message already queued cannot be sent a
        // second time.
        final Message msg = new Message();
        Request request = new Request.Builder()
                .addHeader("token", token)
                .url(urlParams + parentId)
                .build();

        Call call = getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() drains the body and can be read only once, so it is kept here and
                // reused for logging, the status check and Gson parsing.
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);
                // This only logs. These codes are not successful, so the isSuccessful check below
                // already keeps them from reaching the Handler.
                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "robBusiness onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        // status stays "" unless the code is exactly 200 or 201, so a 202 or 204
                        // reply matches neither branch below and the Handler hears nothing. A body
                        // without a "status" key makes getString throw, and a body that is not a
                        // JSON object makes the constructor throw; both land in the catch and send
                        // nothing. Any status other than "fail" or "succeed" is dropped the same
                        // way.
                        String status = "";
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = jsonObject.getString("status");
                        }
                        // A "fail" status passes the whole body and the unsent Message to
                        // error_msg instead of parsing a bean.
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            Gson gson = new Gson();
                            // Gson fills only the fields the bean declares and ignores unknown
                            // keys. Fields missing from the reply keep their Java defaults.
                            BusinessCircle businessCircle = gson.fromJson(responseStr, BusinessCircle.class);
                            msg.what = 647;
                            msg.obj = businessCircle;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //配送区域

    public void requestDeliArea(String urlParams, final Handler handler, String token, String parentId) {
        // Same flow as requestBusinessCircle. Success is reported as what 648 with a DeliveryArea.
        final Message msg = new Message();
        Request request = new Request.Builder()
                .addHeader("token", token)
                .url(urlParams + parentId)
                .build();

        Call call = getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);
                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "robBusiness onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        String status = "";
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = jsonObject.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            Gson gson = new Gson();
                            DeliveryArea deliveryArea=gson.fromJson(responseStr,DeliveryArea.class);
                            msg.what=648;
                            msg.obj=deliveryArea;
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
     * Posts the service city and the chosen area ids as a form. A succeed reply arrives as what
     * 650 with a BusinessAreaVerification.
     */
    public void businessAreaCheck(String urlParams, final Handler handler, String token, String serviceCity,
                                  String[] businessAreaIds, String[] serviceAreaIds) {
        final Message msg = new Message();
        FormBody.Builder builder = new FormBody.Builder();
        // Shared fields from publicParams go in first, then the endpoint's own. FormBody keeps
        // insertion order, so the body lists them in that order.
        publicParams(builder);
        builder.add("token", token);
        builder.add("service_city", serviceCity);
        if (businessAreaIds != null && businessAreaIds.length > 0) {
            for (int i = 0; i < businessAreaIds.length; i++) {
                LoggerOrder.d(TAG, "*******business_area=" + businessAreaIds[i]);
                if (businessAreaIds[i] != null) {
                    // addEncoded sends name and value without percent-encoding, so the "[]" suffix
                    // reaches the server verbatim and each id must already be URL-safe. Ids {"3",
                    // null, "7"} produce business_area[]=3&business_area[]=7. A null or empty
                    // array sends no business_area field at all, and service_area below follows
                    // the same rule.
                    builder.addEncoded("business_area[]", businessAreaIds[i]);
                }
            }
        }
        if (serviceAreaIds != null && serviceAreaIds.length > 0) {
            for (int i = 0; i < serviceAreaIds.length; i++) {
                LoggerOrder.d(TAG, "*******service_area=" + serviceAreaIds[i]);
                if (serviceAreaIds[i] != null) {
                    builder.addEncoded("service_area[]", serviceAreaIds[i]);
                }
            }
        }
        Request request = new Request.Builder()
                .url(urlParams)
                .post(builder.build())
                .build();
        Call call = getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);
                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "robBusiness onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        String status = "";
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = jsonObject.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            Gson gson = new Gson();
                            BusinessAreaVerification businessAreaVerification=gson.fromJson(responseStr,BusinessAreaVerification.class);
                            msg.what=650;
                            msg.obj=businessAreaVerification;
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
     * Posts the identity and address fields as one form, each under its own key. A succeed reply
     * arrives as what 651 with a SubmitRealNameApprove.
     */
    public void realNameApprove(String urlParams, final Handler handler, String token, String name, String idcard, String idcard_image,
                                String idcard_back_image, String idcard_hand_image, String entry_time, String province, String city,
                                String county, String address) {
        LoggerOrder.d(TAG, "name=" + name + "\nidcard=" + idcard + "\nidcard_image=" + idcard_image + "\nidcard_back_image=" + idcard_back_image +
                "\nidcard_hand_image=" + idcard_hand_image + "\nentry_time=" + entry_time + "\nprovince=" + province + "\ncity=" + city
                + "\ncounty=" + county + "\naddress=" + address);
        final Message msg = new Message();
        FormBody.Builder builder = new FormBody.Builder();
        publicParams(builder);
        builder.add("token", token);
        builder.add("name", name);
        builder.add("idcard", idcard);
        builder.add("idcard_image", idcard_image);
        builder.add("idcard_back_image", idcard_back_image);
        builder.add("idcard_hand_image", idcard_hand_image);
        builder.add("entry_time", entry_time);
        builder.add("province", province);
        builder.add("city", city);
        builder.add("county", county);
        builder.add("address", address);
        Request request = new Request.Builder()
                .url(urlParams)
                .post(builder.build())
                .build();
        Call call = getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);
                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "robBusiness onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        String status = "";
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = jsonObject.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            Gson gson = new Gson();
                            SubmitRealNameApprove submitRealNameApprove=gson.fromJson(responseStr,SubmitRealNameApprove.class);
                            msg.what=651;
                            msg.obj=submitRealNameApprove;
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
     * GET with the token header. A succeed reply arrives as what 652 with an ApproveInformation.
     */
    public void requestApproveInformation(String urlParams, final Handler handler, String token) {
        final Message msg = new Message();
        Request request = new Request.Builder()
                .addHeader("token", token)
                .url(urlParams)
                .build();

        Call call = getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);
                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "robBusiness onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        String status = "";
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = jsonObject.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            Gson gson = new Gson();
                            ApproveInformation approveInformation=gson.fromJson(responseStr,ApproveInformation.class);
                            msg.what=652;
                            msg.obj=approveInformation;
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
     * 服务分类接口
     *
     * @param urlParams
     * @param handler
     * @param token
     */

    public void requestServiceCategory(String urlParams, final Handler handler, String token) {
        // POST form containing the shared fields and the token. A succeed reply arrives as what
        // 653 with a ServiceCategory.
        final Message msg = new Message();

        FormBody.Builder builder = new FormBody.Builder();
        publicParams(builder);
        builder.add("token", token);
        // Although it only fetches data, this endpoint is a POST with the token in the form body
        // rather than a header.
        Request request = new Request.Builder()
                .url(urlParams)
                .post(builder.build())
                .build();
        Call call = getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);
                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "robBusiness onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        String status = "";
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = jsonObject.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            Gson gson = new Gson();
                            ServiceCategory serviceCategory = gson.fromJson(responseStr, ServiceCategory.class);
                            msg.what = 653;
                            msg.obj = serviceCategory;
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
     * 保存服务分类接口
     *
     * @param urlParams
     * @param handler
     * @param token
     */
    public void submitServiceCategory(String urlParams, final Handler handler, String token, String[] service_category, String[] artisan_service_type
            ,String[] artisan_skill,String[] artisan_service_commitment) {
        // The four arrays are sent as repeated form keys ending in "[]". A succeed reply arrives
        // as what 654.
        final Message msg = new Message();
        FormBody.Builder builder = new FormBody.Builder();
        publicParams(builder);
        builder.add("token", token);
        if (service_category != null && service_category.length > 0) {
            for (int i = 0; i < service_category.length; i++) {
                if (service_category[i] != null) {
                    // Values are sent unescaped, so each entry must already be URL-safe.
                    builder.addEncoded("service_category[]", service_category[i]);
                }
                // Null elements are logged here as "null" but are not sent.
                LoggerOrder.d(TAG,"service_category="+service_category[i]);
            }
        } else {
            // An absent or empty list still sends one empty service_category[] value, so the key
            // is always present in the body. artisan_skill does the same, while
            // artisan_service_type and artisan_service_commitment are left out entirely when
            // empty.
            builder.addEncoded("service_category[]", "");
        }

        if (artisan_service_type!=null&&artisan_service_type.length>0){
            for (int i=0;i<artisan_service_type.length;i++){
                if (artisan_service_type[i]!=null){
                    builder.addEncoded("artisan_service_type[]",artisan_service_type[i]);
                }
                LoggerOrder.d(TAG,"artisan_service_type="+artisan_service_type[i]);
            }
        }

        if (artisan_skill!=null&&artisan_skill.length>0){
            for (int i=0;i<artisan_skill.length;i++){
                if (artisan_skill[i]!=null){
                    builder.addEncoded("artisan_skill[]",artisan_skill[i]);
                }
                LoggerOrder.d(TAG,"artisan_skill="+artisan_skill[i]);
            }
        }else {
            builder.addEncoded("artisan_skill[]", "");
        }

        if (artisan_service_commitment!=null&&artisan_service_commitment.length>0){
            for (int i=0;i<artisan_service_commitment.length;i++){
                if (artisan_service_commitment[i]!=null){
                    builder.addEncoded("artisan_service_commitment[]",artisan_service_commitment[i]);
                }
                LoggerOrder.d(TAG,"artisan_service_commitment="+artisan_service_commitment[i]);
            }
        }

        Request request = new Request.Builder()
                .url(urlParams)
                .post(builder.build())
                .build();
        Call call = getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);
                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "robBusiness onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        String status = "";
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = jsonObject.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            Gson gson = new Gson();
                            SubmitServiceCategory submitServiceCategory
                                    = gson.fromJson(responseStr, SubmitServiceCategory.class);
                            msg.what = 654;
                            msg.obj = submitServiceCategory;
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
     * 获取车型信息
     *
     * @param urlParams
     * @param handler
     * @param token
     */
    public void requestCarTypeInfo(String urlParams, final Handler handler, String token) {
        final Message msg = new Message();

        Request request = new Request.Builder()
                .addHeader("token", token)
                .url(urlParams)
                .build();

        Call call = getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "responseStr=" + responseStr);
                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "robBusiness onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        String status = "";
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = jsonObject.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            Gson gson = new Gson();
                            Car car = gson.fromJson(responseStr, Car.class);
                            msg.what = 655;
                            msg.obj = car;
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
     * Posts caller-built JSON text as application/json. A succeed reply arrives as what 656.
     */
    public void uploadCarInfo(String urlParams, final Handler handler, String json) {
        LoggerOrder.d(TAG,"uploadCarInfo json="+json);
        final Message msg = new Message();
        JSONObject object = null;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The text is parsed and re-serialized, so what is posted is JSONObject's own rendering of
        // it, not the caller's exact string.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // No token header or field is added here; any credential has to be inside the JSON.
        Request request = new Request.Builder()
                .url(urlParams)
                .post(requestBody)
                .build();
        Call call = getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "response.code=" + response.code());
                LoggerOrder.d(TAG, "uploadCarInfo responseStr=" + responseStr);
                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                    LoggerOrder.d(TAG, "robBusiness onFail");
                }
                if (response.isSuccessful()) {
                    try {
                        String status = "";
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = jsonObject.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            // uploadCarInfo, submitServiceCategory and uploadStoreInfo all parse
                            // into SubmitServiceCategory. Handlers must tell them apart by what
                            // (656, 654, 659), not by the type of obj.
                            Gson gson = new Gson();
                            SubmitServiceCategory submitServiceCategory
                                    = gson.fromJson(responseStr, SubmitServiceCategory.class);
                            msg.what = 656;
                            msg.obj = submitServiceCategory;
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
     * Multipart upload of one local image. A succeed reply arrives as what 657 with an
     * UploadImage.
     */
    public void uploadUserAvatarNew(String urlparams, final Handler handler, String token, String filePath) {
        LoggerOrder.d(TAG, "urlparams=" + urlparams);
        // The token is masked so its value never reaches the log.
        LoggerOrder.d(TAG, "token=***");
        final Message msg = new Message();
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(filePath);
        // The file is read when the request body is written, not at this line, so it has to exist
        // until the upload runs. It is always labelled image/png whatever its real format, under
        // the part name "file".
        requestBody.addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
        // The token travels as a second multipart form part, not as a header.
        requestBody.addFormDataPart("token", token);
        RequestBody body = requestBody.build();
        Request request = new Request.Builder().url(urlparams).post(body).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoggerOrder.d(TAG, "uploadUserAvatar onFailure=" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LoggerOrder.d(TAG, "uploadUserAvatar response.code=" + response.code());
                LoggerOrder.d(TAG, "uploadUserAvatar response.string=" + responseStr);

                if (response.code() == 401 || response.code() == 404 || response.code() == 500) {
                }
                if (response.isSuccessful()) {
                    try {
                        String status = "";
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = jsonObject.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            Gson gson = new Gson();
                            UploadImage uploadImage = gson.fromJson(responseStr, UploadImage.class);
                            msg.what = 657;
                            msg.obj = uploadImage;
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
     * A succeed reply arrives as what 658 with a StoreConfig.
     */
    public void requestStoreConfig(String urlparams, final Handler handler, String token) {
        final Message msg = new Message();
        FormBody.Builder builder = new FormBody.Builder();
        publicParams(builder);
        builder.add("token", token);

        // POST with the token in the form body, the same as requestServiceCategory.
        Request request = new Request.Builder()
                .url(urlparams)
                .post(builder.build())
                .build();
        Call call = getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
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
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = jsonObject.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            Gson gson = new Gson();
                            StoreConfig storeConfig = gson.fromJson(responseStr, StoreConfig.class);
                            msg.what = 658;
                            msg.obj = storeConfig;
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
     * Serializes the bean with Gson and posts it as application/json. A succeed reply arrives as
     * what 659.
     */
    public void uploadStoreInfo(String urlparams,final Handler handler, UploadArtisanStorehouseInfo uploadArtisanStorehouseInfo) {
        final Message msg = new Message();
        Gson gson = new Gson();
        // Gson omits null fields by default, so unset properties of the bean are absent from the
        // posted JSON rather than sent as null.
        String json = gson.toJson(uploadArtisanStorehouseInfo);
        LoggerOrder.d(TAG, "上传仓储信息 json=" + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder()
                .url(urlparams)
                .post(requestBody)
                .build();
        // As in uploadCarInfo, no token header is added; the bean has to carry any credential.
        Call call = getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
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
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (response.code() == 200 || response.code() == 201) {
                            status = jsonObject.getString("status");
                        }
                        if (status.equals("fail")) {
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            Gson gson = new Gson();
                            SubmitServiceCategory submitServiceCategory
                                    = gson.fromJson(responseStr, SubmitServiceCategory.class);
                            msg.what = 659;
                            msg.obj = submitServiceCategory;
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
