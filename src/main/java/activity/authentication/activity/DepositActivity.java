/*
 * Shows the user's paid deposit amount and a list of explanation rows, and leads on to paying
 * more, withdrawing the deposit, calling support or leaving for the home page. requestDepositData
 * fetches the data on a worker thread and passes `handler` to OkHttpUtil; handleMessage then fills
 * in the header, the button label and the DepositAdapter on the main thread. Coming back from
 * DepositPaymentActivity through request code 100 triggers a refetch, so the header reflects new
 * payments. The activity adds itself to RealNameApproveActivity.destroyActivityList, so quit() can
 * close it along with the other screens in that list.
 */
package activity.authentication.activity;

import activity.HomePageActivity;
import activity.LaunchActivity;
import activity.authentication.adapter.DepositAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.realname_approve.deposit.Deposit;

import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;
import com.wang.avi.AVLoadingIndicatorView;

import net.ConstantUtils;
import net.OkHttpUtil;

import util.CustomListView;
import util.LoggerOrder;

public class DepositActivity extends BaseActivity {
    private Context context;
    //状态栏
    private LinearLayout status_bar;
    //虚拟键盘处理
    private LinearLayout virtual_keyboard_view;
    //返回按钮
    private ImageView back;
    //加载窗口
    private RelativeLayout loading_view;
    private RelativeLayout top_view;
    private AVLoadingIndicatorView loading;
    //头部：保证金金额
    private TextView deposit_price_value;
    //继续缴纳:按钮
    private TextView go_on_pay;
    private TextView no_pay;
    //取消保证金
    private TextView cancel_deposit;
    //联系电话
    private TextView contact_mobile;
    //保证金大概介绍
    private CustomListView deposit_desc_listview;
    private TextView deposit_explain;
    private View deposit_explain_left_line;
    private View deposit_explain_right_line;

    //进入保证金缴纳页面是否有设置交易密码
    private String isset_password;

    //声明适配器
    private DepositAdapter depositAdapter;


    /**
     * Created with no Looper argument while the activity is built on the main thread, so
     * handleMessage runs there and can touch views. Only REQUEST_DEPOSIT_DATA messages are acted
     * on, and their obj is cast to Deposit.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == ConstantUtils.REQUEST_DEPOSIT_DATA){
                Deposit deposit = (Deposit) msg.obj;
                if (deposit == null)
                    return;

                if (deposit != null && deposit.getData() != null)
                {
                    // Only the exact string "true" overwrites the value; any other server answer
                    // keeps the intent extra read in dealLogicBeforeInitView.
                    if (deposit.getData().getArtisan_info() != null && deposit.getData().getArtisan_info().getIsset_password() != null &&
                            deposit.getData().getArtisan_info().getIsset_password().equals("true"))
                    {
                        isset_password = deposit.getData().getArtisan_info().getIsset_password();
                    }
                    if (deposit.getData().getAssure() != null && deposit.getData().getAssure().length() > 0)
                    {
                        // An amount of "0" labels the button as pay now, and any other amount as
                        // continue paying. A null or empty amount skips this whole block, so the
                        // label and header keep their layout text.
                        if (deposit.getData().getAssure().equals("0"))
                        {
                            go_on_pay.setText("立即缴纳");
                        }else {
                            go_on_pay.setText("继续缴纳");
                        }
                        String price = deposit.getData().getAssure();
                        String str = "您已缴纳保证金" + price + "元";

                        SpannableStringBuilder style = new SpannableStringBuilder(str);
                        // The prefix before the amount is seven characters long, so the span
                        // starts at index 7 and covers only the digits. For price "500" the text
                        // is 您已缴纳保证金500元, indices 7 to 10 are colored, and 元 stays plain.
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#fc4e20")), 7, 7 + price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        deposit_price_value.setText(style);
                    }
                    // A missing or empty article list leaves the adapter's previous rows in place.
                    if (deposit.getData().getApply_article() != null && deposit.getData().getApply_article().size() > 0)
                    {
                        depositAdapter.setData(deposit.getData().getApply_article());
                    }
                }
                // Reached for every non-null response, even one with no data, so the spinner
                // started in requestDepositData is hidden.
                closeload(loading_view, loading);
            }
        }
    };

    @Override
    public void dealLogicBeforeInitView() {
        Intent intent = getIntent();
        isset_password = intent.getStringExtra("isset_password");
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_deposit);

        context = this;

        //将该Activity加入到destroyActivityList容器中
        RealNameApproveActivity.destroyActivityList.add(this);
    }

    @Override
    public void initView() {
        status_bar = (LinearLayout) findViewById(R.id.status_bar);
        virtual_keyboard_view = (LinearLayout) findViewById(R.id.virtual_keyboard_view);
        back = (ImageView) findViewById(R.id.back);
        loading_view = (RelativeLayout) findViewById(R.id.loading_view);
        top_view = (RelativeLayout) findViewById(R.id.top_view);
        loading = (AVLoadingIndicatorView) findViewById(R.id.loading);
        deposit_price_value = (TextView) findViewById(R.id.deposit_price_value);
        go_on_pay = (TextView) findViewById(R.id.go_on_pay);
        no_pay = (TextView) findViewById(R.id.no_pay);
        cancel_deposit = (TextView) findViewById(R.id.cancel_deposit);
        contact_mobile = (TextView) findViewById(R.id.contact_mobile);
        deposit_desc_listview = (CustomListView) findViewById(R.id.deposit_desc_listview);

        deposit_explain = (TextView) findViewById(R.id.deposit_explain);
        deposit_explain_left_line = findViewById(R.id.deposit_explain_left_line);
        deposit_explain_right_line = findViewById(R.id.deposit_explain_right_line);

    }

    @Override
    public void dealLogicAfterInitView() {
        // The reply can only be handled after this method returns, because handleMessage runs on
        // this same main thread. So depositAdapter is assigned before setData can ever be called
        // on it.
        requestDepositData();

        setStatusBar(status_bar);

        setBottomView(virtual_keyboard_view, context);

        depositAdapter = new DepositAdapter(context);
        deposit_desc_listview.setAdapter(depositAdapter);

        //主题颜色
        if (LaunchActivity.theme_color_derma == 0){
            top_view.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
            go_on_pay.setBackgroundDrawable(setShape(context, 0, true));
            no_pay.setBackgroundDrawable(setShape(context, 0, false));
            contact_mobile.setTextColor(getResources().getColor(R.color.status_bar_color));
            deposit_explain.setTextColor(getResources().getColor(R.color.status_bar_color));
            deposit_explain_left_line.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
            deposit_explain_right_line.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
        }else if (LaunchActivity.theme_color_derma == 1){
            top_view.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
            go_on_pay.setBackgroundDrawable(setShape(context, 1, true));
            no_pay.setBackgroundDrawable(setShape(context, 1, false));
            contact_mobile.setTextColor(getResources().getColor(R.color.font_color_golden));
            deposit_explain.setTextColor(getResources().getColor(R.color.font_color_golden));
            deposit_explain_left_line.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
            deposit_explain_right_line.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
        }

        back.setOnClickListener(this);
        go_on_pay.setOnClickListener(this);
        no_pay.setOnClickListener(this);
        cancel_deposit.setOnClickListener(this);
        contact_mobile.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on resume only when the launching intent carries from equal to
        // "DepositPaymentActivity". With that extra, creation and the first resume each send a
        // request.
        String from = getIntent().getStringExtra("from");
        if (from != null && from.equals("DepositPaymentActivity")) {
            requestDepositData();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.no_pay:
                quit();
                break;
            case R.id.go_on_pay:
                intent.setClass(DepositActivity.this, DepositPaymentActivity.class);
                // Request code 100 is matched in onActivityResult, which refetches the deposit
                // once the payment screen closes.
                startActivityForResult(intent, 100);
                break;
            case R.id.cancel_deposit:
                // Passes the current isset_password, taken from the intent or from the latest
                // response, to BackDepositActivity.
                intent.putExtra("isset_password", isset_password);
                intent.setClass(DepositActivity.this, BackDepositActivity.class);
                startActivity(intent);
                break;
            case R.id.contact_mobile:
                 call("400-1234567");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoggerOrder.d(TAG, "requestCode=" + requestCode);

        // Refetches whatever the resultCode is, so backing out of the payment screen also reloads.
        // DepositPaymentActivity's success path sets result 100 before it finishes.
        if (requestCode == 100)
        {
            requestDepositData();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the shared list from keeping this activity after a normal back press or finish.
        RealNameApproveActivity.destroyActivityList.remove(this);
        super.onDestroy();
    }

    /**
     * 退出保证金缴纳界面
     */
    public void quit(){
         Intent intent = new Intent();
         // The home page is started before the listed screens are finished, so a screen is already
         // on its way in as they close.
         intent.setClass(DepositActivity.this, HomePageActivity.class);
         startActivity(intent);

        // This activity is itself in the list, so it is finished here too. finish only schedules
        // destruction, so each onDestroy removal runs after clear and has nothing to remove, and
        // the loop never sees the list shrink.
        for (Activity activity : RealNameApproveActivity.destroyActivityList)
        {
                 if (activity != null)
                 {
                        activity.finish();
                 }
        }
        RealNameApproveActivity.destroyActivityList.clear();
    }
    
    //请求保证金
    private void requestDepositData()
    {
        // The spinner is hidden by handleMessage once a non-null Deposit arrives.
        startload(loading_view, loading);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The login token is read on the worker thread at the moment the request runs.
                OkHttpUtil.getInstance().requestDepositData("https://www.service.example/api/artisan/assure/user_assure/version/1.0", handler,
                        getUser_2().getLogin_token());
            }
        }).start();
    }
}
