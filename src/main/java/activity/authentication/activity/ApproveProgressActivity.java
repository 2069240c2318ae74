/*
 * Shows review progress for three rows whose detail screens are RealNameApproveActivity,
 * EnterShareMasterActivity and DepositActivity. Each time the screen resumes it fetches the
 * profile on a background thread with the stored login token, and the handler turns the returned
 * status strings into the row labels. Tapping a row opens its screen, and returning from it
 * triggers a new fetch through onResume, so the labels follow changes made there.
 */
package activity.authentication.activity;

import activity.LaunchActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.User;

import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;

import net.ConstantUtils;
import net.OkHttpUtil;

public class ApproveProgressActivity extends BaseActivity {
    private Context context;
    private LinearLayout status_bar,virtual_keyboard_view;
    private ImageView back;
    private RelativeLayout grxx_rel;
    private RelativeLayout fwxx_rel;
    private RelativeLayout cxbzj_rel;
    private TextView grxx_status;
    private TextView fwxx_status;
    private TextView cxbzj_status;
    private TextView fail_reason_text;
    /**
     * Recolored by theme in dealLogicAfterInitView, together with fail_reason_text.
     */
    private RelativeLayout top_view;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_approve_progress);
        context=this;
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        status_bar=(LinearLayout)findViewById(R.id.status_bar);
        virtual_keyboard_view=(LinearLayout)findViewById(R.id.virtual_keyboard_view);
        back=(ImageView)findViewById(R.id.back);
        grxx_status=(TextView)findViewById(R.id.grxx_status);
        fwxx_status=(TextView)findViewById(R.id.fwxx_status);
        cxbzj_status=(TextView)findViewById(R.id.cxbzj_status);
        grxx_rel=(RelativeLayout)findViewById(R.id.grxx_rel);
        fwxx_rel=(RelativeLayout)findViewById(R.id.fwxx_rel);
        cxbzj_rel=(RelativeLayout)findViewById(R.id.cxbzj_rel);
        fail_reason_text=(TextView)findViewById(R.id.fail_reason_text);
        top_view=(RelativeLayout)findViewById(R.id.top_view);
    }

    @Override
    public void dealLogicAfterInitView() {
        setStatusBar(status_bar);

        //设置虚拟小键盘的颜色
        setBottomView(virtual_keyboard_view,context);

        back.setOnClickListener(this);
        grxx_rel.setOnClickListener(this);
        fwxx_rel.setOnClickListener(this);
        cxbzj_rel.setOnClickListener(this);
        // Only the theme values 0 and 1 recolor the header and failure text; any other value
        // leaves the layout's own colors.
        if(LaunchActivity.theme_color_derma==0){
            top_view.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
            fail_reason_text.setTextColor(getResources().getColor(R.color.status_bar_color));
        }else if(LaunchActivity.theme_color_derma==1){
            top_view.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
            fail_reason_text.setTextColor(getResources().getColor(R.color.font_color_golden));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than once at creation refreshes the labels every time the user
        // comes back from a detail screen.
        requestUserInformation();
    }

    @Override
    public void onClick(View v) {
        // One Intent serves all three row cases; the back case only finishes.
        Intent intent=new Intent();
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.grxx_rel:
                intent.setClass(ApproveProgressActivity.this,RealNameApproveActivity.class);
                startActivity(intent);
                break;
            case R.id.fwxx_rel:
                intent.setClass(ApproveProgressActivity.this,EnterShareMasterActivity.class);
                startActivity(intent);
                break;
            case R.id.cxbzj_rel:
                intent.setClass(ApproveProgressActivity.this,DepositActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 请求个人信息
     */
    private void requestUserInformation(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // getUser_2 is read on the background thread, and its login token identifies the
                // account; the reply is handled in handler's REQUEST_USERINFORMATION_DATA case.
                OkHttpUtil.getInstance().requestUserInformation("https://www.service.example/api/artisan/my_page/version/1.0", handler, getUser_2().getLogin_token());
            }
        }).start();
    }
    /**
     * Built without a Looper argument, so it binds to the main thread that creates the activity
     * and may update views directly.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case ConstantUtils.REQUEST_USERINFORMATION_DATA:
                    User user= (User) msg.obj;
                    if(user==null){
                        return;
                    }
                    //使用这个user
                    if(user!=null){
                        if(user.getUserInfo()!=null){
                            if(user.getUserInfo().getUserInfoData()!=null){
                                if(user.getUserInfo().getUserInfoData()!=null){
                                    // Both codes must be non-null and are compared as strings.
                                    // Cases are tried in order: both "0", both "1", either "-1",
                                    // then either "2". Real "1" with base "-1" counts as a
                                    // failure, and a mix such as "0" and "1" matches none and
                                    // leaves the label unchanged.
                                    if (user.getUserInfo().getUserInfoData().getAuth_real_info() != null && user.getUserInfo().getUserInfoData().getAuth_base_info() != null) {
                                        if (user.getUserInfo().getUserInfoData().getAuth_real_info().equals("0") && user.getUserInfo().getUserInfoData().getAuth_base_info().equals("0")) {
                                            //未完成
                                            grxx_status.setText("未完成");
                                            grxx_status.setTextColor(getResources().getColor(R.color.black_color));
                                        } else if (user.getUserInfo().getUserInfoData().getAuth_real_info().equals("1") && user.getUserInfo().getUserInfoData().getAuth_base_info().equals("1")) {
                                            //已完成
                                            grxx_status.setText("已完成");
                                            grxx_status.setTextColor(getResources().getColor(R.color.black_color));
                                        } else if (user.getUserInfo().getUserInfoData().getAuth_real_info().equals("-1") || user.getUserInfo().getUserInfoData().getAuth_base_info().equals("-1")) {
                                            //审核失败
                                            StringBuffer stringBuffer=new StringBuffer();
                                            if(user.getUserInfo().getUserInfoData().getAuth_real_info_reason()!=null){
                                                stringBuffer.append(user.getUserInfo().getUserInfoData().getAuth_real_info_reason());
                                            }
                                            if(user.getUserInfo().getUserInfoData().getAuth_base_info_reason()!=null){
                                                stringBuffer.append(user.getUserInfo().getUserInfoData().getAuth_base_info_reason());
                                            }
                                            fail_reason_text.setText("审核失败原因:"+stringBuffer.toString());
                                            fail_reason_text.setTextColor(getResources().getColor(R.color.red));

                                        } else if (user.getUserInfo().getUserInfoData().getAuth_real_info().equals("2") || user.getUserInfo().getUserInfoData().getAuth_base_info().equals("2")) {
                                            //审核中
                                            grxx_status.setText("审核中");
                                            grxx_status.setTextColor(getResources().getColor(R.color.black_color));
                                        }

                                    }
                                    // Same four-way rule for the service category and area codes,
                                    // but here the failure reasons are written into fwxx_status
                                    // itself, in red.
                                    if(user.getUserInfo().getUserInfoData().getAuth_service_category()!=null&&user.getUserInfo().getUserInfoData().getAuth_service_area()!=null){
                                        if (user.getUserInfo().getUserInfoData().getAuth_service_category().equals("0") && user.getUserInfo().getUserInfoData().getAuth_service_area().equals("0")) {
                                            //未完成
                                            fwxx_status.setText("未完成");
                                            fwxx_status.setTextColor(getResources().getColor(R.color.black_color));
                                        } else if (user.getUserInfo().getUserInfoData().getAuth_service_category().equals("1") && user.getUserInfo().getUserInfoData().getAuth_service_area().equals("1")) {
                                            //已完成
                                            fwxx_status.setText("已完成");
                                            fwxx_status.setTextColor(getResources().getColor(R.color.black_color));
                                        } else if (user.getUserInfo().getUserInfoData().getAuth_service_category().equals("-1") || user.getUserInfo().getUserInfoData().getAuth_service_area().equals("-1")) {
                                            //审核失败


                                            StringBuffer stringBuffer=new StringBuffer();
                                            if(user.getUserInfo().getUserInfoData().getAuth_service_category_reason()!=null){
                                                stringBuffer.append(user.getUserInfo().getUserInfoData().getAuth_service_category_reason());
                                            }
                                            if(user.getUserInfo().getUserInfoData().getAuth_service_area_reason()!=null){
                                                stringBuffer.append(user.getUserInfo().getUserInfoData().getAuth_service_area_reason());
                                            }
                                            fwxx_status.setTextColor(getResources().getColor(R.color.red));
                                            fwxx_status.setText("审核失败原因:"+stringBuffer.toString());


                                        } else if (user.getUserInfo().getUserInfoData().getAuth_service_category().equals("2") || user.getUserInfo().getUserInfoData().getAuth_service_area().equals("2")) {
                                            // Color is set back to black because the label keeps
                                            // its red failure color from an earlier fetch when the
                                            // screen resumes.
                                            fwxx_status.setTextColor(getResources().getColor(R.color.black_color));
                                            //审核中
                                            fwxx_status.setText("审核中");
                                        }
                                    }
                                    if(user.getUserInfo().getUserInfoData().getUserInfoDataUser()!=null) {
                                        if(user.getUserInfo().getUserInfoData().getUserInfoDataUser()!=null&&user.getUserInfo().getUserInfoData().getUserInfoDataUser().getUserInfoDataUserWallet()!=null){
                                            if(user.getUserInfo().getUserInfoData().getUserInfoDataUser().getUserInfoDataUserWallet()!=null&&user.getUserInfo().getUserInfoData().getUserInfoDataUser().getUserInfoDataUserWallet().getAssure()!=null){
                                                // Assure is parsed as a float, and any value above
                                                // zero marks the deposit as paid; "0.00" or "-1"
                                                // both give the unpaid label, and the label's color
                                                // is never changed.
                                                if(Float.parseFloat(user.getUserInfo().getUserInfoData().getUserInfoDataUser().getUserInfoDataUserWallet().getAssure())>0){
                                                    //已缴纳
                                                    cxbzj_status.setText("已缴纳");
                                                }else{
                                                    //未缴纳
                                                    cxbzj_status.setText("未缴纳");
                                                }
                                            }

                                        }

                                    }

                                }
                            }

                        }

                    }

                    break;
                default:
                    break;
            }
        }
    };
}
