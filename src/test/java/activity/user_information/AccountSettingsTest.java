/*
 * Exercises the account-settings screen against the stub server. Each test logs in, opens the
 * screen from the home page's "me" tab, and waits for the phone number to be filled before
 * touching anything. Flows that need a verification code read the code the stub server recorded
 * for a phone, type it, and wait for the next panel to become visible. Results are checked through
 * toasts, the activity finishing, fresh log-in attempts, and what is stored under "user". The
 * tests that change server state use accounts other than the seed account.
 */
package activity.user_information;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.example.gaoxin.goodorderreceiving.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import activity.HomePageActivity;
import activity.LoginActivity;
import activity.authentication.activity.ApproveProgressActivity;
import base.ServerTest;
import bean.User;
import net.APIUrl;
import net.OkHttpUtil;
import util.ShareParam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 账户设置（“我的”页的账户设置一栏） */
public class AccountSettingsTest extends ServerTest {
    /** data/account.json 里的账号，密码都是 654321 */
    private static final String LOGIN_PWD_PHONE = "13900139002";
    /**
     * Shared by the pay-password, notice-phone and log-out tests. Each of them logs in with
     * 654321, so none of them may change this account's login password.
     */
    private static final String PAY_PWD_PHONE = "13900139003";

    /**
     * Kept in a field so the log-out test can check that the home page is finishing too.
     */
    private HomePageActivity home;

    /** 登录后从首页的“我的”点账户设置，等 607 填上手机号 */
    private AccountSettingsActivity open(final String phone, String password) throws Exception {
        loginAs(phone, password);
        home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.tab_me).performClick();
        idleUntil(() -> true);
        home.findViewById(R.id.zhanghuView).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(AccountSettingsActivity.class.getName(), intent.getComponent().getClassName());
        final AccountSettingsActivity a = Robolectric.buildActivity(AccountSettingsActivity.class, intent).setup().get();
        // The screen fills the phone number only after the user-info reply arrives, so the test
        // waits until it equals the logged-in phone.
        idleUntil(() -> text(a, R.id.user_mobile_phone).equals(phone));
        return a;
    }

    /** 点 row，获取并填写发到本人手机的验证码，下一步后等 panel 出现 */
    private static void verify(final Activity a, int row, String phone, final int panel) throws Exception {
        a.findViewById(row).performClick();
        a.findViewById(R.id.request_verify_code).performClick();
        // Polls the stub server's record of the last code sent to that phone, because the send
        // request completes asynchronously.
        idleUntil(() -> server.lastCode(phone) != null);
        ((EditText) a.findViewById(R.id.verify_mobile_edit)).setText(server.lastCode(phone));
        a.findViewById(R.id.verify_next_step).performClick();
        idleUntil(() -> a.findViewById(panel).getVisibility() == View.VISIBLE);
    }

    /** 一位一位地输入，像键盘那样 */
    private static void typeDigits(EditText edit, String digits) {
        // Appends one character at a time so each keystroke passes through the field's text change
        // handling separately, as typing does, instead of a single setText.
        for (char c : digits.toCharArray()) {
            edit.append(String.valueOf(c));
        }
    }

    @Test
    public void changeLoginPasswordMakesTheNextLogInNeedIt() throws Exception {
        final AccountSettingsActivity a = open(LOGIN_PWD_PHONE, "654321");
        verify(a, R.id.modify_login_pwd_rel, LOGIN_PWD_PHONE, R.id.modify_login_password_rel);
        ((EditText) a.findViewById(R.id.input_new_password_edit)).setText("new778899");
        ((EditText) a.findViewById(R.id.input_new_password_again_edit)).setText("new778899");
        a.findViewById(R.id.input_new_password_confirm).performClick();
        // Finishing the screen signals the change went through. After that, the old password must
        // be refused (loginAs gives null when the reply is not 603) and the new one accepted.
        idleUntil(a::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertNull(loginAs(LOGIN_PWD_PHONE, "654321"));
        assertTrue(loginAs(LOGIN_PWD_PHONE, "new778899") != null);
    }

    @Test
    public void payPasswordNeedsSixDigitsEvenAfterADeleteThenIsSet() throws Exception {
        final AccountSettingsActivity a = open(PAY_PWD_PHONE, "654321");
        verify(a, R.id.modify_pay_pwd_rel, PAY_PWD_PHONE, R.id.set_alipay_pwd_rel);
        EditText first = (EditText) a.findViewById(R.id.set_pwd_edit);
        EditText again = (EditText) a.findViewById(R.id.set_pwd_again_edit);
        // The first field gets 135790, then delete(5, 6) removes its last digit, leaving 13579.
        // The second field also gets 13579, so confirm must reject five digits.
        typeDigits(first, "135790");
        first.getText().delete(5, 6);
        typeDigits(again, "13579");
        a.findViewById(R.id.set_pwd_confirm).performClick();
        assertEquals("密码不得小于6位", ShadowToast.getTextOfLatestToast());

        // Appending 2 and 1 gives 135792 and 135791: six digits each, but different.
        typeDigits(first, "2");
        typeDigits(again, "1");
        a.findViewById(R.id.set_pwd_confirm).performClick();
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());

        // Replacing the last digit of the second field with 2 makes both fields 135792, so the
        // change succeeds.
        again.getText().delete(5, 6);
        typeDigits(again, "2");
        a.findViewById(R.id.set_pwd_confirm).performClick();
        idleUntil(a::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changeNoticePhoneWithTheCodeSentToIt() throws Exception {
        final AccountSettingsActivity a = open(PAY_PWD_PHONE, "654321");
        String notice = "13700137003";
        // The code is sent to the new notice phone, not the account phone, so the stub is asked
        // for that number's code.
        a.findViewById(R.id.change_notice_mobile).performClick();
        ((EditText) a.findViewById(R.id.change_notice_edit)).setText(notice);
        a.findViewById(R.id.change_notice_virycode).performClick();
        idleUntil(() -> server.lastCode(notice) != null);
        ((EditText) a.findViewById(R.id.change_notice_auth_code)).setText(server.lastCode(notice));
        a.findViewById(R.id.change_notice_confirm).performClick();
        idleUntil(a::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editInformationOpensApproveProgress() throws Exception {
        AccountSettingsActivity a = open(PHONE, PASSWORD);
        // Needs no server reply: the row click alone must start the approve-progress screen.
        a.findViewById(R.id.edit_information_rel).performClick();
        assertEquals(ApproveProgressActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutDropsTheTokenKeepsTheAccountAndEndsTheScreens() throws Exception {
        final AccountSettingsActivity a = open(PAY_PWD_PHONE, "654321");
        // 存下的用户去掉账号（loginAs 存过）：之后的手机号只能是退出登录写回的
        User user = (User) ShareParam.getObjectFromShare(a, "user");
        // The token is kept to show afterwards that the server no longer accepts it.
        String token = user.getLogin_token();
        user.setAccount(null);
        ShareParam.putObjectToShare(a, user, "user");
        a.findViewById(R.id.login_out).performClick();
        // Log out ends by starting the login screen, which happens only after the server answers,
        // hence the polling.
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(a.getString(R.string.login_out_success), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing() && home.isFinishing());

        User stored = (User) ShareParam.getObjectFromShare(a, "user");
        // The stored user loses the token but keeps the account written back by log out.
        assertNull(stored.getLogin_token());
        assertEquals(PAY_PWD_PHONE, stored.getAccount());
        // 登录页填上退出的手机号
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(PAY_PWD_PHONE, text(login, R.id.login_phone_edit));
        // 旧 token 已作废
        OkHttpUtil.getInstance().loginOut(APIUrl.LOGIN_OUT, handler, token);
        assertEquals(299, awaitMessage().what);
    }
}
