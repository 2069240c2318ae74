/*
 * Shows a 2D AMap centred on the device's position, and for order sign-in sends the latest fix to
 * the server. Registering the activity as the map's location source makes the map call activate,
 * which builds a high-accuracy location client polling every 2 seconds. Each successful fix is
 * passed back to the map's listener and stored as longitude and latitude strings. Tapping the
 * sign-in text posts the order number and those strings on a worker thread, and the UI-thread
 * Handler finishes the screen with result code 500 on success. onPause calls deactivate to stop
 * and release the client.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.publish_window.PublishWindow;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;

import net.ConstantUtils;
import net.OkHttpUtil;

import util.CustomToast;
import util.LoggerOrder;

public class AMapActivity extends BaseActivity implements LocationSource,AMapLocationListener {
    private final String TAG = this.getClass().getName();
    private Context context;
    private MapView mapView;
    private AMap aMap;
    private ImageView back,finish_map;
    private LinearLayout status_bar,virtual_keyboard_view;
    private TextView sign_in_text;
    private RelativeLayout top_view;
    //定位需要的声明
    private LocationSource.OnLocationChangedListener mListener;
    public AMapLocationClient mlocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private String from,orders_sn;
    /**
     * Empty until the first successful fix, so the sign-in tap does nothing before a position is
     * known.
     */
    private String sign_in_longitude = "";
    private String sign_in_latitude = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView = (MapView)findViewById(R.id.mapView);
        // The MapView must be given the saved bundle here so it can restore its state; the other
        // lifecycle methods below forward to it for the same reason.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        init();

    }
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_amap);
        context = this;
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Either extra may be null when the caller did not set it; later code checks before use.
        from = getIntent().getStringExtra("from");
        orders_sn = getIntent().getStringExtra("orders_sn");
    }

    @Override
    public void initView() {
        status_bar = (LinearLayout) findViewById(R.id.status_bar);
        virtual_keyboard_view = (LinearLayout) findViewById(R.id.virtual_keyboard_view);
        back = (ImageView) findViewById(R.id.back);
        finish_map = (ImageView) findViewById(R.id.finish_map);
        sign_in_text = (TextView) findViewById(R.id.sign_in_text);
        top_view = (RelativeLayout) findViewById(R.id.top_view);

    }

    @Override
    public void dealLogicAfterInitView() {
        //状态栏设置颜色
        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view,context);
        // The null check comes first so equals is never called on a missing extra; only the value
        // "sign_in" reveals the sign-in button.
        if(from != null){
            if(from.equals("sign_in")){
                sign_in_text.setVisibility(View.VISIBLE);
            }
        }

        // Only 0 and 1 are handled; any other theme value leaves the layout's own background.
        if(LaunchActivity.theme_color_derma==0){
            top_view.setBackgroundColor(this.getResources().getColor(R.color.status_bar_color));
        }else if(LaunchActivity.theme_color_derma==1){
            top_view.setBackgroundColor(this.getResources().getColor(R.color.font_color_golden));
        }
        back.setOnClickListener(this);
        finish_map.setOnClickListener(this);
        sign_in_text.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.finish_map:
                finish();
                break;
            case R.id.sign_in_text:
                // All three values must be non-null and non-empty, so a tap before the first fix
                // or without an order number is ignored silently.
                if(orders_sn != null && sign_in_longitude != null && sign_in_latitude != null && !orders_sn.equals("") && !sign_in_longitude.equals("") && !sign_in_latitude.equals("")){
                    visitSignIn(orders_sn,sign_in_longitude,sign_in_latitude);
                }
                break;

        }
    }
    //初始化AMap对象
    private void init() {
        // Guards against fetching the map and reapplying the style more than once.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }

    }
    private void setUpMap() {
        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.location_marker));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
        // Alpha 100 of 255 gives a semi-transparent blue accuracy circle.
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细


        aMap.setMyLocationStyle(myLocationStyle);
        // Making this activity the location source is what causes the map to call activate and
        // deactivate.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位

        aMap.moveCamera(CameraUpdateFactory.zoomTo(24));
    }
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops polling while the screen is not visible; deactivate nulls the client, so the next
        // activate call builds a fresh one.
        deactivate();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            LoggerOrder.d(TAG,"aMapLocation.getErrorCode()="+aMapLocation.getErrorCode());
            // Error code 0 marks a successful fix; any other code is only logged, and the stored
            // coordinates keep the last good values.
            if (aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点

                // Concatenating with "" turns the doubles into decimal text, e.g. 116.397 becomes
                // "116.397"; every fix overwrites the pair, so sign-in uses the newest one.
                sign_in_longitude = aMapLocation.getLongitude()+"";
                sign_in_latitude = aMapLocation.getLatitude()+"";
                //定位成功回调信息，设置相关消息
                LoggerOrder.d(TAG,"获取当前定位结果来源，如网络定位结果，详见定位类型表" + aMapLocation.getLocationType()//获取当前定位结果来源，如网络定位结果，详见定位类型表
                        + " \n获取纬度" + aMapLocation.getLatitude()//获取纬度
                        + " \n获取经度" + aMapLocation.getLongitude()//获取经度
                        + " \n获取精度信息" + aMapLocation.getAccuracy()//获取精度信息
                        + " \n地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息" + aMapLocation.getAddress()//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息
                        + " \n国家信息" + aMapLocation.getCountry()//国家信息
                        + " \n省信息" + aMapLocation.getProvince()//省信息
                        + " \n城市信息" + aMapLocation.getCity()//城市信息
                        + " \n城区信息" + aMapLocation.getDistrict()//城区信息
                        + " \n街道信息" + aMapLocation.getStreet()//街道信息
                        + " \n街道门牌号信息" + aMapLocation.getStreetNum()//街道门牌号信息
                        + " \n城市编码" + aMapLocation.getCityCode()//城市编码
                        + " \n地区编码" + aMapLocation.getAdCode()//地区编码
                        + " \n获取当前定位点的AOI信息" + aMapLocation.getAoiName()//获取当前定位点的AOI信息
                        + " \n获取当前室内定位的建筑物Id" + aMapLocation.getBuildingId()//获取当前室内定位的建筑物Id
                        + " \n获取当前室内定位的楼层" + aMapLocation.getFloor()//获取当前室内定位的楼层
                        + " \n获取GPS的当前状态" + aMapLocation.getGpsAccuracyStatus()//获取GPS的当前状态
                );

            } else {
                LoggerOrder.d("AmapError","location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    //激活定位
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is replaced on every call, but the client is built only while the field is
        // null, so repeated activation starts no second client.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mlocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Requests a new fix every 2000 ms, i.e. every 2 seconds, until stopLocation is
            // called.
            mLocationOption.setInterval(2000);

            //设置是否需要显示地址信息
            mLocationOption.setNeedAddress(true);
            //设置网络请求超时时间，单位是毫秒
            mLocationOption.setHttpTimeOut(20000);

            //关闭缓存机制
            mLocationOption.setLocationCacheEnable(false);
            // 设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 每隔固定时间发起一次定位请求，在合适时间调用stopLocation()方法来取消定位请求
            mlocationClient.startLocation();
        }
    }

    //停止定位
    @Override
    public void deactivate() {
        // Clearing the listener first means a late fix no longer reaches the map.
        mListener = null;
        if (mlocationClient != null) {
            // Polling is stopped before the client is destroyed, and the field is then nulled so
            // activate knows to rebuild.
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    private void visitSignIn(final String orders_sn, final String sign_in_longitude, final String sign_in_latitude){
        LoggerOrder.d(TAG,"orders_sn="+orders_sn+"   sign_in_longitude="+sign_in_longitude+"   sign_in_latitude="+sign_in_latitude);

        // The HTTP call runs off the main thread; its result comes back through handler rather
        // than a return value.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().visitSignIn("https://www.repairapp.example/api/artisan/orders/signIn/version/1.0",handler,getUser_2().getLogin_token(),orders_sn,sign_in_longitude,sign_in_latitude);
            }
        }).start();
    }
    /**
     * Created without a Looper argument, so it binds to the thread building the activity and
     * handleMessage runs on the UI thread.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what)
            {

                //签到请求返回_______________
                case ConstantUtils.VISIT_SIGN_IN:
                    PublishWindow list_msg = (PublishWindow)msg.obj;
                    // A null result object means there is nothing to show, so the message is
                    // dropped.
                    if(list_msg == null){
                        return;
                    }
                    // Any status other than "succeed" leaves the screen open with no message.
                    if(list_msg.getStatus().equals("succeed")){
                        CustomToast.showToast(context,"签到成功!");
                        Intent it = new Intent();
                        // Returns result code 500 with an empty intent so the calling screen can
                        // tell that sign-in succeeded.
                        setResult(500,it);
                        finish();

                    }

                    break;

            }
        }
    };
}
