/*
 * Shows the signed-in artisan's profile page and routes taps on its rows to other screens.
 * onCreateView binds the layout's views and registers click listeners. Every onResume starts a
 * background thread that fetches the profile through OkHttpUtil. Every network call in the class
 * is handed the shared handler, and its reply comes back as a Message whose what field picks a
 * branch in handleMessage, which then updates the views. An avatar change goes from the album or
 * camera through onActivityResult to uploadUserAvatar, and that upload's reply triggers
 * updateMasterInfo. The Is_sign field is written by the profile and sign-in replies and read by
 * the click handler to choose between signing in and opening the task screen.
 */
package fragment;

import activity.CreditActivity;
import activity.GoldenMasterActivity;
import activity.appraise.AppraiseActivity;
import activity.authentication.activity.ApproveProgressActivity;
import activity.authentication.activity.TeamManagerActivity;
import activity.comlaint.ComplaintActivity;
import activity.done_task.DoneTaskActivity;
import activity.done_task.ScoreDetailActivity;
import activity.feedback.FeedBackActivity;
import activity.manageanalyze.ManageAnalyzeActivity;
import activity.mine_wallet.MineWalletActivity;
import activity.praise.PraiseActivity;
import activity.red_package.MineRedPackageActivity;
import activity.refund_manage.RefundManageActivity;
import activity.system_settings.SystemSettingsActivity;
import activity.user_information.AccountSettingsActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.User;
import bean.task_sign_in.TaskSignIn;
import bean.user_page_info.UserInfo;
import bean.user_page_info.UserInfoData;
import bean.user_page_info.UserInfoDataUser;
import bean.user_page_info.UserInfoDataUserCity;
import bean.user_page_info.UserInfoDataUserWallet;

import com.bumptech.glide.Glide;
import com.example.gaoxin.goodorderreceiving.R;

import custom.GlideCircleTransform;
import custom.StarBar;

import net.ConstantUtils;
import net.OkHttpUtil;

import util.CustomToast;
import util.ImageUtils;
import util.LoggerOrder;

public class MeFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Holds the runtime class name, so subclasses would log under their own name; onActivityResult
     * and uploadPic use it as the log tag.
     */
    private final String TAG = getClass().getName();
    private ImageView avatar;
    private TextView company_res;
    private TextView address_txt;
    private TextView server_count;
    private TextView zan_count;
    private RelativeLayout touxiang_view;
    private RelativeLayout card_bottom_bg_rel;

    private LinearLayout zhanghuView;
    private LinearLayout approve_marster_rel;
    private RelativeLayout gold_package;
    private RelativeLayout red_package;
    private LinearLayout koubeiView;
    private LinearLayout fenxiView;
    private LinearLayout pingjiaView;
    private LinearLayout tuikuanView;
    private LinearLayout toushuView;
    private LinearLayout fankuiView;
    private LinearLayout shouceView;
    private LinearLayout systemSetView;
    private TextView client_hot_girl_phone;
    private TextView orange_res;
    private TextView yellow_res;
    private TextView blue_res;
    private TextView black_res;
    private ImageView icon_artisan_gold_text;
    private StarBar starBar;
    private ImageView auth_real_info_text;
    private TextView artisan_wallet_price_text;
    private ImageView xinyongIcon;
    private ImageView artisan_wallet_text;
    private ImageView me_desc_close;
    private TextView me_desc_save;
    private TextView proprietary_text;
    private EditText  me_desc_edit;
    private ImageView icon_artisan_skill_text;
    private TextView me_desc;
    private RelativeLayout me_desc_pop;

    /**
     * CHOOSE_PICTURE and TAKE_PICTURE equal the item indexes of the avatar dialog's items array,
     * so its `which` argument can be switched on directly: 0 is the album entry and 1 the camera
     * entry.
     */
    protected final int CHOOSE_PICTURE = 0;
    protected final int TAKE_PICTURE = 1;
    /**
     * Request code for the camera capture. onActivityResult matches it through the literal 444,
     * and the album pick uses the literal 222, so changing this constant alone would stop camera
     * results from being handled.
     */
    private static final int TAKE_PHOTO_REQUEST_TWO = 444;
    private View fragment_me_top_bg;
    private RelativeLayout card_rel;
    private TextView apply_golden_master;
    private TextView sign_score_text;
    private ImageView sign_score_image;
    private RelativeLayout sign_score_rel;
    private RelativeLayout credit_rel;
    /**
     * Holds the last sign-in flag received, either from the profile reply or set to "1" after a
     * sign-in reply. It stays null until the first profile reply that carries the flag, and the
     * sign-in row's click reads it.
     */
    private String Is_sign;
    private TextView server_desc;
    private TextView star_desc;
    private TextView zan_desc;
    private LinearLayout golden_master_icon;
    private ImageView gold_marster_icon;
    private TextView gold_marster_icon_text;
    private RelativeLayout mine_score_rel;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_me, container ,false);
        initView(rootView);
        logic();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is fetched on every resume, and onResume follows view creation, so this also
        // does the first load. Returning from the wallet, settings or other screens therefore
        // shows fresh data.
        requestUserInformation();
    }

    /**
     * Every cast here must match the widget type declared in fragment_me for that id, or a
     * ClassCastException is thrown. Any id missing from the layout leaves its field null, and
     * logic would then fail when it sets a listener on it.
     */
    private void initView(View rootView) {
        artisan_wallet_price_text = (TextView) rootView.findViewById(R.id.artisan_wallet_price_text);
        icon_artisan_gold_text = (ImageView) rootView.findViewById(R.id.icon_artisan_gold_text);
        auth_real_info_text = (ImageView) rootView.findViewById(R.id.auth_real_info_text);
        icon_artisan_skill_text = (ImageView) rootView.findViewById(R.id.icon_artisan_skill_text);
        artisan_wallet_text = (ImageView) rootView.findViewById(R.id.artisan_wallet_text);
        proprietary_text = (TextView) rootView.findViewById(R.id.proprietary_text);
        sign_score_text = (TextView) rootView.findViewById(R.id.sign_score_text);
        sign_score_image = (ImageView) rootView.findViewById(R.id.sign_score_image);
        sign_score_rel = (RelativeLayout) rootView.findViewById(R.id.sign_score_rel);
        credit_rel = (RelativeLayout) rootView.findViewById(R.id.credit_rel);
        gold_marster_icon = (ImageView) rootView.findViewById(R.id.gold_marster_icon);
        gold_marster_icon_text = (TextView) rootView.findViewById(R.id.gold_marster_icon_text);
        mine_score_rel = (RelativeLayout) rootView.findViewById(R.id.mine_score_rel);

        client_hot_girl_phone = (TextView) rootView.findViewById(R.id.client_hot_girl_phone);
        orange_res = (TextView) rootView.findViewById(R.id.orange_res);
        yellow_res = (TextView) rootView.findViewById(R.id.yellow_res);
        blue_res = (TextView) rootView.findViewById(R.id.blue_res);
        black_res = (TextView) rootView.findViewById(R.id.black_res);

        company_res = (TextView) rootView.findViewById(R.id.company_res);
        server_count = (TextView) rootView.findViewById(R.id.server_count);
        address_txt = (TextView) rootView.findViewById(R.id.address_txt);
        zan_count = (TextView) rootView.findViewById(R.id.zan_count);
        touxiang_view = (RelativeLayout) rootView.findViewById(R.id.touxiang_view);
        avatar = (ImageView) rootView.findViewById(R.id.avatar);


        xinyongIcon = (ImageView) rootView.findViewById(R.id.xinyongIcon);

        gold_package = (RelativeLayout) rootView.findViewById(R.id.gold_package);
        red_package = (RelativeLayout) rootView.findViewById(R.id.red_package);

        koubeiView = (LinearLayout) rootView.findViewById(R.id.koubeiView);
        fenxiView = (LinearLayout) rootView.findViewById(R.id.fenxiView);
        zhanghuView = (LinearLayout) rootView.findViewById(R.id.zhanghuView);
        pingjiaView = (LinearLayout) rootView.findViewById(R.id.pingjiaView);
        tuikuanView = (LinearLayout) rootView.findViewById(R.id.tuikuanView);
        toushuView = (LinearLayout) rootView.findViewById(R.id.toushuView);
        fankuiView = (LinearLayout) rootView.findViewById(R.id.fankuiView);
        shouceView = (LinearLayout) rootView.findViewById(R.id.shouceView);
        systemSetView = (LinearLayout) rootView.findViewById(R.id.systemSetView);
        starBar = (StarBar) rootView.findViewById(R.id.starBar);

        approve_marster_rel = (LinearLayout) rootView.findViewById(R.id.approve_marster_rel);
        me_desc = (TextView) rootView.findViewById(R.id.me_desc);

        me_desc_pop = (RelativeLayout) rootView.findViewById(R.id.me_desc_pop);
        me_desc_edit = (EditText) rootView.findViewById(R.id.me_desc_edit);
        me_desc_save = (TextView) rootView.findViewById(R.id.me_desc_save);
        me_desc_close = (ImageView) rootView.findViewById(R.id.me_desc_close);

        fragment_me_top_bg = rootView.findViewById(R.id.fragment_me_top_bg);
        card_rel = (RelativeLayout) rootView.findViewById(R.id.card_rel);
        apply_golden_master = (TextView) rootView.findViewById(R.id.apply_golden_master);
        server_desc = (TextView) rootView.findViewById(R.id.server_desc);
        star_desc = (TextView) rootView.findViewById(R.id.star_desc);
        zan_desc = (TextView) rootView.findViewById(R.id.zan_desc);

        golden_master_icon = (LinearLayout) rootView.findViewById(R.id.golden_master_icon);
        card_bottom_bg_rel = (RelativeLayout) rootView.findViewById(R.id.card_bottom_bg_rel);
    }

    /**
     * The bottom card row's visibility comes from the locally cached user rather than the network
     * reply. "0" hides it, "1" shows it, and null or any other value leaves the layout's default.
     * The fragment then becomes the single click listener for 21 views, and onClick tells them
     * apart by id.
     */
    private void logic() {
        if(getUser().getGold_medal_artisan_status()!= null){
            if(getUser().getGold_medal_artisan_status().equals("0")){
                card_bottom_bg_rel.setVisibility(View.GONE);
            } else if(getUser().getGold_medal_artisan_status().equals("1")){
                card_bottom_bg_rel.setVisibility(View.VISIBLE);
            }
        }

        touxiang_view.setOnClickListener(this);
        zhanghuView.setOnClickListener(this);
        approve_marster_rel.setOnClickListener(this);
        koubeiView.setOnClickListener(this);
        fenxiView.setOnClickListener(this);
        me_desc_close.setOnClickListener(this);
        me_desc_save.setOnClickListener(this);
        pingjiaView.setOnClickListener(this);
        tuikuanView.setOnClickListener(this);
        toushuView.setOnClickListener(this);
        fankuiView.setOnClickListener(this);
        shouceView.setOnClickListener(this);
        systemSetView.setOnClickListener(this);
        red_package.setOnClickListener(this);
        gold_package.setOnClickListener(this);
        client_hot_girl_phone.setOnClickListener(this);
        me_desc.setOnClickListener(this);
        card_bottom_bg_rel.setOnClickListener(this);
        mine_score_rel.setOnClickListener(this);
        credit_rel.setOnClickListener(this);
        sign_score_rel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One Intent serves every branch that only needs a target class. The dial branch builds
        // its own Intent because it needs an action and a URI instead.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.client_hot_girl_phone:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "000-00000000"));
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                break;
            // Tapping the signature only shows the edit popup. me_desc_close hides it without
            // saving. me_desc_save sends the text, and the popup is hidden only when the
            // MODIFY_ME_DESC reply reports success.
            case R.id.me_desc:
                me_desc_pop.setVisibility(View.VISIBLE);
                break;
            case R.id.red_package:
                intent.setClass(getActivity(), MineRedPackageActivity.class);
                startActivity(intent);
                break;
            case R.id.gold_package:
                intent.setClass(getActivity(), MineWalletActivity.class);
                startActivity(intent);
                break;
            case R.id.systemSetView:
                intent.setClass(getActivity(), SystemSettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.zhanghuView:
                intent.setClass(getActivity(), AccountSettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.approve_marster_rel:
                intent.setClass(getActivity(), ApproveProgressActivity.class);
                startActivity(intent);
                break;
            case R.id.me_desc_close:
                me_desc_pop.setVisibility(View.GONE);
                break;
            case R.id.card_bottom_bg_rel:
                intent.setClass(getActivity(), GoldenMasterActivity.class);
                startActivity(intent);
                break;
            case R.id.touxiang_view:
                showChoosePicDialog(v);
                break;
            case R.id.me_desc_save:
                uploadMeDesc(me_desc_edit.getText().toString());
                break;
            case R.id.fenxiView:
                intent.setClass(getActivity(), ManageAnalyzeActivity.class);
                startActivity(intent);
                break;
            case R.id.koubeiView:
                intent.setClass(getActivity(), PraiseActivity.class);
                startActivity(intent);
                break;
            case R.id.pingjiaView:
                intent.setClass(getActivity(), AppraiseActivity.class);
                startActivity(intent);
                break;
            case R.id.tuikuanView:
                intent.setClass(getActivity(), RefundManageActivity.class);
                startActivity(intent);
                break;
            case R.id.toushuView:
                intent.setClass(getActivity(), ComplaintActivity.class);
                startActivity(intent);
                break;
            case R.id.fankuiView:
                // The feedback screen receives a "from" extra with a fixed value. That screen's
                // code decides what the value means.
                intent.putExtra("from","bilibili");
                intent.setClass(getActivity(), FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.shouceView:
                intent.setClass(getActivity(), TeamManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_score_rel:
                intent.setClass(getActivity(), ScoreDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.credit_rel:
                intent.setClass(getActivity(), CreditActivity.class);
                startActivity(intent);
                break;
            case R.id.sign_score_rel:
                // With "0" the tap sends a sign-in request. Any other value opens the task screen,
                // and so does null before the profile has loaded. Example: the profile reply
                // stores "0", so the first tap posts the sign-in. Its TASK_SIGN_IN reply sets "1",
                // and the next tap opens DoneTaskActivity.
                if("0".equals(Is_sign)){
                    taskSignIn();
                }
                else {
                    intent.setClass(getActivity(), DoneTaskActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    public void showChoosePicDialog(View v) {
        // A list dialog offers the album and the camera. The negative button has a null listener,
        // so it only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("上传头像");
        String[] items = {"选择本地照片", "拍照"};
        builder.setNegativeButton("取消", null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case CHOOSE_PICTURE: // 选择本地照片
                        pickImageFromAlbum2();
                        break;
                    case TAKE_PICTURE: // 拍照
                        // No EXTRA_OUTPUT is given, so the camera app returns only a small
                        // thumbnail Bitmap in the "data" extra. That is what the 444 branch of
                        // onActivityResult reads.
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(intent, TAKE_PHOTO_REQUEST_TWO);
                        break;
                }
            }
        });
        builder.create().show();
    }

    // 选择相册图片
    public void pickImageFromAlbum2() {
        // Opens a picker over the shared image collection. The chosen item's content URI comes
        // back to onActivityResult under request code 222.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 222);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 222:
                // 从相册取的图片
                if (data != null) {
                    try {
                        Uri imageUri = data.getData();
                        LoggerOrder.d("TAG", imageUri.toString());
                        LoggerOrder.d(TAG, "imageUri=" + imageUri);
                        Glide.with(getActivity()).load(imageUri).placeholder(R.drawable.master_img).centerCrop().transform(new GlideCircleTransform(getActivity())).into(avatar);
                        if(imageUri != null){
                            uploadUserAvatar(getRealFilePath(getActivity(),imageUri));
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 444:
                // 相机拍照
                try {
                    // A missing data Intent or extra throws inside the try block and is only
                    // logged. Otherwise the thumbnail Bitmap goes to uploadPic.
                    Bitmap photo = (Bitmap) data.getParcelableExtra("data");
                    LoggerOrder.d(TAG, "photo=" + photo);
                    uploadPic(photo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void uploadPic(Bitmap photo) {
        // The bitmap is written to the external storage root. Its file name is the current time in
        // milliseconds, so repeated captures get distinct names.
        String imagePath2 = ImageUtils.savePhoto(photo, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
        LoggerOrder.d("imagePath",""+imagePath2);
        Glide.with(getActivity()).load(imagePath2).centerCrop().transform(new GlideCircleTransform(getActivity())).into(avatar);
        // The upload starts only when ImageUtils returns a path; a null path means no file to
        // send.
        if(imagePath2 != null){
            uploadUserAvatar(imagePath2);
            LoggerOrder.d(TAG,"***imagePath:"+imagePath2);
        }
    }

    /**
     * Sends the avatar URL, the signature and the shop name together on a background thread. The
     * reply comes back to handler as UPDATE_MASTER_INFO with a String. The parameter named avatar
     * hides the ImageView field of the same name inside this method.
     */
    private void updateMasterInfo(final String avatar, final String slogan, final String shop_name){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://www.repair-service.example/api/artisan/update_intro/version/1.0";
                OkHttpUtil.getInstance().updateMasterInfo(url,handler,getUser().getLogin_token(),avatar,slogan,shop_name);
            }
        });
        thread.start();
    }

    /**
     * Uploads the image file on a background thread. The reply arrives as UPLOAD_USER_AVATAR
     * carrying a User whose avatar value then feeds updateMasterInfo.
     */
    private void uploadUserAvatar(final String imgFile){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://www.repair-service.example/api/artisan/img/version/1.0";
                OkHttpUtil.getInstance().uploadUserAvatar(url,handler,getUser().getLogin_token(),imgFile);
            }
        });
        thread.start();
    }
    /**
     * Fetches the profile page data with the cached login token. The reply arrives as
     * REQUEST_USERINFORMATION_DATA carrying a User that wraps UserInfo.
     */
    private void requestUserInformation(){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://www.repair-service.example/api/artisan/my_page/version/1.0";
                OkHttpUtil.getInstance().requestUserInformation(url,handler,getUser().getLogin_token());
            }
        });
        thread.start();
    }
    /**
     * Sends the edited signature text. The reply arrives as MODIFY_ME_DESC with a String that
     * equals "succeed" on success.
     */
    private void uploadMeDesc(final String str){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://www.repair-service.example/api/artisan/settled/artisan_info/version/1.0";
                OkHttpUtil.getInstance().uploadMeDesc(url,handler,getUser().getLogin_token(),str);
            }
        });
        thread.start();
    }
    /**
     * Posts the daily sign-in. The reply arrives as TASK_SIGN_IN with a TaskSignIn whose data
     * holds the remaining task count.
     */
    private void taskSignIn(){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://www.repair-service.example/api/artisan/point_task/sign/version/1.0";
                OkHttpUtil.getInstance().taskSignIn(url,handler,getUser().getLogin_token());
            }
        });
        thread.start();
    }
    /**
     * Receives every network reply and runs handleMessage on the looper of the thread that
     * constructed the fragment. Replies from all five request methods meet here and are told apart
     * only by msg.what.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case ConstantUtils.UPLOAD_USER_AVATAR:
                    // This case sends the new avatar together with the signature and name
                    // currently shown on screen, so those two fields are written back unchanged.
                    // The label prefix added further down is taken off the signature first.
                    User user = (User) msg.obj;
                    if(user == null){
                        return;
                    }

                    if(user!= null && user.getUserAvatar()!= null &&
                            me_desc.getText().toString() != null && company_res.getText().toString()!= null  ){
                        // The ^ anchor strips the label only at the start. For example,
                        // "个性签名:hello" becomes "hello", and a signature without the prefix is sent
                        // as it is.
                        updateMasterInfo(user.getUserAvatar(),me_desc.getText().toString().replaceFirst("^个性签名:", ""),company_res.getText().toString());
                    }


                    break;
                case ConstantUtils.REQUEST_USERINFORMATION_DATA:
                    User infoUser = (User) msg.obj;
                    // isAdded is checked because getResources and the view updates below need the
                    // fragment attached. A reply that arrives after the fragment has left its
                    // activity is dropped.
                    if(infoUser == null || !isAdded()){
                        return;
                    }

                    UserInfo userInfo = infoUser.getUserInfo();
                    if(userInfo != null){
                        UserInfoData userInfoData = userInfo.getUserInfoData();
                        if(userInfoData != null){
                            // Each badge flag works the same way: "1" shows the badge, any other
                            // non-null value hides it, and null leaves it as it was.
                            if(userInfoData.getIs_gold_medal_artisan() != null){
                                if(userInfoData.getIs_gold_medal_artisan().equals("1")){
                                    icon_artisan_gold_text.setVisibility(View.VISIBLE);
                                }
                                else {
                                    icon_artisan_gold_text.setVisibility(View.GONE);
                                }
                            }
                            if(userInfoData.getAuth_real_info() != null){
                                if(userInfoData.getAuth_real_info().equals("1")){
                                    auth_real_info_text.setVisibility(View.VISIBLE);
                                }
                                else {
                                    auth_real_info_text.setVisibility(View.GONE);
                                }
                            }
                            if(userInfoData.getAuth_service_category() != null){
                                if(userInfoData.getAuth_service_category().equals("1")){
                                    icon_artisan_skill_text.setVisibility(View.VISIBLE);
                                }
                                else {
                                    icon_artisan_skill_text.setVisibility(View.GONE);
                                }
                            }

                            // assure is parsed as a float. For example, "200.00" shows both wallet
                            // views with the text "200.00", while "0" or "0.00" hides both.
                            if(userInfoData.getUserInfoDataArtisanWallet() != null && userInfoData.getUserInfoDataArtisanWallet().getAssure() != null){
                                if(Float.parseFloat( userInfoData.getUserInfoDataArtisanWallet().getAssure()) > 0){
                                    artisan_wallet_text.setVisibility(View.VISIBLE);
                                    artisan_wallet_price_text.setVisibility(View.VISIBLE);
                                    artisan_wallet_price_text.setText(userInfoData.getUserInfoDataArtisanWallet().getAssure());
                                }
                                else {
                                    artisan_wallet_text.setVisibility(View.GONE);
                                    artisan_wallet_price_text.setVisibility(View.GONE);
                                }
                            }
                            if(userInfoData.getIs_proprietary_artisan() != null){
                                if(userInfoData.getIs_proprietary_artisan().equals("1")){
                                    proprietary_text.setVisibility(View.VISIBLE);
                                }
                                else {
                                    proprietary_text.setVisibility(View.GONE);
                                }
                            }

                            // 签到
                            if(userInfoData.getIs_sign() != null){
                                // The flag is stored before the checks below so that onClick can
                                // act on it. For "0" with a sign point of "5", the text becomes
                                // "签到 +5" in goldenrod and the image shows. For "1", the text
                                // shows the open task count in black and the image hides. Any
                                // other value leaves the text unchanged.
                                Is_sign = userInfoData.getIs_sign();
                                if(userInfoData.getIs_sign().equals("0") && userInfoData.getSign_point() != null){
                                    sign_score_text.setText("签到 +" + userInfoData.getSign_point());
                                    sign_score_text.setTextColor(getResources().getColor(R.color.goldenrod));
                                    sign_score_image.setVisibility(View.VISIBLE);
                                }
                                if(userInfoData.getIs_sign().equals("1") && userInfoData.getNoCompleteTask() != null){
                                    sign_score_text.setText(userInfoData.getNoCompleteTask()  + "个任务可做");
                                    sign_score_text.setTextColor(getResources().getColor(R.color.black_color));
                                    sign_score_image.setVisibility(View.GONE);
                                }
                            }

                            //判断金牌或荣誉认证师傅金牌tag
                            if(userInfoData.getMark_user() != null ){

                                // An empty mark list resets the header, the card and the text
                                // colours to the normal theme. A non-empty list leaves that to the
                                // loop below.
                                if( userInfoData.getMark_user().size() == 0){
                                    gold_marster_icon.setVisibility(View.GONE);
                                    gold_marster_icon_text.setVisibility(View.GONE);
                                    fragment_me_top_bg.setBackgroundResource(R.drawable.me_top_bg_normal);
                                    card_rel.setBackgroundResource(R.drawable.normal_1);
                                    card_bottom_bg_rel.setBackgroundResource(R.drawable.normal_2);
                                    apply_golden_master.setTextColor(getResources().getColor(R.color.white));
                                    company_res.setTextColor(getResources().getColor(R.color.black_color));
                                    me_desc.setTextColor(getResources().getColor(R.color.login_txt_color));
                                    server_count.setTextColor(getResources().getColor(R.color.marketing_color));
                                    zan_count.setTextColor(getResources().getColor(R.color.marketing_color));
                                    server_desc.setTextColor(getResources().getColor(R.color.login_txt_color));
                                    star_desc.setTextColor(getResources().getColor(R.color.login_txt_color));
                                    zan_desc.setTextColor(getResources().getColor(R.color.login_txt_color));
                                }


                                //先移除之前的视图
                                golden_master_icon.removeAllViews();
                                // Each non-null mark rewrites apply_golden_master, so the last
                                // non-null mark decides its text. A mark with an expiry turns on
                                // the golden theme and shows the expiry. A mark with a null or
                                // empty expiry only sets the apply text and leaves the theme as it
                                // was. Example: marks with expiries "X" and then "" end with the
                                // golden theme and the apply text.
                                for (int i = 0; i< userInfoData.getMark_user().size(); i++) {

                                    if(userInfoData.getMark_user().get(i)!= null ){
                                        if(userInfoData.getMark_user().get(i).getExpiry_time()!= null
                                                && !userInfoData.getMark_user().get(i).getExpiry_time().equals("")){
                                            apply_golden_master.setText( "有效期至"+userInfoData.getMark_user().get(i).getExpiry_time()+" >" );
                                            gold_marster_icon.setVisibility(View.VISIBLE);
                                            gold_marster_icon_text.setVisibility(View.VISIBLE);
                                            fragment_me_top_bg.setBackgroundResource(R.drawable.me_top_bg);
                                            card_rel.setBackgroundResource(R.drawable.card_bg);
                                            card_bottom_bg_rel.setBackgroundResource(R.drawable.card_bottom_bg);
                                            apply_golden_master.setTextColor(getResources().getColor(R.color.goldenrod));
                                            company_res.setTextColor(getResources().getColor(R.color.font_color_golden));
                                            me_desc.setTextColor(getResources().getColor(R.color.font_color_golden));
                                            server_count.setTextColor(getResources().getColor(R.color.font_color_golden));
                                            zan_count.setTextColor(getResources().getColor(R.color.font_color_golden));
                                            server_desc.setTextColor(getResources().getColor(R.color.font_color_golden));
                                            star_desc.setTextColor(getResources().getColor(R.color.font_color_golden));
                                            zan_desc.setTextColor(getResources().getColor(R.color.font_color_golden));
                                        }else{
                                            apply_golden_master.setText("申请认证金牌师傅" +" >" );
                                        }
                                    }
                                }
                            }

                            // total_score is parsed as a float and passed to the star bar, and
                            // setClickStar(false) is applied right after.
                            starBar.setStarMark(Float.parseFloat(userInfoData.getTotal_score()));
                            starBar.setClickStar(false);

                            if(userInfoData != null){
                                if (userInfoData.getUserInfoDataServiceTypeGroup() != null &&userInfoData.getUserInfoDataServiceTypeGroup().getGroup_name() != null) {
                                    String group_name = userInfoData.getUserInfoDataServiceTypeGroup().getGroup_name();
                                    // The four characters are checked independently, so one group
                                    // name can turn on several badges. Badges are only ever made
                                    // visible here, so one shown for an earlier reply stays shown
                                    // while this view exists.
                                    if (group_name.contains("运")) {
                                        orange_res.setVisibility(View.VISIBLE);
                                    }
                                    if (group_name.contains("搬")) {
                                        yellow_res.setVisibility(View.VISIBLE);
                                    }
                                    if (group_name.contains("装")) {
                                        blue_res.setVisibility(View.VISIBLE);
                                    }
                                    if (group_name.contains("修")) {
                                        black_res.setVisibility(View.VISIBLE);
                                    }
                                }
                                // The signature is shown with the label prefix that the
                                // UPLOAD_USER_AVATAR branch strips again before sending. Name and
                                // credit score are set only when present, so null values keep the
                                // previous text.
                                server_count.setText(userInfoData.getWaybill_number());
                                me_desc.setText("个性签名:"+userInfoData.getIntro());
                                UserInfoDataUser user_info_data_user = userInfoData.getUserInfoDataUser();
                                if (user_info_data_user != null) {
                                    if(user_info_data_user.getName() != null){
                                        company_res.setText(user_info_data_user.getName());
                                    }
                                    if( user_info_data_user.getCredit_score() != null){
                                        zan_count.setText(user_info_data_user.getCredit_score());
                                    }
                                    // The avatar is reloaded only for a non-empty URL and while
                                    // getActivity is non-null, since Glide.with needs that
                                    // context.
                                    if(user_info_data_user.getAvatar() != null && !user_info_data_user.getAvatar().equals("") && getActivity() != null){
                                        Glide.with(getActivity()).load(user_info_data_user.getAvatar()).centerCrop().transform(new GlideCircleTransform(getActivity())).into(avatar);
                                    }
                                    UserInfoDataUserCity user_info_data_user_city = user_info_data_user.getUserInfoDataUserCity();
                                    if(user_info_data_user_city != null){
                                        // 设置地址
                                        address_txt.setText(user_info_data_user_city.getMerger_name());
                                    }

                                    UserInfoDataUserWallet user_info_data_user_wallet = user_info_data_user.getUserInfoDataUserWallet();
                                    if(user_info_data_user_wallet != null){
                                        // 设置信用标志
                                        if(Double.parseDouble(user_info_data_user_wallet.getAssure()) > 0){
                                            xinyongIcon.setVisibility(View.VISIBLE);
                                        }else {
                                            xinyongIcon.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    break;
                case ConstantUtils.UPDATE_MASTER_INFO:
                    String  masterInfoData = (String) msg.obj;
                    // The toast shows only for a "succeed" reply while the fragment is attached.
                    // Any other reply is silent.
                    if(masterInfoData != null && masterInfoData.equals("succeed") && isAdded()){
                        CustomToast.showToast(getActivity(),"更新个人资料成功!");
                    }
                    break;
                case ConstantUtils.MODIFY_ME_DESC:
                    // On success the popup closes and the profile is fetched again, so me_desc
                    // shows the saved text with its prefix from the server's data.
                    if(((String)msg.obj).equals("succeed")){
                        me_desc_pop.setVisibility(View.GONE);
                        requestUserInformation();
                    }
                    break;
                case ConstantUtils.TASK_SIGN_IN:
                    TaskSignIn taskSignIn = (TaskSignIn) msg.obj;
                    if(taskSignIn == null || !isAdded()){
                        return;
                    }
                    // After a sign-in reply with status and task count present, the row shows the
                    // remaining tasks. Is_sign is set to "1" so the next tap opens the task screen
                    // without waiting for a new profile fetch.
                    if(taskSignIn != null && taskSignIn.getStatus() != null  && taskSignIn.getData().getNoTask() != null ){
                        sign_score_text.setText(taskSignIn.getData().getNoTask()  + "个任务可做");
                        sign_score_text.setTextColor(getResources().getColor(R.color.black_color));
                        sign_score_image.setVisibility(View.GONE);
                        Is_sign = "1";
                    }
                    break;
            }
        }
    };

}
