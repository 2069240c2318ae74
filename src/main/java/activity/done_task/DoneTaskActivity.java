/*
 * Drives the points-task centre screen. On every resume it shows a loading view and fetches the
 * task list on a background thread, passing in a Handler. The Handler runs on the main thread: it
 * loads the novice and daily task lists into their adapters, counts the tasks with status "0" for
 * each header, copies share data from the daily tasks into fields, and shows the user's avatar and
 * points. Tapping a row whose status is "0" stores its action code in the static TaskAction.action
 * and opens the matching screen. Adapter callbacks open a detail overlay with the task's info
 * text, and the section headers fold or unfold their lists.
 */
package activity.done_task;

import activity.HomePageActivity;
import activity.authentication.activity.ApproveProgressActivity;
import activity.authentication.activity.DepositActivity;
import activity.authentication.activity.TeamManagerActivity;
import activity.community.MasterCommunity;
import activity.done_task.adapter.DoneTaskAdapter;
import activity.done_task.adapter.DoneTaskTodayAdapter;
import activity.feedback.FeedBackActivity;
import activity.price_order.PriceOrderTaskActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.task_trade_score.TaskScore;
import bean.task_trade_score.TaskScoreDataNoviceTask;
import bean.task_trade_score.TaskScoreDataTodayTask;

import com.bumptech.glide.Glide;
import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;
import com.example.gaoxin.goodorderreceiving.wxapi.WXEntryActivity;
import com.wang.avi.AVLoadingIndicatorView;

import custom.GlideCircleTransform;

import fragment.OrderFragment;

import java.util.ArrayList;
import java.util.List;

import net.ConstantUtils;
import net.OkHttpUtil;

import util.CustomListView;
import util.TaskAction;

/**
 * @function 做任务中心界面
 */
public class DoneTaskActivity extends BaseActivity implements DoneTaskAdapter.FishClickListener ,DoneTaskTodayAdapter.EverydayClickListener{
    /**
     * Shown when the latest response holds novice tasks and hidden when that list is empty.
     */
    private RelativeLayout animasika_a;
    /**
     * Shown when the latest response holds daily tasks and hidden when that list is empty.
     */
    private RelativeLayout kuonimasika_a;
    private RelativeLayout lucky_rel;
    /**
     * Tapping it opens ScoreDetailActivity.
     */
    private TextView score_detail;
    /**
     * Header text for the daily section, set to the number of daily tasks with status "0".
     */
    private TextView everyday_task_task_status;
    private AVLoadingIndicatorView loading;
    /**
     * Shown by startload when a request begins and hidden by closeload once a TASK_LIST message
     * has been handled.
     */
    private RelativeLayout loading_view;
    /**
     * Set from the user's point value in the response, and only when that value is non-null.
     */
    private TextView total_score_text; //总积分
    private ImageView doing_task_avatar;
    private CustomListView fish_listview;
    private LinearLayout status_bar;
    private LinearLayout virtual_keyboard_view;
    /**
     * Set to this activity in setContentLayout, then used for the adapters, the bottom-view setup
     * and Glide image loading.
     */
    private Context context;
    private ImageView back;
    private ImageView all_image;
    private TextView all_status;
    /**
     * Header of the novice section; tapping it folds or unfolds fish_listview and swaps the
     * all_status text.
     */
    private LinearLayout all_visible_gone_linear;//新手任务

    //每日任务
    private LinearLayout everyday_task_moe;
    /**
     * Status text that foldOrUnfold switches between "展开" and "收起" for the daily list.
     */
    private TextView everyday_task_status_text;
    private ImageView everyday_task_status_image;
    private CustomListView everyday_task_listview;

    //每月任务
    private LinearLayout month_task_moe;
    /**
     * Status text that foldOrUnfold switches between "展开" and "收起" for the month list.
     */
    private TextView month_task_status_text;
    private ImageView month_task_status_image;
    private CustomListView month_task_listview;

    /**
     * Header text for the novice section, set to the number of novice tasks with status "0".
     */
    private TextView fish_task_status;

    /**
     * Replaced by the novice list of each response and handed to doneTaskAdapter, so the positions
     * in the row-click listener and the tag index in fishClickListener both point into this same
     * list.
     */
    private List<TaskScoreDataNoviceTask> noviceTaskList = new ArrayList<>();
    private List<TaskScoreDataNoviceTask> statusList = new ArrayList<>();
    /**
     * Replaced by the daily list of each response; it is the source for everyday_task_adapter, the
     * daily row clicks, everydayClickListener and the share fields.
     */
    private List<TaskScoreDataTodayTask> todayTaskList = new ArrayList<>();


    private List<String> every_day_List = new ArrayList<>();
    private List<String> every_day_statusList = new ArrayList<>();
    private List<String> month_List = new ArrayList<>();
    private List<String> month_statusList = new ArrayList<>();

    private DoneTaskAdapter doneTaskAdapter;
    private DoneTaskTodayAdapter everyday_task_adapter;
    private DoneTaskAdapter month_task_adapter;


    /**
     * Overlay that shows one task's info text; the two adapter callbacks make it visible, and
     * month_result_image_x hides it and clears the text.
     */
    private RelativeLayout task_detail_rel;//任务种类详情信息


    private ImageView month_result_image_x;
    /**
     * Holds the info text of the task whose detail button was tapped last.
     */
    private TextView task_detail_desc;

    //分享字段
    private String type = "";
    /**
     * These five share fields start empty and are overwritten in handleMessage by the last daily
     * task that carries share data; SHARE_THINGS taps from either list pass them on as extras.
     */
    private String title = "";
    private String image = "";
    private String content = "";
    private String url = "";


    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void setContentLayout() {
        // findViewById in initView only finds views after this content view is set, so this must
        // run before initView.
        setContentView(R.layout.activity_task);
        context = this;
    }

    @Override
    public void initView() {
        // Each lookup is cast to the widget type the layout is expected to hold, so a layout that
        // uses a different type under one of these ids fails here with a ClassCastException.
        animasika_a = (RelativeLayout) findViewById(R.id.animasika_a);
        kuonimasika_a = (RelativeLayout) findViewById(R.id.kuonimasika_a);
        lucky_rel = (RelativeLayout) findViewById(R.id.lucky_rel);
        score_detail = (TextView) findViewById(R.id.score_detail);
        everyday_task_task_status = (TextView) findViewById(R.id.everyday_task_task_status);
        loading = (AVLoadingIndicatorView) findViewById(R.id.loading);
        loading_view = (RelativeLayout) findViewById(R.id.loading_view);
        total_score_text = (TextView) findViewById(R.id.total_score_text);
        doing_task_avatar = (ImageView) findViewById(R.id.doing_task_avatar);
        fish_listview = (CustomListView) findViewById(R.id.fish_listview);
        status_bar = (LinearLayout) findViewById(R.id.status_bar);
        virtual_keyboard_view = (LinearLayout) findViewById(R.id.virtual_keyboard_view);
        back = (ImageView) findViewById(R.id.back);
        all_visible_gone_linear = (LinearLayout) findViewById(R.id.all_visible_gone_linear);
        all_status = (TextView) findViewById(R.id.all_status);
        all_image = (ImageView) findViewById(R.id.all_image);

        //每日任务
        everyday_task_moe = (LinearLayout) findViewById(R.id.everyday_task_moe);
        everyday_task_status_text = (TextView) findViewById(R.id.everyday_task_status_text);
        everyday_task_status_image = (ImageView) findViewById(R.id.everyday_task_status_image);
        everyday_task_listview = (CustomListView) findViewById(R.id.everyday_task_listview);

        //每月任务
        month_task_moe = (LinearLayout) findViewById(R.id.month_task_moe);
        month_task_status_text = (TextView) findViewById(R.id.month_task_status_text);
        month_task_status_image = (ImageView) findViewById(R.id.month_task_status_image);
        month_task_listview = (CustomListView) findViewById(R.id.month_task_listview);
        fish_task_status = (TextView) findViewById(R.id.fish_task_status);

        task_detail_rel = (RelativeLayout) findViewById(R.id.task_detail_rel);

        month_result_image_x= (ImageView) findViewById(R.id.month_result_image_x);
        task_detail_desc= (TextView) findViewById(R.id.task_detail_desc);
    }

    @Override
    public void dealLogicAfterInitView() {
        // 沉浸式状态栏
        setStatusBar(status_bar);
        //底部虚拟键盘
        setBottomView(virtual_keyboard_view,context);
        // The adapter receives this activity as its FishClickListener, so its detail callback
        // arrives in fishClickListener below.
        doneTaskAdapter = new DoneTaskAdapter(context, this);
        fish_listview.setAdapter(doneTaskAdapter);

        // A fresh Intent is built for each tap on a novice row, so extras from an earlier tap
        // never carry over.
        fish_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // The nested checks mean a row navigates only when its action and status are
                // non-null and its status is exactly "0"; rows with any other status ignore taps,
                // and an action code that matches no branch starts nothing.
                if(noviceTaskList.get(i).getAction() != null){
                    if(noviceTaskList.get(i).getStatus() != null){
                        if(noviceTaskList.get(i).getStatus().equals("0")){
                            if(noviceTaskList.get(i).getAction().equals("UPLOADING_REAL_DATA")){
                                // The action code goes into the static TaskAction.action before
                                // the screen starts, so the value lives on after this activity and
                                // stays until the next task tap overwrites it.
                                TaskAction.action = "UPLOADING_REAL_DATA";
                                intent.setClass(DoneTaskActivity.this, HomePageActivity.class);
                                startActivity(intent);
                            }else if(noviceTaskList.get(i).getAction().equals("SUBMISSION_OF_INFORMATION")){
                                TaskAction.action = "SUBMISSION_OF_INFORMATION";
                                intent.setClass(DoneTaskActivity.this, ApproveProgressActivity.class);
                                startActivity(intent);

                            }else if(noviceTaskList.get(i).getAction().equals("PAY_DEPOSIT")){
                                TaskAction.action = "PAY_DEPOSIT";
                                intent.setClass(DoneTaskActivity.this, DepositActivity.class);
                                startActivity(intent);


                            }else if(noviceTaskList.get(i).getAction().equals("SHARE_THINGS")){
                                // Forwards the five share fields captured from the daily tasks; if
                                // no daily task has carried share data yet, all five are empty
                                // strings.
                                TaskAction.action = "SHARE_THINGS";
                                intent.putExtra("type",type);
                                intent.putExtra("title",title);
                                intent.putExtra("image",image);
                                intent.putExtra("content",content);
                                intent.putExtra("url",url);
                                intent.setClass(DoneTaskActivity.this, WXEntryActivity.class);
                                startActivity(intent);


                            }else if(noviceTaskList.get(i).getAction().equals("SNATCHING_QUOTATION")){
                                // SNATCHING_QUOTATION and BE_EMPLOYED open the same screen and
                                // differ only in the "from" extra, "wait_data" or "price_data".
                                TaskAction.action = "SNATCHING_QUOTATION";
                                intent.putExtra("from","wait_data");
                                intent.setClass(DoneTaskActivity.this, PriceOrderTaskActivity.class);
                                startActivity(intent);
                            }else if(noviceTaskList.get(i).getAction().equals("BE_EMPLOYED")){
                                TaskAction.action = "BE_EMPLOYED";
                                intent.putExtra("from","price_data");
                                intent.setClass(DoneTaskActivity.this, PriceOrderTaskActivity.class);
                                startActivity(intent);
                            }else if(noviceTaskList.get(i).getAction().equals("RESERVATIONS")){
                                TaskAction.action = "RESERVATIONS";
                                // The order-related actions all open OrderFragment and differ only
                                // in the fixed "type" extra set for each one.
                                intent.putExtra("type","7");
                                intent.setClass(DoneTaskActivity.this, OrderFragment.class);
                                startActivity(intent);
                            }else if(noviceTaskList.get(i).getAction().equals("UPLOAD_DRAWING")){
                                TaskAction.action = "UPLOAD_DRAWING";
                                intent.putExtra("type","8");
                                intent.setClass(DoneTaskActivity.this, OrderFragment.class);
                                startActivity(intent);
                            }else if(noviceTaskList.get(i).getAction().equals("DOOR_CHECK_IN")){
                                TaskAction.action = "DOOR_CHECK_IN";
                                intent.putExtra("type","9");
                                intent.setClass(DoneTaskActivity.this, OrderFragment.class);
                                startActivity(intent);
                            }else if(noviceTaskList.get(i).getAction().equals("UPLOAD_COMPLETION_MAP")){
                                TaskAction.action = "UPLOAD_COMPLETION_MAP";
                                // This action passes two codes in one comma-separated string
                                // rather than a single code.
                                intent.putExtra("type","3,6");
                                intent.setClass(DoneTaskActivity.this, OrderFragment.class);
                                startActivity(intent);
                            }else if(noviceTaskList.get(i).getAction().equals("CUSTOMER_ACCEPTANCE")){
                                TaskAction.action = "CUSTOMER_ACCEPTANCE";
                                intent.putExtra("type","4");
                                intent.setClass(DoneTaskActivity.this, OrderFragment.class);
                                startActivity(intent);
                            }else if(noviceTaskList.get(i).getAction().equals("MERCHANT_EVALUATION")){
                                TaskAction.action = "MERCHANT_EVALUATION";
                                intent.putExtra("type","5");
                                intent.setClass(DoneTaskActivity.this, OrderFragment.class);
                                startActivity(intent);
                            }else if(noviceTaskList.get(i).getAction().equals("WRITING_EXPERIENCE")){
                                TaskAction.action = "WRITING_EXPERIENCE";
                                intent.putExtra("from","cilicili");
                                intent.setClass(DoneTaskActivity.this, FeedBackActivity.class);
                                startActivity(intent);
                            }else if(noviceTaskList.get(i).getAction().equals("ADD_ARTISAN")){
                                TaskAction.action = "ADD_ARTISAN";
                                intent.setClass(DoneTaskActivity.this, TeamManagerActivity.class);
                                startActivity(intent);
                            }else if(noviceTaskList.get(i).getAction().equals("ARTISAN_COMMUNITY")){
                                TaskAction.action = "ARTISAN_COMMUNITY";
                                // Opens MasterCommunity with a fixed web address in "jump_url" and
                                // "MasterCommunity" as its "from" extra.
                                intent.putExtra("from","MasterCommunity");
                                intent.putExtra("jump_url","https://www.service.example/artisan/forums?platform=android");
                                intent.setClass(DoneTaskActivity.this, MasterCommunity.class);
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        });

        // The daily adapter receives this activity as its EverydayClickListener, so detail taps
        // arrive in everydayClickListener.
        everyday_task_adapter = new DoneTaskTodayAdapter(context, this);
        everyday_task_listview.setAdapter(everyday_task_adapter);
        everyday_task_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // This single Intent is created along with the listener and reused for every tap, so
            // extras put by an earlier tap, such as the share fields or "type", stay on it for
            // later taps.
            Intent i = new Intent();
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i1, long l) {
                // Uses the same action-to-screen mapping and the same status "0" rule as the
                // novice list, and also skips null entries in the list.
                if(todayTaskList!=null){
                    if(todayTaskList.get(i1)!=null){
                        if(todayTaskList.get(i1).getAction() != null){
                            if(todayTaskList.get(i1).getStatus() != null){
                                if(todayTaskList.get(i1).getStatus().equals("0")){
                                    if(todayTaskList.get(i1).getAction().equals("UPLOADING_REAL_DATA")){
                                        TaskAction.action = "UPLOADING_REAL_DATA";
                                        i.setClass(DoneTaskActivity.this, HomePageActivity.class);
                                        startActivity(i);
                                    }else if(todayTaskList.get(i1).getAction().equals("SUBMISSION_OF_INFORMATION")){
                                        TaskAction.action = "SUBMISSION_OF_INFORMATION";
                                        i.setClass(DoneTaskActivity.this, ApproveProgressActivity.class);
                                        startActivity(i);
                                    }else if(todayTaskList.get(i1).getAction().equals("PAY_DEPOSIT")){
                                        TaskAction.action = "PAY_DEPOSIT";
                                        i.setClass(DoneTaskActivity.this, DepositActivity.class);
                                        startActivity(i);
                                    }else if(todayTaskList.get(i1).getAction().equals("SHARE_THINGS")){
                                        TaskAction.action = "SHARE_THINGS";
                                        i.putExtra("type",type);
                                        i.putExtra("title",title);
                                        i.putExtra("image",image);
                                        i.putExtra("content",content);
                                        i.putExtra("url",url);
                                        i.setClass(DoneTaskActivity.this, WXEntryActivity.class);
                                        startActivity(i);

                                    }else if(todayTaskList.get(i1).getAction().equals("SNATCHING_QUOTATION")){
                                        TaskAction.action = "SNATCHING_QUOTATION";
                                        i.putExtra("from","wait_data");
                                        i.setClass(DoneTaskActivity.this, PriceOrderTaskActivity.class);
                                        startActivity(i);
                                    }else if(todayTaskList.get(i1).getAction().equals("BE_EMPLOYED")){
                                        TaskAction.action = "BE_EMPLOYED";
                                        i.putExtra("from","price_data");
                                        i.setClass(DoneTaskActivity.this, PriceOrderTaskActivity.class);
                                        startActivity(i);
                                    }else if(todayTaskList.get(i1).getAction().equals("RESERVATIONS")){
                                        TaskAction.action = "RESERVATIONS";
                                        i.putExtra("type","7");
                                        i.setClass(DoneTaskActivity.this, OrderFragment.class);
                                        startActivity(i);
                                    }else if(todayTaskList.get(i1).getAction().equals("UPLOAD_DRAWING")){
                                        TaskAction.action = "UPLOAD_DRAWING";
                                        i.putExtra("type","8");
                                        i.setClass(DoneTaskActivity.this, OrderFragment.class);
                                        startActivity(i);
                                    }else if(todayTaskList.get(i1).getAction().equals("DOOR_CHECK_IN")){
                                        TaskAction.action = "DOOR_CHECK_IN";
                                        i.putExtra("type","9");
                                        i.setClass(DoneTaskActivity.this, OrderFragment.class);
                                        startActivity(i);
                                    }else if(todayTaskList.get(i1).getAction().equals("UPLOAD_COMPLETION_MAP")){
                                        TaskAction.action = "UPLOAD_COMPLETION_MAP";
                                        i.putExtra("type","3,6");
                                        i.setClass(DoneTaskActivity.this, OrderFragment.class);
                                        startActivity(i);
                                    }else if(todayTaskList.get(i1).getAction().equals("CUSTOMER_ACCEPTANCE")){
                                        TaskAction.action = "CUSTOMER_ACCEPTANCE";
                                        i.putExtra("type","4");
                                        i.setClass(DoneTaskActivity.this, OrderFragment.class);
                                        startActivity(i);
                                    }else if(todayTaskList.get(i1).getAction().equals("MERCHANT_EVALUATION")){
                                        TaskAction.action = "MERCHANT_EVALUATION";
                                        i.putExtra("type","5");
                                        i.setClass(DoneTaskActivity.this, OrderFragment.class);
                                        startActivity(i);
                                    }else if(todayTaskList.get(i1).getAction().equals("WRITING_EXPERIENCE")){
                                        TaskAction.action = "WRITING_EXPERIENCE";
                                        i.putExtra("from","cilicili");
                                        i.setClass(DoneTaskActivity.this, FeedBackActivity.class);
                                        startActivity(i);
                                    }else if(todayTaskList.get(i1).getAction().equals("ADD_ARTISAN")){
                                        TaskAction.action = "ADD_ARTISAN";
                                        i.setClass(DoneTaskActivity.this, TeamManagerActivity.class);
                                        startActivity(i);
                                    }else if(todayTaskList.get(i1).getAction().equals("ARTISAN_COMMUNITY")){
                                        TaskAction.action = "ARTISAN_COMMUNITY";
                                        i.putExtra("from","MasterCommunity");
                                        i.putExtra("jump_url","https://www.service.example/artisan/forums?platform=android");
                                        i.setClass(DoneTaskActivity.this, MasterCommunity.class);
                                        startActivity(i);
                                    }
                                }
                            }
                        }
                    }

                }
            }
        });

        // setOnClickListener(this) works because the base class supplies the click handler, so all
        // these taps arrive in onClick; task_detail_rel has no case there, but registering it
        // makes the overlay clickable, so it takes taps instead of passing them to the rows
        // beneath.
        back.setOnClickListener(this);
        all_visible_gone_linear.setOnClickListener(this);
        everyday_task_moe.setOnClickListener(this);
        month_task_moe.setOnClickListener(this);
        score_detail.setOnClickListener(this);
        month_result_image_x.setOnClickListener(this);
        task_detail_rel.setOnClickListener(this);
        lucky_rel.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again each time the screen comes back, so statuses, counts and
        // points refresh after the user returns from a task screen.
        requestTaskList();
    }

    @Override
    public void onClick(View view) {
        // One Intent is built for each click; only the cases that start a screen use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.lucky_rel:
                // Opens MasterCommunity in "prize" mode with a fixed title and page address.
                intent.putExtra("title","分享好友 免费抽奖");
                intent.putExtra("jump_url","https://www.service.example/api/artisan/point_task/lucky_prize/version/1.0?token=");
                intent.putExtra("from","prize");
                intent.setClass(this,MasterCommunity.class);
                startActivity(intent);
                break;
            case R.id.month_result_image_x:
                // Clearing the text matters because the detail callbacks set it only when a task's
                // info is non-null; without this, a task with no info would show the previous
                // task's text.
                task_detail_rel.setVisibility(View.GONE);
                task_detail_desc.setText("");
                break;

            case R.id.score_detail:
                intent.setClass(this,ScoreDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.all_visible_gone_linear://新手任务
                // Each section toggles on its own; folding one list leaves the other two as they
                // are.
                foldOrUnfold(fish_listview, all_status);
                break;
            case R.id.everyday_task_moe://每日任务
                foldOrUnfold(everyday_task_listview, everyday_task_status_text);
                break;
            case R.id.month_task_moe://每月任务
                foldOrUnfold(month_task_listview, month_task_status_text);
                break;
            default:
                break;
        }
    }

    /**
     * 收起或展开一栏任务，状态文字随之
     */
    private void foldOrUnfold(View list, TextView status) {
        // The current visibility decides the direction: a VISIBLE list becomes GONE and its label
        // becomes "展开", while a GONE or INVISIBLE list becomes VISIBLE and its label becomes "收起".
        boolean fold = list.getVisibility() == View.VISIBLE;
        list.setVisibility(fold ? View.GONE : View.VISIBLE);
        status.setText(fold ? "展开" : "收起");
    }

    /**
     * 获取任务列表
     */
    private void requestTaskList() {
        // The indicator comes on before the thread starts, and only the TASK_LIST branch of the
        // handler turns it off.
        startload(loading_view, loading);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The network call runs off the main thread; the handler is passed in so that the
                // result, a TaskScore in msg.obj, can be delivered back to the main thread as a
                // TASK_LIST message.
                OkHttpUtil.getInstance().requestTaskList("https://www.service.example/api/artisan/point_task/list/version/1.0", handler, getUser_2().getLogin_token());
            }
        }).start();
    }

    /**
     * Created with the no-argument constructor while the activity is being built, so it is bound
     * to the main thread's Looper and handleMessage can update views directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both counters start at zero for each message, so the counts never add up across
            // refreshes.
            int finished_task_num= 0;
            int task_num = 0;
            switch (msg.what) {
                case ConstantUtils.TASK_LIST:

                    TaskScore taskScore = (TaskScore) msg.obj;
                    // A null result returns before closeload, so in that case the loading view
                    // stays on screen and no list or count changes.
                    if(taskScore==null){
                        return;
                    }
                    if(taskScore != null){
                        if(taskScore.getData() != null){
                            if(taskScore.getData().getNoviceTask() != null){
                                // The field now points at the response's list, so the row clicks
                                // and the detail callback read the same data the adapter shows.
                                noviceTaskList = taskScore.getData().getNoviceTask();
                                doneTaskAdapter.setData(noviceTaskList);

                                if(noviceTaskList != null){
                                    if(noviceTaskList.size() == 0){
                                        animasika_a.setVisibility(View.GONE);
                                    }else {
                                        animasika_a.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    animasika_a.setVisibility(View.VISIBLE);
                                }

                            }

                            // If the response has no daily list, todayTaskList, the share fields
                            // and the daily adapter keep their values from the previous response.
                            if(taskScore.getData().getTodayTask() != null){
                                todayTaskList = taskScore.getData().getTodayTask();

                                if(todayTaskList != null){
                                    if(todayTaskList.size() == 0){
                                        kuonimasika_a.setVisibility(View.GONE);
                                    }else {
                                        kuonimasika_a.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    kuonimasika_a.setVisibility(View.VISIBLE);
                                }



                                // Every daily task with share data overwrites all five fields, so
                                // the last such task wins; for example, if tasks 1 and 3 carry
                                // share data, task 3's title, type, image, content and url are
                                // kept.
                                for (int i = 0; i< todayTaskList.size(); i++ ){
                                    if(todayTaskList.get(i)!= null){
                                        if(todayTaskList.get(i).getShare() != null){
                                            title = todayTaskList.get(i).getShare().getTitle();
                                            type= todayTaskList.get(i).getShare().getType();
                                            image = todayTaskList.get(i).getShare().getImage();
                                            content = todayTaskList.get(i).getShare().getContent();
                                            url = todayTaskList.get(i).getShare().getUrl();
                                        }
                                    }
                                }

                                everyday_task_adapter.setData(todayTaskList);
                            }



                            // This runs even when the response had no novice list, in which case
                            // it counts the list kept from the previous response.
                            if(noviceTaskList != null){
                                for (int i = 0; i< noviceTaskList.size(); i++ ){
                                    if(noviceTaskList.get(i)!= null){
                                        if(noviceTaskList.get(i).getStatus() != null){
                                            // Only status "0" is counted, the same value that lets
                                            // a row navigate; for example, statuses "0", "1", "0"
                                            // give a count of 2.
                                            if(noviceTaskList.get(i).getStatus().equals("0")){
                                                finished_task_num++;
                                            }
                                        }
                                    }
                                }
                            }

                            // The number is shown in parentheses with the fixed text "个任务未完成";
                            // with a count of 2 this reads "(2个任务未完成)".
                            fish_task_status.setText("(" + finished_task_num + "" +
                                    "个任务未完成)");



                            // Counted the same way as the novice list, using the daily list kept
                            // from the previous response if this one had none.
                            if(todayTaskList != null){
                                for (int i = 0; i< todayTaskList.size(); i++ ){
                                    if(todayTaskList.get(i)!= null){
                                        if(todayTaskList.get(i).getStatus() != null){
                                            if(todayTaskList.get(i).getStatus().equals("0")){
                                                task_num++;
                                            }
                                        }
                                    }
                                }
                            }

                            everyday_task_task_status.setText("(" + task_num + "个任务未完成)");


                            if(taskScore.getData().getUserInfo() != null){
                                if(taskScore.getData().getUserInfo().getAvatar() != null){
                                    // Glide shows the master_img placeholder while the avatar
                                    // loads, then center-crops it and applies GlideCircleTransform
                                    // before putting it into doing_task_avatar.
                                    Glide.with(context).load(taskScore.getData().getUserInfo().getAvatar()).placeholder(R.drawable.master_img)
                                            .centerCrop().transform(new GlideCircleTransform(context)).into(doing_task_avatar);
                                }
                                if(taskScore.getData().getUserInfo().getPoint() != null){
                                    total_score_text.setText(taskScore.getData().getUserInfo().getPoint());
                                }
                            }
                        }
                    }

                    // Reached for every non-null TaskScore, even when its data part is null, so
                    // the loading view is hidden once any such response is handled.
                    closeload(loading_view, loading);

                    break;
            }
        }

    };







    @Override
    public void fishClickListener(View v) {
        // The overlay is shown before the lookup, so it opens even when the task has no info text;
        // it then shows whatever task_detail_desc already holds, which is empty after a close.
        task_detail_rel.setVisibility(View.VISIBLE);
        // The adapter must store the row position in the view's tag as an Integer, because it is
        // unboxed here and used as an index into noviceTaskList.
        int i = (int) v.getTag();
        if (noviceTaskList != null){
            if(noviceTaskList.get(i) != null){
                if(noviceTaskList.get(i).getInfo() != null){
                    task_detail_desc.setText(noviceTaskList.get(i).getInfo());
                }
            }
        }
    }

    @Override
    public void everydayClickListener(View v) {
        // Works like fishClickListener, but the tag indexes todayTaskList, the list held by the
        // daily adapter.
        task_detail_rel.setVisibility(View.VISIBLE);
        int i = (int) v.getTag();
        if (todayTaskList != null){
            if(todayTaskList.get(i) != null){
                if(todayTaskList.get(i).getInfo() != null){
                    task_detail_desc.setText(todayTaskList.get(i).getInfo());
                }
            }
        }
    }
}
