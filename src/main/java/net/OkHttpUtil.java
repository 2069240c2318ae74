package net;

import android.os.Handler;
import android.os.Message;
import bean.User;
import bean.alipay_result.AliPaySuccess;
import bean.alipay_result.alipay_refund.AlipayDefund;
import bean.banner.Banner;
import bean.banner.BannerData;
import bean.begin_service.BeginService;
import bean.check_update.CheckVersion;
import bean.complaint.Complaint;
import bean.complaint.complaint_detail.ComplaintDetail;
import bean.credit_log.CreditLog;
import bean.error_msg.ErrorMsg;
import bean.feedback.FeedBack;
import bean.feedback.FeedBackHistory;
import bean.gold_master.GoldMaster;
import bean.gold_master.hp_gold_master.HPGoldMaster;
import bean.gold_master.share_gold_master.ShareGoldMaster;
import bean.image.DoneImage;
import bean.login_out.LoginOut;
import bean.manage_analyze.ManageAnalyze;
import bean.mine_wallet.BillDataByMonth;
import bean.mine_wallet.MonthBill;
import bean.mine_wallet.WalletDeal;
import bean.mine_wallet.WalletDetail;
import bean.msg.OrderMessage;
import bean.msg.unread.UnRead;
import bean.negotiate.Negotiate;
import bean.order.Order;
import bean.order.WaitOfferOrder;
import bean.order.order_count.OrderCount;
import bean.order.refund.OrderRefund;
import bean.orders_center.OrdersCenterDetail;
import bean.orders_center.invite_master.InviteMaster;
import bean.orders_center.order_time_shaft.TimeShaft;
import bean.praise.Praise;
import bean.praise.experience.Experience;
import bean.praise.reply_for_comment.ReplyForComment;
import bean.price_bean.PriceBean;
import bean.price_record.PriceRecord;
import bean.publish_window.PublishWindow;
import bean.publish_window.PublishWindowNotify;
import bean.publish_window.PublishWindowNotifyData;
import bean.push.BindPush;
import bean.realname_approve.ApproveInformation;
import bean.realname_approve.SubmitRealNameApprove;
import bean.realname_approve.car_type.Car;
import bean.realname_approve.city.SelectCity;
import bean.realname_approve.deposit.Deposit;
import bean.realname_approve.service_category.ServiceCategory;
import bean.realname_approve.store_manage.StoreConfig;
import bean.realname_approve.submit_service_category.SubmitServiceCategory;
import bean.red_package.RedPackage;
import bean.refund_detail.RefundDetail;
import bean.request_data_by_json.UploadArtisanStorehouseInfo;
import bean.rob_business.RobBusiness;
import bean.rob_business.rob_business_get_red_package.RobGetRedPackage;
import bean.score_detail.ScoreDetail;
import bean.score_rule.ScoreRule;
import bean.service_area.BusinessAreaVerification;
import bean.service_area.BusinessCircle;
import bean.service_area.DeliveryArea;
import bean.service_promise.ServicePromise;
import bean.share.ShareInfo;
import bean.share_red.ShareRed;
import bean.task.MyTask;
import bean.task_examine_phone.TaskExamine;
import bean.task_expend.TaskExpend;
import bean.task_order_pick.TaskOrderPick;
import bean.task_prize.TaskPrize;
import bean.task_sign_in.TaskSignIn;
import bean.task_trade_score.TaskScore;
import bean.team.Team;
import bean.team.TeamInviteCode;
import bean.upload_img.UploadImage;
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
import bean.wait_price.WaitPrice;
import bean.wait_price.submit_price.SubmitPrice;
import bean.wait_price.submit_wait_order_detail_feedback.SubmitWaitFeedBack;
import bean.wait_price.wait_price_detail.WaitPriceDetail;
import bean.work_status.UserWorkStatus;
import com.google.gson.Gson;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONException;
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
				    OkHttpClient.Builder builder = new OkHttpClient.Builder()
				            .connectTimeout(60, TimeUnit.SECONDS)
				            .writeTimeout(60, TimeUnit.SECONDS)
				            .readTimeout(60, TimeUnit.SECONDS);
				    // The setting api.server (for example http://127.0.0.1:8765) sends every request to
				    // that scheme, host and port, keeping path and query.
				    final HttpUrl server = HttpUrl.parse(System.getProperty("api.server", ""));
				    if (server != null) {
					    builder.addInterceptor(new Interceptor() {
						    @Override
						    public Response intercept(Chain chain) throws IOException {
							    Request request = chain.request();
							    HttpUrl url = request.url().newBuilder().scheme(server.scheme())
							            .host(server.host()).port(server.port()).build();
							    return chain.proceed(request.newBuilder().url(url).build());
						    }
					    });
				    }
				    okHttpClient = builder.build();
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
			    // The failure code is posted to the handler; callers with no case for 600 ignore it.
			    msg.what = ConstantUtils.ERROR_CODE_TIMEOUT;
			    handler.sendMessage(msg);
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
						    msg.what = ConstantUtils.REQUEST_VERIFYCODE_BY_MESSGE;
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
			    msg.what = ConstantUtils.ERROR_CODE_TIMEOUT;
			    handler.sendMessage(msg);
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
						    msg.what = ConstantUtils.REQUEST_VERIFYCODE_BY_MESSGE;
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
			    msg.what = ConstantUtils.ERROR_CODE_TIMEOUT;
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
						    msg.what = ConstantUtils.REGISTER_SUCESS;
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
								msg.what = ConstantUtils.LOGIN_USER;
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
								msg.what = ConstantUtils.UPLOAD_USER_AVATAR_FAIL;
								handler.sendMessage(msg);
						    } else {
								// On 605 the User holds only the medium-size image URL and the
								// image id; its other fields stay unset.
								user.setUserAvatar(medium_url);
							    user.setImageID(data_id);
								msg.what = ConstantUtils.UPLOAD_USER_AVATAR;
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

                                    markUserList.add(userInfoDataMarkUser);
                                }

                                // get_orders follows the same rule as mark_user: it must be
                                // present, otherwise parsing stops here and the handler receives
                                // nothing.
                                JSONArray getOrders = new JSONArray(jsonObject.getString("get_orders"));
                                // A new list for every reply, so each result keeps its own codes
                                // and no earlier result is changed.
                                List<String> getOrdersList = new ArrayList<>();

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


                                UserInfoDataServiceTypeGroup userInfoDataServiceTypeGroup = new bean.user_page_info.UserInfoDataServiceTypeGroup();
                                if (!jsonObject.isNull("service_type_group")) {
                                    JSONObject jsonObject_userInfoDataServiceTypeGroup = jsonObject.getJSONObject("service_type_group");
                                    String group_name = "";
                                    if (!jsonObject_userInfoDataServiceTypeGroup.isNull("group_name")) {
                                        group_name = jsonObject_userInfoDataServiceTypeGroup.getString("group_name");
                                    }
                                    userInfoDataServiceTypeGroup.setGroup_name(group_name);
                                    // setUserInfoDataServiceTypeGroup is called only when
                                    // service_type_group exists.
                                    userInfoData.setUserInfoDataServiceTypeGroup(userInfoDataServiceTypeGroup);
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
                            msg.what = ConstantUtils.REQUEST_USERINFORMATION_DATA;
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
                            msg.what = ConstantUtils.WAIT_OFFER_COUNT;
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

                                // data is read as text and parsed again as an array. A data value
                                // that is not an array throws, and no 609 is sent.
                                JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                                // 每次请求换一个新的列表，重新加载时轮播图不会重复
                                List<BannerData> bannerDataList = new ArrayList<>();

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String id = "";
                                    String title = "";
                                    String type = "";
                                    String image = "";
                                    String link = "";
                                    String event = "";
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
                            msg.what = ConstantUtils.REQUEST_BANNER;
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
                                msg.what = ConstantUtils.REQUEST_ORDER_DATA;
                            } else if (status.equals("4")) {
                                msg.what = ConstantUtils.REQUEST_ORDER_DATA_SHOUKUAN;
                            } else if (status.equals("5")) {
                                msg.what = ConstantUtils.REQUEST_ORDER_DATA_DEAL_SUCCESS;
                            } else if (status.equals("-1")) {
                                msg.what = ConstantUtils.REQUEST_ORDER_DATA_DEAL_CLOSE;
                            }else if(status.equals("7")){
                                msg.what = ConstantUtils.AWAIT_SUBSCRIBE;
                            }else if(status.equals("8")){
                                msg.what = ConstantUtils.PICK_UP_GOODS;
                            }else if(status.equals("9")){
                                msg.what = ConstantUtils.AWAIT_VISIT;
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
                        msg.what = ConstantUtils.REQUEST_ORDER_DATA_REFUND;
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
                        msg.what = ConstantUtils.REQUEST_ALL_ORDER_DATA;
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
                        if(message_type.equals("1"))msg.what=ConstantUtils.REQUEST_SYSTEM_LIST_MSG;
                        if(message_type.equals("2"))msg.what=ConstantUtils.REQUEST_ORDER_LIST_MSG;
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
                                if (type == 1) msg.what = ConstantUtils.UPLOAD_FEEDBACK_IMAGE1;
                                if (type == 2) msg.what = ConstantUtils.UPLOAD_FEEDBACK_IMAGE2;
                                if (type == 3) msg.what = ConstantUtils.UPLOAD_FEEDBACK_IMAGE3;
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
                        msg.what=ConstantUtils.SUBMIT_FEEDBACK;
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
                        msg.what=ConstantUtils.HISTORY_FEEDBACK;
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
                        if(type.equals("")&&is_reply.equals(""))msg.what=ConstantUtils.COMMENT_ALL;
                        if(type.equals("1")&&is_reply.equals("0"))msg.what=ConstantUtils.COMMENT_GOOD;
                        if(type.equals("2")&&is_reply.equals("0"))msg.what=ConstantUtils.COMMENT_GENERAL;
                        if(type.equals("3")&&is_reply.equals("0"))msg.what=ConstantUtils.COMMENT_BAD;
                        if(type.equals("")&&is_reply.equals("1"))msg.what=ConstantUtils.COMMENT_RESPONSE;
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
                        msg.what=ConstantUtils.REPLY_FOR_COMMENT;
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
                        msg.what=ConstantUtils.WORK_DONE_IMAGE;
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
                        msg.what=ConstantUtils.PRICE_RECORD;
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
                        msg.what=ConstantUtils.REQUEST_WAIT_TASK;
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
                        msg.what=ConstantUtils.REQUEST_WAIT_DETAIL;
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
                            msg.what=ConstantUtils.SUBMIT_PRICE;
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
                            msg.what=ConstantUtils.SUBMIT_PRICE;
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
                            msg.what=ConstantUtils.SUBMIT_PRICE;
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

                        msg.what = ConstantUtils.SUBMIT_WAIT_FEEDBACK;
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
                            msg.what = ConstantUtils.ROB_BUSINESS;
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

                            msg.what = ConstantUtils.ROB_BUSINESS;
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
                            msg.what = ConstantUtils.ROB_BUSINESS_GET_BUSINESS;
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
                            msg.what = ConstantUtils.SEARCH_ORDER_BY_TYPE;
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

                            msg.what = ConstantUtils.LOGIN_OUT;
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
                            msg.what = ConstantUtils.REQUEST_DETAIL_BY_ORDERS_SN;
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

                            msg.what = ConstantUtils.UPLOAD_DONE_PIC;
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

                            msg.what = ConstantUtils.BEGIN_SERVICE;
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

                            msg.what = ConstantUtils.REFUND_DETAIL;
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

                            msg.what = ConstantUtils.NEGOTIATE_HISTORY;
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

                            msg.what = ConstantUtils.USER_WORK_STATUS;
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
                            msg.what = ConstantUtils.REQUEST_BUSINESS_CIRCLE;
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
                            msg.what=ConstantUtils.REQUEST_DELIVERY_AREA;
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
                            msg.what=ConstantUtils.BUSINESS_AREA_VERIFICATION;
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
        LoggerOrder.d(TAG, "realNameApprove submit");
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
                            msg.what=ConstantUtils.REAL_NAME_APPROVE;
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
                            msg.what=ConstantUtils.REQUEST_APPROVE_INFORMATION;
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
                            msg.what = ConstantUtils.REQUEST_MASTER_SERVICE_CATEGORY;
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
                            msg.what = ConstantUtils.SUBMIT_MASTER_SERVICE_CATEGORY;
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
                            msg.what = ConstantUtils.REQUEST_CAR_INFO;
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
                            msg.what = ConstantUtils.UPLOAD_CAR_INFO;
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
                            msg.what = ConstantUtils.UPLOAD_IMAGE;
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
                            msg.what = ConstantUtils.REQUEST_STORE_CONFIG;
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
                            msg.what = ConstantUtils.UPLOAD_STORE_INFO;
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
     * 保证金获取信息
     *
     * @param url
     * @param handler
     * @param token
     */
    public void requestDepositData(String url, final Handler handler, String token) {

        // Each request creates its own Message. The callback hands it on at most once, either to
        // sendMessage or to error_msg, and one Message instance cannot be queued twice. It is
        // final so the anonymous Callback can capture it.
        final Message msg = new Message();


        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        final Request request = new Request.Builder()
                .url(url)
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
                            msg.what = ConstantUtils.REQUEST_DEPOSIT_DATA;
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
     * @param url
     * @param handler
     * @param token
     * @param pay_type
     * @param money
     */
    public void requestPayDeposit(String url, final Handler handler, String token, String pay_type, String money) {

        final Message msg = new Message();


        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        formBody.add("pay_type", pay_type);
        formBody.add("money", money);
        final Request request = new Request.Builder()
                .url(url)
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
                            msg.what = ConstantUtils.PAY_DEPOSIT;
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
     * @param url
     * @param handler
     * @param token
     */
    public void requestWithDrawDeposit(String url, final Handler handler, String token) {

        final Message msg = new Message();


        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        final Request request = new Request.Builder()
                .url(url)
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

                            msg.what = ConstantUtils.WITH_DRAW_DEPOSIT;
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
     * @param url
     * @param handler
     * @param token
     */
    public void bindAlipayAccount(String url, final Handler handler, String token, String name, String account) {

        final Message msg = new Message();


        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        formBody.add("name", name);
        formBody.add("account", account);
        final Request request = new Request.Builder()
                .url(url)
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
                            msg.what = ConstantUtils.BIND_ALIPAY_ACCOUNT;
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
     * @param url
     * @param handler
     * @param token
     */
    public void virifyAlipayCode(String url, final Handler handler, String token, String phone, String authCode) {

        final Message msg = new Message();


        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        formBody.add("phone", phone);
        // The code is sent under the form key "auth_code", not under the parameter name.
        formBody.add("auth_code", authCode);
        final Request request = new Request.Builder()
                .url(url)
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
                            msg.what = ConstantUtils.SET_ALIPAY_PWD;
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
     * @param url
     * @param handler
     * @param token
     * @param password
     */
    public void setDoublePayPwd(String url, final Handler handler, String token, String password) {

        final Message msg = new Message();


        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        formBody.add("password", password);
        final Request request = new Request.Builder()
                .url(url)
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
                            msg.what = ConstantUtils.SET_DOUBLE_ALIPAY_PWD;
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
     * @param url
     * @param handler
     * @param token
     * @param password
     */
    public void inputPwdGetMoney(String url, final Handler handler, String token, String money, String type, String password) {

        final Message msg = new Message();


        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        formBody.add("password", password);
        formBody.add("money", money);
        // money, type and password are posted as given, with no checks or formatting here.
        formBody.add("type", type);
        final Request request = new Request.Builder()
                .url(url)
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
                            msg.what = ConstantUtils.REQUEST_MONEY;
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
     * @param url
     * @param handler
     * @param token
     * @param password
     */
    public void modifyLoginPwd(String url, final Handler handler, String token, String password) {

        final Message msg = new Message();


        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        formBody.add("password", password);
        final Request request = new Request.Builder()
                .url(url)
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
                            msg.what = ConstantUtils.MODIFY_LOGIN_PWD;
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
     * @param url
     * @param handler
     * @param token
     * @param phone
     */
    public void changeNoticeMobile(String url, final Handler handler, String token, String phone, String authCode) {

        final Message msg = new Message();


        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        formBody.add("phone", phone);
        // Sent under "auth_code", as in virifyAlipayCode.
        formBody.add("auth_code", authCode);
        final Request request = new Request.Builder()
                .url(url)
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
                            msg.what = ConstantUtils.CHANGE_NOTICE_MOBILE;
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

                            msg.what = ConstantUtils.MANAGE_ANALYZE;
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
     * @param url
     * @param handler
     * @param token
     * @param intro
     */
    public void uploadMeDesc(String url, final Handler handler, String token, String intro) {

        final Message msg = new Message();


        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        formBody.add("intro", intro);
        final Request request = new Request.Builder()
                .url(url)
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
                            msg.what = ConstantUtils.MODIFY_ME_DESC;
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
     * @param url
     * @param handler
     * @param token
     */
    public void requestRefundManageData(String url, final Handler handler, String token, String page, String refund_status) {

        // Logs the target URL and filter before the form is built, so a request sent with an empty
        // filter can still be seen in the log.
        LoggerOrder.d(TAG, "urlparams=" + url);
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
                .url(url)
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

                        msg.what = ConstantUtils.REQUEST_ORDER_DATA_REFUND;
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
     * @param url
     * @param handler
     * @param token
     * @param page
     */
    public void requestComplaintRecord(String url, final Handler handler, String token, String page) {

        final Message msg = new Message();


        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        formBody.add("page", page);
        final Request request = new Request.Builder()
                .url(url)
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
                        Complaint complaint = gson.fromJson(responseStr, Complaint.class);

                        msg.what = ConstantUtils.COMPLAINT_RECORD;
                        msg.obj = complaint;
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // obj stays null, so the list closes its loading view
                msg.what = ConstantUtils.COMPLAINT_RECORD;
                handler.sendMessage(msg);
            }
        });
    }


    /**
     * 投诉详情
     *
     * @param url
     * @param handler
     * @param token
     * @param ordersSn
     */
    public void requestComplaintRecordDetail(String url, final Handler handler, String token, String ordersSn) {

        final Message msg = new Message();


        FormBody.Builder formBody = new FormBody.Builder();
        publicParams(formBody);
        formBody.add("token", token);
        // The order number goes under the form key "orders_sn".
        formBody.add("orders_sn", ordersSn);
        final Request request = new Request.Builder()
                .url(url)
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
                        ComplaintDetail complaintDetail = gson.fromJson(responseStr, ComplaintDetail.class);

                        msg.what = ConstantUtils.COMPLAINT_RECORD_DETAIL;
                        msg.obj = complaintDetail;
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
                        msg.what = ConstantUtils.CHECK_VERSION;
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
                        msg.what = ConstantUtils.BIND_PUSH;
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
                        String status = "";
                        if (response.code() == 200 || response.code() == 201) {
                            // getString throws when "status" is missing, which also ends in the
                            // catch with no message.
                            status = jsonObject.getString("status");
                        }
                        // Only the exact strings "fail" and "succeed" are acted on, and any other
                        // status sends nothing. On "fail" the same unsent msg and handler are
                        // passed to error_msg.
                        if (status.equals("fail")) {
                            //错误信息
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            msg.what = ConstantUtils.SET_PUSH_MSG_TYPE;
                            // obj carries the status text itself, so the receiver gets the string
                            // "succeed" rather than a bean.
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
                msg.what = ConstantUtils.REQUEST_RED_PACKAGE;
                handler.sendMessage(msg);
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
                        msg.what = ConstantUtils.REQUEST_RED_PACKAGE;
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
                        String status = "";
                        if (response.code() == 200 || response.code() == 201) {
                            status = jsonObject.getString("status");
                        }
                        if (status.equals("fail")) {
                            //错误信息
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            // Sent under 677 with the status string, in the same way as
                            // setPushMsgType.
                            msg.what = ConstantUtils.PULL_DOWN_RED;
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
                msg.what = ConstantUtils.NO_RED_LIST;
                handler.sendMessage(msg);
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
                        msg.what = ConstantUtils.NO_RED_LIST;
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
                        String status = "";
                        if (response.code() == 200 || response.code() == 201) {
                            status = jsonObject.getString("status");
                        }
                        if (status.equals("fail")) {
                            //错误信息
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            // Here the bean is built only after the status is "succeed". The
                            // bean-only methods skip that check.
                            WalletDetail bean = new Gson().fromJson(responseStr, WalletDetail.class);
                            msg.what = ConstantUtils.WALLET_DETAIL;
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
                        msg.what = ConstantUtils.WALLET_DEAL;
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
                        msg.what = ConstantUtils.FIVE_MONTH_DATA;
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
                        msg.what = ConstantUtils.BILL_BY_MONTH;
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
                        String status = "";
                        if (response.code() == 200 || response.code() == 201) {
                            status = jsonObject.getString("status");
                        }
                        if (status.equals("fail")) {
                            //错误信息
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            // On "succeed" only the status string is sent, under 683.
                            msg.what = ConstantUtils.UNBIND_ALIPAY;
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
                        String status = "";
                        if (response.code() == 200 || response.code() == 201) {
                            status = jsonObject.getString("status");
                        }
                        if (status.equals("fail")) {
                            //错误信息
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            // ShareInfo is parsed only after the status is "succeed".
                            ShareInfo bean = new Gson().fromJson(responseStr, ShareInfo.class);
                            msg.what = ConstantUtils.COUPON_SHARE;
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
                        String status = "";
                        if (response.code() == 200 || response.code() == 201) {
                            status = jsonObject.getString("status");
                        }
                        if (status.equals("fail")) {
                            //错误信息
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            // On "succeed" only the status string is sent, under 685.
                            msg.what = ConstantUtils.UPDATE_MASTER_INFO;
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
                        String status = "";
                        if (response.code() == 200 || response.code() == 201) {
                            status = jsonObject.getString("status");
                        }
                        if (status.equals("fail")) {
                            //错误信息
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            // On "succeed" only the status string is sent, under 686.
                            msg.what = ConstantUtils.ADD_EXPERIENCE;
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
                        String status = "";
                        if (response.code() == 200 || response.code() == 201) {
                            status = jsonObject.getString("status");
                        }
                        if (status.equals("fail")) {
                            //错误信息
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {

                            // The Experience bean is built only when the status is "succeed", and
                            // it is sent under 687.
                            Experience bean = new Gson().fromJson(responseStr, Experience.class);
                            msg.what = ConstantUtils.EXPERIENCE_LIST;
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
        msg.arg1 = id;//删除的心得id，页面按id移除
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
                            msg.what = ConstantUtils.DEL_EXPERIENCE;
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
                            msg.what = ConstantUtils.ORDER_COUNT;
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
                            msg.what = ConstantUtils.ORDER_TIME_SHAFT;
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
                            msg.what = ConstantUtils.INVITE_MASTER_LIST;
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
                            msg.what = ConstantUtils.INVITE_MASTER_SEND_ORDERS;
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
                            msg.what = ConstantUtils.CONFIRM_SUBSCRIBE;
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
                            msg.what = ConstantUtils.VISIT_SIGN_IN;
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
                            msg.what = ConstantUtils.CLIENT_INSPECTION;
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
                            msg.what = ConstantUtils.CLIENT_INSPECTION;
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
                            msg.what = ConstantUtils.MY_TASK;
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
                            msg.what = ConstantUtils.CITY_LIST;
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
                            msg.what = ConstantUtils.UNREAD_MSG_COUNT;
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
                    String sms_link = "";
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
                    if (!json.isNull("sms_link")) {
                        sms_link = json.getString("sms_link");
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
                        JSONArray shareWayArray = new JSONArray(share_way);
                        List<String> shareWayList = new ArrayList<String>();
                        // Elements are copied in order as strings, and an empty array gives an
                        // empty list.
                        for (int i = 0; i < shareWayArray.length(); i++) {
                            shareWayList.add(shareWayArray.getString(i));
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
                    notifyData.setSms_link(sms_link);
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
                            msg.what = ConstantUtils.AGREE_REFUND;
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
                            msg.what = ConstantUtils.REFUSE_REFUND;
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
                            msg.what = ConstantUtils.TEAM_MANAGER_LIST;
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
                            msg.what = ConstantUtils.TEAM_MANAGER_DEL;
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
                            msg.what = ConstantUtils.TEAM_INVITE_CODE;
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
                            msg.what = ConstantUtils.TEAM_ADD_MASTER;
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
                            msg.what = ConstantUtils.BACK_DEPOSIT_MONEY;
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
                            msg.what = ConstantUtils.NO_UPDATE_PICK_UP_IMAGE;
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
                            msg.what = ConstantUtils.REPAIR_PICK_UP_PIC;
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
                            msg.what = ConstantUtils.SHARE_BACK_TO_RED;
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
                                msg.what = ConstantUtils.ALREADY_GOLD_MASTER;
                                msg.obj = str;
                                handler.sendMessage(msg);
                            }else {
                                // Gson maps the whole failure body here, so the fields of
                                // GoldMaster must match the shape of the "fail" payload, not the
                                // "succeed" one.
                                GoldMaster goldMaster = new Gson().fromJson(responseStr, GoldMaster.class);
                                msg.what = ConstantUtils.APPLY_GOLD_MASTER_FAIL;
                                msg.obj = goldMaster;
                                handler.sendMessage(msg);
                            }




                        } else if (status.equals("succeed")) {
                            msg.what = ConstantUtils.APPLY_GOLD_MASTER;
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
                            msg.what = ConstantUtils.HP_GOLD_MASTER;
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

                            msg.what = ConstantUtils.SHARE_GOLD_MASTER;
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

    /**
     * 获得任务列表
     */
    public void requestTaskList(String url, final Handler handler, String accessToken) {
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
        // sendMessage hands the result to the thread that owns handler's Looper, so UI work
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
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            // Gson maps the whole response body onto TaskScore. JSON keys with no
                            // matching field are skipped.
                            TaskScore taskModel = new Gson().fromJson(responseStr, TaskScore.class);
                            // The handler tells replies apart only by what: 299 is an error, and
                            // 722 to 735 are one value per request type in this class. Keep them
                            // distinct when adding a request.
                            msg.what = ConstantUtils.TASK_LIST;
                            msg.obj = taskModel;
                            handler.sendMessage(msg);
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
    public void scoreRule(String url, final Handler handler, String accessToken) {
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
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            ScoreRule scoreRule = new Gson().fromJson(responseStr, ScoreRule.class);
                            msg.what = ConstantUtils.SCORE_RULE;
                            msg.obj = scoreRule;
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
     * 获取 积分明细 详细记录
     */
    public void requestScoreTaskList(String url, final Handler handler, String accessToken, int page) {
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
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            ScoreDetail scoreDetail = new Gson().fromJson(responseStr, ScoreDetail.class);
                            msg.what = ConstantUtils.SCORE_LIST;
                            msg.obj = scoreDetail;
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
     * 任务分享回调
     */
    public void taskShareCallBack(String url, final Handler handler, String accessToken, String callBackUrl) {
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
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            msg.what = ConstantUtils.TASK_SHARE_CALLBACK;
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
     * 分享奖励回调
     */
    public void taskSharePrizeCallBack(String url, final Handler handler, String accessToken, String callBackUrl) {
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
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            msg.what = ConstantUtils.PRIZE_CALLBACK;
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
     * 获得任务列表奖励信息
     */
    public void taskPrize(String url, final Handler handler, String accessToken) {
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
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            TaskPrize taskPrize = new Gson().fromJson(responseStr, TaskPrize.class);
                            msg.what = ConstantUtils.TASK_PRIZE;
                            msg.obj = taskPrize;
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
     * 服务回访
     */
    public void taskExamine(String url, final Handler handler, String accessToken, String out_orders_sn) {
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
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            TaskExamine taskExamine = new Gson().fromJson(responseStr, TaskExamine.class);
                            msg.what = ConstantUtils.TASK_EXAMINE;
                            msg.obj = taskExamine;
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
     * 接驾任务
     */
    public void taskOrderPick(String url, final Handler handler, String accessToken, String out_orders_sn) {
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
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            TaskOrderPick taskOrderPick = new Gson().fromJson(responseStr, TaskOrderPick.class);
                            msg.what = ConstantUtils.TASK_ORDER_PICK;
                            msg.obj = taskOrderPick;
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
     * 服务单积分
     */
    public void taskExpendScore(String url, final Handler handler, String accessToken, String out_orders_sn) {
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
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            TaskExpend taskExpend = new Gson().fromJson(responseStr, TaskExpend.class);
                            msg.what = ConstantUtils.TASK_EXPEND_SCORE;
                            msg.obj = taskExpend;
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
     * 获取积分日志
     */
    public void creditLog(String url, final Handler handler, String accessToken, int page) {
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
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            CreditLog creditLog = new Gson().fromJson(responseStr, CreditLog.class);
                            msg.what = ConstantUtils.CREDIT_LOG;
                            msg.obj = creditLog;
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
     * 签到任务
     */
    public void taskSignIn(String url, final Handler handler, String accessToken) {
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
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            TaskSignIn taskSignIn = new Gson().fromJson(responseStr, TaskSignIn.class);
                            msg.what = ConstantUtils.TASK_SIGN_IN;
                            msg.obj = taskSignIn;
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
     * 更新承诺时效
     */
    public void updateServicePromise(String url, final Handler handler, String accessToken, String cId, String number) {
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
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            msg.what = ConstantUtils.UPDATE_SERVICE_PROMISE;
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
     * 更新承诺时效
     */
    public void updateServicePromiseNew(String url, final Handler handler, String accessToken) {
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
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            ServicePromise servicePromise = new Gson().fromJson(responseStr, ServicePromise.class);
                            msg.what = ConstantUtils.UPDATE_SERVICE_PROMISE_NEW;
                            // The handler for 734 receives the status text "succeed" as a String,
                            // not a ServicePromise.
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
     * 修改预约时间
     */
    public void modifySubscibeTime(String url, final Handler handler, String accessToken, String outOrdersSn, String agreed_time) {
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
                            error_msg(responseStr, msg, handler);
                        } else if (status.equals("succeed")) {
                            msg.what = ConstantUtils.MODIFY_SUBSCRIBE_TIME;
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
     * This is the shared path for status "fail". The whole body is mapped onto ErrorMsg and sent
     * as what 299, so every request in this class reports errors with the same code and type. The
     * Message belongs to the caller and is sent here, so the caller must not send it again. If
     * Gson throws, the exception goes to the caller's catch and no error message reaches the
     * handler.
     */
    private void error_msg(String response, Message msg, Handler handler) {
        ErrorMsg errorMsg = new Gson().fromJson(response, ErrorMsg.class);
        msg.what = ConstantUtils.ERROR_MSG;
        msg.obj = errorMsg;
        handler.sendMessage(msg);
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
