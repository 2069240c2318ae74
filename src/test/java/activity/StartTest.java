/*
 * Checks the app's entry: the launch page leads to login, or straight to home when a user is
 * already stored, and the home tabs switch fragments. typeLogin builds the launch and login pages,
 * types the ServerTest phone and a given password, and presses login without waiting. Each test
 * then waits for its own outcome: a home page with server data, a server error toast, or a local
 * check that sends nothing.
 */
package activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.example.gaoxin.goodorderreceiving.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import base.ServerTest;
import fragment.HomepageFragment;
import fragment.MeFragment;
import fragment.MsgFragment;
import fragment.activity.OrdersTypeFragment;
import net.OkHttpUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends ServerTest {

    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private LoginActivity typeLogin(String password) {
        Intent intent = started(Robolectric.buildActivity(LaunchActivity.class).setup().get());
        // typeLogin requires the launch page to open login.
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.login_phone_edit)).setText(PHONE);
        ((EditText) login.findViewById(R.id.login_pwd_edit)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    @Test
    public void logInFromLaunchReachesHomeWithTheTradesmansData() throws Exception {
        final LoginActivity login = typeLogin(PASSWORD);
        // peek leaves the intent in place, so started can take it next.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent home = started(login);
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());

        final HomePageActivity page = Robolectric.buildActivity(HomePageActivity.class, home).setup().get();
        // 等两个回复都到：待报价数（布局里是 "0"）和滚动消息
        idleUntil(() -> !text(page, R.id.hp_quote_txt).equals("0") && !texts(page.findViewById(R.id.marquee)).isEmpty());
        // quotes.json 里还在比价、种子师傅没报过价的有 14 单；滚动消息是 data.json 的 get_orders
        assertEquals("14", text(page, R.id.hp_quote_txt));
        assertEquals("李师傅 刚刚抢到了 深圳市南山区 的安装订单", texts(page.findViewById(R.id.marquee)).get(0));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        // Prefixing the real password makes it wrong without changing the phone.
        final LoginActivity login = typeLogin("wrong" + PASSWORD);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A rejected login starts no page.
        assertNull(started(login));
    }

    @Test
    public void emptyPasswordIsToldAndSendsNothing() throws Exception {
        LoginActivity login = typeLogin("");
        // 等发出的请求都回复并交给了主线程，再看：只有这一条提示
        idleUntil(() -> OkHttpUtil.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // The condition is already true, so this is one more idle pass before the toasts are
        // counted.
        idleUntil(() -> true);
        // Exactly one toast shows that the empty password stopped the request before any server
        // message.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(started(login));
    }

    @Test
    public void storedUserOpensHomeAndEachTabShowsItsFragment() throws Exception {
        // With a stored user, the launch page goes straight to home.
        loginSeedUser();
        Intent intent = started(Robolectric.buildActivity(LaunchActivity.class).setup().get());
        assertEquals(HomePageActivity.class.getName(), intent.getComponent().getClassName());

        HomePageActivity page = Robolectric.buildActivity(HomePageActivity.class, intent).setup().get();
        int[] tabs = {R.id.tab_home, R.id.tab_order, R.id.tab_msg, R.id.tab_me};
        Class<?>[] shown = {HomepageFragment.class, OrdersTypeFragment.class, MsgFragment.class, MeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            page.findViewById(tabs[i]).performClick();
            // Lets the fragment change from the click settle before visibility is read.
            idleUntil(() -> true);
            for (android.support.v4.app.Fragment fragment : page.getSupportFragmentManager().getFragments()) {
                // Only the fragment for tab i may be visible; for example, after tab_msg (i = 2)
                // only MsgFragment is visible.
                assertEquals(fragment.getClass() == shown[i], fragment.isVisible());
            }
        }
    }
}
