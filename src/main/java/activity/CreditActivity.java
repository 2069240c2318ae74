/*
 * Shows the artisan's credit score on an arc gauge above a paged list of credit log entries with
 * pull-to-refresh and load-more. creditLog asks for one page on a worker thread, and the UI-thread
 * Handler updates the gauge and merges the entries. Page 1 replaces the list, and later pages are
 * appended. mLoadCount is the page number shared by the refresh and load-more callbacks and the
 * Handler. The Handler compares it with total_page to mark the list complete.
 */
package activity;

import activity.community.MasterCommunity;

import adapter.CreditAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.credit_log.CreditLog;
import bean.credit_log.CreditLogDataLog;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;

import custom.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import net.ConstantUtils;
import net.OkHttpUtil;

import util.ColorArcProgressBar;
import util.LoggerOrder;

public class CreditActivity extends BaseActivity {

    private Context context;
    private LinearLayout status_bar, virtual_keyboard_view;
    private TextView credit_rule_text;
    private RecyclerView recyclerviewCredit;
    private XRefreshView xrefreshviewCredit;
    private LinearLayoutManager layoutManager;
    private CreditAdapter adapter;
    private ColorArcProgressBar creditBar;
    private RelativeLayout creditBar_rel;
    private String credit_score,credit_title,evaluation_date;
    private ImageView back;
    /**
     * Page numbers start at 1; refresh resets to 1 and load-more increments before each request.
     */
    private int mLoadCount = 1;
    /**
     * Taken from the response's last_page; 0 means no pages at all.
     */
    private int total_page;//总页数
    /**
     * Holds only the most recently received page.
     */
    private List<CreditLogDataLog> creditList = new ArrayList<>();//当前页信用记录列表
    /**
     * Accumulates every entry received since the last page-1 response.
     */
    private List<CreditLogDataLog> totalCreditList = new ArrayList<>();//全部信用记录列表

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_credit);
        context = this;
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        creditBar = (ColorArcProgressBar) findViewById(R.id.creditBar);
        status_bar = (LinearLayout) findViewById(R.id.status_bar);
        recyclerviewCredit = (RecyclerView) findViewById(R.id.recyclerviewCredit);
        xrefreshviewCredit = (XRefreshView) findViewById(R.id.xrefreshviewCredit);
        //底部有虚拟键时控制底部的虚拟键高度
        virtual_keyboard_view = (LinearLayout) findViewById(R.id.virtual_keyboard_view);
        creditBar_rel = (RelativeLayout) findViewById(R.id.creditBar_rel);
        credit_rule_text = (TextView)findViewById(R.id.credit_rule_text);
        back = (ImageView) findViewById(R.id.back);
    }

    @Override
    public void dealLogicAfterInitView() {
        //初始化
        initCredit();
        // Runs after initCredit so the adapter exists before the first response reaches the
        // Handler.
        creditLog(mLoadCount);
        //状态栏设置颜色
        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view,context);

        credit_rule_text.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    //初始化信用记录列表
    private void initCredit() {

        //初始化数据
        adapter = new CreditAdapter(creditList, context);
        recyclerviewCredit.setAdapter(adapter);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(context));
        recyclerviewCredit.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        recyclerviewCredit.setLayoutManager(layoutManager);
        xrefreshviewCredit.setPinnedTime(1000);
        xrefreshviewCredit.setPullLoadEnable(true);
        xrefreshviewCredit.setMoveForHorizontal(true);

        //设置item间隔
        recyclerviewCredit.addItemDecoration(new SpacesItemDecoration(8));

        //recyclerview的item监听事件
        adapter.setOnItemClickListener(new CreditAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        // Both callbacks post to a new main-thread Handler, so the delayed work runs on the UI
        // thread.
        xrefreshviewCredit.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh clears any earlier load-complete state so load-more works again,
                        // then requests page 1 after a 500 ms delay.
                        xrefreshviewCredit.setLoadComplete(false);
                        xrefreshviewCredit.stopRefresh();
                        mLoadCount = 1;
                        creditLog(mLoadCount);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Load-more waits 1 second, then advances to the next page before
                            // requesting it.
                            mLoadCount++;
                            creditLog(mLoadCount);
                        }
                    }, 1000);

            }
        });

        // Binds the adapter to the still-empty list until the first response arrives.
        requestData();
    }

    /**
     * Hands the adapter whatever creditList currently refers to; after a page-1 response that is
     * the newly received page.
     */
    public void requestData() {
        adapter.setData(creditList);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.credit_rule_text:
                // Opens the community screen in credit mode with the credit rules page URL.
                intent.putExtra("from","credit");
                intent.putExtra("jump_url","http://www.repairapp.example/public/service_credit");
                intent.setClass(this,MasterCommunity.class);
                startActivity(intent);
                break;
        }
    }

    //信用记录列表
    private void creditLog(final int page) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The network call runs off the main thread, and the page number is passed through
                // unchanged.
                OkHttpUtil.getInstance().creditLog("https://www.repairapp.example/api/artisan/credit_score_log/list/version/1.0",handler,getUser_2().getLogin_token(),page);
            }
        }).start();
    }

    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what)
            {

                //获取信用记录列表_________________
                case ConstantUtils.CREDIT_LOG:
                    CreditLog list_msg = (CreditLog)msg.obj;
                    if(list_msg == null){
                        return;
                    }
                    if(list_msg.getData() != null){

                        credit_score = list_msg.getData().getCredit_score();
                        credit_title = list_msg.getData().getCredit_title();
                        evaluation_date = list_msg.getData().getEvaluation_date();

                        if(credit_score != null){
                            // credit_score must be integer text, since parseInt throws on anything
                            // else.
                            int credit_score_int = Integer.parseInt(credit_score);
                            LoggerOrder.d(TAG,"credit_score_int="+credit_score_int);
                            creditBar.setCurrentValues(credit_score_int);
                            //按分数是否大于60设置不同背景色
                            if(Integer.parseInt(credit_score) <= 60){
                                creditBar_rel.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
                            }
                            if(Integer.parseInt(credit_score) > 60){
                                creditBar_rel.setBackgroundColor(getResources().getColor(R.color.a0d548));
                            }
                        }
                        if (credit_title != null){
                            creditBar.setTitle(credit_title);
                        }
                        if (evaluation_date != null){
                            // The evaluation date is shown in the gauge's unit slot.
                            creditBar.setUnit(evaluation_date);
                        }

                        if(list_msg.getData().getPage() != null){
                            if(list_msg.getData().getPage().getTotal() != null){
                                // Parsed only when the page's total is present; otherwise
                                // total_page keeps its previous value.
                                total_page = Integer.parseInt(list_msg.getData().getPage().getLast_page());
                            }
                            creditList = list_msg.getData().getLog();
                            // On page 1 the accumulated list is cleared and the adapter is pointed
                            // at the new page directly, replacing what was shown.
                            if (mLoadCount == 1) {
                                totalCreditList.clear();
                                requestData();
                            }
                            if (creditList != null) {
                                for(int i = 0;i<creditList.size();i++){
                                    totalCreditList.add(creditList.get(i));
                                }
                            }
                            // Later pages are inserted one by one at the current end; for example,
                            // with 10 rows shown, a second page of 10 fills positions 10 to 19.
                            if (mLoadCount > 1) {
                                if (creditList != null) {
                                    for (int i = 0; i < creditList.size(); i++) {
                                        adapter.insert(creditList.get(i), adapter.getAdapterItemCount());

                                    }
                                }

                            }
                            // Reaching the last page, e.g. mLoadCount 3 with total_page 3, stops
                            // further load-more; otherwise only the footer spinner is stopped.
                            if (mLoadCount == total_page) {
                                xrefreshviewCredit.setLoadComplete(true);
                            } else {
                                xrefreshviewCredit.stopLoadMore();
                            }

                            // An empty result with no pages is also marked complete so load-more
                            // is not offered.
                            if(total_page == 0){
                                xrefreshviewCredit.setLoadComplete(true);
                            }
                        }
                    }



                    break;


            }
        }
    };
}
