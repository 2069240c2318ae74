/*
 * Runs a phone-number sign-up screen: the user asks for an SMS code, enters the code and a
 * password twice, ticks the agreement and submits. Both network calls run on background threads
 * through OkHttpUtil and report back through the one Handler field, which switches on msg.what.
 * The verification-code reply is kept in the user field, and registerUser sends that reply's login
 * token, so a code request must have returned a user with a token before registration can go out.
 * After a successful registration the token and session expiry are saved to shared storage and
 * RealNameApproveActivity is opened.
 */
package activity;

import activity.authentication.activity.RealNameApproveActivity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.User;

import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;

import net.ConstantUtils;
import net.OkHttpUtil;

import util.CustomToast;
import util.ShareParam;

public class RegisterActivity extends BaseActivity {

    private final String TAG=this.getClass().getName();
    private TextView agree_clause_txt;
    private LinearLayout login_layout;
    private TextView phone_acquire;
    private EditText login_phone_edit;
    private EditText verification_edit;
    private EditText login_pwd_edit;
    private EditText login_pwd_edit_agian;
    private ImageView agree_clause_check,layout_back;
    /**
     * Starts true, so the agreement counts as accepted until the check image is tapped; each tap
     * flips it and swaps the image to match.
     */
    private boolean agreeFlg=true;
    private Context context;
    /**
     * Assigned from the verification-code reply in handler and read by registerUser for its login
     * token, so it stays null until that reply arrives.
     */
    private User user;
    private LinearLayout status_bar,virtual_keyboard_view;
    private RelativeLayout top_view;
    /**
     * Created only after a successful code request; onDestroy cancels it so no further ticks
     * update the button once the screen is gone.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_register);
        // The activity itself, kept for toasts, the bar helpers and setShape.
        context=this;
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        agree_clause_txt=(TextView)findViewById(R.id.agree_clause_txt);
        login_layout=(LinearLayout)findViewById(R.id.login_layout);
        phone_acquire=(TextView)findViewById(R.id.phone_acquire);
        login_phone_edit=(EditText)findViewById(R.id.login_phone_edit);
        verification_edit=(EditText)findViewById(R.id.verification_edit);
        login_pwd_edit=(EditText)findViewById(R.id.login_pwd_edit);
        login_pwd_edit_agian=(EditText)findViewById(R.id.login_pwd_edit_agian);
        agree_clause_check=(ImageView)findViewById(R.id.agree_clause_check);
        layout_back=(ImageView)findViewById(R.id.layout_back);

        status_bar=(LinearLayout)findViewById(R.id.status_bar);

        virtual_keyboard_view=(LinearLayout)findViewById(R.id.virtual_keyboard_view);

        top_view=(RelativeLayout)findViewById(R.id.top_view);
    }

    @Override
    public void dealLogicAfterInitView() {
        setStatusBar(status_bar);
        //设置虚拟小键盘的颜色
        setBottomView(virtual_keyboard_view,context);

        // Phone-class input brings up a numeric pad for both the number and the 6-character code.
        login_phone_edit.setInputType(InputType.TYPE_CLASS_PHONE);
        verification_edit.setInputType(InputType.TYPE_CLASS_PHONE);
        // A theme value of 0 picks the status-bar color and shape style 0; any other value picks
        // golden and shape style 1.
        if(LaunchActivity.theme_color_derma==0){
            top_view.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
            login_layout.setBackgroundDrawable(setShape(context,0,true));
        }else{
            top_view.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
            login_layout.setBackgroundDrawable(setShape(context,1,true));
        }
        // All five views share this activity as their listener, and onClick tells them apart by
        // view id.
        phone_acquire.setOnClickListener(this);
        login_layout.setOnClickListener(this);
        agree_clause_check.setOnClickListener(this);
        agree_clause_txt.setOnClickListener(this);
        layout_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Built for every click but only used by the agreement-text case.
        Intent intent=new Intent();
        switch (v.getId()){
            case R.id.phone_acquire:
                // With an empty number the tap does nothing and shows no message.
                if(login_phone_edit!=null&&!login_phone_edit.getText().toString().equals("")){
                        requestVerifyCode();
                }

                break;
            case R.id.agree_clause_txt:
                intent.setClass(RegisterActivity.this,AgreementActivity.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                break;
            case R.id.agree_clause_check:
                    if(agreeFlg==false){
                        agreeFlg=true;
                        agree_clause_check.setImageResource(R.drawable.agree_clause);
                    }else{
                        agreeFlg=false;
                        agree_clause_check.setImageResource(R.drawable.un_agree_clause);
                    }
                break;
            // Checks run in this order and the first that fails shows its toast and returns. For
            // example, with a valid number, an empty code and password "12345", only the
            // missing-code toast shows, because the code check comes before the password-length
            // check.
            case R.id.login_layout:
                if(login_phone_edit!=null&&login_phone_edit.getText().toString().equals("")) {
                    CustomToast.showToast(context, "请填写手机号码");
                    return ;
                }
                if(!isMobile(login_phone_edit.getText().toString())){
                    CustomToast.showToast(context, "请填写正确的手机号！");
                    return ;
                }
                if(login_phone_edit!=null&&login_phone_edit.getText().toString().length()<11) {
                    CustomToast.showToast(context, "请填写正确的手机号");
                    return ;
                }
                if(verification_edit!=null&&verification_edit.getText().toString().equals("")) {
                    CustomToast.showToast(context, "请填写验证码");
                    return ;
                }
                if(login_pwd_edit!=null&&login_pwd_edit.getText().toString().equals("")) {
                    CustomToast.showToast(context, "请填写密码");
                    return ;
                }
                // Rejects lengths 1 to 5; the empty case was already caught just above.
                if(login_pwd_edit!=null&&login_pwd_edit.getText().toString().length()>0&&login_pwd_edit.getText().toString().length()<6) {
                    CustomToast.showToast(context, "请填写6位数的的密码");
                    return ;
                }
                if(login_pwd_edit_agian!=null&&login_pwd_edit_agian.getText().toString().equals("")) {
                    CustomToast.showToast(context, "请填写密码");
                    return ;
                }
                if(login_pwd_edit_agian!=null&&login_pwd_edit_agian.getText().toString().length()>0&&login_pwd_edit_agian.getText().toString().length()<6) {
                    CustomToast.showToast(context, "请填写6位数的的密码");
                    return ;
                }
            // The two entries must match character for character, case and spaces included.
            if(!login_pwd_edit.getText().toString().equals(login_pwd_edit_agian.getText().toString())){
                CustomToast.showToast(context, "两次输入密码不一致,请重新填写!");
                return ;
            }
            if(!agreeFlg){
                CustomToast.showToast(context, "请同意示例师傅协议条款!");
                return ;
            }
            // The code must be exactly 6 characters, so "12345" and "1234567" both stop here.
            if(verification_edit.getText().toString().length()!=6){
                CustomToast.showToast(context, "请填写正确的验证码");
                return ;
            }



                // Requires the number to be exactly 11 characters, while the earlier check only
                // rejected fewer than 11; a longer number that passed isMobile ends here with no
                // message.
                if(!login_phone_edit.getText().toString().equals("") && login_phone_edit.getText().toString().length()==11 &&
                        !verification_edit.getText().toString().equals("") && verification_edit.getText().toString().length()==6 &&
                        login_pwd_edit.getText().toString().equals(login_pwd_edit_agian.getText().toString()) && agreeFlg){
                    registerUser();
                }
                break;
            case R.id.layout_back:
                finish();

                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Turns off the transition animation whenever this screen is paused, whether another
        // screen opens or it finishes.
        overridePendingTransition(0,0);
    }

    @Override
    protected void onDestroy() {
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 请求验证码
     */
    private void requestVerifyCode() {
        // Runs off the main thread; handler is passed in so the result can be posted back, and its
        // verification-code case reads msg.obj as a User.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The number is read from the field when the thread runs, not when the button was
                // tapped.
                OkHttpUtil.getInstance().requestVerificationCode1("https://www.service.example/api/artisan/mobile/version/1.0", handler,login_phone_edit.getText().toString(),"register");
            }
        }).start();
    }

    /**
     * 注册用户
     */
    private void registerUser(){
        // Needs the token from an earlier code reply; without it the user is asked to request a
        // code first.
        if (user!=null&&user.getLogin_token()!=null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Sends the second password field, which equals the first once onClick's
                    // checks have passed.
                    OkHttpUtil.getInstance().registerUser("https://www.service.example/api/artisan/register/version/2.0", handler, user.getLogin_token(), login_phone_edit.getText().toString(), verification_edit.getText().toString(),login_pwd_edit_agian.getText().toString());
                }
            }).start();
        }else{
            CustomToast.showToast(context, "请先获取验证码");
        }
    }


    /**
     * Created without a Looper argument, so it binds to the thread that builds the activity, the
     * main thread, and the view updates below run there.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case ConstantUtils.REQUEST_VERIFYCODE_BY_MESSGE:
                    // Overwrites user even when the reply is a failure, so a later registration
                    // uses whatever token this reply carried.
                    user= (User) msg.obj;
                    if(user==null){
                        return;
                    }


                    if(user.getStatus()!=null){
                        if(user.getStatus().equals("succeed")){
                            if(phone_acquire!=null) {
                                //倒计时
                                countDownTimer=new CountDownTimer(90000, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        phone_acquire.setEnabled(false);
                                        phone_acquire.setText(millisUntilFinished / 1000 + "秒后可重发");
                                    }

                                    @Override
                                    public void onFinish() {
                                        // After the 90 seconds the button is enabled again and
                                        // gets its original label back.
                                        phone_acquire.setEnabled(true);
                                        phone_acquire.setText("获取验证码");
                                    }
                                }.start();
                            }


                        }else if(user.getError_message()!=null){
                            CustomToast.showToast(context,user.getError_message());
                        }
                    }
                    break;
                case ConstantUtils.REGISTER_SUCESS:
                    //注册
                    User user2= (User) msg.obj;

                    if(user2==null){
                        return;
                    }

                    if(user2.getStatus()!=null&&user2.getStatus().equals("succeed")){
                        // Reuses the stored user if getUser_2 returns one, otherwise a new User,
                        // and replaces only its token and session expiry.
                        User local=getUser_2()!=null?getUser_2():new User();
                        local.setLogin_token(user2.getLogin_token());
                        local.setSession_expire(user2.getSession_expire());

                        //设置sf  user
                        ShareParam.putObjectToShare(context, local, "user");

                        CustomToast.showToast(context,"注册成功!");
                        //这里要跳转
                        Intent intent=new Intent();
                        intent.setClass(RegisterActivity.this, RealNameApproveActivity.class);
                        startActivity(intent);

                    }else if(user2.getStatus()!=null&&user2.getStatus().equals("fail")){
                        if(user2.getError_message()!=null) {
                            CustomToast.showToast(context, user2.getError_message());
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    };


}
