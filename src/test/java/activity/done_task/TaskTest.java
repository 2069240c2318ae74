/*
 * Robolectric tests for the task centre, points history, credit log, golden-master application,
 * community web page and business-analysis screens, run against the server that ServerTest
 * provides. A typical test logs in an account, builds a screen with open, waits with idleUntil for
 * the views that the server fills, then clicks and checks texts or the Intent that was started.
 * The started helper finds a launched Intent by target class, so a test can follow one screen into
 * the next by replaying that Intent. Accounts that are written to are kept apart from the seed
 * user, so the seed user's read-only figures stay fixed across tests.
 */
package activity.done_task;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.example.gaoxin.goodorderreceiving.R;
import com.example.gaoxin.goodorderreceiving.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;

import activity.CreditActivity;
import activity.GoldenMasterActivity;
import activity.HomePageActivity;
import activity.LaunchActivity;
import activity.authentication.activity.DepositActivity;
import activity.authentication.activity.TeamManagerActivity;
import activity.community.MasterCommunity;
import activity.manageanalyze.ManageAnalyzeActivity;
import activity.price_order.PriceOrderTaskActivity;
import activity.red_package.MineRedPackageActivity;
import base.ServerTest;
import bean.User;
import util.ShareParam;
import util.TaskAction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TaskTest extends ServerTest {
    /** tasks.json 里条件都满足、还不是金牌师傅的账号 */
    private static final String GOLD_PHONE = "13800138012";
    /** tasks.json 里还没做过任务、已签到的账号 */
    private static final String TEAM_PHONE = "13800138016";

    /**
     * setup() runs the full create/start/resume lifecycle, so views exist and any request fired
     * while starting has been issued before the test touches the screen.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Builds an explicit Intent aimed at cls inside the Robolectric application, for screens that
     * need no extras.
     */
    private static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** 下一个启动的界面（跳过别的），没有时为 null */
    private static Intent started(Activity from, Class<?> cls) {
        // Drains the queue of started activities of from and discards every Intent aimed
        // elsewhere. For example, if a click queued another screen and then MasterCommunity,
        // asking for MasterCommunity skips the first Intent and returns the second. Skipped
        // Intents are consumed, so a later call cannot see them.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            // Intents without a component, such as implicit actions, are skipped instead of
            // tripping the class-name check.
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                return i;
            }
        }
        // Reached once the queue runs empty before any match.
        return null;
    }

    @Test
    public void taskCentreShowsBothListsAndRowsOpenTheirScreens() throws Exception {
        loginSeedUser();
        final DoneTaskActivity task = open(DoneTaskActivity.class);
        // The novice status is written only after the server replies, so the test waits on it; the
        // daily status and the total score are then read without any further wait.
        idleUntil(() -> text(task, R.id.fish_task_status).equals("(2个任务未完成)"));
        assertEquals("(1个任务未完成)", text(task, R.id.everyday_task_task_status));
        assertEquals("260", text(task, R.id.total_score_text));
        ListView novice = (ListView) task.findViewById(R.id.fish_listview);
        // texts gathers strings from every row, so this proves the labels, reward, progress and
        // both button states appear somewhere in the list, not on one row.
        assertTrue(texts(novice).containsAll(Arrays.asList("缴纳保证金", "+50积分", "0/1", "去缴纳", "已完成")));

        // Row 0 is a finished task, and clicking it must start nothing; idling the main looper
        // first lets any posted start run before the null check.
        assertTrue(texts(novice.getChildAt(0)).contains("已完成"));
        novice.performItemClick(novice.getChildAt(0), 0, 0);  // 已完成：不打开
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(task).getNextStartedActivity());
        // Row 2 starts the deposit screen and also sets the static TaskAction.action to the
        // deposit action name.
        novice.performItemClick(novice.getChildAt(2), 2, 2);
        assertEquals(DepositActivity.class.getName(), shadowOf(task).getNextStartedActivity().getComponent().getClassName());
        assertEquals("PAY_DEPOSIT", TaskAction.action);

        // Clicking the image area of row 4 opens the inline detail panel in place of a new screen,
        // showing that task's description.
        novice.getChildAt(4).findViewById(R.id.item_task_image_rel).performClick();
        assertEquals(View.VISIBLE, task.findViewById(R.id.task_detail_rel).getVisibility());
        assertEquals("邀请一位师傅加入您的团队，获得30积分", text(task, R.id.task_detail_desc));

        // Two header links: the lucky-draw area opens MasterCommunity with from "prize", and the
        // score link opens the points history.
        task.findViewById(R.id.lucky_rel).performClick();
        assertEquals("prize", started(task, MasterCommunity.class).getStringExtra("from"));
        task.findViewById(R.id.score_detail).performClick();
        assertTrue(started(task, ScoreDetailActivity.class) != null);
    }

    @Test
    public void addingATeamMemberFromItsTaskTicksItRaisesThePointsAndLowersTheCount() throws Exception {
        // TEAM_PHONE starts with five open novice tasks, and its team task is row 4.
        loginAs(TEAM_PHONE);
        // Kept as a controller so that the same task centre can later be paused and resumed
        // instead of rebuilt.
        ActivityController<DoneTaskActivity> centre = Robolectric.buildActivity(DoneTaskActivity.class).setup();
        final DoneTaskActivity task = centre.get();
        idleUntil(() -> text(task, R.id.fish_task_status).equals("(5个任务未完成)"));
        ListView novice = (ListView) task.findViewById(R.id.fish_listview);
        novice.performItemClick(novice.getChildAt(4), 4, 4);
        // The Intent from the task row is replayed into a real TeamManagerActivity, keeping
        // whatever extras the row put on it.
        final TeamManagerActivity team = open(TeamManagerActivity.class, started(task, TeamManagerActivity.class));
        team.findViewById(R.id.team_add_master).performClick();
        ((EditText) team.findViewById(R.id.login_phone_edit)).setText(GOLD_PHONE);
        // Asking for a code starts a resend countdown, and waiting for its suffix shows that the
        // request went out before server.lastCode is read.
        team.findViewById(R.id.phone_acquire).performClick();
        idleUntil(() -> text(team, R.id.phone_acquire).endsWith("秒后可重发"));
        ((EditText) team.findViewById(R.id.verification_edit)).setText(server.lastCode(GOLD_PHONE));
        // The verification code typed just above is the last one the server issued to GOLD_PHONE.
        team.findViewById(R.id.add_master_confirm).performClick();
        // The add panel hides itself once the add has finished.
        idleUntil(() -> team.findViewById(R.id.add_master_rel).getVisibility() == View.GONE);

        // Pausing and resuming makes the centre reload. Open tasks drop from 5 to 4, and the total
        // goes from 0 to 30, the reward that the first test's detail panel names for the team
        // task.
        centre.pause().resume();
        idleUntil(() -> text(task, R.id.fish_task_status).equals("(4个任务未完成)"));
        assertEquals("30", text(task, R.id.total_score_text));
        // LaunchActivity forwards to HomePageActivity, and replaying the forwarded Intent starts
        // home the way a real launch would.
        HomePageActivity home = open(HomePageActivity.class, started(open(LaunchActivity.class), HomePageActivity.class));
        home.findViewById(R.id.tab_me).performClick();
        // The Me tab's views appear only after the click, so the null check guards text() until
        // sign_score_text exists.
        idleUntil(() -> home.findViewById(R.id.sign_score_text) != null && text(home, R.id.sign_score_text).equals("7个任务可做"));
    }

    @Test
    public void foldAndUnfoldTheNoviceTasks() throws Exception {
        loginSeedUser();
        final DoneTaskActivity task = open(DoneTaskActivity.class);
        // section wraps the novice list, and its texts show whether the rows are currently shown.
        final View section = task.findViewById(R.id.animasika_a);
        idleUntil(() -> texts(section).contains("缴纳保证金"));
        // Each click on the toggle flips both the list and the label: the first click folds the
        // list, and the second unfolds it and sets the label back.
        task.findViewById(R.id.all_visible_gone_linear).performClick();
        assertFalse(texts(section).contains("缴纳保证金"));
        assertEquals("展开", text(task, R.id.all_status));
        task.findViewById(R.id.all_visible_gone_linear).performClick();
        assertTrue(texts(section).contains("缴纳保证金"));
        assertEquals("收起", text(task, R.id.all_status));
    }

    @Test
    public void pointsArePagedSignedAndTheRulesOpen() throws Exception {
        loginSeedUser();
        final ScoreDetailActivity score = open(ScoreDetailActivity.class);
        final RecyclerView list = (RecyclerView) score.findViewById(R.id.recyclerviewScore);
        // Waits for a first page of at least ten entries before checking contents; the empty-state
        // panel must stay hidden while there is data.
        idleUntil(() -> list.getAdapter().getItemCount() >= 10);
        assertTrue(texts(list).containsAll(Arrays.asList("查看客户电话", "-10积分", "被商家雇佣", "+10积分")));
        assertEquals(View.GONE, score.findViewById(R.id.not_score_data_rel).getVisibility());

        // Scrolling far past the end triggers load-more, and idling one second of main-looper time
        // lets any delayed request go out.
        list.scrollBy(0, 100000);  // 滑到底部：加载第 2 页
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The wait ends on either sign of page 2 arriving, and the exact check is 12 data rows in
        // all, counted with getAdapterItemCount.
        idleUntil(() -> texts(list).contains("上传实名资料") || list.getAdapter().getItemCount() > 12);
        assertEquals(12, ((BaseRecyclerAdapter<?>) list.getAdapter()).getAdapterItemCount());

        score.findViewById(R.id.score_rule).performClick();
        // The rule link starts ScoreDetailRuleActivity, and its question list is filled by a later
        // reply.
        final ScoreDetailRuleActivity rule = open(ScoreDetailRuleActivity.class, started(score, ScoreDetailRuleActivity.class));
        idleUntil(() -> texts(rule.findViewById(R.id.rule_listview)).contains("Q 积分有什么用？"));
    }

    @Test
    public void tradesmanWithoutPointsSeesTheEmptyPanel() throws Exception {
        // GOLD_PHONE has no points records, so only the empty panel and zero data rows are
        // expected.
        loginAs(GOLD_PHONE);
        final ScoreDetailActivity score = open(ScoreDetailActivity.class);
        idleUntil(() -> score.findViewById(R.id.not_score_data_rel).getVisibility() == View.VISIBLE);
        assertEquals(0, ((BaseRecyclerAdapter<?>) ((RecyclerView) score.findViewById(R.id.recyclerviewScore)).getAdapter()).getAdapterItemCount());
    }

    @Test
    public void creditShowsScoreAndPagedLogAndTheRuleLink() throws Exception {
        loginSeedUser();
        final CreditActivity credit = open(CreditActivity.class);
        final RecyclerView list = (RecyclerView) credit.findViewById(R.id.recyclerviewCredit);
        idleUntil(() -> texts(list).contains("客户投诉服务态度"));
        // Each row shows the time, the deduction and any ban next to the complaint reason.
        assertTrue(texts(list).containsAll(Arrays.asList("2026-12-08 17:00", "-5分, 禁1天", "-2分")));
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After load-more, the log holds exactly 13 rows.
        idleUntil(() -> ((BaseRecyclerAdapter<?>) list.getAdapter()).getAdapterItemCount() == 13);

        // The rule link opens MasterCommunity with a fixed title, and the shadow WebView records
        // the URL it loaded.
        credit.findViewById(R.id.credit_rule_text).performClick();
        MasterCommunity rule = open(MasterCommunity.class, started(credit, MasterCommunity.class));
        assertEquals("服务规范", text(rule, R.id.order_center_title));
        assertEquals("http://www.repairapp.example/public/service_credit",
                shadowOf((WebView) rule.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void goldenMasterShowsInvitesAndFailedConditionsAndOpensInviteAndDeposit() throws Exception {
        loginSeedUser();
        final GoldenMasterActivity gold = open(GoldenMasterActivity.class);
        // The invited count and the award arrive together with the page data.
        idleUntil(() -> text(gold, R.id.invited_count).equals("3人"));
        assertEquals("60元", text(gold, R.id.award_price));
        // The rule link expands the rules inline, in a linear layout of the same screen.
        gold.findViewById(R.id.activity_rule).performClick();
        assertTrue(texts(gold.findViewById(R.id.add_activity_rule_linear)).containsAll(
                Arrays.asList("申请条件", "2.缴纳保证金不少于1000元")));

        // The seed user does not qualify. The failure panel lists four unmet conditions as child
        // rows, and a toast explains why.
        gold.findViewById(R.id.go_applay).performClick();
        idleUntil(() -> gold.findViewById(R.id.applay_fail_rel).getVisibility() == View.VISIBLE);
        assertEquals(4, ((android.view.ViewGroup) gold.findViewById(R.id.reason_row_linear)).getChildCount());
        assertEquals("未满足金牌师傅申请条件", ShadowToast.getTextOfLatestToast());
        // From the failure panel, the upgrade button starts DepositActivity.
        gold.findViewById(R.id.update_golden_master).performClick();
        assertTrue(started(gold, DepositActivity.class) != null);

        // Inviting goes through WXEntryActivity, with the share type and a relative URL carrying
        // the user's code passed as extras.
        gold.findViewById(R.id.invite_friend).performClick();
        Intent invite = started(gold, WXEntryActivity.class);
        assertEquals("artisan_invite_gold_medal_artisan", invite.getStringExtra("type"));
        assertEquals("artisan/gold_invite?code=1001", invite.getStringExtra("url"));
    }

    @Test
    public void applyingWithAllConditionsMakesAGoldenMasterOnce() throws Exception {
        // GOLD_PHONE meets every condition, so the first application succeeds.
        loginAs(GOLD_PHONE);
        final GoldenMasterActivity gold = open(GoldenMasterActivity.class);
        gold.findViewById(R.id.go_applay).performClick();
        idleUntil(() -> gold.findViewById(R.id.applay_success_rel).getVisibility() == View.VISIBLE);
        // After success, the button is relabelled and the user stored under "user" in ShareParam
        // is marked golden. A second click therefore opens the benefits page with from
        // "OrderFragment" instead of applying again.
        assertEquals("金牌福利", text(gold, R.id.go_applay));
        User user = (User) ShareParam.getObjectFromShare(gold, "user");
        assertTrue(user.isGoldenMaster());
        gold.findViewById(R.id.go_applay).performClick();
        assertEquals("OrderFragment", started(gold, MasterCommunity.class).getStringExtra("from"));

        // 本地还不知道已是金牌师傅时再申请：服务器答 719
        loginAs(GOLD_PHONE);
        // A fresh login replaces the stored user, so this screen applies again and gets the
        // server's refusal.
        final GoldenMasterActivity again = open(GoldenMasterActivity.class);
        again.findViewById(R.id.go_applay).performClick();
        idleUntil(() -> "您已经是金牌师傅".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal gives only a toast; the failure panel stays hidden.
        assertEquals(View.GONE, again.findViewById(R.id.applay_fail_rel).getVisibility());
    }

    @Test
    public void communityLoadsEachCallersPageAndItsBridgeOpensScreens() throws Exception {
        // loginSeedUser returns the user, whose login token must appear in each loaded URL.
        User user = loginSeedUser();
        Intent prize = new Intent(RuntimeEnvironment.getApplication(), MasterCommunity.class)
                .putExtra("title", "分享好友 免费抽奖").putExtra("from", "prize")
                .putExtra("jump_url", "https://www.service.example/api/artisan/point_task/lucky_prize/version/1.0?token=");
        // The page adds the token and an app_name parameter after the supplied jump_url, as the
        // expected URL shows.
        final MasterCommunity page = open(MasterCommunity.class, prize);
        WebView web = (WebView) page.findViewById(R.id.webview);
        assertEquals("https://www.service.example/api/artisan/point_task/lucky_prize/version/1.0?token="
                + user.getLogin_token() + "&app_name=android_master", shadowOf(web).getLastLoadedUrl());
        assertEquals("分享好友 免费抽奖", text(page, R.id.order_center_title));

        // The page registers a JavaScript interface named "android". Its no-argument methods are
        // looked up by name and called through reflection.
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        String[] calls = {"go_card", "go_order", "go_integral", "go_task", "go_share"};
        Class<?>[] screens = {MineRedPackageActivity.class, PriceOrderTaskActivity.class, ScoreDetailActivity.class,
                DoneTaskActivity.class, WXEntryActivity.class};
        // calls and screens are parallel arrays: each bridge call must start the screen at the
        // same index, for example go_integral opens ScoreDetailActivity. The call name serves as
        // the assertion message.
        for (int i = 0; i < calls.length; i++) {
            Method call = bridge.getClass().getMethod(calls[i]);
            call.invoke(bridge);
            assertTrue(calls[i], started(page, screens[i]) != null);
        }

        // With from "other" and no jump_url, the page builds the forum URL from the token alone
        // and shows the article-detail title.
        MasterCommunity forum = open(MasterCommunity.class, new Intent().putExtra("from", "other"));
        assertEquals("https://www.service.example/artisan/forums?token=" + user.getLogin_token(),
                shadowOf((WebView) forum.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("文章详情", text(forum, R.id.order_center_title));
        // 页面里的链接由 WebView 自己打开（不被取消），返回键才有上一页可回
        WebView forumWeb = (WebView) forum.findViewById(R.id.webview);
        assertFalse(shadowOf(forumWeb).getWebViewClient().shouldOverrideUrlLoading(forumWeb, "https://www.service.example/artisan/forums/1"));
    }

    @Test
    public void businessAnalysisFromMePageTotalsEachPeriod() throws Exception {
        loginSeedUser();
        HomePageActivity home = open(HomePageActivity.class, started(open(LaunchActivity.class), HomePageActivity.class));
        home.findViewById(R.id.tab_me).performClick();
        // A condition that is always true just lets pending work run, so the Me tab's views exist
        // before fenxiView is looked up.
        idleUntil(() -> true);
        home.findViewById(R.id.fenxiView).performClick();
        final ManageAnalyzeActivity analyze = open(ManageAnalyzeActivity.class, started(home, ManageAnalyzeActivity.class));
        // The default period's counts and rate come from one reply, so the test waits on the first
        // count and then reads the rest directly.
        idleUntil(() -> text(analyze, R.id.tsdd_count).equals("47"));
        assertEquals("23", text(analyze, R.id.bjdd_count));
        assertEquals("9", text(analyze, R.id.gydd_count));
        assertEquals("39%", text(analyze, R.id.zhuanhualv_text));
        assertTrue(texts(analyze.findViewById(R.id.manage_analyze_listview)).contains("12/11"));

        // Switching to month and then to year each refetches the figures, so the test waits on the
        // new first count before checking the rate, the total label and the list labels.
        analyze.findViewById(R.id.month).performClick();
        idleUntil(() -> text(analyze, R.id.tsdd_count).equals("117"));
        assertEquals("41%", text(analyze, R.id.zhuanhualv_text));
        analyze.findViewById(R.id.year).performClick();
        idleUntil(() -> text(analyze, R.id.tsdd_count).equals("2210"));
        assertEquals("45%", text(analyze, R.id.zhuanhualv_text));
        assertEquals("本年总量", text(analyze, R.id.current_time_total_count));
        assertTrue(texts(analyze.findViewById(R.id.manage_analyze_listview)).contains("1月"));
    }
}
