/*
 * Robolectric tests for the order lists, the order detail screen and the screens opened from them,
 * run against seeded orders of two tradesmen. OrderFragment is started as an activity with a type
 * extra that picks the list; the rows of a RecyclerView exist only after layout, so laidOut is
 * called again whenever rows are read. Paging is driven through the refresh view's listener taken
 * by reflection, and delayed loads are made to run by moving the main looper clock forward. Detail
 * tests move one order of the second tradesman through its statuses and check both the shown
 * status and the server's per-status counts, fetched directly with count.
 */
package fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.andview.refreshview.XRefreshView;
import com.example.gaoxin.goodorderreceiving.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import activity.AMapActivity;
import base.ServerTest;
import bean.User;
import bean.order.Order;
import bean.order.OrderDataData;
import bean.order.OrderDataDataServiceTypeGroup;
import bean.order.order_count.OrderCount;
import bean.order.order_count.OrderCountData;
import fragment.activity.AllOrdersActivity;
import fragment.activity.MyTaskActivity;
import fragment.activity.OrderCenterDetailActivity;
import fragment.activity.SearchActivity;
import net.APIUrl;
import net.OkHttpUtil;
import util.ShareParam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderTest extends ServerTest {
    /** 第二个师傅（stubs/server/data/orders.json），各步骤改的是他的单 */
    private static final String PHONE2 = "13800138071";

    /** 让主线程的时钟往前走，直到条件成立（列表的刷新和加载更多是延时发出的） */
    private static void tickUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        idleUntil(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    private static RecyclerView laidOut(Activity activity, int id) {
        // Rows are only created during layout, so the list is measured and laid out at a fixed
        // 1080 by 20000 px; the large height makes every row on a page a child, and getChildAt(i)
        // then matches row i.
        RecyclerView recycler = (RecyclerView) activity.findViewById(id);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 20000);
        return recycler;
    }

    private static int rows(RecyclerView recycler) {
        // Counts data rows of the library adapter, leaving out its footer.
        return ((com.andview.refreshview.recyclerview.BaseRecyclerAdapter) recycler.getAdapter()).getAdapterItemCount();
    }

    /** 列表上拉、下拉时调用的监听（测试代替手指） */
    private static XRefreshView.SimpleXRefreshListener pull(Activity activity, int id) throws Exception {
        // The listener is read from XRefreshView's private field "listener"; the cast fails if the
        // set listener is of another type.
        Field field = XRefreshView.class.getDeclaredField("listener");
        field.setAccessible(true);
        return (XRefreshView.SimpleXRefreshListener) field.get(activity.findViewById(id));
    }

    private OrderFragment openList(String type) {
        // OrderFragment is built as an activity; the type extra is the same string the home tiles
        // send.
        return Robolectric.buildActivity(OrderFragment.class, new Intent().putExtra("type", type)).setup().get();
    }

    private OrderCenterDetailActivity openDetail(String ordersSn) throws Exception {
        OrderCenterDetailActivity detail = Robolectric.buildActivity(OrderCenterDetailActivity.class,
                new Intent().putExtra("orders_sn", ordersSn)).setup().get();
        // The detail is ready once its order-number text holds the requested number.
        idleUntil(() -> texts(detail.findViewById(R.id.detail_orders_sn_text)).contains("订单号：" + ordersSn));
        return detail;
    }

    private static String status(Activity detail) {
        return ((TextView) detail.findViewById(R.id.detail_status_text)).getText().toString();
    }

    private void waitStatus(Activity detail, String alias) throws Exception {
        idleUntil(() -> status(detail).equals(alias));
    }

    private static void pickPicture(Activity detail, int button) throws Exception {
        detail.findViewById(button).performClick();
        // Item 0 of the dialog is the picker choice.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        // The picker is started without a request for a result here, so it is read with
        // getNextStartedActivity.
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = File.createTempFile("work", ".png");
        // A four-byte temp file is enough for the upload.
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /**
     * Asks the server directly for the per-status counts; returns the number for the matching
     * status, or -1 when no entry has that status.
     */
    private int count(String status) throws Exception {
        // Clearing first makes awaitMessage return this request's reply rather than an older
        // message.
        messages.clear();
        OkHttpUtil.getInstance().ordersCount(APIUrl.ORDER_COUNT, handler, ((User) ShareParam.getObjectFromShare(
                RuntimeEnvironment.getApplication(), "user")).getLogin_token());
        Message msg = awaitMessage();
        for (OrderCountData data : ((OrderCount) msg.obj).getData()) {
            if (data.getOrders_status().equals(status)) {
                return Integer.parseInt(data.getNum());
            }
        }
        return -1;
    }

    @Test
    public void bookingListPagesToTheLastPageAndARowOpensTheDetail() throws Exception {
        loginSeedUser();
        OrderFragment list = openList("7");
        RecyclerView recycler = laidOut(list, R.id.recycler_await_subscribe);
        // The first page of the booking list has ten rows.
        idleUntil(() -> rows(recycler) == 10);
        assertEquals("待预约", ((TextView) list.findViewById(R.id.order_center_title)).getText().toString());

        XRefreshView.SimpleXRefreshListener pull = pull(list, R.id.xrefreshview_await_subscribe);
        // Load-more adds the last page: 10 + 2 = 12 rows.
        pull.onLoadMore(false);
        tickUntil(() -> rows(recycler) == 12);
        // Refresh brings the list back to page one's ten rows instead of adding them again.
        pull.onRefresh(true);
        tickUntil(() -> rows(recycler) == 10);

        laidOut(list, R.id.recycler_await_subscribe).getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderCenterDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row click carries the status alias of the list it came from.
        assertEquals("等待预约", detail.getStringExtra("orders_type"));
        // 行上的“预约客户”按钮带 from
        laidOut(list, R.id.recycler_await_subscribe).getChildAt(1).findViewById(R.id.res_price_upload).performClick();
        assertEquals("sub_user_from_adapter", shadowOf(list).getNextStartedActivity().getStringExtra("from"));
    }

    @Test
    public void theStatusMenuAndTheTabRowShowTheListTheyPick() throws Exception {
        loginSeedUser();
        OrderFragment list = openList("7");
        idleUntil(() -> rows(laidOut(list, R.id.recycler_await_subscribe)) == 10);
        // Picking another status from the menu swaps the list and the title.
        list.findViewById(R.id.dai_ti_huo_rel).performClick();
        idleUntil(() -> rows(laidOut(list, R.id.recycler_pick_goods)) == 3);
        assertEquals("待提货", text(list, R.id.order_center_title));
        list.findViewById(R.id.un_gathering_view).performClick();
        idleUntil(() -> rows(laidOut(list, R.id.recycler_view_test_rvGathering)) == 2);
        assertEquals("待确认", text(list, R.id.order_center_title));
    }

    @Test
    public void eachTabOfTheRowHidesTheUpperListOpenedFromATileOrTheMenu() throws Exception {
        loginSeedUser();
        OrderFragment list = openList("9");                   // 首页“待上门”格子的 Intent
        // For index i the menu entry (0 means keep the list from the Intent) decides which upper
        // list is shown, and tabs[i] must hide it. E.g. i = 1: the pick-up menu entry shows the
        // pick-up list, then the closed tab sets the title to 交易关闭.
        int[] menu = {0, R.id.dai_ti_huo_rel, R.id.dai_yu_yue_rel, R.id.dai_shang_men_rel};
        int[] upper = {R.id.recycler_visit, R.id.recycler_pick_goods, R.id.recycler_await_subscribe, R.id.recycler_visit};
        int[] tabs = {R.id.deal_success_view, R.id.deal_close_view, R.id.reimburse_view, R.id.un_gathering_view};
        String[] titles = {"交易成功", "交易关闭", "退款", "待确认"};
        for (int i = 0; i < tabs.length; i++) {
            if (menu[i] != 0) {
                list.findViewById(menu[i]).performClick();
            }
            int shown = upper[i];
            idleUntil(() -> rows(laidOut(list, shown)) > 0);
            list.findViewById(tabs[i]).performClick();
            assertEquals(titles[i], text(list, R.id.order_center_title));
            // Whichever upper panel was shown, all three must be hidden after a lower tab is
            // picked.
            for (int panel : new int[]{R.id.await_subscribe_rel, R.id.pick_goods_rel, R.id.visit_rel}) {
                assertEquals(View.GONE, list.findViewById(panel).getVisibility());
            }
        }
    }

    /** 每行的类型标签和加价，须正是服务器给这一单的（行按客户电话对上） */
    private void rowsShowTheirOwnLabels(RecyclerView recycler, String status) throws Exception {
        // Cleared so awaitMessage returns page 1 of this status.
        messages.clear();
        OkHttpUtil.getInstance().requestOrderData(APIUrl.REQUEST_ORDER_BY_STATUS, handler, ((User) ShareParam
                .getObjectFromShare(RuntimeEnvironment.getApplication(), "user")).getLogin_token(), status, "1");
        int checked = 0;
        for (OrderDataData order : ((Order) awaitMessage().obj).getData().getData()) {
            List<String> types = new ArrayList<>();
            for (OrderDataDataServiceTypeGroup group : order.getService_type_group()) {
                types.add(group.getType_alias());
            }
            // A missing markup counts as no markup.
            String markup = order.getOrders_markup() == null ? null : order.getOrders_markup().getPrice();
            for (int i = 0; i < recycler.getChildCount(); i++) {
                View row = recycler.getChildAt(i);
                TextView user = (TextView) row.findViewById(R.id.res_user_name);
                // Rows are matched to orders by the phone number at the end of the user text; each
                // match is checked and counted.
                if (user != null && user.getText().toString().endsWith(" " + order.getCustomer_mobile())) {
                    String[] aliases = {"送货", "搬货", "安装"};
                    int[] labels = {R.id.orange_res, R.id.yellow_res, R.id.blue_res};
                    // Each label shows exactly when its type alias is in the order's type group:
                    // types 送货 and 安装 mean orange and blue shown, yellow hidden.
                    for (int k = 0; k < labels.length; k++) {
                        assertEquals(order.getCustomer_mobile() + aliases[k], types.contains(aliases[k]),
                                row.findViewById(labels[k]).getVisibility() == View.VISIBLE);
                    }
                    // A markup of "0.00" counts as none; otherwise the price shows as "+" and the
                    // amount, e.g. "+15.00".
                    boolean marked = markup != null && !markup.equals("0.00");
                    TextView price = (TextView) row.findViewById(R.id.add_price);
                    assertEquals(order.getCustomer_mobile(), marked, price.getVisibility() == View.VISIBLE);
                    if (marked) {
                        assertEquals("+" + markup, price.getText().toString());
                    }
                    checked++;
                }
            }
        }
        // Every row must have matched an order, so no row is left unchecked.
        assertEquals(rows(recycler), checked);
    }

    @Test
    public void rowsShownAgainAfterAnotherListKeepOnlyTheirOwnLabels() throws Exception {
        loginSeedUser();
        OrderFragment list = openList("7");                   // 首页“待预约”格子的 Intent
        idleUntil(() -> rows(laidOut(list, R.id.recycler_await_subscribe)) == 10);
        // Switching to another list and back reuses row views; the check below catches labels left
        // over from the other list.
        list.findViewById(R.id.un_gathering_view).performClick();
        idleUntil(() -> rows(laidOut(list, R.id.recycler_view_test_rvGathering)) == 2);
        list.findViewById(R.id.dai_yu_yue_rel).performClick();
        idleUntil(() -> list.findViewById(R.id.loading_view).getVisibility() == View.GONE && rows(laidOut(list, R.id.recycler_await_subscribe)) == 10);
        rowsShowTheirOwnLabels(laidOut(list, R.id.recycler_await_subscribe), "7");

        // Going back and forth between two lists twice repeats the reuse for the
        // pending-completion list.
        OrderFragment visit = openList("9");                  // 待上门 → 待完工 → 待上门 → 待完工
        idleUntil(() -> rows(laidOut(visit, R.id.recycler_visit)) > 0);
        visit.findViewById(R.id.un_done_view).performClick();
        idleUntil(() -> rows(laidOut(visit, R.id.recycler_view_test_rv)) > 0);
        visit.findViewById(R.id.dai_shang_men_rel).performClick();
        idleUntil(() -> visit.findViewById(R.id.loading_view).getVisibility() == View.GONE);
        visit.findViewById(R.id.un_done_view).performClick();
        idleUntil(() -> visit.findViewById(R.id.loading_view).getVisibility() == View.GONE && rows(laidOut(visit, R.id.recycler_view_test_rv)) > 0);
        rowsShowTheirOwnLabels(laidOut(visit, R.id.recycler_view_test_rv), "3,6");
    }

    @Test
    public void confirmListDialsTheContactAndTheMonthPanelOpensAndCloses() throws Exception {
        loginSeedUser();
        OrderFragment list = openList("4");
        idleUntil(() -> rows(laidOut(list, R.id.recycler_view_test_rvGathering)) == 2);
        View row = laidOut(list, R.id.recycler_view_test_rvGathering).getChildAt(0);
        // In the confirm list the row button dials the contact instead of starting a screen.
        row.findViewById(R.id.res_price_upload).performClick();
        Intent dial = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getData().toString().startsWith("tel:137"));

        OrderFragment done = openList("5");
        RecyclerView recycler = laidOut(done, R.id.recycler_view_test_rvDealSuccess);
        idleUntil(() -> rows(recycler) == 10);
        // Only rows starting a new month show the month text; the first visible one is clicked and
        // the loop stops, so the panel is opened once.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View month = recycler.getChildAt(i).findViewById(R.id.month_result_text);
            if (month.getVisibility() == View.VISIBLE) {
                month.performClick();
                break;
            }
        }
        assertEquals(View.VISIBLE, done.findViewById(R.id.month_result_rel).getVisibility());
        done.findViewById(R.id.month_result_image_x).performClick();
        // The close button hides the month panel again.
        assertEquals(View.GONE, done.findViewById(R.id.month_result_rel).getVisibility());
    }

    @Test
    public void anEmptyListSaysSo() throws Exception {
        loginAs(PHONE2);
        OrderFragment list = openList("-1");
        // An empty list shows a toast and binds no rows.
        idleUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(laidOut(list, R.id.recycler_view_test_rvDealClose)));
    }

    @Test
    public void anOrderWalksFromBookingToDoneThroughTheDetail() throws Exception {
        loginAs(PHONE2);
        String sn = "SO2026100046";
        // Counts are taken before the walk so each step can be checked as a change of one.
        int booking = count("7"), pickUp = count("8"), done = count("5");
        OrderCenterDetailActivity detail = openDetail(sn);
        assertEquals("等待预约", status(detail));

        detail.findViewById(R.id.detail_subscribe_btn).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker dialog's confirm button is found by its text anywhere in its window.
        clickText(picker.getWindow().getDecorView(), "确定");
        waitStatus(detail, "等待提货");
        // Booking moves the order from one status count to the next: one fewer waiting for
        // booking, one more waiting for pick-up.
        assertEquals(booking - 1, count("7"));
        assertEquals(pickUp + 1, count("8"));

        detail.findViewById(R.id.detail_no_pick_btn).performClick();
        waitStatus(detail, "等待上门");

        // 上门签到：地图页收到定位后签到，返回 500
        detail.findViewById(R.id.detail_sign_in_btn).performClick();
        Intent map = shadowOf(detail).getNextStartedActivity();
        AMapActivity amap = Robolectric.buildActivity(AMapActivity.class, map).setup().get();
        // A no-op location listener is set first so that the map page can take the location given
        // right after.
        amap.activate(location -> { });
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(22.54);
        here.setLongitude(113.95);
        amap.onLocationChanged(here);
        amap.findViewById(R.id.sign_in_text).performClick();
        // Signing in finishes the map page, with result code 500.
        idleUntil(amap::isFinishing);
        assertEquals(500, shadowOf(amap).getResultCode());
        // The two activities are built separately, so the map's result is handed to the detail by
        // hand.
        shadowOf(detail).receiveResult(map, 500, new Intent());
        waitStatus(detail, "订单进行中");

        detail.findViewById(R.id.detail_begin_btn).performClick();
        waitStatus(detail, "开始服务");

        pickPicture(detail, R.id.detail_upload_done_btn);
        waitStatus(detail, "等待商户确认");
        assertTrue(texts(detail.findViewById(R.id.detail_images_text)).get(0).contains("完工图 1 张"));

        ((EditText) detail.findViewById(R.id.detail_inspection_code_edit)).setText("314481");
        detail.findViewById(R.id.detail_inspection_code_btn).performClick();
        waitStatus(detail, "交易成功");
        assertEquals(done + 1, count("5"));
        // After success the timeline holds seven entries.
        idleUntil(() -> ((android.view.ViewGroup) detail.findViewById(R.id.detail_shaft_layout)).getChildCount() == 7);
    }

    /**
     * Clicks every Button under root whose text matches, not only the first.
     */
    private static void clickText(View root, String text) {
        if (root instanceof Button && ((Button) root).getText().toString().equals(text)) {
            root.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    @Test
    public void pickUpPicturesAndAcceptancePicturesMoveTheOrderOn() throws Exception {
        loginAs(PHONE2);
        OrderCenterDetailActivity pickUp = openDetail("SO2026100038");
        waitStatus(pickUp, "等待提货");
        pickPicture(pickUp, R.id.detail_upload_pick_btn);
        waitStatus(pickUp, "等待上门");
        // One pick-up picture moves the order on and is counted in the picture text.
        assertTrue(texts(pickUp.findViewById(R.id.detail_images_text)).get(0).contains("提货图 1 张"));

        OrderCenterDetailActivity accept = openDetail("SO2026100044");
        waitStatus(accept, "等待商户确认");
        pickPicture(accept, R.id.detail_inspection_pic_btn);
        waitStatus(accept, "交易成功");
    }

    @Test
    public void aWrongCodeIsRefusedAndAnEmptyCodeSendsNothing() throws Exception {
        loginAs(PHONE2);
        OrderCenterDetailActivity detail = openDetail("SO2026100045");
        waitStatus(detail, "等待商户确认");
        detail.findViewById(R.id.detail_inspection_code_btn).performClick();
        // An empty code is refused on the spot with a toast, before any request.
        assertEquals("请输入验收码", ShadowToast.getTextOfLatestToast());

        ((EditText) detail.findViewById(R.id.detail_inspection_code_edit)).setText("000000");
        detail.findViewById(R.id.detail_inspection_code_btn).performClick();
        // A wrong code gets the server's refusal toast.
        idleUntil(() -> "验收码不正确".equals(ShadowToast.getTextOfLatestToast()));
        // 空码若也发出，服务器的回答是第三条提示
        for (int i = 0; i < 25; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Only two toasts: a third would have been the server's answer to the empty code.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("等待商户确认", status(detail));
        // 这一步不属于当前状态时，服务器拒绝
        detail.findViewById(R.id.detail_begin_btn).performClick();
        // Starting service is refused because the order is waiting for the merchant.
        idleUntil(() -> ShadowToast.getTextOfLatestToast().contains("不能进行此操作"));
    }

    @Test
    public void theBookedTimeCanBeChanged() throws Exception {
        loginAs(PHONE2);
        OrderCenterDetailActivity detail = openDetail("SO2026100039");
        String before = texts(detail.findViewById(R.id.detail_agreed_time_text)).get(0);
        detail.findViewById(R.id.detail_modify_time_btn).performClick();
        // Confirming the time dialog changes the booked time but keeps the status.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        idleUntil(() -> !texts(detail.findViewById(R.id.detail_agreed_time_text)).get(0).equals(before));
        assertEquals("等待提货", status(detail));
    }

    @Test
    public void allOrdersSearchAndMyTaskOpenFromTheListScreen() throws Exception {
        loginSeedUser();
        OrderFragment list = openList("9");
        list.findViewById(R.id.examine_all_orders_txt).performClick();
        AllOrdersActivity all = Robolectric.buildActivity(AllOrdersActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The all-orders list opens at a first page of ten rows.
        idleUntil(() -> rows(laidOut(all, R.id.all_orders_recycler)) == 10);
        laidOut(all, R.id.all_orders_recycler).getChildAt(0).performClick();
        assertEquals(OrderCenterDetailActivity.class.getName(), shadowOf(all).getNextStartedActivity().getComponent().getClassName());

        list.findViewById(R.id.search_rel).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        search.findViewById(R.id.search_btn).performClick();
        // Searching with nothing typed is refused with a toast.
        assertEquals("请输入订单号、客户姓名或手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search_edit)).setText("SO2026100003");
        search.findViewById(R.id.search_btn).performClick();
        // Searching by order number finds exactly one row, and tapping it opens that order.
        idleUntil(() -> rows(laidOut(search, R.id.search_recycler)) == 1);
        laidOut(search, R.id.search_recycler).getChildAt(0).performClick();
        assertEquals("SO2026100003", shadowOf(search).getNextStartedActivity().getStringExtra("orders_sn"));

        list.findViewById(R.id.my_task).performClick();
        MyTaskActivity task = Robolectric.buildActivity(MyTaskActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ListView tasks = (ListView) task.findViewById(R.id.my_task_list);
        idleUntil(() -> tasks.getAdapter() != null);
        // The task list has 21 entries, the first of them for orders waiting for booking.
        assertEquals(21, tasks.getAdapter().getCount());
        assertTrue(((String) tasks.getAdapter().getItem(0)).startsWith("等待预约"));
    }
}
