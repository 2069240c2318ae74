/*
 * Lets the user write feedback with an optional contact and up to three images. When opened with
 * from set to "cilicili", it posts an experience instead and has no history section. Each picked
 * or shot image takes the next free slot and is uploaded right away; its returned id is kept, and
 * the preview appears only when that reply arrives. Feedback history is fetched page by page and
 * appended to a plain LinearLayout. All requests run on new threads and report back through the
 * shared handler.
 */
package activity.feedback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.error_msg.ErrorMsg;
import bean.feedback.FeedBack;
import bean.feedback.FeedBackHistory;
import bean.feedback.FeedBackHistoryDataData;

import com.bumptech.glide.Glide;
import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;

import java.util.ArrayList;
import java.util.List;

import net.APIUrl;
import net.ConstantUtils;
import net.OkHttpUtil;

import util.CustomToast;
import util.DateUtils;
import util.ImageUtils;
import util.LoggerOrder;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    /**
     * Positions of the two items in the image dialog, in the order of its items array.
     */
    protected final int CHOOSE_PICTURE = 0;
    protected final int TAKE_PICTURE = 1;
    /**
     * Request codes that tell onActivityResult which source the image came from.
     */
    private static final int PICK_PHOTO_REQUEST = 222;
    private static final int TAKE_PHOTO_REQUEST_TWO = 444;

    private Context context;
    private LinearLayout status_bar, virtual_keyboard_view;
    private ImageView back;
    private String from;//"bilibili"：我的页面的反馈；"cilicili"：体验官；首页contact_girl不传
    private TextView feedback_title, feedback_add_img, feedback_submit, feedback_history_more;
    private EditText feedback_contact, feedback_content;
    private ImageView[] feedback_imgs = new ImageView[3];
    private LinearLayout feedback_history_view, feedback_history_list;

    //最多三张图片，依次上传：本地路径和上传后返回的id
    private String[] image_paths = new String[3];
    /**
     * Slot i of both arrays is the same image. The path is set when the upload starts and the id
     * when its reply arrives, so a path with a null id means no id has come back yet.
     */
    private String[] image_ids = new String[3];
    private int image_count;//已选的图片数

    /**
     * The history page last requested, starting at 1. history_total_page stays 0 until a reply
     * gives last_page, which keeps the more button hidden.
     */
    private int history_page = 1;
    private int history_total_page;//反馈记录总页数

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_feed_back);
        context = this;
    }

    @Override
    public void dealLogicBeforeInitView() {
        Intent intent = getIntent();
        from = intent.getStringExtra("from");
    }

    @Override
    public void initView() {
        status_bar = (LinearLayout) findViewById(R.id.status_bar);
        //底部有虚拟键时控制底部的虚拟键高度
        virtual_keyboard_view = (LinearLayout) findViewById(R.id.virtual_keyboard_view);
        back = (ImageView) findViewById(R.id.back);
        feedback_title = (TextView) findViewById(R.id.feedback_title);
        feedback_contact = (EditText) findViewById(R.id.feedback_contact);
        feedback_content = (EditText) findViewById(R.id.feedback_content);
        feedback_imgs[0] = (ImageView) findViewById(R.id.feedback_img1);
        feedback_imgs[1] = (ImageView) findViewById(R.id.feedback_img2);
        feedback_imgs[2] = (ImageView) findViewById(R.id.feedback_img3);
        feedback_add_img = (TextView) findViewById(R.id.feedback_add_img);
        feedback_submit = (TextView) findViewById(R.id.feedback_submit);
        feedback_history_view = (LinearLayout) findViewById(R.id.feedback_history_view);
        feedback_history_list = (LinearLayout) findViewById(R.id.feedback_history_list);
        feedback_history_more = (TextView) findViewById(R.id.feedback_history_more);
    }

    @Override
    public void dealLogicAfterInitView() {
        //状态栏设置颜色
        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view, context);

        // Experience mode swaps the title and hint and never loads history.
        if ("cilicili".equals(from)) {
            //体验官：发布体验，没有反馈记录
            feedback_title.setText("体验官");
            feedback_content.setHint("分享您的使用体验");
            feedback_history_view.setVisibility(View.GONE);
        } else {
            requestFeedBackHistory(history_page);
        }

        back.setOnClickListener(this);
        feedback_add_img.setOnClickListener(this);
        feedback_submit.setOnClickListener(this);
        feedback_history_more.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.feedback_add_img:
                showChoosePicDialog();
                break;
            case R.id.feedback_submit:
                submit();
                break;
            case R.id.feedback_history_more:
                // The page number is raised before the request. The handler lowers it again if
                // that page fails to load, so a later tap retries the same page.
                history_page++;
                requestFeedBackHistory(history_page);
                break;
        }
    }

    //选择图片：相册或拍照
    private void showChoosePicDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("上传图片");
        String[] items = {"选择本地照片", "拍照"};
        builder.setNegativeButton("取消", null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case CHOOSE_PICTURE: // 选择本地照片
                        Intent pick = new Intent();
                        pick.setAction(Intent.ACTION_PICK);
                        pick.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pick, PICK_PHOTO_REQUEST);
                        break;
                    case TAKE_PICTURE: // 拍照
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(intent, TAKE_PHOTO_REQUEST_TWO);
                        break;
                }
            }
        });
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing Intent ends here, before either branch reads from it.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case PICK_PHOTO_REQUEST:
                // 从相册取的图片
                Uri imageUri = data.getData();
                if (imageUri != null) {
                    uploadImage(getRealFilePath(context, imageUri));
                }
                break;
            case TAKE_PHOTO_REQUEST_TWO:
                // 相机拍照
                Bitmap photo = (Bitmap) data.getParcelableExtra("data");
                String imagePath = ImageUtils.savePhoto(photo, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
                LoggerOrder.d(TAG, "imagePath=" + imagePath);
                if (imagePath != null) {
                    uploadImage(imagePath);
                }
                break;
        }
    }

    //上传一张图片，第几张对应 type 1、2、3
    private void uploadImage(final String path) {
        // Ignores a null path and any image beyond the third. Example: with two images already
        // taken, the new path goes to slot 2, image_count becomes 3, type is 3, and the add button
        // hides.
        if (path == null || image_count >= 3) {
            return;
        }
        image_paths[image_count] = path;
        image_count++;
        // type is the 1-based slot number. It is captured in a final before the thread starts, so
        // later picks cannot change it.
        final int type = image_count;
        if (image_count == 3) {
            feedback_add_img.setVisibility(View.GONE);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().uploadFeedBackImage1(APIUrl.UPLOAD_USER_AVATAR, handler, getUser_2().getLogin_token(), path, type);
            }
        }).start();
    }

    //提交：体验官发布体验，其他提交反馈
    private void submit() {
        final String contact = feedback_contact.getText().toString().trim();
        final String content = feedback_content.getText().toString().trim();
        final boolean experience = "cilicili".equals(from);
        // Content is required; contact is not.
        if (content.equals("")) {
            CustomToast.showToast(context, experience ? "请输入体验内容" : "请输入反馈内容");
            return;
        }
        List<String> ids = new ArrayList<>();
        // Only ids that have come back are sent, in slot order. Images still uploading are left
        // out, and with none the array is empty.
        for (String id : image_ids) {
            if (id != null) {
                ids.add(id);
            }
        }
        final String[] image = ids.toArray(new String[ids.size()]);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (experience) {
                    OkHttpUtil.getInstance().addExperience(APIUrl.ADD_EXPERIENCE, handler, getUser_2().getLogin_token(), content, image, contact);
                } else {
                    OkHttpUtil.getInstance().submitFeedBackData(APIUrl.SUBMIT_FEEDBACK, handler, getUser_2().getLogin_token(), contact, content, image);
                }
            }
        }).start();
    }

    //反馈记录
    private void requestFeedBackHistory(final int page) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().requestFeedBackHistory(APIUrl.FEED_BACK_HISTORY, handler, getUser_2().getLogin_token(), page + "");
            }
        }).start();
    }

    //清空已填的内容和图片
    private void clearForm() {
        // Only content and images are reset; the contact field keeps its text.
        feedback_content.setText("");
        for (int i = 0; i < 3; i++) {
            image_paths[i] = null;
            image_ids[i] = null;
            feedback_imgs[i].setVisibility(View.GONE);
        }
        image_count = 0;
        feedback_add_img.setVisibility(View.VISIBLE);
    }

    //一条反馈记录
    private void addHistoryRow(FeedBackHistoryDataData item) {
        // The row is inflated with the list as parent for its layout params but attached later by
        // addView. Missing content or time leaves the layout's default text.
        View row = LayoutInflater.from(context).inflate(R.layout.item_feedback_history, feedback_history_list, false);
        if (item.getContent() != null) {
            ((TextView) row.findViewById(R.id.item_feedback_content)).setText(item.getContent());
        }
        if (item.getCreate_time() != null) {
            ((TextView) row.findViewById(R.id.item_feedback_time)).setText(DateUtils.time(item.getCreate_time()));
        }
        int[] imageIds = {R.id.item_feedback_image1, R.id.item_feedback_image2, R.id.item_feedback_image3};
        // Shows at most three images, and only as many as the item has. Views for absent images
        // keep their layout visibility.
        for (int i = 0; item.getImage() != null && i < item.getImage().size() && i < 3; i++) {
            ImageView imageView = (ImageView) row.findViewById(imageIds[i]);
            imageView.setVisibility(View.VISIBLE);
            if (item.getImage().get(i).getMedium_url() != null) {
                Glide.with(context).load(item.getImage().get(i).getMedium_url()).crossFade().into(imageView);
            }
        }
        feedback_history_list.addView(row);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //图片上传完成：第1、2、3张
                case ConstantUtils.UPLOAD_FEEDBACK_IMAGE1:
                case ConstantUtils.UPLOAD_FEEDBACK_IMAGE2:
                case ConstantUtils.UPLOAD_FEEDBACK_IMAGE3:
                    // The slot is derived from msg.what and must land in 0 to 2, since it indexes
                    // the three-slot arrays. msg.obj carries the returned id as a String.
                    int index = msg.what - 616;
                    image_ids[index] = (String) msg.obj;
                    feedback_imgs[index].setVisibility(View.VISIBLE);
                    // The preview loads from the local path saved when the upload started, not
                    // from the server.
                    Glide.with(context).load(image_paths[index]).crossFade().into(feedback_imgs[index]);
                    break;

                //提交反馈
                case ConstantUtils.SUBMIT_FEEDBACK:
                    FeedBack feedBack = (FeedBack) msg.obj;
                    if (feedBack == null) {
                        // A null reply ends handling without a toast.
                        return;
                    }
                    if ("succeed".equals(feedBack.getStatus())) {
                        CustomToast.showToast(context, "提交成功");
                        // On success the form is cleared and history reloads from page 1, which
                        // the history branch treats as a full replacement.
                        clearForm();
                        history_page = 1;
                        requestFeedBackHistory(history_page);
                    } else if (feedBack.getError() != null && feedBack.getError().getError_message() != null) {
                        CustomToast.showToast(context, feedBack.getError().getError_message());
                    }
                    break;

                //反馈记录
                case ConstantUtils.HISTORY_FEEDBACK:
                    FeedBackHistory history = (FeedBackHistory) msg.obj;
                    if (history == null || history.getData() == null) {
                        // A failed page is undone so the count matches what is shown. Page 1 is
                        // never lowered.
                        if (history_page > 1) {
                            history_page--;
                        }
                        return;
                    }
                    // Page 1 replaces the list, so the reload after a submit shows no duplicates.
                    // Later pages append.
                    if (history_page == 1) {
                        feedback_history_list.removeAllViews();
                    }
                    if (history.getData().getData() != null) {
                        for (FeedBackHistoryDataData item : history.getData().getData()) {
                            addHistoryRow(item);
                        }
                    }
                    if (history.getData().getLast_page() != null) {
                        history_total_page = Integer.parseInt(history.getData().getLast_page());
                    }
                    // Example: on page 2 of 3 the button shows; on page 3 of 3 it hides.
                    feedback_history_more.setVisibility(history_page < history_total_page ? View.VISIBLE : View.GONE);
                    break;

                //发布体验
                case ConstantUtils.ADD_EXPERIENCE:
                    CustomToast.showToast(context, "发布成功");
                    // Experience mode closes the screen after a post instead of clearing the form.
                    finish();
                    break;

                case ConstantUtils.ERROR_MSG:
                    ErrorMsg errorMsg = (ErrorMsg) msg.obj;
                    if (errorMsg != null && errorMsg.getError() != null && errorMsg.getError().getError_message() != null) {
                        CustomToast.showToast(context, errorMsg.getError().getError_message());
                    }
                    break;
            }
        }
    };
}
