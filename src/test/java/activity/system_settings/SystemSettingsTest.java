/*
 * Drives the system-settings screen and its push-message screen against the stub server from
 * ServerTest. Most tests reach these screens the way a user would: log in, build the home page,
 * open the "me" tab, then build each next screen from the intent the click started. The update
 * offer is polled by clicking until the server's version appears, and the download is checked
 * through Robolectric's DownloadManager shadow. Cache clearing is checked on a real file in the
 * app cache directory. Push-type choices are checked on the switch drawables and by asking the
 * server for the user's stored type.
 */
package activity.system_settings;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.example.gaoxin.goodorderreceiving.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import activity.HomePageActivity;
import base.ServerTest;
import bean.User;
import net.APIUrl;
import net.OkHttpUtil;
import util.ShareParam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** 系统设置（“我的”页的系统设置一栏）和推送消息设置 */
public class SystemSettingsTest extends ServerTest {
    /** data/account.json 里推送类型会被改的账号，种子里是 1（全天） */
    private static final String PUSH_PHONE = "13900139004";

    /** 首页（首页载入用户信息后存下推送类型）→“我的”→系统设置 */
    private SystemSettingsActivity open() throws Exception {
        final HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // Waits until the stored user object has a push type. The home page writes it after
        // loading user info, so opening settings earlier would leave the settings screens without
        // a stored type.
        idleUntil(() -> ((User) ShareParam.getObjectFromShare(home, "user")).getNotify_type() != null);
        home.findViewById(R.id.tab_me).performClick();
        // A condition that is already true still runs one idle pass of the main looper, so the tab
        // switch finishes before the settings row is clicked.
        idleUntil(() -> true);
        home.findViewById(R.id.systemSetView).performClick();
        // The click only queues an intent in Robolectric, so the settings activity is built from
        // that intent and gets whatever extras the home page set.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SystemSettingsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SystemSettingsActivity.class, intent).setup().get();
    }

    /**
     * Returns the resource id the ImageView's drawable was created from, read through the drawable
     * shadow. Tests compare it with R.drawable ids to tell which switch image is showing.
     */
    private static int imageOf(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void newerVersionIsOfferedAndDownloadIsEnqueued() throws Exception {
        loginSeedUser();
        final SystemSettingsActivity a = open();
        // 服务器的回复到达前点检查更新还不知道版本，所以点到提示里出现最新版本为止
        idleUntil(() -> {
            a.findViewById(R.id.check_update).performClick();
            return text(a, R.id.download_desc).contains("V3.0.1010");
        });
        // Once the offer is shown, the download prompt is visible and the new-version row is gone.
        assertEquals(View.VISIBLE, a.findViewById(R.id.download_rel).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.new_version_rel).getVisibility());

        a.findViewById(R.id.download_ok).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.start_download_rel).getVisibility());
        // The shadow counts every enqueued request, so exactly 1 means the confirm click enqueued
        // once. The request is looked up under the activity's mTaskId field, so that field must
        // hold the id the shadow assigned, and its URI must be the apk address.
        DownloadManager dm = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals("https://down.service.example/app/android/Haojiedan.apk",
                shadowOf(shadowOf(dm).getRequest(a.mTaskId)).getUri().toString());
    }

    @Test
    public void clearCacheEmptiesItAndShowsTheNewSize() throws Exception {
        loginSeedUser();
        Context app = RuntimeEnvironment.getApplication();
        File cached = new File(app.getCacheDir(), "img/photo.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // Writes 3 * 1024 = 3072 zero bytes into a subfolder of the cache before the screen
            // opens, so the size shown on creation must read 3.00KB. After clearing, the value
            // must read 0K and the nested file must be gone.
            out.write(new byte[3 * 1024]);
        }
        SystemSettingsActivity a = open();
        assertEquals("3.00KB", text(a, R.id.clear_cache_value));
        a.findViewById(R.id.clear_cache).performClick();
        assertEquals("0K", text(a, R.id.clear_cache_value));
        assertFalse(cached.exists());
    }

    @Test
    public void pushTypeShowsTheStoredOneAndTheServerKeepsTheSwitch() throws Exception {
        // Logs in with the account whose push type this test changes; loginAs returns null if the
        // login is refused.
        assertNotNull(loginAs(PUSH_PHONE, "654321"));
        SystemSettingsActivity settings = open();
        settings.findViewById(R.id.tsxx_rel).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(PushMessageActivity.class.getName(), intent.getComponent().getClassName());
        PushMessageActivity a = Robolectric.buildActivity(PushMessageActivity.class, intent).setup().get();
        // The seeded type is all day, so that switch starts on and the daytime one starts off.
        assertEquals(R.drawable.switch_open, imageOf(a, R.id.all_day_img));
        assertEquals(R.drawable.switch_close, imageOf(a, R.id.white_day_img));

        // Tapping the daytime switch swaps both images at once, without waiting for a reply. The
        // server-side value is then polled until it reads 2.
        a.findViewById(R.id.white_day_img).performClick();
        assertEquals(R.drawable.switch_open, imageOf(a, R.id.white_day_img));
        assertEquals(R.drawable.switch_close, imageOf(a, R.id.all_day_img));
        idleUntil(() -> "2".equals(serverNotifyType()));
    }

    @Test
    public void chosenPushTypeShowsWhenTheScreenIsOpenedAgain() throws Exception {
        loginAs("13900139006", "654321");
        // Built directly after login without an intent, not reached through settings.
        PushMessageActivity a = Robolectric.buildActivity(PushMessageActivity.class).setup().get();
        // Tapping the close switch sends the choice. Each polling round below builds a fresh push
        // screen and checks whether its close switch shows as on.
        a.findViewById(R.id.close_img).performClick();
        // 再次打开（回复到达前还是旧的选择）
        idleUntil(() -> imageOf(Robolectric.buildActivity(PushMessageActivity.class).setup().get(), R.id.close_img)
                == R.drawable.switch_open);
    }

    /** 下一次载入用户信息（607）时服务器给的推送类型 */
    private String serverNotifyType() throws Exception {
        // Clears earlier messages so awaitMessage returns the reply to this request and not a
        // leftover. The stored user's login token is sent with the request.
        messages.clear();
        String token = ((User) ShareParam.getObjectFromShare(RuntimeEnvironment.getApplication(), "user")).getLogin_token();
        OkHttpUtil.getInstance().requestUserInformation(APIUrl.GET_USER_INFORMATION, handler, token);
        Message msg = awaitMessage();
        return ((User) msg.obj).getUserInfo().getUserInfoData().getNotify_type();
    }
}
