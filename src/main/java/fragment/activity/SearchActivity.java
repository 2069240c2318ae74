/*
 * Searches orders by the entered keyword and shows the results page by page in a RecyclerView
 * inside an XRefreshView that supports pull-to-refresh and load-more. The search button stores the
 * keyword and restarts at page 1, and load-more advances mLoadCount. Each requestSearch call
 * captures the page and keyword, runs the request on a background thread, and passes the result to
 * the shared handler only if both are still current. The handler replaces the list on page 1 and
 * appends on later pages. It marks loading complete at the last page and steps the page counter
 * back on failure.
 */
package fragment.activity;

import adapter.MultiItemAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.error_msg.ErrorMsg;
import bean.order.Order;
import bean.order.OrderDataData;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;

import custom.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import net.APIUrl;
import net.ConstantUtils;
import net.OkHttpUtil;

import util.CustomToast;

/**
 * 搜索订单：按订单号、客户姓名或手机号
 */
public class SearchActivity extends BaseActivity implements MultiItemAdapter.MonthResultClickListener {

    private Context context;
    private LinearLayout status_bar, virtual_keyboard_view;
    private ImageView back;
    private EditText search_edit;
    private TextView search_btn;
    /**
     * Empty until the first search succeeds validation, so a pull-to-refresh before any search
     * sends an empty keyword.
     */
    private String keywords = "";
    private XRefreshView search_xrefreshview;
    private RecyclerView search_recycler;
    private MultiItemAdapter adapter;
    /**
     * 1-based page last requested; it is raised before load-more responds and lowered again on
     * failure, so the next load-more retries the same page.
     */
    private int mLoadCount = 1;
    private int total_page;
    /**
     * Shared with the adapter; item clicks index into it by position.
     */
    private List<OrderDataData> orderDataDataList = new ArrayList<>();

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_search);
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
        search_edit = (EditText) findViewById(R.id.search_edit);
        search_btn = (TextView) findViewById(R.id.search_btn);
        search_xrefreshview = (XRefreshView) findViewById(R.id.search_xrefreshview);
        search_recycler = (RecyclerView) findViewById(R.id.search_recycler);
    }

    @Override
    public void dealLogicAfterInitView() {
        //状态栏设置颜色
        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view, context);

        back.setOnClickListener(this);
        search_btn.setOnClickListener(this);

        adapter = new MultiItemAdapter(orderDataDataList, context, this);
        search_recycler.setAdapter(adapter);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(context));
        search_recycler.setLayoutManager(new LinearLayoutManager(context));
        search_recycler.addItemDecoration(new SpacesItemDecoration(8));
        search_xrefreshview.setPullLoadEnable(true);
        adapter.setOnItemClickListener(new MultiItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // The clicked position indexes orderDataDataList, and its order number is passed
                // to the detail screen as "orders_sn".
                intent.putExtra("orders_sn", orderDataDataList.get(position).getOrders_sn());
                intent.setClass(context, OrderCenterDetailActivity.class);
                startActivity(intent);
            }
        });
        search_xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Re-enables load-more after an earlier last page; the refresh indicator is
                // stopped at once, without waiting for the response.
                search_xrefreshview.setLoadComplete(false);
                search_xrefreshview.stopRefresh();
                mLoadCount = 1;
                requestSearch();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                mLoadCount++;
                requestSearch();
            }
        });
    }

    private void requestSearch() {
        // Final copies fix which page and keyword this request belongs to, for the staleness check
        // below.
        final int page = mLoadCount;
        final String content = keywords;
        // A new handler per request, created on the calling UI thread. For example, if the user
        // loads page 2 of "A" and then searches "B", mLoadCount becomes 1 and keywords becomes
        // "B", so the late "A" result is dropped. Matching results are passed to
        // handler.handleMessage directly on the same thread.
        final Handler requestHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (page == mLoadCount && content.equals(keywords)) {
                    handler.handleMessage(msg);
                }
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().searchOrderByNumberNameMobile(APIUrl.SEARCH_ORDER_BY_TYPE, requestHandler, getUser_2().getLogin_token(), page, content);
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search_btn:
                // Blank input shows a prompt and leaves the keyword, the page and the list
                // unchanged.
                if (search_edit.getText().toString().trim().equals("")) {
                    CustomToast.showToast(context, "请输入订单号、客户姓名或手机号");
                    return;
                }
                keywords = search_edit.getText().toString().trim();
                search_xrefreshview.setLoadComplete(false);
                mLoadCount = 1;
                requestSearch();
                break;
        }
    }

    @Override
    public void monthResultClickListener(View view) {
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ConstantUtils.ERROR_MSG:
                    ErrorMsg errorMsg = (ErrorMsg) msg.obj;
                    if (errorMsg != null && errorMsg.getError() != null) {
                        CustomToast.showToast(context, errorMsg.getError().getError_message());
                    }
                    // Undo the page advance: a failed load of page 3 returns the counter to 2, and
                    // page 1 is never lowered.
                    if (mLoadCount > 1) {
                        mLoadCount--;
                    }
                    search_xrefreshview.stopLoadMore();
                    break;
                case ConstantUtils.SEARCH_ORDER_BY_TYPE:
                    Order order = (Order) msg.obj;
                    // A response without data is treated like a failure, with the same rollback.
                    if (order == null || order.getData() == null || order.getData().getData() == null) {
                        if (mLoadCount > 1) {
                            mLoadCount--;
                        }
                        search_xrefreshview.stopLoadMore();
                        return;
                    }
                    if (order.getData().getTotal() != null) {
                        // The total is read as a page count; 0 shows "暂无数据", and page 1 still
                        // clears the list.
                        total_page = Integer.parseInt(order.getData().getTotal());
                        if (total_page == 0) {
                            CustomToast.showToast(context, "暂无数据");
                        }
                    }
                    // Page 1, whether from a new search or a refresh, replaces the old results.
                    if (mLoadCount == 1) {
                        orderDataDataList.clear();
                    }
                    orderDataDataList.addAll(order.getData().getData());
                    adapter.setData(orderDataDataList);
                    // With a total of 3, pages 1 and 2 only stop the footer and page 3 marks
                    // loading complete; a total of 0 also completes on page 1.
                    if (mLoadCount >= total_page) {
                        search_xrefreshview.setLoadComplete(true);
                    } else {
                        search_xrefreshview.stopLoadMore();
                    }
                    break;
            }
        }
    };
}
