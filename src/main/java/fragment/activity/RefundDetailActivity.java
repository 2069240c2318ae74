/*
 * Shows one refund's details and its negotiation history, and lets the user agree to or refuse a
 * refund that is still being processed. The refund number is read from the launching intent, and
 * dealLogicAfterInitView starts both loads. Each request runs OkHttpUtil on a new background
 * thread and passes the shared handler, which switches on msg.what to fill the views. After an
 * agree or refuse result, the handler reloads the detail and restarts the history from page one.
 */
package fragment.activity;

import activity.LaunchActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.error_msg.ErrorMsg;
import bean.negotiate.Negotiate;
import bean.negotiate.NegotiateDataData;
import bean.refund_detail.RefundDetail;
import bean.refund_detail.RefundDetailData;

import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;
import com.wang.avi.AVLoadingIndicatorView;

import net.APIUrl;
import net.ConstantUtils;
import net.OkHttpUtil;

import util.CustomToast;
import util.DateUtils;

/**
 * 退款详情
 */
public class RefundDetailActivity extends BaseActivity {

    private Context context;
    private LinearLayout status_bar, virtual_keyboard_view;
    private ImageView back;
    /**
     * Read from the "refund_sn" intent extra and sent with every request; it is null if the extra
     * is absent.
     */
    private String refund_sn;//退款单号

    private RelativeLayout top_view, loading_view;
    private AVLoadingIndicatorView loading;
    private TextView refund_status_text, refund_sn_text, refund_orders_sn_text, refund_money_text, refund_cause_text, refund_time_text;
    //协商记录
    private LinearLayout negotiate_list;
    private TextView negotiate_more;
    /**
     * 1-based page of negotiation history last requested; the handler uses it to decide whether to
     * clear the list or append to it.
     */
    private int negotiate_page = 1;
    /**
     * Set from the response's total and compared with negotiate_page to decide whether the "more"
     * link is shown.
     */
    private int negotiate_total_page;
    //处理中的退款才可同意或拒绝
    private LinearLayout refund_handle_view;
    private EditText refuse_cause_edit;
    private TextView agree_refund_btn, refuse_refund_btn;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_refund_detail);
        context = this;
    }

    @Override
    public void dealLogicBeforeInitView() {
        Intent intent = getIntent();
        refund_sn = intent.getStringExtra("refund_sn");
    }

    @Override
    public void initView() {
        status_bar = (LinearLayout) findViewById(R.id.status_bar);
        //底部有虚拟键时控制底部的虚拟键高度
        virtual_keyboard_view = (LinearLayout) findViewById(R.id.virtual_keyboard_view);
        back = (ImageView) findViewById(R.id.back);
        top_view = (RelativeLayout) findViewById(R.id.top_view);
        loading_view = (RelativeLayout) findViewById(R.id.loading_view);
        loading = (AVLoadingIndicatorView) findViewById(R.id.loading);
        refund_status_text = (TextView) findViewById(R.id.refund_status_text);
        refund_sn_text = (TextView) findViewById(R.id.refund_sn_text);
        refund_orders_sn_text = (TextView) findViewById(R.id.refund_orders_sn_text);
        refund_money_text = (TextView) findViewById(R.id.refund_money_text);
        refund_cause_text = (TextView) findViewById(R.id.refund_cause_text);
        refund_time_text = (TextView) findViewById(R.id.refund_time_text);
        negotiate_list = (LinearLayout) findViewById(R.id.negotiate_list);
        negotiate_more = (TextView) findViewById(R.id.negotiate_more);
        refund_handle_view = (LinearLayout) findViewById(R.id.refund_handle_view);
        refuse_cause_edit = (EditText) findViewById(R.id.refuse_cause_edit);
        agree_refund_btn = (TextView) findViewById(R.id.agree_refund_btn);
        refuse_refund_btn = (TextView) findViewById(R.id.refuse_refund_btn);
    }

    @Override
    public void dealLogicAfterInitView() {
        //状态栏设置颜色
        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view, context);

        // Value 0 selects the status-bar color, anything else the golden color, and the header
        // background and status text always share it.
        if (LaunchActivity.theme_color_derma == 0) {
            top_view.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
            refund_status_text.setTextColor(getResources().getColor(R.color.status_bar_color));
        } else {
            top_view.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
            refund_status_text.setTextColor(getResources().getColor(R.color.font_color_golden));
        }

        // Only the detail request opens the loading overlay; the history request does not, so the
        // overlay closes when the detail result or an error arrives.
        refundDetail();
        negotiate_page = 1;
        negotiateHistory(negotiate_page);

        back.setOnClickListener(this);
        negotiate_more.setOnClickListener(this);
        agree_refund_btn.setOnClickListener(this);
        refuse_refund_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            //协商记录下一页
            case R.id.negotiate_more:
                // The page is advanced before the request so that the handler sees a page above 1
                // and appends rows instead of clearing them.
                negotiate_page++;
                negotiateHistory(negotiate_page);
                break;
            case R.id.agree_refund_btn:
                agreeRefund();
                break;
            case R.id.refuse_refund_btn: {
                // Trimmed, so a reason of only spaces counts as empty: a toast is shown and no
                // request is sent.
                String refund_cause = refuse_cause_edit.getText().toString().trim();
                if (refund_cause.length() == 0) {
                    CustomToast.showToast(context, "请填写拒绝原因");
                    return;
                }
                refuseRefund(refund_cause);
            }
            break;
        }
    }

    private void refundDetail() {
        startload(loading_view, loading);
        // The network call runs off the UI thread, and its result returns only through the
        // handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().refundDetail(APIUrl.REFUND_DETAIL, handler, getUser_2().getLogin_token(), refund_sn);
            }
        }).start();
    }

    private void negotiateHistory(final int page) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().negotiateHistory(APIUrl.NEGOTIATE_HISTORY, handler, getUser_2().getLogin_token(), refund_sn, page);
            }
        }).start();
    }

    private void agreeRefund() {
        startload(loading_view, loading);
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().agreeRefund(APIUrl.AGREE_REFUND, handler, getUser_2().getLogin_token(), refund_sn);
            }
        }).start();
    }

    private void refuseRefund(final String refund_cause) {
        startload(loading_view, loading);
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().refuseRefund(APIUrl.REFUSE_REFUND, handler, getUser_2().getLogin_token(), refund_sn, refund_cause);
            }
        }).start();
    }

    /**
     * Created in a field initializer without a Looper argument, so it is bound to the thread that
     * constructs the activity, and its callbacks can update views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Any failed request closes the overlay, whichever call opened it; the toast is
                // shown only when the error object is present.
                case ConstantUtils.ERROR_MSG: {
                    ErrorMsg errorMsg = (ErrorMsg) msg.obj;
                    if (errorMsg != null && errorMsg.getError() != null) {
                        CustomToast.showToast(context, errorMsg.getError().getError_message());
                    }
                    closeload(loading_view, loading);
                }
                break;
                //退款详情
                case ConstantUtils.REFUND_DETAIL: {
                    RefundDetail refundDetail = (RefundDetail) msg.obj;
                    if (refundDetail != null && refundDetail.getData() != null) {
                        RefundDetailData data = refundDetail.getData();
                        //（ 1- 退款成功，0- 退款处理中，其他- 退款失败）
                        if (data.getRefund_status() != null) {
                            // Status mapping: "1" is success, "0" is processing, and any other
                            // value, such as "2", is shown as failed.
                            if (data.getRefund_status().equals("1")) {
                                refund_status_text.setText("退款成功");
                            } else if (data.getRefund_status().equals("0")) {
                                refund_status_text.setText("退款处理中");
                            } else {
                                refund_status_text.setText("退款失败");
                            }
                            // If the status is null this line is skipped, so the handle buttons
                            // keep their previous visibility.
                            refund_handle_view.setVisibility(data.getRefund_status().equals("0") ? View.VISIBLE : View.GONE);
                        }
                        if (data.getRefund_sn() != null) {
                            refund_sn_text.setText(data.getRefund_sn());
                        }
                        if (data.getOrders_sn() != null) {
                            refund_orders_sn_text.setText(data.getOrders_sn());
                        }
                        if (data.getRefund_money() != null) {
                            // The amount is prefixed as text, so "12.50" is shown as "¥12.50".
                            refund_money_text.setText("¥" + data.getRefund_money());
                        }
                        if (data.getRefund_cause() != null) {
                            refund_cause_text.setText(data.getRefund_cause());
                        }
                        if (data.getCreate_time() != null) {
                            // DateUtils.time turns a seconds string into "yyyy-MM-dd HH:mm"; a
                            // non-numeric value gives "", leaving only the label.
                            refund_time_text.setText("退款发起时间   " + DateUtils.time(data.getCreate_time()));
                        }
                    }
                    closeload(loading_view, loading);
                }
                break;
                //协商记录，第一页时重新开始
                case ConstantUtils.NEGOTIATE_HISTORY: {
                    Negotiate negotiate = (Negotiate) msg.obj;
                    if (negotiate != null && negotiate.getData() != null) {
                        if (negotiate.getData().getTotal() != null) {
                            // The total is read as a number of pages.
                            negotiate_total_page = Integer.parseInt(negotiate.getData().getTotal());
                        }
                        // Page 1 replaces the rows so that a reload after agree or refuse does not
                        // duplicate them; later pages append.
                        if (negotiate_page == 1) {
                            negotiate_list.removeAllViews();
                        }
                        if (negotiate.getData().getData() != null) {
                            for (NegotiateDataData step : negotiate.getData().getData()) {
                                // Inflated with the list as parent but not attached, so the row
                                // gets the list's layout params and is added once by addView
                                // below.
                                View row = LayoutInflater.from(context).inflate(R.layout.item_negotiate, negotiate_list, false);
                                ((TextView) row.findViewById(R.id.negotiate_title)).setText(step.getTitle());
                                TextView content = (TextView) row.findViewById(R.id.negotiate_content);
                                content.setText(step.getContent());
                                // An empty or null content line is hidden, so the row shows only
                                // its title and time.
                                content.setVisibility(step.getContent() == null || step.getContent().length() == 0 ? View.GONE : View.VISIBLE);
                                if (step.getCreate_time() != null) {
                                    ((TextView) row.findViewById(R.id.negotiate_time)).setText(DateUtils.time(step.getCreate_time()));
                                }
                                negotiate_list.addView(row);
                            }
                        }
                        // For example, at page 2 of 3 the link stays visible, and at page 3 it is
                        // hidden.
                        negotiate_more.setVisibility(negotiate_page < negotiate_total_page ? View.VISIBLE : View.GONE);
                    }
                }
                break;
                //同意退款、拒绝退款后重新加载详情和协商记录
                case ConstantUtils.AGREE_REFUND:
                case ConstantUtils.REFUSE_REFUND: {
                    CustomToast.showToast(context, msg.what == ConstantUtils.AGREE_REFUND ? "已同意退款" : "已拒绝退款");
                    refuse_cause_edit.setText("");
                    refundDetail();
                    // Resetting to page 1 makes the history response clear the old rows before
                    // adding the new ones.
                    negotiate_page = 1;
                    negotiateHistory(negotiate_page);
                }
                break;
            }
        }
    };
}
