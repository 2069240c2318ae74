/*
 * Shows order statistics for the week, month or year: each tab tap restyles the three tabs,
 * records whether rows are daily or monthly, and starts a background request. The reply goes
 * through a per-request handler that forwards only the newest reply to the shared handler. That
 * handler hands the rows to ManageAnalyzeAdapter and sums pushed, offered and hired counts into
 * the header totals and a conversion rate. Colours depend on LaunchActivity.theme_color_derma,
 * where 0 picks the status bar colour and any other value picks golden.
 */
package activity.manageanalyze;

import activity.LaunchActivity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.manage_analyze.ManageAnalyze;
import bean.manage_analyze.ManageAnalyzeData;

import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;

import java.util.ArrayList;
import java.util.List;

import net.ConstantUtils;
import net.OkHttpUtil;

import util.LoggerOrder;

public class ManageAnalyzeActivity extends BaseActivity {

    private LinearLayout status_bar;
    private LinearLayout virtual_keyboard_view;
    private ListView manage_analyze_listview;
    private ImageView back;
    private TextView tsdd_count;
    private TextView bjdd_count;
    private ManageAnalyzeAdapter manageAnalyzeAdapter;
    private Context context;
    private TextView gydd_count;
    private TextView zhuanhualv_text;
    /**
     * Replaced wholesale by each accepted reply's list rather than filled in place.
     */
    private List<ManageAnalyzeData> manageAnalyzeDataList = new ArrayList<>();

    @Override
    public void initView() {
        status_bar = (LinearLayout) findViewById(R.id.status_bar);
        virtual_keyboard_view = (LinearLayout) findViewById(R.id.virtual_keyboard_view);
        manage_analyze_listview = (ListView) findViewById(R.id.manage_analyze_listview);
        back = (ImageView) findViewById(R.id.back);
        week = (TextView) findViewById(R.id.week);
        month = (TextView) findViewById(R.id.month);
        year = (TextView) findViewById(R.id.year);
        zhuanhualv_text = (TextView) findViewById(R.id.zhuanhualv_text);
        tsdd_count = (TextView) findViewById(R.id.tsdd_count);
        bjdd_count = (TextView) findViewById(R.id.bjdd_count);
        gydd_count = (TextView) findViewById(R.id.gydd_count);
        current_time_total_count = (TextView) findViewById(R.id.current_time_total_count);
        top_view = (RelativeLayout) findViewById(R.id.top_view);
        ww = (LinearLayout) findViewById(R.id.ww);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_manage_analyze);
        // Kept for the adapter, setShape and setBottomView calls made later in
        // dealLogicAfterInitView.
        context = this;
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    private TextView current_time_total_count;

    private TextView week;
    private TextView month;
    private TextView year;
    private RelativeLayout top_view;
    private LinearLayout ww;
    private View line1;
    private View line2;

    @Override
    public void dealLogicAfterInitView() {
        // The week tab starts selected, so the first load asks for week data with type left at its
        // default 0 for day rows.
        requestManageAnalyze("week");
        week.setBackgroundResource(R.drawable.status_bar_color_shape);
        month.setBackgroundResource(R.color.transparent);
        year.setBackgroundResource(R.color.transparent);
        week.setTextColor(getResources().getColor(R.color.white));
        month.setTextColor(getResources().getColor(R.color.black_color));
        year.setTextColor(getResources().getColor(R.color.black_color));
        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view, context);
        manageAnalyzeAdapter = new ManageAnalyzeAdapter(context);
        manage_analyze_listview.setAdapter(manageAnalyzeAdapter);
        if (LaunchActivity.theme_color_derma == 0) {
            top_view.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
            ww.setBackgroundDrawable(setShape(context, 0, false));
            line1.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
            line2.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
            // Sets the week highlight again inside the theme check so it uses the golden shape
            // when that theme is active; the earlier call only suits theme 0.
            week.setBackgroundResource(R.drawable.status_bar_color_shape);
        } else {
            top_view.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
            ww.setBackgroundDrawable(setShape(context, 1, false));
            line1.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
            line2.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
            week.setBackgroundResource(R.drawable.golden_color_shape);
        }
        back.setOnClickListener(this);
        week.setOnClickListener(this);
        month.setOnClickListener(this);
        year.setOnClickListener(this);
    }

    /**
     * Set in onClick before the matching request starts and read when its reply is handled; since
     * only the latest reply is accepted, the value read matches the tab that asked for it.
     */
    private int type = 0;  //0是周或月,1是年

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Each tab branch follows the same order: set type, highlight this tab with the theme
            // shape, clear the other two, colour its text white and the rest black, request data,
            // then relabel the total caption.
            case R.id.week:
                type = 0;
                if (LaunchActivity.theme_color_derma == 0) {
                    week.setBackgroundResource(R.drawable.status_bar_color_shape);
                } else {
                    week.setBackgroundResource(R.drawable.golden_color_shape);
                }
                month.setBackgroundResource(R.color.transparent);
                year.setBackgroundResource(R.color.transparent);
                week.setTextColor(getResources().getColor(R.color.white));
                month.setTextColor(getResources().getColor(R.color.black_color));
                year.setTextColor(getResources().getColor(R.color.black_color));

                requestManageAnalyze("week");
                current_time_total_count.setText("本周总量");
                break;
            case R.id.month:
                type = 0;
                if (LaunchActivity.theme_color_derma == 0) {
                    month.setBackgroundResource(R.drawable.status_bar_color_shape);
                } else {
                    month.setBackgroundResource(R.drawable.golden_color_shape);
                }
                week.setBackgroundResource(R.color.transparent);
                year.setBackgroundResource(R.color.transparent);
                week.setTextColor(getResources().getColor(R.color.black_color));
                month.setTextColor(getResources().getColor(R.color.white));
                year.setTextColor(getResources().getColor(R.color.black_color));

                requestManageAnalyze("month");
                current_time_total_count.setText("本月总量");
                break;
            case R.id.year:
                type = 1;
                if (LaunchActivity.theme_color_derma == 0) {
                    year.setBackgroundResource(R.drawable.status_bar_color_shape);
                } else {
                    year.setBackgroundResource(R.drawable.golden_color_shape);
                }
                week.setBackgroundResource(R.color.transparent);
                month.setBackgroundResource(R.color.transparent);
                week.setTextColor(getResources().getColor(R.color.black_color));
                month.setTextColor(getResources().getColor(R.color.black_color));
                year.setTextColor(getResources().getColor(R.color.white));

                requestManageAnalyze("year");
                current_time_total_count.setText("本年总量");
                break;
        }
    }


    /**
     * Shared handler for accepted replies; replyHandler calls its handleMessage directly, so it
     * runs on replyHandler's thread rather than through its own queue.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ConstantUtils.MANAGE_ANALYZE) {
                ManageAnalyze manageAnalyze = (ManageAnalyze) msg.obj;
                // A reply with no ManageAnalyze object, or with null data, leaves the list and
                // totals as they were.
                if (manageAnalyze == null) {
                    return;
                }
                if (manageAnalyze != null && manageAnalyze.getData() != null) {
                    manageAnalyzeDataList = manageAnalyze.getData();
                    LoggerOrder.d(TAG, "manageAnalyzeDataList.size=" + manageAnalyzeDataList.size());
                    // An empty list also skips the update, so the previous period's rows and
                    // totals stay on screen.
                    if (manageAnalyzeDataList != null && manageAnalyzeDataList.size() > 0) {
                        manageAnalyzeAdapter.setData(manageAnalyzeDataList, type);
                        float pushTotal = 0;
                        float offerTotal = 0;
                        float hireTotal = 0;
                        // Counts arrive as strings and are parsed per row; a null or non-numeric
                        // value makes Float.parseFloat throw here.
                        for (int i = 0; i < manageAnalyzeDataList.size(); i++) {
                            pushTotal = pushTotal + Float.parseFloat(manageAnalyzeDataList.get(i).getPush_number());
                            offerTotal = offerTotal + Float.parseFloat(manageAnalyzeDataList.get(i).getOffer_number());
                            hireTotal = hireTotal + Float.parseFloat(manageAnalyzeDataList.get(i).getHire_number());
                        }
                        // Casting truncates, e.g. a pushed total of 2.5 + 1.0 = 3.5 is shown as
                        // "3".
                        tsdd_count.setText((int) pushTotal + "");
                        bjdd_count.setText((int) offerTotal + "");
                        gydd_count.setText((int) hireTotal + "");
                        // The conversion rate is hired over offered as a whole percent, truncated:
                        // hired 3 and offered 8 give 37.5, shown as "37%". With no offers the
                        // division is skipped and "0%" is shown instead of a float infinity or
                        // NaN.
                        if (offerTotal > 0) {
                            zhuanhualv_text.setText((int) (hireTotal / offerTotal * 100) + "%");
                        } else {
                            zhuanhualv_text.setText(0 + "%");
                        }
                    }
                }
            }
        }
    };

    /**
     * Counts requests started; each reply handler compares its own number with this one to tell
     * whether a newer request has begun.
     */
    private int requestSeq = 0;

    private void requestManageAnalyze(final String type) {
        // Example: tapping week then month quickly gives seq 2 and 3; if the week reply arrives
        // after the month reply, its handler sees 2 != 3 and drops it, so the month figures are
        // not overwritten.
        final int seq = ++requestSeq;
        // A Handler made with no arguments binds to the looper of the thread that creates it, so
        // its handleMessage runs there, on the same thread that bumps requestSeq.
        final Handler replyHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only the reply to the latest request reaches handler.
                if (seq == requestSeq) {
                    handler.handleMessage(msg);
                }
            }
        };
        // The network call runs off the calling thread; the type string and replyHandler are
        // captured as finals for the Runnable, and the login token is read from getUser_2 inside
        // it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().requestManageAnalyze(type, replyHandler, getUser_2().getLogin_token());
            }
        }).start();
    }
}
