/*
 * Shows one order that is waiting for a quote, and lets the user submit a price, spend points to
 * see the store's phone number, send feedback on the order and open a reward overlay. Each server
 * call runs on a new background thread through OkHttpUtil and reports back to the handler field.
 * The handler's switch on msg.what fills the views. Clicks and onActivityResult start those calls.
 * The detail reply also sets shared fields such as orders_type, hour, endTime and the tag lists,
 * which later clicks read. A java.util.Timer counts endTime down once a second through
 * handlerTime, and both back paths return result code 300 carrying refreshWaitFlg.
 */
package activity.price_order;

import activity.done_task.DoneTaskActivity;
import activity.mine_wallet.MineWalletActivity;
import activity.price_order.adapter.WaitOrderTaskDetailAdapter;
import activity.price_order.adapter.WaitOrderTaskDetailModifyValidTimeAdapter;

import adapter.GuideViewPagerAdapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.error_msg.ErrorMsg;
import bean.price_bean.PriceBean;
import bean.price_bean.PriceBeanData;
import bean.task_examine_phone.TaskExamine;
import bean.task_expend.TaskExpend;
import bean.wait_price.submit_price.SubmitPrice;
import bean.wait_price.submit_wait_order_detail_feedback.SubmitWaitFeedBack;
import bean.wait_price.wait_price_detail.WaitPriceDetail;
import bean.wait_price.wait_price_detail.WaitPriceDetailDataServiceCommitment;

import com.bumptech.glide.Glide;
import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.ConstantUtils;
import net.OkHttpUtil;

import util.CustomListView;
import util.CustomToast;
import util.DateUtils;
import util.DensityUtil;
import util.LoggerOrder;
import util.ReadWritePermission;

/**
 * Most fields are views bound once in initView. The rest is state written by the detail, examine
 * and submit branches of handler and read later by onClick and onActivityResult, so what a field
 * holds depends on which server replies have already arrived.
 */
public class WaitPriceTaskDetailActivity extends BaseActivity {

    private final String TAG = getClass().getName();
    private ImageView full_ui;
    private RelativeLayout bottom_tips_rel;
    private TextView king_animasinka;
    private TextView month_order_flag_text;
    private RelativeLayout month_result_rel;
    private ImageView month_result_image_x;
    private RelativeLayout order_royalties_rel;
    private ImageView order_royalties_image_x;
    private TextView master_invite_store_text;
    private TextView master_invite_store_name;
    private TextView master_invite_store_question_text;
    private TextView master_invite_store_answer_text;
    private TextView go_task;
    private TextView go_pay;
    private ImageView score_trade_phone_image;
    private TextView score_trade_phone_contact_store;
    private TextView score_trade_phone_note;
    private TextView score_trade_phone_btn;
    private TextView can_add_price;
    private TextView can_pay_price;
    private TextView store_address;
    private TextView copy_order_number;
    private ImageView anim_listview_close;
    private TextView cat_master_desc;
    private TextView dog_master_desc;
    private TextView tihuo_wuliu_danhao;
    private TextView tihuo_code;
    private TextView tihuo_contact;
    private TextView tihuo_yuji_daohuo_time;
    private ListView artisan_price_listview;
    private TextView a_da;
    private TextView artisan_price;
    private RelativeLayout xintai;
    private TextView modify_valid_time;
    private TextView valid_time;
    private ImageView confirm_submit_price_again_x;
    private ImageView report_price_type_image;
    private TextView fuwuxuqiu_name;
    private TextView fuwuxuqiu_title;
    private TextView orange_res;
    private TextView yellow_res;
    private TextView blue_res;
    private TextView black_res;
    private LayoutInflater inflater;
    private TextView songhuo_address;
    private TextView songhuo_name;
    private TextView fuwuriqi_value;
    private TextView store_remark_value;
    private TextView have_room;
    private TextView yuyue_shangmen_time;
    private ImageView voice_rel;
    private TagFlowLayout mFlowLayout;
    private CustomListView commodity_listview;
    private TextView wuliu_company;
    private TextView tihuo_address;
    private TextView order_number;
    private TextView publish_order_time;
    private LinearLayout status_bar;
    private LinearLayout virtual_keyboard_view;
    private Context context;
    private RelativeLayout loading_view;
    private AVLoadingIndicatorView loading;
    private ImageView community_back;
    private ImageView preview_close;
    private ViewPager vp;
    /**
     * Chip texts for mFlowLayout, appended from the order tags by the detail reply. Nothing in
     * this class clears it, so every detail reply the activity receives adds to the same list.
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * Gets the two verification tag names when they appear in the detail reply. Afterwards it is
     * only scanned to decide whether cat_master_desc and dog_master_desc become visible.
     */
    private List<String> masterList = new ArrayList<>();
    /**
     * Created together with the activity. The detail reply prepares it once from the voice remark
     * URL, voice_rel taps start it, and onDestroy releases it.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    private TextView end_time;
    private TextView submit_price;
    private EditText submit_price_edit;
    private TextView submit_price_agin;
    private ImageView submit_close;
    private RelativeLayout confirm_submit_price_again;
    private TextView fuwuxuqiu_fankui;
    private RelativeLayout detail_fankui_rel;
    private ImageView detail_fankui_close;
    private ImageView detail_fankui_img_1;
    private ImageView detail_fankui_img_2;
    private ImageView detail_fankui_img_3;
    private ImageView detail_fankui_img_4;
    private ImageView detail_fankui_img_5;
    private EditText detail_fankui_edit;
    private TextView detail_fankui_submit;
    private RelativeLayout preview_rel;
    private RelativeLayout red_package_view;
    private ImageView red_package_img;
    private ImageView red_congratulation;
    private TextView red_package_gold;
    private TextView go_contact_store_text;
    private TextView trade_count_text;


    /**
     * Becomes true only after a SUBMIT_PRICE reply with status "succeed". The hardware back key
     * and community_back both hand it to the caller in a result intent with code 300, so the
     * caller can tell whether a quote went through.
     */
    private boolean refreshWaitFlg = false;
    private ImageView red_package_close;

    @Override
    public void setContentLayout() {
        // Keeps the activity itself for the toasts, Glide loads, adapters and system services used
        // below.
        setContentView(R.layout.activity_wait_price_task_detail);
        context = this;
    }

    /**
     * Order number from the launching intent. The detail, examine, expend, feedback and submit
     * requests all send it. Only the quote button checks it for null or empty before use.
     */
    private String orders_sn;

    @Override
    public void dealLogicBeforeInitView() {
        // Read here so it is already set when dealLogicAfterInitView sends the detail request with
        // it.
        orders_sn = getIntent().getStringExtra("orders_sn");
        LoggerOrder.d(TAG, "orders_sn=" + orders_sn);
    }

    @Override
    public void initView() {
        full_ui = (ImageView) findViewById(R.id.full_ui);
        bottom_tips_rel = (RelativeLayout) findViewById(R.id.bottom_tips_rel);
        king_animasinka = (TextView) findViewById(R.id.king_animasinka);
        month_order_flag_text = (TextView) findViewById(R.id.month_order_flag_text);
        month_result_rel = (RelativeLayout) findViewById(R.id.month_result_rel);
        month_result_image_x = (ImageView) findViewById(R.id.month_result_image_x);
        order_royalties_rel = (RelativeLayout) findViewById(R.id.order_royalties_rel);
        order_royalties_image_x = (ImageView) findViewById(R.id.order_royalties_image_x);
        master_invite_store_text = (TextView) findViewById(R.id.master_invite_store_text);
        master_invite_store_name = (TextView) findViewById(R.id.master_invite_store_name);
        master_invite_store_question_text = (TextView) findViewById(R.id.master_invite_store_question_text);
        master_invite_store_answer_text = (TextView) findViewById(R.id.master_invite_store_answer_text);
        task_score_rel = (RelativeLayout) findViewById(R.id.task_score_rel);
        go_task = (TextView) findViewById(R.id.go_task);
        go_pay = (TextView) findViewById(R.id.go_pay);
        score_trade_phone_rel = (RelativeLayout) findViewById(R.id.score_trade_phone_rel);
        score_trade_phone_image_x = (ImageView) findViewById(R.id.score_trade_phone_image_x);
        score_trade_phone_image = (ImageView) findViewById(R.id.score_trade_phone_image);
        score_trade_phone_contact_store = (TextView) findViewById(R.id.score_trade_phone_contact_store);
        score_trade_phone_note = (TextView) findViewById(R.id.score_trade_phone_note);
        store_phone = (TextView) findViewById(R.id.store_phone);
        score_trade_phone_btn = (TextView) findViewById(R.id.score_trade_phone_btn);
        can_add_price = (TextView) findViewById(R.id.can_add_price);
        can_pay_price = (TextView) findViewById(R.id.can_pay_price);
        store_address = (TextView) findViewById(R.id.store_address);
        copy_order_number = (TextView) findViewById(R.id.copy_order_number);
        anim_listview_close = (ImageView) findViewById(R.id.anim_listview_close);
        anim_listview_rel = (RelativeLayout) findViewById(R.id.anim_listview_rel);
        cat_master_desc = (TextView) findViewById(R.id.cat_master_desc);
        dog_master_desc = (TextView) findViewById(R.id.dog_master_desc);
        tihuo_rel = (RelativeLayout) findViewById(R.id.tihuo_rel);
        tihuo_wuliu_danhao = (TextView) findViewById(R.id.tihuo_wuliu_danhao);
        tihuo_code = (TextView) findViewById(R.id.tihuo_code);
        tihuo_contact = (TextView) findViewById(R.id.tihuo_contact);
        tihuo_yuji_daohuo_time = (TextView) findViewById(R.id.tihuo_yuji_daohuo_time);
        pick_up_address = (TextView) findViewById(R.id.pick_up_address);
        pick_up_wait_price = (TextView) findViewById(R.id.pick_up_wait_price);
        artisan_price_listview = (ListView) findViewById(R.id.artisan_price_listview);
        a_da = (TextView) findViewById(R.id.a_da);
        artisan_price = (TextView) findViewById(R.id.artisan_price);
        xintai = (RelativeLayout) findViewById(R.id.xintai);
        modify_valid_time = (TextView) findViewById(R.id.modify_valid_time);
        valid_time = (TextView) findViewById(R.id.valid_time);
        confirm_submit_price_again_x = (ImageView) findViewById(R.id.confirm_submit_price_again_x);
        report_price_type_image = (ImageView) findViewById(R.id.report_price_type_image);
        fuwuxuqiu_title = (TextView) findViewById(R.id.fuwuxuqiu_title);
        orange_res = (TextView) findViewById(R.id.orange_res);
        yellow_res = (TextView) findViewById(R.id.yellow_res);
        blue_res = (TextView) findViewById(R.id.blue_res);
        black_res = (TextView) findViewById(R.id.black_res);
        inflater = LayoutInflater.from(this);
        songhuo_address = (TextView) findViewById(R.id.songhuo_address);
        songhuo_name = (TextView) findViewById(R.id.songhuo_name);
        fuwuriqi_value = (TextView) findViewById(R.id.fuwuriqi_value);
        store_remark_value = (TextView) findViewById(R.id.store_remark_value);
        have_room = (TextView) findViewById(R.id.have_room);
        yuyue_shangmen_time = (TextView) findViewById(R.id.yuyue_shangmen_time);
        voice_rel = (ImageView) findViewById(R.id.voice_rel);
        mFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        commodity_listview = (CustomListView) findViewById(R.id.commodity_listview);
        wuliu_company = (TextView) findViewById(R.id.wuliu_company);
        tihuo_address = (TextView) findViewById(R.id.tihuo_address);
        order_number = (TextView) findViewById(R.id.order_number);
        publish_order_time = (TextView) findViewById(R.id.publish_order_time);
        fuwuxuqiu_name = (TextView) findViewById(R.id.fuwuxuqiu_name);
        status_bar = (LinearLayout) findViewById(R.id.status_bar);
        virtual_keyboard_view = (LinearLayout) findViewById(R.id.virtual_keyboard_view);
        loading_view = (RelativeLayout) findViewById(R.id.loading_view);
        loading = (AVLoadingIndicatorView) findViewById(R.id.loading);
        community_back = (ImageView) findViewById(R.id.community_back);
        preview_close = (ImageView) findViewById(R.id.preview_close);
        preview_rel = (RelativeLayout) findViewById(R.id.preview_rel);
        end_time = (TextView) findViewById(R.id.end_time);
        submit_price = (TextView) findViewById(R.id.submit_price);
        submit_price_edit = (EditText) findViewById(R.id.submit_price_edit);
        submit_txt_edit = (EditText) findViewById(R.id.submit_txt_edit);
        submit_price_agin = (TextView) findViewById(R.id.submit_price_agin);
        submit_close = (ImageView) findViewById(R.id.submit_close);
        confirm_submit_price_again = (RelativeLayout) findViewById(R.id.confirm_submit_price_again);
        fuwuxuqiu_fankui = (TextView) findViewById(R.id.fuwuxuqiu_fankui);
        detail_fankui_rel = (RelativeLayout) findViewById(R.id.detail_fankui_rel);
        detail_fankui_close = (ImageView) findViewById(R.id.detail_fankui_close);
        detail_fankui_img_1 = (ImageView) findViewById(R.id.detail_fankui_img_1);
        detail_fankui_img_2 = (ImageView) findViewById(R.id.detail_fankui_img_2);
        detail_fankui_img_3 = (ImageView) findViewById(R.id.detail_fankui_img_3);
        detail_fankui_img_4 = (ImageView) findViewById(R.id.detail_fankui_img_4);
        detail_fankui_img_5 = (ImageView) findViewById(R.id.detail_fankui_img_5);
        detail_fankui_edit = (EditText) findViewById(R.id.detail_fankui_edit);
        detail_fankui_submit = (TextView) findViewById(R.id.detail_fankui_submit);
        red_package_view = (RelativeLayout) findViewById(R.id.red_package_view);
        red_package_img = (ImageView) findViewById(R.id.red_package_img);
        red_package_open = (ImageView) findViewById(R.id.red_package_open);
        red_congratulation = (ImageView) findViewById(R.id.red_congratulation);
        red_package_gold = (TextView) findViewById(R.id.red_package_gold);

        // Looked up inside red_package_view instead of the whole window, so the id is resolved
        // only within that overlay's subtree.
        red_package_close =  (ImageView)red_package_view.findViewById(R.id.red_package_close);
        go_contact_store_text =(TextView)findViewById(R.id.go_contact_store_text);
        trade_count_text =(TextView)findViewById(R.id.trade_count_text);
    }

    /**
     * Remaining countdown value, lowered by one on each one-second tick. It is set from the detail
     * reply's expiry_time, so an expiry_time of 3600 reads 3599 after the first tick.
     */
    long endTime;

    @Override
    public void dealLogicAfterInitView() {
        // Uses the views bound in initView and the orders_sn read in dealLogicBeforeInitView, so
        // it has to run after both.
        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view, context);
        dm = new DensityUtil(context);
        // The reply arrives through the main thread's message queue, so it cannot be handled while
        // this method still runs on that thread. This is why the adapters and views list set up
        // further down are ready before the detail branch reads them.
        requestWaitTaskDetail(orders_sn);
        mClipboardManager = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The hour picker starts empty. The detail reply fills validStrList and passes it to this
        // adapter with setData.
        validTimeAdapter = new WaitOrderTaskDetailModifyValidTimeAdapter(context);
        artisan_price_listview.setAdapter(validTimeAdapter);
        // The flags value given to setFlags replaces the paint's previous flag set, so only
        // underlining stays set on this text.
        modify_valid_time.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        artisan_price_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                artisan_price_listview.setVisibility(View.GONE);
                valid_time.setText("有效期" + validStrList.get(position) + "小时");
                hour = Integer.parseInt(validStrList.get(position));
            }
        });

        // Colors only the first character of the text from the layout, so that text needs at least
        // one character or setSpan throws.
        SpannableString sp_master_invite_store_question_text = new SpannableString(master_invite_store_question_text.getText().toString());
        sp_master_invite_store_question_text.setSpan(new ForegroundColorSpan(Color.parseColor("#fb5d24")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        master_invite_store_question_text.setText(sp_master_invite_store_question_text);

        // Same one-character accent color as the question line above, here on the answer line.
        SpannableString sp_master_invite_store_answer_text = new SpannableString(master_invite_store_answer_text.getText().toString());
        sp_master_invite_store_answer_text.setSpan(new ForegroundColorSpan(Color.parseColor("#fb5d24")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        master_invite_store_answer_text.setText(sp_master_invite_store_answer_text);
        //红色礼包适配 gold display
        int goldY =  (dm.getScreenHeight() / 2) -600;
        // Places the reward amount 600 pixels above the midpoint of dm.getScreenHeight(). For a
        // height of 1920, goldY is 960 - 600 = 360.
        red_package_gold.setY(goldY);
        //红色礼包 open
        int openY = (dm.getScreenHeight() / 2) - 900;
        // The open button sits 300 pixels higher than the amount. For the same 1920 it lands at
        // 960 - 900 = 60, and any height below 1800 gives it a negative Y.
        red_package_open.setY(openY);

        // Goods list adapter. The detail reply fills it with the goods and the last service type
        // alias. Tapping any row only reveals the preview pager; it does not move the pager to
        // that row's images.
        adapter = new WaitOrderTaskDetailAdapter(context);
        commodity_listview.setAdapter(adapter);
        commodity_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                preview_rel.setVisibility(View.VISIBLE);
            }
        });
        // Pages for the image preview pager. The detail branch inflates one page per goods image
        // into this list before wrapping it in GuideViewPagerAdapter.
        views = new ArrayList<View>();

        // TYPE_CLASS_PHONE brings up the phone-style numeric keypad for the price field.
        submit_price_edit.setInputType(InputType.TYPE_CLASS_PHONE);
        ReadWritePermission.applyForGPS(this);
        // Every listener registered below is this activity itself, so all these taps end up in
        // onClick and are told apart by view id.
        copy_order_number.setOnClickListener(this);
        voice_rel.setOnClickListener(this);
        community_back.setOnClickListener(this);
        preview_close.setOnClickListener(this);
        submit_price.setOnClickListener(this);
        submit_close.setOnClickListener(this);
        submit_price_agin.setOnClickListener(this);
        fuwuxuqiu_fankui.setOnClickListener(this);
        detail_fankui_submit.setOnClickListener(this);
        detail_fankui_close.setOnClickListener(this);
        detail_fankui_img_1.setOnClickListener(this);
        detail_fankui_img_2.setOnClickListener(this);
        detail_fankui_img_3.setOnClickListener(this);
        detail_fankui_img_4.setOnClickListener(this);
        detail_fankui_img_5.setOnClickListener(this);
        red_package_open.setOnClickListener(this);
        red_package_close.setOnClickListener(this);
        confirm_submit_price_again.setOnClickListener(this);
        confirm_submit_price_again_x.setOnClickListener(this);
        modify_valid_time.setOnClickListener(this);
        anim_listview_close.setOnClickListener(this);
        red_congratulation.setOnClickListener(this);
        score_trade_phone_image_x.setOnClickListener(this);
        score_trade_phone_btn.setOnClickListener(this);
        go_contact_store_text.setOnClickListener(this);
        full_ui.setOnClickListener(this);
        go_task.setOnClickListener(this);
        go_pay.setOnClickListener(this);
        order_royalties_rel.setOnClickListener(this);
        month_result_rel.setOnClickListener(this);
        month_result_image_x.setOnClickListener(this);
        score_trade_phone_rel.setOnClickListener(this);
        anim_listview_rel.setOnClickListener(this);
        month_order_flag_text.setOnClickListener(this);
        king_animasinka.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LoggerOrder.d(TAG, "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LoggerOrder.d(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoggerOrder.d(TAG, "onDestroy");
        // Stops the timer's background thread so no more ticks reach handlerTime, then releases
        // the player. Timer.cancel has no effect on a timer that a successful quote has already
        // cancelled.
        timer.cancel();
        mediaPlayer.release();
    }

    /**
     * Fetched in dealLogicAfterInitView. Only the copy_order_number tap uses it.
     */
    private ClipboardManager mClipboardManager;
    private ClipData mClipData;
    private RelativeLayout anim_listview_rel;

    /**
     * Dispatches every click registered in dealLogicAfterInitView. Several branches choose an
     * action by comparing a button's current text, so the texts that the handler writes into
     * go_task, go_pay and score_trade_phone_btn are what decide the action here.
     */
    @Override
    public void onClick(View v) {
        // One Intent is shared by all branches. community_back replaces it, and branches that
        // start nothing never use it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.full_ui://全屏
                // Asks the server whether this order's store phone can be viewed. The TASK_EXAMINE
                // reply then either opens the points panel or dials straight away.
                taskExamine(orders_sn);
                break;
            case R.id.go_task://做任务
                // The TASK_EXPEND_SCORE reply sets this label: "做任务" after code 102 and "更多订单"
                // after code 101. The first text opens DoneTaskActivity, the second only closes
                // the points panel.
                if (go_task.getText().toString().equals("做任务")) {
                    intent.setClass(this, DoneTaskActivity.class);
                    startActivity(intent);
                }
                if (go_task.getText().toString().equals("更多订单")) {
                    score_trade_phone_rel.setVisibility(View.GONE);
                }
                break;
            case R.id.go_pay:
                // go_pay reads "去报价" after a 101 expend reply. This opens a new copy of this same
                // screen for the same order with request code 300, and onActivityResult does not
                // submit a price for that code.
                if (go_pay.getText().toString().equals("去报价")) {
                    intent.setClass(this, WaitPriceTaskDetailActivity.class);
                    intent.putExtra("orders_sn", orders_sn);
                    startActivityForResult(intent, 300);
                }
                break;
            case R.id.community_back:
                // The back arrow returns the same result as the hardware back key: code 300 with
                // refreshWaitFlg.
                intent = new Intent();
                intent.putExtra("refreshWaitFlg", refreshWaitFlg);
                setResult(300, intent);
                finish();
                break;
            case R.id.submit_price://报价
                // Request code 315 is the only code that onActivityResult turns into a price
                // submission. The quote screen has to return the extras read there, the typed
                // offer above all.
                if (orders_sn != null && !orders_sn.equals("")) {
                    intent.putExtra("orders_sn", orders_sn);
                    intent.setClass(this, WaitOfferRobOrderActivity.class);
                    startActivityForResult(intent, 315);
                }
                break;
            case R.id.red_package_open://红包打开
                LoggerOrder.d(TAG, "red_package_open onclick");
                red_congratulation.setVisibility(View.VISIBLE);
                // red_gold_value was saved by the SUBMIT_PRICE branch before the overlay opened.
                // The tap swaps the envelope and the open button for the congratulation image
                // showing that amount, so money "5" shows "5元".
                red_package_gold.setText(red_gold_value+"元");
                red_package_img.setVisibility(View.GONE);
                red_package_open.setVisibility(View.GONE);
                break;
            case R.id.red_package_close://红包close
                LoggerOrder.d(TAG, "red_package_close onclick");
                red_package_view.setVisibility(View.GONE);
                break;
            case R.id.red_congratulation:
                // Tapping the congratulation image closes the overlay and opens the wallet screen.
                red_package_view.setVisibility(View.GONE);
                Intent walletIntent = new Intent();
                walletIntent.setClass(this, MineWalletActivity.class);
                startActivity(walletIntent);
                break;
            case R.id.confirm_submit_price_again_x://弹窗关闭
                confirm_submit_price_again.setVisibility(View.GONE);
                break;
            case R.id.modify_valid_time://修改有效期
                // Shows the hour picker. Its item click hides the picker again and updates hour
                // and valid_time.
                artisan_price_listview.setVisibility(View.VISIBLE);

                break;
            case R.id.anim_listview_rel:
                anim_listview_rel.setVisibility(View.GONE);
                break;
            case R.id.month_order_flag_text:
                month_result_rel.setVisibility(View.VISIBLE);
                break;
            case R.id.month_result_image_x:
                month_result_rel.setVisibility(View.GONE);
                break;
            case R.id.preview_close://图片预览退出
                preview_rel.setVisibility(View.GONE);
                break;
            case R.id.submit_close://报 价关闭
                confirm_submit_price_again.setVisibility(View.GONE);
                break;
            case R.id.voice_rel:
                mediaPlayer.start();
                break;
            case R.id.score_trade_phone_image_x:
                score_trade_phone_rel.setVisibility(View.GONE);
                break;
            case R.id.score_trade_phone_btn:
                // The button text written by the TASK_EXAMINE or TASK_EXPEND_SCORE reply selects
                // the action. Text that matches none of the three cases does nothing.
                String btnText = score_trade_phone_btn.getText().toString();
                // consume_point holds the point cost from the last examine reply. With a cost of
                // "20", the text "20积分查看电话" matches and the points are spent for the phone number.
                if (consume_point != null && btnText.equals(consume_point + "积分查看电话")) {
                    taskExpendScore(orders_sn);
                } else if (btnText.equals("去报价")) {
                    // When the examine reply found that the viewer limit was reached, the button
                    // reads "去报价" and goes straight to the quote screen with request code 315.
                    score_trade_phone_rel.setVisibility(View.GONE);
                    intent.putExtra("orders_sn", orders_sn);
                    intent.setClass(this, WaitOfferRobOrderActivity.class);
                    startActivityForResult(intent, 315);
                } else if (btnText.equals("联系商户")) {
                    // After a 200 expend reply the button reads "联系商户" and store_phone holds the
                    // bought number. toString() drops the color spans, so only the digits are
                    // dialed.
                    call(store_phone.getText().toString());
                }
                break;
            case R.id.king_animasinka:
                score_trade_phone_rel.setVisibility(View.GONE);
                intent.setClass(this, DoneTaskActivity.class);
                startActivity(intent);
                break;
            case R.id.copy_order_number:
                // Copies the logistics tracking number saved from the detail reply. This button is
                // visible only when that number is non-empty.
                mClipData = ClipData.newPlainText("物流单号", order_number_value);
                mClipboardManager.setPrimaryClip(mClipData);
                // The gray color and the new label mark the copy as done. Nothing in this class
                // changes them back while the activity lives.
                copy_order_number.setTextColor(getResources().getColor(R.color.grayness));
                copy_order_number.setText("已复制");
                break;
            case R.id.fuwuxuqiu_fankui:
                detail_fankui_rel.setVisibility(View.VISIBLE);
                break;
            case R.id.detail_fankui_close:
                // Closing the panel throws away every tick and the typed text. Submitting instead
                // keeps the ticks until a "succeed" reply arrives.
                clearFeedBackData();
                detail_fankui_rel.setVisibility(View.GONE);
                break;
            case R.id.detail_fankui_img_1:
                // Each of the five option images toggles its own flag and adds or removes its
                // string resource in strlist, so strlist lists the ticked options in the order
                // they were tapped. remove(Object) deletes the first equal entry.
                if (!flg1) {
                    flg1 = true;
                    detail_fankui_img_1.setImageResource(R.drawable.check);
                    strlist.add(getResources().getString(R.string.detail_fankui_1));
                } else {
                    flg1 = false;
                    detail_fankui_img_1.setImageResource(R.drawable.un_check);
                    strlist.remove(getResources().getString(R.string.detail_fankui_1));
                }
                break;
            case R.id.detail_fankui_img_2:
                if (!flg2) {
                    flg2 = true;
                    detail_fankui_img_2.setImageResource(R.drawable.check);
                    strlist.add(getResources().getString(R.string.detail_fankui_2));
                } else {
                    flg2 = false;
                    detail_fankui_img_2.setImageResource(R.drawable.un_check);
                    strlist.remove(getResources().getString(R.string.detail_fankui_2));
                }
                break;
            case R.id.detail_fankui_img_3:
                if (!flg3) {
                    flg3 = true;
                    detail_fankui_img_3.setImageResource(R.drawable.check);
                    strlist.add(getResources().getString(R.string.detail_fankui_3));
                } else {
                    flg3 = false;
                    detail_fankui_img_3.setImageResource(R.drawable.un_check);
                    strlist.remove(getResources().getString(R.string.detail_fankui_3));
                }
                break;
            case R.id.detail_fankui_img_4:
                if (!flg4) {
                    flg4 = true;
                    detail_fankui_img_4.setImageResource(R.drawable.check);
                    strlist.add(getResources().getString(R.string.detail_fankui_4));
                } else {
                    flg4 = false;
                    detail_fankui_img_4.setImageResource(R.drawable.un_check);
                    strlist.remove(getResources().getString(R.string.detail_fankui_4));
                }
                break;
            case R.id.detail_fankui_img_5:
                if (!flg5) {
                    flg5 = true;
                    detail_fankui_img_5.setImageResource(R.drawable.check);
                    strlist.add(getResources().getString(R.string.detail_fankui_5));
                } else {
                    flg5 = false;
                    detail_fankui_img_5.setImageResource(R.drawable.un_check);
                    strlist.remove(getResources().getString(R.string.detail_fankui_5));
                }
                break;
            case R.id.detail_fankui_submit:
                // Typed text is appended after the ticked options only while this request is being
                // built.
                if (!detail_fankui_edit.getText().toString().equals("")) {
                    strlist.add(detail_fankui_edit.getText().toString());
                }
                if (strlist != null && strlist.size() > 0) {
                    // The panel is hidden here but strlist keeps its ticked options. Only
                    // clearFeedBackData empties it, on a successful 632 reply or when the panel is
                    // closed.
                    strArr = new String[strlist.size()];
                    // strArr is a separate array, so the request thread keeps its own contents
                    // even after strlist or the strArr field changes. For example, options 1 and 3
                    // ticked plus typed text "late" send [option1, option3, "late"].
                    for (int i = 0; i < strlist.size(); i++) {
                        strArr[i] = strlist.get(i);
                    }
                    if (!detail_fankui_edit.getText().toString().equals("")) {
                        // Removes the typed text added above, which is the last entry, so strlist
                        // goes back to the ticked options only and a second submit does not send
                        // the text twice.
                        strlist.remove(strlist.size() - 1);
                    }
                    submitWaitDetailFeedBackData(orders_sn, strArr);
                    detail_fankui_rel.setVisibility(View.GONE);
                } else {
                    // Nothing is sent when no option is ticked and the text box is empty, and the
                    // panel stays open.
                    CustomToast.showToast(context, "请勾选选项或者填写反馈内容！");
                }
                break;
            case R.id.go_contact_store_text:
                taskExamine(orders_sn);//联系商户
                break;
            default:
                break;
        }
    }

    /**
     * Puts the feedback panel back to its unticked state. Flags, images, strlist and the text box
     * have to be reset together, otherwise the next tap on an option would toggle the opposite way
     * from what its image shows.
     */
    private void clearFeedBackData() {
        detail_fankui_edit.setText("");
        strlist.clear();
        strArr = null;
        flg1 = false;
        flg2 = false;
        flg3 = false;
        flg4 = false;
        flg5 = false;
        detail_fankui_img_1.setImageResource(R.drawable.un_check);
        detail_fankui_img_2.setImageResource(R.drawable.un_check);
        detail_fankui_img_3.setImageResource(R.drawable.un_check);
        detail_fankui_img_4.setImageResource(R.drawable.un_check);
        detail_fankui_img_5.setImageResource(R.drawable.un_check);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data nothing is built or sent.
        if (data != null) {
            PriceBean priceBean = new PriceBean();
            String orders_sn_value = data.getStringExtra("orders_sn_value");
            String price_params = data.getStringExtra("price_params");
            String talk_with_business_edit = data.getStringExtra("talk_with_business_edit");
            String hour = data.getStringExtra("hour");
            String input_offer_edit = data.getStringExtra("input_offer_edit");
            String fastest_time = data.getStringExtra("fastest_time");
            // Unchecked cast of a Serializable extra. Each entry adds one PriceBeanData built from
            // its id and its user_num.
            List<WaitPriceDetailDataServiceCommitment> list = (List<WaitPriceDetailDataServiceCommitment>) data.getSerializableExtra("service_commitment_list");

            LoggerOrder.d(TAG, "orders_sn_value=" + orders_sn_value);
            LoggerOrder.d(TAG, "price_params=" + price_params);
            LoggerOrder.d(TAG, "talk_with_business_edit=" + talk_with_business_edit);
            LoggerOrder.d(TAG, "hour=" + hour);
            LoggerOrder.d(TAG, "input_offer_edit=" + input_offer_edit);
            LoggerOrder.d(TAG, "fastest_time=" + fastest_time);

            // Kept so the SUBMIT_PRICE success branch can show "我的报价：¥" followed by the amount the
            // user typed.
            input_offer_edit_value = input_offer_edit;

            priceBean.setOrders_sn(orders_sn_value);
            priceBean.setMoney(input_offer_edit);
            priceBean.setRemark(talk_with_business_edit);
            priceBean.setOffer_expiry_time(hour);
            // Fetches the login token from getUser_2() for the bean. requestSubmitPrice fetches
            // the token again and passes it separately.
            priceBean.setToken(getUser_2().getLogin_token());
            priceBean.setFastest_time(fastest_time);

            List<PriceBeanData> priceBeanDataList = new ArrayList<>();
            // results from other screens may carry no commitment list
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    PriceBeanData data2 = new PriceBeanData();
                    data2.setC_id(list.get(i).getId());
                    data2.setNumber(list.get(i).getUser_num());
                    priceBeanDataList.add(data2);
                }
            }
            priceBean.setService_commitment(priceBeanDataList);

            // orders_type comes from the detail reply. For types "4" and "6" the price sent is the
            // returned price_params extra. Any other type sends the typed offer, which must be
            // non-empty. Before the detail reply arrives, orders_type is null, so the typed offer
            // is required.
            if (requestCode == 315) {
                if ("4".equals(orders_type) || "6".equals(orders_type)) {
                    requestSubmitPrice(orders_sn_value, price_params, talk_with_business_edit, hour, fastest_time, priceBean);
                } else {
                    if (input_offer_edit != null && !input_offer_edit.equals("")) {
                        requestSubmitPrice(orders_sn_value, input_offer_edit, talk_with_business_edit, hour, fastest_time, priceBean);
                    } else {
                        CustomToast.showToast(context, getResources().getString(R.string.please_input_price));
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Intent intent;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            //返回上个界面
            intent = new Intent();
            intent.putExtra("refreshWaitFlg", refreshWaitFlg);
            setResult(300, intent);
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Shows the loading overlay, then fetches the order detail on a new thread. The
     * REQUEST_WAIT_DETAIL and ERROR_MSG branches of handler call closeload.
     */
    private void requestWaitTaskDetail(final String orders_sn) {
        startload(loading_view, loading);
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().requestWaitDetailData("https://www.orders.example/api/artisan/dispatch/info/version/1.0", handler, getUser_2().getLogin_token(), orders_sn);
            }
        }).start();
    }

    /**
     * money is either the fixed artisan price or the typed offer, as chosen in onActivityResult,
     * and offer_expiry_time is the returned hour string. priceBean carries the same values plus
     * the commitment list.
     */
    private void requestSubmitPrice(final String orders_sn, final String money, final String remark, final String offer_expiry_time, final String fastest_time, final PriceBean priceBean) {
        startload(loading_view, loading);
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().submitPrice("https://www.orders.example/api/artisan/dispatch/add/version/2.0", handler, getUser_2().getLogin_token(), orders_sn, money, remark, offer_expiry_time, fastest_time, priceBean);
            }
        }).start();
    }

    /**
     * Sends the feedback strings without the loading overlay. The SUBMIT_WAIT_FEEDBACK branch
     * reports the result.
     */
    private void submitWaitDetailFeedBackData(final String orders_sn, final String[] content) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().submitWaitDetailFeedBackData("https://www.orders.example/api/artisan/dispatch/feedback/version/1.0", handler, getUser_2().getLogin_token(), orders_sn, content);
            }
        }).start();
    }

    /**
     * Called by the SUBMIT_PRICE success branch with the red_packet value from that reply, after
     * the reward overlay is already showing.
     */
    private void pullDownRed(final String red_packet) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().pullDownRed("https://www.orders.example/api/artisan/redpacket/open/version/1.0", handler, getUser_2().getLogin_token(), red_packet);
            }
        }).start();
    }

    /**
     * Shared by the full_ui and go_contact_store_text taps. Replies come back as TASK_EXAMINE
     * messages.
     */
    private void taskExamine(final String orders_sn) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().taskExamine("https://www.orders.example/api/artisan/dispatch/look_phone/version/1.0", handler, getUser_2().getLogin_token(), orders_sn);
            }
        }).start();
    }

    /**
     * Spends points for the store phone. The reply comes back as TASK_EXPEND_SCORE and is handled
     * by its error_code.
     */
    private void taskExpendScore(final String orders_sn) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().taskExpendScore("https://www.orders.example/api/artisan/dispatch/expend_point/version/1.0", handler, getUser_2().getLogin_token(), orders_sn);
            }
        }).start();
    }

    private GuideViewPagerAdapter imgAdapter;
    private List<View> views;

    private WaitOrderTaskDetailAdapter adapter;
    private String[] strArr;
    private DensityUtil dm;
    private EditText submit_txt_edit;
    private RelativeLayout task_score_rel;
    private ImageView red_package_open;

    /**
     * Receives every OkHttpUtil reply for this screen. msg.obj holds the parsed object that
     * matches msg.what, and each branch returns early on null. The no-argument Handler binds to
     * the Looper of the thread that constructs the activity, which is what lets these branches
     * touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ConstantUtils.TASK_EXPEND_SCORE:
                    TaskExpend taskExpend = (TaskExpend) msg.obj;
                    if (taskExpend == null) return;
                    if (taskExpend != null && taskExpend.getData() != null && taskExpend.getData().getError_code() != null) {
                        // Code 101 shows the failure image and message. It relabels go_task so a
                        // tap closes the panel, and makes go_pay visible with "去报价" so a tap
                        // reopens this screen for quoting.
                        if (taskExpend.getData().getError_code().equals("101")) {
                            bottom_tips_rel.setVisibility(View.GONE);
                            task_score_rel.setVisibility(View.VISIBLE);
                            score_trade_phone_image.setImageResource(R.drawable.expend_fail);
                            score_trade_phone_contact_store.setText("很遗憾");
                            if (taskExpend.getData().getError_message() != null) {
                                score_trade_phone_note.setText(taskExpend.getData().getError_message());
                            }
                            if (taskExpend.getData().getMobile() != null) {
                                store_phone.setText(taskExpend.getData().getMobile());
                            }
                            go_task.setText("更多订单");
                            go_pay.setText("去报价");
                            go_pay.setVisibility(View.VISIBLE);
                        } else if (taskExpend.getData().getError_code().equals("102")) {
                            // Code 102 sets go_task to "做任务", which opens the task screen. go_pay
                            // gets a new label but is hidden.
                            bottom_tips_rel.setVisibility(View.GONE);
                            task_score_rel.setVisibility(View.VISIBLE);
                            score_trade_phone_image.setImageResource(R.drawable.expend_fail);
                            score_trade_phone_contact_store.setText("兑换失败");
                            if (taskExpend.getData().getError_message() != null) {
                                score_trade_phone_note.setText(taskExpend.getData().getError_message());
                            }
                            if (taskExpend.getData().getMobile() != null) {
                                store_phone.setText(taskExpend.getData().getMobile());
                            }

                            go_task.setText("做任务");
                            go_pay.setText("积分充值");
                            go_pay.setVisibility(View.GONE);
                        } else if (taskExpend.getData().getError_code().equals("103")) {
                            // Code 103 only fills the failure texts and leaves both buttons as
                            // they were.
                            bottom_tips_rel.setVisibility(View.GONE);
                            task_score_rel.setVisibility(View.VISIBLE);
                            score_trade_phone_image.setImageResource(R.drawable.expend_fail);
                            score_trade_phone_contact_store.setText("获取订单号失败");
                            if (taskExpend.getData().getError_message() != null) {
                                score_trade_phone_note.setText(taskExpend.getData().getError_message());
                            }
                            if (taskExpend.getData().getMobile() != null) {
                                store_phone.setText(taskExpend.getData().getMobile());
                            }
                        } else if (taskExpend.getData().getError_code().equals("200")) {
                            // Code 200 brings back bottom_tips_rel, hides task_score_rel and shows
                            // the success image. The returned mobile goes into store_phone.
                            bottom_tips_rel.setVisibility(View.VISIBLE);
                            task_score_rel.setVisibility(View.GONE);
                            score_trade_phone_image.setImageResource(R.drawable.expend_success);
                            score_trade_phone_contact_store.setText("兑换成功");
                            if (taskExpend.getData().getError_message() != null) {
                                score_trade_phone_note.setText(taskExpend.getData().getError_message());
                            }
                            if (taskExpend.getData().getMobile() != null) {
                                String mobile = taskExpend.getData().getMobile();
                                SpannableString sp_note = new SpannableString(mobile);
                                // Colors apply only to 11-character numbers: indexes 0 to 2 and 8
                                // to 10 in orange, 3 to 6 in green, and index 7 keeps the default
                                // color. Numbers of any other length are shown uncolored.
                                if (mobile.length() == 11) {
                                    sp_note.setSpan(new ForegroundColorSpan(Color.parseColor("#fb5d24")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    sp_note.setSpan(new ForegroundColorSpan(Color.parseColor("#008000")), 3, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    sp_note.setSpan(new ForegroundColorSpan(Color.parseColor("#fb5d24")), 8, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                store_phone.setText(sp_note);
                            }
                            // The score_trade_phone_btn click branch matches this exact text
                            // before it places the call.
                            score_trade_phone_btn.setText("联系商户");
                        }
                    }
                    break;
                case ConstantUtils.TASK_EXAMINE:
                    TaskExamine taskExamine = (TaskExamine) msg.obj;
                    if (taskExamine == null) return;

                    String mobile = "";
                    if (taskExamine != null
                            && taskExamine.getData() != null &&
                            taskExamine.getData().getHave_mobile_auth() != null) {
                        // have_mobile_auth "1" opens the points panel and labels its button by how
                        // many users have already bought the number. "0" closes the panel and
                        // dials the returned number at once. Any other value changes nothing.
                        if (taskExamine.getData().getHave_mobile_auth().equals("1")) {
                            score_trade_phone_rel.setVisibility(View.VISIBLE);
                            // consume_point is stored only when max_user is also present. When
                            // max_user is missing, the button text set below cannot match in
                            // onClick and the purchase tap does nothing.
                            if (taskExamine.getData().getConsume_point() != null && taskExamine.getData().getMax_user() != null) {
                                consume_point = taskExamine.getData().getConsume_point();
                                score_trade_phone_note.setText("消耗" + taskExamine.getData().getConsume_point() + "+积分可抢先获得商户手机号, 每单限" + taskExamine.getData().getMax_user() + "人哦。");
                            }
                            score_trade_phone_image.setImageResource(R.drawable.wait_contact_store);
                            if (taskExamine.getData().getMax_user() != null && taskExamine.getData().getCount() != null) {
                                // count and max_user are parsed as ints, so non-numeric values
                                // throw NumberFormatException. Equal values mean the limit is
                                // reached and the button becomes "去报价". A lower count, such as 2
                                // of 3, offers the points purchase. A higher count changes neither
                                // text.
                                if (Integer.parseInt(taskExamine.getData().getCount()) == Integer.parseInt(taskExamine.getData().getMax_user())) {
                                    score_trade_phone_contact_store.setText("立即联系");
                                    score_trade_phone_btn.setText("去报价");
                                    if (taskExamine.getData().getUser_point() != null && !taskExamine.getData().getUser_point().equals("")) {
                                        king_animasinka.setTextColor(getResources().getColor(R.color.status_bar_color));
                                        if (taskExamine.getData().getMax_user() != null) {
                                            king_animasinka.setText("已有" + taskExamine.getData().getMax_user() + "人完成兑换，下次再来吧");
                                        }
                                    }
                                } else if (Integer.parseInt(taskExamine.getData().getCount()) < Integer.parseInt(taskExamine.getData().getMax_user())) {
                                    // Offers the points purchase. The button text built here, for
                                    // example "20积分查看电话", is what onClick compares against
                                    // consume_point.
                                    score_trade_phone_contact_store.setText("立即联系商户");
                                    if (taskExamine.getData().getConsume_point() != null) {
                                        score_trade_phone_btn.setText(taskExamine.getData().getConsume_point() + "积分查看电话");
                                    }
                                    if (taskExamine.getData().getUser_point() != null && !taskExamine.getData().getUser_point().equals("")) {
                                        String notice = "当前积分" + taskExamine.getData().getUser_point() + "，做任务";
                                        // sp_index covers the label, the point digits and the
                                        // full-width comma. For user_point "120" it is 4 + 3 + 1 =
                                        // 8, so "当前积分120，" is gray and "做任务" at indexes 8 to 10 is
                                        // orange.
                                        int sp_index = ("当前积分".length() + taskExamine.getData().getUser_point().length()) + 1;
                                        SpannableString sp_notice = new SpannableString(notice);
                                        sp_notice.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, sp_index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        sp_notice.setSpan(new ForegroundColorSpan(Color.parseColor("#fb5d24")), sp_index, notice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        king_animasinka.setText(sp_notice);
                                    }
                                }
                            }

                            // The returned number goes into store_phone whether or not it has been
                            // bought. The "联系商户" branch later dials whatever store_phone holds.
                            if (taskExamine.getData().getCustomer_mobile() != null) {
                                mobile = taskExamine.getData().getCustomer_mobile();
                                store_phone.setText(mobile);
                            }
                        } else if (taskExamine.getData().getHave_mobile_auth().equals("0")) {
                            // A reply without customer_mobile leaves the panel as it is and places
                            // no call.
                            if (taskExamine != null) {
                                if (taskExamine.getData() != null) {
                                    if (taskExamine.getData().getCustomer_mobile() != null) {
                                        score_trade_phone_rel.setVisibility(View.GONE);
                                        call(taskExamine.getData().getCustomer_mobile());
                                    }
                                }

                            }
                        }
                    }
                    break;
                case ConstantUtils.SUBMIT_WAIT_FEEDBACK:
                    SubmitWaitFeedBack submitWaitFeedBack = (SubmitWaitFeedBack) msg.obj;
                    if (submitWaitFeedBack == null) return;
                    if (submitWaitFeedBack.getStatus() != null) {
                        // Only status "succeed" closes and resets the panel. Any other status
                        // shows the failure toast and keeps strlist and the ticks for another try.
                        // A null status shows nothing.
                        if (submitWaitFeedBack.getStatus().equals("succeed")) {
                            CustomToast.showToast(context, "提交反馈成功！");
                            detail_fankui_rel.setVisibility(View.GONE);
                            clearFeedBackData();
                        } else {
                            CustomToast.showToast(context, "提交反馈失败！");
                        }
                    }
                    break;
                case ConstantUtils.SUBMIT_PRICE:
                    SubmitPrice submitPrice = (SubmitPrice) msg.obj;
                    if (submitPrice == null) return;
                    if (submitPrice.getStatus() != null && submitPrice.getStatus().equals("succeed")) {
                        // Set first, so the result passed back to the caller reports the quote
                        // even if the reward parts below are absent.
                        refreshWaitFlg = true;
                        CustomToast.showToast(context, getResources().getString(R.string.submit_price_success));
                        submit_price.setText("等待雇佣");
                        // The quote button becomes a disabled gray "等待雇佣", so no second price can
                        // be started from it.
                        submit_price.setEnabled(false);
                        submit_price.setBackgroundResource(R.color.grayness);
                        // Stops the countdown for good, because a cancelled Timer accepts no new
                        // tasks. end_time then shows the amount saved in onActivityResult instead
                        // of the time left.
                        timer.cancel();
                        end_time.setText("我的报价：¥" + input_offer_edit_value);
                        if (submitPrice.getData() != null) {
                            if (submitPrice.getData().getNotify() != null) {
                                LoggerOrder.d(TAG, "type=" + submitPrice.getData().getNotify().getType());
                                if (submitPrice.getData().getNotify().getData() != null) {
                                    if (submitPrice.getData().getNotify().getData().getRed_packet() != null &&
                                            submitPrice.getData().getNotify().getData().getMoney() != null) {
                                        // The reward overlay opens only when red_packet and money
                                        // are both present and neither is exactly the string "0".
                                        // Otherwise the success toast is the only feedback.
                                        if (!submitPrice.getData().getNotify().getData().getRed_packet().equals("0") &&
                                                !submitPrice.getData().getNotify().getData().getMoney().equals("0")) {
                                            LoggerOrder.d(TAG, "***** money=" + submitPrice.getData().getNotify().getData().getMoney());
                                            LoggerOrder.d(TAG, "***** red_packet=" + submitPrice.getData().getNotify().getData().getRed_packet());
                                            red_package_view.setVisibility(View.VISIBLE);
                                            red_package_gold.setVisibility(View.VISIBLE);
                                            // Saved for the red_package_open tap, which shows it
                                            // as the reward amount.
                                            red_gold_value= submitPrice.getData().getNotify().getData().getMoney();
                                            pullDownRed(submitPrice.getData().getNotify().getData().getRed_packet());
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        CustomToast.showToast(context, getResources().getString(R.string.submit_price_success));
                    }
                    closeload(loading_view, loading);
                    break;
                case ConstantUtils.ERROR_MSG:
                    ErrorMsg errorMsg = (ErrorMsg) msg.obj;
                    if (errorMsg == null) return;
                    if (errorMsg.getError() != null) {
                        if (errorMsg.getError().getError_message() != null) {
                            CustomToast.showToast(context, errorMsg.getError().getError_message());
                        }
                    }
                    // Shows the server's message when there is one, and always hides the loading
                    // overlay. This ends whichever of the detail or submit loads started it.
                    closeload(loading_view, loading);
                    break;
                case ConstantUtils.REQUEST_WAIT_DETAIL:
                    WaitPriceDetail waitPriceDetail = (WaitPriceDetail) msg.obj;
                    if (waitPriceDetail == null) return;
                    // Fills the whole screen from the detail reply and sets the state later
                    // actions read: orders_type, hour and validStrList, order_number_value,
                    // type_alias, the tag lists, pics and endTime. Some blocks depend on earlier
                    // ones, such as the pickup-section check that reads label visibility set by
                    // the service-type loop.
                    if (waitPriceDetail != null && waitPriceDetail.getData() != null) {
                        if (waitPriceDetail.getData().getCan_dial_mobile() != null) {
                                    if (waitPriceDetail.getData().getCan_dial_mobile() != null) {
                                        String canPhone = waitPriceDetail.getData().getCan_dial_mobile();
                                        // can_dial_mobile "1" gives the contact-store button the
                                        // active style and any other value the gray one. Its click
                                        // handler is the same either way, so a tap still sends
                                        // taskExamine.
                                        if (canPhone.equals("1")) {
                                            go_contact_store_text.setBackgroundResource(R.drawable.status_bar_soild_shape_no_corners);
                                            go_contact_store_text.setTextColor(getResources().getColor(R.color.status_bar_color));
                                        } else {
                                            go_contact_store_text.setBackgroundResource(R.drawable.status_bar_color_no_click_result_gray_shape);
                                            go_contact_store_text.setTextColor(getResources().getColor(R.color.white));
                                        }
                                    }

                        }

                        if (waitPriceDetail.getData().getMax_offer_expiry_time() != null) {
                            // Divided by 3600 with integer division. 7200 gives 2 and a picker of
                            // "1" and "2", 5400 gives 1, and anything below 3600 gives 0 with an
                            // empty picker.
                            hour = Integer.parseInt(waitPriceDetail.getData().getMax_offer_expiry_time()) / 3600;
                            valid_time.setText("有效期" + hour + "小时");
                            // Appends to validStrList instead of rebuilding it, then hands the
                            // whole list to the picker adapter.
                            for (int i = 0; i < hour; i++) {
                                validStrList.add(i + 1 + "");
                            }
                            validTimeAdapter.setData(validStrList);
                        }

                        if (waitPriceDetail.getData().getOrders() != null) {
                            if (waitPriceDetail.getData().getOrders().getMonth_clear() != null) {
                                // month_clear "1" shows the month-order flag, and tapping the flag
                                // opens month_result_rel.
                                if (waitPriceDetail.getData().getOrders().getMonth_clear().equals("1")) {
                                        month_order_flag_text.setVisibility(View.VISIBLE);
                                } else {
                                    month_order_flag_text.setVisibility(View.GONE);
                                }
                            }
                            if (waitPriceDetail.getData().getOrders().getOrders_tag() != null) {
                                for (int i = 0; i < waitPriceDetail.getData().getOrders().getOrders_tag().size(); i++) {
                                    if (waitPriceDetail.getData().getOrders().getOrders_tag().get(i) != null && waitPriceDetail.getData().getOrders().getOrders_tag().get(i).getTag() != null) {
                                        // An "urgent" tag reveals the extra-price note using its
                                        // tag_attr price, so price "30" shows "愿多加:¥30元". With
                                        // several urgent tags, the last one's price stays.
                                        if (waitPriceDetail.getData().getOrders().getOrders_tag().get(i).getTag().getKey() != null && waitPriceDetail.getData().getOrders().getOrders_tag().get(i).getTag().getKey().equals("urgent")) {
                                            can_add_price.setVisibility(View.VISIBLE);
                                            if (waitPriceDetail.getData().getOrders().getOrders_tag().get(i).getTag_attr() != null && waitPriceDetail.getData().getOrders().getOrders_tag().get(i).getTag_attr().getPrice() != null) {
                                                can_add_price.setText("愿多加:¥" + waitPriceDetail.getData().getOrders().getOrders_tag().get(i).getTag_attr().getPrice() + "元");
                                            }
                                        }
                                    }
                                }
                            }
                            if (waitPriceDetail.getData().getOrders().getOrders_type() != null) {

                                // Kept for onActivityResult, which for types "4" and "6" sends the
                                // returned fixed price instead of a typed offer.
                                orders_type = waitPriceDetail.getData().getOrders().getOrders_type();

                                if (waitPriceDetail.getData().getOrders().getOrders_type().equals("4") || waitPriceDetail.getData().getOrders().getOrders_type().equals("6")) {
                                    order_type = waitPriceDetail.getData().getOrders().getOrders_type();
                                    if (waitPriceDetail.getData().getOrders().getArtisan_price() != null) {
                                        // For these two types the fixed artisan_price is shown on
                                        // the quote button as "¥<price> 立即接单" and beside the
                                        // title. The views for a negotiable price are hidden.
                                        price_params = waitPriceDetail.getData().getOrders().getArtisan_price();
                                        submit_price.setText("¥" + waitPriceDetail.getData().getOrders().getArtisan_price() + " 立即接单");
                                        mine_price = waitPriceDetail.getData().getOrders().getArtisan_price();
                                        artisan_price.setText("¥" + waitPriceDetail.getData().getOrders().getArtisan_price());
                                        a_da.setVisibility(View.GONE);
                                        xintai.setVisibility(View.GONE);
                                        artisan_price.setVisibility(View.VISIBLE);
                                    }
                                }
                            }


                            // Shows the expected arrival line only while logistics_arrived is "0".
                            // A later block sets this view's visibility again from the arrival
                            // time alone, and because it runs later, its result is the one that
                            // stays.
                            if (waitPriceDetail.getData().getOrders().getLogistics_arrived_time() != null && waitPriceDetail.getData().getOrders().getLogistics_arrived().equals("0")) {
                                tihuo_yuji_daohuo_time.setVisibility(View.VISIBLE);
                                tihuo_yuji_daohuo_time.setText("预计到货时间：" + DateUtils.time(waitPriceDetail.getData().getOrders().getLogistics_arrived_time()));
                            } else {
                                tihuo_yuji_daohuo_time.setVisibility(View.GONE);
                            }

                            if (waitPriceDetail.getData().getOrders().getOrders_status() != null) {
                                if (waitPriceDetail.getData().getOrders().getOrders_status().getValue() != null) {
                                    // For order status 3 to 9, the pickup code appears once the
                                    // dispatch status is anything other than "0". Other statuses
                                    // leave the view as the layout defines it.
                                    if (waitPriceDetail.getData().getOrders().getOrders_status().getValue().equals("7") ||
                                            waitPriceDetail.getData().getOrders().getOrders_status().getValue().equals("8") ||
                                            waitPriceDetail.getData().getOrders().getOrders_status().getValue().equals("9") ||
                                            waitPriceDetail.getData().getOrders().getOrders_status().getValue().equals("3") ||
                                            waitPriceDetail.getData().getOrders().getOrders_status().getValue().equals("6") ||
                                            waitPriceDetail.getData().getOrders().getOrders_status().getValue().equals("4") ||
                                            waitPriceDetail.getData().getOrders().getOrders_status().getValue().equals("5")
                                            ) {
                                        if (waitPriceDetail.getData().getDispatch_status() != null) {
                                            if (waitPriceDetail.getData().getDispatch_status().getValue() != null) {
                                                if (!waitPriceDetail.getData().getDispatch_status().getValue().equals("0")) {
                                                    if (waitPriceDetail.getData().getOrders().getLogistics_pickup_password() != null) {
                                                        tihuo_code.setText("提货码：" + waitPriceDetail.getData().getOrders().getLogistics_pickup_password());
                                                        tihuo_code.setVisibility(View.VISIBLE);
                                                    }
                                                } else
                                                    tihuo_code.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            }
                            // The logistics contact line appears only for a non-empty mobile.
                            if (waitPriceDetail.getData().getOrders().getLogistics_mobile() != null && !waitPriceDetail.getData().getOrders().getLogistics_mobile().equals("")) {
                                tihuo_contact.setVisibility(View.VISIBLE);
                                tihuo_contact.setText("物流联系人：" + waitPriceDetail.getData().getOrders().getLogistics_mobile());
                            } else
                                tihuo_contact.setVisibility(View.GONE);

                            if (waitPriceDetail.getData().getOrders().getLogistics_orders_sn() != null) {
                                if (!waitPriceDetail.getData().getOrders().getLogistics_orders_sn().equals("")) {
                                    tihuo_wuliu_danhao.setVisibility(View.VISIBLE);
                                    copy_order_number.setVisibility(View.VISIBLE);
                                    tihuo_wuliu_danhao.setText("物流单号:" + waitPriceDetail.getData().getOrders().getLogistics_orders_sn());
                                    // Saved for the copy button. A null tracking number leaves
                                    // both views as the layout defines them.
                                    order_number_value = waitPriceDetail.getData().getOrders().getLogistics_orders_sn();
                                } else {
                                    tihuo_wuliu_danhao.setVisibility(View.GONE);
                                    copy_order_number.setVisibility(View.GONE);
                                }
                            }

                            if (waitPriceDetail.getData().getOrders().getService_type_group() != null) {
                                for (int i = 0; i < waitPriceDetail.getData().getOrders().getService_type_group().size(); i++) {
                                    if (waitPriceDetail.getData().getOrders().getService_type_group().get(i) != null) {
                                        if (waitPriceDetail.getData().getOrders().getService_type_group().get(i).getType_alias() != null) {
                                            // type_alias ends up as the last non-null alias in the
                                            // group and is later passed to the goods adapter. Each
                                            // recognised alias reveals its own colored label, and
                                            // several labels can show at once.
                                            type_alias = waitPriceDetail.getData().getOrders().getService_type_group().get(i).getType_alias();
                                            if (type_alias.equals("送货")) {
                                                orange_res.setVisibility(View.VISIBLE);
                                            }
                                            if (type_alias.equals("搬货")) {
                                                yellow_res.setVisibility(View.VISIBLE);
                                            }
                                            if (type_alias.equals("安装")) {
                                                blue_res.setVisibility(View.VISIBLE);
                                            }
                                            if (type_alias.equals("维修")) {
                                                black_res.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }
                            }

                            // Must run after the service-type loop. The pickup section hides only
                            // when neither of the first two labels became visible and the order
                            // has neither a logistics address nor a storehouse; in every other
                            // case it shows.
                            if (orange_res.getVisibility() != View.VISIBLE && yellow_res.getVisibility() != View.VISIBLE && (waitPriceDetail.getData().getOrders().getLogistics_address() == null || waitPriceDetail.getData().getOrders().getLogistics_address().equals("")) && (waitPriceDetail.getData().getOrders().getStorehouse() == null || waitPriceDetail.getData().getOrders().getStorehouse().equals(""))) {
                                tihuo_rel.setVisibility(View.GONE);
                            } else {
                                tihuo_rel.setVisibility(View.VISIBLE);
                            }

                            if (waitPriceDetail.getData().getOrders().getService_category() != null) {
                                if (waitPriceDetail.getData().getOrders().getService_category().getLogo() != null) {
                                    Glide.with(context).load(waitPriceDetail.getData().getOrders().getService_category().getLogo()).crossFade().into(report_price_type_image);
                                }
                                if (waitPriceDetail.getData().getOrders().getService_category().getCategory_alias() != null) {
                                    fuwuxuqiu_title.setText(waitPriceDetail.getData().getOrders().getService_category().getCategory_alias());
                                }
                            }

                            StringBuffer artisan_auth = new StringBuffer();
                            if (waitPriceDetail.getData().getOrders().getService_category() != null && waitPriceDetail.getData().getOrders().getService_category().getCategory_alias() != null) {
                                artisan_auth.append(waitPriceDetail.getData().getOrders().getService_category().getCategory_alias());
                            }

                            // The appointment line hides for agreed_time "0" and otherwise shows
                            // the formatted time. When DateUtils.timedatePre returns null, the
                            // line keeps its layout state.
                            if (waitPriceDetail.getData().getOrders() != null &&
                                    waitPriceDetail.getData().getOrders().getAgreed_time() != null &&
                                    DateUtils.timedatePre(waitPriceDetail.getData().getOrders().getAgreed_time()) != null) {
                                if (waitPriceDetail.getData().getOrders().getAgreed_time().equals("0")) {
                                    yuyue_shangmen_time.setVisibility(View.GONE);
                                } else {
                                    yuyue_shangmen_time.setVisibility(View.VISIBLE);
                                    yuyue_shangmen_time.setText("预约上门时间:" + DateUtils.timedatePre(waitPriceDetail.getData().getOrders().getAgreed_time()));
                                }

                            }


                            // Only elevator "1" means an elevator is present. Any other value,
                            // null included, shows the floor, so floor "6" gives "无电梯, 6层".
                            if (waitPriceDetail.getData().getOrders().getElevator() != null && waitPriceDetail.getData().getOrders().getElevator().equals("1")) {
                                have_room.setText("有电梯");
                            } else {
                                have_room.setText("无电梯, " + waitPriceDetail.getData().getOrders().getFloor() + "层");
                            }

                            // A non-empty store remark is shown as is. An empty one is replaced by
                            // a fixed text.
                            if (!waitPriceDetail.getData().getOrders().getStore_remark().equals("")) {
                                store_remark_value.setVisibility(View.VISIBLE);
                                store_remark_value.setText(waitPriceDetail.getData().getOrders().getStore_remark());
                            } else {
                                store_remark_value.setText("商家没有作特别说明！");
                            }
                            // Tags are sorted into chips or the two verification lines. Tags with
                            // id "1" or "2" and attributes become "name:price元" chips, so price 99
                            // gives "<name>:99元". The tag named "一口价" also fills submit_price_edit
                            // with its price.
                            if (waitPriceDetail.getData().getOrders().getOrders_tag() != null && waitPriceDetail.getData().getOrders().getOrders_tag().size() > 0) {
                                mFlowLayout.setVisibility(View.VISIBLE);
                                for (int i = 0; i < waitPriceDetail.getData().getOrders().getOrders_tag().size(); i++) {
                                    if (waitPriceDetail.getData().getOrders().getOrders_tag().get(i).getTag_id().equals("1") || waitPriceDetail.getData().getOrders().getOrders_tag().get(i).getTag_id().equals("2")) {
                                        if (waitPriceDetail.getData().getOrders().getOrders_tag().get(i).getTag_attr()!=null) {
                                            stringList.add(waitPriceDetail.getData().getOrders().getOrders_tag().get(i).getTag().getName() + ":" + waitPriceDetail.getData().getOrders().getOrders_tag().get(i).getTag_attr().getPrice() + "元");
                                            if (waitPriceDetail.getData().getOrders().getOrders_tag().get(i).getTag().getName().equals("一口价")) {
                                                submit_price_edit.setText(waitPriceDetail.getData().getOrders().getOrders_tag().get(i).getTag_attr().getPrice());
                                            }
                                        }
                                    } else {
                                        // The two verification tag names go to masterList instead
                                        // of the chips. Every other tag appears as a chip showing
                                        // its plain name.
                                        if (waitPriceDetail.getData().getOrders().getOrders_tag().get(i).getTag().getName().equals("喵师傅核销")) {
                                            masterList.add(waitPriceDetail.getData().getOrders().getOrders_tag().get(i).getTag().getName());
                                        } else if (waitPriceDetail.getData().getOrders().getOrders_tag().get(i).getTag().getName().equals("汪师傅核销")) {
                                            masterList.add(waitPriceDetail.getData().getOrders().getOrders_tag().get(i).getTag().getName());
                                        } else {
                                            stringList.add(waitPriceDetail.getData().getOrders().getOrders_tag().get(i).getTag().getName());
                                        }
                                    }
                                    // A fresh buffer for each tag. The texts are joined with
                                    // commas and the trailing comma is cut off, so texts ["A","B"]
                                    // give "A,B" after the prefix.
                                    StringBuffer cat_master_desc_sb = new StringBuffer();
                                    if (waitPriceDetail.getData().getOrders().getOrders_tag().get(i).getTag().getName().equals("喵师傅核销") && waitPriceDetail.getData().getOrders().getOrders_tag().get(i).getTag_attr() != null) {
                                        if (waitPriceDetail.getData().getOrders().getOrders_tag().get(i).getTag_attr().getTexts() != null) {
                                            for (int u = 0; u < waitPriceDetail.getData().getOrders().getOrders_tag().get(i).getTag_attr().getTexts().size(); u++) {
                                                LoggerOrder.d(TAG, "cat=" + waitPriceDetail.getData().getOrders().getOrders_tag().get(i).getTag_attr().getTexts().get(u));
                                                cat_master_desc_sb.append(waitPriceDetail.getData().getOrders().getOrders_tag().get(i).getTag_attr().getTexts().get(u) + ",");
                                            }

                                        }
                                        if (cat_master_desc_sb.toString().length() > 0) {
                                            cat_master_desc.setText("喵师傅核销:" + cat_master_desc_sb.toString().substring(0, cat_master_desc_sb.toString().length() - 1));
                                        }
                                    }
                                    StringBuffer dog_master_desc_sb = new StringBuffer();
                                    if (waitPriceDetail.getData().getOrders().getOrders_tag().get(i).getTag().getName().equals("汪师傅核销") && waitPriceDetail.getData().getOrders().getOrders_tag().get(i).getTag_attr() != null) {
                                        if (waitPriceDetail.getData().getOrders().getOrders_tag().get(i).getTag_attr().getTexts() != null) {
                                            for (int p = 0; p < waitPriceDetail.getData().getOrders().getOrders_tag().get(i).getTag_attr().getTexts().size(); p++) {
                                                LoggerOrder.d(TAG, "dog=" + waitPriceDetail.getData().getOrders().getOrders_tag().get(i).getTag_attr().getTexts().get(p));
                                                dog_master_desc_sb.append(waitPriceDetail.getData().getOrders().getOrders_tag().get(i).getTag_attr().getTexts().get(p) + ",");
                                            }
                                        }
                                        if (dog_master_desc_sb.toString().length() > 0) {
                                            dog_master_desc.setText("汪师傅核销:" + dog_master_desc_sb.toString().substring(0, dog_master_desc_sb.toString().length() - 1));
                                        }
                                    }
                                }

                                // Each verification line becomes visible when its tag name is in
                                // masterList, even if that tag had no texts to show.
                                if (masterList != null && masterList.size() > 0) {
                                    for (int u = 0; u < masterList.size(); u++) {
                                        LoggerOrder.d(TAG, "masterList.get(u)=" + masterList.get(u));
                                        if (masterList.get(u).equals("汪师傅核销")) {
                                            dog_master_desc.setVisibility(View.VISIBLE);
                                        }
                                        if (masterList.get(u).equals("喵师傅核销")) {
                                            cat_master_desc.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }

                                // The chips are built only after the tag loop has finished filling
                                // stringList. Each chip is inflated from item_wait_detail_remark.
                                mFlowLayout.setAdapter(new TagAdapter<String>(stringList) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, String s) {
                                        TextView tv = (TextView) inflater.inflate(R.layout.item_wait_detail_remark,
                                                mFlowLayout, false);
                                        tv.setText(s);
                                        return tv;
                                    }
                                });
                            }

                            // The three checks overwrite one another. When both exist, the line
                            // ends as name and mobile separated by five spaces; otherwise it shows
                            // whichever one exists.
                            if (waitPriceDetail.getData().getOrders().getCustomer_name() != null) {
                                songhuo_name.setText(waitPriceDetail.getData().getOrders().getCustomer_name());
                            }
                            if (waitPriceDetail.getData().getOrders().getCustomer_mobile() != null) {
                                songhuo_name.setText(waitPriceDetail.getData().getOrders().getCustomer_mobile());
                            }
                            if (waitPriceDetail.getData().getOrders().getCustomer_name() != null && waitPriceDetail.getData().getOrders().getCustomer_mobile() != null) {
                                songhuo_name.setText(waitPriceDetail.getData().getOrders().getCustomer_name() + "     " + waitPriceDetail.getData().getOrders().getCustomer_mobile());
                            }
                            // The service address joins province, city and county names, street
                            // address and house number without separators, and skips null parts.
                            StringBuffer sb = new StringBuffer();
                            if (waitPriceDetail.getData().getOrders().getProvince() != null) {
                                sb.append(waitPriceDetail.getData().getOrders().getProvince().getName());
                            }
                            if (waitPriceDetail.getData().getOrders().getCity() != null) {
                                sb.append(waitPriceDetail.getData().getOrders().getCity().getName());
                            }
                            if (waitPriceDetail.getData().getOrders().getCounty() != null) {
                                sb.append(waitPriceDetail.getData().getOrders().getCounty().getName());
                            }
                            if (waitPriceDetail.getData().getOrders().getAddress() != null) {
                                sb.append(waitPriceDetail.getData().getOrders().getAddress());
                            }
                            if (waitPriceDetail.getData().getOrders().getHouse_number() != null) {
                                sb.append(waitPriceDetail.getData().getOrders().getHouse_number());
                            }
                            if (sb.toString() != null) {
                                songhuo_address.setText(sb.toString());
                            }
                        }

                        // wuliu_company shows only when the company has a name. A missing company
                        // object leaves the view as the layout defines it.
                        if (waitPriceDetail.getData().getOrders().getLogistics_company_id() != null) {
                            if (waitPriceDetail.getData().getOrders().getLogistics_company_id().getName() != null) {
                                wuliu_company.setText("物流公司：" + waitPriceDetail.getData().getOrders().getLogistics_company_id().getName());
                                wuliu_company.setVisibility(View.VISIBLE);
                            } else
                                wuliu_company.setVisibility(View.GONE);
                        }
                        // Builds the logistics pickup address from the same five kinds of parts.
                        // It stays empty when none are present.
                        StringBuffer sb = new StringBuffer();
                        if (waitPriceDetail.getData().getOrders().getLogistics_province() != null) {
                            if (waitPriceDetail.getData().getOrders().getLogistics_province().getName() != null) {
                                sb.append(waitPriceDetail.getData().getOrders().getLogistics_province().getName());
                            }
                        }
                        if (waitPriceDetail.getData().getOrders().getLogistics_city() != null) {
                            if (waitPriceDetail.getData().getOrders().getLogistics_city().getName() != null) {
                                sb.append(waitPriceDetail.getData().getOrders().getLogistics_city().getName());
                            }
                        }
                        if (waitPriceDetail.getData().getOrders().getLogistics_county() != null) {
                            if (waitPriceDetail.getData().getOrders().getLogistics_county().getName() != null) {
                                sb.append(waitPriceDetail.getData().getOrders().getLogistics_county().getName());
                            }
                        }
                        if (waitPriceDetail.getData().getOrders().getLogistics_address() != null) {
                            if (waitPriceDetail.getData().getOrders().getLogistics_address() != null) {
                                sb.append(waitPriceDetail.getData().getOrders().getLogistics_address());
                            }
                        }
                        if (waitPriceDetail.getData().getOrders().getLogistics_house_number() != null) {
                            if (waitPriceDetail.getData().getOrders().getLogistics_house_number() != null) {
                                sb.append(waitPriceDetail.getData().getOrders().getLogistics_house_number());
                            }
                        }

                        // Builds the storehouse address the same way. Any storehouse object makes
                        // store_address visible, even if every one of its parts is null.
                        StringBuffer sb_store = new StringBuffer();
                        //商家仓库
                        if (waitPriceDetail.getData().getOrders().getStorehouse() != null) {
                            if (waitPriceDetail.getData().getOrders().getStorehouse().getProvince() != null) {
                                sb_store.append(waitPriceDetail.getData().getOrders().getStorehouse().getProvince().getName());
                            }
                            if (waitPriceDetail.getData().getOrders().getStorehouse().getCity() != null) {
                                sb_store.append(waitPriceDetail.getData().getOrders().getStorehouse().getCity().getName());
                            }
                            if (waitPriceDetail.getData().getOrders().getStorehouse().getCounty() != null) {
                                sb_store.append(waitPriceDetail.getData().getOrders().getStorehouse().getCounty().getName());
                            }
                            if (waitPriceDetail.getData().getOrders().getStorehouse().getAddress() != null) {
                                sb_store.append(waitPriceDetail.getData().getOrders().getStorehouse().getAddress());
                            }
                            if (waitPriceDetail.getData().getOrders().getStorehouse().getHouse_number() != null) {
                                sb_store.append(waitPriceDetail.getData().getOrders().getStorehouse().getHouse_number());
                            }
                            store_address.setText(sb_store.toString());
                            store_address.setVisibility(View.VISIBLE);
                        } else
                            store_address.setVisibility(View.GONE);
                        //物流地址
                        if (!sb.toString().equals("")) {
                            // The logistics address takes priority. Without one, the fallback text
                            // is used only when the storehouse text is also empty; otherwise
                            // tihuo_address keeps its layout text.
                            tihuo_address.setText(sb.toString());
                        }//仓库
                        else if (store_address.getText().toString().equals("")) {
                            tihuo_address.setText("暂无提货地址");
                        }
                        //物流到货
                        if (waitPriceDetail.getData().getOrders().getLogistics_arrived() != null) {
                            // logistics_arrived "0" hides the arrival count. Any other value shows
                            // "已到货N件" when logistics_number is present.
                            if (waitPriceDetail.getData().getOrders().getLogistics_arrived().equals("0")) {
                                pick_up_address.setVisibility(View.GONE);
                                pick_up_address.setText("未到货" + waitPriceDetail.getData().getOrders().getLogistics_number() + "件");
                            } else {
                                pick_up_address.setVisibility(View.VISIBLE);
                                if (waitPriceDetail.getData().getOrders().getLogistics_number() != null) {
                                    pick_up_address.setText("已到货" + waitPriceDetail.getData().getOrders().getLogistics_number() + "件");
                                }
                            }
                        }


                        // Overrides the visibility set by the earlier arrival-time block. Any time
                        // other than "0" shows the line, whatever logistics_arrived holds.
                        if (waitPriceDetail.getData().getOrders().getLogistics_arrived_time() != null) {
                            if (!waitPriceDetail.getData().getOrders().getLogistics_arrived_time().equals("0")) {
                                tihuo_yuji_daohuo_time.setVisibility(View.VISIBLE);
                            } else {
                                tihuo_yuji_daohuo_time.setVisibility(View.GONE);
                            }
                        }
                        //需代付
                        if (waitPriceDetail.getData().getOrders().getLogistics_paid_money() != null) {
                            // Only the exact string "0.00" means there is nothing to pay. Any
                            // other value, for example "12.50", shows "需代付 ¥12.50" in both views.
                            if (!waitPriceDetail.getData().getOrders().getLogistics_paid_money().equals("0.00")) {
                                pick_up_wait_price.setText("需代付 ¥" + waitPriceDetail.getData().getOrders().getLogistics_paid_money());
                                pick_up_wait_price.setVisibility(View.VISIBLE);
                                can_pay_price.setVisibility(View.VISIBLE);
                                can_pay_price.setText("需代付 ¥" + waitPriceDetail.getData().getOrders().getLogistics_paid_money());
                            } else {
                                pick_up_wait_price.setVisibility(View.GONE);
                            }
                        }
                        // Sets the field. onActivityResult reads its own local with the same name
                        // from the result extras.
                        orders_sn_value = waitPriceDetail.getData().getOrders_sn();
                        order_number.setText("服务订单编号     " + waitPriceDetail.getData().getOrders_sn());
                        publish_order_time.setText("订单发布日期     " + DateUtils.time(waitPriceDetail.getData().getCreate_time()));
                        if (waitPriceDetail.getData().getOrders() != null && waitPriceDetail.getData().getOrders().getDeadline() != null) {
                            fuwuriqi_value.setText("期望上门时间:" + DateUtils.timeslashData(waitPriceDetail.getData().getOrders().getDeadline()));
                        }
                        if (waitPriceDetail.getData().getOrders().getContact_name() != null) {
                            // Masks the contact name to its first character plus "***". A
                            // one-character name leaves the layout text unchanged.
                            if (waitPriceDetail.getData().getOrders().getContact_name().length() > 1) {
                                fuwuxuqiu_name.setText(waitPriceDetail.getData().getOrders().getContact_name().substring(0, 1) + "***");
                            }
                        }
                        // Passes the goods list together with the last service alias found above,
                        // which is "" when the group had none.
                        adapter.setData(waitPriceDetail.getData().getOrders().getGoods(), type_alias);
                        // imgCount adds up the images of every goods entry, so pics gets one slot
                        // per image. Goods with 2 and 3 images give 5.
                        int imgCount = 0;
                        for (int i = 0; i < waitPriceDetail.getData().getOrders().getGoods().size(); i++) {
                            imgCount += waitPriceDetail.getData().getOrders().getGoods().get(i).getGoods_images().size();
                        }
                        pics = new int[imgCount];
                        for (int i = 0; i < pics.length; i++) {
                            pics[i] = R.layout.item_preview;
                        }

                        List<String> imageList;
                        imageList = new ArrayList<>();
                        for (int i = 0; i < waitPriceDetail.getData().getOrders().getGoods().size(); i++) {
                            for (int u = 0; u < waitPriceDetail.getData().getOrders().getGoods().get(i).getGoods_images().size(); u++) {
                                imageList.add(waitPriceDetail.getData().getOrders().getGoods().get(i).getGoods_images().get(u).getOriginal_url());
                            }
                        }

                        // Only the i == 0 pass does any work. It inflates one item_preview page
                        // per image, so views ends with imageList.size() pages, which equals
                        // imgCount. With no images, pics is empty and the pager gets no pages.
                        for (int i = 0; i < pics.length; i++) {
                            View view;
                            if (i == 0) {
                                for (int u = 0; u < imageList.size(); u++) {
                                    view = LayoutInflater.from(context).inflate(pics[i], null);
                                    Glide.with(context).load(imageList.get(u)).crossFade().into((ImageView) view.findViewById(R.id.img));
                                    views.add(view);
                                }
                            }
                        }
                        // The pager is looked up here rather than in initView, and it gets a new
                        // adapter over views each time a detail reply arrives.
                        vp = (ViewPager) findViewById(R.id.vp_guide);
                        imgAdapter = new GuideViewPagerAdapter(views);
                        vp.setAdapter(imgAdapter);
                        // A non-empty expiry_time starts the countdown. When positive, the label
                        // shows the time left at once, and ticks begin one second later. A value
                        // of 0 or below still starts the timer, and every tick then shows all
                        // zeros.
                        if (waitPriceDetail.getData().getExpiry_time() != null && !waitPriceDetail.getData().getExpiry_time().equals("")) {
                            if (Long.parseLong(waitPriceDetail.getData().getExpiry_time()) > 0) {
                                end_time.setText("距离结束时间:" + DateUtils.dayHourSecond(Long.parseLong(waitPriceDetail.getData().getExpiry_time())));
                            }
                            endTime = Long.parseLong(waitPriceDetail.getData().getExpiry_time());
                            // Scheduling the same TimerTask twice, or scheduling on a cancelled
                            // Timer, throws IllegalStateException, so this can succeed at most
                            // once per activity.
                            timer.schedule(task, 1000, 1000);
                        }
                        if (waitPriceDetail.getData().getOrders() != null &&
                                waitPriceDetail.getData().getOrders().getVoice_remark() != null &&
                                waitPriceDetail.getData().getOrders().getVoice_remark().getOriginal_url() != null) {
                            // prepareAsync() loads the stream off the main thread, and voice_rel
                            // is shown only once the player is prepared, so onClick can call
                            // start() directly. setDataSource
                            // is accepted only on a fresh player, so this path runs once per
                            // activity.
                            try {
                                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                mediaPlayer.setDataSource(waitPriceDetail.getData().getOrders().getVoice_remark().getOriginal_url());
                                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        voice_rel.setVisibility(View.VISIBLE);
                                    }
                                });
                                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                    @Override
                                    public boolean onError(MediaPlayer mp, int what, int extra) {
                                        voice_rel.setVisibility(View.GONE);
                                        return true;
                                    }
                                });
                                mediaPlayer.prepareAsync();
                            } catch (IOException e) {
                                e.printStackTrace();
                                voice_rel.setVisibility(View.GONE);
                            }
                        }

                        // Runs only when the reply had data. It hides the loading overlay that
                        // requestWaitTaskDetail opened.
                        closeload(loading_view, loading);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * One layout id per goods image. Only its length and first entry are read when the preview
     * pages are inflated.
     */
    private int[] pics;
    /**
     * Picker entries "1" up to the maximum number of hours. The detail reply appends them and the
     * picker's item clicks index into them.
     */
    private List<String> validStrList = new ArrayList<>();
    /**
     * The offer typed on the quote screen. It stays empty until a result comes back.
     */
    private String input_offer_edit_value = "";
    private WaitOrderTaskDetailModifyValidTimeAdapter validTimeAdapter;
    /**
     * Current validity in hours, set from the detail reply and by picker taps.
     */
    private int hour;
    /**
     * flg1 to flg5 record whether each feedback option image currently shows the check. They
     * decide whether the next tap adds or removes that option's text.
     */
    private boolean flg1 = false;
    private boolean flg2 = false;
    private boolean flg3 = false;
    private boolean flg4 = false;
    private boolean flg5 = false;

    private String price_params;
    private String mine_price = "";
    private TextView store_phone;
    /**
     * Ticked feedback option texts in tap order. The typed text joins them only while a submit is
     * being built.
     */
    private List<String> strlist = new ArrayList<>();
    /**
     * Point cost from the latest examine reply that also carried max_user. The points button match
     * in onClick depends on it.
     */
    private String consume_point = "";
    private RelativeLayout score_trade_phone_rel;
    /**
     * Order type from the detail reply, and null until that reply arrives.
     */
    private String orders_type;
    private RelativeLayout tihuo_rel;
    private TextView pick_up_address;
    private TextView pick_up_wait_price;
    private String order_number_value;
    private String orders_sn_value;
    private String order_type = "";
    /**
     * Last service type alias seen in the detail reply. It is "" when the group is missing or
     * empty.
     */
    private String type_alias = "";
    private ImageView score_trade_phone_image_x;
    /**
     * Reward amount from the SUBMIT_PRICE reply, shown by the red_package_open tap.
     */
    private String red_gold_value = "";

    /**
     * Runs on the main thread and turns each timer tick into a one-second step down of endTime. An
     * endTime of 3661 shows the time for 3660 after the first tick, and at 0 or below a fixed
     * all-zero text is shown.
     */
    Handler handlerTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                endTime--;
                if (endTime > 0) {
                    end_time.setText("距离结束时间:" + DateUtils.dayHourSecond(endTime));
                } else
                    end_time.setText("距离结束时间:00小时00分00秒");
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Timer runs its tasks on its own background thread, so the tick only posts a message and
     * never touches the view itself.
     */
    Timer timer = new Timer();
    /**
     * Posts a message with what set to 1 once a second. handlerTime ignores every other value of
     * what.
     */
    TimerTask task = new TimerTask() {
        public void run() {
            Message message = new Message();
            message.what = 1;
            handlerTime.sendMessage(message);
        }
    };
}
