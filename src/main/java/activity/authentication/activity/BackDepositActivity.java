/*
 * Screen for asking that the deposit be returned to the wallet balance. The intent extra
 * isset_password decides whether a tip is shown and whether submitting is allowed; only the exact
 * string "true" counts as set. The submit button checks the amount and the password, shows a
 * loading view and sends the request on a background thread. The handler hides the loading view on
 * both success and error, and closes the screen after a success toast.
 */
package activity.authentication.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.error_msg.ErrorMsg;

import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;
import com.wang.avi.AVLoadingIndicatorView;

import net.APIUrl;
import net.ConstantUtils;
import net.OkHttpUtil;

import util.CustomToast;

/**
 * 退还保证金
 */
public class BackDepositActivity extends BaseActivity {

    private Context context;
    private LinearLayout status_bar, virtual_keyboard_view;
    private ImageView back;
    private String isset_password;//是否已设置支付密码，由DepositActivity传入
    //提示
    private TextView back_deposit_tip;
    //退还金额
    private EditText back_money_edit;
    //退还原因
    private EditText back_reason_edit;
    //支付密码
    private EditText back_pwd_edit;
    //确认退还
    private TextView back_deposit_btn;
    private RelativeLayout loading_view;
    private AVLoadingIndicatorView loading;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_back_deposit);
        context = this;
    }

    @Override
    public void dealLogicBeforeInitView() {
        Intent intent = getIntent();
        // A missing extra gives null, which the later checks treat the same as not set.
        isset_password = intent.getStringExtra("isset_password");
    }

    @Override
    public void initView() {
        status_bar = (LinearLayout) findViewById(R.id.status_bar);
        //底部有虚拟键时控制底部的虚拟键高度
        virtual_keyboard_view = (LinearLayout) findViewById(R.id.virtual_keyboard_view);
        back = (ImageView) findViewById(R.id.back);
        back_deposit_tip = (TextView) findViewById(R.id.back_deposit_tip);
        back_money_edit = (EditText) findViewById(R.id.back_money_edit);
        back_reason_edit = (EditText) findViewById(R.id.back_reason_edit);
        back_pwd_edit = (EditText) findViewById(R.id.back_pwd_edit);
        back_deposit_btn = (TextView) findViewById(R.id.back_deposit_btn);
        loading_view = (RelativeLayout) findViewById(R.id.loading_view);
        loading = (AVLoadingIndicatorView) findViewById(R.id.loading);
    }

    @Override
    public void dealLogicAfterInitView() {
        //状态栏设置颜色
        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view, context);

        //没有设置支付密码时提示先去账户设置
        if (isset_password == null || !isset_password.equals("true")) {
            back_deposit_tip.setText("您还没有设置支付密码，请先在账户设置中设置");
        }

        back.setOnClickListener(this);
        back_deposit_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.back_deposit_btn: //确认退还
                // Checked again here because the tip alone does not disable the button; without a
                // password set, nothing is sent.
                if (isset_password == null || !isset_password.equals("true")) {
                    CustomToast.showToast(context, "请先在账户设置中设置支付密码");
                    return;
                }
                String money = back_money_edit.getText().toString().trim();
                String password = back_pwd_edit.getText().toString();
                // The amount is only checked for being non-empty after trimming; it is sent as
                // text and never parsed.
                if (money.equals("")) {
                    CustomToast.showToast(context, "请输入退还金额");
                    return;
                }
                // Lengths below six are refused; longer entries pass this check unchanged.
                if (password.length() < 6) {
                    CustomToast.showToast(context, "请输入6位支付密码");
                    return;
                }
                // The reason may be empty and is sent untrimmed.
                backDepositMoney(password, back_reason_edit.getText().toString(), money);
                break;
        }
    }

    /**
     * 713 退还成功，299 服务器的错误信息
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ConstantUtils.BACK_DEPOSIT_MONEY: //退还成功，金额已转入钱包余额
                    // Both handled replies close the loading view started in backDepositMoney, so
                    // either outcome hides it.
                    closeload(loading_view, loading);
                    CustomToast.showToast(context, "保证金已退还到钱包余额");
                    // Finishing returns to the previous screen once the refund is accepted.
                    finish();
                    break;
                case ConstantUtils.ERROR_MSG: //错误
                    closeload(loading_view, loading);
                    ErrorMsg errorMsg = (ErrorMsg) msg.obj;
                    // An incomplete error object shows no toast, but the loading view is already
                    // closed above.
                    if (errorMsg != null && errorMsg.getError() != null && errorMsg.getError().getError_message() != null) {
                        CustomToast.showToast(context, errorMsg.getError().getError_message());
                    }
                    break;
            }
        }
    };

    /**
     * 请求网络数据: 申请退还保证金
     */
    private void backDepositMoney(final String password, final String reason, final String money) {
        // The loading view goes up on the main thread before the worker starts, so it is visible
        // before any reply can close it.
        startload(loading_view, loading);
        new Thread(new Runnable() {
            @Override
            public void run() {
                //pay_type 1-退回钱包余额
                OkHttpUtil.getInstance().backDepositMoney(APIUrl.BACK_DEPOSIT_MONEY, handler, getUser_2().getLogin_token(), "1", password, reason, money);
            }
        }).start();
    }
}
