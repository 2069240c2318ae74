/*
 * Collects a user's real name, an 18-character ID number, three ID photos and a
 * province/city/county choice, then submits them for review. On start it fetches any earlier
 * submission to prefill the form and loads the region tree for the picker. Each photo is picked or
 * shot, previewed, and uploaded at once, so that only the returned image id is kept. Every network
 * call runs on a new thread and reports back through the shared handler, which dispatches on
 * msg.what. A successful submit opens EnterShareMasterActivity.
 */
package activity.authentication.activity;

import android.app.Activity;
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.error_msg.ErrorMsg;
import bean.realname_approve.ApproveInformation;
import bean.realname_approve.ApproveInformationData;
import bean.realname_approve.city.SelectCity;
import bean.realname_approve.city.SelectCityData;
import bean.upload_img.UploadImage;

import com.bumptech.glide.Glide;
import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;

import net.APIUrl;
import net.ConstantUtils;
import net.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;

import util.CustomToast;
import util.ImageUtils;
import util.LoggerOrder;

/**
 * 个人信息认证（实名认证）
 */
public class RealNameApproveActivity extends BaseActivity {

    //认证流程中打开的页面，DepositActivity退出保证金缴纳时逐个finish并清空
    public static List<Activity> destroyActivityList = new ArrayList<>();

    /**
     * Item positions in the photo dialog. 0 and 1 must follow the order of its items array: local
     * pick first, camera second.
     */
    private static final int CHOOSE_PICTURE = 0;
    private static final int TAKE_PICTURE = 1;
    /**
     * Request codes that tell onActivityResult which source the image came from.
     */
    private static final int PICK_IMAGE_REQUEST = 222;
    private static final int TAKE_PHOTO_REQUEST = 444;

    private Context context;
    private LinearLayout status_bar, virtual_keyboard_view;
    private ImageView back;
    private EditText name_edit, idcard_edit, address_edit;
    private TextView city_text, submit_text;
    //身份证正面、反面、手持照片
    private ImageView[] idcard_images = new ImageView[3];
    private TextView[] idcard_texts = new TextView[3];
    //三张照片上传后的图片id
    private String[] image_ids = new String[3];
    //正在选择(上传)的是第几张照片
    private int photo_index;
    //正在处理上传结果的是第几张照片
    private int upload_index;
    //省市区列表
    private List<SelectCityData> cityList;
    /**
     * Region ids sent on submit. All three are set together, either from the level-2 pick in
     * chooseCity or from a prefilled earlier submission. A null county means no region is chosen
     * yet, and submit stops on it.
     */
    private String province, city, county;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_real_name_approve);
        context = this;

        //将该Activity加入到destroyActivityList容器中
        destroyActivityList.add(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    protected void onDestroy() {
        // Drops this instance from the static list so the list does not keep a closed screen.
        destroyActivityList.remove(this);
        super.onDestroy();
    }

    @Override
    public void initView() {
        status_bar = (LinearLayout) findViewById(R.id.status_bar);
        //底部有虚拟键时控制底部的虚拟键高度
        virtual_keyboard_view = (LinearLayout) findViewById(R.id.virtual_keyboard_view);
        back = (ImageView) findViewById(R.id.back);
        name_edit = (EditText) findViewById(R.id.name_edit);
        idcard_edit = (EditText) findViewById(R.id.idcard_edit);
        address_edit = (EditText) findViewById(R.id.address_edit);
        city_text = (TextView) findViewById(R.id.city_text);
        submit_text = (TextView) findViewById(R.id.submit_text);
        idcard_images[0] = (ImageView) findViewById(R.id.idcard_image);
        idcard_images[1] = (ImageView) findViewById(R.id.idcard_back_image);
        idcard_images[2] = (ImageView) findViewById(R.id.idcard_hand_image);
        idcard_texts[0] = (TextView) findViewById(R.id.idcard_image_text);
        idcard_texts[1] = (TextView) findViewById(R.id.idcard_back_image_text);
        idcard_texts[2] = (TextView) findViewById(R.id.idcard_hand_image_text);
    }

    @Override
    public void dealLogicAfterInitView() {
        //状态栏设置颜色
        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view, context);

        back.setOnClickListener(this);
        city_text.setOnClickListener(this);
        submit_text.setOnClickListener(this);
        // All three photo views share this activity as listener, and onClick tells them apart by
        // view id.
        for (ImageView imageView : idcard_images) {
            imageView.setOnClickListener(this);
        }

        // Both requests run in the background and may finish in either order. cityList stays null
        // until its reply arrives, and the city picker ignores taps until then.
        requestApproveInformation();
        requestCityList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.idcard_image:
                showChoosePicDialog(0);
                break;
            case R.id.idcard_back_image:
                showChoosePicDialog(1);
                break;
            case R.id.idcard_hand_image:
                showChoosePicDialog(2);
                break;
            case R.id.city_text:
                if (cityList != null) {
                    // Starts the picker at level 0 with fresh arrays, so an unfinished earlier
                    // pick leaves no ids behind.
                    chooseCity(cityList, 0, new String[3], new String[3]);
                }
                break;
            case R.id.submit_text:
                submit();
                break;
        }
    }

    /**
     * 选择照片：相册或拍照
     */
    private void showChoosePicDialog(int index) {
        // Remembered so onActivityResult knows which of the three slots the returned image belongs
        // to. The dialog title reuses that slot's label.
        photo_index = index;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("上传" + idcard_texts[index].getText().toString());
        String[] items = {"选择本地照片", "拍照"};
        builder.setNegativeButton("取消", null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case CHOOSE_PICTURE: // 选择本地照片
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_PICK);
                        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, PICK_IMAGE_REQUEST);
                        break;
                    case TAKE_PICTURE: // 拍照
                        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO_REQUEST);
                        break;
                }
            }
        });
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without an Intent, leaves the slot as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        String path = null;
        switch (requestCode) {
            case PICK_IMAGE_REQUEST:
                // 从相册取的图片
                Uri imageUri = data.getData();
                // getRealFilePath turns the gallery's content Uri into a file path used for both
                // the preview and the upload.
                path = getRealFilePath(context, imageUri);
                break;
            case TAKE_PHOTO_REQUEST:
                // 相机拍照
                Bitmap photo = (Bitmap) data.getParcelableExtra("data");
                if (photo != null) {
                    path = ImageUtils.savePhoto(photo, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
                }
                break;
        }
        LoggerOrder.d(TAG, "path=" + path);
        if (path != null) {
            // The preview shows at once from the local file, before the upload reports back. The
            // slot only counts as done once the image id arrives.
            Glide.with(context).load(path).centerCrop().into(idcard_images[photo_index]);
            uploadImage(photo_index, path);
        }
    }

    /**
     * 依次选择省、市、区
     */
    private void chooseCity(final List<SelectCityData> list, final int level, final String[] ids, final String[] names) {
        // Builds the dialog labels from the current level's names in list order, so the clicked
        // position indexes list directly.
        String[] items = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            items[i] = list.get(i).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("请选择所在城市");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ids and names are shared across all levels, and each pick writes its own level's
                // slot: level 0 is the province, level 1 the city, level 2 the county.
                ids[level] = list.get(which).getId();
                names[level] = list.get(which).getName();
                // Goes one level deeper while below level 2 and the picked entry has children. A
                // pick at level 0 or 1 with no children closes the chain without storing anything.
                if (level < 2 && list.get(which).getChild() != null && list.get(which).getChild().size() > 0) {
                    chooseCity(list.get(which).getChild(), level + 1, ids, names);
                } else if (level == 2) {
                    province = ids[0];
                    city = ids[1];
                    county = ids[2];
                    city_text.setText(names[0] + "," + names[1] + "," + names[2]);
                }
            }
        });
        builder.create().show();
    }

    /**
     * 提交：姓名、身份证号、三张照片、城市都要有
     */
    private void submit() {
        final String name = name_edit.getText().toString().trim();
        final String idcard = idcard_edit.getText().toString().trim();
        // Checks run in a fixed order and stop at the first failure with a toast: name, an ID of
        // exactly 18 characters, each of the three photo ids, then region. Address is optional.
        if (name.length() == 0) {
            CustomToast.showToast(context, "请输入真实姓名!");
            return;
        }
        if (idcard.length() != 18) {
            CustomToast.showToast(context, "请输入正确的身份证号码!");
            return;
        }
        for (int i = 0; i < image_ids.length; i++) {
            // A slot counts as uploaded only when it holds a non-empty id, either from an upload
            // reply or from a prefilled earlier submission.
            if (image_ids[i] == null || image_ids[i].length() == 0) {
                CustomToast.showToast(context, "请上传" + idcard_texts[i].getText().toString() + "!");
                return;
            }
        }
        if (county == null) {
            CustomToast.showToast(context, "请选择所在城市!");
            return;
        }
        final String address = address_edit.getText().toString().trim();
        // Field values are read into finals on the main thread first. The worker thread only
        // passes them to OkHttpUtil, along with handler for the reply.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().realNameApprove(APIUrl.REAL_NAME_APPROVE, handler, getUser_2().getLogin_token(), name, idcard,
                        image_ids[0], image_ids[1], image_ids[2], "", province, city, county, address);
            }
        }).start();
    }

    /**
     * 请求已提交的认证信息
     */
    private void requestApproveInformation() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().requestApproveInformation(APIUrl.REQUEST_APPROVE_INFORMATION, handler, getUser_2().getLogin_token());
            }
        }).start();
    }

    /**
     * 请求城市列表
     */
    private void requestCityList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().requestCityList(APIUrl.CITY_LIST, handler, getUser_2().getLogin_token());
            }
        }).start();
    }

    /**
     * 上传身份证照片
     */
    private void uploadImage(final int index, final String path) {
        // Each upload gets its own handler. It writes its index to upload_index right before
        // forwarding to the shared handler, so the UPLOAD_IMAGE branch stores the id in the slot
        // this upload was for, even if photo_index has since changed. handleMessage is called
        // directly, so that branch runs at once on this handler's thread.
        final Handler uploadHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                upload_index = index;
                handler.handleMessage(msg);
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().uploadUserAvatarNew(APIUrl.UPLOAD_USER_AVATAR, uploadHandler, getUser_2().getLogin_token(), path);
            }
        }).start();
    }

    /**
     * Receives the replies for every request this activity passes it and dispatches on msg.what.
     * msg.obj is cast to the bean type that each code carries.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ConstantUtils.ERROR_MSG:
                    ErrorMsg errorMsg = (ErrorMsg) msg.obj;
                    if (errorMsg != null && errorMsg.getError() != null && errorMsg.getError().getError_message() != null) {
                        CustomToast.showToast(context, errorMsg.getError().getError_message());
                    }
                    break;
                case ConstantUtils.REQUEST_APPROVE_INFORMATION:
                    ApproveInformation approveInformation = (ApproveInformation) msg.obj;
                    // With no earlier submission, the form stays blank.
                    if (approveInformation == null || approveInformation.getData() == null) {
                        break;
                    }
                    ApproveInformationData data = approveInformation.getData();
                    if (data.getName() != null) {
                        name_edit.setText(data.getName());
                    }
                    if (data.getIdcard() != null) {
                        idcard_edit.setText(data.getIdcard());
                    }
                    if (data.getAddress() != null) {
                        address_edit.setText(data.getAddress());
                    }
                    // The order matches idcard_images and image_ids: front, back, hand-held. A
                    // stored id both fills the slot and marks its label as uploaded.
                    String[] images = {data.getIdcard_image(), data.getIdcard_back_image(), data.getIdcard_hand_image()};
                    for (int i = 0; i < images.length; i++) {
                        if (images[i] != null && images[i].length() > 0) {
                            image_ids[i] = images[i];
                            idcard_texts[i].setText(idcard_texts[i].getText().toString() + "(已上传)");
                        }
                    }
                    // The region is prefilled only when a county exists. All three ids are then
                    // taken together, along with the server's merged display name.
                    if (data.getCounty() != null && data.getCounty().length() > 0) {
                        province = data.getProvince();
                        city = data.getCity();
                        county = data.getCounty();
                        city_text.setText(data.getMerger_name());
                    }
                    break;
                case ConstantUtils.CITY_LIST:
                    SelectCity selectCity = (SelectCity) msg.obj;
                    if (selectCity != null && selectCity.getData() != null) {
                        // A failed or empty reply leaves cityList null, so the picker stays
                        // disabled.
                        cityList = selectCity.getData();
                    }
                    break;
                case ConstantUtils.UPLOAD_IMAGE:
                    UploadImage uploadImage = (UploadImage) msg.obj;
                    if (uploadImage != null && uploadImage.getData() != null) {
                        image_ids[upload_index] = uploadImage.getData().getId();
                        // Strips any earlier marker before appending it, so re-uploading the same
                        // slot shows the suffix only once.
                        idcard_texts[upload_index].setText(idcard_texts[upload_index].getText().toString().replace("(已上传)", "") + "(已上传)");
                    }
                    break;
                case ConstantUtils.REAL_NAME_APPROVE:
                    //提交成功，进入审核，下一步填写服务信息
                    CustomToast.showToast(context, "提交成功，等待审核");
                    // This screen is not finished here and stays in destroyActivityList.
                    Intent intent = new Intent();
                    intent.setClass(RealNameApproveActivity.this, EnterShareMasterActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };
}
