/*
 * Shows one order the user has already priced, lets them change that price while bidding is still
 * open, and reports back whether anything changed. The order number comes from the launching
 * intent, and requestDetail fetches the detail on a background thread. The reply comes back
 * through handler, which fills the views and shows or hides the edit button. The edit button opens
 * WaitOfferRobOrderActivity with request 315. Its result is turned into a PriceBean and submitted.
 * A successful submit sets refreshFlg and fetches the detail again, and goBack hands refreshFlg
 * back to the caller under result code 301.
 */
package activity.price_order;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;

import java.util.ArrayList;
import java.util.List;

import bean.error_msg.ErrorMsg;
import bean.price_bean.PriceBean;
import bean.price_bean.PriceBeanData;
import bean.wait_price.submit_price.SubmitPrice;
import bean.wait_price.wait_price_detail.WaitPriceDetail;
import bean.wait_price.wait_price_detail.WaitPriceDetailDataOrders;
import bean.wait_price.wait_price_detail.WaitPriceDetailDataServiceCommitment;
import net.APIUrl;
import net.ConstantUtils;
import net.OkHttpUtil;
import util.CustomToast;

/**
 * 报价记录详情（由PriceOrderTaskActivity以请求码301打开）：报过价的订单和我的报价，比价中可修改报价。
 * 修改成功后 refreshFlg 为 true，返回时交给报价记录刷新。
 */
public class PriceOrderTaskDetailActivity extends BaseActivity {

    /**
     * Set in setContentLayout and used later for toasts and the bottom view.
     */
    private Context context;
    private LinearLayout status_bar, virtual_keyboard_view;
    private ImageView back;
    /**
     * Read from the "orders_sn" extra. It is sent as-is with every detail request and passed on to
     * the edit screen.
     */
    private String orders_sn;//订单号
    private TextView price_detail_order_number, price_detail_type, price_detail_address, price_detail_store,
            price_detail_goods, price_detail_status, price_detail_offer, price_detail_again;
    /**
     * Starts false and becomes true only when a SUBMIT_PRICE reply arrives. It never goes back to
     * false while this activity lives.
     */
    private boolean refreshFlg = false;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_price_order_task_detail);
        context = this;
    }

    /**
     * requestDetail reads orders_sn, so orders_sn has to be set here before dealLogicAfterInitView
     * runs.
     */
    @Override
    public void dealLogicBeforeInitView() {
        Intent intent = getIntent();
        orders_sn = intent.getStringExtra("orders_sn");
    }

    @Override
    public void initView() {
        status_bar = (LinearLayout) findViewById(R.id.status_bar);
        //底部有虚拟键时控制底部的虚拟键高度
        virtual_keyboard_view = (LinearLayout) findViewById(R.id.virtual_keyboard_view);
        back = (ImageView) findViewById(R.id.back);
        price_detail_order_number = (TextView) findViewById(R.id.price_detail_order_number);
        price_detail_type = (TextView) findViewById(R.id.price_detail_type);
        price_detail_address = (TextView) findViewById(R.id.price_detail_address);
        price_detail_store = (TextView) findViewById(R.id.price_detail_store);
        price_detail_goods = (TextView) findViewById(R.id.price_detail_goods);
        price_detail_status = (TextView) findViewById(R.id.price_detail_status);
        price_detail_offer = (TextView) findViewById(R.id.price_detail_offer);
        price_detail_again = (TextView) findViewById(R.id.price_detail_again);
    }

    @Override
    public void dealLogicAfterInitView() {
        //状态栏设置颜色
        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view, context);

        back.setOnClickListener(this);
        price_detail_again.setOnClickListener(this);
        // The first load; its reply arrives in handler as REQUEST_WAIT_DETAIL.
        requestDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                goBack();
                break;
            case R.id.price_detail_again://修改报价
                Intent intent = new Intent();
                intent.putExtra("orders_sn", orders_sn);
                intent.setClass(this, WaitOfferRobOrderActivity.class);
                // The request code 315 is what onActivityResult matches to start a submit.
                startActivityForResult(intent, 315);
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key goes through goBack on key-up, so the result still carries refreshFlg.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            goBack();
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * refreshFlg 告诉报价记录是否要刷新
     */
    private void goBack() {
        Intent intent = new Intent();
        intent.putExtra("refreshFlg", refreshFlg);
        // Both the back button and the back key return result code 301 with refreshFlg, whether or
        // not a price was changed.
        setResult(301, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 与待报价详情相同：报价页以315带回报价的各项
        if (requestCode == 315 && data != null) {
            String input_offer_edit = data.getStringExtra("input_offer_edit");
            // An empty or missing price only shows a toast, and nothing is sent.
            if (input_offer_edit == null || input_offer_edit.equals("")) {
                CustomToast.showToast(context, getResources().getString(R.string.please_input_price));
                return;
            }
            PriceBean priceBean = new PriceBean();
            priceBean.setToken(getUser_2().getLogin_token());
            // The order number is taken from the returned "orders_sn_value" extra, not from the
            // orders_sn field.
            priceBean.setOrders_sn(data.getStringExtra("orders_sn_value"));
            priceBean.setMoney(input_offer_edit);
            priceBean.setRemark(data.getStringExtra("talk_with_business_edit"));
            priceBean.setOffer_expiry_time(data.getStringExtra("hour"));
            priceBean.setFastest_time(data.getStringExtra("fastest_time"));
            // Each service commitment becomes a PriceBeanData, with id as c_id and user_num as
            // number. For example, two commitments give two entries. A missing list submits an
            // empty list.
            List<WaitPriceDetailDataServiceCommitment> list = (List<WaitPriceDetailDataServiceCommitment>) data.getSerializableExtra("service_commitment_list");
            List<PriceBeanData> priceBeanDataList = new ArrayList<>();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    PriceBeanData data2 = new PriceBeanData();
                    data2.setC_id(list.get(i).getId());
                    data2.setNumber(list.get(i).getUser_num());
                    priceBeanDataList.add(data2);
                }
            }
            priceBean.setService_commitment(priceBeanDataList);
            submitPrice(priceBean);
        }
    }

    /**
     * The network call runs off the main thread. handler was created on the main thread, so its
     * replies are handled there and can touch the views.
     */
    private void requestDetail() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().requestWaitDetailData(APIUrl.WAIT_WAIT_TASK, handler, getUser_2().getLogin_token(), orders_sn);
            }
        }).start();
    }

    private void submitPrice(final PriceBean priceBean) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().submitPrice(APIUrl.SUBMIT_PRICE, handler, getUser_2().getLogin_token(), priceBean.getOrders_sn(),
                        priceBean.getMoney(), priceBean.getRemark(), priceBean.getOffer_expiry_time(), priceBean.getFastest_time(), priceBean);
            }
        }).start();
    }

    /**
     * Handles three replies: the detail, the submit result and a server error.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ConstantUtils.REQUEST_WAIT_DETAIL:
                    WaitPriceDetail detail = (WaitPriceDetail) msg.obj;
                    // An empty detail leaves every view as it was.
                    if (detail == null || detail.getData() == null) {
                        return;
                    }
                    price_detail_order_number.setText("订单编号:" + detail.getData().getOrders_sn());
                    WaitPriceDetailDataOrders orders = detail.getData().getOrders();
                    if (orders != null) {
                        // Builds the category alias followed by "/" and each type alias. For
                        // example, category "A" with types "B" and "C" gives "A/B/C". With no
                        // category the text starts with "/".
                        StringBuffer type = new StringBuffer();
                        if (orders.getService_category() != null && orders.getService_category().getCategory_alias() != null) {
                            type.append(orders.getService_category().getCategory_alias());
                        }
                        if (orders.getService_type_group() != null) {
                            for (int i = 0; i < orders.getService_type_group().size(); i++) {
                                type.append("/" + orders.getService_type_group().get(i).getType_alias());
                            }
                        }
                        price_detail_type.setText(type.toString());
                        // A missing county becomes an empty string. For example, no storehouse
                        // county and a target county "X" shows "--->X".
                        String from = orders.getStorehouse() != null && orders.getStorehouse().getCounty() != null ? orders.getStorehouse().getCounty().getName() : "";
                        String to = orders.getCounty() != null ? orders.getCounty().getName() : "";
                        price_detail_address.setText(from + "--->" + to);
                        if (orders.getContact_name() != null && orders.getContact_name().length() > 0) {
                            // Only the first character of the contact name is shown. For example,
                            // "张三" becomes "联系人:张***". An empty or null name leaves the view
                            // unchanged.
                            price_detail_store.setText("联系人:" + orders.getContact_name().substring(0, 1) + "***");
                        }
                        if (orders.getGoods() != null) {
                            StringBuffer goods = new StringBuffer();
                            for (int i = 0; i < orders.getGoods().size(); i++) {
                                // Each item is appended as "name xN" plus two spaces, and trim
                                // drops the trailing spaces. For example, goods Box×2 and Bag×1
                                // give "Box x2  Bag x1".
                                goods.append(orders.getGoods().get(i).getGoods_name() + " x" + orders.getGoods().get(i).getGoods_number() + "  ");
                            }
                            price_detail_goods.setText(goods.toString().trim());
                        }
                    }
                    // expiry_time 为剩余秒数：还有剩余时可修改报价
                    boolean open = detail.getData().getExpiry_time() != null && Long.parseLong(detail.getData().getExpiry_time()) > 0;
                    price_detail_status.setText(open ? "比价中" : "已结束");
                    price_detail_again.setVisibility(open ? View.VISIBLE : View.GONE);
                    // A null offer leaves the old offer text in place.
                    if (detail.getData().getOffer() != null) {
                        price_detail_offer.setText("我的报价:" + detail.getData().getOffer() + "元");
                    }
                    break;
                case ConstantUtils.SUBMIT_PRICE:
                    SubmitPrice submitPrice = (SubmitPrice) msg.obj;
                    if (submitPrice == null) {
                        return;
                    }
                    // The caller is told to refresh, and the detail is fetched again so the status
                    // and the shown offer match the new price.
                    refreshFlg = true;
                    CustomToast.showToast(context, getResources().getString(R.string.submit_price_success));
                    requestDetail();
                    break;
                case ConstantUtils.ERROR_MSG:
                    // Only shows the server message; no state changes.
                    ErrorMsg errorMsg = (ErrorMsg) msg.obj;
                    if (errorMsg != null && errorMsg.getError() != null && errorMsg.getError().getError_message() != null) {
                        CustomToast.showToast(context, errorMsg.getError().getError_message());
                    }
                    break;
            }
        }
    };
}
