/*
 * Robolectric tests that each log in, drive one screen with clicks, dialog choices and handed-back
 * activity results, and then check what a second screen shows. The first test reassigns an order
 * through the detail screen's invite dialog. The second checks that a quote red packet shows in
 * the red packet list. The third checks that an uploaded finished-work picture shows in the praise
 * works. Each second screen is built only after the first screen's idleUntil condition has
 * returned.
 */
package fragment.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.example.gaoxin.goodorderreceiving.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import activity.praise.PraiseActivity;
import activity.red_package.MineRedPackageActivity;
import activity.price_order.WaitOfferRobOrderActivity;
import activity.price_order.WaitPriceTaskDetailActivity;
import base.ServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 几个部分共用的状态：订单转派用认证的团队，报价得的红包进钱包的红包列表，订单的完工图进作品集。
 */
@Config(qualifiers = "h1000dp")
public class SharedStateTest extends ServerTest {
    /**
     * Builds the detail screen for the given order number through setup, then waits until its
     * order-number text contains "订单号：" followed by that number, so callers act on a screen
     * already showing that order.
     */
    private static OrderCenterDetailActivity openDetail(String ordersSn) throws Exception {
        OrderCenterDetailActivity detail = Robolectric.buildActivity(OrderCenterDetailActivity.class,
                new Intent().putExtra("orders_sn", ordersSn)).setup().get();
        idleUntil(() -> texts(detail.findViewById(R.id.detail_orders_sn_text)).contains("订单号：" + ordersSn));
        return detail;
    }

    @Test
    public void anOrderIsHandedToAMemberOfTheCertificationTeam() throws Exception {
        loginSeedUser();
        OrderCenterDetailActivity detail = openDetail("SO2026100017");
        detail.findViewById(R.id.detail_invite_btn).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // 团队（certification.json）新加入的在前：郑师傅、李师傅、孙师傅
        AlertDialog members = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("郑师傅", members.getListView().getAdapter().getItem(0).toString());
        // Index 2 is the third entry: in the order given above, 0 is 郑师傅, 1 is 李师傅 and 2 is 孙师傅,
        // the name the next line waits for.
        shadowOf(members).clickOnItem(2);
        idleUntil(() -> text(detail, R.id.detail_employee_text).equals("已转派给：孙师傅"));
        assertEquals("已转派", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aQuoteRedPacketIsOpenedIntoTheTakenRedPackets() throws Exception {
        // 只做团队成员的账号：没有别的测试看它的报价和红包
        loginAs("13700110011");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaitPriceTaskDetailActivity.class).putExtra("orders_sn", "Q20260005");
        WaitPriceTaskDetailActivity detail = Robolectric.buildActivity(WaitPriceTaskDetailActivity.class, intent).setup().get();
        idleUntil(() -> text(detail, R.id.order_number).contains("Q20260005"));
        // 去报价，报价页交回报价
        detail.findViewById(R.id.submit_price).performClick();
        // Clicking submit_price must have started an activity for result, and that intent is kept
        // so the result below can be delivered against it.
        Intent offer = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(WaitOfferRobOrderActivity.class.getName(), offer.getComponent().getClassName());
        // Delivers result code 315 with the order number, an offer of 300, hour 24 and
        // fastest_time 2, after which the detail screen is expected to show its red packet view.
        shadowOf(detail).receiveResult(offer, 315, new Intent()
                .putExtra("orders_sn_value", "Q20260005").putExtra("input_offer_edit", "300").putExtra("hour", "24")
                .putExtra("fastest_time", "2"));
        idleUntil(() -> detail.findViewById(R.id.red_package_view).isShown());
        Thread.sleep(300); // 领取（redpacket/open）在显示红包时发出

        MineRedPackageActivity red = Robolectric.buildActivity(MineRedPackageActivity.class, new Intent()).setup().get();
        red.findViewById(R.id.red_tab_used).performClick();
        RecyclerView list = (RecyclerView) red.findViewById(R.id.recyclerView);
        // Requires exactly one item and at least one laid-out child, so getChildAt(0) below is not
        // null.
        idleUntil(() -> ((BaseRecyclerAdapter) list.getAdapter()).getAdapterItemCount() == 1 && list.getChildCount() > 0);
        assertTrue(texts(list.getChildAt(0)).contains("报价红包"));
        assertTrue(texts(list.getChildAt(0)).contains("2.00元"));
    }

    @Test
    public void finishedWorkPicturesOfAnOrderShowInThePraiseWorks() throws Exception {
        loginAs("13800138071");
        OrderCenterDetailActivity detail = openDetail("SO2026100041");
        detail.findViewById(R.id.detail_begin_btn).performClick();
        idleUntil(() -> text(detail, R.id.detail_status_text).equals("开始服务"));
        detail.findViewById(R.id.detail_upload_done_btn).performClick();
        // Picks the first option of the dialog the upload button opened, and the activity that
        // choice starts is the one answered below.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Intent pick = shadowOf(detail).getNextStartedActivity();
        File png = File.createTempFile("work", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Writes a few bytes so the returned file is not empty.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Waiting for this status means the returned picture was handled before the praise screen
        // is opened.
        idleUntil(() -> text(detail, R.id.detail_status_text).equals("等待商户确认"));

        PraiseActivity praise = Robolectric.buildActivity(PraiseActivity.class, new Intent()).setup().get();
        praise.findViewById(R.id.praise_tab_image).performClick();
        RecyclerView works = (RecyclerView) praise.findViewById(R.id.recyclerview_image);
        // The "(1图)" count matches the single file returned above.
        idleUntil(() -> texts(works).contains("灯具安装/送货/安装(1图)"));
    }
}
