package base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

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

    protected static StubServer server;

    /** 主线程 Handler 收到的消息（复制一份，原消息处理后会被回收） */
    protected final List<Message> messages = new ArrayList<>();
    protected final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            messages.add(Message.obtain(msg));
        }
    };

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("api.server", server.url());
        }
    }

    /** 让主线程处理消息，直到 handler 收到一条（最多约 10 秒） */
    protected Message awaitMessage() throws InterruptedException {
        for (int i = 0; i < 500 && messages.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (messages.isEmpty()) {
                Thread.sleep(20);
            }
        }
        if (messages.isEmpty()) {
            fail("no reply within 10 s");
        }
        return messages.get(0);
    }
}
