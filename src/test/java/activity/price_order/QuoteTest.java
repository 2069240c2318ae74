/*
 * Robolectric tests for the quote flow: the price-record list and waiting-task list of
 * PriceOrderTaskActivity, the waiting-task detail, the quote form, paid phone lookup, and the
 * rob-business list, all run against seeded server data. Helpers build activities from intents
 * that carry an order number or a list selector, wait until a list reaches a data-row count, and
 * fetch a laid-out row by adapter position so it can be clicked and its texts read. RICH and POOR
 * drive the tests that spend points, and the other tests log in as the seed user. A test checks an
 * activity started for a result by its request code, builds that activity by hand from the
 * captured intent, and feeds its result back with receiveResult.
 */
package activity.price_order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.example.gaoxin.goodorderreceiving.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import activity.community.MasterCommunity;
import activity.price_order.adapter.WaitOrderTaskAdapter;
import activity.rob_business.RobBusinessActivity;
import base.ServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuoteTest extends ServerTest {
    /** quotes.json 里的两个师傅：100 积分 / 4 积分 */
    private static final String RICH = "13900139091";
    private static final String POOR = "13900139092";

    /**
     * Counts data items with getAdapterItemCount rather than getItemCount.
     */
    private static int rows(Activity a, int id) {
        return ((BaseRecyclerAdapter) ((RecyclerView) a.findViewById(id)).getAdapter()).getAdapterItemCount();
    }

    /** 列表第 pos 行（先让 RecyclerView 排好版） */
    private static View row(Activity a, int id, int pos) {
        // Idles first so pending adapter changes apply, then scrolls the position into view and
        // forces a layout pass; findViewHolderForAdapterPosition returns null for an unbound
        // position, and that would throw a NullPointerException here.
        RecyclerView list = (RecyclerView) a.findViewById(id);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(pos);
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private PriceOrderTaskActivity waitList() throws Exception {
        // The from_click_view extra set to wrv_water selects the waiting-task list, which is
        // seeded with 6 tasks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceOrderTaskActivity.class).putExtra("from_click_view", "wrv_water");
        final PriceOrderTaskActivity a = Robolectric.buildActivity(PriceOrderTaskActivity.class, intent).setup().get();
        idleUntil(() -> rows(a, R.id.recyclerviewWait) == 6);
        return a;
    }

    private WaitPriceTaskDetailActivity detail(String ordersSn) throws Exception {
        // 语音备注：像设备一样告诉播放器这段录音
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://img.example/voice/1.mp3"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Waits until the order number view contains the requested number, so the returned detail
        // shows its own order and not an earlier one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaitPriceTaskDetailActivity.class).putExtra("orders_sn", ordersSn);
        final WaitPriceTaskDetailActivity d = Robolectric.buildActivity(WaitPriceTaskDetailActivity.class, intent).setup().get();
        idleUntil(() -> text(d, R.id.order_number).contains(ordersSn));
        return d;
    }

    @Test
    public void priceRecordsArePagedAndARowOpensItsQuote() throws Exception {
        loginSeedUser();
        final PriceOrderTaskActivity a = Robolectric.buildActivity(PriceOrderTaskActivity.class).setup().get();
        // The record list's first page has 6 rows, and scrolling to the end loads one more, 7 in
        // all.
        idleUntil(() -> rows(a, R.id.recyclerviewPrice) == 6);
        // Row 0 shows the own quote and, as a separate text, a second price after a slash.
        assertTrue(texts(row(a, R.id.recyclerviewPrice, 0)).contains("我的报价:200元"));
        assertTrue(texts(row(a, R.id.recyclerviewPrice, 0)).contains("/220元"));
        ((RecyclerView) a.findViewById(R.id.recyclerviewPrice)).scrollBy(0, 20000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil(() -> rows(a, R.id.recyclerviewPrice) == 7);

        row(a, R.id.recyclerviewPrice, 0).performClick();
        // Clicking a row starts the detail for a result with request code 301, and the test builds
        // that detail from the captured intent.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(301, started.requestCode);
        final PriceOrderTaskDetailActivity d = Robolectric.buildActivity(PriceOrderTaskDetailActivity.class, started.intent).setup().get();
        idleUntil(() -> text(d, R.id.price_detail_offer).equals("我的报价:200元"));
        assertEquals("订单编号:Q20260015", text(d, R.id.price_detail_order_number));
        assertEquals("比价中", text(d, R.id.price_detail_status));
        d.findViewById(R.id.back).performClick();
        // Back returns code 301 with refreshFlg false; the default of true in getBooleanExtra
        // makes a missing extra fail the check.
        assertEquals(301, shadowOf(d).getResultCode());
        assertFalse(shadowOf(d).getResultIntent().getBooleanExtra("refreshFlg", true));
    }

    @Test
    public void emptyRecordsHelpLinkLoadsItsPage() throws Exception {
        loginAs(POOR);
        final PriceOrderTaskActivity a = Robolectric.buildActivity(PriceOrderTaskActivity.class).setup().get();
        // POOR has no records, so the empty view appears and its help link starts MasterCommunity.
        idleUntil(() -> a.findViewById(R.id.wait_no_order_rel).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.wait_why_no_orders).performClick();
        // The started intent is replayed into a real MasterCommunity so that its WebView's last
        // loaded URL can be read.
        MasterCommunity help = Robolectric.buildActivity(MasterCommunity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("https://www.repair.example/public/why_no_orders",
                shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void waitTasksCountDownAndFilterByTheChosenIds() throws Exception {
        loginSeedUser();
        // Counts Timer threads before the list exists, as a baseline for the check at the end.
        long timers = timerThreads();
        final PriceOrderTaskActivity a = waitList();
        // 第 2 行不到 1000 秒：每秒都在减
        idleUntil(() -> text(row(a, R.id.recyclerviewWait, 1), R.id.price_time).matches("有效期:\\d+分\\d+秒"));
        // The countdown text is captured once, and the next wait ends only when a later tick
        // changes it.
        final String first = ((TextView) row(a, R.id.recyclerviewWait, 1).findViewById(R.id.price_time)).getText().toString();
        idleUntil(() -> !((TextView) row(a, R.id.recyclerviewWait, 1).findViewById(R.id.price_time)).getText().toString().equals(first));

        a.findViewById(R.id.fuwuleimu).performClick();
        ListView categories = (ListView) a.findViewById(R.id.service_category_listview);
        // Item 2 of the category list is the appliance category; performItemClick at position 2
        // selects it, and 5 of the 6 tasks belong to it.
        assertEquals("家电", categories.getAdapter().getItem(2));
        categories.performItemClick(null, 2, 2);
        idleUntil(() -> rows(a, R.id.recyclerviewWait) == 5);
        for (int i = 0; i < 5; i++) {
            // Each of the 5 adapter items must carry that category alias.
            WaitOrderTaskAdapter rows = (WaitOrderTaskAdapter) ((RecyclerView) a.findViewById(R.id.recyclerviewWait)).getAdapter();
            assertEquals("家电", rows.getItem(i).getOrders().getService_category().getCategory_alias());
        }
        assertTrue(text(row(a, R.id.recyclerviewWait, 0), R.id.wait_order_type).startsWith("家电"));
        // Position 0 clears the filter: all 6 tasks return and the label shows the unlimited
        // value.
        categories.performItemClick(null, 0, 0);
        idleUntil(() -> rows(a, R.id.recyclerviewWait) == 6);
        assertEquals("不限", text(a, R.id.service_category_value));
        // 每一行不再各开一个用不上的 Timer 线程
        assertTrue(timerThreads() <= timers);
    }

    private static long timerThreads() {
        // java.util.Timer names its threads starting with Timer-, so this counts live timer
        // threads.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    private static String text(View v, int id) {
        // Returns the text of the view with the given id under v; a missing id throws a
        // NullPointerException.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void contactSpendsPointsForThePhoneAndCommissionShowsItsRate() throws Exception {
        loginAs(RICH);
        final PriceOrderTaskActivity a = waitList();
        // Contact on row 0 opens the points panel on the list page; RICH has 100 points and the
        // phone costs 10.
        row(a, R.id.recyclerviewWait, 0).findViewById(R.id.contact_store_text).performClick();
        idleUntil(() -> text(a, R.id.score_trade_phone_btn).equals("10积分查看电话"));
        assertTrue(a.findViewById(R.id.score_trade_phone_rel).isShown());
        assertEquals("当前积分100，做任务", text(a, R.id.king_animasinka));
        // After the exchange the store phone is shown and the button changes to a contact action.
        a.findViewById(R.id.score_trade_phone_btn).performClick();
        idleUntil(() -> text(a, R.id.score_trade_phone_contact_store).equals("兑换成功"));
        assertEquals("13700130001", text(a, R.id.store_phone));
        assertEquals("联系商户", text(a, R.id.score_trade_phone_btn));

        // The commission area of the same row opens a panel with the store name and the 5% rate.
        row(a, R.id.recyclerviewWait, 0).findViewById(R.id.royalties_rel).performClick();
        idleUntil(() -> text(a, R.id.master_invite_store_note).equals("该笔订单将提成5%返给受益人"));
        assertEquals("宜家家居", text(a, R.id.master_invite_store_name));
    }

    @Test
    public void tooFewPointsAndNoMoreViewsShowTheirPanels() throws Exception {
        loginAs(POOR);
        final WaitPriceTaskDetailActivity d = detail("Q20260001");
        // POOR has 4 points, fewer than the 10 needed, so the exchange fails and the panel offers
        // tasks and shows the balance.
        d.findViewById(R.id.go_contact_store_text).performClick();
        idleUntil(() -> text(d, R.id.score_trade_phone_btn).equals("10积分查看电话"));
        d.findViewById(R.id.score_trade_phone_btn).performClick();
        idleUntil(() -> text(d, R.id.score_trade_phone_contact_store).equals("兑换失败"));
        assertEquals("做任务", text(d, R.id.go_task));
        assertTrue(text(d, R.id.score_trade_phone_note).contains("当前积分4"));

        final WaitPriceTaskDetailActivity full = detail("Q20260003");
        // On this order the panel reports that 3 exchanges are already made, and the button
        // changes to going to quote instead of buying the phone.
        full.findViewById(R.id.go_contact_store_text).performClick();
        idleUntil(() -> text(full, R.id.score_trade_phone_btn).equals("去报价"));
        assertEquals("已有3人完成兑换，下次再来吧", text(full, R.id.king_animasinka));
    }

    @Test
    public void taskDetailShowsTheOrderAndTakesFeedback() throws Exception {
        loginSeedUser();
        final WaitPriceTaskDetailActivity d = detail("Q20260001");
        // The detail fields come from the seeded order: the full address, a fixed-price tag in the
        // flow layout, 2 guide pictures, a countdown label and a visible voice note row.
        assertEquals("广东省深圳市罗湖区深南大道101号1栋101室", text(d, R.id.songhuo_address));
        assertTrue(texts(d.findViewById(R.id.id_flowlayout)).contains("一口价:300元"));
        assertEquals(2, ((ViewPager) d.findViewById(R.id.vp_guide)).getAdapter().getCount());
        assertTrue(text(d, R.id.end_time).startsWith("距离结束时间:"));
        assertTrue(d.findViewById(R.id.voice_rel).getVisibility() == View.VISIBLE);

        // Opens feedback, ticks the first option and submits; formChecksStopTheRequest covers the
        // same submit with nothing chosen.
        d.findViewById(R.id.fuwuxuqiu_fankui).performClick();
        d.findViewById(R.id.detail_fankui_img_1).performClick();
        d.findViewById(R.id.detail_fankui_submit).performClick();
        idleUntil(() -> "提交反馈成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void quoteIsKeptWaitsForHireOpensItsRedPacketAndShowsInRecords() throws Exception {
        loginAs(RICH);
        final WaitPriceTaskDetailActivity d = detail("Q20260005");
        // Quoting starts the offer form for a result with request code 315, and the test builds
        // the form from the captured intent.
        d.findViewById(R.id.submit_price).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(d).getNextStartedActivityForResult();
        assertEquals(315, started.requestCode);
        final WaitOfferRobOrderActivity offer = Robolectric.buildActivity(WaitOfferRobOrderActivity.class, started.intent).setup().get();
        idleUntil(() -> text(offer, R.id.offer_hour_text).equals("有效期24小时"));

        // 服务承诺：改空跑赔付的数值
        ListView promises = (ListView) offer.findViewById(R.id.service_promise_listview);
        // getView with a null convert view inflates a fresh row whose edit control opens the
        // promise window; a later getView call rebinds the row to show the saved value.
        promises.getAdapter().getView(0, null, promises).findViewById(R.id.service_promise_money_next_rel).performClick();
        ((EditText) offer.findViewById(R.id.null_run_edit)).setText("15");
        // Confirming stores 15 in the first promise and closes the window.
        offer.findViewById(R.id.confirm_promise_text).performClick();
        idleUntil(() -> !offer.findViewById(R.id.service_promise_window_rel).isShown());
        assertTrue(texts(promises.getAdapter().getView(0, null, promises)).contains("空跑赔付15元"));

        ((EditText) offer.findViewById(R.id.input_offer_edit)).setText("280");
        // The departure-time row opens a dialog; its views are found by walking the decor view
        // tree, and the one with the confirm text is clicked, which keeps the default choice of
        // the current hour.
        offer.findViewById(R.id.fast_go_time_rel).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        for (View b : views(picker.getWindow().getDecorView())) {
            if (b instanceof TextView && "确定".equals(((TextView) b).getText().toString())) {
                b.performClick();
            }
        }
        offer.findViewById(R.id.submit_offer).performClick();
        assertEquals(315, shadowOf(offer).getResultCode());
        assertEquals("立即出发", text(offer, R.id.go_offer_time));      // 选的是当前这一小时
        // fastest_time is a string of epoch seconds and must lie within 3600 seconds of now.
        long fastest = Long.parseLong(shadowOf(offer).getResultIntent().getStringExtra("fastest_time"));
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - fastest) <= 3600);
        // Delivering the result to the detail turns its button into the waiting-for-hire state and
        // shows a red packet worth 2.00 once opened.
        shadowOf(d).receiveResult(started.intent, 315, shadowOf(offer).getResultIntent());
        idleUntil(() -> text(d, R.id.submit_price).equals("等待雇佣"));
        assertTrue(d.findViewById(R.id.red_package_view).isShown());
        d.findViewById(R.id.red_package_open).performClick();
        assertEquals("2.00元", text(d, R.id.red_package_gold));

        final PriceOrderTaskActivity records = Robolectric.buildActivity(PriceOrderTaskActivity.class).setup().get();
        // A new record list for RICH holds only this quote, with its order number and the price
        // 280.
        idleUntil(() -> rows(records, R.id.recyclerviewPrice) == 1);
        assertTrue(texts(row(records, R.id.recyclerviewPrice, 0)).contains("订单编号:Q20260005"));
        assertTrue(texts(row(records, R.id.recyclerviewPrice, 0)).contains("我的报价:280元"));
    }

    private static java.util.List<View> views(View v) {
        // Depth-first list of v and every descendant, with each parent placed before its children;
        // the recursion goes as deep as the view tree.
        java.util.List<View> all = new java.util.ArrayList<>();
        all.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                all.addAll(views(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return all;
    }

    @Test
    public void formChecksStopTheRequest() throws Exception {
        loginSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaitOfferRobOrderActivity.class).putExtra("orders_sn", "Q20260002");
        final WaitOfferRobOrderActivity offer = Robolectric.buildActivity(WaitOfferRobOrderActivity.class, intent).setup().get();
        idleUntil(() -> text(offer, R.id.offer_hour_text).equals("有效期24小时"));
        // With no price the form only toasts; with a price but no time it asks for the time, and
        // the activity stays open.
        offer.findViewById(R.id.submit_offer).performClick();
        assertEquals("请输入报价金额", ShadowToast.getTextOfLatestToast());
        ((EditText) offer.findViewById(R.id.input_offer_edit)).setText("150");
        offer.findViewById(R.id.submit_offer).performClick();
        assertEquals("请选择最快触发时间", ShadowToast.getTextOfLatestToast());
        assertFalse(offer.isFinishing());

        final WaitPriceTaskDetailActivity d = detail("Q20260002");
        d.findViewById(R.id.fuwuxuqiu_fankui).performClick();
        d.findViewById(R.id.detail_fankui_submit).performClick();
        // Submitting feedback with nothing ticked or typed only toasts and leaves the feedback
        // panel shown.
        assertEquals("请勾选选项或者填写反馈内容！", ShadowToast.getTextOfLatestToast());
        assertTrue(d.findViewById(R.id.detail_fankui_rel).isShown());
    }

    @Test
    public void robBusinessListsTheBusinessesPagedAndTakesOnesRedPacket() throws Exception {
        loginAs(RICH);
        final RobBusinessActivity a = Robolectric.buildActivity(RobBusinessActivity.class).setup().get();
        // 6 businesses are on the first page; taking row 0 toasts a 5.00 red packet, the name in
        // row 0 changes, and scrolling then brings the count to 8.
        idleUntil(() -> rows(a, R.id.rob_business_recyclerview) == 6);
        assertEquals("小米之家", text(row(a, R.id.rob_business_recyclerview, 0), R.id.rob_business_name));
        row(a, R.id.rob_business_recyclerview, 0).findViewById(R.id.rob_business_take).performClick();
        idleUntil(() -> "抢到了，获得5.00元红包".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil(() -> !text(row(a, R.id.rob_business_recyclerview, 0), R.id.rob_business_name).equals("小米之家"));
        ((RecyclerView) a.findViewById(R.id.rob_business_recyclerview)).scrollBy(0, 20000);
        idleUntil(() -> rows(a, R.id.rob_business_recyclerview) == 8);
    }
}
