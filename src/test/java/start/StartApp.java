package start;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.example.gaoxin.goodorderreceiving.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import activity.LaunchActivity;
import activity.LoginActivity;
import base.ServerTest;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): mvn -B test -Dtest=StartApp [-Dport=N] [-Dphone=... -Dpassword=...].
 * Starts stubs/server, launches LaunchActivity under Robolectric as the host would, follows the
 * screens it opens (logging in on the log-in screen with the given or the seeded account) and prints
 * each activity reached with the texts it shows.
 */
public class StartApp extends ServerTest {

    @Test
    public void start() throws Exception {
        System.out.println("stubs/server at " + server.url());
        Activity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        while (true) {
            final Activity shown = activity;
            idleUntil(() -> shown.isFinishing() || shadowOf(shown).peekNextStartedActivity() != null
                    || !texts(shown.getWindow().getDecorView()).isEmpty());
            Thread.sleep(500);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            System.out.println("activity: " + activity.getClass().getName());
            if (!activity.isFinishing()) {
                System.out.println("texts: " + texts(activity.getWindow().getDecorView()));
            }
            if (activity instanceof LoginActivity) {
                ((EditText) activity.findViewById(R.id.login_phone_edit)).setText(System.getProperty("phone", PHONE));
                ((EditText) activity.findViewById(R.id.login_pwd_edit)).setText(System.getProperty("password", PASSWORD));
                activity.findViewById(R.id.login_btn).performClick();
                idleUntil(() -> shadowOf(shown).peekNextStartedActivity() != null);
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                return;
            }
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }
}
