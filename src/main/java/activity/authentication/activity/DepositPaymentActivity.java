/*
 * Lets the user choose a deposit amount and pay it through Alipay. On start, requestDepositData
 * fills up to four preset amount buttons; tapping a preset or typing into deposit_price5 sets the
 * shared pay_money, and the pay button sends that amount to the server through requestPayDeposit.
 * Every reply comes back to `handler` on the main thread. A "succeed" PAY_DEPOSIT reply carries an
 * order string, which a worker thread hands to PayTask.payV2, and its result returns as
 * SDK_PAY_FLAG. On status "9000", FINISH_ACTIVITY follows a second later, setting result 100 and
 * finishing, so DepositActivity reloads.
 */
package activity.authentication.activity;

import activity.LaunchActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.alipay_result.AliPaySuccess;
import bean.error_msg.ErrorMsg;
import bean.realname_approve.deposit.Deposit;

import com.alipay.sdk.app.PayTask;
import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Map;

import net.ConstantUtils;
import net.OkHttpUtil;

import util.CustomToast;
import util.LoggerOrder;
import util.PayResult;

public class DepositPaymentActivity extends BaseActivity {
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
    //支付的各种保证金金额
    private TextView deposit_price1;
    private TextView deposit_price2;
    private TextView deposit_price3;
    private TextView deposit_price4;
    //自定义金额
    private EditText deposit_price5;
    //支付款
    private float pay_money = 0;
    //立即缴纳
    private TextView apply_for_back_deposit;
    //关闭键盘
    private InputMethodManager imm;
    /**
     * SDK_PAY_FLAG and FINISH_ACTIVITY share one switch with the ConstantUtils codes, so their
     * values must differ from those codes; a duplicate case label fails to compile.
     */
    private static final int SDK_PAY_FLAG = 1;
    //支付完成跳转页面
    private static final int FINISH_ACTIVITY = 2;

    /**
     * Created on the main thread without a Looper argument, so every case runs there, including
     * messages sent from the payment thread and the request threads.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                //支付宝支付
                case ConstantUtils.PAY_DEPOSIT:
                    final AliPaySuccess aliPaySuccess = (AliPaySuccess) msg.obj;
                    if (aliPaySuccess == null)
                        return;
                    // The data field of a successful reply is the order string that payV2 takes as
                    // it is.
                    final String orderInfo = aliPaySuccess.getData();
                    LoggerOrder.d(TAG, "data=" + aliPaySuccess.getData());
                    // Any status other than "succeed" skips the SDK, but the spinner from
                    // requestPayDeposit is still closed below.
                    if (aliPaySuccess != null && aliPaySuccess.getStatus() != null && aliPaySuccess.getStatus().equals("succeed"))
                    {
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(DepositPaymentActivity.this);
                                // payV2 blocks until the Alipay flow ends, then returns the
                                // outcome as a key-value map.
                                Map<String,String> result = alipay.payV2(orderInfo,true);
                                LoggerOrder.d(TAG, "result=" + result);
                                // A new Message is built because the Looper recycles the outer msg
                                // once handleMessage returns.
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                    closeload(loading_view, loading);
                    break;
                case SDK_PAY_FLAG: {
                    // PayResult reads the map returned by payV2, and only its result status
                    // decides the outcome here.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        CustomToast.showToast(context, "支付成功");
                        // The screen stays up for 1000 ms showing the toast, and then
                        // FINISH_ACTIVITY closes it.
                        handler.sendEmptyMessageDelayed(FINISH_ACTIVITY, 1000);
                    } else {
                        // On failure the screen stays open and pay_money is kept, so the user can
                        // tap pay again.
                        CustomToast.showToast(context, "支付失败");
                    }
                    break;
                }
                case FINISH_ACTIVITY:
                    Intent intent = new Intent();
                    // This 100 is the result code; DepositActivity refetches on its request code
                    // 100 whatever value is set here.
                    DepositPaymentActivity.this.setResult(100, intent);
                    finish();
                    break;
                case ConstantUtils.REQUEST_DEPOSIT_DATA:
                    Deposit deposit = (Deposit) msg.obj;
                    if (deposit == null)
                        return;
                    // Entries 0 to 3 fill deposit_price1 to deposit_price4 by index, and any later
                    // entries are ignored. A slot with no entry, a null entry or a null value
                    // keeps its layout state; for example, a list of two fills and shows only the
                    // first two buttons.
                    if (deposit != null && deposit.getData() != null && deposit.getData().getMoney_list() != null && deposit.getData().getMoney_list().size() > 0)
                    {
                        if (deposit.getData().getMoney_list().size() > 0 && deposit.getData().getMoney_list().get(0) != null && deposit.getData().getMoney_list().get(0).getValue() != null)
                        {
                            deposit_price1.setText(deposit.getData().getMoney_list().get(0).getValue());
                            deposit_price1.setVisibility(View.VISIBLE);
                        }
                        if (deposit.getData().getMoney_list().size() > 1 && deposit.getData().getMoney_list().get(1) != null && deposit.getData().getMoney_list().get(1).getValue() != null)
                        {
                            deposit_price2.setText(deposit.getData().getMoney_list().get(1).getValue());
                            deposit_price2.setVisibility(View.VISIBLE);
                        }
                        if (deposit.getData().getMoney_list().size() > 2 && deposit.getData().getMoney_list().get(2) != null && deposit.getData().getMoney_list().get(2).getValue() != null)
                        {
                            deposit_price3.setText(deposit.getData().getMoney_list().get(2).getValue());
                            deposit_price3.setVisibility(View.VISIBLE);
                        }
                        if (deposit.getData().getMoney_list().size() > 3 && deposit.getData().getMoney_list().get(3) != null && deposit.getData().getMoney_list().get(3).getValue() != null)
                        {
                            deposit_price4.setText(deposit.getData().getMoney_list().get(3).getValue());
                            deposit_price4.setVisibility(View.VISIBLE);
                        }
                    }
                    // No spinner is closed here, because requestDepositData does not start one.
                    break;
                // Shows the server's error message when there is one; the loading view is closed
                // even when there is none.
                case ConstantUtils.ERROR_MSG:
                    ErrorMsg errorMsg = (ErrorMsg) msg.obj;
                    if (errorMsg == null)
                        return;
                    if (errorMsg != null && errorMsg.getError() != null && errorMsg.getError().getError_message() != null)
                    {
                        CustomToast.showToast(context, errorMsg.getError().getError_message());
                    }
                    closeload(loading_view, loading);
                    break;
            }
        }
    };

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_deposit_payment);

        context = this;
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        top_view = (RelativeLayout) findViewById(R.id.top_view);
        status_bar = (LinearLayout) findViewById(R.id.status_bar);
        virtual_keyboard_view = (LinearLayout) findViewById(R.id.virtual_keyboard_view);
        deposit_price1 = (TextView) findViewById(R.id.deposit_price1);
        deposit_price2 = (TextView) findViewById(R.id.deposit_price2);
        deposit_price3 = (TextView) findViewById(R.id.deposit_price3);
        deposit_price4 = (TextView) findViewById(R.id.deposit_price4);
        apply_for_back_deposit = (TextView) findViewById(R.id.apply_for_back_deposit);
        deposit_price5 = (EditText) findViewById(R.id.deposit_price5);
        back = (ImageView) findViewById(R.id.back);
        loading_view = (RelativeLayout) findViewById(R.id.loading_view);
        loading = (AVLoadingIndicatorView) findViewById(R.id.loading);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void dealLogicAfterInitView() {
        requestDepositData();

        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view, context);

        // The watcher fires on every edit, so pay_money follows the field as the user types, even
        // if a preset was chosen earlier.
        deposit_price5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only exactly "0" is cleared. Clearing re-enters this method with empty text,
                // which resets pay_money to 0, as does text that is not a complete number.
                if (!s.toString().equals("")) {
                    String text = s.toString().substring(0);
                    if (text.equals("0")) {
                        deposit_price5.setText("");
                        return;
                    }
                    try {
                        // Example: typing 12.5 sets 12.5f, while a lone "." fails to parse and
                        // gives 0, so the pay button ignores it until a digit follows. Typing does
                        // not move the highlight; only clicks on the fields do that.
                        pay_money = Float.parseFloat(s.toString());
                    } catch (NumberFormatException e) {
                        pay_money = 0;
                    }
                } else {
                    pay_money = 0;
                }
            }
        });

        //主题颜色
        if (LaunchActivity.theme_color_derma == 0){
            // As in DepositActivity, index 0 or 1 picks the color and the setShape style, and
            // other values keep the layout's look.
            top_view.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
            apply_for_back_deposit.setBackgroundDrawable(setShape(context, 0, true));
        }else if (LaunchActivity.theme_color_derma == 1){
            top_view.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
            apply_for_back_deposit.setBackgroundDrawable(setShape(context, 1, true));
        }

        apply_for_back_deposit.setOnClickListener(this);
        back.setOnClickListener(this);
        deposit_price1.setOnClickListener(this);
        deposit_price2.setOnClickListener(this);
        deposit_price3.setOnClickListener(this);
        deposit_price4.setOnClickListener(this);
        deposit_price5.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.apply_for_back_deposit:
                // The float becomes a String through Float.toString, so 500 is sent as "500.0" and
                // 12.5 as "12.5".
                if (pay_money != 0){
                    String pay_type = "1";   //1-支付宝支付
                    requestPayDeposit(pay_type, "" + pay_money);
                }
                break;
            case R.id.deposit_price1:
                // Hides the keyboard through deposit_price5's window token, since that field is
                // the only text input on this screen.
                if (imm != null){
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(deposit_price5.getWindowToken(), 0);
                    }
                }
                // getText().toString() is never null, so the real check is the empty string. An
                // unfilled preset leaves pay_money and all highlights unchanged.
                if ((deposit_price1.getText().toString() != null) && (!deposit_price1.getText().toString().equals(""))) {
                    pay_money = Float.parseFloat(deposit_price1.getText().toString());
                    // response_shape marks the chosen amount and acquire_shape resets the other
                    // four, including the custom field, whose text is left as typed.
                    deposit_price1.setBackgroundResource(R.drawable.response_shape);
                    deposit_price2.setBackgroundResource(R.drawable.acquire_shape);
                    deposit_price3.setBackgroundResource(R.drawable.acquire_shape);
                    deposit_price4.setBackgroundResource(R.drawable.acquire_shape);
                    deposit_price5.setBackgroundResource(R.drawable.acquire_shape);
                }
                break;
            case R.id.deposit_price2:
                if (imm != null){
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(deposit_price5.getWindowToken(), 0);
                    }
                }
                // Same steps as the first preset, using the second button, which holds list index
                // 1.
                if ((deposit_price2.getText().toString() != null) && (!deposit_price2.getText().toString().equals(""))) {
                    pay_money = Float.parseFloat(deposit_price2.getText().toString());
                    deposit_price1.setBackgroundResource(R.drawable.acquire_shape);
                    deposit_price2.setBackgroundResource(R.drawable.response_shape);
                    deposit_price3.setBackgroundResource(R.drawable.acquire_shape);
                    deposit_price4.setBackgroundResource(R.drawable.acquire_shape);
                    deposit_price5.setBackgroundResource(R.drawable.acquire_shape);
                }
                break;
            case R.id.deposit_price3:
                if (imm != null){
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(deposit_price5.getWindowToken(), 0);
                    }
                }
                // Same steps for the third button, which holds list index 2.
                if ((deposit_price3.getText().toString() != null) && (!deposit_price3.getText().toString().equals(""))) {
                    pay_money = Float.parseFloat(deposit_price3.getText().toString());
                    deposit_price1.setBackgroundResource(R.drawable.acquire_shape);
                    deposit_price2.setBackgroundResource(R.drawable.acquire_shape);
                    deposit_price3.setBackgroundResource(R.drawable.response_shape);
                    deposit_price4.setBackgroundResource(R.drawable.acquire_shape);
                    deposit_price5.setBackgroundResource(R.drawable.acquire_shape);
                }
                break;
            case R.id.deposit_price4:
                if (imm != null){
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(deposit_price5.getWindowToken(), 0);
                    }
                }
                // Same steps for the fourth button, which holds list index 3.
                if ((deposit_price4.getText().toString() != null) && (!deposit_price4.getText().toString().equals(""))) {
                    pay_money = Float.parseFloat(deposit_price4.getText().toString());
                    deposit_price1.setBackgroundResource(R.drawable.acquire_shape);
                    deposit_price2.setBackgroundResource(R.drawable.acquire_shape);
                    deposit_price3.setBackgroundResource(R.drawable.acquire_shape);
                    deposit_price4.setBackgroundResource(R.drawable.response_shape);
                    deposit_price5.setBackgroundResource(R.drawable.acquire_shape);
                }
                break;
            case R.id.deposit_price5:
                // Only the highlight moves to the custom field; pay_money keeps the last preset
                // until the text watcher fires on an edit.
                deposit_price1.setBackgroundResource(R.drawable.acquire_shape);
                deposit_price2.setBackgroundResource(R.drawable.acquire_shape);
                deposit_price3.setBackgroundResource(R.drawable.acquire_shape);
                deposit_price4.setBackgroundResource(R.drawable.acquire_shape);
                deposit_price5.setBackgroundResource(R.drawable.response_shape);
                break;
        }
    }

    //请求保证金
    private void requestDepositData()
    {
        // Unlike requestPayDeposit, this starts no spinner, which matches the REQUEST_DEPOSIT_DATA
        // case closing none.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().requestDepositData("https://www.service.example/api/artisan/assure/user_assure/version/1.0", handler,
                        getUser_2().getLogin_token());
            }
        }).start();
    }

    //申请缴纳保证金
    private void requestPayDeposit(final String pay_type, final String money)
    {
        LoggerOrder.d(TAG, "money=" + money);
        // The spinner is closed by the PAY_DEPOSIT or ERROR_MSG case in the handler.
        startload(loading_view, loading);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // pay_type and money are final so the Runnable can read them. The login token is
                // read on the worker thread when the request runs.
                OkHttpUtil.getInstance().requestPayDeposit("https://www.service.example/api/artisan/assure/assure/version/1.0", handler,
                        getUser_2().getLogin_token(), pay_type, money);
            }
        }).start();
    }
}
