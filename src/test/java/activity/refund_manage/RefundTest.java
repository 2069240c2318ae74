/*
 * Robolectric tests for refund management: the refund list reached from the me tab and from the
 * orders tab, the refund detail with its negotiation history, and agreeing to or refusing a
 * refund. Helpers open activities with setup(), read the intent that each activity starts, and
 * force a 1080 by 30000 layout so that the loaded rows become children that can be read or
 * clicked. The read-only tests use the seed user, and the tests that change refunds log in as
 * PHONE2. The last test sends an agree call straight through OkHttpUtil before it uses the screen,
 * so the server receives two answers for one refund.
 */
package activity.refund_manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.example.gaoxin.goodorderreceiving.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import activity.HomePageActivity;
import base.ServerTest;
import bean.User;
import fragment.OrderFragment;
import fragment.activity.RefundDetailActivity;
import net.APIUrl;
import net.OkHttpUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RefundTest extends ServerTest {
    /** 第二个师傅（stubs/server/data/refunds.json），同意、拒绝改的是他的退款单 */
    private static final String PHONE2 = "13800138081";

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The intent may be null, as the home and manage screens are opened in the tests.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity activity, Class<?> type) {
        // Takes the next started intent and asserts its target class; if nothing was started,
        // getComponent throws a NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView recycler = (RecyclerView) activity.findViewById(id);
        // A fixed exact measure of 1080 by 30000 lets the RecyclerView bind a full page of rows as
        // children, whatever the test display size.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 30000);
        return recycler;
    }

    private static int rows(Activity activity, int id) {
        return ((BaseRecyclerAdapter) ((RecyclerView) activity.findViewById(id)).getAdapter()).getAdapterItemCount();
    }

    /** 各行的退款状态文字 */
    private static List<String> statuses(Activity activity, int id) {
        RecyclerView recycler = laidOut(activity, id);
        List<String> statuses = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            // Children without the status view are skipped, so the list holds only real row
            // statuses.
            TextView status = (TextView) recycler.getChildAt(i).findViewById(R.id.order_item_status);
            if (status != null) {
                statuses.add(status.getText().toString());
            }
        }
        return statuses;
    }

    /** 显示 goods 的那一行的文字 */
    private static List<String> rowOf(Activity activity, int id, String goods) {
        RecyclerView recycler = laidOut(activity, id);
        // Returns the texts of the first child containing goods, or an empty list when none
        // matches, so a caller's contains check fails instead of throwing.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (texts(recycler.getChildAt(i)).contains(goods)) {
                return texts(recycler.getChildAt(i));
            }
        }
        return new ArrayList<>();
    }

    private static void scrollToEnd(Activity activity, int id) {
        ((RecyclerView) activity.findViewById(id)).scrollBy(0, 100000);
        // Idles 1.1 seconds after the scroll so that delayed load-more work can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private static List<String> history(Activity detail) {
        return texts(detail.findViewById(R.id.negotiate_list));
    }

    private RefundDetailActivity detail(String refundSn) throws Exception {
        RefundDetailActivity detail = open(RefundDetailActivity.class, new Intent().putExtra("refund_sn", refundSn));
        // Waits until the refund number matches and the history has entries, so callers can read
        // the history at once.
        idleUntil(() -> text(detail, R.id.refund_sn_text).equals(refundSn) && !history(detail).isEmpty());
        return detail;
    }

    private static String firstHistoryTitle(Activity detail) {
        LinearLayout list = (LinearLayout) detail.findViewById(R.id.negotiate_list);
        // The first child is the newest history entry, because the history is listed newest first.
        return ((TextView) list.getChildAt(0).findViewById(R.id.negotiate_title)).getText().toString();
    }

    @Test
    public void refundManageFromMeListsEachTabPagesOnAndOpensTheDetail() throws Exception {
        loginSeedUser();
        HomePageActivity home = open(HomePageActivity.class, null);
        home.findViewById(R.id.tab_me).performClick();
        // The me tab's content only exists after the click, so the test waits for the refund entry
        // before clicking it.
        idleUntil(() -> home.findViewById(R.id.tuikuanView) != null);
        home.findViewById(R.id.tuikuanView).performClick();
        RefundManageActivity manage = open(RefundManageActivity.class, next(home, RefundManageActivity.class));

        int list = R.id.recycler_view_test_rvRefund;
        // The first page has 10 rows, and scrolling loads 3 more, 13 in all.
        idleUntil(() -> rows(manage, list) == 10);
        scrollToEnd(manage, list);
        idleUntil(() -> rows(manage, list) == 13);
        // 下拉刷新回到第一页（测试代替手指调用列表的监听）
        Field listener = XRefreshView.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((XRefreshView.SimpleXRefreshListener) listener.get(manage.findViewById(R.id.xrefreshviewRefund))).onRefresh(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // A refresh must replace the list with the first page again, back to 10 rows, not append
        // to it.
        idleUntil(() -> rows(manage, list) == 10);

        // Tabs, counts and status texts line up by index: processing 5, failed 4, done 4, and
        // every row in a tab must show that tab's status.
        int[] tabs = {R.id.doing_view, R.id.refund_fail_view, R.id.refund_done_view};
        int[] counts = {5, 4, 4};
        String[] shown = {"退款处理中", "退款失败", "退款成功"};
        for (int i = 0; i < tabs.length; i++) {
            final int count = counts[i];
            final String status = shown[i];
            manage.findViewById(tabs[i]).performClick();
            idleUntil(() -> rows(manage, list) == count && statuses(manage, list).stream().allMatch(status::equals));
        }

        manage.findViewById(R.id.reimburse_view).performClick();
        // The all tab reloads 10 rows, and its first row opens the detail with that row's refund
        // number in refund_sn.
        idleUntil(() -> rows(manage, list) == 10);
        assertEquals("退款处理中", statuses(manage, list).get(0));
        laidOut(manage, list).getChildAt(0).performClick();
        assertEquals("TK2025121600001", next(manage, RefundDetailActivity.class).getStringExtra("refund_sn"));
    }

    @Test
    public void refundTileOfTheOrdersTabListsRefundsAndARowOpensItsDetail() throws Exception {
        loginSeedUser();
        HomePageActivity home = open(HomePageActivity.class, null);
        home.findViewById(R.id.tab_order).performClick();
        // The orders tab's refund tile starts OrderFragment, which is built here as an Activity
        // from the started intent.
        idleUntil(() -> home.findViewById(R.id.dai_tui_kuan_rel) != null);
        home.findViewById(R.id.dai_tui_kuan_rel).performClick();
        OrderFragment orders = open(OrderFragment.class, next(home, OrderFragment.class));

        int list = R.id.recycler_view_test_rvRefund;
        idleUntil(() -> rows(orders, list) == 10);
        assertEquals("退款", text(orders, R.id.order_center_title));
        scrollToEnd(orders, list);
        idleUntil(() -> rows(orders, list) == 13);

        // Child 2 is the third row, and its refund number is passed in the detail intent.
        laidOut(orders, list).getChildAt(2).performClick();
        assertEquals("TK2025121600003", next(orders, RefundDetailActivity.class).getStringExtra("refund_sn"));
    }

    @Test
    public void detailShowsTheRefundAndItsHistoryNewestFirstPageByPage() throws Exception {
        loginSeedUser();
        RefundDetailActivity detail = detail("TK2025121600001");
        assertEquals("退款处理中", text(detail, R.id.refund_status_text));
        assertEquals("SO2026100024", text(detail, R.id.refund_orders_sn_text));
        assertEquals("¥200.00", text(detail, R.id.refund_money_text));
        assertEquals("商品有划痕，要求退款", text(detail, R.id.refund_cause_text));
        // A refund that is still processing shows the handle area.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.refund_handle_view).getVisibility());

        LinearLayout list = (LinearLayout) detail.findViewById(R.id.negotiate_list);
        // The history shows 10 entries first; more loads 2 older ones, 12 in all, with the
        // customer's application last, and the more button then hides.
        assertEquals(10, list.getChildCount());
        assertEquals("客户补充说明", firstHistoryTitle(detail));
        detail.findViewById(R.id.negotiate_more).performClick();
        idleUntil(() -> list.getChildCount() == 12);
        assertTrue(texts(list.getChildAt(11)).contains("客户申请退款"));
        assertEquals(View.GONE, detail.findViewById(R.id.negotiate_more).getVisibility());

        // 已结束的退款不能再处理
        RefundDetailActivity done = detail("TK2025121600004");
        assertEquals("退款成功", text(done, R.id.refund_status_text));
        assertEquals(View.GONE, done.findViewById(R.id.refund_handle_view).getVisibility());
    }

    @Test
    public void agreeingRefundsItInTheDetailTheHistoryAndTheList() throws Exception {
        loginAs(PHONE2);
        RefundDetailActivity detail = detail("TK2026081001");
        detail.findViewById(R.id.agree_refund_btn).performClick();
        // Agreeing sets the status to success, puts the agree entry at the top of the history and
        // hides the handle area.
        idleUntil(() -> text(detail, R.id.refund_status_text).equals("退款成功") && firstHistoryTitle(detail).equals("师傅同意退款"));
        assertEquals("已同意退款", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.findViewById(R.id.refund_handle_view).getVisibility());

        RefundManageActivity manage = open(RefundManageActivity.class, null);
        manage.findViewById(R.id.refund_done_view).performClick();
        // A fresh list's done tab shows the row for these goods as done, so the server kept the
        // change.
        idleUntil(() -> rowOf(manage, R.id.recycler_view_test_rvRefund, "实木衣柜").contains("退款成功"));
    }

    @Test
    public void refusingNeedsACauseThenClosesTheRefundWithIt() throws Exception {
        loginAs(PHONE2);
        RefundDetailActivity detail = detail("TK2026081002");
        detail.findViewById(R.id.refuse_refund_btn).performClick();
        // 没有原因时当场提示，不发请求
        assertEquals("请填写拒绝原因", ShadowToast.getTextOfLatestToast());

        ((EditText) detail.findViewById(R.id.refuse_cause_edit)).setText("已按约定完成安装");
        // With a cause the refusal goes through: the status becomes failed and the newest history
        // entry carries the cause text.
        detail.findViewById(R.id.refuse_refund_btn).performClick();
        idleUntil(() -> text(detail, R.id.refund_status_text).equals("退款失败") && firstHistoryTitle(detail).equals("师傅拒绝退款"));
        assertEquals("已拒绝退款", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(((LinearLayout) detail.findViewById(R.id.negotiate_list)).getChildAt(0)).contains("已按约定完成安装"));

        OrderFragment orders = open(OrderFragment.class, new Intent().putExtra("type", "refund"));
        // OrderFragment opened with the type extra set to refund lists PHONE2's 3 refunds.
        idleUntil(() -> rows(orders, R.id.recycler_view_test_rvRefund) == 3);
        assertTrue(rowOf(orders, R.id.recycler_view_test_rvRefund, "水晶吊灯").contains("退款失败"));
    }

    @Test
    public void aRefundHandledElsewhereIsRefusedByTheServerAndKeepsTheFirstAnswer() throws Exception {
        // loginAs returns the user whose login token is used for the direct call below.
        User user = loginAs(PHONE2);
        RefundDetailActivity detail = detail("TK2026081003");
        // 同一个退款单在别处（另一台设备）已被同意
        OkHttpUtil.getInstance().agreeRefund(APIUrl.AGREE_REFUND, handler, user.getLogin_token(), "TK2026081003");
        // 706 is the message what that agreeRefund posts to the shared handler, read here through
        // awaitMessage.
        assertEquals(706, awaitMessage().what);

        ((EditText) detail.findViewById(R.id.refuse_cause_edit)).setText("客户未付款");
        // The screen still shows the refund as open, but the server rejects the refusal and the
        // toast reports it.
        detail.findViewById(R.id.refuse_refund_btn).performClick();
        idleUntil(() -> "该退款已处理，不能重复操作".equals(ShadowToast.getTextOfLatestToast()));

        RefundDetailActivity again = detail("TK2026081003");
        // The reload shows only 2 history entries, a success status and the agree entry on top, so
        // the rejected refusal left no record.
        idleUntil(() -> ((LinearLayout) again.findViewById(R.id.negotiate_list)).getChildCount() == 2);
        assertEquals("退款成功", text(again, R.id.refund_status_text));
        assertEquals("师傅同意退款", firstHistoryTitle(again));
    }
}
