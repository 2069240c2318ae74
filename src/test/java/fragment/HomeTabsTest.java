/*
 * Robolectric tests that drive the home screen's four tabs and its push alias against the seed
 * data served to ServerTest. Each test logs in as a seed phone number, builds HomePageActivity,
 * taps views and checks visibilities, texts and the Intents the screen starts. The helper at the
 * head of each section opens its tab and waits until the network-filled content has been bound, so
 * test bodies begin from a populated screen. reopen builds a fresh activity for whoever is logged
 * in, which is how tests show that a change outlives the screen it was made on. Started Intents
 * are read from the Robolectric shadow queue: each getNextStartedActivity removes one entry, so a
 * later assertNull proves nothing else was started.
 */
package fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import com.example.gaoxin.goodorderreceiving.R;
import com.example.gaoxin.goodorderreceiving.wxapi.WXEntryActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import javax.imageio.ImageIO;

import activity.CreditActivity;
import activity.GoldenMasterActivity;
import activity.HomePageActivity;
import activity.appraise.AppraiseActivity;
import activity.authentication.activity.ApproveProgressActivity;
import activity.authentication.activity.TeamManagerActivity;
import activity.comlaint.ComplaintActivity;
import activity.community.MasterCommunity;
import activity.done_task.DoneTaskActivity;
import activity.done_task.ScoreDetailActivity;
import activity.feedback.FeedBackActivity;
import activity.manageanalyze.ManageAnalyzeActivity;
import activity.mine_wallet.MineWalletActivity;
import activity.praise.PraiseActivity;
import activity.price_order.PriceOrderTaskActivity;
import activity.red_package.MineRedPackageActivity;
import activity.refund_manage.RefundManageActivity;
import activity.rob_business.RobBusinessActivity;
import activity.system_settings.SystemSettingsActivity;
import activity.user_information.AccountSettingsActivity;
import base.ServerTest;
import bean.User;
import fragment.activity.MyTaskActivity;
import fragment.activity.OrderCenterDetailActivity;
import fragment.activity.RefundDetailActivity;
import net.APIUrl;
import net.OkHttpUtil;
import okio.Okio;
import util.ShareParam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 首页的四个标签（HomepageFragment、OrdersTypeFragment、MsgFragment、MeFragment）和推送绑定，对着 stubs/server。
 */
public class HomeTabsTest extends ServerTest {

    /** 以 phone 登录（像登录页那样存下用户），打开首页 */
    HomePageActivity home(String phone) throws Exception {
        loginAs(phone);
        // The login has to be stored before reopen builds the activity, because the new page reads
        // the user at creation.
        return reopen();
    }

    /**
     * setup() runs the activity through create, start and resume, so its initial requests are
     * already sent when the wait begins. Static so tests can rebuild the page for the user already
     * logged in without logging in again.
     */
    static HomePageActivity reopen() throws Exception {
        final HomePageActivity page = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // Test bodies read the banner slide count and marquee text right after this returns, so
        // the wait covers both of them and not only the loading view, which could hide before
        // either is bound.
        idleUntil(() -> page.findViewById(R.id.loading_view).getVisibility() == View.GONE
                && slides(page) > 0 && texts(page.findViewById(R.id.marquee)).size() > 0);
        return page;
    }

    static int slides(HomePageActivity page) {
        // The banner is a container; the ViewPager that holds the slides is found somewhere inside
        // it rather than by id.
        ViewPager pager = find(page.findViewById(R.id.banner), ViewPager.class);
        // Before the banner data arrives the pager has no adapter; counting that as zero lets
        // reopen's wait condition poll without a null check of its own.
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    /**
     * Depth-first, pre-order search that checks the root view itself first and returns the first
     * match, or null when nothing in the tree has the type.
     */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof test sits in the loop condition, so a leaf view ends the loop before the
        // cast is reached and the recursion stops there.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** 在页面空白处向下拉 200 像素 */
    static void pullDown(View view) {
        // The gesture goes straight to the view's own touch listener rather than through
        // dispatchTouchEvent, so child views never see it; a view with no listener leaves listener
        // null and the first call throws.
        View.OnTouchListener listener = shadowOf(view).getOnTouchListener();
        listener.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        listener.onTouch(view, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 300, 0));
        listener.onTouch(view, MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 300, 0));
    }

    /**
     * Returns and removes the next queued started Intent; if the click started nothing the result
     * is null, and callers that read getComponent from it fail with an exception rather than an
     * assertion message.
     */
    static Intent clickAndGetStarted(HomePageActivity page, int id) {
        page.findViewById(id).performClick();
        return shadowOf(page).getNextStartedActivity();
    }

    /** 种子里还在比价的报价单数（没有报过价的师傅的待报价数） */
    static int openQuoteOrders() throws Exception {
        int count = 0;
        // Reads the seed file directly so the expected count is worked out independently of what
        // the app displays.
        for (JsonElement e : JsonParser.parseReader(new FileReader("stubs/server/data/quotes.json"))
                .getAsJsonObject().getAsJsonArray("quote_orders")) {
            // Only a positive expiry_hours counts: with entries of 12, 0, -1 and 5 the result is
            // 2.
            count += e.getAsJsonObject().get("expiry_hours").getAsDouble() > 0 ? 1 : 0;
        }
        return count;
    }

    @Test
    public void openingShowsCertifiedFreeTradesmanCountMarqueeAndBannerWhoseSlidesOpenCommunityAndGoldenMaster() throws Exception {
        HomePageActivity page = home("13800138107");
        assertEquals("共享师傅", text(page, R.id.homepage_title));
        // For this user the order-grabbing panel shows and the free panel stays hidden, which is
        // the not-busy layout checked later by the busy-toggle test.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rob_order_view).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.free_rel).getVisibility());
        assertTrue(texts(page.findViewById(R.id.marquee)).get(0).contains("刚刚抢到了"));
        assertEquals(String.valueOf(openQuoteOrders()), text(page, R.id.hp_quote_txt));
        assertEquals(3, slides(page));
        // Opening must start nothing; other seed users get the share or red-packet screen at this
        // point.
        assertNull(shadowOf(page).getNextStartedActivity());

        ViewPager pager = find(page.findViewById(R.id.banner), ViewPager.class);
        // Moving to the middle slide and letting the looper run gives the pager page views on both
        // sides, so the child indexes used below exist.
        pager.setCurrentItem(1);
        idleUntil(() -> true);
        pager.getChildAt(2).performClick();           // 金牌师傅招募带事件：不是金牌师傅也进金牌师傅页
        assertEquals(GoldenMasterActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        pager.getChildAt(1).performClick();           // 每张用自己的事件：社区这张只开社区
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(MasterCommunity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://www.repairapp.example/artisan/forums/best", intent.getStringExtra("jump_url"));
        assertEquals("师傅社区精选", intent.getStringExtra("title"));
        // Each slide click started exactly one activity, so the banner does not fire a second,
        // shared action.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void pullingDownReloadsCountAndBannerWithoutRepeatingSlides() throws Exception {
        final HomePageActivity page = home("13800138107");
        // The adapter reference taken before the pull lets the wait below tell a finished reload
        // apart from the old content.
        final PagerAdapter before = find(page.findViewById(R.id.banner), ViewPager.class).getAdapter();
        pullDown(page.findViewById(R.id.fragment_hp_id));
        // The loading view is shown synchronously by the pull, before any reply is processed.
        assertEquals(View.VISIBLE, page.findViewById(R.id.loading_view).getVisibility());
        // Waiting for a different adapter object, not only for the loading view to hide, ensures
        // the banner was really rebuilt from the new reply.
        idleUntil(() -> page.findViewById(R.id.loading_view).getVisibility() == View.GONE
                && find(page.findViewById(R.id.banner), ViewPager.class).getAdapter() != before);
        // Still three after the rebuild: the reloaded slides replace the old ones instead of being
        // added to them.
        assertEquals(3, slides(page));
    }

    @Test
    public void busyToggleIsKeptByTheServerAndPanelsFollowIt() throws Exception {
        final HomePageActivity page = home("13800138101");
        assertEquals(View.GONE, page.findViewById(R.id.free_rel).getVisibility());
        page.findViewById(R.id.work_status).performClick();
        // The panels change only after the server's reply is handled, hence the wait instead of an
        // immediate check.
        idleUntil(() -> page.findViewById(R.id.free_rel).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.rob_order_view).getVisibility());

        // A brand-new activity reads the busy state again, so seeing the free panel here shows the
        // toggle was kept beyond the first page.
        final HomePageActivity again = reopen();
        assertEquals(View.VISIBLE, again.findViewById(R.id.free_rel).getVisibility());
        again.findViewById(R.id.work_status).performClick();
        idleUntil(() -> again.findViewById(R.id.rob_order_view).getVisibility() == View.VISIBLE);
        // The second toggle switches back, and a further fresh page confirms the free panel is
        // hidden again.
        assertEquals(View.GONE, reopen().findViewById(R.id.free_rel).getVisibility());
    }

    @Test
    public void shareNoticeOfTheCountOpensTheShareScreenOnceWhoseSmsCarriesItsLink() throws Exception {
        HomePageActivity page = home("13800138103");
        // This user's seed data makes the home page open the share screen by itself during
        // loading.
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("share", intent.getStringExtra("type"));
        assertEquals("邀请师傅得红包", intent.getStringExtra("title"));
        assertEquals("artisan/invite?code=1103", intent.getStringExtra("url"));
        assertEquals(Arrays.asList("wechat", "moments", "qq"), intent.getStringArrayListExtra("share_way"));
        // A second opening for the same user starts nothing, so the notice is shown only once.
        assertNull(shadowOf(reopen()).getNextStartedActivity());

        WXEntryActivity share = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        // Any activities queued while the share screen itself was set up are dropped, so the next
        // queued Intent is the one started by the SMS button.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        share.findViewById(R.id.msg).performClick();
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        // The SMS body is the notice's relative url joined to an absolute host prefix, not the
        // relative url alone.
        assertEquals("http://www.share-app.example/artisan/invite?code=1103", sms.getStringExtra("sms_body"));
    }

    @Test
    public void emptyRedPacketOpensNothingAndTheNextOneOpensTheShareScreenWithItsMoney() throws Exception {
        final HomePageActivity page = home("13800138104");
        // On the first load this user's red packet is empty, so nothing is started.
        assertNull(shadowOf(page).getNextStartedActivity());
        pullDown(page.findViewById(R.id.fragment_hp_id));
        // peekNextStartedActivity waits without removing the Intent, so the next line still
        // receives it.
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("red_packet", intent.getStringExtra("type"));
        // The money extra comes as a string taken from the reloaded red packet.
        assertEquals("8", intent.getStringExtra("money"));
    }

    @Test
    public void navigationTapsOpenTheirScreens() throws Exception {
        HomePageActivity page = home(PHONE);
        // ids and screens are parallel arrays of twelve: the view at index i must start the class
        // at the same index.
        int[] ids = {R.id.praise, R.id.community, R.id.experience, R.id.contact_girl, R.id.hp_quote, R.id.wrv_water,
                R.id.rob_order_logo, R.id.hp_rob_business_rel, R.id.rest_hp_rob_business_rel, R.id.check_detail,
                R.id.hp_request_score_rel, R.id.rest_hp_request_score_rel};
        Class<?>[] screens = {PraiseActivity.class, MasterCommunity.class, FeedBackActivity.class, FeedBackActivity.class,
                PriceOrderTaskActivity.class, PriceOrderTaskActivity.class, RobBusinessActivity.class,
                RobBusinessActivity.class, RobBusinessActivity.class, ApproveProgressActivity.class,
                DoneTaskActivity.class, DoneTaskActivity.class};
        for (int i = 0; i < ids.length; i++) {
            Intent intent = clickAndGetStarted(page, ids[i]);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Only three of the taps carry extras worth checking; the rest are checked for their
            // target class alone.
            if (ids[i] == R.id.community) {
                assertEquals("MasterCommunity", intent.getStringExtra("from"));
            } else if (ids[i] == R.id.experience) {
                assertEquals("cilicili", intent.getStringExtra("from"));
            } else if (ids[i] == R.id.wrv_water) {
                assertEquals("wrv_water", intent.getStringExtra("from_click_view"));
            }
        }
    }

    @Test
    public void uncertifiedShowsTheProfilePanelAndTheFillInReminderComesOnceADay() throws Exception {
        HomePageActivity page = home("13800138106");
        // Uncertified users get the plain title, the profile panel and no busy toggle.
        assertEquals("首页", text(page, R.id.homepage_title));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ziliao_un_done).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.work_status).getVisibility());
        // This uncertified user does not get the fill-in reminder; the next user does, which the
        // rest of the test uses.
        assertEquals(View.GONE, page.findViewById(R.id.go_write_page_rel).getVisibility());

        page = home("13800138105");
        assertEquals(View.VISIBLE, page.findViewById(R.id.go_write_page_rel).getVisibility());
        assertEquals(ApproveProgressActivity.class.getName(),
                clickAndGetStarted(page, R.id.go_write_text).getComponent().getClassName());
        // Tapping the reminder both opens the approval screen and hides the reminder on the
        // current page.
        assertEquals(View.GONE, page.findViewById(R.id.go_write_page_rel).getVisibility());
        // A fresh page on the same day keeps it hidden, so the reminder is shown at most once per
        // day.
        assertEquals(View.GONE, reopen().findViewById(R.id.go_write_page_rel).getVisibility());

        // 提示过之后过了一天（23:59:59 时应用没在运行）：又提示一次
        User user = (User) ShareParam.getObjectFromShare(RuntimeEnvironment.getApplication(), "user");
        // isToday holds a millisecond time as a string; subtracting 24 * 3600 * 1000 = 86,400,000
        // moves it back one day, e.g. 1700000000000 becomes 1699913600000.
        user.setIsToday(String.valueOf(Long.parseLong(user.getIsToday()) - 24 * 3600 * 1000));
        // The changed user is written back to shared storage so the next page reads the shifted
        // time.
        ShareParam.putObjectToShare(RuntimeEnvironment.getApplication(), user, "user");
        assertEquals(View.VISIBLE, reopen().findViewById(R.id.go_write_page_rel).getVisibility());
    }

    // ---------- 订单标签 ----------

    static HomePageActivity orderTab(HomePageActivity page) throws Exception {
        // The tab click commits the order fragment later, so its root view is waited for before
        // the page is returned.
        page.findViewById(R.id.tab_order).performClick();
        idleUntil(() -> page.findViewById(R.id.order_fragment_id) != null);
        return page;
    }

    @Test
    public void orderTabShowsACountBadgePerStatusFromTheStoredOrders() throws Exception {
        final HomePageActivity page = orderTab(home("13800138101"));
        // Badge counts come from a separate reply, so the first badge is waited on before all of
        // them are read.
        idleUntil(() -> text(page, R.id.dai_yu_yue_count).length() > 0);
        assertEquals("2", text(page, R.id.dai_yu_yue_count));          // 待预约 7
        assertEquals("1", text(page, R.id.dai_ti_huo_count));          // 待提货 8
        assertEquals("2", text(page, R.id.dai_wan_gong_count));        // 待完工：3 和 6，与它打开的列表一致
        // Statuses with no orders have their badge made INVISIBLE rather than GONE, so the layout
        // keeps its place.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.dai_shang_men_count).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.dai_que_ren_count).getVisibility());
    }

    @Test
    public void tilesOpenTheOrderListOfTheirTypeAndMyTask() throws Exception {
        HomePageActivity page = orderTab(home(PHONE));
        int[] ids = {R.id.dai_yu_yue_rel, R.id.dai_ti_huo_rel, R.id.dai_shang_men_rel, R.id.dai_wan_gong_rel,
                R.id.dai_que_ren_rel, R.id.dai_success_rel, R.id.dai_close_rel, R.id.dai_tui_kuan_rel};
        // Types match ids by index; the pending-completion tile sends the two statuses as one
        // comma-joined string, and the refund tile sends a word rather than a status number.
        String[] types = {"7", "8", "9", "3,6", "4", "5", "-1", "refund"};
        for (int i = 0; i < ids.length; i++) {
            Intent intent = clickAndGetStarted(page, ids[i]);
            // Every tile starts OrderFragment, which is an activity here despite its name; the
            // type extra picks which list it shows.
            assertEquals(OrderFragment.class.getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getStringExtra("type"));
        }
        assertEquals(MyTaskActivity.class.getName(), clickAndGetStarted(page, R.id.my_task).getComponent().getClassName());
    }

    @Test
    public void welfareOpensTheLotteryForAGoldenMasterAndTheApplicationOtherwise() throws Exception {
        HomePageActivity page = orderTab(home("13800138102"));          // 金牌师傅在两个标记的第一个
        assertEquals(View.VISIBLE, page.findViewById(R.id.welfare_img).getVisibility());
        Intent intent = clickAndGetStarted(page, R.id.welfare_img);
        assertEquals(MasterCommunity.class.getName(), intent.getComponent().getClassName());
        // The from extra tells the community screen that it was opened from the order tab.
        assertEquals("OrderFragment", intent.getStringExtra("from"));

        page = orderTab(home(PHONE));
        // The default test user is not a golden master, so the same tap leads to the application
        // screen instead.
        assertEquals(GoldenMasterActivity.class.getName(),
                clickAndGetStarted(page, R.id.welfare_img).getComponent().getClassName());
    }

    // ---------- 消息标签 ----------

    static RecyclerView list(HomePageActivity page, int id) {
        return (RecyclerView) page.findViewById(id);
    }

    static int rows(HomePageActivity page, int id) {
        // Counts data rows through the library adapter rather than getItemCount, which also counts
        // the load-more footer.
        return ((BaseRecyclerAdapter) list(page, id).getAdapter()).getAdapterItemCount();
    }

    static HomePageActivity msgTab(HomePageActivity page, int orderRows) throws Exception {
        page.findViewById(R.id.tab_msg).performClick();
        // Waiting for the exact first-page row count, not merely a non-empty list, makes every
        // caller start after page one has been bound.
        idleUntil(() -> page.findViewById(R.id.recyclerViewOrder) != null
                && page.findViewById(R.id.loading_view).getVisibility() == View.GONE
                && rows(page, R.id.recyclerViewOrder) == orderRows);
        return page;
    }

    static void later(long millis) {
        // Moves the main looper's clock forward, which runs runnables that were posted with a
        // delay up to that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void noticesPageByTenLoadMoreAppendsUntilTheLastPageAndPullDownReloadsPageOne() throws Exception {
        final HomePageActivity page = msgTab(home("13800138107"), 10);
        // The system list pages by ten as well, so ten system rows mean its first page is full.
        idleUntil(() -> rows(page, R.id.recyclerViewSystem) == 10);
        assertEquals(View.GONE, page.findViewById(R.id.no_msg_order_data).getVisibility());

        RecyclerView orders = list(page, R.id.recyclerViewOrder);
        // Scrolling far past the end triggers load-more; the following later(1000) runs the
        // delayed load request.
        orders.scrollBy(0, 100000);
        later(1000);
        // Thirteen rows: the full first page of ten plus a last page of three.
        idleUntil(() -> rows(page, R.id.recyclerViewOrder) == 13);
        orders.scrollBy(0, 100000);                    // 最后一页之后不再加载
        later(1000);
        // Real time is allowed to pass so that a reply to any further request could arrive; the
        // row count would then rise above 13.
        Thread.sleep(300);
        idleUntil(() -> true);
        assertEquals(13, rows(page, R.id.recyclerViewOrder));
        // Once the last page is in, the footer shows the no-more-data text.
        assertTrue(texts(orders).contains("没有更多数据了"));

        orders.scrollToPosition(0);
        idleUntil(() -> true);
        View pull = page.findViewById(R.id.xRefreshViewOrder);
        // Down at y 10, moves to 400 and 410, up at 410: a drag of about 400 pixels from the top
        // of the refresh view.
        int[][] pullDown = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_MOVE, 410},
                {MotionEvent.ACTION_UP, 410}};
        for (int[] e : pullDown) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
        }
        later(500);
        // Pulling down reloads page one and replaces the thirteen rows with ten instead of adding
        // to them.
        idleUntil(() -> rows(page, R.id.recyclerViewOrder) == 10);

        // 第一页重新加载后，又能加载下一页；加载中又下拉，第一页的回复不当作下一页追加
        orders.scrollBy(0, 100000);
        orders.scrollToPosition(0);
        idleUntil(() -> true);
        for (int[] e : pullDown) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
        }
        later(1000);
        // If page one's reply had been appended as a further page the count would pass 13; ending
        // at exactly 13 after the extra wait shows the two replies were kept apart.
        idleUntil(() -> rows(page, R.id.recyclerViewOrder) == 13);
        Thread.sleep(300);
        idleUntil(() -> true);
        assertEquals(13, rows(page, R.id.recyclerViewOrder));
    }

    @Test
    public void aOnePageNoticeListIsCompleteAtOnceAndKeepsItsRows() throws Exception {
        final HomePageActivity page = msgTab(home(PHONE), 2);
        RecyclerView orders = list(page, R.id.recyclerViewOrder);
        // With only two notices the first reply is already the last page, so the footer says no
        // more data before any scrolling.
        assertEquals("没有更多数据了", ((TextView) ((BaseRecyclerAdapter) orders.getAdapter()).getCustomLoadMoreView()).getText().toString());
        orders.scrollBy(0, 100000);
        later(1000);
        Thread.sleep(300);
        idleUntil(() -> true);
        // Scrolling to the end neither adds rows nor clears the two that exist.
        assertEquals(2, rows(page, R.id.recyclerViewOrder));
        assertEquals(View.GONE, page.findViewById(R.id.no_msg_order_data).getVisibility());
    }

    @Test
    public void tappingAnOrderNoticeOpensTheOrderAndARefundNoticeTheRefund() throws Exception {
        HomePageActivity page = msgTab(home("13800138107"), 10);
        RecyclerView orders = list(page, R.id.recyclerViewOrder);
        // Running the looper briefly lets the list bind its view holders;
        // findViewHolderForAdapterPosition returns null for positions not laid out.
        later(100);
        orders.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderCenterDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("SO2026810701", intent.getStringExtra("orders_sn"));
        // The fourth notice is a refund notice; scrolling brings it into view before its holder is
        // looked up.
        orders.scrollToPosition(3);
        later(100);
        orders.findViewHolderForAdapterPosition(3).itemView.performClick();
        intent = shadowOf(page).getNextStartedActivity();
        assertEquals(RefundDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("TK202512100004", intent.getStringExtra("refund_sn"));
    }

    @Test
    public void noNoticesShowTheNoDataTexts() throws Exception {
        final HomePageActivity page = msgTab(home("13800138101"), 0);
        // With zero notices both lists show their no-data text instead of staying empty.
        idleUntil(() -> page.findViewById(R.id.no_msg_order_data).getVisibility() == View.VISIBLE
                && page.findViewById(R.id.no_msg_sys_data).getVisibility() == View.VISIBLE);
    }

    // ---------- 我的标签 ----------

    static HomePageActivity meTab(HomePageActivity page) throws Exception {
        page.findViewById(R.id.tab_me).performClick();
        // The me fragment's view is created after the tab click and its profile texts arrive
        // later, so presence and both texts are waited on.
        idleUntil(() -> page.findViewById(R.id.company_res) != null && text(page, R.id.company_res).length() > 0
                && text(page, R.id.sign_score_text).length() > 0);
        return page;
    }

    @Test
    public void meShowsTheStoredProfile() throws Exception {
        HomePageActivity page = meTab(home("13800138106"));
        assertEquals("郑未认证", text(page, R.id.company_res));
        assertEquals("广东省,深圳市,南山区", text(page, R.id.address_txt));
        assertEquals("100", text(page, R.id.zan_count));
        assertEquals("28", text(page, R.id.server_count));
        assertEquals("个性签名:十年安装经验，准时上门", text(page, R.id.me_desc));
        assertEquals("500.00", text(page, R.id.artisan_wallet_price_text));
        assertEquals("签到 +5", text(page, R.id.sign_score_text));
        // Label visibility follows the service types stored for this user: two labels show and one
        // is hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.orange_res).getVisibility());   // 运装
        assertEquals(View.VISIBLE, page.findViewById(R.id.blue_res).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.yellow_res).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.auth_real_info_text).getVisibility());

        // 资料回来之前就离开：晚到的回复不碰已分离的“我的”；类目已认证、非自营的师傅有技能标志
        home("13800138101");
        // A second page is built with its own controller so its lifecycle can be driven by hand.
        ActivityController<HomePageActivity> left = Robolectric.buildActivity(HomePageActivity.class).setup();
        left.get().findViewById(R.id.tab_me).performClick();
        // Running pending transactions attaches the me fragment at once, so it sends its profile
        // request before the page is torn down.
        left.get().getSupportFragmentManager().executePendingTransactions();
        // The page is destroyed before the profile reply arrives; the next step passing shows the
        // late reply did not break anything.
        left.pause().stop().destroy();
        // This user has a certified category and is not self-operated, so the skill badge shows on
        // a freshly opened me tab.
        assertEquals(View.VISIBLE, meTab(reopen()).findViewById(R.id.icon_artisan_skill_text).getVisibility());
    }

    @Test
    public void pickedAvatarIsUploadedSavedWithTheIntroUnchangedAndShownFromTheServer() throws Exception {
        HomePageActivity page = meTab(home("13800138101"));
        String intro = text(page, R.id.me_desc);
        page.findViewById(R.id.touxiang_view).performClick();
        // Item 0 of the avatar dialog is the choice that starts the image picker for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = File.createTempFile("avatar", ".png");
        // A 6x6 image is written as a real PNG so the upload carries a decodable picture.
        ImageIO.write(new BufferedImage(6, 6, BufferedImage.TYPE_INT_RGB), "png", photo);
        // The pick result is delivered with the file's uri, as a gallery would return it.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idleUntil(() -> "更新个人资料成功!".equals(ShadowToast.getTextOfLatestToast()));

        // 用户信息里的头像地址送回的就是选的那张图
        messages.clear();
        String token = ((User) ShareParam.getObjectFromShare(RuntimeEnvironment.getApplication(), "user")).getLogin_token();
        OkHttpUtil.getInstance().requestUserInformation(APIUrl.GET_USER_INFORMATION, handler, token);
        String address = ((User) awaitMessage().obj).getUserInfo().getUserInfoData().getUserInfoDataUser().getAvatar();
        // The avatar address is fetched and its bytes compared with the file, showing the server
        // stored exactly the picked picture.
        try (InputStream in = new URL(address).openConnection().getInputStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), Okio.buffer(Okio.source(in)).readByteArray());
        }

        HomePageActivity again = meTab(Robolectric.buildActivity(HomePageActivity.class).setup().get());
        // Uploading the avatar left the intro unchanged on a new page.
        assertEquals(intro, text(again, R.id.me_desc));
        idleUntil(() -> ((ImageView) again.findViewById(R.id.avatar)).getDrawable() != null);   // 上传的图片从服务器取回
    }

    @Test
    public void savedIntroIsShownAfterTheReloadAndAnEmptyOneIsRefused() throws Exception {
        final HomePageActivity page = meTab(home("13800138101"));
        page.findViewById(R.id.me_desc).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.me_desc_pop).getVisibility());
        String before = text(page, R.id.me_desc);
        ((EditText) page.findViewById(R.id.me_desc_edit)).setText("");
        page.findViewById(R.id.me_desc_save).performClick();
        // Real time and a looper run give any request sent for the empty intro a chance to reply
        // before the checks.
        Thread.sleep(500);
        idleUntil(() -> true);
        // An empty intro keeps the edit popup open and leaves the shown text as it was.
        assertEquals(View.VISIBLE, page.findViewById(R.id.me_desc_pop).getVisibility());
        assertEquals(before, text(page, R.id.me_desc));

        ((EditText) page.findViewById(R.id.me_desc_edit)).setText("周末也上门");
        page.findViewById(R.id.me_desc_save).performClick();
        // A saved intro is shown with a fixed prefix before the text, and the popup closes.
        idleUntil(() -> text(page, R.id.me_desc).equals("个性签名:周末也上门"));
        assertEquals(View.GONE, page.findViewById(R.id.me_desc_pop).getVisibility());
    }

    @Test
    public void signInOnceThenTheRowOpensTheTasks() throws Exception {
        final HomePageActivity page = meTab(home("13800138101"));
        assertEquals("签到 +5", text(page, R.id.sign_score_text));
        page.findViewById(R.id.sign_score_rel).performClick();
        // The first tap signs in and changes the row's text to the task count, and it starts no
        // screen.
        idleUntil(() -> text(page, R.id.sign_score_text).equals("8个任务可做"));
        assertNull(shadowOf(page).getNextStartedActivity());
        // After signing in, the same row opens the task screen instead.
        assertEquals(DoneTaskActivity.class.getName(), clickAndGetStarted(page, R.id.sign_score_rel).getComponent().getClassName());
        // A new page still shows the task count, so the sign-in is not repeated.
        assertEquals("8个任务可做", text(meTab(Robolectric.buildActivity(HomePageActivity.class).setup().get()), R.id.sign_score_text));
    }

    @Test
    public void meRowsOpenTheirScreensAndThePhoneRowDials() throws Exception {
        HomePageActivity page = meTab(home(PHONE));
        // ids and screens are parallel arrays of fifteen, paired by index.
        int[] ids = {R.id.red_package, R.id.gold_package, R.id.systemSetView, R.id.zhanghuView, R.id.approve_marster_rel,
                R.id.card_bottom_bg_rel, R.id.fenxiView, R.id.koubeiView, R.id.pingjiaView, R.id.tuikuanView,
                R.id.toushuView, R.id.fankuiView, R.id.shouceView, R.id.mine_score_rel, R.id.credit_rel};
        Class<?>[] screens = {MineRedPackageActivity.class, MineWalletActivity.class, SystemSettingsActivity.class,
                AccountSettingsActivity.class, ApproveProgressActivity.class, GoldenMasterActivity.class,
                ManageAnalyzeActivity.class, PraiseActivity.class, AppraiseActivity.class, RefundManageActivity.class,
                ComplaintActivity.class, FeedBackActivity.class, TeamManagerActivity.class, ScoreDetailActivity.class,
                CreditActivity.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), clickAndGetStarted(page, ids[i]).getComponent().getClassName());
        }
        Intent dial = clickAndGetStarted(page, R.id.client_hot_girl_phone);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The support row dials the number rather than opening a screen.
        assertEquals("tel:000-00000000", dial.getDataString());
    }

    @Test
    public void pushRegistrationIsBoundAndTheServersAliasIsSet() throws Exception {
        home(PHONE);
        // The alias is written to this preferences file when the server's reply is handled, so the
        // test waits for a non-empty value.
        final SharedPreferences jpush = RuntimeEnvironment.getApplication().getSharedPreferences("jpush", 0);
        idleUntil(() -> jpush.getString("alias", "").length() > 0);
        assertEquals("artisan_1001", jpush.getString("alias", ""));
    }
}
