/*
 * Shows a full-screen, title-less panel that lets the user share a link to WeChat friends, WeChat
 * Moments or QQ, copy it, or send it by SMS or email, and that also shows and claims a cash red
 * packet. The "type" extra decides which panel is made visible, and the other extras supply the
 * title, text, image, link path and amount. Share results come back in one of two ways: WeChat
 * answers through onNewIntent and onResp, and QQ answers through onActivityResult and
 * qqShareListener. On success, a server callback matching the type runs on a new thread and posts
 * its result to the handler. The handler may then show a red packet or close the activity.
 */
package com.example.gaoxin.goodorderreceiving.wxapi;

import activity.mine_wallet.MineWalletActivity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.User;
import bean.share_red.ShareRed;

import com.example.gaoxin.goodorderreceiving.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.List;

import net.ConstantUtils;
import net.OkHttpUtil;

import util.CustomToast;
import util.DensityUtil;
import util.LoggerOrder;
import util.ShareParam;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler, View.OnClickListener {

    /**
     * Set in onCreate from the wx_appID string resource before the WeChat API is created, so it is
     * empty until the first onCreate runs.
     */
    private static String APP_ID = "";//appid
    private static String QQ_APP_ID = "";//qq appid
    /**
     * Log tag, taken from the runtime class name.
     */
    private final String TAG = this.getClass().getName();
    private IWXAPI api;//微信分享
    private Context context;//上下文
    private ImageView close_public_window;//关闭
    private LinearLayout task_share_tip;//带收益的提示
    private TextView task_share_content;//分享收益
    private TextView golden_master_url;//大师链接
    private TextView copy_url;//复制url
    private TextView red_packet_congratulation;//恭喜红包
    /**
     * Records which SDK the last share went through, so onActivityResult knows where to send the
     * result. At -1, before any share, both of its branches are skipped.
     */
    private int shareFlg = -1;//0:QQ分享 1:微信分享
    /**
     * Used only as the scene of the app-data message built in onActivityResult. shareWX and
     * shaWXMonment set their scene directly.
     */
    private int mTargetScene = 0;
    //分享到微信的场景，0表示微信好友；1表示微信朋友圈。默认值为0
    private int shareType = 1;//QQ分享类型 1:图文分享 5:图片分享
    /**
     * Created in onCreate. doShareToQQ still checks it for null before use.
     */
    private Tencent mTencent;// QQ实例
    private String is_show;//内容提示标示
    private String type;//类型
    private String share_image;//微信分享图标
    private String title;//标题
    private String image;//图片
    private String content;//描述
    private String url;//指向链接
    private String money;//金额
    private String tips;//提示
    /**
     * Filled from a string-array extra. If the extra is absent, it is null.
     */
    private List<String> share_way;//分享方式
    private String red_packet;//红包id
    private String sms_link;//短信链接
    /**
     * Each of these sections is made visible in dealLogicAfterInitView according to type, or
     * hidden again after a successful share.
     */
    private RelativeLayout share_view, task_share_rel, red_packet_view, red_packet_congratulation_rel,
            golden_master_share_rel;//任务的任务分享已经分享内容
    private TextView copy_url_text, share_cancel;
    private ImageView share_img, red_packet_open;//分享的图片,拆开的按钮
    private DensityUtil dm;//手机工具类
    private LinearLayout share_friend, share_wechat, share_qq, share_copy_url, task_wx, task_friend,
            task_qq, msg, email, golden_weixin_share, golden_friend_share, golden_qq_share;//底部三个按钮微信,朋友圈,qq,分享/v任务

    /**
     * The order matters: the window feature and flags are set before setContentView, the SDK
     * clients are created next, extras are read before the views, and listeners are attached only
     * after every view has been found.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Android only accepts requestWindowFeature before setContentView, so this call cannot
        // move below the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.public_window_activity);//设置布局
        context = this;//上下文
        /**===========微信分享==============*/
        APP_ID = context.getResources().getString(R.string.wx_appID);
        // The WeChat API must be registered with the app ID before sendReq or handleIntent can be
        // used.
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
        /**===========QQ分享==============*/
        QQ_APP_ID = context.getResources().getString(R.string.qq_appID);
        mTencent = Tencent.createInstance(QQ_APP_ID, getApplicationContext());
        // Copies every share parameter from the launching intent into fields and logs them. A
        // missing string extra leaves its field null, which later checks allow for.
        dealLogicBeforeInitView();//初始化之前处理逻辑
        initView();
        dealLogicAfterInitView();//初始化之后处理逻辑
    }

    /**====================初始化之前处理逻辑=================================*/
    private void dealLogicBeforeInitView() {
        //获取intent值
        is_show = getIntent().getStringExtra("is_show");
        type = getIntent().getStringExtra("type");
        share_image = getIntent().getStringExtra("share_image");
        title = getIntent().getStringExtra("title");
        image = getIntent().getStringExtra("image");
        content = getIntent().getStringExtra("content");
        sms_link = getIntent().getStringExtra("sms_link");
        url = getIntent().getStringExtra("url");
        tips = getIntent().getStringExtra("tips");
        share_way = getIntent().getStringArrayListExtra("share_way");
        money = getIntent().getStringExtra("money");
        red_packet = getIntent().getStringExtra("red_packet");
        LoggerOrder.d(TAG, "share type=" + type);
        LoggerOrder.d(TAG, "share share_image=" + share_image);
        LoggerOrder.d(TAG, "share title=" + title);
        LoggerOrder.d(TAG, "share image=" + image);
        LoggerOrder.d(TAG, "share content=" + content);
        LoggerOrder.d(TAG, "share url=" + url);
        LoggerOrder.d(TAG, "share tips=" + tips);
        LoggerOrder.d(TAG, "share money=" + money);
        LoggerOrder.d(TAG, "share red_packet=" + red_packet);
        LoggerOrder.d(TAG, "share sms_link=" + sms_link);
    }

    /**
     * Looks up every view in public_window_activity. Each ID must exist in that layout, or the
     * listener setup that follows will dereference null.
     */
    private void initView() {
        task_share_tip = (LinearLayout) findViewById(R.id.task_share_tip);//带收益的提示
        task_share_content = (TextView) findViewById(R.id.task_share_content);//分享收益
        copy_url_text = (TextView) findViewById(R.id.copy_url_text);//复制url文字

        share_view = (RelativeLayout) findViewById(R.id.share_view);//分享
        share_img = (ImageView) findViewById(R.id.share_img);//分享的图片
        share_friend = (LinearLayout) findViewById(R.id.share_friend);//底部按钮
        share_wechat = (LinearLayout) findViewById(R.id.share_personal);//底部按钮
        share_qq = (LinearLayout) findViewById(R.id.share_qq);//底部按钮


        close_public_window = (ImageView) findViewById(R.id.close_public_window);//关闭
        red_packet_view = (RelativeLayout) findViewById(R.id.red_packet_view);//红包打开界面
        red_packet_open = (ImageView) findViewById(R.id.red_packet_open);//拆红包的按钮
        red_packet_congratulation_rel = (RelativeLayout) findViewById(R.id.red_packet_congratulation_rel);//恭喜发财界面
        red_packet_congratulation = (TextView) findViewById(R.id.red_packet_congratulation);//恭喜红包

        golden_weixin_share = (LinearLayout) findViewById(R.id.golden_weixin_share);//微信
        golden_friend_share = (LinearLayout) findViewById(R.id.golden_friend_share);//朋友圈
        golden_qq_share = (LinearLayout) findViewById(R.id.golden_qq_share);//QQ
        golden_master_share_rel = (RelativeLayout) findViewById(R.id.golden_master_share_rel);//优秀的大师分享右边
        golden_master_url = (TextView) findViewById(R.id.golden_master_url);//复制url
        copy_url = (TextView) findViewById(R.id.copy_url);//复制url
        task_share_rel = (RelativeLayout) findViewById(R.id.task_share_rel);//任务的任务分享

        task_wx = (LinearLayout) findViewById(R.id.task_wx);//微信
        task_friend = (LinearLayout) findViewById(R.id.task_friend);//微信朋友圈
        task_qq = (LinearLayout) findViewById(R.id.task_qq);//QQ
        share_cancel = (TextView) findViewById(R.id.share_cancel);//取消
        share_copy_url = (LinearLayout) findViewById(R.id.share_copy_url);//复制url
        msg = (LinearLayout) findViewById(R.id.msg);//短信
        email = (LinearLayout) findViewById(R.id.email);//邮箱
    }

    /**
     * Both are set lazily. The clipboard manager is fetched in dealLogicAfterInitView, and the
     * clip is rebuilt on each copy click.
     */
    private ClipboardManager mClipboardManager;
    private ClipData mClipData;

    /**
     * Chooses the visible panel from type and is_show, then routes every clickable view to
     * onClick. The type checks are separate ifs, but each compares one value, so only one of them
     * can match. An unknown or null type turns on no panel here.
     */
    public void dealLogicAfterInitView() {
        /**系统方法，获取剪贴板管理实例*/
        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // Supplies the screen height used to position the red packet text.
        dm = new DensityUtil(context);
        // Only the exact string "visible" shows the earnings tip.
        if (is_show != null && is_show.equals("visible")) {
            task_share_tip.setVisibility(View.VISIBLE);
            task_share_content.setVisibility(View.VISIBLE);
        }
        // Both task types hide the close button, so the task panel can only be left through its
        // own buttons or share_cancel.
        if (type != null && type.equals("point_artisan")) {//任务
            close_public_window.setVisibility(View.GONE);
            task_share_rel.setVisibility(View.VISIBLE);
        }
        if (type != null && type.equals("point_prize_artisan")) {//任务
            close_public_window.setVisibility(View.GONE);
            task_share_rel.setVisibility(View.VISIBLE);
        }
        if (type != null && type.equals("share")) {//分享
            share_view.setVisibility(View.VISIBLE);
        }
        // The amount is compared as a string, so only the literal "0" is rejected. For example,
        // "0.00" would still show the packet.
        if (type != null && type.equals("red_packet") && money != null && !money.equals("0")) {//红包
            red_packet_view.setVisibility(View.VISIBLE);
            red_packet_congratulation.setText(money + "元现金红包");
            // Puts the text just below the vertical middle. With a screen height of 1920, integer
            // division gives 960 + 115 = 1075 pixels.
            red_packet_congratulation.setY(dm.getScreenHeight() / 2 + 115);
        }
        if (type != null && type.equals("artisan_invite_gold_medal_artisan")) {//优秀的大师
            golden_master_share_rel.setVisibility(View.VISIBLE);
            // The displayed link is the fixed site prefix plus the url extra. The copy_url button
            // later copies exactly this text.
            golden_master_url.setText("http://www.share-app.example/" + url);
        }
        /**==========分享===============*/
        share_wechat.setOnClickListener(this);//微信
        // Every listener below is this activity, so all clicks are handled by the single switch in
        // onClick.
        share_friend.setOnClickListener(this);//朋友圈
        share_qq.setOnClickListener(this);//QQ
        /**==========底部关闭===============*/
        close_public_window.setOnClickListener(this);
        /**==========恭喜红包===============*/
        red_packet_congratulation_rel.setOnClickListener(this);
        /**==========拆红包===============*/
        red_packet_open.setOnClickListener(this);
        /**==========优秀的大师分享===============*/
        golden_weixin_share.setOnClickListener(this);//微信
        golden_friend_share.setOnClickListener(this);//朋友圈
        golden_qq_share.setOnClickListener(this);//QQ
        /**==========复制大师链接===============*/
        copy_url.setOnClickListener(this);
        /**==========任务===============*/
        task_wx.setOnClickListener(this);
        task_friend.setOnClickListener(this);
        task_qq.setOnClickListener(this);
        /**==========分享/任务 底部===============*/
        share_cancel.setOnClickListener(this);
        /**==========红包界面===============*/
        red_packet_view.setOnClickListener(this);
        /**==========其他===============*/
        share_copy_url.setOnClickListener(this);
        msg.setOnClickListener(this);
        email.setOnClickListener(this);
        copy_url_text.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing 0 and 0 turns off the transition animation when the activity pauses or closes.
        overridePendingTransition(0, 0);
    }

    /**
     * This is how QQ reports back. The QQ SDK returns through an activity result, and that result
     * must be handed to Tencent so qqShareListener is called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A value of 0 means the last share went through share(), so the result belongs to the QQ
        // SDK.
        if (shareFlg == 0) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        }
        // -1 is Activity.RESULT_OK. After a WeChat share, this sends one more app-data message
        // carrying the same title and description.
        if (shareFlg == 1 && resultCode == -1) {
            WXAppExtendObject appdata = new WXAppExtendObject();
            appdata.extInfo = "this is ext info";
            WXMediaMessage msg = new WXMediaMessage();
            msg.title = title;
            msg.description = content;
            msg.mediaObject = appdata;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("appdata");
            req.message = msg;
            // mTargetScene is 0 unless changed, which sends to a WeChat friend chat.
            req.scene = mTargetScene;
            api.sendReq(req);
        }
    }

    /**
     * 分享到微信好友
     */
    private void shareWX() {
        // Marks the share as WeChat before sending. The actual outcome arrives later in onResp
        // through onNewIntent.
        shareFlg = 1;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://www.share-app.example/" + url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Scene 0 is a friend chat. shaWXMonment is identical except that it uses scene 1.
        req.scene = 0;
        api.sendReq(req);
    }

    /**
     * 分享到微信朋友圈
     */
    private void shaWXMonment() {
        // Same message as shareWX. Only the scene differs.
        shareFlg = 1;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://www.share-app.example/" + url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Scene 1 posts to Moments.
        req.scene = 1;
        api.sendReq(req);
    }

    @Override
    public void onClick(View view) {
        // Created up front so the wallet, SMS and email branches can share it. The sharing
        // branches ignore it.
        Intent i = new Intent();
        switch (view.getId()) {
            //微信
            case R.id.task_wx://任务
            // The task, general and gold-medal buttons for the same channel all call the same
            // share method.
            case R.id.share_personal:
                shareWX();
                break;
            //微信朋友圈
            case R.id.task_friend://任务
            case R.id.share_friend:
                shaWXMonment();
                break;
            //QQ
            case R.id.share_qq:
            case R.id.task_qq://任务
                share();
                break;
            //关闭
            case R.id.close_public_window:
                finish();
                break;
            //恭喜发财界面
            case R.id.red_packet_congratulation_rel:
                i.setClass(this, MineWalletActivity.class);
                startActivity(i);
                finish();
                break;
            //打开红包
            case R.id.red_packet_open:
                // Swaps the open button for the congratulation view. Tapping that view later opens
                // MineWalletActivity and closes this one.
                red_packet_congratulation_rel.setVisibility(View.VISIBLE);
                red_packet_open.setVisibility(View.GONE);
                // The claim request is sent only when a red_packet ID came with the intent.
                // Without one, the congratulation view shows but nothing is claimed.
                if (red_packet != null) pullDownRed(red_packet);//首页通知的红包：领取
                break;
            //取消
            case R.id.share_cancel:
                finish();
                break;
            //优秀的大师-微信分享
            case R.id.golden_weixin_share:
                shareWX();
                break;
            //优秀的大师-朋友圈分享
            case R.id.golden_friend_share:
                shaWXMonment();
                break;
            //优秀的大师-qq分享
            case R.id.golden_qq_share:
                share();
                break;
            //  “复制”事件发生时，执行复制到剪贴板的操作
            case R.id.copy_url:
                // Copies whatever golden_master_url shows, which is the prefix-plus-url link set
                // earlier, under a fixed label. The button text then changes to confirm the copy.
                mClipData = ClipData.newPlainText("物流单号", golden_master_url.getText().toString());
                //把clip对象放在clipboardManager中
                mClipboardManager.setPrimaryClip(mClipData);
                copy_url.setText("已复制");
                break;
            //短信
            case R.id.msg:
                // "smsto:" with no recipient opens the SMS composer and lets the user pick a
                // contact. sms_link becomes the prefilled body.
                Uri smsToUri = Uri.parse("smsto:");
                i.setAction(Intent.ACTION_SENDTO);
                i.setData(smsToUri);
                i.putExtra("sms_body", sms_link);
                context.startActivity(i);
                break;
            //邮件
            case R.id.email:
                // ACTION_SENDTO with a mailto URI limits the choice to email apps. The subject is
                // the title and the body is the full share link.
                Uri uri = Uri.parse("mailto:share@mail.example");
                i.setAction(Intent.ACTION_SENDTO);
                i.setData(uri);
                i.putExtra(Intent.EXTRA_SUBJECT, title);
                i.putExtra(Intent.EXTRA_TEXT, "http://www.share-app.example/" + url);
                startActivity(i);
                break;
            //分享 重新复制url
            case R.id.share_copy_url:
                // Builds the link from the prefix and url instead of reading it from a view, then
                // greys out and relabels the copy text.
                mClipData = ClipData.newPlainText("物流单号", "http://www.share-app.example/" + url);
                //把clip对象放在clipboardManager中
                mClipboardManager.setPrimaryClip(mClipData);
                copy_url_text.setTextColor(getResources().getColor(R.color.grayness));
                copy_url_text.setText("已复制");
                break;
            default:
                break;
        }
    }

    /**
     * 构造一个用于请求的唯一标识
     *
     * @param type 分享的类型，图片，文字，音频，视频，文件
     * @return 唯一的标示
     */
    private String buildTransaction(final String type) {
        // Makes each request tag distinct by adding the current millisecond count. For example,
        // type "webpage" with millis 12345 gives "webpage12345", and a null type gives just
        // "12345".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 设置QQ分享内容
     */
    public void share() {
        // Setting 0 first routes the later onActivityResult to the QQ SDK.
        shareFlg = 0;
        Bundle params = new Bundle();
        // Type 5 is image-only and carries no title or link. While shareType keeps its initial
        // value 1, a text-and-image share always includes title, targetUrl and an empty summary.
        if (shareType != 5) {
            params.putString("title", title);
            params.putString("targetUrl", "http://www.share-app.example/" + url);
            params.putString("summary", "");
        }
        // The image URL and req_type are sent for every share type.
        params.putString("imageUrl", image);
        params.putString("appName", "");
        params.putInt("req_type", shareType);
        doShareToQQ(params);
    }

    /**
     * 分享到QQ
     */
    private void doShareToQQ(final Bundle params) {
        // If the Tencent instance was never created, the share is silently skipped and shareFlg
        // stays at 0.
        if (null != mTencent) {
            mTencent.shareToQQ(this, params, qqShareListener);
        }
    }

    /**
     * Called by the QQ SDK through Tencent.onActivityResultData. onComplete repeats the WeChat
     * ERR_OK handling in onResp, so changes to one usually need the same change in the other.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            if (shareType != 5) {
                LoggerOrder.d(TAG, "onCancel");
            }
        }

        @Override
        public void onComplete(Object response) {
            // A toast confirms success, then both share panels are hidden before the server
            // callback for this type is started.
            LoggerOrder.d(TAG, "onComplete: " + response.toString());
            CustomToast.showToast(context, "分享成功");
            share_view.setVisibility(View.GONE);//任务的任务分享
            task_share_rel.setVisibility(View.GONE);//任务的任务分享
            // Only one callback runs per success. Each posts its result to handler, which decides
            // whether to close the activity or show a red packet.
            if (type != null && type.equals("point_prize_artisan"))
                taskSharePrizeCallBack("point_user_task");//任务的抽奖分享
            else if (type != null && type.equals("point_artisan"))
                taskShareCallBack("point_user_task");//任务的分享
            else if (type != null && type.equals("share"))
                shareBackToRed();//分享回调领红包
        }

        @Override
        public void onError(UiError e) {
            LoggerOrder.d(TAG, "onError: " + e.errorMessage);
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // WeChat delivers responses to this activity by new intent. handleIntent parses it and
        // calls onReq or onResp on this handler.
        api.handleIntent(intent, this);
    }

    /**
     * Called for requests that WeChat starts. It only logs and shows the request type.
     */
    @Override
    public void onReq(BaseReq req) {
        LoggerOrder.d(TAG, "*****onReq*****" + req.getType());
        CustomToast.showToast(context, "*****onReq*****");
        req.getType();
    }

    /**
     * Maps the WeChat result code to a toast message. Only ERR_OK starts the type-specific server
     * callback, so cancel, denial and unsupported results leave the panel on screen.
     */
    @Override
    public void onResp(BaseResp resp) {
        String result;
        switch (resp.errCode) {
            // Hides the same panels and starts the same callbacks as the QQ listener's onComplete.
            case BaseResp.ErrCode.ERR_OK:
                result = "分享成功";
                //任务分享
                share_view.setVisibility(View.GONE);//任务的任务分享
                task_share_rel.setVisibility(View.GONE);//任务的任务分享
                if (type != null && type.equals("point_prize_artisan"))
                    taskSharePrizeCallBack("point_user_task");//任务的抽奖分享
                else if (type != null && type.equals("point_artisan"))
                    taskShareCallBack("point_user_task");//任务的分享
                else if (type != null && type.equals("share"))
                    shareBackToRed();//分享回调领红包
                break;
            // A user cancel is reported to the user as a failed share.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "分享失败";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "deny";
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = "unsupported";
                break;
            default:
                result = "unknown";
                break;
        }
        CustomToast.showToast(context, result);
    }

    /**
     * Created on the main thread during construction, so its messages are handled on the UI
     * thread. That makes the view updates in handleMessage valid even though the requests run on
     * worker threads. Each message is identified by a ConstantUtils code, and its obj holds the
     * parsed result.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ConstantUtils.SHARE_BACK_TO_RED://红包
                    // The obj is cast to ShareRed. A null object ends handling with no change.
                    ShareRed shareRed = (ShareRed) msg.obj;
                    if (shareRed == null) return;
                    // The red packet appears only when the status is "succeed" and every nested
                    // level down to the amount is present with an amount other than "0". Otherwise
                    // the activity stays as it was.
                    if (shareRed != null && shareRed.getStatus() != null && shareRed.getStatus().equals("succeed")) {
                        if (shareRed.getData() != null && shareRed.getData().getNotify() != null &&
                                shareRed.getData().getNotify().getData() != null &&
                                shareRed.getData().getNotify().getData().getMoney() != null &&
                                !shareRed.getData().getNotify().getData().getMoney().equals("0")) {
                            // Reuses the red packet panel from the launch path, placed with the
                            // same screen-height formula.
                            red_packet_view.setVisibility(View.VISIBLE);
                            //红包金额
                            String red_packet = shareRed.getData().getNotify().getData().getMoney();
                            if (!red_packet.equals("0")) {
                                red_packet_view.setVisibility(View.VISIBLE);
                                red_packet_congratulation.setText(red_packet + "元现金红包");
                                red_packet_congratulation.setY(dm.getScreenHeight() / 2 + 115);//恭喜发财
                            }else {
                                finish();
                            }
                        }
                    }
                    break;
                // Task callbacks close the activity only when the status string is "succeed". Any
                // other status, or null, leaves the panel open.
                case ConstantUtils.TASK_SHARE_CALLBACK:
                    String status_task_share = (String) msg.obj;
                    if (status_task_share != null && status_task_share.equals("succeed")) finish();
                    break;
                case ConstantUtils.PRIZE_CALLBACK:
                    String status_task_share_prize = (String) msg.obj;
                    if (status_task_share_prize != null && status_task_share_prize.equals("succeed"))
                        finish();
                    break;
            }
        }
    };

    /**
     * 获取User
     **/
    private User getUser_2() {
        // Reads the stored object under the key "user". The callers below use its login token
        // directly, so a user must already be saved.
        return (User) ShareParam.getObjectFromShare(context, "user");
    }

    /**
     * 分享回调领红包
     */
    private void shareBackToRed() {
        // Each server call runs on a new thread, because Android forbids network access on the
        // main thread. The result comes back through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends only the current user's login token to report a successful share.
                OkHttpUtil.getInstance().shareBackToRed("https://www.share-app.example/api/artisan/invite/share_success/version/1.0", handler, getUser_2().getLogin_token());
            }
        }).start();
    }

    //打开红包
    private void pullDownRed(final String red_packet) {
        // Sends the login token and the red packet ID taken from the intent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().pullDownRed("https://www.share-app.example/api/artisan/redpacket/open/version/1.0", handler, getUser_2().getLogin_token(), red_packet);
            }
        }).start();
    }

    //任务的分享回调
    private void taskShareCallBack(final String url) {
        // The parameter called url hides the field of the same name. The callers pass
        // "point_user_task", not the share link.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().taskShareCallBack("https://www.share-app.example/api/artisan/share/point_share_result/version/1.0", handler, getUser_2().getLogin_token(), url);
            }
        }).start();
    }

    //任务的抽奖分享
    private void taskSharePrizeCallBack(final String url) {
        // Same pattern as taskShareCallBack but for the prize endpoint, and it also receives
        // "point_user_task" from its callers.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().taskSharePrizeCallBack("https://www.share-app.example/api/artisan/share/prize_result/version/1.0", handler, getUser_2().getLogin_token(), url);
            }
        }).start();
    }
}
