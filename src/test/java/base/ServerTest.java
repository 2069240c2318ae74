/*
 * Base class for the Robolectric tests here. It starts one stub HTTP server per JVM and collects
 * the replies OkHttpUtil posts to a main-thread Handler. It also offers helpers to pump the main
 * looper until a condition holds, to log in as the login page does, and to read text from views. A
 * typical test clears messages, fires a request with handler, then calls awaitMessage. Login
 * stores the user under "user", which tests then read and rewrite.
 */
package base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import bean.User;
import net.APIUrl;
import net.OkHttpUtil;
import server.StubServer;
import util.ShareParam;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试的共同基类：整个 JVM 只启动一个 stubs/server（空闲端口），并在 OkHttpUtil 第一次使用前设置 api.server。
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    /** data.json 里的师傅账号 */
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "123456";

    /**
     * Static, with a null check in startServer, so later test classes in the same JVM reuse the
     * first server and its api.server address.
     */
    protected static StubServer server;

    /** 主线程 Handler 收到的消息（复制一份，原消息处理后会被回收） */
    protected final List<Message> messages = new ArrayList<>();
    /**
     * Bound to the main looper, so messages are only delivered while a test idles that looper, for
     * example inside idleUntil.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            messages.add(Message.obtain(msg));
        }
    };

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            // The port comes from the "port" system property, or 0 when it is unset.
            server = StubServer.start(Integer.getInteger("port", 0));
            System.setProperty("api.server", server.url());
        }
    }

    /** 让主线程处理消息，直到条件成立（最多约 10 秒） */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        // 500 rounds of idle plus a 20 ms sleep give about 10 s before failing. The condition is
        // checked after each idle, so one that is already true returns after a single pass.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met within 10 s");
    }

    /** 让主线程处理消息，直到 handler 收到一条 */
    protected Message awaitMessage() throws Exception {
        idleUntil(() -> !messages.isEmpty());
        // Returns the oldest message without removing it, so callers clear the list before each
        // request.
        return messages.get(0);
    }

    /** 以种子账号登录，并像登录页一样把用户存在 "user" 下 */
    protected User loginSeedUser() throws Exception {
        return loginAs(PHONE);
    }

    /** 以 phone（密码 123456）登录，并像登录页一样把用户存在 "user" 下 */
    protected User loginAs(String phone) throws Exception {
        User user = loginAs(phone, PASSWORD);
        assertNotNull(user);
        return user;
    }

    /** 像登录页一样登录并把用户存在 "user" 下；被拒（不是 603）时返回 null、不存 */
    protected User loginAs(String phone, String password) throws Exception {
        messages.clear();
        OkHttpUtil.getInstance().loginUser(APIUrl.LOGIN_USER, handler, phone, password, "1");
        Message msg = awaitMessage();
        // Cleared again so the login reply can't answer a later awaitMessage.
        messages.clear();
        if (msg.what != 603) {
            return null;
        }
        User user = (User) msg.obj;
        // The account is set from the phone passed in before saving.
        user.setAccount(phone);
        ShareParam.putObjectToShare(RuntimeEnvironment.getApplication(), user, "user");
        return user;
    }

    /** 界面上 id 那个 TextView 的文字 */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 界面上所有可见 TextView 的文字 */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // An invisible view drops its whole subtree, and visible TextViews with empty text are
        // skipped. Results come depth first, each parent before its children.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
