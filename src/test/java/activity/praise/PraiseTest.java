/*
 * Robolectric tests for the praise screen and the appraisal screen, run against seeded server data
 * through the ServerTest base class. Each test logs in, builds the activity with open(), switches
 * tabs by clicking their views, and waits on data-row counts from rows() before it reads row
 * texts. The reply and delete tests run as PHONE_A, and the read-only tests run as the seed user.
 * The reply test checks its result on a second screen, and the delete test checks it on a second
 * instance of the same screen, so both depend on what the server stores.
 */
package activity.praise;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.gaoxin.goodorderreceiving.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import activity.appraise.AppraiseActivity;
import activity.praise.adapter.AllAdapter;
import activity.praise.adapter.ImageAdapter;
import base.ServerTest;
import bean.image.DoneImageDataData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PraiseTest extends ServerTest {
    /** praise.json 里给写操作用的账号：4 条未回复的评价、2 条心得 */
    static final String PHONE_A = "13800138141";

    /**
     * Finds the list by view id and casts it; an id that is not a RecyclerView throws
     * ClassCastException.
     */
    private static RecyclerView list(PraiseActivity page, int id) {
        return (RecyclerView) page.findViewById(id);
    }

    /**
     * Assumes exactly one footer item, so an adapter that reports 11 items gives 10 rows; an
     * adapter with no footer yet would give -1.
     */
    private static int rows(RecyclerView list) {
        // 最后一行是加载更多的 footer
        return list.getAdapter().getItemCount() - 1;
    }

    /**
     * setup() runs the activity through create, start, resume and visible with an empty Intent, so
     * the page's first load is under way before any test waits.
     */
    private static PraiseActivity open() {
        return Robolectric.buildActivity(PraiseActivity.class, new Intent()).setup().get();
    }

    @Test
    public void allCommentsShowPagedAndTheNextPageLoadsOnScroll() throws Exception {
        loginSeedUser();
        final PraiseActivity page = open();
        final RecyclerView all = list(page, R.id.recyclerview_all);
        // The first page holds 10 comments; the texts of the whole list are checked for a comment
        // body and a quality score label.
        idleUntil(() -> rows(all) == 10);
        assertTrue(texts(all).contains("很专业，下次还找他"));
        assertTrue(texts(all).contains("质量:5"));

        // Scrolling far past the end triggers load-more, and the one-second idle lets delayed
        // main-looper work run before the wait on the new count.
        all.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 10 + 10 = 20 after the second page, then 24 after the third page, which has only 4 rows,
        // so the seeded total is 24 and the footer reports that nothing is left.
        idleUntil(() -> rows(all) == 20);
        all.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil(() -> rows(all) == 24);
        // 最后一页之后不再加载
        assertEquals("没有更多数据了", ((TextView) ((AllAdapter) all.getAdapter()).getCustomLoadMoreView()).getText().toString());
    }

    @Test
    public void kindTabsShowOnlyThatKindNotYetRepliedAndWorkPictures() throws Exception {
        loginSeedUser();
        final PraiseActivity page = open();
        // Clicking a tab starts that tab's load; the good list is waited on before the switch, and
        // afterwards its refresh container must be GONE.
        page.findViewById(R.id.praise_tab_good).performClick();
        final RecyclerView good = list(page, R.id.recyclerview_good);
        idleUntil(() -> rows(good) == 10);
        page.findViewById(R.id.praise_tab_bad).performClick();
        final RecyclerView bad = list(page, R.id.recyclerview_bad);
        idleUntil(() -> rows(bad) == 2);
        // No row in the bad tab may be a reply line or carry a quality score of 5, so replied
        // comments and good comments are both kept out.
        for (String text : texts(bad)) {
            assertFalse(text, text.startsWith("回复:") || text.startsWith("质量:5"));
        }
        assertEquals(View.GONE, page.findViewById(R.id.xrefreshview_good).getVisibility());

        page.findViewById(R.id.praise_tab_image).performClick();
        final RecyclerView images = list(page, R.id.recyclerview_image);
        idleUntil(() -> rows(images) == 10);
        // 最新的一单：卫浴/维修，3 张图
        assertEquals("卫浴/维修(3图)", texts(images).get(0));
        // 没有完工图列表的一单
        ((ImageAdapter) images.getAdapter()).insert(new Gson().fromJson(
                "{\"service_category\":{\"category_alias\":\"卫浴\"}}", DoneImageDataData.class), 1);
        // A record parsed from JSON with only a category alias and no image list is inserted at
        // position 1, and the row must show the alias alone with a count of 0.
        idleUntil(() -> "卫浴(0图)".equals(texts(images).get(1)));
    }

    @Test
    public void replyFromTheGoodTabIsKeptAndShownOnTheRowAndInAppraisals() throws Exception {
        loginAs(PHONE_A);
        final PraiseActivity page = open();
        page.findViewById(R.id.praise_tab_good).performClick();
        final RecyclerView good = list(page, R.id.recyclerview_good);
        // PHONE_A has 2 unreplied good comments, so the good tab settles at 2 rows.
        idleUntil(() -> rows(good) == 2);
        final View row = good.getChildAt(0);
        assertTrue(texts(row).contains("很细心"));
        // The row's reply button opens the page-level reply panel, not a control inside the row.
        row.findViewById(R.id.item_response).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.praise_reply_view).getVisibility());

        // 空的回复只提示，不发送
        page.findViewById(R.id.praise_reply_send).performClick();
        // The toast is read right after the click with no waiting, so the empty-input check must
        // run synchronously and send nothing.
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.praise_reply_edit)).setText("谢谢您的好评");
        page.findViewById(R.id.praise_reply_send).performClick();
        // Success is detected by the toast; the extra idle lets the adapter rebind row 0 before
        // its texts and button visibility are read.
        idleUntil(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        View replied = good.getChildAt(0);
        assertTrue(texts(replied).contains("回复:谢谢您的好评"));
        assertEquals(View.GONE, replied.findViewById(R.id.item_response).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.praise_reply_view).getVisibility());

        // A freshly built appraisal screen must list the new reply, which shows that the server
        // stored the reply and not only the row.
        final AppraiseActivity appraise = Robolectric.buildActivity(AppraiseActivity.class, new Intent()).setup().get();
        idleUntil(() -> texts(appraise.findViewById(R.id.recyclerview_appraise)).contains("回复:谢谢您的好评"));
    }

    @Test
    public void appraisalsShowOnlyRepliedCommentsWithTheirReplies() throws Exception {
        loginSeedUser();
        final AppraiseActivity appraise = Robolectric.buildActivity(AppraiseActivity.class, new Intent()).setup().get();
        final RecyclerView list = (RecyclerView) appraise.findViewById(R.id.recyclerview_appraise);
        // Waits for 8 data rows (item count minus the footer) and for more than one child, so row
        // 0 is laid out before it is read.
        idleUntil(() -> list.getAdapter().getItemCount() - 1 == 8 && list.getChildCount() > 1);
        View first = list.getChildAt(0);
        assertTrue(texts(first).contains("回复:谢谢您的认可，欢迎再次预约！"));
        assertEquals(View.GONE, first.findViewById(R.id.item_response).getVisibility());
    }

    @Test
    public void experiencePostIsDeletedFromTheExperienceTab() throws Exception {
        loginAs(PHONE_A);
        final PraiseActivity page = open();
        page.findViewById(R.id.praise_tab_experience).performClick();
        final RecyclerView experience = list(page, R.id.recyclerview_experience);
        // Waits on the second post's text so that both posts are bound as children 0 and 1.
        idleUntil(() -> texts(experience).contains("A师傅的第二条心得"));
        // Both delete buttons come from the list as laid out before any response, so each click
        // must remove its own post whatever order the replies arrive in.
        experience.getChildAt(0).findViewById(R.id.item_experience_del).performClick();
        experience.getChildAt(1).findViewById(R.id.item_experience_del).performClick(); // 第一条的回复到来之前
        // One toast per delete; the latest toast must be the success text and both posts must be
        // gone.
        idleUntil(() -> ShadowToast.shownToastCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(texts(experience).contains("A师傅的第二条心得"));
        assertFalse(texts(experience).contains("A师傅的第一条心得"));

        // 重新打开仍然没有它们
        final PraiseActivity again = open();
        again.findViewById(R.id.praise_tab_experience).performClick();
        final RecyclerView reloaded = list(again, R.id.recyclerview_experience);
        // Once both posts are gone there is no positive condition to wait on, so a fixed sleep and
        // an always-true idleUntil give the reload time to arrive.
        Thread.sleep(300);
        idleUntil(() -> true);
        assertFalse(texts(reloaded).contains("A师傅的第一条心得"));
        assertFalse(texts(reloaded).contains("A师傅的第二条心得"));
    }
}
