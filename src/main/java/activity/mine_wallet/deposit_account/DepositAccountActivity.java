/*
 * Shows which withdrawal account is bound and lets the user bind one through a name-and-account
 * form overlay or unbind it through a confirmation overlay. Requests go through OkHttpUtil with
 * the handler field, whose branches update the views on the UI thread. The is_bind label is the
 * only record of the bound state: the WITH_DRAW_DEPOSIT reply sets it, and onClick reads it to
 * decide which overlay to open. The same reply stores the bound name and account in aliPayName and
 * aliPayAccount, which the unbind request later sends back.
 */
package activity.mine_wallet.deposit_account;

import activity.LaunchActivity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.alipay_result.alipay_refund.AlipayDefund;
import bean.error_msg.ErrorMsg;

import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;

import net.ConstantUtils;
import net.OkHttpUtil;

import util.CustomToast;
import util.LoggerOrder;

/**
 * 绑定支付宝账户
 */
public class DepositAccountActivity extends BaseActivity {

    private Context context;
    private LinearLayout status_bar;
    private ImageView back;
    /**
     * Bind form overlay holding the name and account inputs; opened from is_bind and closed by
     * bind_alipay_close or a successful bind.
     */
    private RelativeLayout bind_alipy_account;
    private TextView is_bind;
    private TextView bind_desc;
    private TextView ali_account;
    private RelativeLayout top_view;
    private TextView ok;
    /**
     * Notice overlay shown when the server reports an unfinished withdrawal; ok hides it again.
     */
    private RelativeLayout tixian_view;
    /**
     * Unbind confirmation overlay, opened from is_bind and closed by either of its two buttons.
     */
    private RelativeLayout is_unbind_view;
    private TextView is_unbind_cancel;
    private TextView is_unbind_confirm;
    private TextView is_unbind_title;
    private View is_unbind_title_line;
    private EditText bind_alipay_name_edit;
    private EditText bind_alipay_account_edit;
    private ImageView bind_alipay_close;
    private TextView bind_alipay_btn;

    @Override
    public void setContentLayout() {
        // Must run before initView so the ids it looks up exist in the inflated layout.
        setContentView(R.layout.activity_deposit_account);
        context = this;
    }

    @Override
    public void initView() {
        tixian_view = (RelativeLayout) findViewById(R.id.tixian_view);
        ok = (TextView) findViewById(R.id.ok);
        is_unbind_view = (RelativeLayout) findViewById(R.id.is_unbind_view);
        is_unbind_cancel = (TextView) findViewById(R.id.is_unbind_cancel);
        is_unbind_confirm = (TextView) findViewById(R.id.is_unbind_confirm);
        status_bar = (LinearLayout) findViewById(R.id.status_bar);
        back = (ImageView) findViewById(R.id.back);
        ali_account = (TextView) findViewById(R.id.ali_account);
        is_bind = (TextView) findViewById(R.id.is_bind);
        bind_alipy_account = (RelativeLayout) findViewById(R.id.bind_alipy_account);
        bind_alipay_name_edit = (EditText) findViewById(R.id.bind_alipay_name_edit);
        bind_alipay_account_edit = (EditText) findViewById(R.id.bind_alipay_account_edit);
        bind_alipay_close = (ImageView) findViewById(R.id.bind_alipay_close);
        bind_alipay_btn = (TextView) findViewById(R.id.bind_alipay_btn);
        top_view = (RelativeLayout) findViewById(R.id.top_view);
        bind_desc = (TextView) findViewById(R.id.bind_desc);
        is_unbind_title = (TextView) findViewById(R.id.is_unbind_title);
        is_unbind_title_line = findViewById(R.id.is_unbind_title_line);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // Requests the current withdrawal method at once so is_bind gets its label. Until the
        // reply arrives, the label is whatever the layout gives it.
        requestWithDrawDeposit();
        setStatusBar(status_bar);
        // Theme 0 passes style 0 to setShape and uses status_bar_color; any other theme value
        // passes 1 and uses font_color_golden.
        if (LaunchActivity.theme_color_derma == 0) {
            top_view.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
            is_bind.setBackgroundDrawable(setShape(context, 0, true));
            bind_alipay_btn.setBackgroundDrawable(setShape(context, 0, true));
            bind_desc.setTextColor(getResources().getColor(R.color.status_bar_color));
            is_unbind_title.setTextColor(getResources().getColor(R.color.status_bar_color));
            ok.setTextColor(getResources().getColor(R.color.status_bar_color));
            is_unbind_title_line.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
        } else {
            top_view.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
            is_bind.setBackgroundDrawable(setShape(context, 1, true));
            bind_alipay_btn.setBackgroundDrawable(setShape(context, 1, true));
            bind_desc.setTextColor(getResources().getColor(R.color.font_color_golden));
            is_unbind_title.setTextColor(getResources().getColor(R.color.font_color_golden));
            ok.setTextColor(getResources().getColor(R.color.font_color_golden));
            is_unbind_title_line.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
        }

        back.setOnClickListener(this);
        is_bind.setOnClickListener(this);
        bind_alipay_close.setOnClickListener(this);
        bind_alipay_btn.setOnClickListener(this);
        is_unbind_cancel.setOnClickListener(this);
        is_unbind_confirm.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.is_bind: //是否绑定
                // Exact text comparison: only the label the handler sets for a bound account opens
                // the unbind dialog, and any other text opens the bind form.
                if (is_bind.getText().toString().equals("解除绑定")) { //解除绑定
                    is_unbind_view.setVisibility(View.VISIBLE);
                } else { //绑定支付宝账号
                    bind_alipy_account.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.bind_alipay_close: //关闭绑定界面
                bind_alipy_account.setVisibility(View.GONE);
                break;
            case R.id.bind_alipay_btn: //确认绑定按钮
                // Both inputs must be non-empty, or the tap does nothing. The text is sent
                // untrimmed, so a field holding only spaces passes.
                if (bind_alipay_name_edit != null && !bind_alipay_name_edit.getText().toString().equals("")) {
                    if (bind_alipay_account_edit != null && !bind_alipay_account_edit.getText().toString().equals("")) {
                        bindAlipayAccount(bind_alipay_name_edit.getText().toString(), bind_alipay_account_edit.getText().toString());
                    }
                }
                break;
            case R.id.is_unbind_cancel: //取消解除绑定
                is_unbind_view.setVisibility(View.GONE);
                break;
            case R.id.is_unbind_confirm: //确定解除绑定
                // Sends the name and account captured from the last WITH_DRAW_DEPOSIT reply; if
                // none had arrived, both are still null. Unlike the other two requests,
                // unbindAlipay calls OkHttpUtil directly on the thread running onClick.
                is_unbind_view.setVisibility(View.GONE);
                unbindAlipay(aliPayName, aliPayAccount);
                break;
            case R.id.ok:
                tixian_view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Filled only from a WITH_DRAW_DEPOSIT reply that carries a bound account, and read only by
     * the unbind confirm button.
     */
    private String aliPayName;
    private String aliPayAccount;
    /**
     * Declared as a field on the UI thread, so results posted to it are handled there. For bind
     * and unbind, msg.obj is the string reply and only "succeed" changes the screen; any other
     * reply leaves the views as they are.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = "";
            ErrorMsg errorMsg;
            switch (msg.what) {
                case ConstantUtils.BIND_ALIPAY_ACCOUNT: //绑定支付宝账号
                    response = (String) msg.obj;
                    if (response.equals("succeed")) {
                        CustomToast.showToast(context, "绑定支付宝账号成功!");
                        bind_alipy_account.setVisibility(View.GONE);
                        // Reading the withdrawal method again switches the label to unbind and
                        // refreshes aliPayName and aliPayAccount from the server rather than from
                        // the form.
                        requestWithDrawDeposit(); //重新获取账户数据
                    }
                    break;
                case ConstantUtils.UNBIND_ALIPAY: //解绑支付宝账号
                    response = (String) msg.obj;
                    if (response.equals("succeed")) {
                        CustomToast.showToast(context, "解绑成功！");
                        // Resetting the label makes the next is_bind tap open the bind form
                        // instead of the unbind dialog.
                        ali_account.setText("");
                        is_bind.setText("绑定支付宝");
                    }
                    break;
                case ConstantUtils.WITH_DRAW_DEPOSIT: //查看提现方式
                    AlipayDefund alipayDefund = (AlipayDefund) msg.obj;
                    if (alipayDefund == null) {
                        return;
                    }
                    if (alipayDefund != null) {
                        if (alipayDefund.getData() != null) {
                            if (alipayDefund.getData().getInfo() != null) {
                                // A non-null inner data object means an account is bound. When
                                // info is present but its data is null, the account is shown as
                                // unbound. When data or info is missing, nothing on screen
                                // changes.
                                if (alipayDefund.getData().getInfo().getData() != null) {
                                    ali_account.setVisibility(View.VISIBLE);
                                    is_bind.setText("解除绑定");
                                    if (alipayDefund.getData().getInfo().getData().getBind_2() != null) {
                                        if (alipayDefund.getData().getInfo().getData().getBind_2().getAccount() != null) {
                                            ali_account.setText(alipayDefund.getData().getInfo().getData().getBind_2().getAccount());
                                            aliPayAccount = alipayDefund.getData().getInfo().getData().getBind_2().getAccount();
                                        }
                                        if (alipayDefund.getData().getInfo().getData().getBind_2().getReal_name() != null) {
                                            aliPayName = alipayDefund.getData().getInfo().getData().getBind_2().getReal_name();
                                        }
                                    }
                                } else {
                                    ali_account.setVisibility(View.GONE);
                                    is_bind.setText("绑定支付宝");
                                }
                            }
                        }
                    }
                    break;
                case ConstantUtils.ERROR_MSG: //错误
                    errorMsg = (ErrorMsg) msg.obj;
                    if (errorMsg == null) {
                        return;
                    }
                    if (errorMsg != null) {
                        if (errorMsg.getError() != null && errorMsg.getError().getError_message() != null) {
                            CustomToast.showToast(context, errorMsg.getError().getError_message());
                            LoggerOrder.d(TAG, "errorMsg=" + errorMsg.getError().getError_message());
                            // Every message is shown as a toast; only this exact text also opens
                            // the withdrawal notice overlay.
                            if (errorMsg.getError().getError_message().equals("提现流程未完成,请稍后再试")) {
                                tixian_view.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 绑定支付宝账号
     *
     * @param user_real_name
     * @param account
     */
    private void bindAlipayAccount(final String user_real_name, final String account) {
        // Runs on a new thread with the login token from getUser_2(); the outcome comes back
        // through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().bindAlipayAccount("https://www.service.example/api/artisan/wallet/bindAli/version/1.0", handler, getUser_2().getLogin_token(), user_real_name, account);
            }
        }).start();
    }

    /**
     * 解绑支付宝方法
     *
     * @param real_name
     * @param account
     */
    private void unbindAlipay(String real_name, String account) {
        OkHttpUtil.getInstance().unbindAlipay("https://www.service.example/api/artisan/wallet/unbindAli/version/1.0", handler, getUser_2().getLogin_token(), real_name, account);
    }

    /**
     * 请求网络数据: 查看提现方式
     */
    private void requestWithDrawDeposit() {
        // Called when the screen starts and after a successful bind. The reply is read in the
        // handler's WITH_DRAW_DEPOSIT branch, which sets the label and the stored name and
        // account.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().requestWithDrawDeposit("https://www.service.example/api/artisan/artisan/withdraw_type/version/1.0", handler, getUser_2().getLogin_token());
            }
        }).start();
    }
}
