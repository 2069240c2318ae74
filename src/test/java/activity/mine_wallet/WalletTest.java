/*
 * Helpers here share the single R.id.recyclerView id used by the wallet, month-bill and red-packet
 * lists. rows counts loaded data rows, shown also requires those rows to be laid out, and row
 * reads one laid-out child. next takes exactly the next started Intent and requires its target
 * class. The month-bill test rebuilds its expected rows from READER_DEALS relative to the current
 * time, so it holds whenever it runs. Each account that is written to appears only in its own
 * test.
 */
package activity.mine_wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.gaoxin.goodorderreceiving.R;
import com.example.gaoxin.goodorderreceiving.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import activity.HomePageActivity;
import activity.authentication.activity.BackDepositActivity;
import activity.authentication.activity.DepositActivity;
import activity.authentication.activity.DepositPaymentActivity;
import activity.community.MasterCommunity;
import activity.mine_wallet.apply_for_deposit.ApplyForDepositActivity;
import activity.mine_wallet.deposit_account.DepositAccountActivity;
import activity.mine_wallet.month_bill.MonthBillActivity;
import activity.red_package.MineRedPackageActivity;
import base.ServerTest;
import bean.User;
import bean.alipay_result.alipay_refund.AlipayDefund;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import net.APIUrl;
import net.OkHttpUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 钱包、月账单、提现、支付宝账户、保证金和红包。每个写操作用 wallet.json 里自己的账号。
 * 屏幕高一些，列表能同时排下一个月的交易，滑到底部时新加载的一页排在下面。
 */
@Config(qualifiers = "h1000dp")
public class WalletTest extends ServerTest {
    /** 只读：多个月、多页的交易，红包 */
    private static final String READER = "13700137000";

    /** wallet.json 里 READER 的交易：几天前、标题、金额（服务器记在那天再早一小时），新的在前 */
    private static final String[][] READER_DEALS = {
            {"1", "订单收入 安装空调", "+180.00"}, {"3", "订单收入 维修热水器", "+120.00"}, {"5", "提现到支付宝", "-300.00"},
            {"8", "订单收入 安装吊灯", "+95.00"}, {"12", "分享红包", "+5.00"}, {"16", "订单收入 送装衣柜", "+260.00"},
            {"20", "平台服务费", "-18.00"}, {"26", "订单收入 维修洗衣机", "+110.00"}, {"33", "提现到支付宝", "-500.00"},
            {"38", "订单收入 安装马桶", "+150.00"}, {"45", "订单收入 安装油烟机", "+200.00"}, {"52", "违规扣款", "-50.00"},
            {"58", "订单收入 安装窗帘", "+80.00"}, {"65", "订单收入 送装沙发", "+230.00"}, {"72", "提现到支付宝", "-400.00"},
            {"79", "新人奖励", "+20.00"}, {"86", "订单收入 维修空调", "+130.00"}, {"93", "订单收入 安装淋浴房", "+320.00"},
            {"100", "平台服务费", "-25.00"}, {"108", "订单收入 安装晾衣架", "+90.00"}, {"115", "提现到支付宝", "-200.00"},
            {"122", "订单收入 安装智能锁", "+160.00"}, {"130", "订单收入 维修冰箱", "+140.00"},
    };

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // A null Intent becomes an empty one for screens opened directly without extras.
        return Robolectric.buildActivity(type, intent == null ? new Intent() : intent).setup().get();
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // Unlike a skip-ahead search, only the very next started Intent is taken, and it must
        // target expected.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static int rows(Activity activity) {
        // Counts data rows loaded so far across all pages, whether or not they are laid out.
        return ((BaseRecyclerAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter()).getAdapterItemCount();
    }

    /** 列表有 n 行，且都已排好显示 */
    private static boolean shown(Activity activity, int n) {
        // rows can reach n before layout has run, so the child count must also reach n before
        // row(i) can read every row; the tall screen lets a whole month fit.
        return rows(activity) == n && ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildCount() >= n;
    }

    /** 列表第 i 行（已显示的）上的文字 */
    private static java.util.List<String> row(Activity activity, int i) {
        // i indexes laid-out children, so it matches the data index only while the list is still
        // scrolled to the top.
        return texts(((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(i));
    }

    /** 滑到列表底部，等加载更多（页面延时 1 秒才发请求） */
    private static void scrollToEnd(Activity activity) {
        // The first 100 ms settles layout so the scroll has rows to pass, and 1100 ms covers the
        // one-second delay before the page request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    @Test
    public void walletFromMeShowsBalanceAndPagesOfDealsAndHelp() throws Exception {
        loginAs(READER);
        HomePageActivity home = open(HomePageActivity.class, null);
        home.findViewById(R.id.tab_me).performClick();
        // The Me tab's views appear only after the click.
        idleUntil(() -> home.findViewById(R.id.gold_package) != null);
        home.findViewById(R.id.gold_package).performClick();
        final MineWalletActivity wallet = open(MineWalletActivity.class, next(home, MineWalletActivity.class));

        // The first page holds ten rows. Within a row, index 0 is the title, index 1 is the time
        // and index 2 is the amount.
        idleUntil(() -> text(wallet, R.id.have_money_text).equals("1280.50") && rows(wallet) == 10);
        assertEquals("冻结金额：0.00", text(wallet, R.id.freeze_money));
        assertEquals("待收金额: 350.00", text(wallet, R.id.collection_money));
        assertEquals("订单收入 安装空调", row(wallet, 0).get(0));
        assertEquals("+180.00", row(wallet, 0).get(2));

        // READER_DEALS has 23 entries, so load-more with ten per page goes from 10 to 20 and then
        // to 23.
        scrollToEnd(wallet);
        idleUntil(() -> rows(wallet) == 20);
        scrollToEnd(wallet);
        idleUntil(() -> rows(wallet) == 23);

        wallet.findViewById(R.id.wallet_help_image).performClick();
        // The help icon opens MasterCommunity with from "MineWalletActivity".
        assertEquals("MineWalletActivity", next(wallet, MasterCommunity.class).getStringExtra("from"));
    }

    @Test
    public void monthBillTotalsMatchTheDealsOfTheChosenMonth() throws Exception {
        loginAs(READER);
        MineWalletActivity wallet = open(MineWalletActivity.class, null);
        wallet.findViewById(R.id.check_month_bill).performClick();
        final MonthBillActivity bill = open(MonthBillActivity.class, next(wallet, MonthBillActivity.class));
        final ViewGroup months = (ViewGroup) bill.findViewById(R.id.month_list);
        // The month list has five entries, and the detail list must have rows before a month is
        // chosen.
        idleUntil(() -> months.getChildCount() == 5 && rows(bill) > 0);

        // The third entry is two months back, labelled as year, "年", month without zero padding,
        // then "月".
        View third = months.getChildAt(2);
        final String month = texts(third).get(0);
        Calendar chosen = Calendar.getInstance();
        chosen.add(Calendar.MONTH, -2);
        assertEquals(chosen.get(Calendar.YEAR) + "年" + (chosen.get(Calendar.MONTH) + 1) + "月", month);
        // Builds the date prefix for the rows. The year is the first four characters, and the
        // month runs from index 5 to just before the last character, zero-padded; for example year
        // Y and month 3 gives "Y-03-". This parse works for one- and two-digit months.
        final String date = String.format("%s-%02d-", month.substring(0, 4), Integer.parseInt(month.substring(5, month.length() - 1)));
        third.performClick();
        assertEquals(month + "明细", text(bill, R.id.month_deal_title));

        // 种子里落在这个月的交易及其合计
        final List<String[]> expected = new ArrayList<>();
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal expend = BigDecimal.ZERO;
        Calendar time = Calendar.getInstance();
        for (String[] deal : READER_DEALS) {
            // Places each deal deal[0] days plus one hour before now, the same offset as in the
            // field comment; for example "5" gives now minus (5·86400+3600)·1000 ms. Only deals
            // that fall in chosen's year and month are kept.
            time.setTimeInMillis(System.currentTimeMillis() - (Long.parseLong(deal[0]) * 86400 + 3600) * 1000);
            if (time.get(Calendar.YEAR) == chosen.get(Calendar.YEAR) && time.get(Calendar.MONTH) == chosen.get(Calendar.MONTH)) {
                expected.add(deal);
                BigDecimal money = new BigDecimal(deal[2]);
                // Income adds the positive amounts, and expenditure subtracts the negative ones;
                // for example -300.00 raises expenditure by 300.00.
                income = money.signum() > 0 ? income.add(money) : income;
                expend = money.signum() < 0 ? expend.subtract(money) : expend;
            }
        }
        // Waiting on both the row count and the first row's date makes sure the list has switched
        // to the chosen month. The expected rows keep READER_DEALS order, newest first.
        idleUntil(() -> shown(bill, expected.size()) && row(bill, 0).get(1).startsWith(date));
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i)[1], row(bill, i).get(0));
            assertTrue(row(bill, i).get(1).startsWith(date));
            assertEquals(expected.get(i)[2], row(bill, i).get(2));
        }
        // setScale(2) makes a month with no income print as 0.00 instead of 0, the way a zero
        // total would otherwise print.
        assertEquals("收入 " + income.setScale(2), texts(third).get(1));
        assertEquals("支出 " + expend.setScale(2), texts(third).get(2));
    }

    @Test
    public void withdrawalMovesTheMoneyAndTheWalletShowsIt() throws Exception {
        loginAs("13700137001");
        final MineWalletActivity wallet = open(MineWalletActivity.class, null);
        // This account starts with 800.00, and the same figure is passed on as the
        // residue_money_str extra.
        idleUntil(() -> text(wallet, R.id.have_money_text).equals("800.00"));
        wallet.findViewById(R.id.apply_for_deposit).performClick();
        Intent intent = next(wallet, ApplyForDepositActivity.class);
        assertEquals("800.00", intent.getStringExtra("residue_money_str"));

        final ApplyForDepositActivity apply = open(ApplyForDepositActivity.class, intent);
        // The available-balance line is searched across the whole window, not one view.
        assertTrue(texts(apply.getWindow().getDecorView()).contains("可提现余额：800.00元"));
        type(apply, R.id.apply_money_edit, "300");
        type(apply, R.id.pay_pwd_edit, "246810");
        apply.findViewById(R.id.apply_btn).performClick();
        // A successful request closes the form.
        idleUntil(apply::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());

        final MineWalletActivity again = open(MineWalletActivity.class, null);
        // The wallet then reads 800.00 - 300.00 = 500.00 with 300.00 frozen, and the withdrawal is
        // the newer of two deals.
        idleUntil(() -> text(again, R.id.have_money_text).equals("500.00") && rows(again) == 2);
        assertEquals("冻结金额：300.00", text(again, R.id.freeze_money));
        assertEquals("提现到支付宝", row(again, 0).get(0));
        assertEquals("-300.00", row(again, 0).get(2));
    }

    @Test
    public void withdrawalRefusalsShowTheServersMessage() throws Exception {
        loginAs("13700137001");
        final ApplyForDepositActivity apply = open(ApplyForDepositActivity.class, null);
        type(apply, R.id.apply_money_edit, "100");
        type(apply, R.id.pay_pwd_edit, "111111");
        apply.findViewById(R.id.apply_btn).performClick();
        // A wrong payment password and then an amount above the balance are each refused with the
        // server's message, and the form stays open.
        idleUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(apply, R.id.apply_money_edit, "100000");
        type(apply, R.id.pay_pwd_edit, "246810");
        apply.findViewById(R.id.apply_btn).performClick();
        idleUntil(() -> "提现金额不能大于账户余额".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apply.isFinishing());
    }

    @Test
    public void alipayAccountBindsAndUnbinds() throws Exception {
        User user = loginAs("13700137002");
        MineWalletActivity wallet = open(MineWalletActivity.class, null);
        wallet.findViewById(R.id.apply_for_account).performClick();
        final DepositAccountActivity account = open(DepositAccountActivity.class, next(wallet, DepositAccountActivity.class));
        // A condition that is always true lets the account reply land before the bind button is
        // clicked.
        idleUntil(() -> true);
        // While nothing is bound, is_bind opens the bind form; once bound, the same view asks to
        // unbind.
        account.findViewById(R.id.is_bind).performClick();
        type(account, R.id.bind_alipay_name_edit, "郑小川");
        type(account, R.id.bind_alipay_account_edit, "zheng@example.com");
        account.findViewById(R.id.bind_alipay_btn).performClick();
        // After binding, the button label changes, the account shows, and the form hides.
        idleUntil(() -> text(account, R.id.is_bind).equals("解除绑定"));
        assertEquals("zheng@example.com", text(account, R.id.ali_account));
        assertEquals(View.GONE, account.findViewById(R.id.bind_alipy_account).getVisibility());

        // Unbinding needs a second click on the confirm view.
        account.findViewById(R.id.is_bind).performClick();
        account.findViewById(R.id.is_unbind_confirm).performClick();
        idleUntil(() -> text(account, R.id.is_bind).equals("绑定支付宝"));
        assertEquals("解绑成功！", ShadowToast.getTextOfLatestToast());
        // 页面再打开时问的提现方式：服务器已不再给出账号（没有账号时页面只是保持布局的样子，所以看答复）
        OkHttpUtil.getInstance().requestWithDrawDeposit(APIUrl.WITHDRAW_DEPOSIT, handler, user.getLogin_token());
        // The request goes straight to the test's handler, and the reply is checked for what 662
        // with no account data.
        Message reply = awaitMessage();
        assertEquals(662, reply.what);
        assertNull(((AlipayDefund) reply.obj).getData().getInfo().getData());
    }

    @Test
    public void unbindingDuringAWithdrawalOpensTheUnfinishedPanel() throws Exception {
        loginAs("13700137003");
        final DepositAccountActivity account = open(DepositAccountActivity.class, null);
        // This account is bound and has a withdrawal in progress, so unbinding is refused.
        idleUntil(() -> text(account, R.id.is_bind).equals("解除绑定"));
        account.findViewById(R.id.is_bind).performClick();
        account.findViewById(R.id.is_unbind_confirm).performClick();
        // The unfinished-withdrawal panel and a toast appear, and the bound account stays shown.
        idleUntil(() -> account.findViewById(R.id.tixian_view).getVisibility() == View.VISIBLE);
        assertEquals("提现流程未完成,请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals("13700137003", text(account, R.id.ali_account));
    }

    @Test
    public void depositShowsAmountAndArticlesDialsAndGoesHome() throws Exception {
        loginAs(READER);
        final DepositActivity deposit = open(DepositActivity.class, null);
        // READER has paid 500, so the pay button offers to continue.
        idleUntil(() -> text(deposit, R.id.deposit_price_value).equals("您已缴纳保证金500元"));
        assertEquals("继续缴纳", text(deposit, R.id.go_on_pay));
        // The deposit articles load separately, three in all.
        idleUntil(() -> texts(deposit.findViewById(R.id.deposit_desc_listview)).size() == 3);
        assertTrue(texts(deposit.findViewById(R.id.deposit_desc_listview)).get(2).contains("转入钱包余额"));

        // The contact link starts a dial Intent for the shown number without placing a call.
        deposit.findViewById(R.id.contact_mobile).performClick();
        Intent dial = shadowOf(deposit).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-1234567", dial.getDataString());

        // no_pay starts HomePageActivity and closes the deposit screen.
        deposit.findViewById(R.id.no_pay).performClick();
        next(deposit, HomePageActivity.class);
        assertTrue(deposit.isFinishing());
    }

    @Test
    public void payingTheDepositRunsAlipayAndStaysUnpaid() throws Exception {
        loginAs(READER);
        DepositActivity deposit = open(DepositActivity.class, null);
        deposit.findViewById(R.id.go_on_pay).performClick();
        // Continuing to pay starts the payment screen for a result with request code 100.
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(deposit).getNextStartedActivityForResult();
        assertEquals(100, forResult.requestCode);
        final DepositPaymentActivity pay = open(DepositPaymentActivity.class, forResult.intent);
        idleUntil(() -> text(pay, R.id.deposit_price4).equals("3000"));
        type(pay, R.id.deposit_price5, ".");            // 还不是完整的数
        type(pay, R.id.deposit_price5, "800");
        type(pay, R.id.deposit_price5, "");             // 清空后没有金额，不付款
        // With the amount cleared, pay does nothing; sleeping and then idling gives any stray
        // request time to show itself.
        pay.findViewById(R.id.apply_for_back_deposit).performClick();
        Thread.sleep(300);
        idleUntil(() -> true);

        // Choosing the preset amount and paying runs the payment, which ends with the failure
        // toast. That toast is the only one shown, so the empty-amount click showed none.
        pay.findViewById(R.id.deposit_price2).performClick();
        pay.findViewById(R.id.apply_for_back_deposit).performClick();
        idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ShadowToast.shownToastCount());
        // Two more seconds of idling show that the screen stays open after the failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(pay.isFinishing());

        // The deposit is still 500 on reopening.
        final DepositActivity after = open(DepositActivity.class, null);
        idleUntil(() -> text(after, R.id.deposit_price_value).equals("您已缴纳保证金500元"));
    }

    @Test
    public void takingTheDepositBackPutsItIntoTheBalance() throws Exception {
        loginAs("13700137004");
        final DepositActivity deposit = open(DepositActivity.class, null);
        // This account has paid 1000, and the refund screen receives isset_password "true".
        idleUntil(() -> text(deposit, R.id.deposit_price_value).equals("您已缴纳保证金1000元"));
        deposit.findViewById(R.id.cancel_deposit).performClick();
        Intent intent = next(deposit, BackDepositActivity.class);
        assertEquals("true", intent.getStringExtra("isset_password"));

        final BackDepositActivity back = open(BackDepositActivity.class, intent);
        type(back, R.id.back_money_edit, "400");
        type(back, R.id.back_reason_edit, "暂停接单");
        type(back, R.id.back_pwd_edit, "135246");
        back.findViewById(R.id.back_deposit_btn).performClick();
        // A successful refund closes the form and toasts that the money went to the wallet.
        idleUntil(back::isFinishing);
        assertEquals("保证金已退还到钱包余额", ShadowToast.getTextOfLatestToast());

        final DepositActivity after = open(DepositActivity.class, null);
        // Deposit 1000 - 400 = 600, and the wallet now holds 400.00 with the refund as its only
        // deal.
        idleUntil(() -> text(after, R.id.deposit_price_value).equals("您已缴纳保证金600元"));
        final MineWalletActivity wallet = open(MineWalletActivity.class, null);
        idleUntil(() -> text(wallet, R.id.have_money_text).equals("400.00") && rows(wallet) == 1);
        assertEquals("退还保证金", row(wallet, 0).get(0));
    }

    @Test
    public void redPacketsListBothKindsAndShareOneThroughWeChatWindow() throws Exception {
        loginAs(READER);
        final MineRedPackageActivity red = open(MineRedPackageActivity.class, null);
        // The unused tab shows three packets, each with a share button.
        idleUntil(() -> shown(red, 3));
        assertEquals("10.00元", row(red, 0).get(0));
        assertEquals("新人红包", row(red, 0).get(1));
        assertTrue(row(red, 0).contains("分享领取"));

        // The used tab lists two packets, and these rows have no share button.
        red.findViewById(R.id.red_tab_used).performClick();
        idleUntil(() -> shown(red, 2));
        assertEquals("分享红包", row(red, 0).get(1));
        assertFalse(row(red, 0).contains("分享领取"));

        red.findViewById(R.id.red_tab_unused).performClick();
        idleUntil(() -> shown(red, 3));
        ((RecyclerView) red.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.red_share).performClick();
        idleUntil(() -> shadowOf(red).peekNextStartedActivity() != null);
        Intent share = next(red, WXEntryActivity.class);
        assertEquals("share", share.getStringExtra("type"));
        assertEquals("周志明邀您一起领10.00元红包", share.getStringExtra("title"));
    }
}
