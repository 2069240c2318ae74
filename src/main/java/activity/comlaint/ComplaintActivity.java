/*
 * Shows the signed-in user's complaint records as a paged pull-to-refresh list and opens a detail
 * screen when a record is tapped. dealLogicAfterInitView builds the adapter and refresh listeners,
 * then asks for page 1. Each request runs OkHttpUtil on a background thread and passes it the
 * Handler, which takes COMPLAINT_RECORD messages carrying a Complaint. On each reply the handler
 * replaces the current page, resets the accumulated list on page 1, adds later pages to the
 * adapter with insert, and ends paging once the page number reaches total_page. mLoadCount is the
 * shared page counter: refresh resets it to 1, and load-more increments it before each request.
 */
package activity.comlaint;

import activity.LaunchActivity;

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

import bean.complaint.Complaint;
import bean.complaint.ComplaintDataData;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;
import com.wang.avi.AVLoadingIndicatorView;

import custom.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import net.ConstantUtils;
import net.OkHttpUtil;

public class ComplaintActivity extends BaseActivity {
    private Context context;
    private AVLoadingIndicatorView loading;
    private RelativeLayout loading_view;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_complaint);
        // context is stored here because initUnDone and the adapter use it later.
        context = this;
    }

    private XRefreshView xRefreshView;                    //刷新控件
    private RecyclerView recyclerView;
    private ComplaintAdapter adapter;
    private ImageView back;
    private RelativeLayout top_view;

    @Override
    public void initView() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_test_rv);
        loading = (AVLoadingIndicatorView) findViewById(R.id.loading);
        loading_view = (RelativeLayout) findViewById(R.id.loading_view);
        status_bar = (LinearLayout) findViewById(R.id.status_bar);
        virtual_keyboard_view = (LinearLayout) findViewById(R.id.virtual_keyboard_view);
        back = (ImageView) findViewById(R.id.back);
        top_view = (RelativeLayout) findViewById(R.id.top_view);

    }

    LinearLayoutManager layoutManager;

    @Override
    public void dealLogicAfterInitView() {
        // The adapter and refresh view have to exist before any reply reaches the handler, which
        // touches both.
        initUnDone();
        requestComplaintRecord(mLoadCount);
        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view, context);
        if (LaunchActivity.theme_color_derma == 0) {
            top_view.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
        } else {
            top_view.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
        }
        back.setOnClickListener(this);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    /**
     * 1-based page number, sent as the request's page argument.
     */
    private int mLoadCount = 1;
    /**
     * Parsed from the response's total field and compared with mLoadCount, so it acts as the
     * number of pages.
     */
    private int total_page;


    /**
     * 初始化投诉列表
     */
    private void initUnDone() {
        // The adapter starts with the same empty list object that orderDataDataList holds at this
        // point.
        adapter = new ComplaintAdapter(orderDataDataList, context);
        recyclerView.setAdapter(adapter);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(context));
        recyclerView.setHasFixedSize(true); //使RecyclerView保持固定的大小
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setMoveForHorizontal(true);
        recyclerView.addItemDecoration(new SpacesItemDecoration(8));
//        添加响应事件
        adapter.setOnItemClickListener(new ComplaintAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent();
                // The position indexes totalOrderDataDataList, which holds every loaded page in
                // order and grows alongside the adapter's rows. For example, with 10 records per
                // page, tapping row 12 reads the second page's third record.
                intent.putExtra("orders_sn", totalOrderDataDataList.get(postion).getOrders_sn());
                intent.setClass(ComplaintActivity.this, ComplaintDetailActivity.class);

                startActivity(intent);
            }
        });
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // After 500ms this clears the load-complete state so paging can resume, stops the
                // refresh animation and starts again from page 1.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.setLoadComplete(false);
                        xRefreshView.stopRefresh();
                        mLoadCount = 1;
                        requestComplaintRecord(mLoadCount);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // After 1000ms this moves to the next page number before requesting it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLoadCount++;
                        requestComplaintRecord(mLoadCount);
                    }
                }, 1000);
            }
        });
        // Hands the adapter the still-empty page list until the first reply arrives.
        requestData();
    }

    /**
     * orderDataDataList holds only the latest page, while totalOrderDataDataList collects all
     * pages and is what item clicks read from.
     */
    private List<ComplaintDataData> orderDataDataList = new ArrayList<>();
    private List<ComplaintDataData> totalOrderDataDataList = new ArrayList<>();

    /**
     * 将当前页数据设置给adapter
     */

    public void requestData() {
        adapter.setData(orderDataDataList);
    }

    /**
     * The no-argument Handler binds to the thread that creates the activity, so handleMessage runs
     * on the UI thread and can touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // 671：投诉记录请求返回
            if (msg.what == ConstantUtils.COMPLAINT_RECORD) {
                Complaint complaint = (Complaint) msg.obj;
                // A null reply or null data only hides the loading view and stops load-more; the
                // list and page counter are left unchanged.
                if (complaint == null || complaint.getData() == null) {
                    closeload(loading_view, loading);
                    xRefreshView.stopLoadMore();
                    return;
                } else {
                    if (complaint.getData() != null) {

                        if (complaint.getData().getTotal() != null) {
                            // Integer.parseInt throws NumberFormatException if total is not
                            // numeric; a null total keeps the previous total_page.
                            total_page = Integer.parseInt(complaint.getData().getTotal());
                        }

                        orderDataDataList = complaint.getData().getData();
                        if (orderDataDataList == null) {
                            orderDataDataList = new ArrayList<>();
                        }
                        // On page 1 the accumulated list is emptied and the new page list becomes
                        // the adapter's list through setData, which notifies the view. Later
                        // inserts then grow that same list.
                        if (mLoadCount == 1) {
                            totalOrderDataDataList.clear();
                            requestData();

                        }
                        for (int i = 0; i < orderDataDataList.size(); i++) {
                            totalOrderDataDataList.add(orderDataDataList.get(i));
                        }
                        // Later pages are appended one by one at the current end of the adapter.
                        // Load-more is then marked complete on exactly the last page, or otherwise
                        // stopped so it can fire again.
                        if (mLoadCount > 1 && orderDataDataList != null) {
                            for (int j = 0; j < orderDataDataList.size(); j++) {
                                adapter.insert(orderDataDataList.get(j), adapter.getAdapterItemCount());
                            }
                            if (mLoadCount == total_page) {
                                xRefreshView.setLoadComplete(true);
                            } else {
                                xRefreshView.stopLoadMore();
                            }
                        }

                        // This also covers a single page: total 1 with page 1 ends paging and
                        // hides the footer. With total 3, page 3 passes through both this block
                        // and the one above.
                        if (mLoadCount >= total_page) {
                            xRefreshView.setLoadComplete(true);
                            xRefreshView.setHideFooterWhenComplete(true);
                        }
                        closeload(loading_view, loading);
                    }
                }
            }
        }
    };


    private LinearLayout status_bar;
    private LinearLayout virtual_keyboard_view;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    private void requestComplaintRecord(final int page) {
        // The loading view is shown before the thread starts and is closed only inside the
        // handler.
        startload(loading_view, loading);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The page is sent as a string together with the login token from getUser_2().
                OkHttpUtil.getInstance().requestComplaintRecord("https://www.service.example/api/artisan/complaint/query/version/1.0", handler, getUser_2().getLogin_token(), "" + page);
            }
        }).start();
    }
}
