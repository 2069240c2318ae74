/*
 * Robolectric tests for the feedback screen: sending feedback with a gallery picture and a camera
 * picture, refusing blank input, and posting an "experience" that the praise screen then lists.
 * addPicture drives the image-source dialog and returns a result in the way the gallery or camera
 * would. The open helper picks the screen's mode through the "from" extra, and the experience mode
 * changes the title, hides the history and uses different messages. Writes use PHONE_B, so the
 * seed user's three history entries stay fixed for the blank-input test.
 */
package activity.feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.gaoxin.goodorderreceiving.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import activity.praise.PraiseActivity;
import base.ServerTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FeedBackTest extends ServerTest {
    /** praise.json 里给写操作用的账号，没有反馈记录 */
    static final String PHONE_B = "13800138142";

    /**
     * A null from leaves the extra absent, which gives the default feedback mode with its history
     * list.
     */
    private static FeedBackActivity open(String from) {
        Intent intent = new Intent();
        if (from != null) {
            intent.putExtra("from", from);
        }
        return Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
    }

    /** 点 +图片，在弹出的选择框里点第 item 项，把 data 作为结果交回 */
    private static void addPicture(Activity page, int item, String action, Intent data) {
        // In the choice dialog that opens, item 0 is the gallery and item 1 is the camera, as the
        // tests use them.
        page.findViewById(R.id.feedback_add_img).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
        // The result request must carry the expected action. receiveResult then returns data with
        // RESULT_OK for that same request.
        Intent asked = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(action, asked.getAction());
        shadowOf(page).receiveResult(asked, Activity.RESULT_OK, data);
    }

    @Test
    public void feedbackWithAGalleryAndACameraPictureIsSentAndShownInHistory() throws Exception {
        loginAs(PHONE_B);
        final FeedBackActivity page = open("bilibili");
        // The gallery pick points at a real temporary file with three bytes, so the screen has
        // content behind the URI.
        File picked = File.createTempFile("feedback", ".png");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        addPicture(page, 0, Intent.ACTION_PICK, new Intent().setData(Uri.fromFile(picked)));
        idleUntil(() -> page.findViewById(R.id.feedback_img1).getVisibility() == View.VISIBLE);
        // The camera result carries a 4x4 bitmap under "data", which fills the second image slot.
        addPicture(page, 1, MediaStore.ACTION_IMAGE_CAPTURE,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        idleUntil(() -> page.findViewById(R.id.feedback_img2).getVisibility() == View.VISIBLE);

        ((EditText) page.findViewById(R.id.feedback_contact)).setText(PHONE_B);
        ((EditText) page.findViewById(R.id.feedback_content)).setText("订单列表希望能按时间排序");
        page.findViewById(R.id.feedback_submit).performClick();
        // The success toast comes first, and the reloaded history then lists the new entry.
        idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        final ViewGroup history = (ViewGroup) page.findViewById(R.id.feedback_history_list);
        idleUntil(() -> texts(history).contains("订单列表希望能按时间排序"));
        View row = history.getChildAt(0);
        // The first history row shows the second image and hides the third, matching the two
        // pictures sent.
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_feedback_image2).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.item_feedback_image3).getVisibility());
        // 提交后表单清空
        assertEquals("", ((EditText) page.findViewById(R.id.feedback_content)).getText().toString());
        // After sending, the first image slot is hidden again along with the cleared text.
        assertEquals(View.GONE, page.findViewById(R.id.feedback_img1).getVisibility());
    }

    @Test
    public void emptyFeedbackIsToldAndSendsNothing() throws Exception {
        loginSeedUser();
        final FeedBackActivity page = open(null);
        final ViewGroup history = (ViewGroup) page.findViewById(R.id.feedback_history_list);
        // The seed user's history holds three entries once loaded.
        idleUntil(() -> history.getChildCount() == 3);
        ((EditText) page.findViewById(R.id.feedback_content)).setText("   ");
        // Whitespace-only content counts as empty and is refused at once.
        page.findViewById(R.id.feedback_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // Sleeping and then idling gives any request time to come back. One toast in all and still
        // three rows show that nothing was sent.
        Thread.sleep(300);
        idleUntil(() -> true);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(3, history.getChildCount());
    }

    @Test
    public void experienceEntryPostsAnExperienceThatPraiseShows() throws Exception {
        loginAs(PHONE_B);
        // "cilicili" selects experience mode.
        final FeedBackActivity page = open("cilicili");
        assertEquals("体验官", ((TextView) page.findViewById(R.id.feedback_title)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.feedback_history_view).getVisibility());
        page.findViewById(R.id.feedback_submit).performClick();
        assertEquals("请输入体验内容", ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.feedback_content)).setText("接单提醒很及时，体验不错");
        page.findViewById(R.id.feedback_submit).performClick();
        // A successful post closes the screen, and the success toast is the last one shown.
        idleUntil(page::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // The praise screen reads experiences from the server, so the new post must show up on its
        // experience tab.
        PraiseActivity praise = Robolectric.buildActivity(PraiseActivity.class, new Intent()).setup().get();
        praise.findViewById(R.id.praise_tab_experience).performClick();
        final RecyclerView experience = (RecyclerView) praise.findViewById(R.id.recyclerview_experience);
        idleUntil(() -> texts(experience).contains("接单提醒很及时，体验不错"));
    }
}
