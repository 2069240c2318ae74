/*
 * Shows all orders as a paged list with pull-to-refresh and load-more, and a tap opens the order
 * detail page. mLoadCount is the page counter: refresh resets it to 1, load-more adds one, and
 * requestAllOrders sends that page on a background thread along with handler. The reply is handled
 * in handler on the main thread. Page 1 replaces the list, later pages append, and total_page
 * decides whether load-more stays on. orderDataDataList is the list the adapter was built with, so
 * a tapped position indexes it directly.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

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
 * 全部订单
 */
public class AllOrdersActivity extends BaseActivity implements MultiItemAdapter.MonthResultClickListener {

    private Context context;
    private LinearLayout status_bar, virtual_keyboard_view;
    private ImageView back;
    private XRefreshView all_orders_xrefreshview;
    private RecyclerView all_orders_recycler;
    private MultiItemAdapter adapter;
    /**
     * Page of the latest request, starting at 1. The handler reads it when a reply lands, not the
     * page that reply was requested with.
     */
    private int mLoadCount = 1;
    /**
     * Parsed from the reply's total. It stays 0 until a reply carries one.
     */
    private int total_page;
    private List<OrderDataData> orderDataDataList = new ArrayList<>();

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_all_orders);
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
        all_orders_xrefreshview = (XRefreshView) findViewById(R.id.all_orders_xrefreshview);
        all_orders_recycler = (RecyclerView) findViewById(R.id.all_orders_recycler);
    }

    @Override
    public void dealLogicAfterInitView() {
        //状态栏设置颜色
        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view, context);

        back.setOnClickListener(this);

        adapter = new MultiItemAdapter(orderDataDataList, context, this);
        all_orders_recycler.setAdapter(adapter);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(context));
        all_orders_recycler.setLayoutManager(new LinearLayoutManager(context));
        all_orders_recycler.addItemDecoration(new SpacesItemDecoration(8));
        all_orders_xrefreshview.setPullLoadEnable(true);
        adapter.setOnItemClickListener(new MultiItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("orders_sn", orderDataDataList.get(position).getOrders_sn());
                intent.setClass(context, OrderCenterDetailActivity.class);
                startActivity(intent);
            }
        });
        all_orders_xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Re-arms load-more, which an earlier last page switched off with
                // setLoadComplete(true).
                all_orders_xrefreshview.setLoadComplete(false);
                all_orders_xrefreshview.stopRefresh();
                mLoadCount = 1;
                requestAllOrders();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                mLoadCount++;
                requestAllOrders();
            }
        });
        // First load, with mLoadCount still at 1.
        requestAllOrders();
    }

    private void requestAllOrders() {
        // Copied to a final local so the thread sends the page number as it was at call time.
        final int page = mLoadCount;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 不带状态的按状态查询即全部订单
                OkHttpUtil.getInstance().requestAllOrderData(APIUrl.REQUEST_ORDER_BY_STATUS, handler, getUser_2().getLogin_token(), page);
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void monthResultClickListener(View view) {
    }

    /**
     * Created as a field on the main thread, so handleMessage runs on the UI thread and may touch
     * the adapter and refresh view directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ConstantUtils.REQUEST_ALL_ORDER_DATA:
                    Order order = (Order) msg.obj;
                    // A reply missing any level of data is dropped, and the list and footer state
                    // stay as they were.
                    if (order == null || order.getData() == null || order.getData().getData() == null) {
                        return;
                    }
                    if (order.getData().getTotal() != null) {
                        // parseInt throws NumberFormatException on a non-numeric total. A total of
                        // "0" only adds the toast, and the page is still processed below.
                        total_page = Integer.parseInt(order.getData().getTotal());
                        if (total_page == 0) {
                            CustomToast.showToast(context, "暂无数据");
                        }
                    }
                    // Page 1 replaces the rows, so a refresh does not stack on old ones. Later
                    // pages append.
                    if (mLoadCount == 1) {
                        orderDataDataList.clear();
                    }
                    orderDataDataList.addAll(order.getData().getData());
                    adapter.setData(orderDataDataList);
                    // Example: a total of "3" gives total_page 3. After the third page, mLoadCount
                    // 3 >= 3 switches load-more off, while at page 2 only the footer stops. If no
                    // total ever arrived, total_page is 0 and the first page already ends loading.
                    if (mLoadCount >= total_page) {
                        all_orders_xrefreshview.setLoadComplete(true);
                    } else {
                        all_orders_xrefreshview.stopLoadMore();
                    }
                    break;
            }
        }
    };
}
