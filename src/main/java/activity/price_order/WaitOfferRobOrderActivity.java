/*
 * An Android screen where a worker prepares a quote for a pending order, then hands the quote back
 * to the screen that opened it. Order details are fetched on a background thread using the serial
 * number from the launching intent, and the reply arrives through the handler on the main thread.
 * The handler fills in the tips, the service-commitment list, the validity hours, the tag badges
 * and the fixed-price mode. The user can toggle commitments, edit one commitment's number in a
 * popup (which posts an update request), and pick a validity hour and a departure hour. Submit
 * packs every value into an intent, returns it with result code 315 and finishes.
 * serviceCommitmentList, c_id and hour are shared between the click callbacks and the handler.
 */
package activity.price_order;

import activity.price_order.adapter.RobOrderAdapter;
import activity.price_order.adapter.WaitOrderTaskDetailModifyValidTimeAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.error_msg.ErrorMsg;
import bean.wait_price.wait_price_detail.WaitPriceDetail;
import bean.wait_price.wait_price_detail.WaitPriceDetailDataOrdersOrdersTag;
import bean.wait_price.wait_price_detail.WaitPriceDetailDataServiceCommitment;

import com.bigkoo.pickerview.TimePickerView;
import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.ConstantUtils;
import net.OkHttpUtil;

import util.CustomListView;
import util.CustomToast;
import util.DateUtils;
import util.LoggerOrder;

/**
 * Receives row-button clicks from RobOrderAdapter through robClickListener, which reads the
 * clicked view's tag as an Integer index into serviceCommitmentList.
 */
public class WaitOfferRobOrderActivity extends BaseActivity implements RobOrderAdapter.RobClickListener{

    private ImageView back,service_promise_x,artisan_price_x;
    private TextView normal_price_text,tag_text1,tag_text2,tag_text3,confirm_promise_text,ahaha,quoquo;
    private RelativeLayout fast_go_time_rel,service_promise_window_rel,null_run_price,offer_hour_rel,artisan_price_listview_rel,input_offer_rel;
    private LinearLayout virtual_keyboard_view,price_offer_linear,cing_animasika,status_bar;
    private WaitOrderTaskDetailModifyValidTimeAdapter validTimeAdapter;
    private TextView go_offer_time,submit_offer,offer_hour_text;
    private RobOrderAdapter robOrderAdapter;
    private TimePickerView pvTime;
    private CustomListView service_promise_listview;
    /**
     * Validity choices as strings "1" up to the server's maximum hours; row i of the validity list
     * maps to element i here.
     */
    private List<String> validStrList = new ArrayList<>();
    /**
     * Replaced by the server's list when details arrive and handed to robOrderAdapter as the same
     * reference. Taps flip each item's is_default between "0" and "1", and submit removes the "0"
     * items from this list in place.
     */
    private List<WaitPriceDetailDataServiceCommitment> serviceCommitmentList = new ArrayList<>();
    private Context context;
    /**
     * Offer validity in whole hours: first the server maximum, then whichever row the user picks;
     * it is converted to seconds only at submit.
     */
    private int hour;
    private EditText talk_with_business_edit,null_run_edit,input_offer_edit;
    private ListView artisan_price_listview;
    /**
     * orders_sn comes from the intent and orders_sn_value from the server reply; c_id is the id of
     * the commitment currently open in the popup; artisan_price_value is the fixed price used in
     * fixed-price mode.
     */
    private String orders_sn,orders_sn_value,tips_title,price_params,fastest_time,artisan_price_value,c_id;
    /**
     * Sent to AttentionThingsActivity as a Serializable extra, so it must hold a serializable list
     * implementation.
     */
    private List<String> tips_content_list=new ArrayList<>();

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_go_offer);
        context=this;
    }

    @Override
    public void dealLogicBeforeInitView() {
        orders_sn = getIntent().getStringExtra("orders_sn");
    }

    @Override
    public void initView() {
        input_offer_rel= (RelativeLayout) findViewById(R.id.input_offer_rel);
        normal_price_text = (TextView) findViewById(R.id.normal_price_text);
        artisan_price_x= (ImageView) findViewById(R.id.artisan_price_x);
        artisan_price_listview_rel= (RelativeLayout) findViewById(R.id.artisan_price_listview_rel);
        back= (ImageView) findViewById(R.id.back);
        quoquo= (TextView) findViewById(R.id.quoquo);
        null_run_edit= (EditText) findViewById(R.id.null_run_edit);
        ahaha = (TextView) findViewById(R.id.ahaha);
        confirm_promise_text= (TextView) findViewById(R.id.confirm_promise_text);
        go_offer_time = (TextView) findViewById(R.id.go_offer_time);
        cing_animasika= (LinearLayout) findViewById(R.id.cing_animasika);
        status_bar= (LinearLayout) findViewById(R.id.status_bar);
        virtual_keyboard_view= (LinearLayout) findViewById(R.id.virtual_keyboard_view);
        price_offer_linear= (LinearLayout) findViewById(R.id.price_offer_linear);
        input_offer_edit= (EditText) findViewById(R.id.input_offer_edit);
        tag_text1= (TextView) findViewById(R.id.tag_text1);
        tag_text2= (TextView) findViewById(R.id.tag_text2);
        tag_text3= (TextView) findViewById(R.id.tag_text3);
        offer_hour_rel= (RelativeLayout) findViewById(R.id.offer_hour_rel);
        fast_go_time_rel = (RelativeLayout) findViewById(R.id.fast_go_time_rel);
        talk_with_business_edit= (EditText) findViewById(R.id.talk_with_business_edit);
        submit_offer= (TextView) findViewById(R.id.submit_offer);
        service_promise_window_rel= (RelativeLayout) findViewById(R.id.service_promise_window_rel);
        service_promise_x = (ImageView) findViewById(R.id.service_promise_x);
        null_run_price= (RelativeLayout) findViewById(R.id.null_run_price);
        offer_hour_text= (TextView) findViewById(R.id.offer_hour_text);
        artisan_price_listview = (ListView) findViewById(R.id.artisan_price_listview);
        service_promise_listview = (CustomListView) findViewById(R.id.service_promise_listview);
    }

    /**
     * Builds a picker showing only year, month, day and hour columns. Its range runs from today to
     * the last day of its upper-bound year, and the initial selection is the current moment.
     */
    private void initTimePicker(){
        String currentTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));//获取当前年月日
        // The "yyyy-MM-dd" string is cut by position: characters 0-4 give the year, 5-7 the month
        // and 8-10 the day.
        int year = Integer.parseInt(currentTime.substring(0, 4));
        int month = Integer.parseInt(currentTime.substring(5, 7));
        int day = Integer.parseInt(currentTime.substring(8, 10));

        LoggerOrder.d(TAG, "***year=" + year + "   month=" + month + "   day=" + day);

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The parsed month is 1-based while Calendar months are 0-based, hence month - 1. Only the
        // date fields are set, so the current time of day is kept.
        startDate.set(year, month - 1, day);
        Calendar endDate = Calendar.getInstance();
        // Month index 11 is the final month because Calendar counts months from 0.
        endDate.set(2099, 11, 31);

        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String choiseTime = getTime(date);
                String currentTime = DateUtils.getCurrentTime1();
                LoggerOrder.d(TAG, "choiseTime=" + choiseTime + "   currentTime=" + currentTime);
                int choise_year = 0;
                int choise_month = 0;
                int choise_day = 0;
                int choise_hour = 0;
                // Only a 13-character "yyyy-MM-dd HH" value is parsed, using offsets 0-4, 5-7,
                // 8-10 and 11-13; a value of any other length leaves all its parts at 0.
                if (choiseTime.length() == 13) {
                    choise_year = Integer.parseInt(choiseTime.substring(0, 4));
                    choise_month = Integer.parseInt(choiseTime.substring(5, 7));
                    choise_day = Integer.parseInt(choiseTime.substring(8, 10));
                    choise_hour = Integer.parseInt(choiseTime.substring(11, 13));
                }
                int current_year = 0;
                int current_month = 0;
                int current_day = 0;
                int current_hour = 0;
                if (currentTime.length() == 13) {
                    current_year = Integer.parseInt(currentTime.substring(0, 4));
                    current_month = Integer.parseInt(currentTime.substring(5, 7));
                    current_day = Integer.parseInt(currentTime.substring(8, 10));
                    current_hour = Integer.parseInt(currentTime.substring(11, 13));
                }
                // All four parts must match. For example, a choice in hour 14 while the clock is
                // in hour 14 gives the now-label, while a choice in hour 15 on the same day gives
                // the date text.
                if (choise_year == current_year &&
                        choise_month == current_month &&
                        choise_day == current_day &&
                        choise_hour == current_hour) {
                    go_offer_time.setText("立即出发");
                } else {
                    go_offer_time.setText(getTime(date) + "时");
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, false, false})
                .setLabel("年", "月", "日", "时", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
    };

    /**
     * Produces the 13-character hour-precision string used both by the picker comparison and by
     * submit when the departure is now.
     */
    private String getTime(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH");
        return dateFormat.format(date);
    }

    @Override
    public void dealLogicAfterInitView() {
        initTimePicker();
        requestWaitTaskDetail(orders_sn);
        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view, context);
        validTimeAdapter = new WaitOrderTaskDetailModifyValidTimeAdapter(context);
        artisan_price_listview.setAdapter(validTimeAdapter);
        artisan_price_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                artisan_price_listview_rel.setVisibility(View.GONE);
                offer_hour_text.setText("有效期" + validStrList.get(i) + "小时");
                hour = Integer.parseInt(validStrList.get(i));
            }
        });

        robOrderAdapter = new RobOrderAdapter(context, this);
        service_promise_listview.setAdapter(robOrderAdapter);
        service_promise_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (serviceCommitmentList != null && serviceCommitmentList.get(i) != null
                        && serviceCommitmentList.get(i).getIs_default() != null) {
                    if (serviceCommitmentList.get(i).getIs_default().equals("0")) {
                        serviceCommitmentList.get(i).setIs_default("1");
                    } else {
                        serviceCommitmentList.get(i).setIs_default("0");
                    }
                    robOrderAdapter.notifyDataSetChanged();
                }
            }
        });

        // All of these route to onClick, which dispatches on the view id.
        price_offer_linear.setOnClickListener(this);
        offer_hour_rel.setOnClickListener(this);
        service_promise_x.setOnClickListener(this);
        submit_offer.setOnClickListener(this);
        fast_go_time_rel.setOnClickListener(this);
        confirm_promise_text.setOnClickListener(this);
        back.setOnClickListener(this);
        artisan_price_listview_rel.setOnClickListener(this);
        artisan_price_x.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A fresh Intent is made per click, but only the tips branch and the submit branch fill
        // it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.price_offer_linear:
                // Passes the tips received from the server; both values stay at their initial
                // values if no details have arrived yet.
                intent.putExtra("tips_title", tips_title);
                intent.putExtra("tips_content_list", (Serializable) tips_content_list);
                intent.setClass(this, AttentionThingsActivity.class);
                startActivity(intent);
                break;
            case R.id.offer_hour_rel:
                // Opens the validity-hour list popup; the row listener and the close icon hide it
                // again.
                artisan_price_listview_rel.setVisibility(View.VISIBLE);
                break;
            case R.id.artisan_price_x:
                artisan_price_listview_rel.setVisibility(View.GONE);
                break;
            case R.id.fast_go_time_rel:
                // pvTime exists because initTimePicker runs at the start of
                // dealLogicAfterInitView.
                pvTime.show();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.confirm_promise_text:
                // Only empty input is rejected. Any other text, including a number outside the
                // range named in the toast, is sent together with the c_id recorded by the last
                // robClickListener call.
                if (null_run_edit.getText().toString() != null && null_run_edit.getText().toString().equals("")) {
                    CustomToast.showToast(context, "请输入0-30之内的数字");
                    return;
                }
                updateServicePromise(c_id,null_run_edit.getText().toString());
                break;
            case R.id.service_promise_money_rel:
                service_promise_window_rel.setVisibility(View.VISIBLE);
                null_run_price.setVisibility(View.VISIBLE);
                break;
            case R.id.service_promise_x:
                service_promise_window_rel.setVisibility(View.GONE);
                break;
            case R.id.submit_offer:
                //判断输入是否为空,以及判断快速出发时间是否为空
                if (normal_price_text.getVisibility() == View.GONE) {
                    if (input_offer_edit != null && input_offer_edit.getText().toString().equals("")) {
                        CustomToast.showToast(context, getResources().getString(R.string.please_input_price));
                        return;
                    }
                    if (go_offer_time.getText().toString().equals("")) {
                        CustomToast.showToast(context, "请选择最快触发时间");
                        return;
                    }
                }

                //移除未选中的服务承诺
                if (serviceCommitmentList!=null&&serviceCommitmentList.size()>0){
                    // The loop walks backwards so that removing an element never shifts an index
                    // still to be visited. For example, with three items where 0 and 1 are "0":
                    // i=3 keeps index 2, i=2 removes index 1, then i=1 removes index 0.
                    for (int i=serviceCommitmentList.size();i>0;i--){
                        if (serviceCommitmentList.get(i-1)!=null&&serviceCommitmentList.get(i-1).getIs_default()!=null
                                &&serviceCommitmentList.get(i-1).getIs_default().equals("0")){
                            serviceCommitmentList.remove(i-1);
                        }
                    }
                }
                intent.putExtra("orders_sn_value", orders_sn_value);
                intent.putExtra("price_params",price_params);
                intent.putExtra("talk_with_business_edit", talk_with_business_edit.getText().toString());
                // Validity is sent as seconds in a string; 3 hours becomes "10800".
                intent.putExtra("hour", "" + (hour * 60 * 60));
                // The visibility set by the handler picks the price source: the server's fixed
                // price when shown, otherwise the typed text.
                if (normal_price_text.getVisibility() == View.VISIBLE) {
                    intent.putExtra("input_offer_edit", artisan_price_value);
                }
                if (normal_price_text.getVisibility() == View.GONE) {
                    intent.putExtra("input_offer_edit", input_offer_edit.getText().toString());
                }
                // The departure label becomes "yyyy-MM-dd HH". The now-label maps to the current
                // hour via getTime, and other labels lose their final suffix character. The value
                // from DateUtils.getStringToDate is then divided by 1000 and sent as a string.
                fastest_time = go_offer_time.getText().toString();
                if (fastest_time.equals("立即出发")) {
                    fastest_time = getTime(new Date());
                } else if (fastest_time != null && fastest_time.length() > 1) {
                    fastest_time = fastest_time.substring(0, go_offer_time.getText().toString().length() - 1);
                }
                intent.putExtra("fastest_time", "" + DateUtils.getStringToDate(fastest_time) / 1000);
                intent.putExtra("service_commitment_list", (Serializable) serviceCommitmentList);
                // The caller receives these extras in its activity result under code 315.
                setResult(315, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void robClickListener(View view) {
        if (serviceCommitmentList!=null&&serviceCommitmentList.get((Integer) view.getTag())!=null) {
            service_promise_window_rel.setVisibility(View.VISIBLE);
            if (serviceCommitmentList.get((Integer)view.getTag()).getContent()!=null){
                quoquo.setText(serviceCommitmentList.get((Integer)view.getTag()).getContent());
            }
            if (serviceCommitmentList.get((Integer)view.getTag()).getUnit()!=null){
                ahaha.setText(serviceCommitmentList.get((Integer)view.getTag()).getUnit());
            }
            if (serviceCommitmentList.get((Integer)view.getTag()).getUser_num()!=null){
                null_run_edit.setText(serviceCommitmentList.get((Integer) view.getTag()).getUser_num());
            }
            c_id = serviceCommitmentList.get((Integer)view.getTag()).getId();
        }
    }

    /**
     * Created in a field initializer, so it runs on the thread that builds the activity. It
     * receives the detail reply, the commitment-update reply and error replies posted by
     * OkHttpUtil.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 待报价详情
                case ConstantUtils.REQUEST_WAIT_DETAIL: {
                    // A null reply is ignored, leaving the form in its initial state.
                    WaitPriceDetail detail = (WaitPriceDetail) msg.obj;
                    if (detail == null) {
                        return;
                    }
                    if (detail != null && detail.getData() != null) {
                        if (detail.getData().getDispatch_tips()!=null){
                            if (detail.getData().getDispatch_tips().getTitle()!=null){
                                tips_title = detail.getData().getDispatch_tips().getTitle();
                            }
                            if (detail.getData().getDispatch_tips().getContent()!=null){
                                tips_content_list = detail.getData().getDispatch_tips().getContent();
                            }
                        }
                        if (detail.getData().getService_commitment() != null) {
                            // Handing the adapter the same list reference means later toggles and
                            // in-place removals show up in the list view.
                            serviceCommitmentList = detail.getData().getService_commitment();
                            robOrderAdapter.setData(serviceCommitmentList);
                            robOrderAdapter.notifyDataSetChanged();
                        }
                        orders_sn_value = detail.getData().getOrders_sn();
                        if (detail.getData().getMax_offer_expiry_time()!=null) {
                            // Converts seconds to whole hours by integer division: 7200 gives 2
                            // with choices "1" and "2", 5400 gives 1, and anything under 3600
                            // gives 0 with no choices.
                            hour = Integer.parseInt(detail.getData().getMax_offer_expiry_time()) / 3600;
                            offer_hour_text.setText("有效期" + hour + "小时");
                            for (int i=0;i<hour;i++){
                                validStrList.add((i+1)+"");
                            }
                            validTimeAdapter.setData(validStrList);
                        }
                        if (detail.getData().getOrders().getOrders_type() != null) {
                            // For order types "4" and "6", the artisan price is also forwarded at
                            // submit as price_params.
                            if (detail.getData().getOrders().getOrders_type().equals("4") ||
                                    detail.getData().getOrders().getOrders_type().equals("6")) {
                                if (detail.getData().getOrders().getArtisan_price()!=null) {
                                    price_params = detail.getData().getOrders().getArtisan_price();
                                }
                            }
                        }
                        if (detail.getData().getOrders() != null) {
                            if (detail.getData().getOrders().getOrders_tag() != null) {
                                if (detail.getData().getOrders().getOrders_tag().size() > 0) {
                                    // The tag row is shown if any tag exists, even one whose key
                                    // matches neither case below.
                                    cing_animasika.setVisibility(View.VISIBLE);
                                }
                                for (int j = 0; j < detail.getData().getOrders().getOrders_tag().size(); j++) {
                                    if (detail.getData().getOrders().getOrders_tag().get(j) != null &&
                                            detail.getData().getOrders().getOrders_tag().get(j).getTag() != null &&
                                            detail.getData().getOrders().getOrders_tag().get(j).getTag().getKey() != null) {
                                        if (detail.getData().getOrders().getOrders_tag().get(j).getTag().getKey()
                                                .equals("onetime_price")) {
                                            tag_text1.setVisibility(View.VISIBLE);
                                            if (detail.getData().getOrders().getOrders_tag().get(j).getTag_attr() != null
                                                    && detail.getData().getOrders().getOrders_tag().get(j).getTag_attr()
                                                    .getPrice() != null) {
                                                tag_text1.setText("一口价:¥" + detail.getData().getOrders().getOrders_tag().get(j)
                                                        .getTag_attr().getPrice() + "元");
                                                input_offer_edit.setText(detail.getData().getOrders().getOrders_tag()
                                                        .get(j).getTag_attr().getPrice());
                                                input_offer_edit.setSelection(input_offer_edit.getText().toString().length());
                                            }
                                        }
                                        if (detail.getData().getOrders().getOrders_tag().get(j).getTag().getKey()
                                                .equals("urgent")) {
                                            tag_text2.setVisibility(View.VISIBLE);
                                            if (detail.getData().getOrders().getOrders_tag().get(j).getTag_attr() != null
                                                    && detail.getData().getOrders().getOrders_tag().get(j).getTag_attr()
                                                    .getPrice() != null) {
                                                tag_text2.setText("加急:¥" + detail.getData().getOrders().getOrders_tag().get(j)
                                                        .getTag_attr().getPrice() + "元");
                                            }
                                        }
                                    }
                                }
                            }
                            if (detail.getData().getOrders().getLogistics_paid_money() != null) {
                                // Compared as text, so only the exact string "0.00" hides the
                                // badge; "0" would still show it.
                                if (!detail.getData().getOrders().getLogistics_paid_money().equals("0.00")) {
                                    cing_animasika.setVisibility(View.VISIBLE);
                                    tag_text3.setText("需代付 ¥" + detail.getData().getOrders().getLogistics_paid_money());
                                    tag_text3.setVisibility(View.VISIBLE);
                                } else {
                                    tag_text3.setVisibility(View.GONE);
                                }
                            }
                        }
                        // Types "4" and "6" with an artisan price switch to fixed-price mode. The
                        // fixed price is shown, the input row and the one-time-price badge are
                        // hidden, and the price is kept for submit, overriding what the tag loop
                        // set.
                        if (detail.getData().getOrders().getOrders_type() != null &&
                                (detail.getData().getOrders().getOrders_type().equals("4") ||
                                detail.getData().getOrders().getOrders_type().equals("6"))) {
                            if (detail.getData().getOrders().getArtisan_price() != null) {
                                normal_price_text.setVisibility(View.VISIBLE);
                                tag_text1.setVisibility(View.GONE);
                                input_offer_rel.setVisibility(View.GONE);
                                normal_price_text.setText("¥" + detail.getData().getOrders().getArtisan_price());
                                artisan_price_value = detail.getData().getOrders().getArtisan_price();
                            } else {
                                normal_price_text.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                }
                // 修改服务承诺
                case ConstantUtils.UPDATE_SERVICE_PROMISE:
                    // Only "succeed" applies the change: the popup closes and the typed number is
                    // written into the commitment whose id equals c_id, so the list shows the new
                    // value.
                    String result = (String) msg.obj;
                    if (result==null){
                        return;
                    }
                    if (result != null && result.equals("succeed")) {
                        service_promise_window_rel.setVisibility(View.GONE);
                        for (int i=0;i<serviceCommitmentList.size();i++){
                            if (serviceCommitmentList.get(i).getId().equals(c_id)){
                                serviceCommitmentList.get(i).setUser_num(null_run_edit.getText().toString());
                                robOrderAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                // 请求失败
                case ConstantUtils.ERROR_MSG:
                    // Shows the server's error text when present; a reply without a message is
                    // dropped silently.
                    ErrorMsg msgObj = (ErrorMsg) msg.obj;
                    if (msgObj == null) {
                        return;
                    }
                    if (msgObj.getError() != null &&
                            msgObj.getError().getError_message() != null) {
                        CustomToast.showToast(context, msgObj.getError().getError_message());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs the detail request off the main thread. Its result comes back as a handler message, so
     * the views are updated only in handleMessage. The login token is read from getUser_2 inside
     * the worker thread.
     */
    private void requestWaitTaskDetail(final String orders_sn){
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().requestWaitDetailData("https://www.service.example/api/artisan/dispatch/info/version/1.0",
                        handler, getUser_2().getLogin_token(),orders_sn);
            }
        }).start();
    }

    /**
     * Posts the new number for commitment c_id off the main thread. The reply comes back as
     * UPDATE_SERVICE_PROMISE and is matched against the field c_id, not this parameter.
     */
    private void updateServicePromise(final String c_id,final String number){
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().updateServicePromise("https://www.service.example/api/artisan/update_service_commitment/version/1.0",
                        handler, getUser_2().getLogin_token(),c_id,number);
            }
        }).start();
    }
}
