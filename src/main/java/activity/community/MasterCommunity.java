/*
 * Hosts a WebView page whose address and title are chosen from the from and jump_url intent
 * extras, with a default forum page when from does not match. At the same time, a worker thread
 * fetches share data through OkHttpUtil, and the TASK_PRIZE reply on the handler fills the five
 * share fields. Those fields feed both the share button and the page's go_share call, and each
 * opens WXEntryActivity with them as extras. Page JavaScript reaches native screens through
 * AndroidtoJs, which is registered under the name "android". Back navigation walks the WebView
 * history before it closes the activity.
 */
package activity.community;

import activity.LaunchActivity;
import activity.done_task.DoneTaskActivity;
import activity.done_task.ScoreDetailActivity;
import activity.price_order.PriceOrderTaskActivity;
import activity.red_package.MineRedPackageActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.task_prize.TaskPrize;

import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;
import com.example.gaoxin.goodorderreceiving.wxapi.WXEntryActivity;

import net.ConstantUtils;
import net.OkHttpUtil;

import util.LoggerOrder;

/**
 * 师傅登录后的社区界面
 */
public class MasterCommunity extends BaseActivity {
    private final String TAG = getClass().getName();
    private ImageView community_back;
    private WebView webview;
    private LinearLayout virtual_keyboard_view; // 虚拟键盘View
    private LinearLayout status_bar;
    private Context context;
    private TextView order_center_title;
    private RelativeLayout community_top_view;
    /**
     * Picks the page and title in dealLogicAfterInitView. A null or unknown value falls through to
     * the default forum page.
     */
    private String from;
    private TextView share_;
    private String jump_url;
    private String title;

    /**
     * These start as empty strings, so a share launched before the TASK_PRIZE reply, or after a
     * reply that lacks a field, still sends non-null extras.
     */
    private String share_type = "";
    private String share_title = "";
    private String share_image = "";
    private String share_content = "";
    private String share_url = "";

    /**
     * Bound to the main looper because it is created along with the activity. Results from the
     * taskPrize worker thread arrive here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ConstantUtils.TASK_PRIZE:
                    TaskPrize task_prize_jeson = (TaskPrize) msg.obj;
                    if (task_prize_jeson == null) {
                        return;
                    }
                    // Each share field is replaced only by a non-null value. A missing field keeps
                    // its previous value, which at first is the empty string.
                    if (task_prize_jeson != null && task_prize_jeson.getData() != null && task_prize_jeson.getData().getShare() != null) {
                        if (task_prize_jeson.getData().getShare().getType() != null) {
                            share_type = task_prize_jeson.getData().getShare().getType();
                        }

                        if (task_prize_jeson.getData().getShare().getTitle() != null) {
                            share_title = task_prize_jeson.getData().getShare().getTitle();
                        }

                        if (task_prize_jeson.getData().getShare().getImage() != null) {
                            share_image = task_prize_jeson.getData().getShare().getImage();
                        }

                        if (task_prize_jeson.getData().getShare().getContent() != null) {
                            share_content = task_prize_jeson.getData().getShare().getContent();
                        }

                        if (task_prize_jeson.getData().getShare().getUrl() != null) {
                            share_url = task_prize_jeson.getData().getShare().getUrl();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_community);
        context = this;
    }

    @Override
    public void dealLogicBeforeInitView() {
        this.from = getIntent().getStringExtra("from");
        this.jump_url = getIntent().getStringExtra("jump_url");
        this.title = getIntent().getStringExtra("title");
    }

    @Override
    public void initView() {
        virtual_keyboard_view = (LinearLayout) findViewById(R.id.virtual_keyboard_view);
        status_bar = (LinearLayout) findViewById(R.id.status_bar);

        community_back = (ImageView) findViewById(R.id.community_back);
        webview = (WebView) findViewById(R.id.webview);
        order_center_title = (TextView) findViewById(R.id.order_center_title);
        community_top_view = (RelativeLayout) findViewById(R.id.community_top_view);
        share_ = (TextView) findViewById(R.id.share_);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void dealLogicAfterInitView() {
        // Fired first and runs asynchronously. The page loads below without waiting for it, so the
        // share fields may still be empty when the page or the button first uses them.
        taskPrize();

        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view, context);
        // webview设置
        WebSettings settings = webview.getSettings();
        // JavaScript must be enabled for the page to call the AndroidtoJs methods registered
        // below.
        settings.setJavaScriptEnabled(true);// 支持js
        settings.setDomStorageEnabled(true);// 开启本地DOM存储
        settings.setBlockNetworkImage(false);// 解除本地对网络图片的阻塞

        if (from != null && from.equals("PriceOrderTaskActivity")) {
            webview.loadUrl(jump_url);
            order_center_title.setText("师傅详情");
        } else if (from != null && from.equals("MasterCommunity")) {
            webview.loadUrl(jump_url);
            order_center_title.setText("师傅社区");
        } else if (from != null && from.equals("HomepageFragment")) {
            webview.loadUrl(jump_url);
            order_center_title.setText(title);
        } else if (from != null && from.equals("OrderFragment")) {
            // The token is appended directly, so jump_url must end with a query prefix that
            // expects it. For a jump_url ending in "token=" and a token abc, the loaded address
            // ends in "token=abc&app_name=android_master".
            webview.loadUrl(jump_url + getUser_2().getLogin_token() + "&app_name=android_master");
            order_center_title.setText("金牌师傅 抽奖有\"礼\"");
        } else if (from != null && from.equals("MineWalletActivity")) {
            webview.loadUrl(jump_url);
            order_center_title.setText("帮助中心");
        } else if (from != null && from.equals("prize")) {
            // Only this branch makes the share button visible. go_share from page script still
            // works whichever branch loaded the page.
            share_.setVisibility(View.VISIBLE);
            webview.loadUrl(jump_url + getUser_2().getLogin_token() + "&app_name=android_master");
            order_center_title.setText(title);
        } else if (from != null && from.equals("credit")) {
            webview.loadUrl(jump_url);
            order_center_title.setText("服务规范");
        } else {
            // Default page when from is null or matches no branch. The token travels as a query
            // parameter.
            webview.loadUrl("https://www.service.example/artisan/forums?token=" + getUser_2().getLogin_token());
            order_center_title.setText("文章详情");
        }

        // 设置js接口
        webview.addJavascriptInterface(new AndroidtoJs(), "android");
        // Returning false lets this WebView load every link itself instead of handing it to
        // another app. The URL is only logged.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LoggerOrder.d(TAG, "webview url=" + url);
                return false;
            }
        });

        // Only flags 0 and 1 set a color. Any other value keeps the layout's own background.
        if (LaunchActivity.theme_color_derma == 0) {
            community_top_view.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
        } else if (LaunchActivity.theme_color_derma == 1) {
            community_top_view.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
        }
        community_back.setOnClickListener(this);
        share_.setOnClickListener(this);
    }

    // 重写返回键，实现回退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps through the page history. Only when there is no history does
        // the default handling run, which closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // After teardown the page cache is cleared with true, which also deletes the on-disk cache
        // files.
        super.onDestroy();
        // 清除网页访问留下的缓存
        webview.clearCache(true);
    }

    @Override
    public void onClick(View v) {
        // Created on every click, although only the share branch uses it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.community_back:
                // Follows the same rule as the hardware back key: page history first, then finish.
                if (webview.canGoBack()) {
                    webview.goBack(); // goBack()表示返回WebView的上一页面
                } else {
                    finish();
                }
                break;
            case R.id.share_:
                // These extras match go_share, so both routes send the same share data, including
                // the empty defaults if TASK_PRIZE has not arrived.
                intent.putExtra("type", share_type);
                intent.putExtra("title", share_title);
                intent.putExtra("image", share_image);
                intent.putExtra("content", share_content);
                intent.putExtra("url", share_url);
                intent.setClass(MasterCommunity.this, WXEntryActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Unlike the complaint screen, no loading view is shown here, since the reply only updates the
     * share fields.
     */
    private void taskPrize() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The handler is passed so the reply can be posted back to the main thread.
                OkHttpUtil.getInstance().taskPrize("https://www.service.example/api/artisan/point_task/lucky_prize_json/version/1.0", handler, getUser_2().getLogin_token());
            }
        }).start();
    }

    /**
     * Page script can call each method marked JavascriptInterface as android.methodName(). WebView
     * runs these calls on its own background thread rather than the main thread, and these methods
     * only start activities and never touch views.
     */
    public class AndroidtoJs {
        // 1.红包卡券
        @JavascriptInterface
        public void go_card() {
            Intent intent = new Intent();
            LoggerOrder.d(TAG, "JS调用了Android的go_card方法");
            intent.setClass(MasterCommunity.this, MineRedPackageActivity.class);
            startActivity(intent);
        }

        // 2.代抢单
        @JavascriptInterface
        public void go_order() {
            Intent intent = new Intent();
            System.out.println("JS调用了Android的go_order方法");
            intent.setClass(context, PriceOrderTaskActivity.class);
            // Tells PriceOrderTaskActivity which entry point opened it. The value is passed
            // exactly as given.
            intent.putExtra("from_click_view", "wrv_water");
            startActivity(intent);
        }

        // 3.我的积分
        @JavascriptInterface
        public void go_integral() {
            Intent intent = new Intent();
            System.out.println("JS调用了Android的go_integral方法");
            intent.setClass(context, ScoreDetailActivity.class);
            startActivity(intent);
        }

        // 4.任务大厅
        @JavascriptInterface
        public void go_task() {
            Intent intent = new Intent();
            System.out.println("JS调用了Android的go_task方法");
            intent.setClass(context, DoneTaskActivity.class);
            startActivity(intent);
        }

        // 5.分享抽奖
        @JavascriptInterface
        public void go_share() {
            Intent intent = new Intent();
            System.out.println("JS调用了Android的go_share方法");
            // A call made before the TASK_PRIZE reply arrives sends the empty-string defaults.
            intent.putExtra("type", share_type);
            intent.putExtra("title", share_title);
            intent.putExtra("image", share_image);
            intent.putExtra("content", share_content);
            intent.putExtra("url", share_url);
            intent.setClass(context, WXEntryActivity.class);
            startActivity(intent);
        }
    }

}
