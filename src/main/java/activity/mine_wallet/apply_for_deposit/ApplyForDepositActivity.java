/*
 * Lets the user ask to withdraw wallet balance. The balance text passed in by the caller is shown
 * as it is. The amount and pay password are checked locally, and then a background thread sends
 * the request through OkHttpUtil with the login token. The result comes back as a message to the
 * handler, which hides the loading view and either closes the screen on success or shows the
 * server's error text.
 */
package activity.mine_wallet.apply_for_deposit;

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
 * 申请提现
 */
public class ApplyForDepositActivity extends BaseActivity {

    private Context context;
    private LinearLayout status_bar, virtual_keyboard_view;
    private ImageView back;
    /**
     * Raw text of the starting Intent's "residue_money_str" extra; it is null when the extra is
     * absent, and the label then falls back to 0.00.
     */
    private String residue_money_str;//钱包页显示的余额文字
    //可提现余额
    private TextView residue_money;
    //提现金额
    private EditText apply_money_edit;
    //支付密码
    private EditText pay_pwd_edit;
    //确认提现
    private TextView apply_btn;
    private RelativeLayout loading_view;
    private AVLoadingIndicatorView loading;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_apply_for_deposit);
        context = this;
    }

    @Override
    public void dealLogicBeforeInitView() {
        Intent intent = getIntent();
        residue_money_str = intent.getStringExtra("residue_money_str");
    }

    @Override
    public void initView() {
        status_bar = (LinearLayout) findViewById(R.id.status_bar);
        //底部有虚拟键时控制底部的虚拟键高度
        virtual_keyboard_view = (LinearLayout) findViewById(R.id.virtual_keyboard_view);
        back = (ImageView) findViewById(R.id.back);
        residue_money = (TextView) findViewById(R.id.residue_money);
        apply_money_edit = (EditText) findViewById(R.id.apply_money_edit);
        pay_pwd_edit = (EditText) findViewById(R.id.pay_pwd_edit);
        apply_btn = (TextView) findViewById(R.id.apply_btn);
        loading_view = (RelativeLayout) findViewById(R.id.loading_view);
        loading = (AVLoadingIndicatorView) findViewById(R.id.loading);
    }

    @Override
    public void dealLogicAfterInitView() {
        //状态栏设置颜色
        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view, context);

        // A balance of "88.50" shows as 可提现余额：88.50元, and a missing extra shows as 可提现余额：0.00元.
        residue_money.setText("可提现余额：" + (residue_money_str != null ? residue_money_str : "0.00") + "元");

        back.setOnClickListener(this);
        apply_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.apply_btn: //确认提现
                // The amount is trimmed, so input of only spaces counts as empty; its format and
                // size are not checked here and go to the server as typed.
                String money = apply_money_edit.getText().toString().trim();
                // The password is not trimmed and only a minimum length is enforced: "12345" is
                // rejected, while six or more characters pass.
                String password = pay_pwd_edit.getText().toString();
                if (money.equals("")) {
                    CustomToast.showToast(context, "请输入提现金额");
                    return;
                }
                if (password.length() < 6) {
                    CustomToast.showToast(context, "请输入6位支付密码");
                    return;
                }
                // Only reached when both checks pass; the loading view shown there stays up until
                // the handler gets a success or error message.
                inputPwdGetMoney(money, password);
                break;
        }
    }

    /**
     * 666 提现申请成功，299 服务器的错误信息
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Built with the default constructor while the activity is constructed, so messages
            // are handled on the main looper; any other code is ignored.
            switch (msg.what) {
                case ConstantUtils.REQUEST_MONEY: //提现申请成功，回到钱包页时重新获取余额
                    closeload(loading_view, loading);
                    CustomToast.showToast(context, "提现申请已提交");
                    finish();
                    break;
                case ConstantUtils.ERROR_MSG: //错误
                    closeload(loading_view, loading);
                    // The error text is shown only when every level of the object is present;
                    // otherwise the loading view just closes.
                    ErrorMsg errorMsg = (ErrorMsg) msg.obj;
                    if (errorMsg != null && errorMsg.getError() != null && errorMsg.getError().getError_message() != null) {
                        CustomToast.showToast(context, errorMsg.getError().getError_message());
                    }
                    break;
            }
        }
    };

    /**
     * 请求网络数据: 输入支付密码后提现
     */
    private void inputPwdGetMoney(final String money, final String password) {
        startload(loading_view, loading);
        // The request runs off the UI thread, and OkHttpUtil is given the handler so the result
        // arrives as a message instead of a return value.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //type 2-支付宝
                OkHttpUtil.getInstance().inputPwdGetMoney(APIUrl.REQUEST_MONEY, handler, getUser_2().getLogin_token(), money, "2", password);
            }
        }).start();
    }
}
