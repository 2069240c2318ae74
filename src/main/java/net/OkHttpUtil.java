package net;

import android.os.Handler;
import android.os.Message;

import bean.User;
import bean.banner.BannerData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONObject;

import util.LoggerOrder;

/**
 * Process-wide singleton that wraps one shared OkHttpClient; every request method posts its result
 * to the caller's Handler as a Message whose "what" code identifies the call.
 */
public class OkHttpUtil {
    private static OkHttpUtil instance;
    private OkHttpClient okHttpClient;
    private final String TAG = this.getClass().getName();
    private List<BannerData> bannerDataList = new ArrayList<>();
    private List<String> getOrdersList = new ArrayList<>();
    private String versionName = "3.0.1006";

    private OkHttpUtil() {
	    super();
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public synchronized static OkHttpUtil getInstance() {
	    if (instance == null) {
		    instance = new OkHttpUtil();
	    }
	    return instance;
    }

    /**
     * 懒加载共享的 OkHttpClient，连接、写入、读取超时均为 60 秒
     */
    public OkHttpClient getOkHttpClient() {
	    // Double-checked so the client is built once. Sharing one client lets all calls reuse its
	    // connection pool and dispatcher threads.
	    if (okHttpClient == null) {
		    synchronized (OkHttpUtil.class) {
			    if (okHttpClient == null) {
				    okHttpClient = new OkHttpClient.Builder()
				            .connectTimeout(60, TimeUnit.SECONDS)
				            .writeTimeout(60, TimeUnit.SECONDS)
				            .readTimeout(60, TimeUnit.SECONDS)
				            .build();
			    }
		    }
	    }

	    return okHttpClient;
    }

    /**
     * 获取验证码
     */
    public void requestVerificationCode1(String url, Handler handler, String phone, String type) {
	    // A fresh Message per call: a Message must not be reused once it has been sent, and the
	    // callback below sends this one at most once.
	    final Message msg = new Message();
	    LoggerOrder.d(this.TAG, " urlparams=" + url);
	    FormBody.Builder formBuilder = new FormBody.Builder();
	    publicParams(formBuilder);
	    formBuilder.add("phone", phone);
	    formBuilder.add("type", type);
	    final Request request = new Request.Builder()
			    .url(url)
			    .post(formBuilder.build())
			    .build();
	    // Asynchronous: the callbacks run on an OkHttp worker thread, so results reach the UI only
	    // through the Handler.
	    getOkHttpClient().newCall(request).enqueue(new Callback() {
		    @Override public void onFailure(Call call, IOException e) {
			    // Only the code is set here; no message is posted to the handler from this path.
			    msg.what = 600;
		    }

		    @Override public void onResponse(Call call, Response response) throws IOException {
			    // The body can be read only once, so it is kept as a string before any checks or
			    // logging.
			    final String responseStr = response.body().string();
			    LoggerOrder.d(TAG, " response.code=" + response.code());
			    LoggerOrder.d(TAG, " responseStr=" + responseStr);
			    if (response.code() == 401) {
			    } else if (response.code() == 404) {
			    } else if (response.code() != 200) {
			    }
			    // isSuccessful() accepts any 2xx, but the inner check narrows this to 200 and 201.
			    // Other codes, a non-JSON body or a wrongly typed field send nothing, because the
			    // catch only logs.
			    if (response.isSuccessful()) {
				    JSONObject object = null;
				    try {
					    object = new JSONObject(responseStr);
					    if (response.code() == 200 || response.code() == 201) {
						    User user = new User();
						    String status = "";
						    String token = "";
						    String error_message="";

						    // Absent or JSON-null fields leave the "" default, so the User never
						    // carries null strings.
						    if (!object.isNull("status")) {
							    status = object.getString("status");
						    }
						    if (!object.isNull("token")) {
							    token = object.getString("token");
						    }
						    if (!object.isNull("error")) {
							    JSONObject jsonObject = object.getJSONObject("error");
							    if (!jsonObject.isNull("error_message")) {
								    error_message = jsonObject.getString("error_message");
							    }
						    }
						    user.setStatus(status);
						    user.setLogin_token(token);
						    user.setError_message(error_message);
						    // 601 is shared with requestVerificationCode, so the receiver cannot
						    // tell the two calls apart by code.
						    msg.what = 601;
						    msg.obj = user;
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
     * 获取验证码（带 token）
     */
    public void requestVerificationCode(String url, Handler handler, String token, String phone, String type) {
	    final Message msg = new Message();
	    FormBody.Builder formBuilder = new FormBody.Builder();
	    publicParams(formBuilder);
	    formBuilder.add("phone", phone);
	    formBuilder.add("type", type);
	    // Unlike requestVerificationCode1, this sends a token and ignores any token in the reply.
	    formBuilder.add("token", token);
	    final Request request = new Request.Builder()
			    .url(url)
			    .post(formBuilder.build())
			    .build();
	    getOkHttpClient().newCall(request).enqueue(new Callback() {
		    @Override public void onFailure(Call call, IOException e) {
			    msg.what = 600;
		    }

		    @Override public void onResponse(Call call, Response response) throws IOException {
			    final String responseStr = response.body().string();
			    LoggerOrder.d(TAG, "requestVerificationCode response.code=" + response.code());
			    LoggerOrder.d(TAG, "requestVerificationCode responseStr=" + responseStr);
			    if (response.code() == 401) {
			    } else if (response.code() == 404) {
			    } else if (response.code() != 200) {
			    }
			    if (response.isSuccessful()) {
				    JSONObject object;
				    try {
					    object = new JSONObject(responseStr);
					    if (response.code() == 200 || response.code() == 201) {
						    User user = new User();
						    String status = "";
						    String error_message="";
						    if (!object.isNull("status")) {
							    status = object.getString("status");
						    }
						    if (!object.isNull("error")) {
							    JSONObject jsonObject = object.getJSONObject("error");
							    if (!jsonObject.isNull("error_message")) {
								    error_message = jsonObject.getString("error_message");
							    }
						    }

						    user.setStatus(status);
						    user.setError_message(error_message);
						    msg.what = 601;
						    msg.obj = user;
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
     * 注册用户
     */
    public void registerUser(String url, Handler handler, String token, String phone, String auth_code, String password) {
	    final Message msg = new Message();
	    FormBody.Builder formBuilder = new FormBody.Builder();
	    publicParams(formBuilder);
	    formBuilder.add("phone", phone);
	    formBuilder.add("auth_code", auth_code);
	    formBuilder.add("password", password);
	    formBuilder.add("token", token);
	    final Request request = new Request.Builder()
	            .addHeader("platform", "android")
			    .url(url)
			    .post(formBuilder.build())
			    .build();
	    getOkHttpClient().newCall(request).enqueue(new Callback() {
		    @Override public void onFailure(Call call, IOException e) {
			    msg.what = 600;
		    }

		    @Override public void onResponse(Call call, Response response) throws IOException {
			    final String responseStr = response.body().string();
			    LoggerOrder.d(TAG, "registerUser response.code=" + response.code());
			    LoggerOrder.d(TAG, "registerUser response.string=" + responseStr);
			    if (response.code() == 401) {
			    } else if (response.code() == 404) {
			    } else if (response.code() != 200) {
			    }
			    if (response.isSuccessful()) {
				    JSONObject object;
				    try {
					    object = new JSONObject(responseStr);
					    if (response.code() == 200 || response.code() == 201) {
						    User user = new User();
						    String status = "";
						    String token = "";
						    String session_expire="";
						    String error_message="";
						    if (!object.isNull("status")) {
							    status = object.getString("status");
						    }
						    if (!object.isNull("token")) {
							    token = object.getString("token");
						    }
						    if (!object.isNull("session_expire")) {
							    session_expire=object.getString("session_expire");
						    }
						    if (!object.isNull("error")) {
							    JSONObject jsonObject = object.getJSONObject("error");
							    if (!jsonObject.isNull("error_message")) {
								    error_message = jsonObject.getString("error_message");
							    }
						    }

						    user.setError_message(error_message);
						    user.setStatus(status);
						    user.setLogin_token(token);
						    user.setSession_expire(session_expire);
						    // The reply carries status, token, session_expire and error text under
						    // 602.
						    msg.what = 602;
						    msg.obj = user;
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
     * 用户登录，登录成功后返回token
     */
    public void loginUser(String url, Handler handler, String account, String password, String remember_me) {
	    final Message msg = new Message();
	    FormBody.Builder formBuilder = new FormBody.Builder();
	    publicParams(formBuilder);
	    formBuilder.add("account", account);
	    formBuilder.add("password", password);
	    formBuilder.add("remember_me", remember_me);
	    final Request request = new Request.Builder()
			    .url(url)
			    .post(formBuilder.build())
			    .build();
	    getOkHttpClient().newCall(request).enqueue(new Callback() {
		    // Logs only; the handler gets no message when the request fails.
		    @Override public void onFailure(Call call, IOException e) {
			    LoggerOrder.d(TAG, "loginUser onFailure");
		    }

		    @Override public void onResponse(Call call, Response response) throws IOException {
			    LoggerOrder.d(TAG, "loginUser response.code=" + response.code());
			    final String responseStr = response.body().string();
			    if (response.code() == 401) {
			    } else if (response.code() == 404) {
			    } else if (response.code() != 200) {
			    }
			    if (response.isSuccessful()) {
				    JSONObject object;
				    try {
					    object = new JSONObject(responseStr);
					    if (response.code() == 200 || response.code() == 201) {
						    User user = new User();
						    String status = "";// 登录状态，成功或失败
						    String remember_token="";
						    String token="";
						    // Numeric fields default to 0 when absent. getInt also accepts numeric
						    // strings, but any other value throws and drops the reply.
						    int token_expiration_time=0;
						    int session_expire=0;
						    if (!object.isNull("status")) {
							    status=object.getString("status");
						    }
						    if (!object.isNull("remember_token")) {
							    remember_token=object.getString("remember_token");
						    }
						    if (!object.isNull("token_expiration_time")) {
						        token_expiration_time=object.getInt("token_expiration_time");
						    }
						    if (!object.isNull("token")) {
							    token=object.getString("token");
						    }
						    if (!object.isNull("session_expire")) {
						        session_expire=object.getInt("session_expire");
						    }
						    user.setStatus(status);
						    user.setRemember_token(remember_token);
						    user.setToken_expiration_time(token_expiration_time);
						    user.setLogin_token(token);
						    user.setLogin_session_expire(session_expire);
						    LoggerOrder.d(TAG,"status="+status);
						    // Tokens are masked as "***" so that only their presence is logged.
						    LoggerOrder.d(TAG,"remember_token="+(remember_token.isEmpty() ? "" : "***"));
						    LoggerOrder.d(TAG,"token_expiration_time="+token_expiration_time);
						    LoggerOrder.d(TAG,"token="+(token.isEmpty() ? "" : "***"));
						    LoggerOrder.d(TAG,"session_expire="+session_expire);
							// Only "succeed" posts 603, and "fail" goes to error_msg with the raw
							// body. Any other status, including a missing one, posts nothing.
							if (status.equals("fail")) {
								error_msg(responseStr, msg, handler);
							} else if (status.equals("succeed")) {
								msg.what = 603;
								msg.obj = user;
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
     * okhttp3上传单个文件
     */
    public void uploadUserAvatar(String url, Handler handler,String token, String file)  {
	    // The token is masked in the log, and a null token is logged as empty.
	    LoggerOrder.d(TAG,"token="+(token == null || token.isEmpty() ? "" : "***"));
	    final Message msg = new Message();
	    // The part is always labelled image/png, whatever the file's real type.
	    MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
	    MultipartBody.Builder requestBody = new MultipartBody.Builder()
			    .setType(MultipartBody.FORM);
	    // The file is read only when the body is written. A missing or unreadable path therefore
	    // surfaces as onFailure, not here.
	    File fileA = new File(file);
	    requestBody.addFormDataPart("file", fileA.getName(), RequestBody.create(MEDIA_TYPE_PNG, fileA));
	    requestBody.addFormDataPart("token",token);
	    //构建请求体
	    MultipartBody body = requestBody.build();
	    Request request = new Request.Builder()
			    .url(url)
			    .post(body)
			    .build();
	    getOkHttpClient().newCall(request).enqueue(new Callback() {
		    @Override
		    public void onFailure(Call call, IOException e) {
			    LoggerOrder.d(TAG, "uploadUserAvatar onFailure="+e.getMessage());
		    }

		    @Override
		    public void onResponse(Call call, Response response) throws IOException {
			    final String responseStr = response.body().string();
			    LoggerOrder.d(TAG,"uploadUserAvatar response.code="+response.code());
			    LoggerOrder.d(TAG,"uploadUserAvatar response.string="+responseStr);
			    if (response.code() == 401) {
		        } else if (response.code() == 404) {
		        } else if (response.code() != 200) {
		        }
			    if (response.isSuccessful()) {
				    JSONObject object;
				    try {
					    object = new JSONObject(responseStr);
					    if (response.code() == 200 || response.code() == 201) {
						    User user = new User();
						    String status="";
						    String medium_url="";
						    String data_id="";
						    if (!object.isNull("status")) {
							    status=object.getString("status");
							    // data is read only when status is present, so a reply without
							    // status never fills the avatar fields.
							    if (!object.isNull("data")) {//data的id和medium_url
								    JSONObject object_data = object.getJSONObject("data");
								    if (!object_data.isNull("medium_url")) {
								        medium_url = object_data.getString("medium_url");
								    }
								    if (!object_data.isNull("id")) {
								        data_id = object_data.getString("id");
								    }
							    }
						    }
						    // Any status other than "succeed", including an absent one, posts 606
						    // with no payload.
						    if (status==null || status.equals("") || !status.equals("succeed")){
								msg.what = 606;
								handler.sendMessage(msg);
						    } else {
								// On 605 the User holds only the medium-size image URL and the
								// image id; its other fields stay unset.
								user.setUserAvatar(medium_url);
							    user.setImageID(data_id);
								msg.what = 605;
								msg.obj = user;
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
}
