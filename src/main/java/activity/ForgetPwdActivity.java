/*
 * Resets a forgotten password in two network steps: a tap on the code link sends the phone number
 * to get a verification code, and a tap on submit checks all four inputs and then sends the phone,
 * code and new password. Both requests run on new background threads through OkHttpUtil and report
 * back only through the one handler, which switches on msg.what. A successful code request starts
 * a countdown that disables the code link, a successful reset closes the screen, and a failure
 * shows the server's message as a toast when one is present. The timer field is created by the
 * handler and cancelled in onDestroy.
 */
package activity;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.User;
import bean.error_msg.ErrorMsg;

import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;

import net.ConstantUtils;
import net.OkHttpUtil;

import util.CustomToast;
import util.LoggerOrder;
import util.ShareParam;

/**
 * 找回密码
 */

public class ForgetPwdActivity extends BaseActivity {
    private TextView layout_txt_value;//标题
    private EditText login_phone_edit;//输入电话
    private EditText verification_edit;//验证码输入框
    private EditText login_pwd_edit;//密码输入框
    private LinearLayout login_layout;//提交 按钮
    private LinearLayout status_bar;
    private TextView phone_acquire; //获取验证码
    private Context context;
    private EditText login_pwd_edit_agian;
    private final String TAG = getClass().getName();
    private RelativeLayout login_status_header;
    /**
     * Set only when a code request succeeds, and kept so onDestroy can cancel it before the views
     * it updates are gone.
     */
    private CountDownTimer timer;

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_forget);
        // Kept because the handler and the anonymous classes need the activity as a Context for
        // toasts and drawables.
        context = this;
    }

    @Override
    public void initView() {
        // Each lookup needs the layout set in setContentLayout; an id missing from that layout
        // leaves its field null.
        status_bar = (LinearLayout)findViewById(R.id.status_bar);
        layout_txt_value = (TextView)findViewById(R.id.layout_txt_value);
        login_phone_edit = (EditText)findViewById(R.id.login_phone_edit);
        verification_edit = (EditText)findViewById(R.id.verification_edit);
        login_pwd_edit = (EditText)findViewById(R.id.login_pwd_edit);
        login_pwd_edit_agian = (EditText) findViewById(R.id.login_pwd_edit_agian);
        login_layout = (LinearLayout)findViewById(R.id.login_layout);
        phone_acquire = (TextView) findViewById(R.id.phone_acquire);//获取验证码
        login_status_header = (RelativeLayout) findViewById(R.id.login_status_header);//状态栏
    }

    @Override
    public void dealLogicAfterInitView() {
        // Both listeners point at this activity, so onClick tells the two views apart by id.
        phone_acquire.setOnClickListener(this);
        login_layout.setOnClickListener(this);
        setStatusBar(status_bar);
        layout_txt_value.setText(R.string.find_back_pwd);//找回密码
        // The phone input type opens a phone keypad, and the code field uses it too so digits are
        // easy to type; the password fields keep the input type from the layout.
        login_phone_edit.setInputType(InputType.TYPE_CLASS_PHONE);//默认数字键盘
        verification_edit.setInputType(InputType.TYPE_CLASS_PHONE);
        // A theme value of 0 picks the status-bar colour and shape style 0, and any other value
        // picks the golden colour and shape style 1.
        if (LaunchActivity.theme_color_derma == 0) {
            login_status_header.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
            login_layout.setBackgroundDrawable(setShape(context,0,true));
        }else {
            login_status_header.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
            login_layout.setBackgroundDrawable(setShape(context,1,true));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_layout://提交
                // Checks run in order and stop at the first failure, so one tap shows at most one
                // toast. Phones that are not exactly 11 characters stop here, and codes that are
                // not exactly 6 characters stop at the code check below.
                if (login_phone_edit!=null&&login_phone_edit.getText().toString().equals("")) {
                    CustomToast.showToast(context,"请填写手机号码!");
                    return;
                }else if (login_phone_edit!=null && login_phone_edit.getText().toString().length()!=11) {
                    CustomToast.showToast(context,"请填写正确的手机号码!");
                    return;
                }
                if (verification_edit!=null &&verification_edit.getText().toString().equals("")) {
                    CustomToast.showToast(context,"请填写验证码!");
                    return;
                }else if (verification_edit!=null && verification_edit.getText().toString().length()!=6) {
                    CustomToast.showToast(context,"请填写正确的验证码!");
                    return;
                }
                // Only empty input and lengths 1 to 5 are rejected, with no upper bound: a
                // 5-character password shows a toast, while 6 or 12 characters pass on.
                if (login_pwd_edit!=null&&login_pwd_edit.getText().toString().equals("")) {
                    CustomToast.showToast(context,"请填写密码!");
                    return;
                }else if (login_pwd_edit!=null&&login_pwd_edit.getText().toString().length()>0&&login_pwd_edit.getText().toString().length()<6) {
                    CustomToast.showToast(context,"请填写6位数的的密码!");
                    return;
                }

                // The repeat field follows the same empty and length rules as the first password
                // field, each with its own toast.
                if (login_pwd_edit_agian!=null&&login_pwd_edit_agian.getText().toString().equals("")) {
                    CustomToast.showToast(context,"请填写密码!");
                    return;
                }else if (login_pwd_edit_agian!=null&&login_pwd_edit_agian.getText().toString().length()>0&&login_pwd_edit_agian.getText().toString().length()<6) {
                    CustomToast.showToast(context,"请填写6位数的的密码!");
                    return;
                }

                // The two strings are compared exactly, so a trailing space in only one field
                // counts as a mismatch.
                if (!login_pwd_edit.getText().toString().equals(login_pwd_edit_agian.getText().toString())) {
                    CustomToast.showToast(context,"两次输入密码不一致!");
                    return;
                }
                // The request is sent only when the phone is exactly 11 characters and the code
                // exactly 6. Any other lengths have already been stopped above with a toast.
                if (!login_phone_edit.getText().toString().equals("") && login_phone_edit.getText().toString().length()==11) {//手机号不为空
                    if (!verification_edit.getText().toString().equals("") && verification_edit.getText().toString().length()==6) {
                        if (login_pwd_edit.getText().toString().equals(login_pwd_edit_agian.getText().toString())) {
                            registerUser();//重置密码
                        }
                    }
                }
                break;

            case R.id.phone_acquire://获取验证码
                // No length check is made here, so the phone field's text is sent as it is, even
                // when it is empty.
                requestVerifyCode();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing 0 for both animation resources turns off the transition animation for this
        // screen.
        overridePendingTransition(0,0);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any further onTick calls from touching phone_acquire after the screen
        // is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    private void requestVerifyCode() {
        // The network call runs off the main thread, and its result comes back only as a message
        // to handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().requestVerificationCode1("https://www.service.example/api/artisan/mobile/version/1.0",handler,login_phone_edit.getText().toString(),"reset");
            }
        }).start();
    }

    /**
     * 重置密码
     */
    private void registerUser() {
        // Sends the login token of the stored user, the phone, the code and the repeated password;
        // by now the repeated password equals the first one, because onClick checks this before
        // calling.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().registerUser("https://www.service.example/api/artisan/reset/version/2.0", handler,
                        getUser_2().getLogin_token(), login_phone_edit.getText().toString(),
                        verification_edit.getText().toString(), login_pwd_edit_agian.getText().toString());
            }
        }).start();
    }

    /**
     * Built in a field initializer while the activity is constructed on the main thread, so
     * handleMessage runs on the main thread and can update views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ConstantUtils.REQUEST_VERIFYCODE_BY_MESSGE://找回密码 获取验证码
                    User user = (User) msg.obj;
                    if (user == null) {
                        return;
                    }
                    // The reply is saved under the "user" key before its status is checked, so it
                    // overwrites the stored object whatever the status is.
                    ShareParam.putObjectToShare(ForgetPwdActivity.this,user,"user");
                    if (user.getStatus()!=null) {
                        if (user.getStatus().equals("succeed")) {//用户获取验证码
                            if (phone_acquire!=null) {
                                // 90000 ms with 1000 ms ticks; each tick shows the whole seconds
                                // left by integer division, for example 45500 ms shows 45, and the
                                // link stays disabled until onFinish turns it back on.
                                timer = new CountDownTimer(90000, 1000){
                                    /*重写父类的方法*/
                                    public void onTick(long millisUntilFinished){
                                        /*按钮显示不可用状态*/
                                        /*格式化剩余的时间*/
                                        phone_acquire.setEnabled(false);
                                        phone_acquire.setText((millisUntilFinished / 1000)+"秒后可重发");
                                    }
                                    public void onFinish(){
                                        /*复原按钮的样式*/
                                        phone_acquire.setEnabled(true);
                                        phone_acquire.setText("获取验证码");
                                    }
                                }.start();
                            }
                        }else{
                            // A failed status with no error message shows nothing at all.
                            if (user.getError_message()!=null) {
                                CustomToast.showToast(context,user.getError_message());
                            }
                        }
                    }
                    break;

                // Case 602 is matched as a raw number; a succeed status shows a toast and closes
                // the screen with finish, and any other status shows the server's message if one
                // is present.
                case 602://重置密码
                    User user1 = (User) msg.obj;
                    if (user1 == null) {
                        return;
                    }

                    LoggerOrder.d(TAG, "userReset status=" + user1.getStatus());
                    if (user1.getStatus()!=null&&user1.getStatus().equals("succeed")) {
                        CustomToast.showToast(context,"修改密码成功!");
                        finish();
                    }else {
                        if (user1.getError_message()!=null) {
                            CustomToast.showToast(context,user1.getError_message());
                        }
                    }
                    break;

                case ConstantUtils.ERROR_MSG : //系统异常
                    ErrorMsg errorMsg = (ErrorMsg) msg.obj;
                    if (errorMsg==null) {
                        return;
                    }
                    // A toast appears only when both the error object and its message exist; the
                    // appended empty string only turns the message into text.
                    if (errorMsg.getError()!=null) {
                        if (errorMsg.getError().getError_message()!=null) {
                            CustomToast.showToast(context,errorMsg.getError().getError_message()+"");
                        }
                    }
                    break;
            }
        }
    };
}
