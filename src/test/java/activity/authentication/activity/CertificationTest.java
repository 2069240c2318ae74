/*
 * Exercises the certification pages against the ServerTest server: the progress page, the
 * personal-information form, the service-information form and team management. Each test logs in a
 * prepared account through loginAs and opens pages directly with an explicit intent. It then
 * drives dialogs, check lists and forms through pick and check. Outcomes are read from toasts,
 * started intents and list contents. The server's stored state is confirmed by reopening a page,
 * usually the progress page.
 */
package activity.authentication.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.gaoxin.goodorderreceiving.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.time.Duration;
import java.util.List;

import activity.authentication.adapter.TeamManagerAdapter;
import activity.done_task.DoneTaskActivity;
import base.ServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CertificationTest extends ServerTest {

    private static <T extends Activity> T open(Class<T> type) {
        // The intent carries no extras.
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private static void toast(String text) throws Exception {
        // Waits until the latest toast reads exactly text; an earlier toast with other text does
        // not satisfy it.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 在最新的选择框里点 name 那一项 */
    private static void pick(String name) throws Exception {
        // Waits until the newest dialog is both present and showing before reading its items.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        for (int i = 0; i < items.length; i++) {
            // Items are matched by exact text, and the first match is clicked.
            if (items[i].toString().equals(name)) {
                dialog.dismiss();
                shadowOf(dialog).clickOnItem(i);
                return;
            }
        }
        // A missing name fails the test with that name in the message.
        throw new AssertionError(name + " not in dialog");
    }

    /** 勾选容器里名为 name 的项 */
    private static void check(Activity a, int layout, String... names) throws Exception {
        ViewGroup group = a.findViewById(layout);
        // Waits until the container has children, since its items may be filled in after the page
        // opens.
        idleUntil(() -> group.getChildCount() > 0);
        for (String name : names) {
            // Every child whose text matches is ticked, so a duplicated name ticks all copies;
            // boxes are only ever ticked, never cleared.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView box = (TextView) group.getChildAt(i);
                if (box.getText().toString().equals(name)) {
                    // Checkboxes are ticked directly; any other child is treated as a radio
                    // button, so the container must then be a RadioGroup.
                    if (box instanceof CheckBox) {
                        ((CheckBox) box).setChecked(true);
                    } else {
                        ((RadioGroup) group).check(box.getId());
                    }
                }
            }
        }
    }

    /** 认证进度页（认证账号都已缴保证金：显示“已缴纳”即 607 已回来） */
    private static ApproveProgressActivity progress() throws Exception {
        ApproveProgressActivity page = open(ApproveProgressActivity.class);
        idleUntil(() -> text(page, R.id.cxbzj_status).equals("已缴纳"));
        return page;
    }

    @Test
    public void progressShowsEachReviewStateAndItsRowsOpenTheForms() throws Exception {
        String[] phones = {"13700110000", "13700110001", PHONE};
        String[] states = {"未完成", "审核中", "已完成"};
        // Each phone is paired with the state its two review rows show; for example, i = 1 logs in
        // 13700110001 and expects 审核中 in both rows.
        for (int i = 0; i < phones.length; i++) {
            loginAs(phones[i]);
            ApproveProgressActivity page = progress();
            assertEquals(states[i], text(page, R.id.grxx_status));
            assertEquals(states[i], text(page, R.id.fwxx_status));
        }
        // A rejected account shows the reasons in place of a state.
        loginAs("13700110002");
        ApproveProgressActivity failed = progress();
        assertEquals("审核失败原因:身份证照片不清晰;", text(failed, R.id.fail_reason_text));
        assertEquals("审核失败原因:服务类目与资质不符;", text(failed, R.id.fwxx_status));

        // Still logged in as the rejected account; each row click must start its own form.
        ApproveProgressActivity page = progress();
        int[] rows = {R.id.grxx_rel, R.id.fwxx_rel, R.id.cxbzj_rel};
        Class<?>[] opened = {RealNameApproveActivity.class, EnterShareMasterActivity.class, DepositActivity.class};
        for (int i = 0; i < rows.length; i++) {
            page.findViewById(rows[i]).performClick();
            // getNextStartedActivity consumes the intent, so each row is checked against its own
            // start.
            assertEquals(opened[i].getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void personalInformationWithUploadedPhotosGoesIntoReview() throws Exception {
        loginAs("13700110004");
        RealNameApproveActivity form = open(RealNameApproveActivity.class);
        type(form, R.id.name_edit, "钱填表");
        type(form, R.id.idcard_edit, "44030519900101123X");
        // A small temporary .png file is returned as the picked image.
        File photo = File.createTempFile("idcard", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        int[] photos = {R.id.idcard_image, R.id.idcard_back_image, R.id.idcard_hand_image};
        int[] labels = {R.id.idcard_image_text, R.id.idcard_back_image_text, R.id.idcard_hand_image_text};
        for (int i = 0; i < photos.length; i++) {
            form.findViewById(photos[i]).performClick();
            // Picking the local-photo item must start an ACTION_PICK intent.
            pick("选择本地照片");
            Intent gallery = shadowOf(form).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, gallery.getAction());
            // The file's Uri is fed back as a successful result for that pick intent.
            shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            int label = labels[i];
            // label is copied so the lambda captures a final value; the wait ends when the label
            // gains the uploaded suffix.
            idleUntil(() -> text(form, label).endsWith("(已上传)"));
        }
        // 城市列表到了之后，点城市才弹出选择框
        idleUntil(() -> form.findViewById(R.id.city_text).performClick() && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Province, city and district are chosen in three successive dialogs and joined with
        // commas.
        pick("广东省");
        pick("深圳市");
        pick("宝安区");
        assertEquals("广东省,深圳市,宝安区", text(form, R.id.city_text));

        form.findViewById(R.id.submit_text).performClick();
        // A successful submit moves on to the service-information form.
        idleUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(EnterShareMasterActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // The progress page confirms that the form is now under review.
        assertEquals("审核中", text(progress(), R.id.grxx_status));
    }

    @Test
    public void personalInformationChecksStopTheRequest() throws Exception {
        loginAs("13700110002");
        RealNameApproveActivity form = open(RealNameApproveActivity.class);
        // 审核失败的账号：已提交的资料回显出来
        idleUntil(() -> text(form, R.id.city_text).equals("湖北省,武汉市,武昌区"));
        assertEquals("周未过", text(form, R.id.name_edit));

        // The first two failures are toasted at once, with no wait.
        type(form, R.id.name_edit, "");
        form.findViewById(R.id.submit_text).performClick();
        assertEquals("请输入真实姓名!", ShadowToast.getTextOfLatestToast());
        type(form, R.id.name_edit, "周未过");
        // A ten-character number fails the page's own check.
        type(form, R.id.idcard_edit, "4201061990");
        form.findViewById(R.id.submit_text).performClick();
        assertEquals("请输入正确的身份证号码!", ShadowToast.getTextOfLatestToast());
        // 长度对但格式不对：服务器拒绝，账号仍是审核失败
        type(form, R.id.idcard_edit, "42010619900303345A");
        form.findViewById(R.id.submit_text).performClick();
        toast("身份证号码格式不正确");
        // The rejected submit starts no page.
        assertNull(shadowOf(form).getNextStartedActivity());
        // The stored reason is unchanged, so the failed review stands.
        assertEquals("审核失败原因:身份证照片不清晰;", text(progress(), R.id.fail_reason_text));

        // A fresh account with no photos is refused at the first missing photo, and its personal
        // row stays 未完成.
        loginAs("13700110000");
        RealNameApproveActivity empty = open(RealNameApproveActivity.class);
        type(empty, R.id.name_edit, "刘新手");
        type(empty, R.id.idcard_edit, "44030519900101123X");
        empty.findViewById(R.id.submit_text).performClick();
        assertEquals("请上传身份证正面!", ShadowToast.getTextOfLatestToast());
        assertEquals("未完成", text(progress(), R.id.grxx_status));
    }

    @Test
    public void serviceInformationIsKeptAndGoesIntoReview() throws Exception {
        loginAs("13700110005");
        EnterShareMasterActivity form = open(EnterShareMasterActivity.class);
        // Two categories and one service type are ticked before the category submit.
        check(form, R.id.category_layout, "家具", "门窗");
        check(form, R.id.service_type_layout, "安装");
        form.findViewById(R.id.submit_category).performClick();
        toast("服务类目已提交，等待审核");

        form.findViewById(R.id.service_city_text).performClick();
        pick("广东省");
        pick("深圳市");
        check(form, R.id.deli_area_layout, "南山区");
        check(form, R.id.business_circle_layout, "华强北");
        form.findViewById(R.id.submit_area).performClick();
        // The chosen business circle lies outside the only district ticked, so the area is
        // refused.
        toast("商圈华强北不在所选配送区域内");
        // check only ticks, so 南山区 stays selected alongside 福田区, and the second submit is
        // accepted.
        check(form, R.id.deli_area_layout, "福田区");
        form.findViewById(R.id.submit_area).performClick();
        toast("服务区域已提交，等待审核");

        check(form, R.id.car_type_group, "小型货车");
        type(form, R.id.car_number_edit, "粤B66666");
        form.findViewById(R.id.submit_car).performClick();
        toast("车辆信息已提交，等待审核");
        type(form, R.id.store_name_edit, "福田仓");
        type(form, R.id.store_address_edit, "福田区深南大道2号");
        // An area of 0 is refused; 80 then passes.
        type(form, R.id.store_acreage_edit, "0");
        form.findViewById(R.id.submit_store).performClick();
        toast("仓储面积须大于0");
        type(form, R.id.store_acreage_edit, "80");
        form.findViewById(R.id.submit_store).performClick();
        toast("仓储信息已提交，等待审核");

        // 再打开：提交过的都回显
        EnterShareMasterActivity again = open(EnterShareMasterActivity.class);
        idleUntil(() -> text(again, R.id.store_name_edit).equals("福田仓") && text(again, R.id.car_number_edit).equals("粤B66666"));
        ViewGroup categories = again.findViewById(R.id.category_layout);
        // Four categories come back; index 0 is ticked and index 1 is not, as saved.
        idleUntil(() -> categories.getChildCount() == 4);
        assertTrue(((CheckBox) categories.getChildAt(0)).isChecked());
        assertFalse(((CheckBox) categories.getChildAt(1)).isChecked());
        RadioGroup cars = again.findViewById(R.id.car_type_group);
        // The checked radio button's text must be the saved car type.
        assertEquals("小型货车", ((RadioButton) again.findViewById(cars.getCheckedRadioButtonId())).getText().toString());
        assertEquals("审核中", text(progress(), R.id.fwxx_status));
        DoneTaskActivity tasks = open(DoneTaskActivity.class);     // 类目和区域都交了：提交服务信息任务完成
        idleUntil(() -> text(tasks, R.id.total_score_text).equals("20"));
    }

    /** 列表里各成员的名字 */
    private static List<String> rows(TeamManagerActivity page) {
        // Names come from the adapter, not the visible rows, so off-screen members count too.
        TeamManagerAdapter adapter = (TeamManagerAdapter) ((RecyclerView) page.findViewById(R.id.recyclerview)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getAdapterItemCount(); i++) {
            names.add(adapter.getItem(i).getName());
        }
        return names;
    }

    @Test
    public void teamMembersArePagedAddedByCodeAndRemoved() throws Exception {
        loginAs("13700110003");
        TeamManagerActivity page = open(TeamManagerActivity.class);
        RecyclerView list = page.findViewById(R.id.recyclerview);
        // Five members make up the first page.
        idleUntil(() -> rows(page).size() == 5);
        assertEquals("马师傅", rows(page).get(0));
        // texts confirms the first member is also drawn on screen.
        assertTrue(texts(list).contains("马师傅"));
        // 滑到底加载第二页
        list.scrollBy(0, 5000);
        // Two seconds of main-looper time let the load-more step run before the sixth row is
        // awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idleUntil(() -> rows(page).size() == 6);
        assertEquals("孙师傅", rows(page).get(5));

        page.findViewById(R.id.team_add_master).performClick();
        // A new phone is entered in the add-member panel, and its code is requested and read back
        // from the server.
        type(page, R.id.login_phone_edit, "13700110017");
        page.findViewById(R.id.phone_acquire).performClick();
        idleUntil(() -> text(page, R.id.phone_acquire).endsWith("秒后可重发"));
        type(page, R.id.verification_edit, server.lastCode("13700110017"));
        page.findViewById(R.id.add_master_confirm).performClick();
        // After adding, the list holds five rows again, with the new member first.
        idleUntil(() -> rows(page).size() == 5 && rows(page).get(0).equals("黄师傅"));
        // The add panel is hidden once the member joins.
        assertEquals(View.GONE, page.findViewById(R.id.add_master_rel).getVisibility());

        // 新加入的在第一行：删它
        list.scrollToPosition(0);
        // Waits until row 0 has a bound view holder, so its delete button can be clicked.
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.team_del).performClick();
        // Delete first asks for confirmation in a separate window.
        assertEquals(View.VISIBLE, page.findViewById(R.id.confirm_del_window).getVisibility());
        page.findViewById(R.id.confirm_del).performClick();
        // The new member is gone, and the earlier first member is back in the list.
        idleUntil(() -> !rows(page).contains("黄师傅") && rows(page).contains("马师傅"));
    }

    @Test
    public void addingAMemberNeedsARegisteredPhoneAndItsCode() throws Exception {
        loginAs("13700110003");
        TeamManagerActivity page = open(TeamManagerActivity.class);
        idleUntil(() -> rows(page).contains("马师傅"));
        page.findViewById(R.id.team_add_master).performClick();
        // Seven digits are refused by the page; the next two phones are refused by the server, one
        // as not a tradesman and one as already in the team.
        type(page, R.id.login_phone_edit, "1370011");
        page.findViewById(R.id.phone_acquire).performClick();
        assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast());
        type(page, R.id.login_phone_edit, "13700119999");
        page.findViewById(R.id.phone_acquire).performClick();
        toast("该手机号还不是师傅");
        type(page, R.id.login_phone_edit, "13700110016");
        page.findViewById(R.id.phone_acquire).performClick();
        toast("该师傅已在团队中");

        type(page, R.id.login_phone_edit, "13700110018");
        page.findViewById(R.id.phone_acquire).performClick();
        idleUntil(() -> text(page, R.id.phone_acquire).endsWith("秒后可重发"));
        String code = server.lastCode("13700110018");
        // Sends a code guaranteed to differ from the real one: 000000, or 111111 when the real
        // code is 000000.
        type(page, R.id.verification_edit, code.equals("000000") ? "111111" : "000000");
        page.findViewById(R.id.add_master_confirm).performClick();
        toast("验证码错误");
        // 再打开团队页：服务器的名单里没有他
        TeamManagerActivity again = open(TeamManagerActivity.class);
        idleUntil(() -> rows(again).contains("马师傅"));
        assertFalse(rows(again).contains("林师傅"));
    }
}
