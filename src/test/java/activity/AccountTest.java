/*
 * Drives the registration, agreement and forgotten-password pages with Robolectric against the
 * ServerTest server, entering through the launch and login pages. Helpers open a page from a login
 * link, request a verification code and read it back from the server, fill the four form fields
 * and submit, and send a raw login request. Each test checks the page's toasts and started
 * activities, then confirms the server's state through that login reply code.
 */
package activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.gaoxin.goodorderreceiving.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import activity.authentication.activity.RealNameApproveActivity;
import base.ServerTest;
import bean.User;
import net.APIUrl;
import net.OkHttpUtil;
import util.ShareParam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 注册、协议、找回密码（从登录页进入） */
public class AccountTest extends ServerTest {

    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** 从启动页到登录页，点 linkId 打开的页面 */
    private static <T extends Activity> T openFromLogin(int linkId, Class<T> type) {
        Intent intent = started(Robolectric.buildActivity(LaunchActivity.class).setup().get());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login.findViewById(linkId).performClick();
        Intent next = started(login);
        // Fails if the link opened another page; the target is then built from the very intent the
        // login page sent.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** 点“获取验证码”，等按钮开始倒计时，返回服务器发给该手机的验证码 */
    private static String requestCode(Activity a, String phone) throws Exception {
        type(a, R.id.login_phone_edit, phone);
        final TextView button = (TextView) a.findViewById(R.id.phone_acquire);
        button.performClick();
        // The code is read from the server only after the button shows its countdown text and is
        // disabled.
        idleUntil(() -> button.getText().toString().endsWith("秒后可重发"));
        assertFalse(button.isEnabled());
        return server.lastCode(phone);
    }

    private static void fillForm(Activity a, String phone, String code, String pwd, String again) {
        type(a, R.id.login_phone_edit, phone);
        type(a, R.id.verification_edit, code);
        type(a, R.id.login_pwd_edit, pwd);
        type(a, R.id.login_pwd_edit_agian, again);
        // Clicking login_layout submits the form, after all four fields are typed.
        a.findViewById(R.id.login_layout).performClick();
    }

    /** 登录接口的回复：603 成功，299 被拒 */
    private int logIn(String phone, String password) throws Exception {
        // Cleared first, so awaitMessage returns the reply to this request rather than an earlier
        // message.
        messages.clear();
        OkHttpUtil.getInstance().loginUser(APIUrl.LOGIN_USER, handler, phone, password, "1");
        return awaitMessage().what;
    }

    @Test
    public void registerFromAFreshInstallOpensRealNameAndTheAccountLogsIn() throws Exception {
        String phone = "13900139100";
        final RegisterActivity register = openFromLogin(R.id.register_text, RegisterActivity.class);
        String code = requestCode(register, phone);

        fillForm(register, phone, code, "abc12345", "abc12345");
        idleUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals("注册成功!", ShadowToast.getTextOfLatestToast());
        Intent next = started(register);
        assertEquals(RealNameApproveActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(RealNameApproveActivity.class, next).setup().get().isFinishing());

        // The user object read back from ShareParam's user key must carry a login token.
        User stored = (User) ShareParam.getObjectFromShare(RuntimeEnvironment.getApplication(), "user");
        assertFalse(stored.getLogin_token().isEmpty());
        // 603 means the server accepts the new phone and password.
        assertEquals(603, logIn(phone, "abc12345"));
    }

    @Test
    public void formChecksStopTheRequestAndTheClauseLinkOpensTheAgreement() throws Exception {
        String phone = "13900139101";
        RegisterActivity register = openFromLogin(R.id.register_text, RegisterActivity.class);
        // 先拿到验证码，注册请求才发得出去
        String code = requestCode(register, phone);
        // Each row holds phone, code, password, confirmation and the expected toast, and breaks
        // one rule; for example, the second row's eleven-digit number starting with 2 is refused
        // as a wrong phone.
        String[][] cases = {
                {"", code, "123456", "123456", "请填写手机号码"},
                {"23900139101", code, "123456", "123456", "请填写正确的手机号！"},
                {phone, code, "12345", "12345", "请填写6位数的的密码"},
                {phone, code, "123456", "654321", "两次输入密码不一致,请重新填写!"},
        };
        for (String[] c : cases) {
            fillForm(register, c[0], c[1], c[2], c[3]);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // Unticks the agreement box, so a fully valid form is still refused.
        register.findViewById(R.id.agree_clause_check).performClick();
        fillForm(register, phone, code, "123456", "123456");
        assertEquals("请同意示例师傅协议条款!", ShadowToast.getTextOfLatestToast());

        // 再同意、用已注册的手机号发一次，等它的回复：之前的都没发出，所以只多这一条提示
        register.findViewById(R.id.agree_clause_check).performClick();
        fillForm(register, PHONE, code, "123456", "123456");
        idleUntil(() -> "该手机号已注册".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Four rule toasts, plus the agreement toast, plus the server's taken-phone reply make
        // six; no other toast was shown.
        assertEquals(6, ShadowToast.shownToastCount());
        assertNull(started(register));

        register.findViewById(R.id.agree_clause_txt).performClick();
        Intent agreement = started(register);
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // Building the agreement page checks that it starts with this intent.
        Robolectric.buildActivity(AgreementActivity.class, agreement).setup();
    }

    @Test
    public void takenPhoneAndWrongCodeShowTheServersMessage() throws Exception {
        final RegisterActivity register = openFromLogin(R.id.register_text, RegisterActivity.class);
        String code = requestCode(register, PHONE);
        fillForm(register, PHONE, code, "abc12345", "abc12345");
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());

        // Reset so the next wait sees only the toast from the second submission.
        ShadowToast.reset();
        // This number never requested a code, so 000000 is refused.
        fillForm(register, "13900139102", "000000", "abc12345", "abc12345");
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(started(register));
        // 299 confirms that no account was created for that number.
        assertEquals(299, logIn("13900139102", "abc12345"));
    }

    @Test
    public void resetPasswordClosesAndLogInThenTakesTheNewOne() throws Exception {
        String phone = "13900139001";
        final ForgetPwdActivity forget = openFromLogin(R.id.forget_pwd_text, ForgetPwdActivity.class);
        String code = requestCode(forget, phone);

        fillForm(forget, phone, code, "778899", "778899");
        // The page closes itself once the reset succeeds.
        idleUntil(forget::isFinishing);
        assertEquals("修改密码成功!", ShadowToast.getTextOfLatestToast());
        // Another password, 654321, is now refused (299), while the new one logs in (603).
        assertEquals(299, logIn(phone, "654321"));
        assertEquals(603, logIn(phone, "778899"));
    }
}
