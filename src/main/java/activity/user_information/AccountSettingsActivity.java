/*
 * Runs the account settings screen: it loads the signed-in user's phone number, then drives
 * overlay panels for changing the payment password, the login password and the notice phone, and
 * for logging out. Each server call runs on a new background thread and passes the shared handler
 * to OkHttpUtil. handleMessage runs on the main thread, reads replies by msg.what, and then shows
 * or hides panels, shows toasts or finishes the activity. A password change takes two steps: the
 * phone is first verified by SMS code, and modify_pwd_type records which change was chosen so that
 * the success branch opens the matching panel. The payment password is typed into two EditTexts
 * whose text watchers fill twelve one-character fields, which are joined on confirm, while one
 * CountDownTimer field throttles code requests.
 */
package activity.user_information;

import activity.LaunchActivity;
import activity.LoginActivity;
import activity.authentication.activity.ApproveProgressActivity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import application.BaseApplication;

import bean.User;
import bean.error_msg.ErrorMsg;
import bean.login_out.LoginOut;

import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;

import net.ConstantUtils;
import net.OkHttpUtil;

import util.CustomToast;
import util.LoggerOrder;
import util.ShareParam;

/**
 * 账户设置页面
 */

public class AccountSettingsActivity extends BaseActivity {

    /**
     * Log tag taken from the runtime class name, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getName();

    private TextView login_out;

    /**
     * community_back finishes the activity, while status_bar and virtual_keyboard_view are only
     * handed to the inherited setStatusBar and setBottomView helpers.
     */
    private ImageView community_back;
    private LinearLayout status_bar;
    private LinearLayout  virtual_keyboard_view;

    /**
     * Both this view and verify_mobile_number receive the mobile from the user-information reply;
     * the verification step sends verify_mobile_number's text as the phone, not anything the user
     * typed.
     */
    private TextView user_mobile_phone;
    /**
     * Shared SMS verification panel for both password changes; which panel follows a successful
     * check is decided by modify_pwd_type in the SET_ALIPAY_PWD branch of the handler.
     */
    private RelativeLayout verify_mobile;
    private EditText verify_mobile_edit;
    private TextView verify_mobile_number;
    private TextView request_verify_code;
    private TextView verify_next_step;
    private ImageView verify_close;

    /**
     * Payment password panel, opened only when verification succeeds while modify_pwd_type holds
     * the payment label; typing goes into the two EditTexts, and each row of six TextViews shows
     * one asterisk per entered character.
     */
    private RelativeLayout set_alipay_pwd_rel;
    private EditText set_pwd_edit;
    private EditText set_pwd_again_edit;
    /**
     * Tapping this row, or its _again twin, moves focus to the matching EditText and opens the
     * keyboard, see onClick.
     */
    private LinearLayout set_pwd_first_linear;
    private TextView set_pwd1;
    private TextView set_pwd2;
    private TextView set_pwd3;
    private TextView set_pwd4;
    private TextView set_pwd5;
    private TextView set_pwd6;
    private TextView set_pwd_confirm;
    private ImageView set_pwd_close;
    private LinearLayout set_pwd_first_linear_again;
    private TextView set_pwd1_again;
    private TextView set_pwd2_again;
    private TextView set_pwd3_again;
    private TextView set_pwd4_again;
    private TextView set_pwd5_again;
    private TextView set_pwd6_again;

    /**
     * modify_pay_pwd_rel is the entry row that starts the payment change, while
     * modify_login_password_rel is the new-login-password panel opened after verification.
     */
    private RelativeLayout modify_pay_pwd_rel;
    private RelativeLayout modify_login_password_rel;
    private EditText input_new_password_edit;
    private EditText input_new_password_again_edit;
    private TextView input_new_password_confirm;
    private ImageView input_new_password_close;

    /**
     * Entry row for the login password change; its click sets modify_pwd_type and opens the
     * verification panel.
     */
    private RelativeLayout modify_login_pwd_rel;

    /**
     * Title whose text colour follows the theme chosen in dealLogicAfterInitView.
     */
    private TextView set_pay_pwd_title;
    private TextView change_notice_mobile;
    /**
     * Notice-phone panel; its visibility also decides whether the countdown updates
     * change_notice_virycode.
     */
    private RelativeLayout change_notice_mobile_rel;
    private EditText change_notice_edit;
    private EditText change_notice_auth_code;
    private TextView change_notice_virycode;
    private TextView change_notice_confirm;
    private ImageView change_notice_close;

    /**
     * Opens ApproveProgressActivity when tapped.
     */
    private RelativeLayout edit_information_rel;

    /**
     * Holds the most recently started 90-second resend countdown; both code buttons assign a new
     * timer here, and the close buttons and onDestroy cancel whatever it holds.
     */
    private CountDownTimer timer;
    //标题栏布局
    private RelativeLayout community_top_view;
    /**
     * Set to this activity in setContentLayout; the listeners and the handler read it for toasts
     * and shapes.
     */
    private Context context;
    /**
     * Inflates the layout and caches context; initView's findViewById calls need the inflated
     * layout, so this has to run first.
     */
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_account_setting);
        context = this;
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    /**
     * Binds every view field by id; dealLogicAfterInitView dereferences these fields, so it needs
     * this to have run, and an id missing from the layout would leave its field null.
     */
    @Override
    public void initView() {
        login_out = (TextView) findViewById(R.id.login_out);

        community_back = (ImageView) findViewById(R.id.community_back);
        status_bar = (LinearLayout) findViewById(R.id.status_bar);
        virtual_keyboard_view = (LinearLayout) findViewById(R.id.virtual_keyboard_view);

        user_mobile_phone = (TextView) findViewById(R.id.user_mobile_phone);
        verify_mobile = (RelativeLayout) findViewById(R.id.verify_mobile);
        verify_mobile_edit = (EditText) findViewById(R.id.verify_mobile_edit);
        verify_mobile_number = (TextView) findViewById(R.id.verify_mobile_number);
        request_verify_code = (TextView) findViewById(R.id.request_verify_code);
        verify_next_step = (TextView) findViewById(R.id.verify_next_step);
        verify_close = (ImageView) findViewById(R.id.verify_close);

        set_alipay_pwd_rel = (RelativeLayout) findViewById(R.id.set_alipay_pwd_rel);
        set_pwd_edit = (EditText) findViewById(R.id.set_pwd_edit);
        set_pwd_again_edit = (EditText) findViewById(R.id.set_pwd_again_edit);
        set_pwd_first_linear = (LinearLayout) findViewById(R.id.set_pwd_first_linear);
        set_pwd1 = (TextView) findViewById(R.id.set_pwd1);
        set_pwd2 = (TextView) findViewById(R.id.set_pwd2);
        set_pwd3 = (TextView) findViewById(R.id.set_pwd3);
        set_pwd4 = (TextView) findViewById(R.id.set_pwd4);
        set_pwd5 = (TextView) findViewById(R.id.set_pwd5);
        set_pwd6 = (TextView) findViewById(R.id.set_pwd6);
        set_pwd_confirm = (TextView) findViewById(R.id.set_pwd_confirm);
        set_pwd_close = (ImageView) findViewById(R.id.set_pwd_close);
        set_pwd_first_linear_again = (LinearLayout) findViewById(R.id.set_pwd_first_linear_again);
        set_pwd1_again = (TextView) findViewById(R.id.set_pwd1_again);
        set_pwd2_again = (TextView) findViewById(R.id.set_pwd2_again);
        set_pwd3_again = (TextView) findViewById(R.id.set_pwd3_again);
        set_pwd4_again = (TextView) findViewById(R.id.set_pwd4_again);
        set_pwd5_again = (TextView) findViewById(R.id.set_pwd5_again);
        set_pwd6_again = (TextView) findViewById(R.id.set_pwd6_again);

        modify_pay_pwd_rel = (RelativeLayout) findViewById(R.id.modify_pay_pwd_rel);
        modify_login_password_rel = (RelativeLayout) findViewById(R.id.modify_login_password_rel);
        input_new_password_edit = (EditText) findViewById(R.id.input_new_password_edit);
        input_new_password_again_edit = (EditText) findViewById(R.id.input_new_password_again_edit);
        input_new_password_confirm = (TextView) findViewById(R.id.input_new_password_confirm);
        input_new_password_close = (ImageView) findViewById(R.id.input_new_password_close);

        modify_login_pwd_rel = (RelativeLayout) findViewById(R.id.modify_login_pwd_rel);

        set_pay_pwd_title = (TextView) findViewById(R.id.set_pay_pwd_title);
        change_notice_mobile = (TextView) findViewById(R.id.change_notice_mobile);
        change_notice_mobile_rel = (RelativeLayout) findViewById(R.id.change_notice_mobile_rel);
        change_notice_edit = (EditText) findViewById(R.id.change_notice_edit);
        change_notice_auth_code = (EditText) findViewById(R.id.change_notice_auth_code);
        change_notice_virycode = (TextView) findViewById(R.id.change_notice_virycode);
        change_notice_confirm = (TextView) findViewById(R.id.change_notice_confirm);
        change_notice_close = (ImageView) findViewById(R.id.change_notice_close);
        edit_information_rel = (RelativeLayout) findViewById(R.id.edit_information_rel);
        community_top_view = (RelativeLayout) findViewById(R.id.community_top_view);
    }

    /**
     * Applies the inherited status-bar and bottom-view helpers, starts the user-information
     * request, attaches both password watchers, tints views by theme and registers this activity
     * as the click listener for every clickable view.
     */
    @Override
    public void dealLogicAfterInitView() {
        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view,context);

        // The reply arrives later; until then verify_mobile_number and account keep their initial
        // values, so a code request made earlier sends the view's current text.
        requestUserInformation();

        //支付密码输入
        set_pwd_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the length is logged, never the digits.
                LoggerOrder.d(TAG, "set_pwd_edit length=" + charSequence.toString().length());
                // These clearing blocks handle deletion: going from 6 to 5 characters empties slot
                // 6 and first_pwd_str6.
                if (charSequence.toString().length() == 5) {
                    set_pwd6.setText("");
                    first_pwd_str6 = "";
                }
                if (charSequence.toString().length() == 4) {
                    set_pwd5.setText("");
                    set_pwd6.setText("");
                    first_pwd_str5 = first_pwd_str6 = "";
                }
                if (charSequence.toString().length() == 3) {
                    set_pwd4.setText("");
                    set_pwd5.setText("");
                    set_pwd6.setText("");
                    first_pwd_str4 = first_pwd_str5 = first_pwd_str6 = "";
                }
                if (charSequence.toString().length() == 2) {
                    set_pwd3.setText("");
                    set_pwd4.setText("");
                    set_pwd5.setText("");
                    set_pwd6.setText("");
                    first_pwd_str3 = first_pwd_str4 = first_pwd_str5 = first_pwd_str6 = "";
                }
                if (charSequence.toString().length() == 1) {
                    set_pwd2.setText("");
                    set_pwd3.setText("");
                    set_pwd4.setText("");
                    set_pwd5.setText("");
                    set_pwd6.setText("");
                    first_pwd_str2 = first_pwd_str3 = first_pwd_str4 = first_pwd_str5 = first_pwd_str6 = "";
                }
                // Length 0 empties every slot and field; none of the marking branches below match,
                // so nothing is marked.
                if (charSequence.toString().length() == 0) {
                    set_pwd1.setText("");
                    set_pwd2.setText("");
                    set_pwd3.setText("");
                    set_pwd4.setText("");
                    set_pwd5.setText("");
                    set_pwd6.setText("");
                    first_pwd_str1 = first_pwd_str2 = first_pwd_str3 = first_pwd_str4 = first_pwd_str5 = first_pwd_str6 = "";
                }
                // Marking runs after clearing so the slot for the current length is the one left
                // filled. Lengths above six match no branch and change nothing.
                if (charSequence.toString().length() == 1) {
                    set_pwd1.setText("*");
                    // At length 1 the whole text is the single character, so no substring is
                    // needed.
                    first_pwd_str1 = charSequence.toString();
                }
                if (charSequence.toString().length() == 2) {
                    set_pwd2.setText("*");
                    // substring(length - 1, length) takes the final character, for example "12"
                    // gives "2".
                    first_pwd_str2 = charSequence.toString().substring(charSequence.toString().length() - 1, charSequence.toString().length());
                }
                if (charSequence.toString().length() == 3) {
                    set_pwd3.setText("*");
                    first_pwd_str3 = charSequence.toString().substring(charSequence.toString().length() - 1, charSequence.toString().length());
                }
                if (charSequence.toString().length() == 4) {
                    set_pwd4.setText("*");
                    first_pwd_str4 = charSequence.toString().substring(charSequence.toString().length() - 1, charSequence.toString().length());
                }
                if (charSequence.toString().length() == 5) {
                    set_pwd5.setText("*");
                    first_pwd_str5 = charSequence.toString().substring(charSequence.toString().length() - 1, charSequence.toString().length());
                }
                if (charSequence.toString().length() == 6) {
                    set_pwd6.setText("*");
                    first_pwd_str6 = charSequence.toString().substring(charSequence.toString().length() - 1, charSequence.toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //再次输入支付密码
        set_pwd_again_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LoggerOrder.d(TAG, "set_pwd_edit length=" + charSequence.toString().length());
                if (charSequence.toString().length() == 5) {
                    set_pwd6_again.setText("");
                    first_pwd_str6_again = "";
                }
                if (charSequence.toString().length() == 4) {
                    set_pwd5_again.setText("");
                    set_pwd6_again.setText("");
                    first_pwd_str5_again = first_pwd_str6_again = "";
                }
                if (charSequence.toString().length() == 3) {
                    set_pwd4_again.setText("");
                    set_pwd5_again.setText("");
                    set_pwd6_again.setText("");
                    first_pwd_str4_again = first_pwd_str5_again = first_pwd_str6_again = "";
                }
                if (charSequence.toString().length() == 2) {
                    set_pwd3_again.setText("");
                    set_pwd4_again.setText("");
                    set_pwd5_again.setText("");
                    set_pwd6_again.setText("");
                    first_pwd_str3_again = first_pwd_str4_again = first_pwd_str5_again = first_pwd_str6_again = "";
                }
                if (charSequence.toString().length() == 1) {
                    set_pwd2_again.setText("");
                    set_pwd3_again.setText("");
                    set_pwd4_again.setText("");
                    set_pwd5_again.setText("");
                    set_pwd6_again.setText("");
                    first_pwd_str2_again = first_pwd_str3_again = first_pwd_str4_again = first_pwd_str5_again = first_pwd_str6_again = "";
                }
                if (charSequence.toString().length() == 0) {
                    set_pwd1_again.setText("");
                    set_pwd2_again.setText("");
                    set_pwd3_again.setText("");
                    set_pwd4_again.setText("");
                    set_pwd5_again.setText("");
                    set_pwd6_again.setText("");
                    first_pwd_str1_again = first_pwd_str2_again = first_pwd_str3_again = first_pwd_str4_again = first_pwd_str5_again = first_pwd_str6_again = "";
                }
                if (charSequence.toString().length() == 1) {
                    set_pwd1_again.setText("*");
                    first_pwd_str1_again = charSequence.toString();
                }
                if (charSequence.toString().length() == 2) {
                    set_pwd2_again.setText("*");
                    first_pwd_str2_again = charSequence.toString().substring(charSequence.toString().length() - 1, charSequence.toString().length());
                }
                if (charSequence.toString().length() == 3) {
                    set_pwd3_again.setText("*");
                    first_pwd_str3_again = charSequence.toString().substring(charSequence.toString().length() - 1, charSequence.toString().length());
                }
                if (charSequence.toString().length() == 4) {
                    set_pwd4_again.setText("*");
                    first_pwd_str4_again = charSequence.toString().substring(charSequence.toString().length() - 1, charSequence.toString().length());
                }
                if (charSequence.toString().length() == 5) {
                    set_pwd5_again.setText("*");
                    first_pwd_str5_again = charSequence.toString().substring(charSequence.toString().length() - 1, charSequence.toString().length());
                }
                if (charSequence.toString().length() == 6) {
                    set_pwd6_again.setText("*");
                    first_pwd_str6_again = charSequence.toString().substring(charSequence.toString().length() - 1, charSequence.toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // A theme_color_derma of 0 picks the status-bar colour and shape style 0, and any other
        // value picks the golden colour and style 1. Both branches touch the same ten views, so a
        // newly themed view has to be added to both.
        if (LaunchActivity.theme_color_derma==0){
            community_top_view.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
            change_notice_mobile.setBackgroundDrawable(setShape(context, 0, true));
            login_out.setBackgroundDrawable(setShape(context,0,true));
            request_verify_code.setBackgroundDrawable(setShape(context,0,true));
            verify_next_step.setBackgroundDrawable(setShape(context,0,true));
            set_pay_pwd_title.setTextColor(getResources().getColor(R.color.status_bar_color));
            set_pwd_confirm.setBackgroundDrawable(setShape(context,0,true));
            input_new_password_confirm.setBackgroundDrawable(setShape(context,0,true));
            change_notice_virycode.setBackgroundDrawable(setShape(context,0,true));
            change_notice_confirm.setBackgroundDrawable(setShape(context,0,true));
        }else {
            community_top_view.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
            change_notice_mobile.setBackgroundDrawable(setShape(context, 1, true));
            login_out.setBackgroundDrawable(setShape(context,1,true));
            request_verify_code.setBackgroundDrawable(setShape(context,1,true));
            verify_next_step.setBackgroundDrawable(setShape(context,1,true));
            set_pay_pwd_title.setTextColor(getResources().getColor(R.color.font_color_golden));
            set_pwd_confirm.setBackgroundDrawable(setShape(context,1,true));
            input_new_password_confirm.setBackgroundDrawable(setShape(context,1,true));
            change_notice_virycode.setBackgroundDrawable(setShape(context,1,true));
            change_notice_confirm.setBackgroundDrawable(setShape(context,1,true));
        }

        // Every click goes through onClick, which dispatches on view id; a view not registered
        // here never reaches its case.
        login_out.setOnClickListener(this);
        community_back.setOnClickListener(this);
        verify_close.setOnClickListener(this);
        verify_next_step.setOnClickListener(this);
        request_verify_code.setOnClickListener(this);
        set_pwd_confirm.setOnClickListener(this);
        set_pwd_first_linear.setOnClickListener(this);
        set_pwd_first_linear_again.setOnClickListener(this);
        set_pwd_close.setOnClickListener(this);
        modify_pay_pwd_rel.setOnClickListener(this);
        input_new_password_close.setOnClickListener(this);
        input_new_password_confirm.setOnClickListener(this);
        modify_login_pwd_rel.setOnClickListener(this);
        change_notice_mobile.setOnClickListener(this);
        change_notice_virycode.setOnClickListener(this);
        change_notice_confirm.setOnClickListener(this);
        change_notice_close.setOnClickListener(this);
        edit_information_rel.setOnClickListener(this);
        verify_mobile.setOnClickListener(this);
    }

    /**
     * Dispatches each registered click by view id. Entry rows open panels, confirm buttons
     * validate input locally and then start a background request, and close buttons hide panels
     * and reset the countdown.
     */
    @Override
    public void onClick(View view) {
        // One Intent is built per click, but only the edit-information case uses it.
        Intent intent=new Intent();
        switch (view.getId()){
            //编辑信息
            case R.id.edit_information_rel:
                intent.setClass(this,ApproveProgressActivity.class);
                startActivity(intent);
                break;
            //修改支付密码
            case R.id.modify_pay_pwd_rel:
                // modify_pwd_type is assigned only here and in the login-password case, both of
                // which also open the verification panel; the code-request case and the
                // SET_ALIPAY_PWD branch compare against these exact strings.
                modify_pwd_type="修改支付密码";
                verify_mobile.setVisibility(View.VISIBLE);
                break;
            case R.id.input_new_password_close:
                modify_login_password_rel.setVisibility(View.GONE);
                break;
            case R.id.input_new_password_confirm:
                // Mismatched or empty entries return without any message.
                if (input_new_password_edit.getText()==null||input_new_password_edit.getText().toString()==null||input_new_password_again_edit.getText()==null||input_new_password_again_edit.getText().toString()==null||input_new_password_edit.getText().toString().equals("")){
                    return;
                }else if (!input_new_password_edit.getText().toString().equals(input_new_password_again_edit.getText().toString())){
                    return;
                }
                // Sends the repeated entry, which at this point equals the first.
                modifyLoginPwd(input_new_password_again_edit.getText().toString());
                break;
            //密码框点击
            case R.id.set_pwd_first_linear:
                // Focus is forced onto the EditText behind the row before toggleInput, because
                // toggleInput shows the keyboard for whichever view has focus.
                set_pwd_edit.setFocusable(true);
                set_pwd_edit.setFocusableInTouchMode(true);
                set_pwd_edit.requestFocus();
                toggleInput(context);
                break;
            //再次密码点击
            case R.id.set_pwd_first_linear_again:
                set_pwd_again_edit.setFocusable(true);
                set_pwd_again_edit.setFocusableInTouchMode(true);
                set_pwd_again_edit.requestFocus();
                toggleInput(context);
                break;
            case R.id.set_pwd_confirm:
                // Joins the six one-character fields; with all six typed the result has length 6,
                // and each empty slot shortens it, so four digits give length 4 and fail the check
                // below.
                String first_pwd_str = first_pwd_str1 + first_pwd_str2 + first_pwd_str3 + first_pwd_str4 + first_pwd_str5 + first_pwd_str6;
                againPwdStr = first_pwd_str1_again + first_pwd_str2_again+first_pwd_str3_again+first_pwd_str4_again+first_pwd_str5_again+first_pwd_str6_again;
                LoggerOrder.d(TAG,"first_pwd_str length="+first_pwd_str.length());
                LoggerOrder.d(TAG,"againPwdStr length="+againPwdStr.length());
                if (first_pwd_str.length()<6){
                    CustomToast.showToast(context, "密码不得小于6位");
                    return;
                }
                // A second entry shorter than six fails here, since it cannot equal a
                // six-character first entry.
                if (!first_pwd_str.equals(againPwdStr)){
                    CustomToast.showToast(context,"两次密码输入不一致");
                    return;
                }
                // againPwdStr keeps the joined second entry as a field; it is the value sent.
                setDoublePayPwd(againPwdStr);
                break;
            case R.id.set_pwd_close:
                set_alipay_pwd_rel.setVisibility(View.GONE);
                break;
            case R.id.community_back:
                finish();
                break;
            case R.id.verify_close:
                verify_mobile.setVisibility(View.GONE);
                // cancel stops further ticks, and calling onFinish directly resets
                // request_verify_code; change_notice_virycode is also reset explicitly because
                // onFinish touches it only while its panel is visible.
                if (timer!=null){
                    timer.cancel();
                    timer.onFinish();
                    request_verify_code.setEnabled(true);
                    request_verify_code.setText("获取验证码");
                    change_notice_virycode.setEnabled(true);
                    change_notice_virycode.setText("获取验证码");
                }
                break;
            case R.id.request_verify_code:
                LoggerOrder.d(TAG,"modify_pwd_type="+modify_pwd_type);
                // The type sent with the code request follows the chosen change: wallet_reset for
                // the payment password, reset for the login password.
                if (modify_pwd_type.equals("修改支付密码")){
                    requestVerifyCode(verify_mobile_number.getText().toString(),"wallet_reset");
                }else if (modify_pwd_type.equals("修改登录密码")){
                    requestVerifyCode(verify_mobile_number.getText().toString(),"reset");
                }
                if (request_verify_code!=null){
                    // Counts down 90 000 ms in 1 000 ms ticks; l/1000 truncates, so a tick with 89
                    // 600 ms left shows 89. The button stays disabled until onFinish re-enables
                    // it.
                    timer=new CountDownTimer(1000*90,1000) {
                        @Override
                        public void onTick(long l) {
                            request_verify_code.setEnabled(false);
                            request_verify_code.setText(l/1000+"秒后可重发");
                            // The notice-panel button mirrors the countdown only while its panel
                            // is visible, so both code buttons share one throttle.
                            if (change_notice_mobile_rel.getVisibility()==View.VISIBLE){
                                change_notice_virycode.setEnabled(false);
                                change_notice_virycode.setText(l/1000+"秒后可重发");
                            }
                        }

                        @Override
                        public void onFinish() {
                            request_verify_code.setEnabled(true);
                            request_verify_code.setText("获取验证码");
                            if (change_notice_mobile_rel.getVisibility()==View.VISIBLE){
                                change_notice_virycode.setEnabled(true);
                                change_notice_virycode.setText("获取验证码");
                            }
                        }
                    };
                    timer.start();
                }
                break;
            case R.id.verify_next_step:
                // The phone sent is the one shown in verify_mobile_number and the code is whatever
                // the user typed. The handler's SET_ALIPAY_PWD branch then moves to the next
                // panel.
                if (verify_mobile_number.getText()==null||verify_mobile_edit.getText()==null){
                    return;
                }
                //验证手机验证码
                virifyAlipayCode(verify_mobile_number.getText().toString(),verify_mobile_edit.getText().toString());
                break;
            case R.id.login_out:
                loginOut();
                break;
            //修改登录密码
            case R.id.modify_login_pwd_rel:
                modify_pwd_type="修改登录密码";
                verify_mobile.setVisibility(View.VISIBLE);
                break;
            //更改通知手机
            case R.id.change_notice_mobile:
                // Opening the panel sends nothing; the user must enter a number and ask for a code
                // first.
                change_notice_mobile_rel.setVisibility(View.VISIBLE);
                break;
            case R.id.change_notice_virycode:
                // Only emptiness of the phone is checked; the one-argument requestVerifyCode reads
                // change_notice_edit again on its worker thread and sends type phone_reset.
                if (change_notice_edit.getText().toString().equals("")){
                    CustomToast.showToast(context,"请填写手机号码!");
                    return;
                }
                requestVerifyCode("phone_reset");
                if (request_verify_code!=null) {
                    // Same 90-second countdown as the other code button, so starting it here also
                    // disables request_verify_code.
                    timer = new CountDownTimer(1000 * 90, 1000) {
                        @Override
                        public void onTick(long l) {
                            request_verify_code.setEnabled(false);
                            request_verify_code.setText(l / 1000 + "秒后可重发");
                            if (change_notice_mobile_rel.getVisibility()==View.VISIBLE){
                                change_notice_virycode.setEnabled(false);
                                change_notice_virycode.setText(l/1000+"秒后可重发");
                            }
                        }

                        @Override
                        public void onFinish() {
                            request_verify_code.setEnabled(true);
                            request_verify_code.setText("获取验证码");
                            if (change_notice_mobile_rel.getVisibility()==View.VISIBLE){
                                change_notice_virycode.setEnabled(true);
                                change_notice_virycode.setText("获取验证码");
                            }
                        }
                    };
                    timer.start();
                }
                break;
            case R.id.change_notice_confirm:
                // Only null text is rejected; empty strings pass both checks and are sent.
                if (change_notice_edit.getText()==null||change_notice_edit.getText().toString()==null){
                    return;
                }
                if (change_notice_auth_code.getText()==null||change_notice_auth_code.getText().toString()==null){
                    return;
                }
                // changeNoticeMobile reads both EditTexts on its worker thread, not here.
                changeNoticeMobile();
                break;
            case R.id.change_notice_close:
                // The panel is hidden before onFinish runs below, so onFinish skips
                // change_notice_virycode; that is why it is reset explicitly after.
                change_notice_mobile_rel.setVisibility(View.GONE);
                if (timer!=null){
                    timer.cancel();
                    timer.onFinish();
                    request_verify_code.setEnabled(true);
                    request_verify_code.setText("获取验证码");
                    change_notice_virycode.setEnabled(true);
                    change_notice_virycode.setText("获取验证码");
                }
                break;
            default:break;
        }
    }
    /**
     * Runs the logout request on a new thread because Android does not allow network calls on the
     * main thread; the handler's LOGIN_OUT branch does the local sign-out.
     */
    private void loginOut() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().loginOut("https://www.service-host.example/api/artisan/logout/version/1.0", handler,getUser_2().getLogin_token());
            }
        }).start();
    }
    /*更改通知手机*/
    private void changeNoticeMobile(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().changeNoticeMobile("https://www.service-host.example/api/artisan/phone_reset/version/1.0",handler,getUser_2().getLogin_token(),change_notice_edit.getText().toString(),change_notice_auth_code.getText().toString());
            }
        }).start();
    }

    /**
     * Cancels the countdown so its ticks stop updating the views of a destroyed activity; only the
     * timer held in the field is cancelled.
     */
    @Override
    protected void onDestroy() {
        if (timer!=null){
            timer.cancel();
        }
        super.onDestroy();
    }

    //开启键盘方法
    private void toggleInput(Context context){
        // Gets the input method service from the passed context; getCurrentFocus below is this
        // activity's focused view, which is null if nothing has focus.
        InputMethodManager imm= (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard for the view that has just taken focus, whether or not it is
        // already shown.
        imm.showSoftInput(getCurrentFocus(), 0);

    }

    //修改登录密码
    private void modifyLoginPwd(final String password){
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().modifyLoginPwd("https://www.service-host.example/api/artisan/reset2/version/1.0",handler,getUser_2().getLogin_token(),password);
            }
        }).start();
    }

    /**
     * Fetches the current user's profile; the REQUEST_USERINFORMATION_DATA branch of the handler
     * fills the phone views and account.
     */
    private void requestUserInformation(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().requestUserInformation("https://www.service-host.example/api/artisan/my_page/version/1.0",handler,getUser_2().getLogin_token());
            }
        }).start();
    }

    /**
     * Notice-phone variant: the phone comes from change_notice_edit, read on the worker thread,
     * instead of from a parameter.
     */
    private void requestVerifyCode(final String type){
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().requestVerificationCode("https://www.service-host.example/api/artisan/mobile/version/1.0",handler,getUser_2().getLogin_token(),change_notice_edit.getText().toString(),type);
            }
        }).start();
    }

    /**
     * Variant used by the verification panel, with the phone and type (wallet_reset or reset)
     * fixed at call time.
     */
    private void requestVerifyCode(final String phone_mobile,final String type ){
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().requestVerificationCode("https://www.service-host.example/api/artisan/mobile/version/1.0",handler,getUser_2().getLogin_token(),phone_mobile,type);
            }
        }).start();
    }

    /**
     * One character each of the first payment-password entry, written by the set_pwd_edit watcher
     * and joined in the set_pwd_confirm case; an empty string marks an unfilled slot.
     */
    private String first_pwd_str1 = "";
    private String first_pwd_str2 = "";
    private String first_pwd_str3 = "";
    private String first_pwd_str4 = "";
    private String first_pwd_str5 = "";
    private String first_pwd_str6 = "";

    /**
     * _again counterparts, written by the set_pwd_again_edit watcher and joined into againPwdStr.
     */
    private String first_pwd_str1_again = "";
    private String first_pwd_str2_again = "";
    private String first_pwd_str3_again = "";
    private String first_pwd_str4_again = "";
    private String first_pwd_str5_again = "";
    private String first_pwd_str6_again = "";

    /**
     * Logs only the code's length, then posts phone and code from a worker thread. It serves both
     * password changes, because the verify_next_step case calls it whatever modify_pwd_type holds.
     */
    private void virifyAlipayCode(final String phone,final String auth_code){
        LoggerOrder.d(TAG,"phone="+phone+"   auth_code length="+auth_code.length());
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().virifyAlipayCode("https://www.service-host.example/api/artisan/wallet_reset/version/1.0",handler,getUser_2().getLogin_token(),phone,auth_code);
            }
        }).start();
    }

    /**
     * Sends the confirmed payment password, already checked to be six characters matching the
     * second entry, from a worker thread.
     */
    private void setDoublePayPwd(final String password){
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().setDoublePayPwd("https://www.service-host.example/api/artisan/wallet_reset2/version/1.0",handler,getUser_2().getLogin_token(),password);
            }
        }).start();
    }


    //再次确认密码
    private String againPwdStr;

    /**
     * Holds one of the two labels set by the payment or login entry rows; it stays null until one
     * of those rows is tapped.
     */
    private String modify_pwd_type;

    /**
     * Built with the no-argument Handler constructor during field initialisation, so it binds to
     * the looper of the thread creating the activity, which is the main thread. That lets
     * handleMessage touch views. Every request in this class passes this same handler.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                //获取当前登录者信息
                case ConstantUtils.REQUEST_USERINFORMATION_DATA:
                    User currentUserInfo= (User) msg.obj;
                    // A null reply ends handling silently; the chained checks below then guard
                    // each nested getter.
                    if (currentUserInfo==null){
                        return;
                    }
                    // The mobile and the account are checked separately, so a reply may fill one
                    // without the other.
                    if (currentUserInfo!=null&&currentUserInfo.getUserInfo()!=null&&currentUserInfo.getUserInfo().getUserInfoData()!=null&&currentUserInfo.getUserInfo().getUserInfoData().getUserInfoDataUser()!=null&&currentUserInfo.getUserInfo().getUserInfoData().getUserInfoDataUser().getMobile()!=null){
                        user_mobile_phone.setText(currentUserInfo.getUserInfo().getUserInfoData().getUserInfoDataUser().getMobile());
                        verify_mobile_number.setText(currentUserInfo.getUserInfo().getUserInfoData().getUserInfoDataUser().getMobile());
                    }
                    if (currentUserInfo!=null&&currentUserInfo.getUserInfo()!=null&&currentUserInfo.getUserInfo().getUserInfoData()!=null&&currentUserInfo.getUserInfo().getUserInfoData().getUserInfoDataUser()!=null&&currentUserInfo.getUserInfo().getUserInfoData().getUserInfoDataUser().getAccount()!=null){
                        // Kept so that the logout branch can store it together with the cleared
                        // token.
                        account=currentUserInfo.getUserInfo().getUserInfoData().getUserInfoDataUser().getAccount();
                    }
                    break;
                //请求验证码
                case ConstantUtils.REQUEST_VERIFYCODE_BY_MESSGE:
                    User user = (User) msg.obj;
                    // Only failures that carry a message are shown; a succeed status shows
                    // nothing.
                    if (user!=null&&!user.getStatus().equals("succeed")&&user.getError_message()!=null){
                        CustomToast.showToast(context,user.getError_message());
                    }
                    break;
                //验证手机验证码
                case ConstantUtils.SET_ALIPAY_PWD:
                    String verifyAlipayStr= (String) msg.obj;
                    if (verifyAlipayStr==null){
                        return;
                    }
                    // On succeed the verification panel closes and modify_pwd_type picks the next
                    // panel; any other string leaves the verification panel open with no message.
                    if (verifyAlipayStr!=null&& verifyAlipayStr.equals("succeed")){
                        verify_mobile.setVisibility(View.GONE);
                        if (modify_pwd_type.equals("修改支付密码")){
                            set_alipay_pwd_rel.setVisibility(View.VISIBLE);
                        }else if (modify_pwd_type.equals("修改登录密码")){
                            modify_login_password_rel.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case ConstantUtils.MODIFY_LOGIN_PWD:
                    String modify_login = (String) msg.obj;
                    if (modify_login==null){
                        return;
                    }
                    // A successful login-password change shows a toast and closes the whole screen
                    // rather than returning to the list.
                    if (modify_login!=null&&modify_login.equals("succeed")){
                        CustomToast.showToast(context,"设置成功");
                        finish();
                    }
                    break;
                case ConstantUtils.SET_DOUBLE_ALIPAY_PWD:
                    String setPaypwdStr= (String) msg.obj;
                    if (setPaypwdStr==null){
                        return;
                    }
                    // On success the panel is hidden before finish, and the screen closes.
                    if (setPaypwdStr!=null&&setPaypwdStr.equals("succeed")){
                        set_alipay_pwd_rel.setVisibility(View.GONE);
                        CustomToast.showToast(context,"设置成功");
                        finish();
                    }
                    break;
                case ConstantUtils.CHANGE_NOTICE_MOBILE:
                    String noticeMobileStr= (String) msg.obj;
                    if (noticeMobileStr==null){
                        return;
                    }
                    // Only an exact succeed finishes the screen; other strings are ignored.
                    if (noticeMobileStr!=null&&noticeMobileStr.equals("succeed")){
                        CustomToast.showToast(context,"设置成功");
                        finish();
                    }
                    break;
                //错误信息
                case ConstantUtils.ERROR_MSG:
                    ErrorMsg errorMsg = (ErrorMsg) msg.obj;
                    if (errorMsg==null){
                        return;
                    }
                    // Shows the nested error message only when every level of it is present.
                    if (errorMsg!=null&&errorMsg.getError()!=null&&errorMsg.getError().getError_message()!=null){
                        CustomToast.showToast(context,errorMsg.getError().getError_message());
                    }
                    break;
                case ConstantUtils.LOGIN_OUT:
                    LoginOut loginOut= (LoginOut) msg.obj;
                    if (loginOut==null){
                        return;
                    }
                    // On success the stored user keeps the account but loses its token, is saved
                    // under the key user, and the app opens LoginActivity before calling
                    // BaseApplication.quit(). A non-null result without succeed status shows the
                    // failure toast instead.
                    if (loginOut!=null&&loginOut.getStatus()!=null&&loginOut.getStatus().equals("succeed")){
                        CustomToast.showToast(context,getResources().getString(R.string.login_out_success));
                        User user1=getUser_2();
                        user1.setLogin_token(null);
                        user1.setAccount(account);
                        ShareParam.putObjectToShare(context,user1,"user");
                        Intent intent=new Intent();
                        intent.setClass(AccountSettingsActivity.this,LoginActivity.class);
                        startActivity(intent);
                        finish();
                        BaseApplication.quit();
                    }else {
                        CustomToast.showToast(context,getResources().getString(R.string.login_out_fail));
                    }
                    break;
            }
        }
    };

    /**
     * Set only by the user-information reply; if that reply never carried an account, logout
     * stores null here as the account.
     */
    private String account;

}
