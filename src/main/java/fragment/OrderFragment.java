/*
 * Shows eight paged order lists on one screen (待预约, 待提货, 待上门, 待完工, 待确认, 交易成功, 交易关闭 and 退款). Each
 * list has its own refresh view, recycler, adapter, page counter, total and mirror list. Start-up
 * reads the "type" extra, wires every list, and then showList opens the matching panel and
 * requests page 1. Each request runs on a new thread through OkHttpUtil. The reply comes back as a
 * message to the main-thread handler, whose what value picks the list to update. Pull-down resets
 * a list's counter to 1 and pull-up raises it; the handler reads these shared counters to choose
 * between replacing and appending rows, and to decide when load-more ends.
 */
package fragment;

import activity.LaunchActivity;

import adapter.DealCloseAdapter;
import adapter.DealSuccessAdapter;
import adapter.GatheringAdapter;
import adapter.MultiItemAdapter;
import adapter.PickUpGoodsAdapter;
import adapter.RefundAdapter;
import adapter.SubscribeAdapter;
import adapter.VisitAdapter;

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

import bean.order.Order;
import bean.order.OrderDataData;
import bean.order.refund.OrderRefund;
import bean.order.refund.OrderRefundDataData;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.bumptech.glide.Glide;
import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;
import com.wang.avi.AVLoadingIndicatorView;

import custom.SpacesItemDecoration;

import fragment.activity.AllOrdersActivity;
import fragment.activity.MyTaskActivity;
import fragment.activity.OrderCenterDetailActivity;
import fragment.activity.RefundDetailActivity;
import fragment.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import net.ConstantUtils;
import net.OkHttpUtil;

import util.CustomToast;
import util.LoggerOrder;

public class OrderFragment extends BaseActivity implements VisitAdapter.MonthResultClickListener,
        SubscribeAdapter.MonthResultClickListener, PickUpGoodsAdapter.MonthResultClickListener, MultiItemAdapter.MonthResultClickListener, GatheringAdapter.MonthResultClickListener, DealSuccessAdapter.MonthResultClickListener, DealCloseAdapter.MonthResultClickListener {
    /**
     * Logging tag. getClass().getName() gives the fully qualified class name, so the LoggerOrder
     * calls in the item listeners can be filtered by it.
     */
    private final String TAG = getClass().getName();
    /**
     * Set to this activity in setContentLayout. Adapters, footers, Glide, toasts and intents all
     * take it, so no code that uses it may run before setContentLayout.
     */
    private Context context;
    /**
     * loading and loading_view form one overlay shared by all eight lists. Every request shows
     * both. Each handler branch hides both once it has processed a reply with data, whichever list
     * that reply belongs to.
     */
    private AVLoadingIndicatorView loading;
    private View loading_view;
    /**
     * Header whose background dealLogicAfterInitView picks from LaunchActivity.theme_color_derma.
     */
    private RelativeLayout order_top_view;
    /**
     * -------------------
     * 上门
     */
    private XRefreshView xrefreshview_visit;
    private RecyclerView recycler_visit;
    private VisitAdapter adapter_visit;
    private LinearLayoutManager layoutManager_visit;
    /**
     * Page number of the latest request for the 待上门 list, starting at 1. Pull-down sets it back to
     * 1 and pull-up adds 1 before sending. The AWAIT_VISIT branch of the handler reads this field
     * when the reply arrives, so it must already hold the requested page at that point.
     */
    private int mLoadCount_visit = 1;
    /**
     * ------------------
     * 待预约
     */
    private XRefreshView xrefreshview_await_subscribe;
    private RecyclerView recycler_await_subscribe;
    private LinearLayoutManager layoutManager_await_subscribe;
    private SubscribeAdapter adapter_await_subscribe;
    /**
     * Page counter for the 待预约 list. It is read by the AWAIT_SUBSCRIBE branch at reply time and
     * follows the same reset and increment rules as the other counters.
     */
    private int mLoadCount_await_subscribe = 1;
    /**
     * ------------------
     * 待提货
     */
    private XRefreshView xrefreshview_pick_goods;
    private RecyclerView recycler_pick_goods;
    private LinearLayoutManager layoutManager_pick_goods;
    private PickUpGoodsAdapter adapter_pick_goods;
    /**
     * Page counter for the 待提货 list. It is read by the PICK_UP_GOODS branch when the reply
     * arrives.
     */
    private int mLoadCount_pick_goods = 1;
    /**
     * ------------------
     * 待完工
     */
    private XRefreshView xRefreshView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private MultiItemAdapter adapter;
    /**
     * Page counter for the 待完工 list. requestOrderDataByStatus has a parameter with the same name,
     * so inside that method the name means the parameter. The REQUEST_ORDER_DATA branch of the
     * handler reads this field instead.
     */
    private int mLoadCount = 1;
    //待收款
    private XRefreshView xRefreshViewGathering;
    private RecyclerView recyclerViewGathering;
    private LinearLayoutManager layoutManagerGathering;
    private GatheringAdapter adapterGathering;
    /**
     * Page counters for the 待收款, 交易成功, 交易关闭 and 退款 lists follow the same pattern. Each is read by
     * its own handler branch: SHOUKUAN, DEAL_SUCCESS, DEAL_CLOSE and REFUND.
     */
    private int mLoadCountGathering = 1;
    //交易成功
    private XRefreshView xRefreshViewDealSuccess;
    private RecyclerView recyclerViewDealSuccess;
    private LinearLayoutManager layoutManagerDealSuccess;
    private DealSuccessAdapter adapterDealSuccess;
    private int mLoadCountDealSuccess = 1;
    //交易关闭
    private XRefreshView xRefreshViewDealClose;
    private RecyclerView recyclerViewDealClose;
    private LinearLayoutManager layoutManagerDealClose;
    private DealCloseAdapter adapterDealClose;
    private int mLoadCountDealClose = 1;
    //退款
    private XRefreshView xRefreshViewRefund;
    private RecyclerView recyclerViewRefund;
    private LinearLayoutManager layoutManagerRefund;
    private RefundAdapter adapterRefund;
    private int mLoadCountRefund = 1;
    private ImageView back;
    private TextView order_center_title;
    private TextView examine_all_orders_txt;
    private RelativeLayout search_rel;
    private ImageView my_task;
    /**
     * Overlay shown by monthResultClickListener and hidden by a tap on month_result_image_x.
     */
    private RelativeLayout month_result_rel;
    private ImageView month_result_image_x;
    /**
     * The dai_* rows form the status menu. Each click on one of them in onClick leaves one of the
     * eight panels visible and calls showList with the matching status string.
     */
    private RelativeLayout dai_close_rel;
    private RelativeLayout dai_que_ren_rel;
    private RelativeLayout dai_shang_men_rel;
    private RelativeLayout dai_success_rel;
    private RelativeLayout dai_tui_kuan_rel;
    private RelativeLayout dai_wan_gong_rel;
    private RelativeLayout dai_yu_yue_rel;
    private RelativeLayout dai_ti_huo_rel;
    private LinearLayout virtual_keyboard_view;//虚拟键盘布局
    private LinearLayout status_bar;
    /**
     * Underlines, texts and icons of the five-tab row. showLine makes one line visible, recolours
     * the texts and reloads the icons, so all five must be found in initView first.
     */
    private View deal_close_line;
    private View un_gathering_line;
    private View un_done_line;
    private View reimburse_line;
    private View deal_success_line;
    private TextView deal_close_txt;
    private TextView un_gathering_txt;
    private TextView un_done_txt;
    private TextView reimburse_txt;
    private TextView deal_success_txt;
    /**
     * The three upper panels, for 待预约, 待提货 and 待上门, are separate from the five lower modules.
     * Every tab click hides all three because the tab row has no entry for them.
     */
    private RelativeLayout await_subscribe_rel;
    private RelativeLayout pick_goods_rel;
    private RelativeLayout visit_rel;

    /**
     * Tab icons whose drawable showLine swaps between a selected image and a plain image.
     */
    private ImageView un_done_img;
    private ImageView un_gathering_img;
    private ImageView deal_success_img;
    private ImageView deal_close_img;
    private ImageView reimburse_img;

    /**
     * Click areas of the five tabs, registered in initLogic and matched by id in onClick.
     */
    private RelativeLayout un_done_view;
    private RelativeLayout un_gathering_view;
    private RelativeLayout deal_success_view;
    private RelativeLayout deal_close_view;
    private RelativeLayout reimburse_view;
    private RelativeLayout refund_moudule;

    /**
     * Panels of the five lower lists. After any list click in onClick, exactly one of these or of
     * the three upper panels is visible.
     */
    private RelativeLayout un_done_moudule;
    private RelativeLayout un_gathering_moudule;
    private RelativeLayout deal_success_moudule;
    private RelativeLayout deal_fail_moudule;


    /**
     * Status string from the "type" extra. Only "7", "8", "9", "3,6", "4", "5", "-1" and "refund"
     * open a list. showList and dealLogicAfterInitView call equals on it, so it must not be null.
     */
    private String type;
    /**
     * Last parsed total for the 待完工 list. The handler compares it with the page counter to decide
     * when load-more ends, so it works as the number of pages.
     */
    private int total_page;
    /**
     * Same role as total_page for the 待收款 list. Like each total below, it is overwritten only when
     * a reply carries a non-null total.
     */
    private int gathering_total_page;
    //交易成功
    private int success_total_page;
    //交易关闭
    private int close_total_page;
    //退款
    private int refund_total_page;
    //待完工
    private List<OrderDataData> orderDataDataList = new ArrayList<>();
    /**
     * Every row shown so far, in adapter order. It is cleared on page 1 and appended on every
     * page, so index i matches adapter row i and the item click listener can read orders from
     * here.
     */
    private List<OrderDataData> totalOrderDataDataList = new ArrayList<>();
    //待收款
    private List<OrderDataData> orderGatheringDataDataList = new ArrayList<>();
    private List<OrderDataData> totalOrderGatheringDataDataList = new ArrayList<>();
    //交易成功
    private List<OrderDataData> orderSuccessDataDataList = new ArrayList<>();
    private List<OrderDataData> totalOrderSuccessDataDataList = new ArrayList<>();
    //交易关闭
    private List<OrderDataData> orderCloseDataDataList = new ArrayList<>();
    private List<OrderDataData> totalOrderCloseDataDataList = new ArrayList<>();
    //退款
    private List<OrderRefundDataData> orderRefundDataDataList = new ArrayList<>();
    /**
     * Refund rows use OrderRefundDataData and carry refund_sn instead of orders_sn.
     */
    private List<OrderRefundDataData> totalOrderRefundDataDataList = new ArrayList<>();
    //待预约
    private List<OrderDataData> orderAwaitSubscribeDataDataList = new ArrayList<>();
    private List<OrderDataData> totalOrderAwaitSubscribeDataDataList = new ArrayList<>();
    /**
     * Page total for 待预约, set by the AWAIT_SUBSCRIBE branch.
     */
    private int total_page_await_subscribe;
    //待提货
    private List<OrderDataData> orderPickGoodsDataDataList = new ArrayList<>();
    private List<OrderDataData> totalOrderPickGoodsDataDataList = new ArrayList<>();
    /**
     * Page total for 待提货, set by the PICK_UP_GOODS branch.
     */
    private int total_page_pick_goods;
    //上门
    private List<OrderDataData> orderVisitDataDataList = new ArrayList<>();
    private List<OrderDataData> totalOrderVisitDataDataList = new ArrayList<>();
    /**
     * Page total for 待上门, set by the AWAIT_VISIT branch.
     */
    private int total_page_visit;

    private RelativeLayout deal_success_rel;


    /**
     * Inflates fragment_order and stores this activity as context. The findViewById calls in
     * initView find views only once this layout has been set.
     */
    @Override
    public void setContentLayout() {
        setContentView(R.layout.fragment_order);
        context = OrderFragment.this;
    }

    /**
     * getStringExtra returns null when the extra is absent. dealLogicAfterInitView and showList
     * then call type.equals, so whoever starts this screen has to pass "type".
     */
    @Override
    public void dealLogicBeforeInitView() {
        type = getIntent().getStringExtra("type");
    }


    /**
     * Looks up every view of the layout by id into fields. The init methods, showList and showLine
     * dereference these fields, so this must run before dealLogicAfterInitView.
     */
    @Override
    public void initView() {
        month_result_rel = (RelativeLayout) this.findViewById(R.id.month_result_rel);
        month_result_image_x = (ImageView) this.findViewById(R.id.month_result_image_x);
        my_task = (ImageView) this.findViewById(R.id.my_task);
        back = (ImageView) this.findViewById(R.id.back);
        order_center_title = (TextView) this.findViewById(R.id.order_center_title);
        //上门
        recycler_visit = (RecyclerView) this.findViewById(R.id.recycler_visit);
        xrefreshview_visit = (XRefreshView) this.findViewById(R.id.xrefreshview_visit);
        //待提货
        recycler_pick_goods = (RecyclerView) this.findViewById(R.id.recycler_pick_goods);
        xrefreshview_pick_goods = (XRefreshView) this.findViewById(R.id.xrefreshview_pick_goods);
        status_bar = (LinearLayout) this.findViewById(R.id.status_bar);
        virtual_keyboard_view = (LinearLayout) this.findViewById(R.id.virtual_keyboard_view);
        //待预约
        xrefreshview_await_subscribe = (XRefreshView) this.findViewById(R.id.xrefreshview_await_subscribe);
        recycler_await_subscribe = (RecyclerView) this.findViewById(R.id.recycler_await_subscribe);
        await_subscribe_rel = (RelativeLayout) this.findViewById(R.id.await_subscribe_rel);
        pick_goods_rel = (RelativeLayout) this.findViewById(R.id.pick_goods_rel);
        visit_rel = (RelativeLayout) this.findViewById(R.id.visit_rel);

        pick_goods_rel = (RelativeLayout) this.findViewById(R.id.pick_goods_rel);
        visit_rel = (RelativeLayout) this.findViewById(R.id.visit_rel);
        //打开菜单
        dai_yu_yue_rel = (RelativeLayout) this.findViewById(R.id.dai_yu_yue_rel);
        dai_ti_huo_rel = (RelativeLayout) this.findViewById(R.id.dai_ti_huo_rel);
        dai_shang_men_rel = (RelativeLayout) this.findViewById(R.id.dai_shang_men_rel);
        dai_wan_gong_rel = (RelativeLayout) this.findViewById(R.id.dai_wan_gong_rel);
        dai_que_ren_rel = (RelativeLayout) this.findViewById(R.id.dai_que_ren_rel);
        dai_success_rel = (RelativeLayout) this.findViewById(R.id.dai_success_rel);
        dai_close_rel = (RelativeLayout) this.findViewById(R.id.dai_close_rel);
        dai_tui_kuan_rel = (RelativeLayout) this.findViewById(R.id.dai_tui_kuan_rel);
        //开始  /页面切换
        un_done_txt = (TextView) this.findViewById(R.id.un_done_txt);
        un_gathering_txt = (TextView) this.findViewById(R.id.un_gathering_txt);
        deal_success_txt = (TextView) this.findViewById(R.id.deal_success_txt);
        deal_close_txt = (TextView) this.findViewById(R.id.deal_close_txt);
        reimburse_txt = (TextView) this.findViewById(R.id.reimburse_txt);

        un_done_img = (ImageView) this.findViewById(R.id.un_done_img);
        un_gathering_img = (ImageView) this.findViewById(R.id.un_gathering_img);
        deal_success_img = (ImageView) this.findViewById(R.id.deal_success_img);
        deal_close_img = (ImageView) this.findViewById(R.id.deal_close_img);
        reimburse_img = (ImageView) this.findViewById(R.id.reimburse_img);

        un_done_view = (RelativeLayout) this.findViewById(R.id.un_done_view);
        un_gathering_view = (RelativeLayout) this.findViewById(R.id.un_gathering_view);
        deal_success_view = (RelativeLayout) this.findViewById(R.id.deal_success_view);
        deal_close_view = (RelativeLayout) this.findViewById(R.id.deal_close_view);
        reimburse_view = (RelativeLayout) this.findViewById(R.id.reimburse_view);

        un_done_line = this.findViewById(R.id.un_done_line);
        un_gathering_line = this.findViewById(R.id.un_gathering_line);
        deal_success_line = this.findViewById(R.id.deal_success_line);
        deal_close_line = this.findViewById(R.id.deal_close_line);
        reimburse_line = this.findViewById(R.id.reimburse_line);

        un_done_moudule = (RelativeLayout) this.findViewById(R.id.un_done_moudule);
        un_gathering_moudule = (RelativeLayout) this.findViewById(R.id.un_gathering_moudule);
        deal_success_moudule = (RelativeLayout) this.findViewById(R.id.deal_success_moudule);
        deal_fail_moudule = (RelativeLayout) this.findViewById(R.id.deal_fail_moudule);
        refund_moudule = (RelativeLayout) this.findViewById(R.id.refund_moudule);
        //待完工
        xRefreshView = (XRefreshView) this.findViewById(R.id.xrefreshview);
        recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view_test_rv);
        //待收款
        xRefreshViewGathering = (XRefreshView) this.findViewById(R.id.xrefreshviewGathering);
        recyclerViewGathering = (RecyclerView) this.findViewById(R.id.recycler_view_test_rvGathering);
        //交易成功
        xRefreshViewDealSuccess = (XRefreshView) this.findViewById(R.id.xrefreshviewDealSuccess);
        recyclerViewDealSuccess = (RecyclerView) this.findViewById(R.id.recycler_view_test_rvDealSuccess);
        //交易关闭
        xRefreshViewDealClose = (XRefreshView) this.findViewById(R.id.xrefreshviewDealCloese);
        recyclerViewDealClose = (RecyclerView) this.findViewById(R.id.recycler_view_test_rvDealClose);
        //退款
        xRefreshViewRefund = (XRefreshView) this.findViewById(R.id.xrefreshviewRefund);
        recyclerViewRefund = (RecyclerView) this.findViewById(R.id.recycler_view_test_rvRefund);
        //加载中
        loading = (AVLoadingIndicatorView) this.findViewById(R.id.loading);
        loading_view = this.findViewById(R.id.loading_view);
        examine_all_orders_txt = (TextView) this.findViewById(R.id.examine_all_orders_txt);
        search_rel = (RelativeLayout) this.findViewById(R.id.search_rel);
        order_top_view = (RelativeLayout) this.findViewById(R.id.order_top_view);
    }

    /**
     * Order matters here. initLogic registers clicks, each init method builds its adapter and
     * listeners, and only then does showList send the first request. The handler writes into those
     * adapters and refresh views when the reply arrives. The init methods only bind each adapter
     * to its still-empty list; none of them sends a request.
     */
    @Override
    public void dealLogicAfterInitView() {
        // setStatusBar and setBottomView are inherited and receive the status_bar and
        // virtual_keyboard_view placeholders from the layout.
        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view, context);
        initLogic();
        initAwaitSubscribe();
        initPickGoods();
        //上门
        initVisit();
        //待完工
        initUnDone();
        //待收款
        initUnGathering();
        //交易成功
        initUnDealSuccess();
        //交易关闭
        initUnDealClose();
        //退款
        initUnRefund();
        // The underline starts on the tab for type, or on the 待完工 tab when type has no tab.
        showLine(true, type.equals("4"), type.equals("5"), type.equals("-1"), type.equals("refund"));
        // A theme_color_derma of 0 gives status_bar_color and 1 gives font_color_golden. Any other
        // value leaves the header background as the layout draws it.
        if (LaunchActivity.theme_color_derma == 0) {
            order_top_view.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
        } else if (LaunchActivity.theme_color_derma == 1) {
            order_top_view.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
        }

        // When type matches none of showList's eight strings, no request is sent and no panel is
        // made visible here.
        showList(type);
    }

    /**
     * Exactly one of these blocks matches. It puts that list back on page 1 with load-more on
     * again, sends the first request, shows its panel and sets the title. The start calls it for
     * the "type" extra; the status menu and the tab row call it for the list they pick.
     */
    private void showList(String type) {
        if (type.equals("7")) {
            // Within each block the counter is reset first, because the handler reads it when the
            // reply arrives to pick the replace path. setLoadComplete(false) re-enables pull-up
            // after an earlier last page, and the request goes out last.
            mLoadCount_await_subscribe = 1;
            xrefreshview_await_subscribe.setLoadComplete(false);
            requestOrderDataByStatus(mLoadCount_await_subscribe, "7");
            await_subscribe_rel.setVisibility(View.VISIBLE);
            order_center_title.setText("待预约");
        }
        if (type.equals("8")) {
            mLoadCount_pick_goods = 1;
            xrefreshview_pick_goods.setLoadComplete(false);
            requestOrderDataByStatus(mLoadCount_pick_goods, "8");
            pick_goods_rel.setVisibility(View.VISIBLE);
            order_center_title.setText("待提货");
        }
        if (type.equals("9")) {
            mLoadCount_visit = 1;
            xrefreshview_visit.setLoadComplete(false);
            requestOrderDataByStatus(mLoadCount_visit, "9");
            visit_rel.setVisibility(View.VISIBLE);
            order_center_title.setText("待上门");
        }
        // "3,6" is passed unchanged as the status argument, so the 待完工 list comes from a single
        // request carrying that whole string.
        if (type.equals("3,6")) {
            mLoadCount = 1;
            xRefreshView.setLoadComplete(false);
            requestOrderDataByStatus(mLoadCount, "3,6");
            un_done_moudule.setVisibility(View.VISIBLE);//待完工
            order_center_title.setText("待完工");
        }
        if (type.equals("4")) {
            mLoadCountGathering = 1;
            xRefreshViewGathering.setLoadComplete(false);
            requestOrderDataByStatus(mLoadCountGathering, "4");
            un_gathering_moudule.setVisibility(View.VISIBLE);
            order_center_title.setText("待确认");
        }
        if (type.equals("5")) {
            mLoadCountDealSuccess = 1;
            xRefreshViewDealSuccess.setLoadComplete(false);
            requestOrderDataByStatus(mLoadCountDealSuccess, "5");
            deal_success_moudule.setVisibility(View.VISIBLE);
            order_center_title.setText("交易成功");
        }
        if (type.equals("-1")) {
            mLoadCountDealClose = 1;
            xRefreshViewDealClose.setLoadComplete(false);
            requestOrderDataByStatus(mLoadCountDealClose, "-1");
            deal_fail_moudule.setVisibility(View.VISIBLE);
            order_center_title.setText("交易关闭");
        }

        // The refund list has its own request method, which sends the page but no status string.
        if (type.equals("refund")) {
            mLoadCountRefund = 1;
            xRefreshViewRefund.setLoadComplete(false);
            requestOrderDataRefund(mLoadCountRefund);
            refund_moudule.setVisibility(View.VISIBLE);
            order_center_title.setText("退款");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Registers this activity as click handler for every interactive view, and onClick tells them
     * apart by id. month_result_rel has no case of its own and falls to default. Registering a
     * listener also makes it clickable, so taps on the overlay are taken by it.
     */
    private void initLogic() {
        back.setOnClickListener(this);
        un_done_view.setOnClickListener(this);
        un_gathering_view.setOnClickListener(this);
        deal_success_view.setOnClickListener(this);
        deal_close_view.setOnClickListener(this);
        reimburse_view.setOnClickListener(this);
        examine_all_orders_txt.setOnClickListener(this);
        search_rel.setOnClickListener(this);
        dai_yu_yue_rel.setOnClickListener(this);
        dai_ti_huo_rel.setOnClickListener(this);
        dai_shang_men_rel.setOnClickListener(this);
        dai_wan_gong_rel.setOnClickListener(this);
        dai_que_ren_rel.setOnClickListener(this);
        dai_success_rel.setOnClickListener(this);
        dai_close_rel.setOnClickListener(this);
        dai_tui_kuan_rel.setOnClickListener(this);
        my_task.setOnClickListener(this);
        month_result_image_x.setOnClickListener(this);
        month_result_rel.setOnClickListener(this);
    }

    //上门
    private void initVisit() {
        // Builds the adapter on the current, still-empty list and passes this activity, which
        // implements VisitAdapter.MonthResultClickListener.
        adapter_visit = new VisitAdapter(orderVisitDataDataList, context, this);
        recycler_visit.setAdapter(adapter_visit);
        // The XRefreshViewFooter is the load-more footer shown under the last row.
        adapter_visit.setCustomLoadMoreView(new XRefreshViewFooter(context));
        // setHasFixedSize(true) tells RecyclerView that its own size does not depend on the
        // adapter contents, so row changes do not force a relayout of the recycler.
        recycler_visit.setHasFixedSize(true);
        // 设置布局管理器
        layoutManager_visit = new LinearLayoutManager(context);
        recycler_visit.setLayoutManager(layoutManager_visit);
        // 设置刷新完成以后，headerview固定的时间
        xrefreshview_visit.setPinnedTime(1000);
        // Turns on pull-up load-more. The handler switches it off for this list with
        // setLoadComplete(true) when the last page arrives, and refresh or showList switch it on
        // again.
        xrefreshview_visit.setPullLoadEnable(true);
        xrefreshview_visit.setMoveForHorizontal(true);
        recycler_visit.addItemDecoration(new SpacesItemDecoration(8));
        adapter_visit.setOnItemClickListener(new VisitAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is an adapter position and indexes the mirror list. The tap is ignored
                // when the row or its orders_sn is null. orders_type is added only when both the
                // status object and its alias are non-null.
                if (totalOrderVisitDataDataList != null && totalOrderVisitDataDataList.get(position) != null && totalOrderVisitDataDataList.get(position).getOrders_sn() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("orders_sn", totalOrderVisitDataDataList.get(position).getOrders_sn());
                    if (totalOrderVisitDataDataList.get(position).getOrders_status() != null && totalOrderVisitDataDataList.get(position).getOrders_status().getAlias() != null)
                        intent.putExtra("orders_type", totalOrderVisitDataDataList.get(position).getOrders_status().getAlias());
                    intent.setClass(context, OrderCenterDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        xrefreshview_visit.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // The delayed runnable is posted to a Handler created in this callback on the main
                // thread, so it runs there. It re-enables load-more, ends the pull-down header,
                // resets the page to 1 and requests it. The reply then takes the replace path in
                // the handler.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xrefreshview_visit.setLoadComplete(false);
                        xrefreshview_visit.stopRefresh();
                        mLoadCount_visit = 1;
                        requestOrderDataByStatus(mLoadCount_visit, "9");
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The counter is raised before the request is sent, because the handler
                        // reads the field to learn which page arrived. Example: after page 1, a
                        // pull-up sets it to 2 and asks for page "2", and the reply is appended.
                        mLoadCount_visit++;
                        requestOrderDataByStatus(mLoadCount_visit, "9");
                    }
                }, 1000);
            }
        });
        // Only binds the adapter to orderVisitDataDataList; it sends no request.
        requestVisit();
    }

    /**
     * 待提貨
     */
    private void initPickGoods() {
        // Wired the same way as the 待上门 list, with status "8". The PICK_UP_GOODS branch of the
        // handler fills this list.
        adapter_pick_goods = new PickUpGoodsAdapter(orderPickGoodsDataDataList, context, this);
        recycler_pick_goods.setAdapter(adapter_pick_goods);
        adapter_pick_goods.setCustomLoadMoreView(new XRefreshViewFooter(context));
        recycler_pick_goods.setHasFixedSize(true);
        // 设置布局管理器
        layoutManager_pick_goods = new LinearLayoutManager(context);
        recycler_pick_goods.setLayoutManager(layoutManager_pick_goods);
        // 设置刷新完成以后，headerview固定的时间
        xrefreshview_pick_goods.setPinnedTime(1000);
        xrefreshview_pick_goods.setPullLoadEnable(true);
        xrefreshview_pick_goods.setMoveForHorizontal(true);
        recycler_pick_goods.addItemDecoration(new SpacesItemDecoration(8));
        adapter_pick_goods.setOnItemClickListener(new PickUpGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Unlike the 待上门 listener, this one reads getOrders_status() without a null check,
                // so every row in this list needs a status object. It logs the orders_sn before
                // opening the detail screen.
                LoggerOrder.d(TAG, "删除 待完成 orders_sn=" + totalOrderPickGoodsDataDataList.get(position).getOrders_sn());
                Intent intent = new Intent();
                intent.putExtra("orders_sn", totalOrderPickGoodsDataDataList.get(position).getOrders_sn());
                if (totalOrderPickGoodsDataDataList.get(position).getOrders_status().getAlias() != null)
                    intent.putExtra("orders_type", totalOrderPickGoodsDataDataList.get(position).getOrders_status().getAlias());
                intent.setClass(context, OrderCenterDetailActivity.class);
                startActivity(intent);
            }
        });
        xrefreshview_pick_goods.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xrefreshview_pick_goods.setLoadComplete(false);
                        xrefreshview_pick_goods.stopRefresh();
                        mLoadCount_pick_goods = 1;
                        requestOrderDataByStatus(mLoadCount_pick_goods, "8");
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Raised before the request so that the PICK_UP_GOODS branch sees the page
                        // it is receiving.
                        mLoadCount_pick_goods++;
                        requestOrderDataByStatus(mLoadCount_pick_goods, "8");
                    }
                }, 1000);
            }
        });
        requestPickGoods();
    }

    /**
     * 待預約
     */
    private void initAwaitSubscribe() {
        // Wired the same way with status "7". The AWAIT_SUBSCRIBE branch of the handler fills this
        // list.
        adapter_await_subscribe = new SubscribeAdapter(orderAwaitSubscribeDataDataList, context, this);
        recycler_await_subscribe.setAdapter(adapter_await_subscribe);
        adapter_await_subscribe.setCustomLoadMoreView(new XRefreshViewFooter(context));
        recycler_await_subscribe.setHasFixedSize(true);
        // 设置布局管理器
        layoutManager_await_subscribe = new LinearLayoutManager(context);
        recycler_await_subscribe.setLayoutManager(layoutManager_await_subscribe);
        // 设置刷新完成以后，headerview固定的时间
        xrefreshview_await_subscribe.setPinnedTime(1000);
        xrefreshview_await_subscribe.setPullLoadEnable(true);
        xrefreshview_await_subscribe.setMoveForHorizontal(true);
        recycler_await_subscribe.addItemDecoration(new SpacesItemDecoration(8));
        adapter_await_subscribe.setOnItemClickListener(new SubscribeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Like the 待提货 listener, it needs a non-null status object on each row and only
                // checks the alias.
                LoggerOrder.d(TAG, "删除 待完成 orders_sn=" + totalOrderAwaitSubscribeDataDataList.get(position).getOrders_sn());
                Intent intent = new Intent();
                intent.putExtra("orders_sn", totalOrderAwaitSubscribeDataDataList.get(position).getOrders_sn());
                if (totalOrderAwaitSubscribeDataDataList.get(position).getOrders_status().getAlias() != null)
                    intent.putExtra("orders_type", totalOrderAwaitSubscribeDataDataList.get(position).getOrders_status().getAlias());
                intent.setClass(context, OrderCenterDetailActivity.class);
                startActivity(intent);
            }
        });
        xrefreshview_await_subscribe.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xrefreshview_await_subscribe.setLoadComplete(false);
                        xrefreshview_await_subscribe.stopRefresh();
                        mLoadCount_await_subscribe = 1;
                        requestOrderDataByStatus(mLoadCount_await_subscribe, "7");
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Raised before the request so that the AWAIT_SUBSCRIBE branch sees the
                        // page it is receiving.
                        mLoadCount_await_subscribe++;
                        requestOrderDataByStatus(mLoadCount_await_subscribe, "7");
                    }
                }, 1000);
            }
        });
        requestAwaitSubscribeData();
    }

    private void initUnDone() {
        // Status "3,6". The REQUEST_ORDER_DATA branch fills this list, and it is the one branch
        // that also hides the footer when the last page arrives.
        adapter = new MultiItemAdapter(orderDataDataList, context, this);
        recyclerView.setAdapter(adapter);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(context));
        recyclerView.setHasFixedSize(true);
        // 设置布局管理器
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // 设置刷新完成以后，headerview固定的时间
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setMoveForHorizontal(true);
        recyclerView.addItemDecoration(new SpacesItemDecoration(8));
        adapter.setOnItemClickListener(new MultiItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row's status object must be non-null here, and only the alias is checked
                // before orders_type is added.
                LoggerOrder.d(TAG, "删除 待完成 orders_sn=" + totalOrderDataDataList.get(position).getOrders_sn());
                Intent intent = new Intent();
                intent.putExtra("orders_sn", totalOrderDataDataList.get(position).getOrders_sn());
                if (totalOrderDataDataList.get(position).getOrders_status().getAlias() != null)
                    intent.putExtra("orders_type", totalOrderDataDataList.get(position).getOrders_status().getAlias());
                intent.setClass(context, OrderCenterDetailActivity.class);
                startActivity(intent);
            }
        });
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.setLoadComplete(false);
                        xRefreshView.stopRefresh();
                        mLoadCount = 1;
                        requestOrderDataByStatus(mLoadCount, "3,6");
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Raised before the request so that the REQUEST_ORDER_DATA branch sees the
                        // page it is receiving.
                        mLoadCount++;
                        requestOrderDataByStatus(mLoadCount, "3,6");

                    }
                }, 1000);
            }
        });
        requestData();
    }

    //待收款
    private void initUnGathering() {
        // Status "4". The REQUEST_ORDER_DATA_SHOUKUAN branch of the handler fills this list.
        adapterGathering = new GatheringAdapter(orderGatheringDataDataList, context, this);
        recyclerViewGathering.setAdapter(adapterGathering);
        adapterGathering.setCustomLoadMoreView(new XRefreshViewFooter(context));
        recyclerViewGathering.setHasFixedSize(true);
        // 设置布局管理器
        layoutManagerGathering = new LinearLayoutManager(context);
        recyclerViewGathering.setLayoutManager(layoutManagerGathering);
        // 设置刷新完成以后，headerview固定的时间
        xRefreshViewGathering.setPinnedTime(1000);
        xRefreshViewGathering.setPullLoadEnable(true);
        xRefreshViewGathering.setMoveForHorizontal(true);
        recyclerViewGathering.addItemDecoration(new SpacesItemDecoration(8));
        adapterGathering.setOnItemClickListener(new GatheringAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row's status object must be non-null, and only the alias is checked.
                LoggerOrder.d(TAG, "删除 待收款 orders_sn=" + totalOrderGatheringDataDataList.get(position).getOrders_sn());
                Intent intent = new Intent();
                intent.putExtra("orders_sn", totalOrderGatheringDataDataList.get(position).getOrders_sn());
                if (totalOrderGatheringDataDataList.get(position).getOrders_status().getAlias() != null)
                    intent.putExtra("orders_type", totalOrderGatheringDataDataList.get(position).getOrders_status().getAlias());
                intent.setClass(context, OrderCenterDetailActivity.class);
                startActivity(intent);
            }
        });
        xRefreshViewGathering.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshViewGathering.setLoadComplete(false);
                        xRefreshViewGathering.stopRefresh();
                        mLoadCountGathering = 1;
                        requestOrderDataByStatus(mLoadCountGathering, "4");
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Raised before the request so that the SHOUKUAN branch sees the page it
                        // is receiving.
                        mLoadCountGathering++;
                        requestOrderDataByStatus(mLoadCountGathering, "4");

                    }
                }, 1000);
            }
        });
        requestDataGathering();
    }

    //交易成功
    private void initUnDealSuccess() {
        // Status "5". The REQUEST_ORDER_DATA_DEAL_SUCCESS branch of the handler fills this list.
        adapterDealSuccess = new DealSuccessAdapter(orderSuccessDataDataList, context, this);
        recyclerViewDealSuccess.setAdapter(adapterDealSuccess);
        adapterDealSuccess.setCustomLoadMoreView(new XRefreshViewFooter(context));
        recyclerViewDealSuccess.setHasFixedSize(true);
        // 设置布局管理器
        layoutManagerDealSuccess = new LinearLayoutManager(context);
        recyclerViewDealSuccess.setLayoutManager(layoutManagerDealSuccess);
        // 设置刷新完成以后，headerview固定的时间
        xRefreshViewDealSuccess.setPinnedTime(1000);
        xRefreshViewDealSuccess.setPullLoadEnable(true);
        xRefreshViewDealSuccess.setMoveForHorizontal(true);
        recyclerViewDealSuccess.addItemDecoration(new SpacesItemDecoration(8));
        adapterDealSuccess.setOnItemClickListener(new DealSuccessAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Skips taps on a null row or a null orders_sn, and adds orders_type only when the
                // status and its alias exist.
                if (totalOrderSuccessDataDataList != null && totalOrderSuccessDataDataList.get(position) != null && totalOrderSuccessDataDataList.get(position).getOrders_sn() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("orders_sn", totalOrderSuccessDataDataList.get(position).getOrders_sn());
                    if (totalOrderSuccessDataDataList.get(position).getOrders_status() != null && totalOrderSuccessDataDataList.get(position).getOrders_status() != null && totalOrderSuccessDataDataList.get(position).getOrders_status().getAlias() != null)
                        intent.putExtra("orders_type", totalOrderSuccessDataDataList.get(position).getOrders_status().getAlias());
                    intent.setClass(context, OrderCenterDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        xRefreshViewDealSuccess.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshViewDealSuccess.setLoadComplete(false);
                        xRefreshViewDealSuccess.stopRefresh();
                        mLoadCountDealSuccess = 1;
                        requestOrderDataByStatus(mLoadCountDealSuccess, "5");
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Raised before the request so that the DEAL_SUCCESS branch sees the page
                        // it is receiving.
                        mLoadCountDealSuccess++;
                        requestOrderDataByStatus(mLoadCountDealSuccess, "5");

                    }
                }, 1000);
            }
        });
        requestDataDealSuccess();
    }

    //交易关闭
    private void initUnDealClose() {
        // Status "-1". The REQUEST_ORDER_DATA_DEAL_CLOSE branch of the handler fills this list.
        adapterDealClose = new DealCloseAdapter(orderCloseDataDataList, context, this);
        recyclerViewDealClose.setAdapter(adapterDealClose);
        adapterDealClose.setCustomLoadMoreView(new XRefreshViewFooter(context));
        recyclerViewDealClose.setHasFixedSize(true);
        // 设置布局管理器
        layoutManagerDealClose = new LinearLayoutManager(context);
        recyclerViewDealClose.setLayoutManager(layoutManagerDealClose);
        // 设置刷新完成以后，headerview固定的时间
        xRefreshViewDealClose.setPinnedTime(1000);
        xRefreshViewDealClose.setPullLoadEnable(true);
        xRefreshViewDealClose.setMoveForHorizontal(true);
        recyclerViewDealClose.addItemDecoration(new SpacesItemDecoration(8));
        adapterDealClose.setOnItemClickListener(new DealCloseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Skips taps on a null row or a null orders_sn, and adds orders_type only when the
                // status and its alias exist.
                if (totalOrderCloseDataDataList != null && totalOrderCloseDataDataList.get(position) != null && totalOrderCloseDataDataList.get(position).getOrders_sn() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("orders_sn", totalOrderCloseDataDataList.get(position).getOrders_sn());
                    if (totalOrderCloseDataDataList.get(position).getOrders_status() != null && totalOrderCloseDataDataList.get(position).getOrders_status().getAlias() != null)
                        intent.putExtra("orders_type", totalOrderCloseDataDataList.get(position).getOrders_status().getAlias());
                    intent.setClass(context, OrderCenterDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        xRefreshViewDealClose.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshViewDealClose.setLoadComplete(false);
                        xRefreshViewDealClose.stopRefresh();
                        mLoadCountDealClose = 1;
                        requestOrderDataByStatus(mLoadCountDealClose, "-1");
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Raised before the request so that the DEAL_CLOSE branch sees the page it
                        // is receiving.
                        mLoadCountDealClose++;
                        requestOrderDataByStatus(mLoadCountDealClose, "-1");

                    }
                }, 1000);
            }
        });
        requestDataDealClose();
    }

    //退款
    private void initUnRefund() {
        // RefundAdapter takes no month-result listener. This list holds OrderRefundDataData rows,
        // and its requests go through requestOrderDataRefund.
        adapterRefund = new RefundAdapter(orderRefundDataDataList, context);
        recyclerViewRefund.setAdapter(adapterRefund);
        adapterRefund.setCustomLoadMoreView(new XRefreshViewFooter(context));
        recyclerViewRefund.setHasFixedSize(true);
        // 设置布局管理器
        layoutManagerRefund = new LinearLayoutManager(context);
        recyclerViewRefund.setLayoutManager(layoutManagerRefund);
        // 设置刷新完成以后，headerview固定的时间
        xRefreshViewRefund.setPinnedTime(1000);
        xRefreshViewRefund.setPullLoadEnable(true);
        xRefreshViewRefund.setMoveForHorizontal(true);
        recyclerViewRefund.addItemDecoration(new SpacesItemDecoration(8));
        adapterRefund.setOnItemClickListener(new RefundAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens RefundDetailActivity with refund_sn rather than the order detail screen. A
                // null row or a null refund_sn leaves the tap without effect.
                if (totalOrderRefundDataDataList != null && totalOrderRefundDataDataList.get(position) != null && totalOrderRefundDataDataList.get(position).getRefund_sn() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("refund_sn", totalOrderRefundDataDataList.get(position).getRefund_sn());
                    intent.setClass(context, RefundDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        xRefreshViewRefund.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshViewRefund.setLoadComplete(false);
                        xRefreshViewRefund.stopRefresh();
                        mLoadCountRefund = 1;
                        // Resets to page 1 so that the REFUND branch takes the replace path.
                        requestOrderDataRefund(mLoadCountRefund);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Raised before the request so that the REFUND branch sees the page it is
                        // receiving.
                        mLoadCountRefund++;
                        requestOrderDataRefund(mLoadCountRefund);

                    }
                }, 1000);
            }
        });
        requestDataRefund();
    }

    /**
     * Rebinds the adapter to whatever list the field holds now. The handler calls it on page 1,
     * just after replacing the field with the reply's rows, which is how a refresh swaps all rows
     * at once. Later pages go in through insert instead.
     */
    public void requestVisit() {
        adapter_visit.setData(orderVisitDataDataList);
    }

    /**
     * Rebinds the 待提货 adapter to the field's current list, as requestVisit does for its list.
     */
    public void requestPickGoods() {
        adapter_pick_goods.setData(orderPickGoodsDataDataList);
    }

    /**
     * Rebinds the 待预约 adapter to the field's current list.
     */
    public void requestAwaitSubscribeData() {
        adapter_await_subscribe.setData(orderAwaitSubscribeDataDataList);
    }

    //待完工订单
    public void requestData() {
        // Rebinds the 待完工 adapter. At start-up it is the empty list; after a page-1 reply it is
        // that page.
        adapter.setData(orderDataDataList);
    }

    //待收款订单
    public void requestDataGathering() {
        // Rebinds the 待收款 adapter to the field's current list.
        adapterGathering.setData(orderGatheringDataDataList);
    }

    //交易成功订单
    public void requestDataDealSuccess() {
        // Rebinds the 交易成功 adapter to the field's current list.
        adapterDealSuccess.setData(orderSuccessDataDataList);
    }

    //交易关闭订单
    public void requestDataDealClose() {
        // Rebinds the 交易关闭 adapter to the field's current list.
        adapterDealClose.setData(orderCloseDataDataList);
    }

    //退款订单
    public void requestDataRefund() {
        // Rebinds the refund adapter to the field's current list.
        adapterRefund.setData(orderRefundDataDataList);
    }

    @Override
    public void onClick(View arg0) {
        // One Intent is built up front. Only the navigation cases use it; the list cases ignore
        // it.
        Intent intent = new Intent();
        switch (arg0.getId()) {
            // Each dai_* case sets all eight panels with exactly one visible, then showList loads
            // that list and sets the title. The tab underline is left unchanged.
            case R.id.dai_close_rel:
                await_subscribe_rel.setVisibility(View.GONE);
                pick_goods_rel.setVisibility(View.GONE);
                visit_rel.setVisibility(View.GONE);

                un_done_moudule.setVisibility(View.GONE);//待完工
                un_gathering_moudule.setVisibility(View.GONE);
                deal_success_moudule.setVisibility(View.GONE);
                deal_fail_moudule.setVisibility(View.VISIBLE);
                refund_moudule.setVisibility(View.GONE);
                showList("-1");
                break;
            case R.id.dai_que_ren_rel:
                await_subscribe_rel.setVisibility(View.GONE);
                pick_goods_rel.setVisibility(View.GONE);
                visit_rel.setVisibility(View.GONE);

                un_done_moudule.setVisibility(View.GONE);//待完工
                un_gathering_moudule.setVisibility(View.VISIBLE);
                deal_success_moudule.setVisibility(View.GONE);
                deal_fail_moudule.setVisibility(View.GONE);
                refund_moudule.setVisibility(View.GONE);
                showList("4");
                break;
            case R.id.dai_shang_men_rel:
                await_subscribe_rel.setVisibility(View.GONE);
                pick_goods_rel.setVisibility(View.GONE);
                visit_rel.setVisibility(View.VISIBLE);

                un_done_moudule.setVisibility(View.GONE);//待完工
                un_gathering_moudule.setVisibility(View.GONE);
                deal_success_moudule.setVisibility(View.GONE);
                deal_fail_moudule.setVisibility(View.GONE);
                refund_moudule.setVisibility(View.GONE);
                showList("9");
                break;
            case R.id.dai_success_rel:
                await_subscribe_rel.setVisibility(View.GONE);
                pick_goods_rel.setVisibility(View.GONE);
                visit_rel.setVisibility(View.GONE);

                un_done_moudule.setVisibility(View.GONE);//待完工
                un_gathering_moudule.setVisibility(View.GONE);
                deal_success_moudule.setVisibility(View.VISIBLE);
                deal_fail_moudule.setVisibility(View.GONE);
                refund_moudule.setVisibility(View.GONE);
                showList("5");
                break;
            case R.id.dai_ti_huo_rel:
                await_subscribe_rel.setVisibility(View.GONE);
                pick_goods_rel.setVisibility(View.VISIBLE);
                visit_rel.setVisibility(View.GONE);

                un_done_moudule.setVisibility(View.GONE);//待完工
                un_gathering_moudule.setVisibility(View.GONE);
                deal_success_moudule.setVisibility(View.GONE);
                deal_fail_moudule.setVisibility(View.GONE);
                refund_moudule.setVisibility(View.GONE);
                showList("8");
                break;
            case R.id.dai_tui_kuan_rel:
                await_subscribe_rel.setVisibility(View.GONE);
                pick_goods_rel.setVisibility(View.GONE);
                visit_rel.setVisibility(View.GONE);

                un_done_moudule.setVisibility(View.GONE);//待完工
                un_gathering_moudule.setVisibility(View.GONE);
                deal_success_moudule.setVisibility(View.GONE);
                deal_fail_moudule.setVisibility(View.GONE);
                refund_moudule.setVisibility(View.VISIBLE);
                showList("refund");
                break;
            case R.id.dai_wan_gong_rel:
                await_subscribe_rel.setVisibility(View.GONE);
                pick_goods_rel.setVisibility(View.GONE);
                visit_rel.setVisibility(View.GONE);

                un_done_moudule.setVisibility(View.VISIBLE);//待完工
                un_gathering_moudule.setVisibility(View.GONE);
                deal_success_moudule.setVisibility(View.GONE);
                deal_fail_moudule.setVisibility(View.GONE);
                refund_moudule.setVisibility(View.GONE);
                showList("3,6");
                break;
            case R.id.dai_yu_yue_rel:
                await_subscribe_rel.setVisibility(View.VISIBLE);
                pick_goods_rel.setVisibility(View.GONE);
                visit_rel.setVisibility(View.GONE);

                un_done_moudule.setVisibility(View.GONE);//待完工
                un_gathering_moudule.setVisibility(View.GONE);
                deal_success_moudule.setVisibility(View.GONE);
                deal_fail_moudule.setVisibility(View.GONE);
                refund_moudule.setVisibility(View.GONE);
                showList("7");
                break;

            // Tab cases move the underline through showLine, switch the five lower modules and
            // hide the three upper panels.
            case R.id.deal_close_view:
                showLine(false, false, false, true, false);
                un_done_moudule.setVisibility(View.GONE);//待完工
                un_gathering_moudule.setVisibility(View.GONE);
                deal_success_moudule.setVisibility(View.GONE);
                deal_fail_moudule.setVisibility(View.VISIBLE);
                refund_moudule.setVisibility(View.GONE);

                await_subscribe_rel.setVisibility(View.GONE);
                pick_goods_rel.setVisibility(View.GONE);
                visit_rel.setVisibility(View.GONE);
                showList("-1");
                break;
            case R.id.deal_success_view:
                showLine(false, false, true, false, false);
                un_done_moudule.setVisibility(View.GONE);//待完工
                un_gathering_moudule.setVisibility(View.GONE);
                deal_success_moudule.setVisibility(View.VISIBLE);
                deal_fail_moudule.setVisibility(View.GONE);
                refund_moudule.setVisibility(View.GONE);

                await_subscribe_rel.setVisibility(View.GONE);
                pick_goods_rel.setVisibility(View.GONE);
                visit_rel.setVisibility(View.GONE);
                showList("5");
                break;
            // Opens AllOrdersActivity with no extras.
            case R.id.examine_all_orders_txt:
                intent.setClass(context, AllOrdersActivity.class);
                startActivity(intent);
                break;
            // Hides the overlay that monthResultClickListener shows.
            case R.id.month_result_image_x:
                month_result_rel.setVisibility(View.GONE);
                break;
            // OrderFragment.this is the same object as context, so this intent is built like the
            // others.
            case R.id.my_task:
                intent.setClass(OrderFragment.this, MyTaskActivity.class);
                startActivity(intent);
                break;
            case R.id.reimburse_view:
                showLine(false, false, false, false, true);
                un_done_moudule.setVisibility(View.GONE);//待完工
                un_gathering_moudule.setVisibility(View.GONE);
                deal_success_moudule.setVisibility(View.GONE);
                deal_fail_moudule.setVisibility(View.GONE);
                refund_moudule.setVisibility(View.VISIBLE);

                await_subscribe_rel.setVisibility(View.GONE);
                pick_goods_rel.setVisibility(View.GONE);
                visit_rel.setVisibility(View.GONE);
                showList("refund");
                break;
            case R.id.search_rel:
                intent.setClass(context, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.un_done_view:
                showLine(true, false, false, false, false);
                un_done_moudule.setVisibility(View.VISIBLE);//待完工
                un_gathering_moudule.setVisibility(View.GONE);
                deal_success_moudule.setVisibility(View.GONE);
                deal_fail_moudule.setVisibility(View.GONE);
                refund_moudule.setVisibility(View.GONE);

                await_subscribe_rel.setVisibility(View.GONE);
                pick_goods_rel.setVisibility(View.GONE);
                visit_rel.setVisibility(View.GONE);
                showList("3,6");
                break;
            case R.id.un_gathering_view:
                showLine(false, true, false, false, false);
                un_done_moudule.setVisibility(View.GONE);//待完工
                un_gathering_moudule.setVisibility(View.VISIBLE);
                deal_success_moudule.setVisibility(View.GONE);
                deal_fail_moudule.setVisibility(View.GONE);
                refund_moudule.setVisibility(View.GONE);

                await_subscribe_rel.setVisibility(View.GONE);
                pick_goods_rel.setVisibility(View.GONE);
                visit_rel.setVisibility(View.GONE);
                showList("4");
                break;
            // Closes this screen.
            case R.id.back:
                finish();
                break;
            // Ids with no case, month_result_rel among them, do nothing.
            default:
                break;
        }
    }

    /**
     * Marks one tab as selected. Each true flag runs a block that shows that tab's line, loads its
     * selected icon and colours its text status_bar_color, while the other four get plain icons
     * and black_color. The blocks run in parameter order, so when several flags are true the last
     * one wins. Example: showLine(true, false, true, false, false) ends with 交易成功 selected.
     */
    private void showLine(boolean unDome, boolean unGathering, boolean dealSuccess, boolean dealClose, boolean reimburse) {
        if (unDome) {//待完工
            un_done_line.setVisibility(View.VISIBLE);
            un_gathering_line.setVisibility(View.INVISIBLE);
            deal_success_line.setVisibility(View.INVISIBLE);
            deal_close_line.setVisibility(View.INVISIBLE);
            reimburse_line.setVisibility(View.INVISIBLE);

            // Glide loads each drawable into its ImageView with a cross-fade, and a later load
            // into the same view replaces an earlier one. That is why the last true block decides
            // the icons.
            Glide.with(context).load(R.drawable.done).crossFade().into(un_done_img);
            Glide.with(context).load(R.drawable.un_gathering).crossFade().into(un_gathering_img);
            Glide.with(context).load(R.drawable.deal_success).crossFade().into(deal_success_img);
            Glide.with(context).load(R.drawable.deal_close).crossFade().into(deal_close_img);
            Glide.with(context).load(R.drawable.reimburse).crossFade().into(reimburse_img);

            un_done_txt.setTextColor(getResources().getColor(R.color.status_bar_color));
            un_gathering_txt.setTextColor(getResources().getColor(R.color.black_color));
            deal_success_txt.setTextColor(getResources().getColor(R.color.black_color));
            deal_close_txt.setTextColor(getResources().getColor(R.color.black_color));
            reimburse_txt.setTextColor(getResources().getColor(R.color.black_color));
        }
        // In this block the 待确认 tab gets the gathering icon and status_bar_color text.
        if (unGathering) {//待确认/待收款
            un_done_line.setVisibility(View.INVISIBLE);
            un_gathering_line.setVisibility(View.VISIBLE);
            deal_success_line.setVisibility(View.INVISIBLE);
            deal_close_line.setVisibility(View.INVISIBLE);
            reimburse_line.setVisibility(View.INVISIBLE);

            Glide.with(context).load(R.drawable.un_done).crossFade().into(un_done_img);
            Glide.with(context).load(R.drawable.gathering).crossFade().into(un_gathering_img);
            Glide.with(context).load(R.drawable.deal_success).crossFade().into(deal_success_img);
            Glide.with(context).load(R.drawable.deal_close).crossFade().into(deal_close_img);
            Glide.with(context).load(R.drawable.reimburse).crossFade().into(reimburse_img);

            un_done_txt.setTextColor(getResources().getColor(R.color.black_color));
            un_gathering_txt.setTextColor(getResources().getColor(R.color.status_bar_color));
            deal_success_txt.setTextColor(getResources().getColor(R.color.black_color));
            deal_close_txt.setTextColor(getResources().getColor(R.color.black_color));
            reimburse_txt.setTextColor(getResources().getColor(R.color.black_color));
        }

        if (dealSuccess) {//交易成功
            un_done_line.setVisibility(View.INVISIBLE);
            un_gathering_line.setVisibility(View.INVISIBLE);
            deal_success_line.setVisibility(View.VISIBLE);
            deal_close_line.setVisibility(View.INVISIBLE);
            reimburse_line.setVisibility(View.INVISIBLE);

            Glide.with(context).load(R.drawable.un_done).crossFade().into(un_done_img);
            Glide.with(context).load(R.drawable.un_gathering).crossFade().into(un_gathering_img);
            Glide.with(context).load(R.drawable.deal_success_y).crossFade().into(deal_success_img);
            Glide.with(context).load(R.drawable.deal_close).crossFade().into(deal_close_img);
            Glide.with(context).load(R.drawable.reimburse).crossFade().into(reimburse_img);

            un_done_txt.setTextColor(getResources().getColor(R.color.black_color));
            un_gathering_txt.setTextColor(getResources().getColor(R.color.black_color));
            deal_success_txt.setTextColor(getResources().getColor(R.color.status_bar_color));
            deal_close_txt.setTextColor(getResources().getColor(R.color.black_color));
            reimburse_txt.setTextColor(getResources().getColor(R.color.black_color));
        }
        if (dealClose) {//交易关闭
            un_done_line.setVisibility(View.INVISIBLE);
            un_gathering_line.setVisibility(View.INVISIBLE);
            deal_success_line.setVisibility(View.INVISIBLE);
            deal_close_line.setVisibility(View.VISIBLE);
            reimburse_line.setVisibility(View.INVISIBLE);

            Glide.with(context).load(R.drawable.un_done).crossFade().into(un_done_img);
            Glide.with(context).load(R.drawable.un_gathering).crossFade().into(un_gathering_img);
            Glide.with(context).load(R.drawable.deal_success).crossFade().into(deal_success_img);
            Glide.with(context).load(R.drawable.deal_close_n).crossFade().into(deal_close_img);
            Glide.with(context).load(R.drawable.reimburse).crossFade().into(reimburse_img);

            un_done_txt.setTextColor(getResources().getColor(R.color.black_color));
            un_gathering_txt.setTextColor(getResources().getColor(R.color.black_color));
            deal_success_txt.setTextColor(getResources().getColor(R.color.black_color));
            deal_close_txt.setTextColor(getResources().getColor(R.color.status_bar_color));
            reimburse_txt.setTextColor(getResources().getColor(R.color.black_color));
        }
        if (reimburse) {//退款
            un_done_line.setVisibility(View.INVISIBLE);
            un_gathering_line.setVisibility(View.INVISIBLE);
            deal_success_line.setVisibility(View.INVISIBLE);
            deal_close_line.setVisibility(View.INVISIBLE);
            reimburse_line.setVisibility(View.VISIBLE);

            Glide.with(context).load(R.drawable.un_done).crossFade().into(un_done_img);
            Glide.with(context).load(R.drawable.un_gathering).crossFade().into(un_gathering_img);
            Glide.with(context).load(R.drawable.deal_success).crossFade().into(deal_success_img);
            Glide.with(context).load(R.drawable.deal_close).crossFade().into(deal_close_img);
            Glide.with(context).load(R.drawable.reimburse_check).crossFade().into(reimburse_img);

            un_done_txt.setTextColor(getResources().getColor(R.color.black_color));
            un_gathering_txt.setTextColor(getResources().getColor(R.color.black_color));
            deal_success_txt.setTextColor(getResources().getColor(R.color.black_color));
            deal_close_txt.setTextColor(getResources().getColor(R.color.black_color));
            reimburse_txt.setTextColor(getResources().getColor(R.color.status_bar_color));
        }
    }

    /**
     * Shows the overlay on the calling thread, then makes the call on a new thread and passes
     * handler, through which the reply returns. The parameter mLoadCount hides the field of the
     * same name. It and type are captured by the runnable, and the page is sent as a string, so 2
     * becomes "2". The login token comes from getUser_2() on that worker thread.
     */
    private void requestOrderDataByStatus(int mLoadCount, String type) {
        loading.smoothToShow();
        loading_view.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().requestOrderData("https://www.orderapp.example/api/artisan/orders/byStatus/version/1.0", handler, getUser_2().getLogin_token(), type, "" + mLoadCount);
            }
        }).start();
    }

    /**
     * Same flow as requestOrderDataByStatus for the refund list, with only the page number and the
     * login token as arguments.
     */
    private void requestOrderDataRefund(int mLoadCount) {
        loading.smoothToShow();
        loading_view.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().requestOrderRefundData("https://www.orderapp.example/api/artisan/refund/byStatus/version/1.0", handler, getUser_2().getLogin_token(), "" + mLoadCount);
            }
        }).start();
    }

    /**
     * Created while the activity is constructed on the main thread, so this no-argument Handler
     * binds to the main looper and handleMessage may touch views. msg.what picks the branch, and
     * msg.obj holds the parsed reply: an Order in seven branches and an OrderRefund in the refund
     * branch. Each branch reads its list's page counter field at arrival time.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //待完工
                case ConstantUtils.REQUEST_ORDER_DATA:
                    // A null reply returns from handleMessage at once, without touching the list,
                    // the adapter or the loading overlay.
                    Order order = (Order) msg.obj;
                    if (order == null)
                        return;
                    if (order.getData() != null) {
                        // total must be a decimal integer string, or Integer.parseInt throws
                        // NumberFormatException. When total is null, total_page keeps its previous
                        // value.
                        if (order.getData().getTotal() != null) {
                            // A total of "0" shows the 暂无数据 toast. total_page then becomes 0,
                            // which never equals a counter of 1 or more, so load-more stays
                            // enabled.
                            if (order.getData().getTotal().equals("0"))
                                CustomToast.showToast(context, "暂无数据");
                            total_page = Integer.parseInt(order.getData().getTotal());
                        }
                        // The field is replaced by the reply's page, with null turned into an
                        // empty list, so from here on it holds only the newest page.
                        orderDataDataList = order.getData().getData();
                        if (orderDataDataList == null) {
                            orderDataDataList = new ArrayList<>();
                        }
                        // Page 1 takes the replace path: the mirror is cleared and requestData
                        // rebinds the adapter to the new page. This has to run before the mirror
                        // loop below, so that the mirror ends up holding exactly page 1.
                        if (mLoadCount == 1) {
                            totalOrderDataDataList.clear();
                            requestData();
                        }
                        // totalOrderDataDataList mirrors the adapter rows in order, which lets the
                        // item click listener look up an order by adapter position.
                        for (int i = 0; i < orderDataDataList.size(); i++) {
                            totalOrderDataDataList.add(orderDataDataList.get(i));
                        }
                        // Later pages are inserted one row at a time at getAdapterItemCount, the
                        // current end, which keeps adapter rows in the same order as the mirror.
                        // stopLoadMore ends the footer's loading state while more pages remain.
                        if (mLoadCount > 1 && orderDataDataList != null) {
                            for (int i = 0; i < orderDataDataList.size(); i++) {
                                adapter.insert(orderDataDataList.get(i), adapter.getAdapterItemCount());
                            }
                            // Example with total "3": page 1 replaces the rows and leaves
                            // load-more on. Page 2 appends its rows and calls stopLoadMore. Page 3
                            // appends its rows and marks loading complete, both here and in the
                            // check below.
                            if (mLoadCount == total_page) {
                                xRefreshView.setLoadComplete(true);
                            } else {
                                xRefreshView.stopLoadMore();
                            }
                        }
                        // This branch also hides the footer at the last page. A single-page
                        // result (total "1") therefore marks complete and hides the footer on the
                        // first load too.
                        if (mLoadCount == total_page) {
                            xRefreshView.setLoadComplete(true);
                            xRefreshView.setHideFooterWhenComplete(true);
                        }
                        // Hiding the overlay sits inside the getData() != null block, so it
                        // happens only for replies that carry data.
                        loading.smoothToHide();
                        loading_view.setVisibility(View.GONE);
                    }
                    break;
                //待收款
                case ConstantUtils.REQUEST_ORDER_DATA_SHOUKUAN:
                    // Same steps as the 待完工 branch, using gathering_total_page, adapterGathering
                    // and mLoadCountGathering. At the last page it marks loading complete but does
                    // not call setHideFooterWhenComplete.
                    Order orderGathering = (Order) msg.obj;
                    if (orderGathering == null)
                        return;
                    if (orderGathering.getData() != null) {
                        if (orderGathering.getData().getTotal() != null) {
                            if (orderGathering.getData().getTotal().equals("0"))
                                CustomToast.showToast(context, "暂无数据");
                            gathering_total_page = Integer.parseInt(orderGathering.getData().getTotal());
                        }
                        orderGatheringDataDataList = orderGathering.getData().getData();
                        if (orderGatheringDataDataList == null) {
                            orderGatheringDataDataList = new ArrayList<>();
                        }
                        // Page 1 clears the 待收款 mirror and rebinds the adapter before the rows are
                        // mirrored, as in the branch above.
                        if (mLoadCountGathering == 1) {
                            totalOrderGatheringDataDataList.clear();
                            requestDataGathering();
                        }
                        for (int i = 0; i < orderGatheringDataDataList.size(); i++) {
                            totalOrderGatheringDataDataList.add(orderGatheringDataDataList.get(i));
                        }
                        if (mLoadCountGathering > 1 && orderGatheringDataDataList != null) {
                            for (int i = 0; i < orderGatheringDataDataList.size(); i++) {
                                adapterGathering.insert(orderGatheringDataDataList.get(i), adapterGathering.getAdapterItemCount());
                            }
                            if (mLoadCountGathering == gathering_total_page) {
                                xRefreshViewGathering.setLoadComplete(true);
                            } else {
                                xRefreshViewGathering.stopLoadMore();
                            }
                        }
                        if (mLoadCountGathering == gathering_total_page) {
                            xRefreshViewGathering.setLoadComplete(true);
                        }
                        loading.smoothToHide();
                        loading_view.setVisibility(View.GONE);
                    }
                    break;
                //交易成功
                case ConstantUtils.REQUEST_ORDER_DATA_DEAL_SUCCESS:
                    // Same steps for the 交易成功 list, using success_total_page, adapterDealSuccess
                    // and mLoadCountDealSuccess.
                    Order orderSuccess = (Order) msg.obj;
                    if (orderSuccess == null)
                        return;
                    if (orderSuccess.getData() != null) {
                        if (orderSuccess.getData().getTotal() != null) {
                            if (orderSuccess.getData().getTotal().equals("0"))
                                CustomToast.showToast(context, "暂无数据");
                            success_total_page = Integer.parseInt(orderSuccess.getData().getTotal());
                        }
                        orderSuccessDataDataList = orderSuccess.getData().getData();
                        if (orderSuccessDataDataList == null) {
                            orderSuccessDataDataList = new ArrayList<>();
                        }
                        // Page 1 replaces the 交易成功 rows; later pages are inserted at the end.
                        if (mLoadCountDealSuccess == 1) {
                            totalOrderSuccessDataDataList.clear();
                            requestDataDealSuccess();
                        }
                        for (int i = 0; i < orderSuccessDataDataList.size(); i++) {
                            totalOrderSuccessDataDataList.add(orderSuccessDataDataList.get(i));
                        }
                        if (mLoadCountDealSuccess > 1 && orderSuccessDataDataList != null) {
                            for (int i = 0; i < orderSuccessDataDataList.size(); i++) {
                                adapterDealSuccess.insert(orderSuccessDataDataList.get(i), adapterDealSuccess.getAdapterItemCount());
                            }
                            if (mLoadCountDealSuccess == success_total_page) {
                                xRefreshViewDealSuccess.setLoadComplete(true);
                            } else {
                                xRefreshViewDealSuccess.stopLoadMore();
                            }
                        }
                        if (mLoadCountDealSuccess == success_total_page) {
                            xRefreshViewDealSuccess.setLoadComplete(true);
                        }
                        loading.smoothToHide();
                        loading_view.setVisibility(View.GONE);
                    }
                    break;
                //交易关闭
                case ConstantUtils.REQUEST_ORDER_DATA_DEAL_CLOSE:
                    // Same steps for the 交易关闭 list, with one difference in structure.
                    Order orderClose = (Order) msg.obj;
                    if (orderClose == null)
                        return;
                    if (orderClose.getData() != null) {
                        if (orderClose.getData().getTotal() != null) {
                            if (orderClose.getData().getTotal().equals("0"))
                                CustomToast.showToast(context, "暂无数据");
                            // Here the list handling sits inside the total != null check. A reply
                            // with a null total appends no rows and leaves the adapter as it was,
                            // though the overlay below is still hidden.
                            close_total_page = Integer.parseInt(orderClose.getData().getTotal());
                            orderCloseDataDataList = orderClose.getData().getData();
                            if (orderCloseDataDataList == null) {
                                orderCloseDataDataList = new ArrayList<>();
                            }
                            if (mLoadCountDealClose == 1) {
                                totalOrderCloseDataDataList.clear();
                                requestDataDealClose();
                            }
                            for (int i = 0; i < orderCloseDataDataList.size(); i++) {
                                totalOrderCloseDataDataList.add(orderCloseDataDataList.get(i));
                            }
                            if (mLoadCountDealClose > 1 && orderCloseDataDataList != null) {
                                for (int i = 0; i < orderCloseDataDataList.size(); i++) {
                                    adapterDealClose.insert(orderCloseDataDataList.get(i), adapterDealClose.getAdapterItemCount());
                                }
                                if (mLoadCountDealClose == close_total_page) {
                                    xRefreshViewDealClose.setLoadComplete(true);
                                } else {
                                    xRefreshViewDealClose.stopLoadMore();
                                }
                            }
                            if (mLoadCountDealClose == close_total_page) {
                                xRefreshViewDealClose.setLoadComplete(true);
                            }
                        }
                        loading.smoothToHide();
                        loading_view.setVisibility(View.GONE);
                    }
                    break;
                //退款
                case ConstantUtils.REQUEST_ORDER_DATA_REFUND:
                    // Before returning, this branch hides the overlay when the reply or its data
                    // is null, so the spinner does not stay up for an empty refund reply.
                    OrderRefund orderRefund = (OrderRefund) msg.obj;
                    if (orderRefund == null || orderRefund.getData() == null) {
                        loading.smoothToHide();
                        loading_view.setVisibility(View.GONE);
                        return;
                    }
                    if (orderRefund.getData() != null) {
                        if (orderRefund.getData().getTotal() != null) {
                            if (orderRefund.getData().getTotal().equals("0"))
                                CustomToast.showToast(context, "暂无数据");
                            // Same parsing rule as the other totals: the string must be a decimal
                            // integer.
                            refund_total_page = Integer.parseInt(orderRefund.getData().getTotal());
                        }
                        orderRefundDataDataList = orderRefund.getData().getData();
                        if (orderRefundDataDataList == null) {
                            orderRefundDataDataList = new ArrayList<>();
                        }
                        // Page 1 replaces the refund rows and clears the refund mirror that the
                        // refund item listener indexes.
                        if (mLoadCountRefund == 1) {
                            totalOrderRefundDataDataList.clear();
                            requestDataRefund();
                        }
                        for (int i = 0; i < orderRefundDataDataList.size(); i++) {
                            totalOrderRefundDataDataList.add(orderRefundDataDataList.get(i));
                        }
                        if (mLoadCountRefund > 1 && orderRefundDataDataList != null) {
                            for (int i = 0; i < orderRefundDataDataList.size(); i++) {
                                adapterRefund.insert(orderRefundDataDataList.get(i), adapterRefund.getAdapterItemCount());
                            }
                            if (mLoadCountRefund == refund_total_page) {
                                xRefreshViewRefund.setLoadComplete(true);
                            } else {
                                xRefreshViewRefund.stopLoadMore();
                            }
                        }
                        if (mLoadCountRefund == refund_total_page) {
                            xRefreshViewRefund.setLoadComplete(true);
                        }
                        loading.smoothToHide();
                        loading_view.setVisibility(View.GONE);
                    }
                    break;
                //待预约
                case ConstantUtils.AWAIT_SUBSCRIBE:
                    // Same steps for the 待预约 list, using total_page_await_subscribe,
                    // adapter_await_subscribe and mLoadCount_await_subscribe.
                    Order orderAwaitSubscribe = (Order) msg.obj;
                    if (orderAwaitSubscribe == null)
                        return;
                    if (orderAwaitSubscribe.getData() != null) {
                        if (orderAwaitSubscribe.getData().getTotal() != null) {
                            if (orderAwaitSubscribe.getData().getTotal().equals("0"))
                                CustomToast.showToast(context, "暂无数据");
                            total_page_await_subscribe = Integer.parseInt(orderAwaitSubscribe.getData().getTotal());
                        }
                        orderAwaitSubscribeDataDataList = orderAwaitSubscribe.getData().getData();
                        if (orderAwaitSubscribeDataDataList == null) {
                            orderAwaitSubscribeDataDataList = new ArrayList<>();
                        }
                        // Page 1 clears the 待预约 mirror and rebinds the adapter; later pages are
                        // inserted at the end.
                        if (mLoadCount_await_subscribe == 1) {
                            totalOrderAwaitSubscribeDataDataList.clear();
                            requestAwaitSubscribeData();
                        }
                        for (int i = 0; i < orderAwaitSubscribeDataDataList.size(); i++) {
                            totalOrderAwaitSubscribeDataDataList.add(orderAwaitSubscribeDataDataList.get(i));
                        }
                        if (mLoadCount_await_subscribe > 1 && orderAwaitSubscribeDataDataList != null) {
                            for (int i = 0; i < orderAwaitSubscribeDataDataList.size(); i++) {
                                adapter_await_subscribe.insert(orderAwaitSubscribeDataDataList.get(i), adapter_await_subscribe.getAdapterItemCount());
                            }
                            if (mLoadCount_await_subscribe == total_page_await_subscribe) {
                                xrefreshview_await_subscribe.setLoadComplete(true);
                            } else {
                                xrefreshview_await_subscribe.stopLoadMore();
                            }
                        }
                        if (mLoadCount_await_subscribe == total_page_await_subscribe) {
                            xrefreshview_await_subscribe.setLoadComplete(true);
                        }
                        loading.smoothToHide();
                        loading_view.setVisibility(View.GONE);
                    }
                    break;
                //待提货
                case ConstantUtils.PICK_UP_GOODS:
                    // Same steps for the 待提货 list, using total_page_pick_goods, adapter_pick_goods
                    // and mLoadCount_pick_goods.
                    Order orderPickGoods = (Order) msg.obj;
                    if (orderPickGoods == null)
                        return;
                    if (orderPickGoods.getData() != null) {
                        if (orderPickGoods.getData().getTotal() != null) {
                            if (orderPickGoods.getData().getTotal().equals("0"))
                                CustomToast.showToast(context, "暂无数据");
                            total_page_pick_goods = Integer.parseInt(orderPickGoods.getData().getTotal());
                        }
                        orderPickGoodsDataDataList = orderPickGoods.getData().getData();
                        if (orderPickGoodsDataDataList == null) {
                            orderPickGoodsDataDataList = new ArrayList<>();
                        }
                        // Page 1 clears the 待提货 mirror and rebinds the adapter.
                        if (mLoadCount_pick_goods == 1) {
                            totalOrderPickGoodsDataDataList.clear();
                            requestPickGoods();
                        }
                        for (int i = 0; i < orderPickGoodsDataDataList.size(); i++) {
                            totalOrderPickGoodsDataDataList.add(orderPickGoodsDataDataList.get(i));
                        }
                        if (mLoadCount_pick_goods > 1 && orderPickGoodsDataDataList != null) {
                            for (int i = 0; i < orderPickGoodsDataDataList.size(); i++) {
                                adapter_pick_goods.insert(orderPickGoodsDataDataList.get(i), adapter_pick_goods.getAdapterItemCount());
                            }
                            if (mLoadCount_pick_goods == total_page_pick_goods) {
                                xrefreshview_pick_goods.setLoadComplete(true);
                            } else {
                                xrefreshview_pick_goods.stopLoadMore();
                            }
                        }
                        if (mLoadCount_pick_goods == total_page_pick_goods) {
                            xrefreshview_pick_goods.setLoadComplete(true);
                        }
                        loading.smoothToHide();
                        loading_view.setVisibility(View.GONE);
                    }
                    break;
                //上门
                case ConstantUtils.AWAIT_VISIT:
                    // Same steps for the 待上门 list, using total_page_visit, adapter_visit and
                    // mLoadCount_visit.
                    Order orderVisit = (Order) msg.obj;
                    if (orderVisit == null)
                        return;
                    if (orderVisit.getData() != null) {
                        if (orderVisit.getData().getTotal() != null) {
                            if (orderVisit.getData().getTotal().equals("0"))
                                CustomToast.showToast(context, "暂无数据");
                            total_page_visit = Integer.parseInt(orderVisit.getData().getTotal());
                        }
                        orderVisitDataDataList = orderVisit.getData().getData();
                        if (orderVisitDataDataList == null) {
                            orderVisitDataDataList = new ArrayList<>();
                        }
                        // Page 1 clears the 待上门 mirror and rebinds the adapter.
                        if (mLoadCount_visit == 1) {
                            totalOrderVisitDataDataList.clear();
                            requestVisit();
                        }
                        for (int i = 0; i < orderVisitDataDataList.size(); i++) {
                            totalOrderVisitDataDataList.add(orderVisitDataDataList.get(i));
                        }
                        if (mLoadCount_visit > 1 && orderVisitDataDataList != null) {
                            for (int i = 0; i < orderVisitDataDataList.size(); i++) {
                                adapter_visit.insert(orderVisitDataDataList.get(i), adapter_visit.getAdapterItemCount());
                            }
                            if (mLoadCount_visit == total_page_visit) {
                                xrefreshview_visit.setLoadComplete(true);
                            } else {
                                xrefreshview_visit.stopLoadMore();
                            }
                        }
                        if (mLoadCount_visit == total_page_visit) {
                            xrefreshview_visit.setLoadComplete(true);
                        }
                        loading.smoothToHide();
                        loading_view.setVisibility(View.GONE);
                    }
                    break;
                // Messages with any other what value are ignored.
                default:
                    break;
            }
        }
    };

    /**
     * One method implements MonthResultClickListener for all seven adapters that take this
     * activity as listener. A call from any of them shows month_result_rel, and a tap on
     * month_result_image_x hides it again.
     */
    @Override
    public void monthResultClickListener(View view) {
        month_result_rel.setVisibility(View.VISIBLE);
    }

}
