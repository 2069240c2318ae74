/*
 * Shows a list of refund records for the signed-in user, filtered by one of four status tabs and
 * loaded a page at a time with pull-to-refresh and load-more. Tab clicks, refresh and load-more
 * all set the shared page counter and status filter and then call requestOrderDataRefund, which
 * fetches on a worker thread. The response comes back as a message to handler on the main thread.
 * There the page is either replacing the list (page 1) or appended to it (later pages), and the
 * "no more data" state of the refresh view is updated. showLine keeps the tab highlight in step
 * with the filter that was requested.
 */
package activity.refund_manage;

import activity.LaunchActivity;

import adapter.RefundAdapter;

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

import bean.order.refund.OrderRefund;
import bean.order.refund.OrderRefundDataData;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;
import com.wang.avi.AVLoadingIndicatorView;

import custom.SpacesItemDecoration;

import fragment.activity.AllOrdersActivity;
import fragment.activity.RefundDetailActivity;
import fragment.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import net.ConstantUtils;
import net.OkHttpUtil;

import util.LoggerOrder;

/**
 * 退款管理
 */

public class RefundManageActivity extends BaseActivity {

    private LinearLayout status_bar,virtual_keyboard_view;
    private ImageView back;

    private AVLoadingIndicatorView loading;
    private RelativeLayout loading_view;
    private Context context;

    private TextView reimburse_txt,doing_txt,refund_fail_txt,refund_done_txt;
    private RelativeLayout reimburse_view,doing_view,refund_fail_view,refund_done_view,top_view;

    private View reimburse_line,doing_line,refund_fail_line,refund_done_line;

    /**
     * Pull-to-refresh container around the RecyclerView; its listener drives the paging, and its
     * load-complete flag is reset each time paging restarts at page 1.
     */
    private XRefreshView xRefreshViewRefund;
    private RecyclerView recyclerViewRefund;
    private RefundAdapter adapterRefund;
    private LinearLayoutManager layoutManagerRefund;
    /**
     * Page number of the request in flight or last answered, starting at 1. The handler reads this
     * field, not the value passed to the request, to decide between replacing and appending.
     */
    private int mLoadCountRefund = 1;
    /**
     * Holds only the most recent page from the server; it is reassigned on each response, so the
     * adapter must not be expected to keep referring to it.
     */
    private List<OrderRefundDataData> orderRefundDataDataList = new ArrayList<>();

    /**
     * Page count parsed from the response's total field; compared with mLoadCountRefund to decide
     * when load-more should stop.
     */
    private int refund_total_page;
    /**
     * Every row loaded so far for the current filter, in the same order as the adapter's rows.
     * Item clicks index into it by adapter position, so both must be filled in step.
     */
    private List<OrderRefundDataData> totalOrderRefundDataDataList = new ArrayList<>();

    private String refund_status = "";//退款单状态 0-售后, -1-申请失败, 1-退款成功 不需要传此字段或传值为空-所有退款单数据

    /**
     * Also caches the activity as context for the adapter, layout manager and intents created
     * later.
     */
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_refund_manage);
        context = RefundManageActivity.this;
    }

    @Override
    public void initView() {
        reimburse_txt = (TextView) findViewById(R.id.reimburse_txt);
        doing_txt = (TextView) findViewById(R.id.doing_txt);
        refund_fail_txt = (TextView) findViewById(R.id.refund_fail_txt);
        refund_done_txt = (TextView) findViewById(R.id.refund_done_txt);
        reimburse_view = (RelativeLayout) findViewById(R.id.reimburse_view);
        doing_view = (RelativeLayout) findViewById(R.id.doing_view);
        refund_fail_view = (RelativeLayout) findViewById(R.id.refund_fail_view);
        refund_done_view = (RelativeLayout) findViewById(R.id.refund_done_view);

        reimburse_line = findViewById(R.id.reimburse_line);
        doing_line = findViewById(R.id.doing_line);
        refund_fail_line = findViewById(R.id.refund_fail_line);
        refund_done_line = findViewById(R.id.refund_done_line);

        xRefreshViewRefund = (XRefreshView) findViewById(R.id.xrefreshviewRefund);
        recyclerViewRefund = (RecyclerView) findViewById(R.id.recycler_view_test_rvRefund);
        loading = (AVLoadingIndicatorView) findViewById(R.id.loading);
        loading_view = (RelativeLayout) findViewById(R.id.loading_view);
        status_bar = (LinearLayout) findViewById(R.id.status_bar);
        virtual_keyboard_view = (LinearLayout) findViewById(R.id.virtual_keyboard_view);
        back = (ImageView) findViewById(R.id.back);
        top_view = (RelativeLayout) findViewById(R.id.top_view);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    /**
     * The first request is started before initUnRefund creates the adapter. This works because the
     * reply is a message to handler on the main thread, and it cannot be handled until this method
     * has returned.
     */
    @Override
    public void dealLogicAfterInitView() {

        requestOrderDataRefund(mLoadCountRefund,refund_status);

        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view, context);

        // Builds the adapter and the refresh listeners; it must run before any response is
        // handled, because the handler dereferences adapterRefund.
        initUnRefund();

        // The first tab (empty refund_status, meaning all refunds) starts selected, matching the
        // initial request.
        showLine(true,false,false,false);

        // A theme value of 0 uses status_bar_color; any other value uses the golden colour for the
        // header and the first tab.
        if (LaunchActivity.theme_color_derma == 0) {
            top_view.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
            reimburse_txt.setTextColor(getResources().getColor(R.color.status_bar_color));
            reimburse_line.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
        } else {
            top_view.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
            reimburse_txt.setTextColor(getResources().getColor(R.color.font_color_golden));
            reimburse_line.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
        }

        // The activity itself handles these clicks; see onClick for what each view does.
        reimburse_view.setOnClickListener(this);
        doing_view.setOnClickListener(this);
        refund_fail_view.setOnClickListener(this);
        refund_done_view.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    /**
     * Wires the RecyclerView to a RefundAdapter built on the current page list and installs the
     * item click and refresh/load-more callbacks that drive paging.
     */
    private void initUnRefund() {
        adapterRefund = new RefundAdapter(orderRefundDataDataList,context);
        recyclerViewRefund.setAdapter(adapterRefund);
        // Gives the adapter an XRefreshView footer so the load-more indicator appears below the
        // last row.
        adapterRefund.setCustomLoadMoreView(new XRefreshViewFooter(context));
        recyclerViewRefund.setHasFixedSize(true);
        layoutManagerRefund = new LinearLayoutManager(context);
        recyclerViewRefund.setLayoutManager(layoutManagerRefund);

        // Keeps the refresh header pinned for 1000 ms after a refresh finishes; load-more is
        // turned on here and later switched off through setLoadComplete(true) when the last page
        // arrives.
        xRefreshViewRefund.setPinnedTime(1000);
        xRefreshViewRefund.setPullLoadEnable(true);
        xRefreshViewRefund.setMoveForHorizontal(true);

        recyclerViewRefund.addItemDecoration(new SpacesItemDecoration(8));

        // Opens the refund detail screen for the tapped row, passing its refund_sn under the
        // "refund_sn" extra.
        adapterRefund.setOnItemClickListener(new RefundAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position comes from the adapter, and totalOrderRefundDataDataList holds the same
                // rows in the same order, so the lookup matches the tapped item.
                LoggerOrder.d(TAG,"删除 退款 orders_sn=" + totalOrderRefundDataDataList.get(position).getOrders_sn());

                Intent intent = new Intent();
                intent.putExtra("refund_sn",totalOrderRefundDataDataList.get(position).getRefund_sn());
                intent.setClass(context, RefundDetailActivity.class);
                startActivity(intent);
            }
        });

        // Both callbacks defer their work with a Handler on the main thread, so the request always
        // starts after the gesture's animation has had time to show.
        xRefreshViewRefund.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Restarting at page 1 clears the "no more data" state first, so load-more
                        // works again after the list was fully loaded earlier.
                        xRefreshViewRefund.setLoadComplete(false);
                        xRefreshViewRefund.stopRefresh();
                        mLoadCountRefund = 1;
                        requestOrderDataRefund(mLoadCountRefund,refund_status);
                    }
                }, 500);
            }

            // Advances to the next page with the same status filter. The handler appends the
            // result and then either stops the footer or marks loading complete.
            @Override
            public void onLoadMore(boolean isLoadMore) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLoadCountRefund++;
                        requestOrderDataRefund(mLoadCountRefund,refund_status);
                    }
                }, 1000);
            }
        });

        // Binds the adapter to the current page list right away, before any response arrives.
        requestDataRefund();
    }

    /**
     * Replaces the adapter's rows with the latest page; the handler calls it only for page 1, so a
     * refresh or tab switch discards the rows shown before.
     */
    public void requestDataRefund() {
        adapterRefund.setData(orderRefundDataDataList);
    }

    /**
     * The four tab cases share one pattern: set the status filter, reset load-more and the page to
     * 1, request, then move the highlight. For example, tapping refund_fail_view requests page 1
     * with status "-1".
     */
    @Override
    public void onClick(View v) {

        // A fresh Intent is built on each click, and only the navigation cases use it.
        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.examine_all_orders_txt: {
                intent.setClass(RefundManageActivity.this, AllOrdersActivity.class);
                startActivity(intent);
            }break;
            case R.id.back: {
                finish();
            }break;
            case R.id.reimburse_view: {
                refund_status = "";
                xRefreshViewRefund.setLoadComplete(false);
                mLoadCountRefund = 1;
                requestOrderDataRefund(mLoadCountRefund,refund_status);
                showLine(true,false,false,false);
            }break;
            case R.id.doing_view: {
                refund_status = "0";
                xRefreshViewRefund.setLoadComplete(false);
                mLoadCountRefund = 1;
                requestOrderDataRefund(mLoadCountRefund,refund_status);
                showLine(false,true,false,false);
            }break;
            case R.id.refund_fail_view: {
                refund_status = "-1";
                xRefreshViewRefund.setLoadComplete(false);
                mLoadCountRefund = 1;
                requestOrderDataRefund(mLoadCountRefund,refund_status);
                showLine(false,false,true,false);
            }break;
            case R.id.refund_done_view: {
                refund_status = "1";
                xRefreshViewRefund.setLoadComplete(false);
                mLoadCountRefund = 1;
                requestOrderDataRefund(mLoadCountRefund,refund_status);
                showLine(false,false,false,true);
            }break;
            case R.id.search_rel: {
                intent.setClass(RefundManageActivity.this, SearchActivity.class);
                startActivity(intent);
            }break;
            default:break;
        }
    }

    /**
     * Highlights the tab whose flag is true and resets the other three to black text with hidden
     * underlines. Every caller passes exactly one true flag. A theme value of 0 uses
     * status_bar_color and 1 uses the golden colour.
     */
    private void showLine(boolean reimburse,boolean doing,boolean refund_fail,boolean refund_done) {
        if (reimburse) {
            reimburse_line.setVisibility(View.VISIBLE);
            doing_line.setVisibility(View.INVISIBLE);
            refund_fail_line.setVisibility(View.INVISIBLE);
            refund_done_line.setVisibility(View.INVISIBLE);

            if (LaunchActivity.theme_color_derma == 0) {
                reimburse_txt.setTextColor(getResources().getColor(R.color.status_bar_color));
                reimburse_line.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
            } else if (LaunchActivity.theme_color_derma == 1) {
                reimburse_txt.setTextColor(getResources().getColor(R.color.font_color_golden));
                reimburse_line.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
            }

            doing_txt.setTextColor(getResources().getColor(R.color.black_color));
            refund_fail_txt.setTextColor(getResources().getColor(R.color.black_color));
            refund_done_txt.setTextColor(getResources().getColor(R.color.black_color));
        }

        if (doing) {
            reimburse_line.setVisibility(View.INVISIBLE);
            doing_line.setVisibility(View.VISIBLE);
            refund_fail_line.setVisibility(View.INVISIBLE);
            refund_done_line.setVisibility(View.INVISIBLE);

            if (LaunchActivity.theme_color_derma == 0) {
                doing_txt.setTextColor(getResources().getColor(R.color.status_bar_color));
                doing_line.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
            } else if (LaunchActivity.theme_color_derma == 1) {
                doing_txt.setTextColor(getResources().getColor(R.color.font_color_golden));
                doing_line.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
            }

            reimburse_txt.setTextColor(getResources().getColor(R.color.black_color));
            refund_fail_txt.setTextColor(getResources().getColor(R.color.black_color));
            refund_done_txt.setTextColor(getResources().getColor(R.color.black_color));
        }

        if (refund_fail) {
            reimburse_line.setVisibility(View.INVISIBLE);
            doing_line.setVisibility(View.INVISIBLE);
            refund_fail_line.setVisibility(View.VISIBLE);
            refund_done_line.setVisibility(View.INVISIBLE);

            if (LaunchActivity.theme_color_derma == 0) {
                refund_fail_txt.setTextColor(getResources().getColor(R.color.status_bar_color));
                refund_fail_line.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
            } else if (LaunchActivity.theme_color_derma == 1) {
                refund_fail_txt.setTextColor(getResources().getColor(R.color.font_color_golden));
                refund_fail_line.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
            }

            reimburse_txt.setTextColor(getResources().getColor(R.color.black_color));
            doing_txt.setTextColor(getResources().getColor(R.color.black_color));
            // Sets the selected tab's text colour again, with golden for theme 1 and
            // status_bar_color otherwise.
            refund_fail_txt.setTextColor(getResources().getColor(LaunchActivity.theme_color_derma == 1 ? R.color.font_color_golden : R.color.status_bar_color));
            refund_done_txt.setTextColor(getResources().getColor(R.color.black_color));
        }

        if (refund_done) {
            reimburse_line.setVisibility(View.INVISIBLE);
            doing_line.setVisibility(View.INVISIBLE);
            refund_fail_line.setVisibility(View.INVISIBLE);
            refund_done_line.setVisibility(View.VISIBLE);

            if (LaunchActivity.theme_color_derma == 0) {
                refund_done_txt.setTextColor(getResources().getColor(R.color.status_bar_color));
                refund_done_line.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
            } else if (LaunchActivity.theme_color_derma == 1) {
                refund_done_txt.setTextColor(getResources().getColor(R.color.font_color_golden));
                refund_done_line.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
            }

            reimburse_txt.setTextColor(getResources().getColor(R.color.black_color));
            doing_txt.setTextColor(getResources().getColor(R.color.black_color));
            refund_fail_txt.setTextColor(getResources().getColor(R.color.black_color));
            refund_done_txt.setTextColor(getResources().getColor(LaunchActivity.theme_color_derma == 1 ? R.color.font_color_golden : R.color.status_bar_color));
        }
    }

    /**
     * The parameters are final so the worker thread's Runnable can capture them; the page goes out
     * as a decimal string, e.g. 2 becomes "2".
     */
    private void requestOrderDataRefund(final int mLoadCount,final String refund_status) {

        // The loading overlay stays visible until the handler calls closeload, whether the
        // response is usable or not.
        startload(loading_view,loading);

        // The network call runs off the main thread. OkHttpUtil is handed the handler so the
        // result can be processed back on the thread that owns the views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().requestRefundManageData("https://www.shop-service.example/api/artisan/refund/byStatus/version/1.0",handler,getUser_2().getLogin_token(),mLoadCount + "",refund_status);
            }
        }).start();
    }

    /**
     * Created as a field, so it is bound to the main thread's looper. All list and adapter updates
     * happen here, never on the request thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only the refund-list reply is handled; any other message code is ignored without
            // closing the overlay.
            if (msg.what == ConstantUtils.REQUEST_ORDER_DATA_REFUND) {

                OrderRefund orderRefund = (OrderRefund) msg.obj;

                // A null response or a response without data closes the overlay and returns early.
                if (orderRefund == null || orderRefund.getData() == null) {
                    closeload(loading_view,loading);
                    return;
                }

                if (orderRefund.getData() != null) {

                    // Integer.parseInt throws on a non-numeric total. A missing total leaves the
                    // previous page count in place.
                    if (orderRefund.getData().getTotal() != null) {
                        refund_total_page = Integer.parseInt(orderRefund.getData().getTotal());
                    }

                    // A null page body becomes an empty list, so the loops below add nothing, but
                    // the paging checks still run.
                    orderRefundDataDataList = orderRefund.getData().getData();
                    if (orderRefundDataDataList == null) {
                        orderRefundDataDataList = new ArrayList<>();
                    }

                    // Page 1 starts a new list: the accumulated rows are cleared and the adapter
                    // is rebound to this page. If the server reports 1 page or fewer (e.g. total
                    // "1" or "0"), load-more is shut off at once.
                    if (mLoadCountRefund == 1) {
                        totalOrderRefundDataDataList.clear();
                        requestDataRefund();
                        if (mLoadCountRefund >= refund_total_page) {
                            xRefreshViewRefund.setLoadComplete(true);
                        }
                    }

                    // Every page, including page 1, is copied into the running total so item
                    // clicks can resolve any loaded row.
                    for (int i = 0;i < orderRefundDataDataList.size();i++) {
                        totalOrderRefundDataDataList.add(orderRefundDataDataList.get(i));
                    }

                    // For later pages, each row is inserted at the adapter's current end, keeping
                    // server order. With total "3", page 2 only stops the footer, and page 3 marks
                    // loading complete so no page 4 is requested.
                    if (mLoadCountRefund > 1 && orderRefundDataDataList != null) {
                        for (int i = 0;i < orderRefundDataDataList.size();i++) {
                            adapterRefund.insert(orderRefundDataDataList.get(i),adapterRefund.getAdapterItemCount());
                        }
                        if (mLoadCountRefund == refund_total_page) {
                            xRefreshViewRefund.setLoadComplete(true);
                        } else {
                            xRefreshViewRefund.stopLoadMore();
                        }
                    }

                    // Reached only when the response had data; the early return above closes the
                    // overlay in the other case.
                    closeload(loading_view,loading);
                }
            }
        }
    };

}
