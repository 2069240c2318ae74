/*
 * Shows one order's details and timeline and drives its service steps through buttons whose
 * visibility follows the order status. Every network call runs on a new background thread and is
 * handed handler for its reply; handler runs on the main thread. Most step replies show a toast
 * and call requestDetail again, so showDetail re-runs and the buttons follow the new status.
 * Picture steps go through a chooser dialog, onActivityResult and uploadPic. The uploaded image id
 * then comes back to handler, which sends a second request tying it to the order. An optional
 * "from" extra makes the first loaded detail click one step button by itself.
 */
package fragment.activity;

import activity.AMapActivity;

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
import bean.orders_center.OrdersCenterDetail;
import bean.orders_center.OrdersCenterDetailData;
import bean.orders_center.invite_master.InviteMaster;
import bean.orders_center.order_time_shaft.TimeShaft;
import bean.orders_center.order_time_shaft.TimeShaftData;
import bean.team.TeamDataData;

import com.bigkoo.pickerview.TimePickerView;
import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;

import java.util.Date;
import java.util.List;

import net.APIUrl;
import net.ConstantUtils;
import net.OkHttpUtil;

import util.CustomToast;
import util.DateUtils;
import util.ImageUtils;

/**
 * 订单详情
 */
public class OrderCenterDetailActivity extends BaseActivity {

    private Context context;
    private LinearLayout status_bar, virtual_keyboard_view;
    private ImageView back;
    /**
     * Every request on this page is sent with this order number.
     */
    private String orders_sn;//订单号
    private String orders_type;//订单状态别名，部分入口不传
    private String from;//入口："MultiItemAdapter"、"sub_user_from_adapter"、"pick_up_cargo"、"visitAdapter"、""，订单列表与消息不传

    /**
     * 选图片的请求码：相册 222，拍照 444（同 MeFragment）；上门签到 555
     */
    private static final int PICK_ALBUM = 222;
    private static final int TAKE_PHOTO = 444;
    private static final int SIGN_IN = 555;

    private TextView detail_status_text, detail_orders_sn_text, detail_customer_text, detail_contact_text, detail_address_text;
    private TextView detail_goods_text, detail_price_text, detail_agreed_time_text, detail_employee_text, detail_images_text;
    private LinearLayout detail_shaft_layout, detail_inspection_code_layout;
    private TextView detail_subscribe_btn, detail_modify_time_btn, detail_upload_pick_btn, detail_no_pick_btn, detail_sign_in_btn;
    private TextView detail_begin_btn, detail_upload_done_btn, detail_inspection_pic_btn, detail_inspection_code_btn, detail_invite_btn;
    private EditText detail_inspection_code_edit;
    /**
     * 当前选的图片用途，即 uploadPic 的 type：4 完工图，5 提货图，6 验收图
     */
    private int pic_type;
    /**
     * 入口的动作只在第一次载入详情后做一次
     */
    private boolean from_done;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_order_center_detail);
        context = this;
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Runs before initView, so these fields are filled before any button or request uses them.
        // getStringExtra gives null for a missing extra, and later code checks for that on
        // orders_type and from.
        Intent intent = getIntent();
        orders_sn = intent.getStringExtra("orders_sn");
        orders_type = intent.getStringExtra("orders_type");
        from = intent.getStringExtra("from");
    }

    @Override
    public void initView() {
        status_bar = (LinearLayout) findViewById(R.id.status_bar);
        //底部有虚拟键时控制底部的虚拟键高度
        virtual_keyboard_view = (LinearLayout) findViewById(R.id.virtual_keyboard_view);
        back = (ImageView) findViewById(R.id.back);
        detail_status_text = (TextView) findViewById(R.id.detail_status_text);
        detail_orders_sn_text = (TextView) findViewById(R.id.detail_orders_sn_text);
        detail_customer_text = (TextView) findViewById(R.id.detail_customer_text);
        detail_contact_text = (TextView) findViewById(R.id.detail_contact_text);
        detail_address_text = (TextView) findViewById(R.id.detail_address_text);
        detail_goods_text = (TextView) findViewById(R.id.detail_goods_text);
        detail_price_text = (TextView) findViewById(R.id.detail_price_text);
        detail_agreed_time_text = (TextView) findViewById(R.id.detail_agreed_time_text);
        detail_employee_text = (TextView) findViewById(R.id.detail_employee_text);
        detail_images_text = (TextView) findViewById(R.id.detail_images_text);
        detail_shaft_layout = (LinearLayout) findViewById(R.id.detail_shaft_layout);
        detail_subscribe_btn = (TextView) findViewById(R.id.detail_subscribe_btn);
        detail_modify_time_btn = (TextView) findViewById(R.id.detail_modify_time_btn);
        detail_upload_pick_btn = (TextView) findViewById(R.id.detail_upload_pick_btn);
        detail_no_pick_btn = (TextView) findViewById(R.id.detail_no_pick_btn);
        detail_sign_in_btn = (TextView) findViewById(R.id.detail_sign_in_btn);
        detail_begin_btn = (TextView) findViewById(R.id.detail_begin_btn);
        detail_upload_done_btn = (TextView) findViewById(R.id.detail_upload_done_btn);
        detail_inspection_pic_btn = (TextView) findViewById(R.id.detail_inspection_pic_btn);
        detail_inspection_code_layout = (LinearLayout) findViewById(R.id.detail_inspection_code_layout);
        detail_inspection_code_edit = (EditText) findViewById(R.id.detail_inspection_code_edit);
        detail_inspection_code_btn = (TextView) findViewById(R.id.detail_inspection_code_btn);
        detail_invite_btn = (TextView) findViewById(R.id.detail_invite_btn);
    }

    @Override
    public void dealLogicAfterInitView() {
        //状态栏设置颜色
        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view, context);

        // All step buttons share onClick and are told apart by view id.
        back.setOnClickListener(this);
        detail_subscribe_btn.setOnClickListener(this);
        detail_modify_time_btn.setOnClickListener(this);
        detail_upload_pick_btn.setOnClickListener(this);
        detail_no_pick_btn.setOnClickListener(this);
        detail_sign_in_btn.setOnClickListener(this);
        detail_begin_btn.setOnClickListener(this);
        detail_upload_done_btn.setOnClickListener(this);
        detail_inspection_pic_btn.setOnClickListener(this);
        detail_inspection_code_btn.setOnClickListener(this);
        detail_invite_btn.setOnClickListener(this);
        // Shows the status passed by the entry page until the detail reply overwrites it in
        // showDetail.
        if (orders_type != null) {
            detail_status_text.setText(orders_type);
        }
        // Detail and timeline are fetched here once, and each successful step fetches them again.
        requestDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            //预约客户
            case R.id.detail_subscribe_btn:
                chooseTime(false);
                break;
            //修改预约时间
            case R.id.detail_modify_time_btn:
                chooseTime(true);
                break;
            //上传提货图
            case R.id.detail_upload_pick_btn:
                // Type 5 selects the pick-up upload address in uploadPic.
                showChoosePicDialog(5);
                break;
            //不上传提货图
            case R.id.detail_no_pick_btn:
                // Sent straight away with no confirmation. The NO_UPDATE_PICK_UP_IMAGE reply
                // reloads the detail.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpUtil.getInstance().noUpdatePickUpImage(APIUrl.NO_UPDATE_PICK_UP_IMAGE, handler, getUser_2().getLogin_token(), orders_sn);
                    }
                }).start();
                break;
            //上门签到：地图页定位后签到，成功时返回 500
            case R.id.detail_sign_in_btn:
                // The map page is told it was opened for signing in and for which order. Its
                // result comes back under SIGN_IN.
                Intent intent = new Intent();
                intent.putExtra("from", "sign_in");
                intent.putExtra("orders_sn", orders_sn);
                intent.setClass(context, AMapActivity.class);
                startActivityForResult(intent, SIGN_IN);
                break;
            //开始服务
            case R.id.detail_begin_btn:
                // Sends only the order number, and the outcome arrives as BEGIN_SERVICE.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpUtil.getInstance().beginService(APIUrl.BEGIN_SERVICE, handler, getUser_2().getLogin_token(), orders_sn);
                    }
                }).start();
                break;
            //上传完工图
            case R.id.detail_upload_done_btn:
                showChoosePicDialog(4);
                break;
            //客户验收：验收图
            case R.id.detail_inspection_pic_btn:
                showChoosePicDialog(6);
                break;
            //客户验收：验收码
            case R.id.detail_inspection_code_btn:
                // Trimmed, so a code made only of spaces counts as empty and is not sent.
                final String code = detail_inspection_code_edit.getText().toString().trim();
                if (code.equals("")) {
                    CustomToast.showToast(context, "请输入验收码");
                    return;
                }
                // The code is captured as a final local for the thread. Its reply shares the
                // CLIENT_INSPECTION branch with the acceptance-picture route.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpUtil.getInstance().clientInspectionByCode(APIUrl.CLIENT_INSPECTION, handler, getUser_2().getLogin_token(), orders_sn, code);
                    }
                }).start();
                break;
            //转派给团队成员
            case R.id.detail_invite_btn:
                // Only fetches the team list. The reassignment itself is sent after a member is
                // chosen in showInviteDialog.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpUtil.getInstance().requestInviteMasterList(APIUrl.INVITE_MASTER_LIST, handler, getUser_2().getLogin_token());
                    }
                }).start();
                break;
        }
    }

    /**
     * 订单详情和时间轴
     */
    private void requestDetail() {
        // Both requests run one after the other on this one thread. Their replies arrive as
        // separate messages and are shown independently.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().searchDetailByOrdersn(APIUrl.QUERY_HOMEPAGE_ORDERS_DETAIL, handler, getUser_2().getLogin_token(), orders_sn);
                OkHttpUtil.getInstance().ordersShaft(APIUrl.ORDER_TIME_SHAFT, handler, getUser_2().getLogin_token(), orders_sn);
            }
        }).start();
    }

    /**
     * 选预约时间，确定后确认预约或修改预约时间（时间戳，秒）
     */
    private void chooseTime(final boolean modify) {
        // The six type flags line up with the six labels: year through minute are shown and
        // seconds are hidden.
        new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // getTime is in milliseconds, and the division truncates to whole seconds. For
                // example, 90,500 ms becomes "90".
                final String agreed_time = String.valueOf(date.getTime() / 1000);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // modify picks the endpoint: true changes an existing appointment and
                        // false books the first one. The time is sent the same way in both cases.
                        if (modify) {
                            OkHttpUtil.getInstance().modifySubscibeTime(APIUrl.MODIFY_SUBSCRIBE_TIME, handler, getUser_2().getLogin_token(), orders_sn, agreed_time);
                        } else {
                            OkHttpUtil.getInstance().confirmSubscribe(APIUrl.CONFIRM_SUBSCRIBE, handler, getUser_2().getLogin_token(), orders_sn, agreed_time);
                        }
                    }
                }).start();
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).setLabel("年", "月", "日", "时", "分", "").build().show();
    }

    /**
     * 选本地照片或拍照，同 MeFragment 的头像
     */
    private void showChoosePicDialog(int type) {
        // Kept in a field because the choice only reaches uploadPic later, through
        // onActivityResult. Opening another chooser before that overwrites it.
        pic_type = type;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("上传图片");
        String[] items = {"选择本地照片", "拍照"};
        builder.setNegativeButton("取消", null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 is the album, and any other item opens the camera.
                if (which == 0) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_PICK);
                    intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Album and camera use different request codes, so onActivityResult knows
                    // whether to read a Uri or a Bitmap.
                    startActivityForResult(intent, PICK_ALBUM);
                } else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, TAKE_PHOTO);
                }
            }
        });
        // Cancel only closes the dialog. pic_type stays set, but nothing is uploaded.
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PICK_ALBUM:
                // A picked image arrives as a content Uri and is turned into a file path. A
                // missing intent or Uri uploads nothing.
                if (data != null && data.getData() != null) {
                    Uri imageUri = data.getData();
                    uploadPic(getRealFilePath(context, imageUri));
                }
                break;
            case TAKE_PHOTO:
                // With no output Uri given, the camera returns only a small Bitmap in the "data"
                // extra. It is saved under the external storage root, named by the current
                // milliseconds, and the path savePhoto returns is uploaded.
                if (data != null && data.getParcelableExtra("data") != null) {
                    Bitmap photo = (Bitmap) data.getParcelableExtra("data");
                    uploadPic(ImageUtils.savePhoto(photo, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis())));
                }
                break;
            //地图页签到成功
            case SIGN_IN:
                // Any other result code, including a cancel, leaves the page as it is.
                if (resultCode == 500) {
                    requestDetail();
                }
                break;
        }
    }

    /**
     * 上传一张图片，提货图传到提货图地址，完工图和验收图传到通用的图片地址
     */
    private void uploadPic(final String path) {
        // If getRealFilePath or savePhoto yields no path, nothing is sent.
        if (path == null) {
            return;
        }
        // Only type 5 goes to the pick-up address; types 4 and 6 share the other one.
        final String url = pic_type == 5 ? APIUrl.UPLOAD_PICK_UP_PIC : APIUrl.UPLOAD_USER_AVATAR;
        // Copied so the thread uploads with the type chosen now, even if pic_type changes before
        // the thread runs.
        final int type = pic_type;
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().uploadPic(url, handler, getUser_2().getLogin_token(), path, type);
            }
        }).start();
    }

    private void showDetail(OrdersCenterDetailData data) {
        // Runs on every detail reply, including each reload after a step, so all text here is
        // rewritten from the latest data.
        detail_status_text.setText(data.getStatus_alias());
        detail_orders_sn_text.setText("订单号：" + data.getOrders_sn());
        detail_customer_text.setText("客户：" + data.getCustomer_name() + " " + data.getCustomer_mobile());
        detail_contact_text.setText("商户联系人：" + data.getContact_name() + " " + data.getContact_mobile());
        detail_address_text.setText("地址：" + data.getAddress());
        detail_goods_text.setText(data.getCategory_alias() + "：" + data.getGoods_name());
        detail_price_text.setText("￥" + data.getTotal_price());
        String agreed_time = DateUtils.timedatePre(data.getAgreed_time());
        // A null result from DateUtils.timedatePre is shown as not yet booked.
        detail_agreed_time_text.setText(agreed_time == null ? "预约时间：未预约" : "预约时间：" + agreed_time);
        // Set only when a name is present. Otherwise the text keeps whatever it showed before.
        if (data.getEmployee_name() != null) {
            detail_employee_text.setText("已转派给：" + data.getEmployee_name());
        }
        detail_images_text.setText("提货图 " + data.getPickup_image_count() + " 张，完工图 " + data.getWorked_image_count() + " 张");

        // 按状态显示可做的步骤
        String status = data.getOrders_status() == null ? "" : data.getOrders_status();
        detail_subscribe_btn.setVisibility(status.equals("7") ? View.VISIBLE : View.GONE);
        // Each control shows only for fixed status strings. For example, status "8" shows
        // change-time, upload pick-up, no pick-up and reassign, and hides the rest.
        detail_modify_time_btn.setVisibility(status.equals("8") || status.equals("9") ? View.VISIBLE : View.GONE);
        detail_upload_pick_btn.setVisibility(status.equals("8") ? View.VISIBLE : View.GONE);
        detail_no_pick_btn.setVisibility(status.equals("8") ? View.VISIBLE : View.GONE);
        detail_sign_in_btn.setVisibility(status.equals("9") ? View.VISIBLE : View.GONE);
        detail_begin_btn.setVisibility(status.equals("3") ? View.VISIBLE : View.GONE);
        detail_upload_done_btn.setVisibility(status.equals("6") ? View.VISIBLE : View.GONE);
        detail_inspection_pic_btn.setVisibility(status.equals("4") ? View.VISIBLE : View.GONE);
        detail_inspection_code_layout.setVisibility(status.equals("4") ? View.VISIBLE : View.GONE);
        // Reassignment is offered on "7", "8" and "9", the same statuses that show booking or
        // time-change.
        detail_invite_btn.setVisibility(status.equals("7") || status.equals("8") || status.equals("9") ? View.VISIBLE : View.GONE);

        // 从列表按钮进来的，直接做那个按钮的步骤
        if (!from_done && from != null) {
            // Set before the checks below, so the automatic step is tried only on the first detail
            // reply, even when its button turns out hidden.
            from_done = true;
            TextView step = null;
            if (from.equals("sub_user_from_adapter")) {
                step = detail_subscribe_btn;
            } else if (from.equals("pick_up_cargo")) {
                step = detail_upload_pick_btn;
            } else if (from.equals("visitAdapter")) {
                step = detail_sign_in_btn;
            } else if (from.equals("MultiItemAdapter")) {
                step = detail_upload_done_btn;
            }
            // Visibility was just set from the status, so a step not offered in the current status
            // is never clicked. For example, from "pick_up_cargo" with status "9" does nothing.
            if (step != null && step.getVisibility() == View.VISIBLE) {
                // performClick runs the same onClick branch a tap would, opening that step's
                // picker or dialog.
                step.performClick();
            }
        }
    }

    private void showShaft(List<TimeShaftData> list) {
        // Cleared first so a reload after a step does not add a second copy of the timeline.
        detail_shaft_layout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TextView text = new TextView(context);
            text.setTextColor(getResources().getColor(R.color.black_color));
            // Padding is in pixels: 6 above and 6 below each entry.
            text.setPadding(0, 6, 0, 6);
            // One row per entry, in list order: the formatted create time, two spaces, then the
            // title.
            text.setText(DateUtils.time(list.get(i).getCreate_time()) + "  " + list.get(i).getTitle());
            detail_shaft_layout.addView(text);
        }
    }

    /**
     * 选团队成员转派
     */
    private void showInviteDialog(final List<TeamDataData> list) {
        // An empty or missing team only shows a toast, and no dialog opens.
        if (list == null || list.size() == 0) {
            CustomToast.showToast(context, "团队中还没有成员");
            return;
        }
        // names[i] matches list.get(i), so the tapped index which selects that member's
        // employee_user_id.
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getName();
        }
        new AlertDialog.Builder(context).setTitle("转派给").setNegativeButton("取消", null)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {
                        // Each choice sends one request with that member's id and this order's
                        // number.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                OkHttpUtil.getInstance().inviteMasterSendOrders(APIUrl.INVITE_MASTER_SEND_ORDERS, handler, getUser_2().getLogin_token(), list.get(which).getEmployee_user_id(), orders_sn);
                            }
                        }).start();
                    }
                }).create().show();
    }

    /**
     * Created as a field on the main thread, so every branch runs on the UI thread and may update
     * views directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Shows the server's error text. A message without an error object is ignored.
                case ConstantUtils.ERROR_MSG:
                    ErrorMsg errorMsg = (ErrorMsg) msg.obj;
                    if (errorMsg != null && errorMsg.getError() != null) {
                        CustomToast.showToast(context, errorMsg.getError().getError_message());
                    }
                    break;
                //订单详情
                case ConstantUtils.REQUEST_DETAIL_BY_ORDERS_SN:
                    // Detail replies without data are ignored, and the page and from_done stay
                    // unchanged.
                    OrdersCenterDetail detail = (OrdersCenterDetail) msg.obj;
                    if (detail != null && detail.getData() != null) {
                        showDetail(detail.getData());
                    }
                    break;
                //时间轴
                case ConstantUtils.ORDER_TIME_SHAFT:
                    TimeShaft timeShaft = (TimeShaft) msg.obj;
                    if (timeShaft != null && timeShaft.getData() != null) {
                        showShaft(timeShaft.getData());
                    }
                    break;
                //图片上传完成，obj 为图片 id
                case 639:
                    final String done_id = (String) msg.obj;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The id is wrapped in a one-element array because uploadDonePic takes
                            // an array of ids.
                            OkHttpUtil.getInstance().uploadDonePic(APIUrl.UPLOAD_DONE_PIC, handler, getUser_2().getLogin_token(), orders_sn, new String[]{done_id});
                        }
                    }).start();
                    break;
                case 640:
                    final String pick_id = (String) msg.obj;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            OkHttpUtil.getInstance().repairPickUpPic(APIUrl.REPAIR_PICK_UP_PIC, handler, getUser_2().getLogin_token(), orders_sn, new String[]{pick_id});
                        }
                    }).start();
                    break;
                case 641:
                    final String inspection_id = (String) msg.obj;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            OkHttpUtil.getInstance().clientInspection(APIUrl.CLIENT_INSPECTION, handler, getUser_2().getLogin_token(), orders_sn, inspection_id);
                        }
                    }).start();
                    break;
                //完工图提交：obj 为返回的 status
                case ConstantUtils.UPLOAD_DONE_PIC:
                    // Written as "succeed".equals so that a null obj counts as failure instead of
                    // throwing.
                    if ("succeed".equals(msg.obj)) {
                        CustomToast.showToast(context, "完工图已上传");
                        requestDetail();
                    } else {
                        CustomToast.showToast(context, "完工图上传失败");
                    }
                    break;
                //各步骤成功后重新载入详情
                case ConstantUtils.BEGIN_SERVICE:
                    CustomToast.showToast(context, "已开始服务");
                    requestDetail();
                    break;
                case ConstantUtils.CONFIRM_SUBSCRIBE:
                    CustomToast.showToast(context, "预约成功");
                    requestDetail();
                    break;
                case ConstantUtils.MODIFY_SUBSCRIBE_TIME:
                    CustomToast.showToast(context, "预约时间已修改");
                    requestDetail();
                    break;
                case ConstantUtils.NO_UPDATE_PICK_UP_IMAGE:
                // Skipping the pick-up picture and uploading it end the same way.
                case ConstantUtils.REPAIR_PICK_UP_PIC:
                    CustomToast.showToast(context, "已提货");
                    requestDetail();
                    break;
                // Reached by both the acceptance-code route and the acceptance-picture route.
                case ConstantUtils.CLIENT_INSPECTION:
                    CustomToast.showToast(context, "客户已验收");
                    requestDetail();
                    break;
                case ConstantUtils.INVITE_MASTER_SEND_ORDERS:
                    CustomToast.showToast(context, "已转派");
                    requestDetail();
                    break;
                //团队成员列表
                case ConstantUtils.INVITE_MASTER_LIST:
                    InviteMaster inviteMaster = (InviteMaster) msg.obj;
                    if (inviteMaster != null && inviteMaster.getData() != null) {
                        // The member list sits two data levels down. A null inner list ends in
                        // showInviteDialog's toast.
                        showInviteDialog(inviteMaster.getData().getData());
                    }
                    break;
            }
        }
    };
}
