/*
 * Shows one complaint record for a service order, identified by the orders_sn intent extra. Once
 * the views are bound, a worker thread asks OkHttpUtil for the record and passes it the activity's
 * handler and the user's login token, while a loading indicator is shown. The reply arrives on the
 * handler as a COMPLAINT_RECORD_DETAIL message. Its ComplaintDetail payload fills in the status,
 * contact name, order number, reason, creation time and first image, and then the indicator is
 * hidden. The header color and two text colors follow the theme flag in LaunchActivity.
 */
package activity.comlaint;

import activity.LaunchActivity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.complaint.complaint_detail.ComplaintDetail;

import com.bumptech.glide.Glide;
import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;
import com.wang.avi.AVLoadingIndicatorView;

import net.ConstantUtils;
import net.OkHttpUtil;

import util.DateUtils;

public class ComplaintDetailActivity extends BaseActivity {
    private Context context;
    private RelativeLayout loading_view;
    private AVLoadingIndicatorView loading;
    private LinearLayout virtual_keyboard_view;
    private LinearLayout status_bar;
    private ImageView back;
    private TextView complaint_status_text;
    private TextView complaint_user_name;
    private TextView service_order_sn;
    private TextView complaint_reason;
    private ImageView complaint_img;
    private TextView complaint_time;
    private RelativeLayout top_view;
    /**
     * Read from the launching intent before the views are bound. It is null if the extra is
     * absent, and it is passed unchanged to the request either way.
     */
    private String orders_sn;

    @Override
    public void setContentLayout() {
        // Must run before initView, because every findViewById there looks up views in this
        // layout.
        setContentView(R.layout.complaint_detail);
        context = this;
    }

    @Override
    public void dealLogicBeforeInitView() {
        this.orders_sn = getIntent().getStringExtra("orders_sn");
    }

    @Override
    public void initView() {
        loading_view = (RelativeLayout) findViewById(R.id.loading_view);
        loading = (AVLoadingIndicatorView) findViewById(R.id.loading);
        virtual_keyboard_view = (LinearLayout) findViewById(R.id.virtual_keyboard_view);
        status_bar = (LinearLayout) findViewById(R.id.status_bar);

        back = (ImageView) findViewById(R.id.back);
        complaint_status_text = (TextView) findViewById(R.id.complaint_status_text);
        complaint_user_name = (TextView) findViewById(R.id.complaint_user_name);
        service_order_sn = (TextView) findViewById(R.id.service_order_sn);
        complaint_reason = (TextView) findViewById(R.id.complaint_reason);
        complaint_img = (ImageView) findViewById(R.id.complaint_img);
        complaint_time = (TextView) findViewById(R.id.complaint_time);
        top_view = (RelativeLayout) findViewById(R.id.top_view);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Starts the network call before the styling below. The reply comes back later through
        // handler, so the styling does not wait on the network.
        requestComplaintRecordDetail(orders_sn);
        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view, context);
        // Any value other than 0 picks the golden color, so 1 and any unknown flag share the else
        // branch.
        if (LaunchActivity.theme_color_derma==0){
            top_view.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
            complaint_status_text.setTextColor(getResources().getColor(R.color.status_bar_color));
            complaint_reason.setTextColor(getResources().getColor(R.color.status_bar_color));
        }else {
            top_view.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
            complaint_status_text.setTextColor(getResources().getColor(R.color.font_color_golden));
            complaint_reason.setTextColor(getResources().getColor(R.color.font_color_golden));
        }
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Created during construction on the main thread, so it is bound to the main looper. That lets
     * the worker thread's result reach the views safely in handleMessage.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ConstantUtils.COMPLAINT_RECORD_DETAIL:
                    ComplaintDetail complaint_jeson = (ComplaintDetail) msg.obj;
                    // A null payload returns at once and skips every update below, including the
                    // closeload call.
                    if (complaint_jeson == null) {
                        return;
                    }
                    if (complaint_jeson != null && complaint_jeson.getData() != null) {
                        // Each field is set only when it is present, so a missing field keeps the
                        // layout's default text instead of showing null.
                        if (complaint_jeson.getData().getOrders() != null && complaint_jeson.getData().getOrders().getContact_name() != null) {
                            complaint_user_name.setText(complaint_jeson.getData().getOrders().getContact_name());
                        }
                        if (complaint_jeson.getData().getComplaint_status() != null) {
                            // Status "0" selects the in-progress label. Any other non-null value,
                            // for example "1", selects the handled label.
                            if (complaint_jeson.getData().getComplaint_status().equals("0")) {
                                complaint_status_text.setText("投诉处理中");
                            } else {
                                complaint_status_text.setText("投诉已处理");
                            }
                        }
                        if (complaint_jeson.getData().getReason() != null) {
                            complaint_reason.setText(complaint_jeson.getData().getReason());
                        }
                        if (complaint_jeson.getData().getOrders_sn() != null) {
                            service_order_sn.setText(complaint_jeson.getData().getOrders_sn());
                        }
                        if (complaint_jeson.getData().getCreate_time() != null) {
                            complaint_time.setText("投诉发起时间   " + DateUtils.time(complaint_jeson.getData().getCreate_time()));
                        }

                        // Only the first image is shown, using its medium URL. isDestroyed stops
                        // Glide from loading into an activity that was closed while the request
                        // ran, which Glide rejects.
                        if (complaint_jeson.getData().getImages() != null && complaint_jeson.getData().getImages().size() > 0 &&
                                complaint_jeson.getData().getImages().get(0) != null
                                && complaint_jeson.getData().getImages().get(0).getMedium_url() != null && !isDestroyed()) {
                            Glide.with(context).load(complaint_jeson.getData().getImages().get(0).getMedium_url()).crossFade().into(complaint_img);
                        }
                    }
                    // Reached for any non-null payload, even one whose data is null, so the
                    // indicator also hides after a partial reply.
                    closeload(loading_view, loading);
                    break;
            }

        }
    };

    private void requestComplaintRecordDetail(final String ordersSn) {
        // Shown before the thread starts, so the indicator is up while the request runs.
        // handleMessage closes it.
        startload(loading_view, loading);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The handler is passed so the result can be posted back to the main thread. The
                // login token is read here on the worker thread.
                OkHttpUtil.getInstance().requestComplaintRecordDetail("https://www.service.example/api/artisan/complaint/info/version/1.0",
                        handler, getUser_2().getLogin_token(), ordersSn);
            }
        }).start();
    }
}
