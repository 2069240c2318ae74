/*
 * Shows the gold-medal master screen: once views are ready it loads share data and home data, lets
 * the user apply, and opens panels for the rules, a successful apply and a failed apply. Each of
 * the three server calls runs on a new background thread and answers through the one handler,
 * which fills the share fields, the invite count, the award and the rule list, or shows the result
 * of the apply. The apply button's label also serves as state: it starts from the stored user's
 * flag, a successful apply changes both the label and the stored flag, and onClick reads the label
 * to choose between opening the welfare page and applying. The three overlay panels open and close
 * only by changing their visibility.
 */
package activity;

import activity.authentication.activity.DepositActivity;
import activity.community.MasterCommunity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.User;
import bean.gold_master.GoldMaster;
import bean.gold_master.hp_gold_master.HPGoldMaster;
import bean.gold_master.share_gold_master.ShareGoldMaster;

import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;
import com.example.gaoxin.goodorderreceiving.wxapi.WXEntryActivity;

import net.ConstantUtils;
import net.OkHttpUtil;

import util.CustomToast;
import util.ShareParam;

/**
 * 金牌大师
 */

public class GoldenMasterActivity extends BaseActivity {
    private ImageView back;
    private TextView activity_rule;
    private TextView go_applay;
    private Context context;
    private TextView invite_friend=null;//邀请好友
    private TextView invited_count;//邀请人数
    private TextView award_price;//可兑换奖励
    private TextView update_golden_master;//更新
    private TextView you_xiao_qi_text;//有效期
    private TextView current_month_target;//当月中奖名单
    /**
     * The six share fields are filled only by the share reply; until it arrives they are null, and
     * an invite tap passes null extras.
     */
    private String type;
    private String title;
    private String share_image;
    private String image;
    private String content;
    private String url;
    private RelativeLayout applay_success_rel;
    private RelativeLayout applay_fail_rel;
    private RelativeLayout activity_rule_rel;
    private LinearLayout status_bar;
    private RelativeLayout top_view;
    private ImageView applay_success_image_close;
    private ImageView applay_fail_rel_close;
    private ImageView activity_rule_rel_close;
    private LinearLayout virtual_keyboard_view;
    private LinearLayout reason_row_linear;
    private ImageView fail_reason_status;
    private TextView fail_reason_value;
    private LinearLayout reason_row;
    private LinearLayout add_activity_rule_linear;
    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.golden_master_activity);
        context = this;
    }

    @Override
    public void initView() {
        virtual_keyboard_view = (LinearLayout) findViewById(R.id.virtual_keyboard_view);
        status_bar = (LinearLayout) findViewById(R.id.status_bar);
        back  = (ImageView)findViewById(R.id.back);
        activity_rule = (TextView)findViewById(R.id.activity_rule);
        go_applay = (TextView)findViewById(R.id.go_applay);
        invite_friend = (TextView) findViewById(R.id.invite_friend);//邀请好友
        invited_count = (TextView) findViewById(R.id.invited_count);//邀请人数
        award_price = (TextView) findViewById(R.id.award_price);//可兑换奖励
        update_golden_master = (TextView) findViewById(R.id.update_golden_master);//更新
        you_xiao_qi_text = (TextView) findViewById(R.id.you_xiao_qi_text);//有效期
        current_month_target = (TextView) findViewById(R.id.current_month_target);//当月中奖名单
        applay_success_rel = (RelativeLayout) findViewById(R.id.applay_success_rel);
        applay_fail_rel = (RelativeLayout) findViewById(R.id.applay_fail_rel);
        activity_rule_rel = (RelativeLayout) findViewById(R.id.activity_rule_rel);
        top_view = (RelativeLayout) findViewById(R.id.top_view);//状态栏
        applay_success_image_close = (ImageView) findViewById(R.id.applay_success_image_close);
        applay_fail_rel_close = (ImageView) findViewById(R.id.applay_fail_rel_close);
        activity_rule_rel_close = (ImageView) findViewById(R.id.activity_rule_rel_close);
        reason_row_linear = (LinearLayout) findViewById(R.id.reason_row_linear);
        add_activity_rule_linear = (LinearLayout) findViewById(R.id.add_activity_rule_linear);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Both requests start before the click listeners below are set, and their replies only
        // fill fields and views whenever they arrive.
        shareGoldMaster();//金牌大师分享信息
        hpGoldMaster();//金牌首页
        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view,context);
        // Only the values 0 and 1 set a colour; any other theme value leaves top_view with the
        // colour from the layout.
        if (LaunchActivity.theme_color_derma == 0) {
            top_view.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
        }else if (LaunchActivity.theme_color_derma == 1) {
            top_view.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
        }
        // The label text must match exactly the string that onClick compares and the handler sets,
        // because the label decides what a later tap does.
        if (getUser_2().isGoldenMaster()) {
            go_applay.setText("金牌福利");
        }else {
            go_applay.setText("申请认证");
        }
        back.setOnClickListener(this);
        // No case in onClick matches this panel's id, so a tap on the panel itself does nothing.
        activity_rule_rel.setOnClickListener(this);
        go_applay.setOnClickListener(this);
        update_golden_master.setOnClickListener(this);
        applay_fail_rel_close.setOnClickListener(this);
        invite_friend.setOnClickListener(this);
        activity_rule.setOnClickListener(this);
        activity_rule_rel_close.setOnClickListener(this);
        current_month_target.setOnClickListener(this);
        applay_success_image_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One Intent is made for each click and used only by the branches that open another
        // screen.
        Intent intent = new Intent();
        switch (v.getId()) {

            case R.id.activity_rule:
                activity_rule_rel.setVisibility(View.VISIBLE);
                break;
            case R.id.activity_rule_rel_close://关闭 活动规则
                activity_rule_rel.setVisibility(View.GONE);
                break;

            case R.id.applay_fail_rel_close://关闭申请认证
                applay_fail_rel.setVisibility(View.GONE);
                break;

            case R.id.applay_success_image_close://申请成功，关闭
                applay_success_rel.setVisibility(View.GONE);
                break;

            case R.id.back://返回
                finish();
                break;

            case R.id.current_month_target://当月中奖名单
                // The same from and jump_url extras are passed here and in the welfare branch of
                // go_applay, so both open MasterCommunity the same way.
                intent.putExtra("from", "OrderFragment");
                intent.putExtra("jump_url", "https://www.service.example/api/artisan/gold_medal_artisan/lottery?token=");
                intent.setClass(context,MasterCommunity.class);
                startActivity(intent);
                break;

            case R.id.go_applay://申请认证
                // The current label decides the branch: the welfare label opens the page, and any
                // other text sends an apply request.
                if (go_applay.getText().toString().equals("金牌福利")) {
                    intent.putExtra("from", "OrderFragment");
                    intent.putExtra("jump_url", "https://www.service.example/api/artisan/gold_medal_artisan/lottery?token=");
                    intent.setClass(context, MasterCommunity.class);
                    startActivity(intent);
                }else {
                    applyGoldMaster();//提交申请
                }
                break;

            case R.id.invite_friend://邀请好友
                // Passes whatever the share reply stored, so the share content depends on that
                // reply having arrived first.
                intent.putExtra("type",type);
                intent.putExtra("title",title);
                intent.putExtra("image",image);//图片
                intent.putExtra("content",content);//内容
                intent.putExtra("url",url);
                intent.putExtra("share_image",share_image);
                intent.setClass(this,WXEntryActivity.class);
                startActivity(intent);
                break;

            case R.id.update_golden_master://更新信息，进入保证金界面
                // The failure panel is hidden before leaving, so it is not still showing when the
                // user comes back.
                applay_fail_rel.setVisibility(View.GONE);
                intent.setClass(this,DepositActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * 提交申请
     */
    private void applyGoldMaster() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Uses the login token of the stored user; the outcome arrives later as a handler
                // message.
                OkHttpUtil.getInstance().applyGoldMaster("https://www.service.example/api/artisan/gold_medal_artisan/apply/version/1.0", handler,
                        getUser_2().getLogin_token());
            }
        }).start();
    }

    /**
     * 金牌大师
     */
    private void hpGoldMaster() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().hpGoldMaster("https://www.service.example/api/artisan/gold_medal_artisan/index/version/1.0", handler,
                        getUser_2().getLogin_token());
            }
        }).start();
    }

    /**
     * 金牌大师分享信息
     */
    private void shareGoldMaster() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().shareGoldMaster("https://www.service.example/api/artisan/gold_medal_artisan/share/version/1.0", handler,
                        getUser_2().getLogin_token());
            }
        }).start();
    }

    /**
     * Created while the activity is constructed on the main thread, so every case below runs there
     * and may update views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            HPGoldMaster hpGoldMaster;
            GoldMaster goldMaster;
            ShareGoldMaster shareGoldMaster;
            switch (msg.what) {
                case ConstantUtils.SHARE_GOLD_MASTER://金牌大师分享信息
                    shareGoldMaster = (ShareGoldMaster) msg.obj;
                    if (shareGoldMaster==null) {
                        return;
                    }
                    if (shareGoldMaster!=null&&shareGoldMaster.getData()!=null) {
                        // All six share fields are copied together from the same reply data.
                        type = shareGoldMaster.getData().getType();
                        title = shareGoldMaster.getData().getTitle();
                        image = shareGoldMaster.getData().getImage();
                        content = shareGoldMaster.getData().getContent();
                        url = shareGoldMaster.getData().getUrl();
                        share_image = shareGoldMaster.getData().getShare_image();
                    }
                    break;

                case ConstantUtils.APPLY_GOLD_MASTER://提交申请金牌大师。
                    // In this case obj is a String; any value other than "succeed", null included,
                    // leaves the screen as it is.
                    String apply_status = (String) msg.obj;
                    if (apply_status!=null&&apply_status.equals("succeed")) {
                        CustomToast.showToast(context,"认证金牌师傅成功!");
                        // The flag is stored under the "user" key so that the next time this
                        // screen is built it starts with the welfare label.
                        User user = getUser_2();
                        user.setGoldenMaster(true);
                        ShareParam.putObjectToShare(context,user,"user");
                        applay_success_rel.setVisibility(View.VISIBLE);//弹出申请成功界面
                        go_applay.setText("金牌福利");
                    }
                    break;

                case ConstantUtils.APPLY_GOLD_MASTER_FAIL://金牌大师 申请失败
                    // The failure panel and the toast appear before the null check, so they show
                    // even when the reply carries no reasons.
                    applay_fail_rel.setVisibility(View.VISIBLE);//弹出申请失败界面
                    CustomToast.showToast(context,"认证金牌师傅失败!");
                    goldMaster = (GoldMaster) msg.obj;
                    if (goldMaster==null) {
                        return;
                    }
                    if (goldMaster!=null&&goldMaster.getData()!=null) {//展示申请失败原因
                        // Old rows are removed first, so a second failure replaces the list of
                        // reasons instead of adding to it.
                        reason_row_linear.removeAllViews();
                        int data_size = goldMaster.getData().size();
                        // The array only sets how many times the loop runs, and every entry is the
                        // same row layout: a reply with 3 reasons gives 3 rows, in order.
                        int[] dataList = new int[data_size];
                        for (int i = 0 ;i < data_size;i ++) {
                            dataList[i] = R.layout.item_reason_fail;
                        }
                        for (int i = 0; i < dataList.length; i++) {
                            View view = LayoutInflater.from(context).inflate(dataList[i], null);
                            ImageView fail_reason_status = (ImageView) view.findViewById(R.id.fail_reason_status);//不批技能和不批技师等级
                            TextView fail_reason_value = (TextView) view.findViewById(R.id.fail_reason_value);//不批技能和不批技师等级提示信息
                            fail_reason_value.setText(goldMaster.getData().get(i).getMessage());
                            // Status "0" shows the close icon and "1" shows the check icon; any
                            // other value keeps the image from the row layout.
                            if (goldMaster.getData().get(i).getStatus().equals("0")) {
                                fail_reason_status.setImageResource(R.drawable.golden_master_close);
                            }else if (goldMaster.getData().get(i).getStatus().equals("1")){
                                fail_reason_status.setImageResource(R.drawable.gou_xuan);
                            }
                            reason_row_linear.addView(view);//添加失败
                        }
                    }

                    // Runs after the rows are built, so a reply can show both the reasons and a
                    // separate error toast.
                    if (goldMaster.getError()!=null) {//展示错误信息
                        if (goldMaster.getError().getError_message()!=null) {
                            CustomToast.showToast(context,goldMaster.getError().getError_message()+"");
                        }
                    }
                    break;

                case ConstantUtils.ALREADY_GOLD_MASTER:
                    // The string is shown as it is, and nothing else on the screen changes.
                    String message = (String) msg.obj;
                    if (message == null) {
                        return;
                    }
                    CustomToast.showToast(context,message);
                    break;

                case ConstantUtils.HP_GOLD_MASTER://金牌大师
                    hpGoldMaster = (HPGoldMaster) msg.obj;
                    if (hpGoldMaster == null) {
                        return;
                    }
                    if (hpGoldMaster.getData()!=null) {
                        // A null count or award leaves that view's text from the layout; otherwise
                        // the number gets a suffix for people or for currency.
                        if (hpGoldMaster.getData().getCount()!=null) {//邀请人数
                            invited_count.setText(hpGoldMaster.getData().getCount()+"人");
                        }
                        if (hpGoldMaster.getData().getAward()!=null) {//金额
                            award_price.setText(hpGoldMaster.getData().getAward()+"元");
                        }

                        if (hpGoldMaster.getData().getRule()!=null) {
                            // Each rule gets one inflated item with its title, and its content
                            // lines are numbered from 1, for example ["A","B"] becomes "1.A" and
                            // "2.B".
                            int count = hpGoldMaster.getData().getRule().size();
                            int [] rule_num = new int[count];
                            for (int i = 0; i <count; i++) {
                                rule_num[i] = R.layout.item_activity_rule;
                            }
                            for (int i = 0; i < rule_num.length; i++) {
                                View pop_view = LayoutInflater.from(context).inflate(rule_num[i], null);
                                TextView activity_rule_title = (TextView) pop_view.findViewById(R.id.activity_rule_title);
                                if (hpGoldMaster.getData().getRule().get(i).getTitle()!=null) {
                                    activity_rule_title.setText(hpGoldMaster.getData().getRule().get(i).getTitle());
                                }
                                for (int j = 0; j < hpGoldMaster.getData().getRule().get(i).getContent().size(); j++) {
                                    // Found again on each pass of j, but it is always the same
                                    // container inside this rule's item.
                                    LinearLayout linear = (LinearLayout) pop_view.findViewById(R.id.activity_rule_linear);
                                    TextView activity_rule_content = new TextView(context);
                                    activity_rule_content.setText((j+1)+"."+hpGoldMaster.getData().getRule().get(i).getContent().get(j));
                                    linear.addView(activity_rule_content);
                                }
                                // The rule container is never cleared, so each reply adds its
                                // rules after any already shown; this screen asks for the data
                                // once each time it is created.
                                add_activity_rule_linear.addView(pop_view);
                            }
                        }
                    }
                    break;
            }
        }
    };
}
