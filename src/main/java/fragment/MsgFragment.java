/*
 * Shows order and system notifications as two paged lists in a two-page ViewPager, with tab
 * headers whose line and text colour follow the selected page and the theme value. Each list is
 * fetched page by page on a worker thread. A per-request Handler drops replies for pages that are
 * no longer current and passes the rest to the shared handler, which binds or appends rows to the
 * adapter and to a running total list. Pull-down resets a list's page counter to 1 and pull-up
 * increments it. Order rows are rebuilt to show their date only where it differs from the row
 * above, and tapping one opens order or refund details.
 */
package fragment;

import activity.LaunchActivity;

import adapter.MsgPageAdapter;
import adapter.OrderNotifyAdapter;
import adapter.SystemNotifyAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.msg.OrderMessage;
import bean.msg.OrderMessageDataData;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.example.gaoxin.goodorderreceiving.R;
import com.wang.avi.AVLoadingIndicatorView;

import fragment.activity.OrderCenterDetailActivity;
import fragment.activity.RefundDetailActivity;

import java.util.ArrayList;
import java.util.List;

import net.ConstantUtils;
import net.OkHttpUtil;

import util.DateUtils;
import util.LoggerOrder;

public class MsgFragment extends BaseFragment implements View.OnClickListener {
    private final String TAG = getClass().getName();
    private View orderView, systemView, loading_view;
    private XRefreshView xRefreshViewOrder;
    private XRefreshView xRefreshViewSystem;
    private RecyclerView recyclerViewOrder;
    private RecyclerView recyclerViewSystem;
    private OrderNotifyAdapter adapterOrder;
    private SystemNotifyAdapter adapterSystem;
    private LinearLayoutManager layoutManagerOrder;
    private LinearLayoutManager layoutManagerSystem;
    private ViewPager main_viewpager;
    /**
     * The two inflated pages, in tab order: index 0 is the order page and index 1 the system page,
     * matching the positions tested in onPageSelected and onClick.
     */
    private List<View> views;
    /**
     * Holds only the latest order page. Each reply replaces it and then rebuilds it with display
     * fields, and on a page-1 reply requestData binds it to the adapter.
     */
    private List<OrderMessageDataData> orderMessageDataDataList = new ArrayList<>();
    /**
     * Every order row loaded since the last page-1 reply, kept in the same order as the adapter
     * rows so that an item-click position can index it.
     */
    private List<OrderMessageDataData> totalOrderMessageDataDataList = new ArrayList<>();
    /**
     * 1-based page number of the order list. Refresh sets it to 1 and load-more increments it, and
     * pageHandler compares each reply's page against it to drop stale replies.
     */
    private int mLoadCountOrder = 1;
    //订单通知总数量
    private int order_total_page;
    /**
     * Formatted date of the last order row processed, carried across pages so the first row of a
     * later page hides a date equal to the row above. "0" means there is no row above and is
     * restored on every page-1 reply.
     */
    private String beforeStr = "0";
    /**
     * Latest system page as received; unlike order rows it is not rebuilt.
     */
    private List<OrderMessageDataData> systemMessageDataDataList = new ArrayList<>();
    /**
     * Every system row loaded since the last page-1 reply; item clicks index it by position.
     */
    private List<OrderMessageDataData> totalSystemMessageDataDataList = new ArrayList<>();
    /**
     * 1-based page number of the system list, reset and incremented like mLoadCountOrder.
     */
    private int mLoadCountSystem = 1;
    //系统通知总数量
    private int system_total_page;

    private RelativeLayout order_notify_tab_view;
    private RelativeLayout system_notify_tab_view;
    private TextView order_notify_tab;
    private TextView system_notify_tab;
    private View order_notify_tab_line;
    private View system_notify_tab_line;
    private AVLoadingIndicatorView loading;
    private TextView no_msg_order_data,no_msg_sys_data;
    private RelativeLayout order_top_view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg, container, false);
        // init must run before the requests, because the reply handler writes into the adapters
        // and views it creates.
        init(view);
        //请求消息列表数据
        requestMsgListData(mLoadCountOrder, "2");
        // "2" selects the order list and "1" the system list. Both requests start at once and
        // reply independently, and whichever is handled first hides the shared loading view.
        requestMsgListData(mLoadCountSystem, "1");
        return view;
    }

    private void init(View rootView) {
        order_top_view = rootView.findViewById(R.id.order_top_view);
        //“订单通知”topview
        order_notify_tab_view = rootView.findViewById(R.id.order_notify_tab_view);
        //“系统通知”topview
        system_notify_tab_view = rootView.findViewById(R.id.system_notify_tab_view);
        //“订单通知”下面的横线
        order_notify_tab_line = rootView.findViewById(R.id.order_notify_tab_line);
        //“系统通知”下面的横线
        system_notify_tab_line = rootView.findViewById(R.id.system_notify_tab_line);
        //“订单通知”顶部的文字
        order_notify_tab = rootView.findViewById(R.id.order_notify_tab);
        //“系统通知”顶部的文字
        system_notify_tab = rootView.findViewById(R.id.system_notify_tab);
        main_viewpager = rootView.findViewById(R.id.main_viewpager);

        views = new ArrayList<View>();

        orderView = View.inflate(getActivity(), R.layout.msg_viewpager_order, null);
        systemView = View.inflate(getActivity(), R.layout.msg_viewpager_system, null);
        // Insertion order fixes the page index, so order comes first and system second.
        views.add(orderView);
        views.add(systemView);

        xRefreshViewOrder = orderView.findViewById(R.id.xRefreshViewOrder);
        recyclerViewOrder = orderView.findViewById(R.id.recyclerViewOrder);
        no_msg_order_data = orderView.findViewById(R.id.no_msg_order_data);
        initOrderRecycleView();

        xRefreshViewSystem = systemView.findViewById(R.id.xRefreshViewSystem);
        recyclerViewSystem = systemView.findViewById(R.id.recyclerViewSystem);
        no_msg_sys_data = systemView.findViewById(R.id.no_msg_sys_data);
        initSystemRecycleView();

        MsgPageAdapter adapter = new MsgPageAdapter(views);
        main_viewpager.setAdapter(adapter);
        //修改tab下面的颜色
        if(LaunchActivity.theme_color_derma==0) {
            order_notify_tab_line.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
            system_notify_tab_line.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
            //设置“订单通知”tab的字体颜色
            order_notify_tab.setTextColor(getResources().getColor(R.color.status_bar_color));
        }else if(LaunchActivity.theme_color_derma==1) {
            order_notify_tab_line.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
            system_notify_tab_line.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
            //设置“订单通知”tab的字体颜色
            order_notify_tab.setTextColor(getResources().getColor(R.color.font_color_golden));
        }

        main_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shows the underline of the selected tab, hides the other, turns the unselected
                // tab black and gives the selected tab the theme colour.
                if (position == 0) {
                    order_notify_tab_line.setVisibility(View.VISIBLE);
                    system_notify_tab_line.setVisibility(View.INVISIBLE);
                    system_notify_tab.setTextColor(getResources().getColor(R.color.black_color));
                    if(LaunchActivity.theme_color_derma==0){
                        order_notify_tab.setTextColor(getResources().getColor(R.color.status_bar_color));
                    }else if(LaunchActivity.theme_color_derma==1){
                        order_notify_tab.setTextColor(getResources().getColor(R.color.font_color_golden));
                    }
                } else if (position == 1) {
                    order_notify_tab_line.setVisibility(View.INVISIBLE);
                    system_notify_tab_line.setVisibility(View.VISIBLE);
                    order_notify_tab.setTextColor(getResources().getColor(R.color.black_color));
                    if(LaunchActivity.theme_color_derma==0){
                        system_notify_tab.setTextColor(getResources().getColor(R.color.status_bar_color));
                    }else if(LaunchActivity.theme_color_derma==1){
                        system_notify_tab.setTextColor(getResources().getColor(R.color.font_color_golden));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //设置加载效果
        loading = (AVLoadingIndicatorView) rootView.findViewById(R.id.loading);
        loading_view = rootView.findViewById(R.id.loading_view);
        // The loading view is shown whether or not the indicator widget exists; the first list
        // reply hides both.
        if (loading != null) {
            loading.show();
        }
        //显示正在加载
        loading_view.setVisibility(View.VISIBLE);

        if(LaunchActivity.theme_color_derma==0) {
            order_top_view.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
        }else if(LaunchActivity.theme_color_derma==1) {
            order_top_view.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
        }

        // Both tab headers go to onClick, which switches the pager page by the clicked view's id.
        order_notify_tab_view.setOnClickListener(this);
        system_notify_tab_view.setOnClickListener(this);
    }

    //初始化订单信息页面
    private void initOrderRecycleView() {
        recyclerViewOrder.setHasFixedSize(true);
        // The adapter starts on the initial empty list; requestData at the end of this method
        // binds that same list again.
        adapterOrder = new OrderNotifyAdapter(orderMessageDataDataList, getActivity());
        layoutManagerOrder = new LinearLayoutManager(getActivity());
        recyclerViewOrder.setLayoutManager(layoutManagerOrder);
        recyclerViewOrder.setAdapter(adapterOrder);
        xRefreshViewOrder.setPinnedTime(1000);
        xRefreshViewOrder.setPullLoadEnable(true);
        xRefreshViewOrder.setMoveForHorizontal(true);
        adapterOrder.setCustomLoadMoreView(new XRefreshViewFooter(getActivity()));
        adapterOrder.setOnItemClickListener(new OrderNotifyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //按消息类型跳转到订单详情或退款详情
                Intent intent = new Intent();
                // The position indexes the total list. A data_type of "order" opens order details
                // with data_id as orders_sn, and "refund" opens refund details with data_id as
                // refund_sn. A null or any other type does nothing.
                if (totalOrderMessageDataDataList.get(position).getData_type() != null) {
                    if (totalOrderMessageDataDataList.get(position).getData_type().equals("order")) {
                        intent.putExtra("orders_sn", totalOrderMessageDataDataList.get(position).getData_id());
                        intent.setClass(getActivity(), OrderCenterDetailActivity.class);
                        startActivity(intent);
                    } else if (totalOrderMessageDataDataList.get(position).getData_type().equals("refund")) {
                        intent.putExtra("refund_sn", totalOrderMessageDataDataList.get(position).getData_id());
                        intent.setClass(getActivity(), RefundDetailActivity.class);
                        startActivity(intent);
                    }

                }

            }
        });
        xRefreshViewOrder.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clears a complete state left by an earlier last page, so load-more works
                        // again after refresh, then stops the spinner and asks for page 1.
                        xRefreshViewOrder.setLoadComplete(false);
                        xRefreshViewOrder.stopRefresh();
                        //加载第一页数据
                        mLoadCountOrder = 1;
                        requestMsgListData(mLoadCountOrder, "2");
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The counter is raised before the request, so pageHandler treats the new
                        // page as current and drops replies for the previous one.
                        mLoadCountOrder++;
                        requestMsgListData(mLoadCountOrder, "2");
                    }
                }, 1000);
            }
        });
        // Binds the page list as the adapter's data before any reply arrives.
        requestData();
    }

    //初始化系统信息页面
    private void initSystemRecycleView() {
        recyclerViewSystem.setHasFixedSize(true);
        adapterSystem = new SystemNotifyAdapter(systemMessageDataDataList, getActivity());
        layoutManagerSystem = new LinearLayoutManager(getActivity());
        recyclerViewSystem.setLayoutManager(layoutManagerSystem);
        recyclerViewSystem.setAdapter(adapterSystem);
        xRefreshViewSystem.setPinnedTime(1000);
        xRefreshViewSystem.setPullLoadEnable(true);
        xRefreshViewSystem.setMoveForHorizontal(true);
        adapterSystem.setCustomLoadMoreView(new XRefreshViewFooter(getActivity()));
        adapterSystem.setOnItemClickListener(new SystemNotifyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //系统通知没有跳转，只打印内容
                LoggerOrder.d(TAG, "system content=" + totalSystemMessageDataDataList.get(position).getContent());
            }
        });
        xRefreshViewSystem.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same steps as the order refresh: reset the footer, stop the spinner and
                        // request page 1 of type "1".
                        xRefreshViewSystem.setLoadComplete(false);
                        xRefreshViewSystem.stopRefresh();
                        //加载第一页数据
                        mLoadCountSystem = 1;
                        requestMsgListData(mLoadCountSystem, "1");
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // A second load-more that starts before the first reply arrives bumps the counter
                // again. The first reply is then dropped as an older page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLoadCountSystem++;
                        requestMsgListData(mLoadCountSystem, "1");
                    }
                }, 1000);
            }
        });
        requestDataSystem();
    }


    /**
     * Created with no looper argument when the fragment is constructed, so it uses that thread's
     * looper. Replies reach it through a direct call from pageHandler, and msg.what picks the
     * list.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //订单通知列表
                case ConstantUtils.REQUEST_ORDER_LIST_MSG:
                    OrderMessage orderMessage = (OrderMessage) msg.obj;
                    // A reply with no object returns before the loading view is hidden.
                    if (orderMessage == null) {
                        return;
                    }
                    if (orderMessage.getData() != null) {
                        if (orderMessage.getData().getTotal() != null) {
                            // The total is replaced only when the reply carries one. Otherwise the
                            // previous value stays, which starts at 0, so the first page then
                            // counts as complete.
                            order_total_page = Integer.parseInt(orderMessage.getData().getTotal());
                        }
                        // A missing row list becomes an empty list, so the loops below run zero
                        // times and the page behaves as empty.
                        orderMessageDataDataList = orderMessage.getData().getData();
                        if (orderMessageDataDataList == null) {
                            orderMessageDataDataList = new ArrayList<>();
                        }
                        // An empty page shows the "no data" text while no rows are listed. Any non-empty page hides it,
                        // including a later page appended below existing rows.
                        if(orderMessageDataDataList!=null&&orderMessageDataDataList.size()==0&&(mLoadCountOrder==1||totalOrderMessageDataDataList.isEmpty())){
                            no_msg_order_data.setVisibility(View.VISIBLE);
                        }else{
                            no_msg_order_data.setVisibility(View.GONE);
                        }
                        // Parallel lists indexed by row. strTime and strCreateTime receive the
                        // same formatted dates, and strTimeAdd receives the date to display, or an
                        // empty string where it repeats.
                        List<String> strTime = new ArrayList<>();
                        List<String> strCreateTime = new ArrayList<>();
                        List<String> strTimeAdd = new ArrayList<>();
                        List<String> strContent = new ArrayList<>();
                        List<String> strTitle = new ArrayList<>();
                        List<String> strDataId = new ArrayList<>();
                        List<String> strDataType = new ArrayList<>();
                        // Index of the first row in the current run of equal dates; strTime at
                        // this index is compared against each row.
                        int beforePos = 0;

                        for (int i = 0; i < orderMessageDataDataList.size(); i++) {
                            //把创建时间数据放到集合里
                            strTime.add(DateUtils.timeslashData(orderMessageDataDataList.get(i).getCreate_time()));
                            strCreateTime.add(DateUtils.timeslashData(orderMessageDataDataList.get(i).getCreate_time()));
                            //消息内容
                            strContent.add(orderMessageDataDataList.get(i).getContent());
                            //消息标题
                            strTitle.add(orderMessageDataDataList.get(i).getTitle());
                            //消息id
                            strDataId.add(orderMessageDataDataList.get(i).getData_id());
                            //消息类型
                            strDataType.add(orderMessageDataDataList.get(i).getData_type());
                        }

                        //重新加载第一页时，第一条消息的日期要重新显示
                        if (mLoadCountOrder == 1) {
                            beforeStr = "0";
                        }

                        //遍历日期集合，去掉日期相同的时间
                        for (int i = 0; i < strCreateTime.size(); i++) {
                            // Example with dates A, A, B, B and beforeStr "0". Row 0 matches row 0
                            // and beforeStr differs, so A is added. Row 1 matches and beforeStr is
                            // A, so an empty string is added. Row 2 differs from row 0, so B is
                            // added and beforePos becomes 2. Row 3 matches row 2 with beforeStr B,
                            // so an empty string is added. The result is A, "", B, "".
                            if (strTime.get(beforePos).equals(strCreateTime.get(i))) {
                                if (!beforeStr.equals(strCreateTime.get(i))) {
                                    strTimeAdd.add(strCreateTime.get(i));
                                }else{
                                    strTimeAdd.add("");
                                }
                                beforeStr = strCreateTime.get(i);
                            } else {
                                strTimeAdd.add(strCreateTime.get(i));
                                beforePos = i;
                                beforeStr = strCreateTime.get(i);
                            }
                        }

                        //清空原来集合数据
                        orderMessageDataDataList.clear();
                        // 添加新数据
                        for (int i = 0; i < strTimeAdd.size(); i++) {
                            OrderMessageDataData date = new OrderMessageDataData();
                            date.setCreate_time(strTimeAdd.get(i));
                            //消息内容
                            date.setContent(strContent.get(i));
                            //消息标题
                            date.setTitle(strTitle.get(i));
                            //消息ID
                            date.setData_id(strDataId.get(i));
                            //消息类型
                            date.setData_type(strDataType.get(i));
                            orderMessageDataDataList.add(date);
                        }

                        for (int i = 0; i < orderMessageDataDataList.size(); i++) {
                            LoggerOrder.d(TAG, "*** data_id=" + orderMessageDataDataList.get(i).getData_id());
                            LoggerOrder.d(TAG, "*** time=" + orderMessageDataDataList.get(i).getCreate_time());
                            LoggerOrder.d(TAG, "*** title=" + orderMessageDataDataList.get(i).getTitle());
                            LoggerOrder.d(TAG, "*** content=" + orderMessageDataDataList.get(i).getContent());
                            LoggerOrder.d(TAG, "*** data_type=" + orderMessageDataDataList.get(i).getData_type());
                            LoggerOrder.d(TAG, "*******************");
                        }
                        // On page 1 the total list is cleared and the adapter is rebound to this
                        // page, so a repeated page-1 reply replaces rows instead of adding them
                        // twice.
                        if (mLoadCountOrder == 1) {
                            totalOrderMessageDataDataList.clear();
                            requestData();
                        }
                        for (int i = 0; i < orderMessageDataDataList.size(); i++) {
                            totalOrderMessageDataDataList.add(orderMessageDataDataList.get(i));
                        }
                        // Later pages are inserted one by one at the adapter's end, which keeps
                        // the adapter rows in the same order as the total list that item clicks
                        // index.
                        if (mLoadCountOrder > 1) {
                            for (int i = 0; i < orderMessageDataDataList.size(); i++) {
                                adapterOrder.insert(orderMessageDataDataList.get(i), adapterOrder.getAdapterItemCount());
                            }
                        }
                        // Loading is marked complete once the page counter reaches or passes
                        // the server total. Otherwise the footer is reset so
                        // another pull can load more.
                        if (mLoadCountOrder >= order_total_page) {
                            xRefreshViewOrder.setLoadComplete(true);
                        } else {
                            xRefreshViewOrder.stopLoadMore();
                        }
                        // The loading view is shared by both lists, so the first list reply hides
                        // it even while the other is still pending.
                        loading.hide();
                        //让正在加载消失
                        loading_view.setVisibility(View.GONE);
                    }
                    break;
                //系统通知列表
                case ConstantUtils.REQUEST_SYSTEM_LIST_MSG:
                    // Same flow as the order case, minus the date rewriting: rows are stored and
                    // shown exactly as received.
                    OrderMessage systemMessage = (OrderMessage) msg.obj;
                    if (systemMessage == null) {
                        return;
                    }
                    if (systemMessage.getData() != null) {
                        if (systemMessage.getData().getTotal() != null) {
                            // Like the order total, this is only replaced when present and stays 0
                            // until then.
                            system_total_page = Integer.parseInt(systemMessage.getData().getTotal());
                        }
                        systemMessageDataDataList = systemMessage.getData().getData();
                        if (systemMessageDataDataList == null) {
                            systemMessageDataDataList = new ArrayList<>();
                        }
                        // As with orders, the empty text shows only for an empty page while the
                        // list has no rows; otherwise it is hidden.
                        if(systemMessageDataDataList!=null&&systemMessageDataDataList.size()==0&&(mLoadCountSystem==1||totalSystemMessageDataDataList.isEmpty())){
                            no_msg_sys_data.setVisibility(View.VISIBLE);
                        }else{
                            no_msg_sys_data.setVisibility(View.GONE);
                        }

                        // A page-1 reply clears the system total and rebinds the adapter to the
                        // new page.
                        if (mLoadCountSystem == 1) {
                            totalSystemMessageDataDataList.clear();
                            requestDataSystem();
                        }
                        for (int i = 0; i < systemMessageDataDataList.size(); i++) {
                            totalSystemMessageDataDataList.add(systemMessageDataDataList.get(i));
                        }
                        // Pages after the first are appended at the adapter's end in reply order.
                        if (mLoadCountSystem > 1) {
                            for (int i = 0; i < systemMessageDataDataList.size(); i++) {
                                adapterSystem.insert(systemMessageDataDataList.get(i), adapterSystem.getAdapterItemCount());
                            }
                        }
                        // As with orders, loading counts as complete once the page counter
                        // reaches or passes the server total.
                        if (mLoadCountSystem >= system_total_page) {
                            xRefreshViewSystem.setLoadComplete(true);
                        } else {
                            xRefreshViewSystem.stopLoadMore();
                        }
                        loading.hide();
                        //让正在加载消失
                        loading_view.setVisibility(View.GONE);
                    }
                    break;

            }
        }
    };

    /**
     * Binds the current order page list as the adapter's data; it runs at setup and on every
     * page-1 reply.
     */
    public void requestData() {
        adapterOrder.setData(orderMessageDataDataList);
    }

    /**
     * Binds the current system page list; it runs at setup and on every page-1 system reply.
     */
    public void requestDataSystem() {
        adapterSystem.setData(systemMessageDataDataList);
    }

    @Override
    public void onClick(View view) {
        // The tab styling is also applied here because setCurrentItem on the page already shown
        // does not fire onPageSelected. The colours match that listener.
        switch (view.getId()) {
            case R.id.order_notify_tab_view:
                //选择第一页
                main_viewpager.setCurrentItem(0);
                order_notify_tab_line.setVisibility(View.VISIBLE);
                system_notify_tab_line.setVisibility(View.INVISIBLE);
                if(LaunchActivity.theme_color_derma==0) {
                    order_notify_tab.setTextColor(getResources().getColor(R.color.status_bar_color));
                }else if(LaunchActivity.theme_color_derma==1){
                    order_notify_tab.setTextColor(getResources().getColor(R.color.font_color_golden));
                }
                system_notify_tab.setTextColor(getResources().getColor(R.color.black_color));
                break;
            case R.id.system_notify_tab_view:
                //选择第二页
                main_viewpager.setCurrentItem(1);
                order_notify_tab_line.setVisibility(View.INVISIBLE);
                system_notify_tab_line.setVisibility(View.VISIBLE);
                order_notify_tab.setTextColor(getResources().getColor(R.color.black_color));
                if(LaunchActivity.theme_color_derma==0) {
                    system_notify_tab.setTextColor(getResources().getColor(R.color.status_bar_color));
                }else if(LaunchActivity.theme_color_derma==1){
                    system_notify_tab.setTextColor(getResources().getColor(R.color.font_color_golden));
                }
                break;
        }
    }

    //请求消息列表的数据
    private void requestMsgListData(final int mLoadCount, final String messageType) {
        // The request runs on a new thread because Android forbids network I/O on the main thread.
        // The result comes back through the handler only while mLoadCount is still the current
        // page of its list; a reply for an older page is dropped.
        final Handler pageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A messageType of "2" is checked against the order counter, and any other type
                // against the system counter. Example: a page-3 reply that arrives after a refresh
                // set the counter to 1 is dropped.
                if (mLoadCount == (messageType.equals("2") ? mLoadCountOrder : mLoadCountSystem)) {
                    handler.handleMessage(msg);
                }
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The page number is sent as decimal text together with the type and the login
                // token from getUser(), and the reply comes back through pageHandler.
                OkHttpUtil.getInstance().requestMsgList("https://www.service.example/api/artisan/message/byType/version/1.0", pageHandler, getUser().getLogin_token(), String.valueOf(mLoadCount), messageType);
            }
        }).start();
    }

}
