/*
 * Runs one screen holding two paged lists: the "报价记录" list in xrefreshviewPrice and the filterable
 * "待报价任务" list in xrefreshviewWait. The texts of order_center_title and right_price record which
 * list is shown. Each network request runs on a new background thread through OkHttpUtil and is
 * given handler, whose switch on msg.what updates the lists, paging counters, filter menus and
 * popups on the main thread. The first wait response fills four filter menus, and picking an entry
 * rebuilds the filter arrays and reloads page 1. Each wait response starts a CountdownTicker
 * thread that rewrites expiry text every second and signals handlerTimer to redraw. Adapter
 * callbacks open popups for viewing a store phone with points and for commission details, each
 * filled by its own response.
 */
package activity.price_order;

import activity.LaunchActivity;
import activity.community.MasterCommunity;
import activity.done_task.DoneTaskActivity;
import activity.price_order.adapter.PriceAdapter;
import activity.price_order.adapter.WaitOrderTaskAdapter;
import activity.rob_business.RobBusinessActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.price_record.PriceRecord;
import bean.price_record.PriceRecordDataData;
import bean.task_examine_phone.TaskExamine;
import bean.task_expend.TaskExpend;
import bean.task_order_pick.TaskOrderPick;
import bean.wait_price.WaitPrice;
import bean.wait_price.WaitPriceDataData;
import bean.wait_price.WaitPriceDataFilterOrdersTag;
import bean.wait_price.WaitPriceDataFilterServiceCategory;
import bean.wait_price.WaitPriceDataFilterServiceType;
import bean.wait_price.WaitPriceDataFilterStoreType;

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

import util.LoggerOrder;

/**
 * Implements the three WaitOrderTaskAdapter callbacks so that taps inside a wait item can open
 * popups here. It passes itself three times to the adapter's constructor in initWaitPrice.
 */
public class PriceOrderTaskActivity extends BaseActivity implements WaitOrderTaskAdapter.MonthResultClickListener, WaitOrderTaskAdapter.ContackStoreClickListener, WaitOrderTaskAdapter.CommissionClickListener {

    /**
     * Holds the runtime class name and is used only as the tag for LoggerOrder output.
     */
    private final String TAG = getClass().getName();

    /**
     * Set in setContentLayout, before initView and the dealLogic hooks run, so the adapters and
     * footers built later have a non-null context.
     */
    private Context context;
    private ImageView community_back;
    private RelativeLayout no_order_rel;
    private RelativeLayout wait_no_order_rel;
    private RelativeLayout loading_view;
    private AVLoadingIndicatorView loading;
    private LinearLayout status_bar;
    private LinearLayout virtual_keyboard_view;
    private TextView why_no_orders;
    private TextView rob_business_get_orders;
    private TextView wait_why_no_orders;
    private TextView wait_rob_business_get_orders;
    private LinearLayoutManager layoutManager;
    private LinearLayoutManager layoutManagerWait;
    /**
     * Page number for the "报价记录" list, starting at 1. Pull-down, onActivityResult and switching
     * views reset it to 1, and load-more increments it. The PRICE_RECORD branch compares it with
     * total_page to decide whether more pages exist.
     */
    private int mLoadCount = 1;
    /**
     * Parsed from the response's last_page, but only when the response's total is non-null. It
     * otherwise keeps the value from the previous response.
     */
    private int total_page;
    /**
     * Same role as total_page, for the wait list. It is compared with mLoadCount_Wait in the
     * REQUEST_WAIT_TASK branch.
     */
    private int total_page_Wait;
    private XRefreshView xrefreshviewPrice;
    private RecyclerView recyclerviewPrice;
    private PriceAdapter adapter;
    /**
     * Holds the most recently received page of records. requestData hands it to the adapter when
     * page 1 arrives, so after the first response the adapter and this field share that list.
     */
    private List<PriceRecordDataData> priceList = new ArrayList<>();
    /**
     * Accumulates every record page received since the last page-1 response, in display order.
     * Item clicks index into it by adapter position, so it must stay in the same order as the
     * adapter's rows.
     */
    private List<PriceRecordDataData> totalPriceList = new ArrayList<>();
    private TextView right_price;
    private RelativeLayout wait_price_task;
    private TextView order_center_title;
    private LinearLayout fuwuleimu;
    private TextView service_category_value;
    private ListView service_category_listview;
    /**
     * Ids of the chosen service category, sent with every wait request. It is null for no filter,
     * or holds one element, which stays null if no alias matched.
     */
    private String[] service_category_arr;
    private RelativeLayout type_listview_rel;
    private LinearLayout fuwuleixing;
    private TextView service_type_value;
    private ListView service_type_listview;
    private String[] service_type_arr;
    private LinearLayout shanghuleixing;
    private TextView store_type_value;
    private ListView store_type_listview;
    private String[] store_type_arr;
    private LinearLayout dingdanbeizhu;
    private TextView order_remark_value;
    private ListView orders_tag_listview;
    private String[] orders_tag_arr;
    private ImageView fuwuleimu_icon;
    private ImageView fuwuleixing_icon;
    private ImageView shanghuleixing_icon;
    private ImageView dingdanbeizhu_icon;
    private RecyclerView recyclerviewWait;
    private XRefreshView xrefreshviewWait;
    /**
     * Alias strings shown in the category drop-down. Entries are appended, never replaced, so only
     * top_type_flg keeps a second response from adding duplicates. clearData empties it.
     */
    private List<String> service_category_list = new ArrayList<>();
    private List<String> service_type_list = new ArrayList<>();
    private List<String> store_type_list = new ArrayList<>();
    private List<String> orders_tag_list = new ArrayList<>();
    /**
     * Category objects from the first wait response, with an inserted "不限" entry at index 0. The
     * category click handler searches it by alias to turn the tapped text into an id.
     */
    private List<WaitPriceDataFilterServiceCategory> categoryList = new ArrayList<>();
    private List<WaitPriceDataFilterServiceType> typeList = new ArrayList<>();
    private List<WaitPriceDataFilterStoreType> storeTypeList = new ArrayList<>();
    private List<WaitPriceDataFilterOrdersTag> ordersTagList = new ArrayList<>();
    private WaitOrderTaskAdapter adapterWait;
    /**
     * Aliases of the service types currently selected in the multi-select menu, in the order they
     * were tapped. service_type_arr and the service_type_value label are rebuilt from it.
     */
    private List<String> recordServiceTypeList = new ArrayList<>();
    /**
     * False until the first wait response has been handled. While false, that response's filter
     * data fills the four menus. clearData sets it back to false, so the next wait response
     * rebuilds them.
     */
    private boolean top_type_flg = false;
    private RelativeLayout task_score_rel;
    /**
     * Page number for the wait list. Filter changes, pull-down, returning from a detail screen and
     * clearData all reset it to 1.
     */
    private int mLoadCount_Wait = 1;
    /**
     * The latest page of wait items. On page 1, requestWaitData gives this list to adapterWait, so
     * it is also the adapter's backing list until the next page-1 response.
     */
    private List<WaitPriceDataData> waitPriceDataDataList = new ArrayList<>();
    /**
     * Every wait item received since the last page-1 response. Item clicks and the contact and
     * commission callbacks map adapter positions into it.
     */
    private List<WaitPriceDataData> totalWaitPriceDataDataList = new ArrayList<>();
    private boolean no_data_price_flag = false;
    private TextView go_task;
    private TextView go_pay;
    private RelativeLayout bottom_tips_rel;
    private RelativeLayout score_trade_phone_rel;
    private ImageView score_trade_phone_image;
    private TextView score_trade_phone_contact_store;
    private TextView score_trade_phone_note;
    private TextView store_phone;
    private TextView score_trade_phone_btn;
    private ImageView score_trade_phone_image_x;
    private RelativeLayout month_result_rel;
    private ImageView month_result_image_x;
    private TextView king_animasinka;
    /**
     * Order number of the wait item whose contact or commission button was tapped last. The score
     * button and go_pay open the detail screen for this order, and taskExpendScore spends points
     * on it.
     */
    private String item_orders_sn = "";
    private RelativeLayout community_top_view;
    private RelativeLayout order_royalties_rel;
    private ImageView order_royalties_image_x;
    private TextView master_invite_store_text;
    private TextView master_invite_store_name;
    private TextView master_invite_store_note;
    private TextView master_invite_store_question_text;
    private TextView master_invite_store_answer_text;
    private TextView hp_rob_business_text;

    @Override
    public void setContentLayout() {
        // Must run before initView, since findViewById only finds views after the layout is set.
        setContentView(R.layout.activity_price_record);
        context = this;
    }

    @Override
    public void initView() {
        // Binds every view field from activity_price_record. The later setup methods assume all
        // these ids exist in that layout, or the fields stay null and the first use throws.
        master_invite_store_question_text = (TextView) findViewById(R.id.master_invite_store_question_text);
        master_invite_store_answer_text = (TextView) findViewById(R.id.master_invite_store_answer_text);
        hp_rob_business_text = (TextView) findViewById(R.id.hp_rob_business_text);
        order_royalties_image_x = (ImageView) findViewById(R.id.order_royalties_image_x);
        order_royalties_rel = (RelativeLayout) findViewById(R.id.order_royalties_rel);
        master_invite_store_text = (TextView) findViewById(R.id.master_invite_store_text);
        master_invite_store_name = (TextView) findViewById(R.id.master_invite_store_name);
        master_invite_store_note = (TextView) findViewById(R.id.master_invite_store_note);
        bottom_tips_rel = (RelativeLayout) findViewById(R.id.bottom_tips_rel);
        score_trade_phone_rel = (RelativeLayout) findViewById(R.id.score_trade_phone_rel);
        score_trade_phone_image_x = (ImageView) findViewById(R.id.score_trade_phone_image_x);
        score_trade_phone_image = (ImageView) findViewById(R.id.score_trade_phone_image);
        score_trade_phone_contact_store = (TextView) findViewById(R.id.score_trade_phone_contact_store);
        score_trade_phone_note = (TextView) findViewById(R.id.score_trade_phone_note);
        store_phone = (TextView) findViewById(R.id.store_phone);
        score_trade_phone_btn = (TextView) findViewById(R.id.score_trade_phone_btn);
        task_score_rel = (RelativeLayout) findViewById(R.id.task_score_rel);
        go_task = (TextView) findViewById(R.id.go_task);
        go_pay = (TextView) findViewById(R.id.go_pay);
        king_animasinka = (TextView) findViewById(R.id.king_animasinka);
        month_result_rel = (RelativeLayout) findViewById(R.id.month_result_rel);
        month_result_image_x = (ImageView) findViewById(R.id.month_result_image_x);
        wait_why_no_orders = (TextView) findViewById(R.id.wait_why_no_orders);
        wait_rob_business_get_orders = (TextView) findViewById(R.id.wait_rob_business_get_orders);
        wait_no_order_rel = (RelativeLayout) findViewById(R.id.wait_no_order_rel);
        why_no_orders = (TextView) findViewById(R.id.why_no_orders);
        rob_business_get_orders = (TextView) findViewById(R.id.rob_business_get_orders);
        no_order_rel = (RelativeLayout) findViewById(R.id.no_order_rel);
        community_back = (ImageView) findViewById(R.id.community_back);
        right_price = (TextView) findViewById(R.id.right_price);
        loading_view = (RelativeLayout) findViewById(R.id.loading_view);
        loading = (AVLoadingIndicatorView) findViewById(R.id.loading);
        status_bar = (LinearLayout) findViewById(R.id.status_bar);
        virtual_keyboard_view = (LinearLayout) findViewById(R.id.virtual_keyboard_view);
        xrefreshviewPrice = (XRefreshView) findViewById(R.id.xrefreshviewPrice);
        recyclerviewPrice = (RecyclerView) findViewById(R.id.recyclerviewPrice);
        wait_price_task = (RelativeLayout) findViewById(R.id.wait_price_task);
        order_center_title = (TextView) findViewById(R.id.order_center_title);
        fuwuleimu = (LinearLayout) findViewById(R.id.fuwuleimu);
        fuwuleixing = (LinearLayout) findViewById(R.id.fuwuleixing);
        shanghuleixing = (LinearLayout) findViewById(R.id.shanghuleixing);
        dingdanbeizhu = (LinearLayout) findViewById(R.id.dingdanbeizhu);
        type_listview_rel = (RelativeLayout) findViewById(R.id.type_listview_rel);
        fuwuleimu_icon = (ImageView) findViewById(R.id.fuwuleimu_icon);
        fuwuleixing_icon = (ImageView) findViewById(R.id.fuwuleixing_icon);
        shanghuleixing_icon = (ImageView) findViewById(R.id.shanghuleixing_icon);
        dingdanbeizhu_icon = (ImageView) findViewById(R.id.dingdanbeizhu_icon);
        service_category_listview = (ListView) findViewById(R.id.service_category_listview);
        service_type_listview = (ListView) findViewById(R.id.service_type_listview);
        store_type_listview = (ListView) findViewById(R.id.store_type_listview);
        orders_tag_listview = (ListView) findViewById(R.id.orders_tag_listview);
        service_category_value = (TextView) findViewById(R.id.service_category_value);
        service_type_value = (TextView) findViewById(R.id.service_type_value);
        store_type_value = (TextView) findViewById(R.id.store_type_value);
        order_remark_value = (TextView) findViewById(R.id.order_remark_value);
        recyclerviewWait = (RecyclerView) findViewById(R.id.recyclerviewWait);
        xrefreshviewWait = (XRefreshView) findViewById(R.id.xrefreshviewWait);
        community_top_view = (RelativeLayout) findViewById(R.id.community_top_view);
    }

    /**
     * Gives one of the four filter ListViews a new ArrayAdapter over the given alias list. type
     * selects the list: 0 category, 1 service type, 2 store type, 3 order tag. Any other value
     * changes nothing. It is called on every drop-down open, so the menu shows whatever the latest
     * wait response put into the list.
     */
    private void initListViewData(List<String> list, int type) {
        if (type == 0) {
            service_category_listview.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_expandable_list_item_1, list));
        }
        if (type == 1) {
            service_type_listview.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_expandable_list_item_1, list));
        }
        if (type == 2) {
            store_type_listview.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_expandable_list_item_1, list));
        }
        if (type == 3) {
            orders_tag_listview.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_expandable_list_item_1, list));
        }
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // Starts the first record request before initUnDone creates adapter. This is safe only
        // because handler runs on the main thread, so the response cannot be handled until this
        // method returns and the adapter exists.
        requesPriceRecordData(mLoadCount);
        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view, context);

        // The order matters: both list setups must finish before initOnItemClick and before any
        // click can reach onClick, because those handlers use adapter and adapterWait.
        initUnDone();
        initWaitPrice();
        initOnItemClick();

        // Colors only the first character, "Q", in #fb5d24. The span range 0..1 is exclusive at
        // the end.
        SpannableString spannableString = new SpannableString("Q 怎样成为订单受益人");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fb5d24")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        master_invite_store_question_text.setText(spannableString);

        // Colors characters 0 and 42 through 44 of the resource text. The string must be at least
        // 45 characters long, or setSpan throws IndexOutOfBoundsException.
        SpannableString spannableString1 = new SpannableString(getResources().getString(R.string.master_invite_store_answer));
        spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#fb5d24")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#fb5d24")), 42, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        master_invite_store_answer_text.setText(spannableString1);

        // Picks the list to show from the launching intent. from_click_view equal to "wrv_water"
        // opens the wait list. Otherwise "SearchActivity" or "wait_data" in from opens the wait
        // list, and "price_data" keeps the record list. With no matching extra, the layout's
        // default visibility and texts remain.
        Intent getIntent = getIntent();
        // from_click_view takes priority: when it is present, the from extra is never read, even
        // if the value is not "wrv_water".
        if (!(getIntent.getStringExtra("from_click_view") == null)) {
            if (getIntent.getStringExtra("from_click_view").equals("wrv_water")) {
                wait_price_task.setVisibility(View.VISIBLE);
                xrefreshviewPrice.setVisibility(View.GONE);
                right_price.setText("报价记录");
                order_center_title.setText("待报价任务");
                // The four filter arrays are still null here, so this first wait request carries
                // no filters.
                requestWaitPriceData(mLoadCount_Wait, service_category_arr, service_type_arr, store_type_arr, orders_tag_arr);
            }
        } else {
            if (!(getIntent.getStringExtra("from") == null)) {
                if (getIntent.getStringExtra("from").equals("SearchActivity")) {
                    wait_price_task.setVisibility(View.VISIBLE);
                    xrefreshviewPrice.setVisibility(View.GONE);
                    right_price.setText("报价记录");
                    order_center_title.setText("待报价任务");
                    requestWaitPriceData(mLoadCount_Wait, service_category_arr, service_type_arr, store_type_arr, orders_tag_arr);
                } else if (getIntent.getStringExtra("from").equals("wait_data")) {
                    wait_price_task.setVisibility(View.VISIBLE);
                    xrefreshviewPrice.setVisibility(View.GONE);
                    right_price.setText("报价记录");
                    order_center_title.setText("待报价任务");
                    requestWaitPriceData(mLoadCount_Wait, service_category_arr, service_type_arr, store_type_arr, orders_tag_arr);
                } else if (getIntent.getStringExtra("from").equals("price_data")) {
                    wait_price_task.setVisibility(View.GONE);
                    xrefreshviewPrice.setVisibility(View.VISIBLE);
                    right_price.setText("待报价任务");
                    order_center_title.setText("报价记录");
                }
            }
        }
        // 1 金色
        if (LaunchActivity.theme_color_derma == 0) {
            // Only theme values 0 and 1 recolor the title bar and right_price. Any other value
            // keeps the colors from the layout.
            right_price.setTextColor(getResources().getColor(R.color.status_bar_color));
            community_top_view.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
        } else if (LaunchActivity.theme_color_derma == 1) {
            right_price.setTextColor(getResources().getColor(R.color.font_color_golden));
            community_top_view.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
        }

        // Every listener is this activity, so all taps end in the single onClick switch on view
        // id. Views whose ids have no case there, such as no_order_rel or month_result_rel,
        // consume the tap and do nothing.
        community_back.setOnClickListener(this);
        right_price.setOnClickListener(this);
        fuwuleimu.setOnClickListener(this);
        fuwuleixing.setOnClickListener(this);
        shanghuleixing.setOnClickListener(this);
        dingdanbeizhu.setOnClickListener(this);
        type_listview_rel.setOnClickListener(this);
        no_order_rel.setOnClickListener(this);
        why_no_orders.setOnClickListener(this);
        rob_business_get_orders.setOnClickListener(this);
        wait_why_no_orders.setOnClickListener(this);
        wait_rob_business_get_orders.setOnClickListener(this);
        wait_no_order_rel.setOnClickListener(this);
        month_result_rel.setOnClickListener(this);
        month_result_image_x.setOnClickListener(this);
        score_trade_phone_rel.setOnClickListener(this);
        score_trade_phone_image_x.setOnClickListener(this);
        king_animasinka.setOnClickListener(this);
        score_trade_phone_btn.setOnClickListener(this);
        go_task.setOnClickListener(this);
        go_pay.setOnClickListener(this);
        order_royalties_image_x.setOnClickListener(this);
        order_royalties_rel.setOnClickListener(this);
        hp_rob_business_text.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the running CountdownTicker at its next loop check, since the loop condition reads
        // endThread.
        endThread = true;
        finish();
    }

    /**
     * Reloads page 1 of whichever list a detail screen reports as changed. Request code 300 comes
     * from wait-item screens and refreshWaitFlg, and 301 from record screens and refreshFlg.
     * Results with no data or a false flag change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean refreshFlg = false;
        boolean refreshWaitFlg = false;
        // A cancelled or plain finish can return null data, so both flags keep their false
        // defaults.
        if (!(data == null)) {
            refreshFlg = data.getBooleanExtra("refreshFlg", false);
            refreshWaitFlg = data.getBooleanExtra("refreshWaitFlg", false);
        }
        LoggerOrder.d(TAG, "refreshFlg=" + refreshFlg);
        LoggerOrder.d(TAG, "refreshWaitFlg=" + refreshWaitFlg);

        if (requestCode == 300) {
            if (refreshWaitFlg) {
                // setLoadComplete(false) re-enables load-more. A previous last-page response may
                // have disabled it, and page 1 starts over here.
                xrefreshviewWait.setLoadComplete(false);
                mLoadCount_Wait = 1;
                requestWaitPriceData(mLoadCount_Wait, service_category_arr, service_type_arr, store_type_arr, orders_tag_arr);
            }
        }
        if (requestCode == 301) {
            if (refreshFlg) {
                xrefreshviewPrice.setLoadComplete(false);
                mLoadCount = 1;
                requesPriceRecordData(mLoadCount);
            }
        }

    }

    /**
     * Sets up the "报价记录" RecyclerView, its XRefreshView pull-down and load-more listeners, and
     * item-click navigation. The adapter starts on the empty priceList and later receives pages
     * through requestData and insert.
     */
    private void initUnDone() {
        adapter = new PriceAdapter(priceList, context);
        recyclerviewPrice.setAdapter(adapter);
        // The load-more footer is set on the adapter, which is what XRefreshView's recycler
        // support reads when paging.
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(context));
        recyclerviewPrice.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        recyclerviewPrice.setLayoutManager(layoutManager);
        // Keeps the refresh header on screen for 1000 ms after a refresh ends.
        xrefreshviewPrice.setPinnedTime(1000);
        xrefreshviewPrice.setPullLoadEnable(true);
        xrefreshviewPrice.setMoveForHorizontal(true);
        // Adds an 8-unit gap between rows through SpacesItemDecoration.
        recyclerviewPrice.addItemDecoration(new SpacesItemDecoration(8));
        adapter.setOnItemClickListener(new PriceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                LoggerOrder.d(TAG, "view=" + itemView.hashCode() + "   position=" + pos);
                // Each level is checked before the next get, so a record without orders or
                // orders_sn ignores the tap. pos must still be within totalPriceList, or get
                // throws.
                if (!(totalPriceList == null)) {
                    if (!(totalPriceList.get(pos) == null)) {
                        if (!(totalPriceList.get(pos).getOrders() == null)) {
                            if (!(totalPriceList.get(pos).getOrders().getOrders_sn() == null)) {
                                Intent getOrdersIntent = new Intent();
                                getOrdersIntent.setClass(PriceOrderTaskActivity.this, PriceOrderTaskDetailActivity.class);
                                getOrdersIntent.putExtra("orders_sn", totalPriceList.get(pos).getOrders().getOrders_sn());
                                // Uses request code 301 so onActivityResult can reload this list
                                // when the detail screen returns refreshFlg.
                                startActivityForResult(getOrdersIntent, 301);
                            }
                        }
                    }
                }
            }
        });

        xrefreshviewPrice.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Waits 500 ms before resetting to page 1. The Handler is created inside a
                // listener call on the main thread, so the Runnable runs there too.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clears the complete flag before reloading, so that pages after 1 can
                        // load again.
                        xrefreshviewPrice.setLoadComplete(false);
                        xrefreshviewPrice.stopRefresh();
                        mLoadCount = 1;
                        requesPriceRecordData(mLoadCount);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load-more waits 1000 ms, then asks for the next page. mLoadCount is raised
                // before the request, so the handler sees the new page number when the response
                // arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLoadCount++;
                        requesPriceRecordData(mLoadCount);
                    }
                }, 1000);
            }
        });


        // Binds the adapter to priceList, which is still empty here. Real data arrives through the
        // PRICE_RECORD branch.
        requestData();
    }

    /**
     * Same setup as initUnDone for the wait list, with request code 300 for its detail screen. The
     * adapter also receives this activity as the month-result, contact-store and commission
     * listener.
     */
    private void initWaitPrice() {

        adapterWait = new WaitOrderTaskAdapter(waitPriceDataDataList, context, PriceOrderTaskActivity.this, PriceOrderTaskActivity.this, PriceOrderTaskActivity.this);
        recyclerviewWait.setAdapter(adapterWait);
        adapterWait.setCustomLoadMoreView(new XRefreshViewFooter(context));
        recyclerviewWait.setHasFixedSize(true);
        layoutManagerWait = new LinearLayoutManager(context);
        recyclerviewWait.setLayoutManager(layoutManagerWait);
        xrefreshviewWait.setPinnedTime(1000);
        xrefreshviewWait.setPullLoadEnable(true);
        xrefreshviewWait.setMoveForHorizontal(true);
        recyclerviewWait.addItemDecoration(new SpacesItemDecoration(8));
        // Maps the tapped position into totalWaitPriceDataDataList and ignores items without
        // orders or orders_sn.
        adapterWait.setOnItemClickListener(new WaitOrderTaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                LoggerOrder.d(TAG, "view=" + itemView.hashCode() + "   position=" + pos);
                if (!(totalWaitPriceDataDataList == null)) {
                    if (!(totalWaitPriceDataDataList.get(pos) == null)) {
                        if (!(totalWaitPriceDataDataList.get(pos).getOrders() == null)) {
                            if (!(totalWaitPriceDataDataList.get(pos).getOrders().getOrders_sn() == null)) {
                                Intent getOrdersIntent = new Intent();
                                getOrdersIntent.setClass(PriceOrderTaskActivity.this, WaitPriceTaskDetailActivity.class);
                                getOrdersIntent.putExtra("orders_sn", totalWaitPriceDataDataList.get(pos).getOrders().getOrders_sn());
                                // Request code 300 lets onActivityResult reload page 1 of the wait
                                // list when refreshWaitFlg comes back.
                                startActivityForResult(getOrdersIntent, 300);
                            }
                        }
                    }
                }
            }
        });

        xrefreshviewWait.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Pull-down reloads page 1 with the current four filter arrays, so active filters
                // survive a refresh.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xrefreshviewWait.stopRefresh();
                        xrefreshviewWait.setLoadComplete(false);
                        mLoadCount_Wait = 1;
                        requestWaitPriceData(mLoadCount_Wait, service_category_arr, service_type_arr, store_type_arr, orders_tag_arr);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page counter is raised before the request, so the handler treats the
                        // reply as a later page and appends it.
                        mLoadCount_Wait++;
                        requestWaitPriceData(mLoadCount_Wait, service_category_arr, service_type_arr, store_type_arr, orders_tag_arr);
                    }
                }, 1000);
            }
        });

        // Gives adapterWait the still-empty waitPriceDataDataList. Content is set again on each
        // page-1 response.
        requestWaitData();
    }

    /**
     * Bound to the main looper because it is built in a field initializer. Every background
     * request posts its parsed response here, keyed by the ConstantUtils codes in msg.what. A null
     * msg.obj ends handling for that message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Record page response. Page 1 replaces the adapter's data, and later pages are
                // appended one item at a time. The load-more footer is then closed or released
                // based on the page count.
                case ConstantUtils.PRICE_RECORD:
                    PriceRecord priceRecord = (PriceRecord) msg.obj;
                    if (priceRecord == null) {
                        return;
                    }
                    // A response with null data leaves the list and the loading overlay unchanged.
                    if (!(priceRecord.getData() == null)) {
                        jump_url = priceRecord.getData().getJump_url();
                        LoggerOrder.d(TAG, "check=" + order_center_title.getText().toString());
                        // The empty view is decided only while the record list is showing, judged
                        // by the title text. It is also decided on every page, so an empty later
                        // page would show it as well.
                        if (order_center_title.getText().toString().equals("报价记录")) {
                            LoggerOrder.d(TAG, "qzin=" + priceRecord.getData().getData().size());
                            if (priceRecord.getData().getData().size() == 0) {
                                wait_no_order_rel.setVisibility(View.VISIBLE);
                            } else {
                                wait_no_order_rel.setVisibility(View.GONE);
                            }
                        }
                        // Example: last_page "3". Pages 1 and 2 call stopLoadMore, and page 3
                        // equals total_page, so setLoadComplete(true) disables further loading. A
                        // last_page that is not an integer throws NumberFormatException.
                        if (!(priceRecord.getData().getTotal() == null)) {
                            total_page = Integer.parseInt(priceRecord.getData().getLast_page());
                        }
                        // From here priceList is the response's own list. requestData then hands
                        // that same list to the adapter.
                        priceList = priceRecord.getData().getData();
                        // On page 1 the accumulated list is emptied before the new items are
                        // added, so positions restart at 0 in step with the adapter.
                        if (mLoadCount == 1) {
                            totalPriceList.clear();
                            requestData();
                        }
                        // Appends this page to the running total for every page, page 1 included,
                        // so totalPriceList keeps matching the adapter's rows.
                        for (int i = 0; i < priceList.size(); i++) {
                            totalPriceList.add(priceList.get(i));
                        }
                        // Later pages go in at the end of the adapter one by one. Page 1 is not
                        // inserted this way because requestData already made it the adapter's
                        // data.
                        if (mLoadCount > 1) {
                            if (!(priceList == null)) {
                                for (int i = 0; i < priceList.size(); i++) {
                                    adapter.insert(priceList.get(i), adapter.getAdapterItemCount());
                                }
                            }
                        }
                        if (mLoadCount == total_page) {
                            xrefreshviewPrice.setLoadComplete(true);
                        } else {
                            xrefreshviewPrice.stopLoadMore();
                        }
                        // An empty result (last_page 0) never equals mLoadCount, which starts at
                        // 1, so it is caught here to stop the footer from asking for more.
                        if (total_page == 0) {
                            xrefreshviewPrice.setLoadComplete(true);
                        }
                        // Hides the loading overlay only when the response had data. A null-data
                        // response leaves the overlay visible.
                        closeload(loading_view, loading);
                    }
                    break;
                // Wait-task page response. On the first response it also fills the four filter
                // menus, then it handles the page like the record branch and starts a new
                // countdown thread.
                case ConstantUtils.REQUEST_WAIT_TASK:
                    WaitPrice priceRecordWait = (WaitPrice) msg.obj;
                    if (priceRecordWait == null) {
                        return;
                    }
                    // Filter menus are built only once per reset of top_type_flg, so later pages
                    // and filter reloads leave the menus and the user's choices in place.
                    if (!top_type_flg) {
                        if (!(priceRecordWait.getData() == null)) {
                            jump_url = priceRecordWait.getData().getJump_url();
                            if (!(priceRecordWait.getData().getFilter() == null)) {
                                if (!(priceRecordWait.getData().getFilter().getService_category() == null)) {
                                    if (priceRecordWait.getData().getFilter().getService_category().size() > 0) {
                                        // The "不限" entry is inserted at index 0 of the list held
                                        // in categoryList. The click handler treats "不限" as
                                        // clearing that filter.
                                        categoryList = priceRecordWait.getData().getFilter().getService_category();
                                        WaitPriceDataFilterServiceCategory serviceCategory = new WaitPriceDataFilterServiceCategory();
                                        serviceCategory.setAlias("不限");
                                        categoryList.add(0, serviceCategory);
                                        // Copies aliases into the display list in response order.
                                        // The service-type handler later uses
                                        // typeList.get(position) directly, which requires typeList
                                        // and service_type_list to share one order, with "不限"
                                        // first in both.
                                        for (int i = 0; i < priceRecordWait.getData().getFilter().getService_category().size(); i++) {
                                            LoggerOrder.d(TAG, "service_category=" + priceRecordWait.getData().getFilter().getService_category().get(i).getAlias());
                                            service_category_list.add(priceRecordWait.getData().getFilter().getService_category().get(i).getAlias());
                                        }
                                    }
                                }
                                if (!(priceRecordWait.getData().getFilter().getService_type() == null)) {
                                    if (priceRecordWait.getData().getFilter().getService_type().size() > 0) {
                                        typeList = priceRecordWait.getData().getFilter().getService_type();
                                        WaitPriceDataFilterServiceType serviceType = new WaitPriceDataFilterServiceType();
                                        serviceType.setAlias("不限");
                                        typeList.add(0, serviceType);
                                        for (int i = 0; i < priceRecordWait.getData().getFilter().getService_type().size(); i++) {
                                            LoggerOrder.d(TAG, "service_type=" + priceRecordWait.getData().getFilter().getService_type().get(i).getAlias());
                                            service_type_list.add(priceRecordWait.getData().getFilter().getService_type().get(i).getAlias());
                                        }
                                    }
                                }
                                if (!(priceRecordWait.getData().getFilter().getStore_type() == null)) {
                                    if (priceRecordWait.getData().getFilter().getStore_type().size() > 0) {
                                        storeTypeList = priceRecordWait.getData().getFilter().getStore_type();
                                        WaitPriceDataFilterStoreType storeType = new WaitPriceDataFilterStoreType();
                                        storeType.setAlias("不限");
                                        storeTypeList.add(0, storeType);
                                        for (int i = 0; i < priceRecordWait.getData().getFilter().getStore_type().size(); i++) {
                                            LoggerOrder.d(TAG, "getStore_type=" + priceRecordWait.getData().getFilter().getStore_type().get(i).getAlias());
                                            store_type_list.add(priceRecordWait.getData().getFilter().getStore_type().get(i).getAlias());
                                        }                                    }
                                }
                                if (!(priceRecordWait.getData().getFilter().getOrders_tag() == null)) {
                                    if (priceRecordWait.getData().getFilter().getOrders_tag().size() > 0) {
                                        ordersTagList = priceRecordWait.getData().getFilter().getOrders_tag();
                                        WaitPriceDataFilterOrdersTag ordersTag = new WaitPriceDataFilterOrdersTag();
                                        ordersTag.setAlias("不限");
                                        ordersTagList.add(0, ordersTag);
                                        for (int i = 0; i < priceRecordWait.getData().getFilter().getOrders_tag().size(); i++) {
                                            LoggerOrder.d(TAG, "getOrders_tag=" + priceRecordWait.getData().getFilter().getOrders_tag().get(i).getAlias());
                                            orders_tag_list.add(priceRecordWait.getData().getFilter().getOrders_tag().get(i).getAlias());
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Set even when the response had no filter data, so the menus stay empty until
                    // clearData resets the flag.
                    top_type_flg = true;
                    if (!(priceRecordWait.getData() == null)) {
                        // Every first-page response decides whether no_order_rel is shown.
                        if (mLoadCount_Wait == 1) {
                            if (order_center_title.getText().toString().equals("待报价任务")) {
                                if (priceRecordWait.getData().getData().size() == 0) {
                                    no_order_rel.setVisibility(View.VISIBLE);
                                } else {
                                    no_order_rel.setVisibility(View.GONE);
                                }
                            }
                        }
                        // Same last_page rule as the record branch. The value is kept from the
                        // previous response when total is null.
                        if (!(priceRecordWait.getData().getTotal() == null)) {
                            total_page_Wait = Integer.parseInt(priceRecordWait.getData().getLast_page());
                        }

                        // Replaced by the response's list, so each page's items are handled apart
                        // from the accumulated total.
                        waitPriceDataDataList = priceRecordWait.getData().getData();
                        // On page 1 the total is cleared first, so countList below holds only the
                        // new page.
                        if (mLoadCount_Wait == 1) {
                            totalWaitPriceDataDataList.clear();
                            requestWaitData();
                        }
                        // When endThread is true, the record list is showing or the activity is
                        // closing. The expiry seconds are not parsed and no countdown thread
                        // starts, but the items are still stored below.
                        if (!endThread) {
                            // Only the fresh page is parsed. Earlier items already carry display
                            // text in expiry_time after CountdownTicker's first tick, and parsing
                            // that text would throw.
                            for (int i = 0; i < waitPriceDataDataList.size(); i++) {
                                // expiry_time arrives as a count of seconds and is copied into
                                // countTime here. CountdownTicker later overwrites expiry_time with
                                // display text. A value that is not an integer throws
                                // NumberFormatException.
                                long endSeconds = Long.parseLong(waitPriceDataDataList.get(i).getExpiry_time());
                                waitPriceDataDataList.get(i).setCountTime(endSeconds);
                            }
                            // Every wait response starts a countdown thread over all shown items,
                            // and the previous thread stops at its next check.
                            List<WaitPriceDataData> countList = new ArrayList<>(totalWaitPriceDataDataList);
                            countList.addAll(waitPriceDataDataList);
                            timeThread = new CountdownTicker(countList);
                            new Thread(timeThread).start();
                            adapterWait.notifyDataSetChanged();
                        }
                        // Runs after the countdown setup, which is why countList was built from
                        // the old total plus the new page rather than from the total itself.
                        for (int i = 0; i < waitPriceDataDataList.size(); i++) {
                            totalWaitPriceDataDataList.add(waitPriceDataDataList.get(i));

                        }
                        // Pages after 1 are appended to the adapter. Page 1 already became the
                        // adapter's data through requestWaitData.
                        if (mLoadCount_Wait > 1) {
                            if (!(waitPriceDataDataList == null)) {
                                for (int i = 0; i < waitPriceDataDataList.size(); i++) {
                                    adapterWait.insert(waitPriceDataDataList.get(i), adapterWait.getAdapterItemCount());
                                }
                            }
                        }
                        // Example: last_page "2". Page 1 calls stopLoadMore, and page 2 sets the
                        // load complete.
                        if (mLoadCount_Wait == total_page_Wait) {
                            xrefreshviewWait.setLoadComplete(true);
                        } else {
                            xrefreshviewWait.stopLoadMore();
                        }
                        if (total_page_Wait == 0) {
                            xrefreshviewWait.setLoadComplete(true);
                        }
                    }
                    // Unlike the record branch, the overlay is hidden even when the response has
                    // null data.
                    closeload(loading_view, loading);
                    break;
                // Result of asking to see a store's phone for item_orders_sn. have_mobile_auth "1"
                // opens the points popup, with text chosen by whether the count of users has
                // reached max_user. "0" hides the popup and dials customer_mobile directly.
                case ConstantUtils.TASK_EXAMINE:

                    TaskExamine examine = (TaskExamine) msg.obj;
                    if (examine == null) {
                        return;
                    }
                    if (!(examine == null)) {
                        if (!(examine.getData() == null)) {
                            if (!(examine.getData().getHave_mobile_auth() == null)) {
                                // Shows the purchase layout (bottom_tips_rel) and hides the result
                                // layout (task_score_rel) that TASK_EXPEND_SCORE may have shown
                                // earlier.
                                if (examine.getData().getHave_mobile_auth().equals("1")) {
                                    score_trade_phone_rel.setVisibility(View.VISIBLE);
                                    bottom_tips_rel.setVisibility(View.VISIBLE);
                                    task_score_rel.setVisibility(View.GONE);
                                    // consume_point is kept only when max_user is also present.
                                    // onClick rebuilds the "积分查看电话" button text from it to
                                    // recognise a tap on the purchase button.
                                    if (!(examine.getData().getConsume_point() == null)) {
                                        if (!(examine.getData().getMax_user() == null)) {
                                            consume_point = examine.getData().getConsume_point();
                                            score_trade_phone_note.setText("消耗" + examine.getData().getConsume_point() + "积分可抢先获得商户手机号, 每单限" + examine.getData().getMax_user() + "人哦。");
                                        }
                                    }
                                    score_trade_phone_image.setImageResource(R.drawable.wait_contact_store);
                                    if (!(examine.getData().getMax_user() == null)) {
                                        if (!(examine.getData().getCount() == null)) {
                                            // Both values must parse as integers, or
                                            // NumberFormatException is thrown. When count is
                                            // greater than max_user, neither branch runs and the
                                            // button keeps its previous text.
                                            if (Integer.parseInt(examine.getData().getCount()) == Integer.parseInt(examine.getData().getMax_user())) {
                                                score_trade_phone_contact_store.setText("立即联系");
                                                score_trade_phone_btn.setText("去报价");
                                                // The gray span length here comes from user_point,
                                                // as in the branch below, while the message itself
                                                // is built from max_user.
                                                if (!(examine.getData().getUser_point() == null) && !examine.getData().getUser_point().equals("")) {
                                                    String pointString = "当前积分";
                                                    // gray span ends one char after the point number
                                                    int point = pointString.length() + 1;
                                                    point = point + examine.getData().getUser_point().length();
                                                    if (!(examine.getData().getMax_user() == null)) {
                                                        SpannableString msp = new SpannableString("已有" + examine.getData().getMax_user() + "人完成兑换，下次再来吧");
                                                        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, point, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#fb5d24")), point, point, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                        king_animasinka.setText(msp);
                                                        king_animasinka.setVisibility(View.VISIBLE);
                                                    }
                                                }

                                            } else if (Integer.parseInt(examine.getData().getCount()) < Integer.parseInt(examine.getData().getMax_user())) {
                                                // Free slots remain, so the button offers to spend
                                                // consume_point points. onClick matches this exact
                                                // text to call taskExpendScore.
                                                score_trade_phone_contact_store.setText("立即联系商户");
                                                if (!(examine.getData().getConsume_point() == null)) {
                                                    score_trade_phone_btn.setText(examine.getData().getConsume_point() + "积分查看电话");
                                                }
                                                if (!(examine.getData().getUser_point() == null) && !examine.getData().getUser_point().equals("")) {
                                                    String pointString = "当前积分";
                                                    String point_str_hide = "，做任务";
                                                    // gray span ends one char after the point number
                                                    int point = pointString.length() + 1;
                                                    point = point + examine.getData().getUser_point().length();
                                                    // Example: user_point "120" gives point = 4 + 1 + 3
                                                    // = 8 and the text "当前积分120，做任务" of 11 characters.
                                                    // Characters 0 to 7 are gray, and the trailing
                                                    // "做任务", 8 to 10, takes the accent color.
                                                    SpannableString msp = new SpannableString(pointString + examine.getData().getUser_point() + point_str_hide);
                                                    msp.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, point, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    msp.setSpan(new ForegroundColorSpan(Color.parseColor("#fb5d24")), point, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    king_animasinka.setText(msp);
                                                    king_animasinka.setVisibility(View.VISIBLE);
                                                }
                                            }

                                        }
                                    }
                                    // The phone is filled whenever present, even while the
                                    // purchase is not yet made.
                                    if (!(examine.getData().getCustomer_mobile() == null)) {
                                        store_phone.setText(examine.getData().getCustomer_mobile());
                                    }
                                } else if (examine.getData().getHave_mobile_auth().equals("0")) {
                                    // Without a customer_mobile, the popup stays as it was and
                                    // nothing is dialed.
                                    if (!(examine.getData() == null)) {
                                        if (!(examine.getData().getCustomer_mobile() == null)) {
                                            score_trade_phone_rel.setVisibility(View.GONE);
                                            call(examine.getData().getCustomer_mobile());
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
                // Result of spending points for the phone number. error_code 101, 102 and 103 show
                // failure layouts with different button texts. 200 shows success, with the phone
                // colored in segments. Any other code changes nothing.
                case ConstantUtils.TASK_EXPEND_SCORE:
                    TaskExpend taskExpend = (TaskExpend) msg.obj;
                    if (taskExpend == null) {
                        return;
                    }
                    if (!(taskExpend == null)) {
                        if (!(taskExpend.getData() == null)) {
                            if (!(taskExpend.getData().getError_code() == null)) {
                                if (taskExpend.getData().getError_code().equals("101")) {
                                    bottom_tips_rel.setVisibility(View.GONE);
                                    task_score_rel.setVisibility(View.VISIBLE);
                                    score_trade_phone_image.setImageResource(R.drawable.expend_fail);
                                    score_trade_phone_contact_store.setText("很遗憾");
                                    if (!(taskExpend.getData().getError_message() == null)) {
                                        score_trade_phone_note.setText(taskExpend.getData().getError_message());
                                    }
                                    if (!(taskExpend.getData().getMobile() == null)) {
                                        store_phone.setText(taskExpend.getData().getMobile());
                                    }
                                    go_task.setText("更多订单");
                                    go_pay.setText("去报价");
                                    go_pay.setVisibility(View.VISIBLE);
                                } else if (taskExpend.getData().getError_code().equals("102")) {
                                    // The points failure case hides go_pay, so only go_task, now
                                    // "做任务", leads on, to DoneTaskActivity.
                                    bottom_tips_rel.setVisibility(View.GONE);
                                    task_score_rel.setVisibility(View.VISIBLE);
                                    score_trade_phone_image.setImageResource(R.drawable.expend_fail);
                                    score_trade_phone_contact_store.setText("兑换失败");
                                    if (!(taskExpend.getData().getError_message() == null)) {
                                        score_trade_phone_note.setText(taskExpend.getData().getError_message());
                                    }
                                    if (!(taskExpend.getData().getMobile() == null)) {
                                        store_phone.setText(taskExpend.getData().getMobile());
                                    }
                                    // onClick compares go_task's text, so these labels also choose
                                    // what the buttons do.
                                    go_task.setText("做任务");
                                    go_pay.setText("积分充值");
                                    go_pay.setVisibility(View.GONE);
                                } else if (taskExpend.getData().getError_code().equals("103")) {
                                    // The order-number failure case leaves go_task and go_pay with
                                    // whatever text and visibility an earlier result gave them.
                                    bottom_tips_rel.setVisibility(View.GONE);
                                    task_score_rel.setVisibility(View.VISIBLE);
                                    score_trade_phone_image.setImageResource(R.drawable.expend_fail);
                                    score_trade_phone_contact_store.setText("获取订单号失败");
                                    if (!(taskExpend.getData().getError_message() == null)) {
                                        score_trade_phone_note.setText(taskExpend.getData().getError_message());
                                    }
                                    if (!(taskExpend.getData().getMobile() == null)) {
                                        store_phone.setText(taskExpend.getData().getMobile());
                                    }
                                } else if (taskExpend.getData().getError_code().equals("200")) {
                                    // Success switches back to the purchase layout and relabels
                                    // score_trade_phone_btn "联系商户". onClick then dials whatever
                                    // text store_phone holds.
                                    bottom_tips_rel.setVisibility(View.VISIBLE);
                                    task_score_rel.setVisibility(View.GONE);
                                    score_trade_phone_image.setImageResource(R.drawable.expend_success);
                                    score_trade_phone_contact_store.setText("兑换成功");
                                    if (!(taskExpend.getData().getError_message() == null)) {
                                        score_trade_phone_note.setText(taskExpend.getData().getError_message());
                                    }
                                    if (!(taskExpend.getData().getMobile() == null)) {
                                        String mobile = taskExpend.getData().getMobile();
                                        SpannableString msp = new SpannableString(mobile);
                                        // Only 11-character numbers are colored. Characters 0 to 2
                                        // and 8 to 10 get #fb5d24, 3 to 6 get #008000, and
                                        // character 7 keeps the default color. Other lengths are
                                        // shown plain.
                                        if (mobile.length() == 11) {
                                            msp.setSpan(new ForegroundColorSpan(Color.parseColor("#fb5d24")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            msp.setSpan(new ForegroundColorSpan(Color.parseColor("#008000")), 3, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            msp.setSpan(new ForegroundColorSpan(Color.parseColor("#fb5d24")), 8, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        }
                                        store_phone.setText(msp);
                                    }
                                    score_trade_phone_btn.setText("联系商户");
                                    king_animasinka.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    break;
                // Commission details for the order tapped in commissionClickListener. The popup is
                // already visible, and each present field overwrites one of its texts, so fields
                // absent from this response keep the previous order's values.
                case ConstantUtils.TASK_ORDER_PICK:
                    TaskOrderPick taskOrderPick = (TaskOrderPick) msg.obj;
                    if (taskOrderPick == null) {
                        return;
                    }
                    if (!(taskOrderPick == null)) {
                        if (!(taskOrderPick.getData() == null)) {
                            if (!(taskOrderPick.getData().getMobile() == null)) {
                                master_invite_store_text.setText("(" + taskOrderPick.getData().getMobile() + ")");
                            }
                            if (!(taskOrderPick.getData().getStore_name() == null)) {
                                master_invite_store_name.setText(taskOrderPick.getData().getStore_name());
                            }
                            if (!(taskOrderPick.getData().getCommission_rate() == null)) {
                                master_invite_store_note.setText("该笔订单将提成" + taskOrderPick.getData().getCommission_rate() + "%返给受益人");
                            }
                        }
                    }
                    break;

            }
        }

    };
    /**
     * Shared between the main thread and CountdownTicker threads. It is true while the record list
     * is showing or after onDestroy, and then stops countdowns and skips starting new ones.
     */
    private boolean endThread;
    /**
     * Latest countdown. An older CountdownTicker sees that it is no longer this value and leaves
     * its loop.
     */
    private CountdownTicker timeThread;
    /**
     * Taken from the latest record or wait response and passed to MasterCommunity by the two "why
     * no orders" views.
     */
    private String jump_url;
    /**
     * Points cost from the last TASK_EXAMINE response with consume_point and max_user. It is used
     * only to rebuild and compare the purchase button's text.
     */
    private String consume_point;

    /**
     * Called only on page 1 of the record list, and at setup, so the adapter's data becomes the
     * first page's list. Later pages are inserted rather than set.
     */
    public void requestData() {
        adapter.setData(priceList);
    }

    /**
     * Same role as requestData for the wait adapter, called at setup and on each page-1 wait
     * response.
     */
    public void requestWaitData() {
        adapterWait.setData(waitPriceDataDataList);
    }

    /**
     * Wires the four filter drop-downs. The category, store-type and order-tag menus are
     * single-choice; the service-type menu is multi-choice except for "不限" and "维修". Every choice
     * resets paging and reloads page 1 with all four filter arrays.
     */
    private void initOnItemClick() {
        service_category_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LoggerOrder.d(TAG, "service_category alias=" + position);
                service_category_listview.setVisibility(View.GONE);
                // A fresh one-element array per tap, so an earlier choice does not carry over.
                // "不限" replaces it with null, which sends no category filter.
                service_category_arr = new String[1];
                if (!(service_category_list.get(position) == null)) {
                    service_category_value.setText(service_category_list.get(position));
                }
                // service_category_list.get(position) is dereferenced here without the null guard
                // used just above.
                if (service_category_list.get(position).equals("不限")) {
                    service_category_arr = null;
                } else {
                    // Finds the id by alias text. With duplicate aliases, the last match wins;
                    // with no match, the element stays null.
                    for (int k = 0; k < categoryList.size(); k++) {
                        if (categoryList.get(k).getAlias().equals(service_category_list.get(position))) {
                            service_category_arr[0] = categoryList.get(k).getId();
                        }
                    }
                }
                // All four arrow icons are reset because the drop-down closes after a choice.
                // type_listview_rel itself stays visible here.
                fuwuleimu_icon.setImageResource(R.drawable.feedback_down);
                fuwuleixing_icon.setImageResource(R.drawable.feedback_down);
                shanghuleixing_icon.setImageResource(R.drawable.feedback_down);
                dingdanbeizhu_icon.setImageResource(R.drawable.feedback_down);

                // Re-enables load-more, since the filtered result may have more pages than the
                // last one.
                xrefreshviewWait.setLoadComplete(false);
                mLoadCount_Wait = 1;
                requestWaitPriceData(mLoadCount_Wait, service_category_arr, service_type_arr, store_type_arr, orders_tag_arr);
            }
        });
        // Service types: "不限" clears the selection, and "维修" replaces it with that single type.
        // Any other alias toggles in or out of recordServiceTypeList. The label shows the first
        // character of each selected alias joined by "/".
        service_type_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StringBuffer typeBuffer = new StringBuffer();
                StringBuffer typeBufferTmp = new StringBuffer();
                LoggerOrder.d(TAG, "service_type position=" + position);
                service_type_listview.setVisibility(View.GONE);
                // "不限" sends null and forgets all recorded selections. The icons are not reset in
                // this branch.
                if (service_type_list.get(position).equals("不限")) {
                    service_type_value.setText("");
                    service_type_value.setText(service_type_list.get(position));
                    service_type_arr = new String[1];
                    service_type_arr = null;
                    recordServiceTypeList.clear();
                    xrefreshviewWait.setLoadComplete(false);
                    mLoadCount_Wait = 1;
                    requestWaitPriceData(mLoadCount_Wait, service_category_arr, service_type_arr, store_type_arr, orders_tag_arr);
                } else if (service_type_list.get(position).equals("维修")) {
                    // "维修" is never added to recordServiceTypeList. Picking another type
                    // afterwards therefore starts a new selection from that type alone and drops
                    // "维修".
                    service_type_value.setText("");
                    service_type_value.setText(service_type_list.get(position));
                    recordServiceTypeList.clear();
                    service_type_arr = new String[1];
                    // Uses position directly in typeList, relying on typeList and
                    // service_type_list being in the same order. If the aliases differ, the
                    // element stays null.
                    if (typeList.get(position).getAlias().equals(service_type_list.get(position))) {
                        service_type_arr[0] = typeList.get(position).getId();
                    }
                    xrefreshviewWait.setLoadComplete(false);
                    mLoadCount_Wait = 1;
                    requestWaitPriceData(mLoadCount_Wait, service_category_arr, service_type_arr, store_type_arr, orders_tag_arr);
                } else {
                    // Scans the current selection for the tapped alias. A match is removed, the
                    // arrays and label are rebuilt, and the method returns, so the add below runs
                    // only for new aliases.
                    if (!(recordServiceTypeList == null) && recordServiceTypeList.size() > 0) {
                        for (int i = 0; i < recordServiceTypeList.size(); i++) {
                            // tapping a selected type again deselects it
                            if (service_type_list.get(position).equals(recordServiceTypeList.get(i))) {
                                // The loop is left through the return below right after this
                                // removal, so the shifted indices are never read.
                                recordServiceTypeList.remove(i);
                                // Deselecting the last remaining type sends an empty array, not
                                // null, and sets the label to "不限".
                                service_type_arr = new String[recordServiceTypeList.size()];
                                for (int j = 0; j < recordServiceTypeList.size(); j++) {
                                    LoggerOrder.d(TAG, "$$$$ " + recordServiceTypeList.get(j));
                                    for (int k = 0; k < typeList.size(); k++) {
                                        if (typeList.get(k).getAlias().equals(recordServiceTypeList.get(j))) {
                                            service_type_arr[j] = typeList.get(k).getId();
                                            LoggerOrder.d(TAG, "^^^ " + service_type_arr[j]);
                                            LoggerOrder.d(TAG, "^^^ " + service_type_arr.length);
                                        }
                                    }
                                }
                                // Example: after removing one of "Alpha", "Beta" and "Gamma", the
                                // remaining two produce "A/G/" and then the label "A/G".
                                String tmp = "";
                                for (int k = 0; k < recordServiceTypeList.size(); k++) {
                                    typeBufferTmp.append(recordServiceTypeList.get(k).substring(0, 1) + "/");
                                    tmp = typeBufferTmp.toString();
                                }
                                // tmp stays empty only when nothing is left selected.
                                if (tmp.length() > 0) {
                                    service_type_value.setText(tmp.substring(0, tmp.length() - 1));
                                } else {
                                    service_type_value.setText("不限");
                                }
                                for (int h = 0; h < service_type_arr.length; h++) {
                                    LoggerOrder.d(TAG, "取出数组里的Arr=" + service_type_arr[h]);
                                }
                                xrefreshviewWait.setLoadComplete(false);
                                mLoadCount_Wait = 1;
                                requestWaitPriceData(mLoadCount_Wait, service_category_arr, service_type_arr, store_type_arr, orders_tag_arr);
                                return;
                            }
                        }
                    }
                    // Adds the tapped alias and rebuilds service_type_arr in the order the types
                    // were tapped, one id per selected alias.
                    recordServiceTypeList.add(service_type_list.get(position));
                    service_type_arr = new String[recordServiceTypeList.size()];
                    String typeTmp = "";
                    // Example: selecting "Alpha" then "Beta" builds "A/B/", and the label becomes
                    // "A/B" after the trailing slash is dropped.
                    for (int i = 0; i < recordServiceTypeList.size(); i++) {
                        LoggerOrder.d(TAG, "%%% " + recordServiceTypeList.get(i));
                        typeBuffer.append(recordServiceTypeList.get(i).substring(0, 1) + "/");
                        typeTmp = typeBuffer.toString();
                        for (int k = 0; k < typeList.size(); k++) {
                            if (typeList.get(k).getAlias().equals(recordServiceTypeList.get(i))) {
                                service_type_arr[i] = typeList.get(k).getId();
                            }
                        }
                    }
                    service_type_value.setText(typeTmp.substring(0, typeTmp.length() - 1));
                    xrefreshviewWait.setLoadComplete(false);
                    mLoadCount_Wait = 1;
                    requestWaitPriceData(mLoadCount_Wait, service_category_arr, service_type_arr, store_type_arr, orders_tag_arr);
                    fuwuleimu_icon.setImageResource(R.drawable.feedback_down);
                    fuwuleixing_icon.setImageResource(R.drawable.feedback_down);
                    shanghuleixing_icon.setImageResource(R.drawable.feedback_down);
                    dingdanbeizhu_icon.setImageResource(R.drawable.feedback_down);
                }
            }
        });
        // Single-choice store-type filter, following the same rules as the category menu: "不限"
        // sends null, otherwise one id found by alias.
        store_type_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LoggerOrder.d(TAG, "store_type position=" + position);
                store_type_listview.setVisibility(View.GONE);
                store_type_arr = new String[1];
                store_type_value.setText(store_type_list.get(position));
                if (store_type_list.get(position).equals("不限")) {
                    store_type_arr = null;
                } else {
                    for (int k = 0; k < storeTypeList.size(); k++) {
                        if (storeTypeList.get(k).getAlias().equals(store_type_list.get(position))) {
                            store_type_arr[0] = storeTypeList.get(k).getId();
                        }
                    }
                }
                xrefreshviewWait.setLoadComplete(false);
                mLoadCount_Wait = 1;
                requestWaitPriceData(mLoadCount_Wait, service_category_arr, service_type_arr, store_type_arr, orders_tag_arr);
                fuwuleimu_icon.setImageResource(R.drawable.feedback_down);
                fuwuleixing_icon.setImageResource(R.drawable.feedback_down);
                shanghuleixing_icon.setImageResource(R.drawable.feedback_down);
                dingdanbeizhu_icon.setImageResource(R.drawable.feedback_down);
            }
        });
        // Single-choice order-tag filter: "不限" sends null, otherwise the matching tag id in a
        // one-element array.
        orders_tag_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LoggerOrder.d(TAG, "orders_tag_ position=" + position);
                orders_tag_listview.setVisibility(View.GONE);
                orders_tag_arr = new String[1];
                order_remark_value.setText(orders_tag_list.get(position));
                if (orders_tag_list.get(position).equals("不限")) {
                    orders_tag_arr = null;
                } else {
                    for (int k = 0; k < ordersTagList.size(); k++) {
                        if (ordersTagList.get(k).getAlias().equals(orders_tag_list.get(position))) {
                            orders_tag_arr[0] = ordersTagList.get(k).getId();
                        }
                    }
                }
                xrefreshviewWait.setLoadComplete(false);
                mLoadCount_Wait = 1;
                requestWaitPriceData(mLoadCount_Wait, service_category_arr, service_type_arr, store_type_arr, orders_tag_arr);
                fuwuleimu_icon.setImageResource(R.drawable.feedback_down);
                fuwuleixing_icon.setImageResource(R.drawable.feedback_down);
                shanghuleixing_icon.setImageResource(R.drawable.feedback_down);
                dingdanbeizhu_icon.setImageResource(R.drawable.feedback_down);
            }
        });
    }

    /**
     * Handles every view that registered this activity as its click listener. Several branches
     * decide what to do from a view's current text, and the handler branches keep that text up to
     * date.
     */
    @Override
    public void onClick(View view) {
        // One Intent serves whichever branch needs it. Branches that start nothing simply leave it
        // unused.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.community_back:
                finish();
                break;
            case R.id.why_no_orders:
                intent.putExtra("from", "PriceOrderTaskActivity");
                intent.putExtra("jump_url", jump_url);
                intent.setClass(this, MasterCommunity.class);
                startActivity(intent);
                break;
            case R.id.wait_why_no_orders:
                intent.putExtra("from", "PriceOrderTaskActivity");
                intent.putExtra("jump_url", jump_url);
                intent.setClass(this, MasterCommunity.class);
                startActivity(intent);
                break;
            case R.id.score_trade_phone_image_x:
                score_trade_phone_rel.setVisibility(View.GONE);
                break;
            case R.id.month_result_image_x:
                month_result_rel.setVisibility(View.GONE);
                break;
            case R.id.rob_business_get_orders:
                intent.setClass(this, RobBusinessActivity.class);
                startActivity(intent);
                break;
            case R.id.wait_rob_business_get_orders:
                intent.setClass(this, RobBusinessActivity.class);
                startActivity(intent);
                break;
            case R.id.order_royalties_image_x:
                order_royalties_rel.setVisibility(View.GONE);
                break;
            // right_price toggles between the two lists, and its text names the list it will
            // switch to.
            case R.id.right_price:
                if (right_price.getText().toString().equals("待报价任务")) {
                    // Clearing endThread lets the coming wait response start a countdown thread
                    // again.
                    endThread = false;
                    wait_price_task.setVisibility(View.VISIBLE);
                    xrefreshviewPrice.setVisibility(View.GONE);
                    right_price.setText("报价记录");
                    order_center_title.setText("待报价任务");
                    xrefreshviewWait.setLoadComplete(false);
                    mLoadCount_Wait = 1;
                    requestWaitPriceData(mLoadCount_Wait, service_category_arr, service_type_arr, store_type_arr, orders_tag_arr);
                    // Empties both record lists and redraws, so the record adapter holds nothing
                    // while hidden and starts clean on the next switch back.
                    priceList.clear();
                    totalPriceList.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    // Setting endThread stops the current countdown before the wait lists are
                    // emptied and clearData resets the filters and top_type_flg.
                    endThread = true;
                    waitPriceDataDataList.clear();
                    totalWaitPriceDataDataList.clear();
                    // Resets filters, filter menus and top_type_flg, so the next switch to the
                    // wait list starts with no filters and rebuilt menus.
                    clearData();
                    adapterWait.notifyDataSetChanged();
                    xrefreshviewPrice.setLoadComplete(false);
                    mLoadCount = 1;
                    requesPriceRecordData(mLoadCount);
                    wait_price_task.setVisibility(View.GONE);
                    xrefreshviewPrice.setVisibility(View.VISIBLE);
                    right_price.setText("待报价任务");
                    order_center_title.setText("报价记录");
                    type_listview_rel.setVisibility(View.GONE);
                }
                break;
            case R.id.fuwuleimu:
                no_order_rel.setVisibility(View.GONE);
                // Visibility is read before this branch forces the category list visible. A second
                // tap on the same header, while the overlay is open, then closes the overlay
                // instead of reopening it.
                boolean categoryShown = service_category_listview.getVisibility() == View.VISIBLE;
                initListViewData(service_category_list, 0);
                service_category_listview.setVisibility(View.VISIBLE);
                service_type_listview.setVisibility(View.GONE);
                store_type_listview.setVisibility(View.GONE);
                orders_tag_listview.setVisibility(View.GONE);
                fuwuleimu_icon.setImageResource(R.drawable.feedback_up);
                fuwuleixing_icon.setImageResource(R.drawable.feedback_down);
                shanghuleixing_icon.setImageResource(R.drawable.feedback_down);
                dingdanbeizhu_icon.setImageResource(R.drawable.feedback_down);
                // Example: tap the header once and the overlay opens with the category list. Tap
                // it again and both checks hold, so the overlay hides and the arrow points down.
                // Tapping another header in between makes categoryShown false and reopens the
                // overlay.
                if (type_listview_rel.getVisibility() == View.VISIBLE && categoryShown) {
                    type_listview_rel.setVisibility(View.GONE);
                    fuwuleimu_icon.setImageResource(R.drawable.feedback_down);
                } else {
                    type_listview_rel.setVisibility(View.VISIBLE);
                    fuwuleimu_icon.setImageResource(R.drawable.feedback_up);
                }
                break;
            case R.id.fuwuleixing:
                no_order_rel.setVisibility(View.GONE);
                boolean typeShown = service_type_listview.getVisibility() == View.VISIBLE;
                initListViewData(service_type_list, 1);
                service_category_listview.setVisibility(View.GONE);
                service_type_listview.setVisibility(View.VISIBLE);
                store_type_listview.setVisibility(View.GONE);
                orders_tag_listview.setVisibility(View.GONE);
                fuwuleimu_icon.setImageResource(R.drawable.feedback_down);
                fuwuleixing_icon.setImageResource(R.drawable.feedback_up);
                shanghuleixing_icon.setImageResource(R.drawable.feedback_down);
                dingdanbeizhu_icon.setImageResource(R.drawable.feedback_down);
                if (type_listview_rel.getVisibility() == View.VISIBLE && typeShown) {
                    type_listview_rel.setVisibility(View.GONE);
                    fuwuleixing_icon.setImageResource(R.drawable.feedback_down);

                } else {
                    type_listview_rel.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.shanghuleixing:
                no_order_rel.setVisibility(View.GONE);
                boolean storeShown = store_type_listview.getVisibility() == View.VISIBLE;
                initListViewData(store_type_list, 2);
                service_category_listview.setVisibility(View.GONE);
                service_type_listview.setVisibility(View.GONE);
                store_type_listview.setVisibility(View.VISIBLE);
                orders_tag_listview.setVisibility(View.GONE);
                fuwuleimu_icon.setImageResource(R.drawable.feedback_down);
                fuwuleixing_icon.setImageResource(R.drawable.feedback_down);
                shanghuleixing_icon.setImageResource(R.drawable.feedback_up);
                dingdanbeizhu_icon.setImageResource(R.drawable.feedback_down);
                if (type_listview_rel.getVisibility() == View.VISIBLE && storeShown) {
                    type_listview_rel.setVisibility(View.GONE);
                    shanghuleixing_icon.setImageResource(R.drawable.feedback_down);
                } else {
                    type_listview_rel.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.dingdanbeizhu:
                no_order_rel.setVisibility(View.GONE);
                boolean tagShown = orders_tag_listview.getVisibility() == View.VISIBLE;
                initListViewData(orders_tag_list, 3);
                service_category_listview.setVisibility(View.GONE);
                service_type_listview.setVisibility(View.GONE);
                store_type_listview.setVisibility(View.GONE);
                orders_tag_listview.setVisibility(View.VISIBLE);
                fuwuleimu_icon.setImageResource(R.drawable.feedback_down);
                fuwuleixing_icon.setImageResource(R.drawable.feedback_down);
                shanghuleixing_icon.setImageResource(R.drawable.feedback_down);
                dingdanbeizhu_icon.setImageResource(R.drawable.feedback_up);
                if (type_listview_rel.getVisibility() == View.VISIBLE && tagShown) {
                    type_listview_rel.setVisibility(View.GONE);
                    dingdanbeizhu_icon.setImageResource(R.drawable.feedback_down);
                } else {
                    type_listview_rel.setVisibility(View.VISIBLE);
                }
                break;
            // Tapping the dimmed overlay closes the drop-down without changing any filter.
            case R.id.type_listview_rel:
                type_listview_rel.setVisibility(View.GONE);
                fuwuleimu_icon.setImageResource(R.drawable.feedback_down);
                fuwuleixing_icon.setImageResource(R.drawable.feedback_down);
                shanghuleixing_icon.setImageResource(R.drawable.feedback_down);
                dingdanbeizhu_icon.setImageResource(R.drawable.feedback_down);
                break;
            // The button's action is chosen by its text, which TASK_EXAMINE and TASK_EXPEND_SCORE
            // set. "积分查看电话" with the cost spends points, "去报价" opens the order's detail screen,
            // and "联系商户" dials the shown phone.
            case R.id.score_trade_phone_btn:
                String s = score_trade_phone_btn.getText().toString();
                // The comparison must rebuild the exact string TASK_EXAMINE set, so it depends on
                // consume_point still holding the same cost.
                if (s.equals(consume_point + "积分查看电话")) {
                    taskExpendScore(item_orders_sn);
                } else if (s.equals("去报价")) {
                    // Request code 300 makes onActivityResult reload the wait list if the detail
                    // screen reports a change.
                    intent.setClass(this,WaitPriceTaskDetailActivity.class);
                    intent.putExtra("orders_sn", item_orders_sn);
                    startActivityForResult(intent, 300);
                } else if (s.equals("联系商户")) {
                    call(store_phone.getText().toString());
                }
                break;
            case R.id.king_animasinka:
                score_trade_phone_rel.setVisibility(View.GONE);
                intent.setClass(this, DoneTaskActivity.class);
                startActivity(intent);
                break;
            case R.id.go_task:
                // go_task's text comes from the TASK_EXPEND_SCORE failure layouts. "做任务" opens
                // DoneTaskActivity, and "更多订单" only closes the popup.
                if (go_task.getText().toString().equals("做任务")) {
                    intent.setClass(this, DoneTaskActivity.class);
                    startActivity(intent);
                }
                if (go_task.getText().toString().equals("更多订单")) {
                    score_trade_phone_rel.setVisibility(View.GONE);
                }
                break;
            case R.id.go_pay:
                if (go_pay.getText().toString().equals("去报价")) {
                    intent.setClass(this, WaitPriceTaskDetailActivity.class);
                    intent.putExtra("orders_sn", item_orders_sn);
                    startActivityForResult(intent, 300);
                }
                break;
            case R.id.hp_rob_business_text:
                order_royalties_rel.setVisibility(View.GONE);
                intent.setClass(this,RobBusinessActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Resets the wait list's filter state: all four arrays become null, the recorded service types
     * and menu lists are emptied, and the headers get their default labels. top_type_flg is
     * cleared so the next wait response rebuilds the menus.
     */
    private void clearData() {
        // mLoadCount_Wait is reset here as well, so a later switch back starts the wait list from
        // page 1.
        top_type_flg = false;
        mLoadCount_Wait = 1;
        if (!(service_category_list == null)) {
            service_category_list.clear();
        }
        if (!(service_type_list == null)) {
            service_type_list.clear();
        }
        if (!(store_type_list == null)) {
            store_type_list.clear();
        }
        if (!(orders_tag_list == null)) {
            orders_tag_list.clear();
        }
        if (!(recordServiceTypeList == null)) {
            recordServiceTypeList.clear();
        }
        // The null checks only skip assigning null to a field that is already null. The result is
        // the same either way.
        if (!(service_type_arr == null)) {
            service_type_arr = null;
        }
        if (!(service_category_arr == null)) {
            service_category_arr = null;
        }
        if (!(store_type_arr == null)) {
            store_type_arr = null;
        }
        if (!(orders_tag_arr == null)) {
            orders_tag_arr = null;
        }
        service_category_value.setText("服务类目");
        service_type_value.setText("服务类型");
        store_type_value.setText("商户类型");
        order_remark_value.setText("订单备注");
    }

    @Override
    public void monthResultClickListener(View view) {
        month_result_rel.setVisibility(View.VISIBLE);
    }

    /**
     * The tapped view's tag holds the item's adapter position as an Integer. The cast unboxes it
     * and throws if the tag is unset. The order number is kept in item_orders_sn for the popup
     * buttons before the phone check is requested.
     */
    @Override
    public void contackStoreClickListener(View view) {
        int position = (int) view.getTag();
        if (!(totalWaitPriceDataDataList == null)) {
            if (!(totalWaitPriceDataDataList.get(position) == null)) {
                if (!(totalWaitPriceDataDataList.get(position).getOrders_sn() == null)) {
                    item_orders_sn = totalWaitPriceDataDataList.get(position).getOrders_sn();
                    taskExamine(item_orders_sn);
                }
            }
        }
    }

    /**
     * The popup is shown at once. Its texts are filled when the TASK_ORDER_PICK response arrives,
     * so until then it shows the previous order's values.
     */
    @Override
    public void commissionClickListener(View view) {
        order_royalties_rel.setVisibility(View.VISIBLE);
        int position = (int) view.getTag();
        if (!(totalWaitPriceDataDataList == null)) {
            if (!(totalWaitPriceDataDataList.get(position) == null)) {
                if (!(totalWaitPriceDataDataList.get(position).getOrders_sn() == null)) {
                    item_orders_sn = totalWaitPriceDataDataList.get(position).getOrders_sn();
                    taskOrderPick(item_orders_sn);
                }
            }
        }
    }

    /**
     * Shows the loading overlay and hides both empty views, then fetches one page on a new thread.
     * The reply reaches handler under PRICE_RECORD, where the page number in mLoadCount decides
     * between replacing and appending.
     */
    private void requesPriceRecordData(final int loadCount) {
        startload(loading_view, loading);
        no_order_rel.setVisibility(View.GONE);
        wait_no_order_rel.setVisibility(View.GONE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // loadCount was captured when the request was made, while the handler reads
                // mLoadCount when the reply arrives. Changing mLoadCount in between changes how
                // the reply is merged.
                OkHttpUtil.getInstance().requestPriceRecordData("https://www.repair.example/api/artisan/dispatch/record/version/1.0", handler, getUser_2().getLogin_token(), loadCount);
            }
        }).start();
    }

    /**
     * The four filter arrays are captured as passed. Their names differ from the fields:
     * claim_regions receives service_category_arr. A null array means no filter of that kind.
     */
    private void requestWaitPriceData(final int loadCount, final String[] claim_regions, final String[] service_types, final String[] store_types, final String[] orders_tags) {
        startload(loading_view, loading);
        no_order_rel.setVisibility(View.GONE);
        wait_no_order_rel.setVisibility(View.GONE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The reply reaches handler under REQUEST_WAIT_TASK.
                OkHttpUtil.getInstance().requestWaitTaskData("https://www.repair.example/api/artisan/dispatch/waitOffer/version/1.0", handler, getUser_2().getLogin_token(), loadCount, claim_regions, service_types, store_types, orders_tags);
            }
        }).start();
    }

    /**
     * Asks about the phone for order_sn off the main thread. TASK_EXAMINE in handler decides from
     * the reply whether to show the points popup or dial directly.
     */
    private void taskExamine(final String order_sn) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().taskExamine("https://www.repair.example/api/artisan/dispatch/look_phone/version/1.0", handler, getUser_2().getLogin_token(), order_sn);
            }
        }).start();
    }

    /**
     * Spends points for order_sn's phone. The reply is handled under TASK_EXPEND_SCORE, where
     * error_code picks the popup layout.
     */
    private void taskExpendScore(final String order_sn) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().taskExpendScore("https://www.repair.example/api/artisan/dispatch/expend_point/version/1.0", handler, getUser_2().getLogin_token(), order_sn);
            }
        }).start();
    }

    /**
     * Fetches commission details for order_sn, shown under TASK_ORDER_PICK in the already visible
     * popup.
     */
    private void taskOrderPick(final String order_sn) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().taskOrderPick("https://www.repair.example/api/artisan/dispatch/commission/version/1.0", handler, getUser_2().getLogin_token(), order_sn);
            }
        }).start();
    }


    /**
     * Once per second, rewrites expiry_time on every item as text from countTime, then asks
     * handlerTimer to refresh the wait adapter. It runs until endThread is true or a newer
     * thread replaces it.
     */
    class CountdownTicker implements Runnable {
        /**
         * Holds the same item objects the wait adapter shows, so countTime and expiry_time written
         * here appear in the list on the next redraw.
         */
        List<WaitPriceDataData> waitOrders;

        public CountdownTicker(List<WaitPriceDataData> waitOrders) {
            this.waitOrders = waitOrders;
        }

        @Override
        public void run() {
            // Any exception in the loop, including an interrupt during sleep, is caught silently.
            // The loop then goes on until endThread is set or a newer thread replaces it.
            while (!endThread && timeThread == this) {
                try {
                    Thread.sleep(1000); // sleep 1000ms
                    // The first update comes after one full second of sleep, so a new page shows
                    // its raw expiry_time until then.
                    for (int i = 0; i < waitOrders.size(); i++) {
                        long seconds = waitOrders.get(i).getCountTime();
                        // Example: 90061 seconds gives day 1, hour 1, minute 1, second 1, shown as
                        // "1天1时1分1秒". 3599 seconds gives "59分59秒", and 0 gives "0秒".
                        long day = seconds / (60L * 60L * 24L);
                        long hour = ((seconds % (60L * 60L * 24L)) / (60L * 60L));
                        long minute = (seconds % (60L * 60L)) / 60L;
                        long second = seconds % 60L;
                        String strSeconds = "";
                        if (day > 0) {
                            strSeconds = day + "天" + hour + "时" + minute + "分" + second + "秒";
                        } else if (hour > 0) {
                            strSeconds = hour + "时" + minute + "分" + second + "秒";
                        } else if (minute > 0) {
                            strSeconds = minute + "分" + second + "秒";
                        } else {
                            strSeconds = second + "秒";
                        }
                        // expiry_time is overwritten with text on each tick, which is why the
                        // handler parses only freshly received items.
                        waitOrders.get(i).setExpiry_time(strSeconds);
                        // countTime stops at 0, so an expired item keeps showing "0秒" while the
                        // thread runs.
                        if (seconds > 0) {
                            waitOrders.get(i).setCountTime(seconds - 1);
                        }
                    }
                    // what = 1 is the only code handlerTimer acts on. A new Message object is
                    // built on each tick.
                    Message message = new Message();
                    message.what = 1;
                    handlerTimer.sendMessage(message);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Created in a field initializer, so it is bound to the main thread's looper. It only reacts
     * to what == 1, which CountdownTicker sends once per second.
     */
    Handler handlerTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // notifyData is the wait adapter's own refresh call. It runs on the main
                    // thread, once per tick of the current countdown thread.
                    adapterWait.notifyData();
                    break;
            }
            super.handleMessage(msg);
        }
    };

}
