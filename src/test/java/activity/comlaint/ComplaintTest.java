/*
 * Follows complaint records from the Me tab into the complaint list and its detail page, logged in
 * as the seeded user. The list is paged: ten rows arrive first, and scrolling to the end loads two
 * more. Row views are checked after a forced layout. A row click must pass its order number to the
 * detail page. The detail page is opened again after one was created and destroyed without
 * waiting.
 */
package activity.comlaint;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.example.gaoxin.goodorderreceiving.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import activity.HomePageActivity;
import base.ServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ComplaintTest extends ServerTest {

    private static int rows(ComplaintActivity activity) {
        // Counts data items in the adapter, independent of which rows are laid out.
        return ((BaseRecyclerAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view_test_rv)).getAdapter()).getAdapterItemCount();
    }

    /**
     * Measures and lays out the list at 1080 by 30000 px, so enough rows exist as child views to
     * inspect without a real screen.
     */
    private static RecyclerView laidOut(ComplaintActivity activity) {
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recycler_view_test_rv);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 30000);
        return recycler;
    }

    @Test
    public void complaintRecordsFromMePageOnShowTheFirstImageAndOpenTheComplaint() throws Exception {
        loginSeedUser();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.tab_me).performClick();
        // The Me fragment's view exists only after the tab click is processed.
        idleUntil(() -> home.findViewById(R.id.toushuView) != null);
        home.findViewById(R.id.toushuView).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ComplaintActivity.class.getName(), intent.getComponent().getClassName());
        ComplaintActivity records = Robolectric.buildActivity(ComplaintActivity.class, intent).setup().get();

        idleUntil(() -> rows(records) == 10);
        ((RecyclerView) records.findViewById(R.id.recycler_view_test_rv)).scrollBy(0, 100000);
        // 1100 ms of main-looper time lets the load-more step run before twelve rows are awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        idleUntil(() -> rows(records) == 12);

        View first = laidOut(records).getChildAt(0);
        assertTrue(texts(first).containsAll(java.util.Arrays.asList("SO2026100024", "师傅迟到两小时", "投诉处理中", "店长何雪", "¥200.00")));
        // The first record's image view must be visible.
        assertEquals(View.VISIBLE, first.findViewById(R.id.res_img).getVisibility());
        assertTrue(texts(laidOut(records).getChildAt(1)).contains("投诉已处理"));

        // Clicking the second row must carry that record's order number as orders_sn.
        laidOut(records).getChildAt(1).performClick();
        intent = shadowOf(records).getNextStartedActivity();
        assertEquals(ComplaintDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("SO2026100025", intent.getStringExtra("orders_sn"));

        ComplaintDetailActivity detail = Robolectric.buildActivity(ComplaintDetailActivity.class, intent).setup().get();
        idleUntil(() -> "SO2026100025".equals(((TextView) detail.findViewById(R.id.service_order_sn)).getText().toString()));
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "投诉已处理", "店长李明", "安装后柜门不平")));

        // 回复到来之前就返回：晚到的回复不再给已销毁的页面加载图片
        Robolectric.buildActivity(ComplaintDetailActivity.class, intent).create().destroy();
        // A fully set-up page must still load its record afterwards.
        ComplaintDetailActivity again = Robolectric.buildActivity(ComplaintDetailActivity.class, intent).setup().get();
        idleUntil(() -> "SO2026100025".equals(((TextView) again.findViewById(R.id.service_order_sn)).getText().toString()));
    }
}
