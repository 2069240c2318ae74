/*
 * Lets the user submit four independent parts of service information, each with its own button:
 * categories and types, service city with districts and business circles, vehicle, and storage. On
 * start it fetches the saved categories, car types and storage details and fills the form.
 * Checkbox lists are built at run time with the server id as each box's tag, and checkedIds reads
 * those tags back when a part is submitted. Choosing a city is a two-step dialog chain driven by
 * deli_level, province then city, after which districts and business circles load as checkboxes.
 * Every request runs on a worker thread, and all replies, including errors, go through the one
 * handler at the end.
 */
package activity.authentication.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import bean.error_msg.ErrorMsg;
import bean.realname_approve.car_type.Car;
import bean.realname_approve.car_type.CarData;
import bean.realname_approve.service_category.ServiceCategory;
import bean.realname_approve.service_category.ServiceCategoryDataItem;
import bean.realname_approve.store_manage.StoreConfig;
import bean.request_data_by_json.UploadArtisanStorehouseInfo;
import bean.service_area.BusinessCircle;
import bean.service_area.BusinessCircleData;
import bean.service_area.DeliveryArea;
import bean.service_area.DeliveryAreaData;

import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;

import net.APIUrl;
import net.ConstantUtils;
import net.OkHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import util.CustomToast;

/**
 * 服务信息认证：服务类目、服务区域、车辆、仓储
 */
public class EnterShareMasterActivity extends BaseActivity {

    private Context context;
    private LinearLayout status_bar, virtual_keyboard_view;
    private ImageView back;
    private LinearLayout category_layout, service_type_layout, deli_area_layout, business_circle_layout;
    private RadioGroup car_type_group;
    private TextView service_city_text, submit_category, submit_area, submit_car, submit_store;
    private EditText car_number_edit, store_name_edit, store_address_edit, store_acreage_edit;
    //配送区域请求的是哪一级：0 省 1 市 2 区
    private int deli_level;
    //选中的服务城市
    private String service_city;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_enter_share_master);
        context = this;

        //将该Activity加入到destroyActivityList容器中
        RealNameApproveActivity.destroyActivityList.add(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    protected void onDestroy() {
        // Removing here matches the add in setContentLayout, so the shared static list does not
        // keep this activity after it is destroyed.
        RealNameApproveActivity.destroyActivityList.remove(this);
        super.onDestroy();
    }

    @Override
    public void initView() {
        status_bar = (LinearLayout) findViewById(R.id.status_bar);
        //底部有虚拟键时控制底部的虚拟键高度
        virtual_keyboard_view = (LinearLayout) findViewById(R.id.virtual_keyboard_view);
        back = (ImageView) findViewById(R.id.back);
        category_layout = (LinearLayout) findViewById(R.id.category_layout);
        service_type_layout = (LinearLayout) findViewById(R.id.service_type_layout);
        deli_area_layout = (LinearLayout) findViewById(R.id.deli_area_layout);
        business_circle_layout = (LinearLayout) findViewById(R.id.business_circle_layout);
        car_type_group = (RadioGroup) findViewById(R.id.car_type_group);
        service_city_text = (TextView) findViewById(R.id.service_city_text);
        submit_category = (TextView) findViewById(R.id.submit_category);
        submit_area = (TextView) findViewById(R.id.submit_area);
        submit_car = (TextView) findViewById(R.id.submit_car);
        submit_store = (TextView) findViewById(R.id.submit_store);
        car_number_edit = (EditText) findViewById(R.id.car_number_edit);
        store_name_edit = (EditText) findViewById(R.id.store_name_edit);
        store_address_edit = (EditText) findViewById(R.id.store_address_edit);
        store_acreage_edit = (EditText) findViewById(R.id.store_acreage_edit);
    }

    @Override
    public void dealLogicAfterInitView() {
        //状态栏设置颜色
        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view, context);

        back.setOnClickListener(this);
        service_city_text.setOnClickListener(this);
        submit_category.setOnClickListener(this);
        submit_area.setOnClickListener(this);
        submit_car.setOnClickListener(this);
        submit_store.setOnClickListener(this);

        // The three loads are independent and their replies may arrive in any order; each reply
        // fills only its own part of the form.
        requestServiceCategory();
        requestCarTypeInfo();
        requestStoreConfig();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Each tap restarts the chain at level 0 with parent id "0", and the reply opens the
            // province dialog.
            case R.id.service_city_text:
                //先选省，再选市
                requestDeliArea(0, "0");
                break;
            case R.id.submit_category:
                // The ids come from the tags set by addCheckBox; nothing is sent unless at least
                // one category and one type are checked.
                final String[] categories = checkedIds(category_layout);
                final String[] types = checkedIds(service_type_layout);
                if (categories.length == 0) {
                    CustomToast.showToast(context, "请选择服务类目!");
                    return;
                }
                if (types.length == 0) {
                    CustomToast.showToast(context, "请选择服务类型!");
                    return;
                }
                // The arrays are new arrays built on the main thread, so the worker thread does
                // not read any views.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpUtil.getInstance().submitServiceCategory(APIUrl.SUBMIT_SERVICE_CATEGORY, handler, getUser_2().getLogin_token(),
                                categories, types, null, null);
                    }
                }).start();
                break;
            case R.id.submit_area:
                // service_city is set only after a city is picked in the dialog chain, so this
                // blocks submitting before that.
                if (service_city == null) {
                    CustomToast.showToast(context, "请选择服务城市!");
                    return;
                }
                final String[] serviceAreas = checkedIds(deli_area_layout);
                final String[] businessAreas = checkedIds(business_circle_layout);
                // Business circles may be left empty; only districts are required.
                if (serviceAreas.length == 0) {
                    CustomToast.showToast(context, "请选择配送区域!");
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpUtil.getInstance().businessAreaCheck(APIUrl.BUSINESS_DELIVERY_CHECK, handler, getUser_2().getLogin_token(),
                                service_city, businessAreas, serviceAreas);
                    }
                }).start();
                break;
            case R.id.submit_car:
                // With nothing checked the group returns -1, findViewById finds no view, and the
                // null check below stops the submit.
                RadioButton carType = (RadioButton) findViewById(car_type_group.getCheckedRadioButtonId());
                if (carType == null) {
                    CustomToast.showToast(context, "请选择车型!");
                    return;
                }
                if (car_number_edit.getText().toString().trim().length() == 0) {
                    CustomToast.showToast(context, "请输入车牌号!");
                    return;
                }
                // Built on the main thread from the field values so the worker only sends the
                // string; the car type id is the tag set when the radio button was created.
                final JSONObject car = new JSONObject();
                try {
                    car.put("token", getUser_2().getLogin_token());
                    car.put("car_type_id", carType.getTag());
                    car.put("car_number", car_number_edit.getText().toString().trim());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpUtil.getInstance().uploadCarInfo(APIUrl.SUBMIT_CAR_INFO, handler, car.toString());
                    }
                }).start();
                break;
            case R.id.submit_store:
                // Name, address and area must all be non-empty after trimming; the area is not
                // checked to be a number.
                if (store_name_edit.getText().toString().trim().length() == 0 || store_address_edit.getText().toString().trim().length() == 0) {
                    CustomToast.showToast(context, "请输入仓储名称和地址!");
                    return;
                }
                if (store_acreage_edit.getText().toString().trim().length() == 0) {
                    CustomToast.showToast(context, "请输入仓储面积!");
                    return;
                }
                final UploadArtisanStorehouseInfo store = new UploadArtisanStorehouseInfo();
                store.setToken(getUser_2().getLogin_token());
                store.setName(store_name_edit.getText().toString().trim());
                store.setAddress(store_address_edit.getText().toString().trim());
                store.setAcreage(store_acreage_edit.getText().toString().trim());
                // The request object is filled on the main thread; the worker only sends it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpUtil.getInstance().uploadStoreInfo(APIUrl.UPLOAD_STORE_INFO, handler, store);
                    }
                }).start();
                break;
        }
    }

    /**
     * 在容器里放一个勾选框，tag 为 id
     */
    private void addCheckBox(LinearLayout layout, String id, String name, String is_check) {
        CheckBox checkBox = new CheckBox(context);
        checkBox.setText(name);
        // The id is kept as the tag so that checkedIds can send it without a second lookup.
        checkBox.setTag(id);
        // Only the exact string "1" starts the box checked; null or any other value leaves it
        // clear, because equals is called on the literal.
        checkBox.setChecked("1".equals(is_check));
        layout.addView(checkBox);
    }

    /**
     * 容器里勾选了的 id
     */
    private String[] checkedIds(LinearLayout layout) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Assumes every child is a CheckBox with a String tag, which holds while only
            // addCheckBox fills these layouts. Example: boxes tagged "5", "7" and "9" with the
            // last two checked give {"7", "9"}; none checked gives an empty array.
            CheckBox checkBox = (CheckBox) layout.getChildAt(i);
            if (checkBox.isChecked()) {
                ids.add((String) checkBox.getTag());
            }
        }
        return ids.toArray(new String[ids.size()]);
    }

    /**
     * 省、市的选择框
     */
    private void chooseArea(final List<DeliveryAreaData> list, final int level) {
        // The dialog rows follow list order, so the index which in the click callback maps
        // straight back to list.
        String[] items = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            items[i] = list.get(i).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The title is chosen by level only; the same dialog serves both provinces and cities.
        builder.setTitle(level == 0 ? "请选择省份" : "请选择服务城市");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // At level 0 the pick is a province, and its cities are loaded at level 1. A city
                // pick stores service_city and loads the level 2 areas and the business circles
                // for that city.
                if (level == 0) {
                    requestDeliArea(1, list.get(which).getId());
                } else {
                    // The id is stored for submitting; the visible name goes only to the text
                    // view.
                    service_city = list.get(which).getId();
                    service_city_text.setText(list.get(which).getName());
                    //该市的区和商圈
                    requestDeliArea(2, service_city);
                    // The two requests run at the same time; their replies fill separate layouts.
                    requestBusinessCircle(service_city);
                }
            }
        });
        builder.create().show();
    }

    /**
     * Like the other request helpers below, it runs one call on a fresh thread with the current
     * login token, and the reply is handled in handler.
     */
    private void requestServiceCategory() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().requestServiceCategory(APIUrl.REQUEST_SERVICE_CATEGORY, handler, getUser_2().getLogin_token());
            }
        }).start();
    }

    /**
     * The level is stored before the request so the handler knows how to read the reply. When
     * several area requests are pending, each reply is read by the level of the latest call.
     */
    private void requestDeliArea(int level, final String parentId) {
        deli_level = level;
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().requestDeliArea(APIUrl.DELIVERY, handler, getUser_2().getLogin_token(), parentId);
            }
        }).start();
    }

    /**
     * Needs the city id chosen in chooseArea; its reply fills business_circle_layout.
     */
    private void requestBusinessCircle(final String cityId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().requestBusinessCircle(APIUrl.BUSINESS_CIRCLE, handler, getUser_2().getLogin_token(), cityId);
            }
        }).start();
    }

    private void requestCarTypeInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().requestCarTypeInfo(APIUrl.REQUEST_CAR_INFO, handler, getUser_2().getLogin_token());
            }
        }).start();
    }

    private void requestStoreConfig() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().requestStoreConfig(APIUrl.STORE_MANAGE, handler, getUser_2().getLogin_token());
            }
        }).start();
    }

    /**
     * Created on the main thread with the activity, so every reply from the worker threads above
     * updates the views on the main thread. Each data case checks its payload for null first, and
     * on null leaves the form as it was.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ConstantUtils.ERROR_MSG:
                    // Errors from any of the requests land here; an incomplete error object shows
                    // nothing.
                    ErrorMsg errorMsg = (ErrorMsg) msg.obj;
                    if (errorMsg != null && errorMsg.getError() != null && errorMsg.getError().getError_message() != null) {
                        CustomToast.showToast(context, errorMsg.getError().getError_message());
                    }
                    break;
                case ConstantUtils.REQUEST_MASTER_SERVICE_CATEGORY:
                    ServiceCategory serviceCategory = (ServiceCategory) msg.obj;
                    // A null payload ends the case with break; since nothing follows the switch,
                    // this has the same effect as returning.
                    if (serviceCategory == null || serviceCategory.getData() == null) {
                        break;
                    }
                    // Old boxes are removed first so that a repeated reply replaces the list
                    // instead of duplicating it.
                    category_layout.removeAllViews();
                    // A missing category list leaves its layout empty without stopping the type
                    // list from filling.
                    if (serviceCategory.getData().getService_category() != null) {
                        for (ServiceCategoryDataItem item : serviceCategory.getData().getService_category()) {
                            addCheckBox(category_layout, item.getId(), item.getName(), item.getIs_check());
                        }
                    }
                    service_type_layout.removeAllViews();
                    if (serviceCategory.getData().getService_type() != null) {
                        for (ServiceCategoryDataItem item : serviceCategory.getData().getService_type()) {
                            addCheckBox(service_type_layout, item.getId(), item.getName(), item.getIs_check());
                        }
                    }
                    break;
                case ConstantUtils.REQUEST_DELIVERY_AREA:
                    DeliveryArea deliveryArea = (DeliveryArea) msg.obj;
                    if (deliveryArea == null || deliveryArea.getData() == null) {
                        break;
                    }
                    // Levels 0 and 1 open a picker dialog, passing the level on; level 2 becomes
                    // the district checkboxes.
                    if (deli_level < 2) {
                        chooseArea(deliveryArea.getData(), deli_level);
                    } else {
                        deli_area_layout.removeAllViews();
                        for (DeliveryAreaData area : deliveryArea.getData()) {
                            addCheckBox(deli_area_layout, area.getId(), area.getName(), area.getIs_check());
                        }
                    }
                    break;
                case ConstantUtils.REQUEST_BUSINESS_CIRCLE:
                    BusinessCircle businessCircle = (BusinessCircle) msg.obj;
                    if (businessCircle == null || businessCircle.getData() == null) {
                        break;
                    }
                    business_circle_layout.removeAllViews();
                    // Circles come back as a flat list, and each one becomes a checkbox tagged
                    // with its id.
                    for (BusinessCircleData circle : businessCircle.getData()) {
                        addCheckBox(business_circle_layout, circle.getId(), circle.getName(), circle.getIs_check());
                    }
                    break;
                case ConstantUtils.REQUEST_CAR_INFO:
                    Car car = (Car) msg.obj;
                    if (car == null || car.getData() == null) {
                        break;
                    }
                    // Old buttons are removed first, and each button gets a freshly generated id
                    // so that check() has a unique target.
                    car_type_group.removeAllViews();
                    for (CarData carData : car.getData()) {
                        RadioButton radioButton = new RadioButton(context);
                        radioButton.setId(View.generateViewId());
                        radioButton.setText(carData.getName());
                        radioButton.setTag(carData.getId());
                        car_type_group.addView(radioButton);
                        // If several items are marked "1", each check() moves the selection, so
                        // the last one wins.
                        if ("1".equals(carData.getIs_check())) {
                            car_type_group.check(radioButton.getId());
                        }
                    }
                    // car_number sits on the top-level Car object, beside the list rather than
                    // inside it.
                    if (car.getCar_number() != null) {
                        car_number_edit.setText(car.getCar_number());
                    }
                    break;
                case ConstantUtils.REQUEST_STORE_CONFIG:
                    StoreConfig storeConfig = (StoreConfig) msg.obj;
                    if (storeConfig == null || storeConfig.getData() == null) {
                        break;
                    }
                    // Each storage field is filled only when present, so a missing value keeps
                    // whatever the field already holds.
                    if (storeConfig.getData().getName() != null) {
                        store_name_edit.setText(storeConfig.getData().getName());
                    }
                    if (storeConfig.getData().getAddress() != null) {
                        store_address_edit.setText(storeConfig.getData().getAddress());
                    }
                    if (storeConfig.getData().getAcreage() != null) {
                        store_acreage_edit.setText(storeConfig.getData().getAcreage());
                    }
                    break;
                case ConstantUtils.SUBMIT_MASTER_SERVICE_CATEGORY:
                    // The success cases only show a toast; the screen stays open so the other
                    // parts can still be submitted.
                    CustomToast.showToast(context, "服务类目已提交，等待审核");
                    break;
                case ConstantUtils.BUSINESS_AREA_VERIFICATION:
                    CustomToast.showToast(context, "服务区域已提交，等待审核");
                    break;
                case ConstantUtils.UPLOAD_CAR_INFO:
                    CustomToast.showToast(context, "车辆信息已提交，等待审核");
                    break;
                case ConstantUtils.UPLOAD_STORE_INFO:
                    CustomToast.showToast(context, "仓储信息已提交，等待审核");
                    break;
            }
        }
    };
}
