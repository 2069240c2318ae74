/*
 * Shows the service agreement page from the server in a WebView, with a loading indicator until
 * the page reports full progress. JavaScript is enabled, links are kept inside the same WebView,
 * and the hardware back key steps back through the page history before leaving the screen.
 */
package activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;
import com.wang.avi.AVLoadingIndicatorView;

import util.LoggerOrder;

public class AgreementActivity extends BaseActivity {

    private Context context;
    private ImageView back;
    private LinearLayout status_bar;
    private RelativeLayout top_view,loading_view;
    private LinearLayout virtual_keyboard_view;
    private WebView webview;

    private AVLoadingIndicatorView loading;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_agreement);
        context = this;
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        status_bar = (LinearLayout) findViewById(R.id.status_bar);
        virtual_keyboard_view = (LinearLayout) findViewById(R.id.virtual_keyboard_view);
        webview = (WebView) findViewById(R.id.webview);
        back = (ImageView) findViewById(R.id.back);
        top_view = (RelativeLayout) findViewById(R.id.top_view);

        loading_view = (RelativeLayout) findViewById(R.id.loading_view);
        loading = (AVLoadingIndicatorView) findViewById(R.id.loading);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The indicator is started before the page loads and is closed only from
        // onProgressChanged.
        startload(loading_view, loading);

        //状态栏设置颜色
        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view,context);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        webview.loadUrl("http://www.repairapp.example/index/page/readme");

        // Loading the URL in the view and returning true keeps every link inside this WebView
        // instead of passing it to another app.
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LoggerOrder.d(TAG,"webview url="+url);
                view.loadUrl(url);
                return true;
            }
        });

        webview.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only a value of exactly 100 hides the indicator; if the page never reaches 100
                // it stays visible.
                if(newProgress == 100){
                    closeload(loading_view, loading);
                }
            }
        });
        // Theme value 0 gets the status bar colour; every other value falls to the golden colour.
        if(LaunchActivity.theme_color_derma==0){
            top_view.setBackgroundColor(this.getResources().getColor(R.color.status_bar_color));
        }else{
            top_view.setBackgroundColor(this.getResources().getColor(R.color.font_color_golden));
        }
        back.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Passing 0 for both animations turns off the transition when the screen is left.
        overridePendingTransition(0, 0);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only while the WebView has history; otherwise the default back
        // handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
