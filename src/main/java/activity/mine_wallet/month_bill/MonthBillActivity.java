/*
 * Shows wallet totals for recent months and the transaction list of one chosen month. On start,
 * one request fills a row per month, and the first month returned is chosen automatically.
 * Choosing a month resets paging and loads its page 1, and XRefreshView's load-more appends later
 * pages to the same adapter. Requests run on new threads. Month-detail replies pass through a
 * per-request wrapper handler that drops any reply from an earlier month choice, so the shared
 * handler only sees results for the month being shown.
 */
package activity.mine_wallet.month_bill;

import activity.mine_wallet.MineWalletAdapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.mine_wallet.BillDataByMonth;
import bean.mine_wallet.MonthBill;
import bean.mine_wallet.MonthBillData;
import bean.mine_wallet.WalletDealDataData;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import net.APIUrl;
import net.ConstantUtils;
import net.OkHttpUtil;

/**
 * 月账单：最近几个月的收入、支出合计，点一个月份看该月的交易记录
 */
public class MonthBillActivity extends BaseActivity {

    private Context context;
    private LinearLayout status_bar, virtual_keyboard_view;
    private ImageView back;
    //月份列表
    private LinearLayout month_list;
    //所选月份的标题
    private TextView month_deal_title;
    private XRefreshView xRefreshView;
    private RecyclerView recyclerView;
    private RelativeLayout loading_view;
    private AVLoadingIndicatorView loading;
    //所选月份的交易记录
    private MineWalletAdapter adapter;
    /**
     * Replaced by each new month's page-1 list and handed to the adapter through setData.
     */
    private List<WalletDealDataData> dealList = new ArrayList<>();
    //所选的年、月
    private String year;
    /**
     * Stays null until a month is chosen, which keeps load-more from requesting anything before
     * the first month loads.
     */
    private String month;
    //当前页码，从1开始
    private int mLoadCount = 1;
    //服务器返回的最后一页
    private int last_page;
    //每次选月份加一，用于识别属于之前所选月份的返回结果
    private int monthSeq;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_month_bill);
        context = this;
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void initView() {
        status_bar = (LinearLayout) findViewById(R.id.status_bar);
        //底部有虚拟键时控制底部的虚拟键高度
        virtual_keyboard_view = (LinearLayout) findViewById(R.id.virtual_keyboard_view);
        back = (ImageView) findViewById(R.id.back);
        month_list = (LinearLayout) findViewById(R.id.month_list);
        month_deal_title = (TextView) findViewById(R.id.month_deal_title);
        xRefreshView = (XRefreshView) findViewById(R.id.xRefreshView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        loading_view = (RelativeLayout) findViewById(R.id.loading_view);
        loading = (AVLoadingIndicatorView) findViewById(R.id.loading);
    }

    @Override
    public void dealLogicAfterInitView() {
        //状态栏设置颜色
        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view, context);

        // The adapter starts on the empty dealList and gets each month's first page through
        // setData.
        adapter = new MineWalletAdapter(dealList, context);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                //加载所选月份的下一页
                if (month != null && mLoadCount < last_page) {
                    // The counter is raised before the request so the handler can tell page 1
                    // (replace) from later pages (append); with last_page 3, pages 2 and 3 are
                    // fetched and then loading is marked complete.
                    ++mLoadCount;
                    requestBillDataByMonth(mLoadCount);
                } else {
                    // Also reached while no month is chosen, so the footer stops instead of
                    // waiting.
                    xRefreshView.setLoadComplete(true);
                }
            }
        });

        // Only the monthly totals are requested here; the detail list waits for that reply, which
        // picks the first month.
        requestFiveMonthBill();

        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 选中一个月份，从第一页起加载该月的交易记录
     */
    private void chooseMonth(MonthBillData data) {
        year = data.getYear();
        month = data.getMonth();
        month_deal_title.setText(year + "年" + month + "月明细");
        // Raising the sequence before the request invalidates any reply still in flight for the
        // previous month, and page 1 makes the handler replace the list instead of appending.
        ++monthSeq;
        mLoadCount = 1;
        requestBillDataByMonth(mLoadCount);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ConstantUtils.FIVE_MONTH_DATA: //最近几个月的合计
                    MonthBill monthBill = (MonthBill) msg.obj;
                    // A null reply or data leaves the month rows as they were.
                    if (monthBill == null || monthBill.getData() == null) {
                        return;
                    }
                    // Rows are rebuilt from scratch, so a repeated reply does not duplicate
                    // months.
                    month_list.removeAllViews();
                    for (final MonthBillData data : monthBill.getData()) {
                        View row = LayoutInflater.from(context).inflate(R.layout.item_month_bill, month_list, false);
                        ((TextView) row.findViewById(R.id.month_bill_month)).setText(data.getYear() + "年" + data.getMonth() + "月");
                        ((TextView) row.findViewById(R.id.month_bill_income)).setText("收入 " + data.getIncome());
                        ((TextView) row.findViewById(R.id.month_bill_expend)).setText("支出 " + data.getExpend());
                        row.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Each row captures its own final data object, so tapping it loads
                                // exactly that year and month.
                                chooseMonth(data);
                            }
                        });
                        month_list.addView(row);
                    }
                    //默认显示最近一个月
                    if (monthBill.getData().size() > 0) {
                        // With an empty list no month is chosen, so month stays null and load-more
                        // does nothing.
                        chooseMonth(monthBill.getData().get(0));
                    }
                    break;
                case ConstantUtils.BILL_BY_MONTH: //所选月份的交易记录
                    BillDataByMonth bill = (BillDataByMonth) msg.obj;
                    // The loading view is closed before the null checks, so it also goes away for
                    // an empty reply.
                    closeload(loading_view, loading);
                    if (bill == null || bill.getData() == null || bill.getData().getData() == null) {
                        return;
                    }
                    if (bill.getData().getLast_page() != null) {
                        // When last_page is absent the previous value is kept; a non-numeric value
                        // would make parseInt throw.
                        last_page = Integer.parseInt(bill.getData().getLast_page());
                    }
                    // Page 1 replaces the list through setData; later pages are inserted one by
                    // one at the current item count, which appends them.
                    if (mLoadCount == 1) {
                        dealList = bill.getData().getData();
                        adapter.setData(dealList);
                    } else {
                        for (WalletDealDataData data : bill.getData().getData()) {
                            adapter.insert(data, adapter.getAdapterItemCount());
                        }
                    }
                    // With last_page 2, this gives false after page 1, so load-more stays
                    // available, and true after page 2.
                    xRefreshView.setLoadComplete(mLoadCount >= last_page);
                    break;
            }
        }
    };

    /**
     * 请求网络数据: 最近几个月的账单合计
     */
    private void requestFiveMonthBill() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // No loading view and no reply wrapper are used for this request, so its result
                // always reaches the handler.
                OkHttpUtil.getInstance().requestFiveMonthBill(APIUrl.BILL_FIVE_MONTH, handler, getUser_2().getLogin_token());
            }
        }).start();
    }

    /**
     * 请求网络数据: 所选月份的第page页交易记录
     */
    private void requestBillDataByMonth(final int page) {
        startload(loading_view, loading);
        // Year, month and sequence are copied now, so the thread sends the values chosen at call
        // time even if the user picks another month meanwhile.
        final String y = year;
        final String m = month;
        final int seq = monthSeq;
        // The wrapper compares the captured seq with the live monthSeq: a reply for choice 1 that
        // arrives after choice 2 is dropped before handleMessage, so its list update and closeload
        // never run.
        final Handler reply = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                //只处理当前所选月份的返回结果
                if (seq == monthSeq) {
                    handler.dispatchMessage(msg);
                }
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().requestBillDataByMonth(APIUrl.BILL_BY_MONTH, reply, getUser_2().getLogin_token(), page, y, m);
            }
        }).start();
    }
}
