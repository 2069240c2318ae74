/*
 * Tests the share window WXEntryActivity. It covers which panel each caller's type extra shows,
 * and what the window hands to the WeChat SDK, e-mail and the clipboard. It also covers how
 * WeChat's answer leads to red packets, wallet money, daily-task completion and prize points on
 * the stub server. Screens are built from intents Robolectric records on the application and picks
 * out with started(). WeChat's reply is simulated by sending an SDK response through the SDK's own
 * channel, then delivering the recorded intent as a new intent to the open window. Requests to the
 * SDK are captured by swapping the window's private api field for a proxy.
 */
package com.example.gaoxin.goodorderreceiving.wxapi;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.example.gaoxin.goodorderreceiving.R;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import activity.GoldenMasterActivity;
import activity.HomePageActivity;
import activity.LaunchActivity;
import activity.community.MasterCommunity;
import activity.done_task.DoneTaskActivity;
import activity.done_task.ScoreDetailActivity;
import activity.mine_wallet.MineWalletActivity;
import base.ServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareTest extends ServerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** 下一个启动的该类界面（跳过别的） */
    private Intent started(Class<?> cls) {
        // Consumes the application's queue of started intents. Any non-matching intent is dropped
        // for good, and null comes back when the queue runs out.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                return i;
            }
        }
        return null;
    }

    private static ActivityController<WXEntryActivity> window(Intent intent) {
        // setup runs create, start and resume, so the panel is already chosen from the intent's
        // extras when the controller returns.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** 像微信一样回调：SDK 的 Resp 写进 Intent，经 SDK 的通道发给本应用的 WXEntryActivity（singleTop → onNewIntent） */
    private void weChatAnswers(ActivityController<WXEntryActivity> window, int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // The response is serialized with the SDK's own toBundle and given the token key. The
        // content is built from this app's app id resource.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=" + app.getString(R.string.wx_appID);
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // Robolectric records the activity the SDK starts instead of routing it, so the intent is
        // picked from the queue and handed to the already open window through newIntent.
        window.newIntent(started(WXEntryActivity.class));
    }

    @Test
    public void eachCallerGetsItsPanel() throws Exception {
        loginSeedUser();
        GoldenMasterActivity gold = Robolectric.buildActivity(GoldenMasterActivity.class).setup().get();
        // Clicks are repeated while idling until the started share intent carries a type extra.
        // One more click then yields a fresh intent that is used to build the window.
        idleUntil(() -> {
            gold.findViewById(R.id.invite_friend).performClick();
            return started(WXEntryActivity.class).getStringExtra("type") != null;
        });
        gold.findViewById(R.id.invite_friend).performClick();
        WXEntryActivity invite = window(started(WXEntryActivity.class)).get();
        assertTrue(shown(invite, R.id.golden_master_share_rel));
        // The window shows the relative invite url completed with the share host.
        assertEquals("http://www.share-app.example/artisan/gold_invite?code=1001", text(invite, R.id.golden_master_url));

        WXEntryActivity red = window(new Intent().putExtra("type", "red_packet").putExtra("money", "8")).get();
        assertTrue(shown(red, R.id.red_packet_view));
        assertEquals("8元现金红包", text(red, R.id.red_packet_congratulation));

        // A point_artisan window shows only the task panel; the close button and the plain share
        // panel stay hidden.
        WXEntryActivity task = window(new Intent().putExtra("type", "point_artisan")).get();
        assertTrue(shown(task, R.id.task_share_rel));
        assertFalse(shown(task, R.id.close_public_window) || shown(task, R.id.share_view));
    }

    @Test
    public void weChatFriendAndMomentsSendTheSharesAddressToTheirScenes() throws Exception {
        loginSeedUser();
        WXEntryActivity plain = window(new Intent().putExtra("type", "share").putExtra("url", "artisan/invite")).get();
        assertTrue(shown(plain, R.id.share_view));
        // 记下应用交给微信 SDK 的请求（这里没有微信）
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        // Replaces the private api field after setup, so later clicks reach a proxy that records
        // each sendReq argument instead of calling WeChat.
        Field api = WXEntryActivity.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(plain, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) {
                sent.add((SendMessageToWX.Req) args[0]);
            }
            // A proxy must not return null for a primitive return type, because unboxing it throws
            // NullPointerException. So boolean gets false, int gets 0, and everything else gets
            // null.
            return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
        }));
        plain.findViewById(R.id.share_personal).performClick();
        plain.findViewById(R.id.share_friend).performClick();
        assertEquals(2, sent.size());
        // Personal was clicked first, so the first request must carry scene 0 and the second scene
        // 1. Both must carry the completed web page address.
        for (int scene = 0; scene < 2; scene++) {
            assertEquals(scene, sent.get(scene).scene);
            assertEquals("http://www.share-app.example/artisan/invite",
                    ((WXWebpageObject) sent.get(scene).message.mediaObject).webpageUrl);
        }
    }

    /** 启动页到首页，首页的通知打开的分享窗口 */
    private ActivityController<WXEntryActivity> homeNotice() throws Exception {
        // Builds the launch screen, takes the intent it started, and builds the home page from
        // that intent, the same route the app takes on opening.
        Robolectric.buildActivity(HomePageActivity.class,
                shadowOf(Robolectric.buildActivity(LaunchActivity.class).setup().get()).getNextStartedActivity()).setup().get();
        // A one-element array lets the lambda keep the intent it found. started consumes it, so it
        // couldn't be fetched a second time.
        final Intent[] notice = new Intent[1];
        idleUntil(() -> (notice[0] = started(WXEntryActivity.class)) != null);
        return window(notice[0]);
    }

    @Test
    public void homeShareNoticeThenWeChatOkGivesTheRedPacketIntoTheWallet() throws Exception {
        // For this account the home page opens a share notice. After an OK answer the same window
        // switches to a red packet of 5.
        loginAs("13800138013");
        ActivityController<WXEntryActivity> controller = homeNotice();
        WXEntryActivity share = controller.get();
        assertTrue(shown(share, R.id.share_view));

        share.findViewById(R.id.share_personal).performClick();
        weChatAnswers(controller, BaseResp.ErrCode.ERR_OK);
        // The success toast appears as soon as the answer is delivered, but the red packet panel
        // only shows after the main looper idles.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> shown(share, R.id.red_packet_view));
        assertEquals("5元现金红包", text(share, R.id.red_packet_congratulation));

        share.findViewById(R.id.red_packet_open).performClick();
        assertTrue(shown(share, R.id.red_packet_congratulation_rel));
        // Tapping the congratulation finishes the window and starts the wallet, whose balance must
        // reach 5.00 once its data loads.
        share.findViewById(R.id.red_packet_congratulation_rel).performClick();
        assertTrue(share.isFinishing());
        MineWalletActivity wallet = Robolectric.buildActivity(MineWalletActivity.class, started(MineWalletActivity.class)).setup().get();
        idleUntil(() -> text(wallet, R.id.have_money_text).equals("5.00"));
    }

    @Test
    public void homeRedPacketNoticeOpenedGoesIntoTheWallet() throws Exception {
        loginAs("13800138017");
        // For this account the home notice opens straight on a red packet of 8. Opening it must
        // credit the wallet and list a home-page red packet record of +8.00.
        WXEntryActivity red = homeNotice().get();
        assertEquals("8元现金红包", text(red, R.id.red_packet_congratulation));
        red.findViewById(R.id.red_packet_open).performClick();
        red.findViewById(R.id.red_packet_congratulation_rel).performClick();
        MineWalletActivity wallet = Robolectric.buildActivity(MineWalletActivity.class, started(MineWalletActivity.class)).setup().get();
        idleUntil(() -> text(wallet, R.id.have_money_text).equals("8.00")
                && texts(wallet.findViewById(R.id.recyclerView)).containsAll(Arrays.asList("首页红包", "+8.00")));
    }

    @Test
    public void taskShareAnsweredByWeChatCompletesTheDailyTask() throws Exception {
        loginAs("13800138014");
        ActivityController<DoneTaskActivity> centre = Robolectric.buildActivity(DoneTaskActivity.class).setup();
        DoneTaskActivity task = centre.get();
        // Three unfinished daily tasks must show before the first item is clicked. That item
        // starts the share window with type point_artisan and the task's relative url.
        idleUntil(() -> text(task, R.id.everyday_task_task_status).equals("(3个任务未完成)"));
        ListView today = (ListView) task.findViewById(R.id.everyday_task_listview);
        today.performItemClick(today.getChildAt(0), 0, 0);
        Intent intent = started(WXEntryActivity.class);
        assertEquals("point_artisan", intent.getStringExtra("type"));
        assertEquals("artisan/share?code=1014", intent.getStringExtra("url"));

        ActivityController<WXEntryActivity> controller = window(intent);
        // After the friend button is tapped and WeChat answers OK, the window finishes.
        controller.get().findViewById(R.id.task_friend).performClick();
        weChatAnswers(controller, BaseResp.ErrCode.ERR_OK);
        idleUntil(() -> controller.get().isFinishing());

        // Pausing and resuming the task centre runs its resume path again. The count must then
        // drop to two unfinished tasks and the total score must read 10.
        centre.pause().resume();
        idleUntil(() -> text(task, R.id.everyday_task_task_status).equals("(2个任务未完成)"));
        assertEquals("10", text(task, R.id.total_score_text));
    }

    @Test
    public void prizeShareAnsweredByWeChatAddsItsPointsOnceADay() throws Exception {
        loginAs("13800138015");
        // Opens the community page as a prize page. The click loop below waits until the share
        // button's intent carries the prize type.
        MasterCommunity page = Robolectric.buildActivity(MasterCommunity.class, new Intent()
                .putExtra("from", "prize").putExtra("jump_url", "https://www.service.example/lucky?token=")).setup().get();
        idleUntil(() -> {
            page.findViewById(R.id.share_).performClick();
            return "point_prize_artisan".equals(started(WXEntryActivity.class).getStringExtra("type"));
        });
        for (int n = 0; n < 2; n++) {                 // 当天再分享也答成功，积分只记一次
            page.findViewById(R.id.share_).performClick();
            // Each round builds a new window from the newest intent, taps the WeChat button on the
            // task panel, and answers OK.
            ActivityController<WXEntryActivity> controller = window(started(WXEntryActivity.class));
            controller.get().findViewById(R.id.task_wx).performClick();
            weChatAnswers(controller, BaseResp.ErrCode.ERR_OK);
            idleUntil(() -> controller.get().isFinishing());
        }

        ScoreDetailActivity score = Robolectric.buildActivity(ScoreDetailActivity.class).setup().get();
        idleUntil(() -> texts(score.findViewById(R.id.recyclerviewScore)).contains("分享好友 免费抽奖"));
        // Two successful shares on the same day must leave the +5 points entry in the score list
        // exactly once.
        assertEquals(1, Collections.frequency(texts(score.findViewById(R.id.recyclerviewScore)), "+5积分"));
    }

    @Test
    public void cancelOrRefusalIsToldAndReportsNothing() throws Exception {
        loginSeedUser();
        // No share button is clicked; the answers arrive directly, cancel first and then denied,
        // and each must give its own toast.
        ActivityController<WXEntryActivity> controller = window(new Intent().putExtra("type", "share").putExtra("url", "x"));
        weChatAnswers(controller, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        weChatAnswers(controller, BaseResp.ErrCode.ERR_AUTH_DENIED);
        assertEquals("deny", ShadowToast.getTextOfLatestToast());
        // A final idle lets any queued work run, so the checks below confirm nothing was reported:
        // the share panel is still up, no red packet shows, and the window is not finishing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(controller.get(), R.id.share_view));
        assertFalse(shown(controller.get(), R.id.red_packet_view) || controller.get().isFinishing());
    }

    @Test
    public void emailStartsAMailWithTheSharesTitleAndUrl() {
        WXEntryActivity share = window(new Intent().putExtra("type", "share").putExtra("title", "邀请师傅得红包")
                .putExtra("url", "artisan/invite?code=1")).get();
        // Drops the intents queued while the window was built, so the next started intent is the
        // mail one.
        shadowOf(app).clearNextStartedActivities();
        share.findViewById(R.id.email).performClick();
        Intent mail = shadowOf(app).getNextStartedActivity();
        // The mail uses ACTION_SENDTO on a mailto address, with the share's title as subject and
        // the completed address as body.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:share@mail.example", mail.getDataString());
        assertEquals("邀请师傅得红包", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://www.share-app.example/artisan/invite?code=1", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyPutsTheFullAddressOnTheClipboard() throws Exception {
        loginSeedUser();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        WXEntryActivity invite = window(new Intent().putExtra("type", "artisan_invite_gold_medal_artisan")
                .putExtra("url", "artisan/gold_invite?code=1001")).get();
        // The gold-invite and plain share windows each have their own copy button. Both must put
        // the completed address on the clipboard and change their label to the copied text.
        invite.findViewById(R.id.copy_url).performClick();
        assertEquals("http://www.share-app.example/artisan/gold_invite?code=1001",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", text(invite, R.id.copy_url));

        WXEntryActivity share = window(new Intent().putExtra("type", "share").putExtra("url", "artisan/invite?code=1")).get();
        share.findViewById(R.id.share_copy_url).performClick();
        assertEquals("http://www.share-app.example/artisan/invite?code=1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", text(share, R.id.copy_url_text));
    }
}
