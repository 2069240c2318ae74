/*
 * Login screen that checks the phone and password fields, sends them through OkHttpUtil and
 * handles the reply in a main-thread handler. On success the returned User is given the typed
 * account and saved under the "user" key that LaunchActivity reads, then the home page replaces
 * this screen. A server error is shown as a toast. The phone field is prefilled from getUser_2()
 * when that user still has an account.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;

import bean.User;
import bean.error_msg.ErrorMsg;
import net.APIUrl;
import net.ConstantUtils;
import net.OkHttpUtil;
import util.CustomToast;
import util.ShareParam;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    private Context context;
    private LinearLayout status_bar, virtual_keyboard_view;
    private EditText login_phone_edit, login_pwd_edit;
    private TextView login_btn, register_text, forget_pwd_text;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_login);
        context = this;
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        status_bar = (LinearLayout) findViewById(R.id.status_bar);
        virtual_keyboard_view = (LinearLayout) findViewById(R.id.virtual_keyboard_view);
        login_phone_edit = (EditText) findViewById(R.id.login_phone_edit);
        login_pwd_edit = (EditText) findViewById(R.id.login_pwd_edit);
        login_btn = (TextView) findViewById(R.id.login_btn);
        register_text = (TextView) findViewById(R.id.register_text);
        forget_pwd_text = (TextView) findViewById(R.id.forget_pwd_text);
    }

    @Override
    public void dealLogicAfterInitView() {
        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view, context);
        // These listeners rely on initView having bound the views; all three clicks go to onClick
        // below.
        login_btn.setOnClickListener(this);
        register_text.setOnClickListener(this);
        forget_pwd_text.setOnClickListener(this);
        //退出登录后保留的账号
        if (getUser_2() != null && getUser_2().getAccount() != null) {
            login_phone_edit.setText(getUser_2().getAccount());
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.login_btn:
                // Only the account is trimmed; the password is sent exactly as typed, so spaces
                // count.
                final String account = login_phone_edit.getText().toString().trim();
                final String password = login_pwd_edit.getText().toString();
                if (account.length() == 0) {
                    CustomToast.showToast(context, "请输入手机号");
                    return;
                }
                if (password.length() == 0) {
                    CustomToast.showToast(context, "请输入密码");
                    return;
                }
                // No request is made while either field is empty; the reply is handled in handler
                // below.
                OkHttpUtil.getInstance().loginUser(APIUrl.LOGIN_USER, handler, account, password, "1");
                break;
            case R.id.register_text:
                intent.setClass(context, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.forget_pwd_text:
                intent.setClass(context, ForgetPwdActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Created with the activity on the main thread, so its messages run there and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ConstantUtils.LOGIN_USER:
                    User user = (User) msg.obj;
                    // The account is read from the field again when the reply arrives, not taken
                    // from the value that was sent, so any edit made in between is what gets
                    // stored.
                    user.setAccount(login_phone_edit.getText().toString().trim());
                    // Saving under "user" is what lets LaunchActivity skip this screen next time,
                    // as long as the token is non-empty.
                    ShareParam.putObjectToShare(context, user, "user");
                    Intent intent = new Intent();
                    intent.setClass(context, HomePageActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case ConstantUtils.ERROR_MSG:
                    ErrorMsg errorMsg = (ErrorMsg) msg.obj;
                    // If any level of the error object is missing, nothing is shown and the user
                    // stays on this screen.
                    if (errorMsg != null && errorMsg.getError() != null && errorMsg.getError().getError_message() != null) {
                        CustomToast.showToast(context, errorMsg.getError().getError_message());
                    }
                    break;
            }
        }
    };
}
