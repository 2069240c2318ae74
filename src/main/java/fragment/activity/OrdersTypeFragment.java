/*
 * Shows an order dashboard whose tiles open the order list for a status group and whose badges
 * show per-status counts fetched from the server. onCreateView binds the views and starts the
 * first count request. It also sets the welfare image and header color from the user and theme,
 * and installs a drag listener that starts another request after a downward pull. ordersCount runs
 * the request on a new thread and gives handler to OkHttpUtil; handler reads an OrderCount from an
 * ORDER_COUNT message, updates five badges and hides the loading views. onClick builds one Intent
 * per tap, with a type extra chosen by the tapped view.
 */
package fragment.activity;

import activity.GoldenMasterActivity;
import activity.LaunchActivity;
import activity.community.MasterCommunity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.order.order_count.OrderCount;
import bean.order.order_count.OrderCountData;

import com.example.gaoxin.goodorderreceiving.R;
import com.wang.avi.AVLoadingIndicatorView;

import fragment.BaseFragment;
import fragment.OrderFragment;

import net.ConstantUtils;
import net.OkHttpUtil;

import util.LoggerOrder;

public class OrdersTypeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Tiles, each wired to onClick in onCreateView; order_top_view is not clickable and only takes
     * the theme color.
     */
    private RelativeLayout dai_yu_yue_rel, dai_ti_huo_rel, dai_shang_men_rel, dai_wan_gong_rel,dai_que_ren_rel;
    private RelativeLayout dai_success_rel,dai_close_rel,dai_tui_kuan_rel,order_top_view;
    private ImageView my_task,welfare_img;
    /**
     * Count badges filled by handler, one per matched status; a badge is visible only while its
     * last received count is above zero.
     */
    private TextView dai_yu_yue_count, dai_ti_huo_count, dai_shang_men_count, dai_wan_gong_count,dai_que_ren_count;
    /**
     * order_fragment_id receives the drag gesture; loading_view and loading are shown on a
     * downward pull and hidden when counts arrive.
     */
    private RelativeLayout order_fragment_id,loading_view;
    private AVLoadingIndicatorView loading;

    /**
     * Y position recorded at ACTION_DOWN, the start point that the final move position is compared
     * against on release.
     */
    private float mPosY;

    /**
     * Last Y position seen on ACTION_DOWN or ACTION_MOVE. It is overwritten on every move, so only the final move
     * position matters.
     */
    private float mCurPosY;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // Inflated with a null root, so the root element's layout parameters are not resolved
        // against container at this point.
        View view = inflater.inflate(R.layout.fragment_order_type, null);
        order_top_view = (RelativeLayout) view.findViewById(R.id.order_top_view);
        dai_yu_yue_rel = (RelativeLayout) view.findViewById(R.id.dai_yu_yue_rel);
        dai_yu_yue_count = (TextView) view.findViewById(R.id.dai_yu_yue_count);
        dai_ti_huo_rel = (RelativeLayout) view.findViewById(R.id.dai_ti_huo_rel);
        dai_ti_huo_count = (TextView) view.findViewById(R.id.dai_ti_huo_count);
        dai_shang_men_rel = (RelativeLayout) view.findViewById(R.id.dai_shang_men_rel);
        dai_shang_men_count = (TextView) view.findViewById(R.id.dai_shang_men_count);
        dai_wan_gong_rel = (RelativeLayout) view.findViewById(R.id.dai_wan_gong_rel);
        dai_wan_gong_count = (TextView) view.findViewById(R.id.dai_wan_gong_count);
        dai_que_ren_rel = (RelativeLayout) view.findViewById(R.id.dai_que_ren_rel);
        dai_que_ren_count = (TextView) view.findViewById(R.id.dai_que_ren_count);
        dai_success_rel = (RelativeLayout) view.findViewById(R.id.dai_success_rel);
        dai_close_rel = (RelativeLayout) view.findViewById(R.id.dai_close_rel);
        dai_tui_kuan_rel = (RelativeLayout) view.findViewById(R.id.dai_tui_kuan_rel);
        my_task = (ImageView) view.findViewById(R.id.my_task);
        order_fragment_id = (RelativeLayout) view.findViewById(R.id.order_fragment_id);
        loading_view = (RelativeLayout) view.findViewById(R.id.loading_view);
        loading = (AVLoadingIndicatorView) view.findViewById(R.id.loading);
        welfare_img = (ImageView) view.findViewById(R.id.welfare_img);

        // First count request; loading_view is not shown here, so it keeps the layout's visibility
        // until handler hides it.
        ordersCount();
        // Only "0" and "1" change welfare_img; a null or any other status leaves the visibility
        // set in the layout.
        if (null != getUser().getGold_medal_artisan_status()) {
            if (getUser().getGold_medal_artisan_status().equals("0")) {
                welfare_img.setVisibility(View.GONE);
            }else if (getUser().getGold_medal_artisan_status().equals("1")) {
                welfare_img.setVisibility(View.VISIBLE);
            }
        }

        // 下拉超过25像素时刷新订单数量
        order_fragment_id.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){

                    case MotionEvent.ACTION_DOWN:
                        mPosY = event.getY();
                        // Resetting the current position to the down position makes a tap with no
                        // move give a zero delta, which does nothing on release.
                        mCurPosY = mPosY;

                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosY = event.getY();

                        break;
                    case MotionEvent.ACTION_UP:
                        // Only downward drags longer than 25 pixels refresh: down at y=100 with a
                        // last move at y=140 gives 40 and refreshes, while a last move at y=120
                        // gives 20 and is ignored.
                        if(mCurPosY - mPosY > 0 && (Math.abs(mCurPosY - mPosY) > 25)){
                            LoggerOrder.d(TAG, "向下滑動");
                            if(loading!=null) {
                                loading.smoothToShow();
                            }
                            loading_view.setVisibility(View.VISIBLE);
                            ordersCount();
                        }
                else if(mCurPosY - mPosY < 0 && (Math.abs(mCurPosY - mPosY) > 25)){
                            LoggerOrder.d(TAG, "向上滑动");

                        }

                        break;
                }



                // Returning true, including for ACTION_DOWN, makes this view keep the rest of the
                // gesture; without it the MOVE and UP events would not reach this listener.
                return true;
            }
        });

        // The theme flag is read once when the view is created; values other than 0 and 1 keep the
        // layout's background.
        if(LaunchActivity.theme_color_derma==0){
            order_top_view.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
        }else if(LaunchActivity.theme_color_derma==1){
            order_top_view.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
        }

        dai_yu_yue_rel.setOnClickListener(this);
        dai_ti_huo_rel.setOnClickListener(this);
        dai_shang_men_rel.setOnClickListener(this);
        dai_wan_gong_rel.setOnClickListener(this);
        dai_que_ren_rel.setOnClickListener(this);
        dai_success_rel.setOnClickListener(this);
        dai_close_rel.setOnClickListener(this);
        dai_tui_kuan_rel.setOnClickListener(this);
        my_task.setOnClickListener(this);
        welfare_img.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // A fresh Intent per tap; a view id with no matching case leaves it unused and starts
        // nothing.
        Intent intent=new Intent();
        switch (v.getId()) {
            // Each order tile starts OrderFragment as an activity, with a type extra naming the
            // statuses that screen should list.
            case R.id.dai_yu_yue_rel:
                intent.putExtra("type", "7");
                intent.setClass(getActivity(), OrderFragment.class);
                startActivity(intent);
                break;
            case R.id.dai_ti_huo_rel:
                intent.putExtra("type", "8");
                intent.setClass(getActivity(), OrderFragment.class);
                startActivity(intent);
                break;
            case R.id.dai_shang_men_rel:
                intent.putExtra("type", "9");
                intent.setClass(getActivity(), OrderFragment.class);
                startActivity(intent);
                break;
            case R.id.dai_wan_gong_rel:
                // This tile sends two statuses in one comma-separated string, while its badge in
                // handler reflects only the count for status "6".
                intent.putExtra("type", "3,6");
                intent.setClass(getActivity(), OrderFragment.class);
                startActivity(intent);
                break;
            case R.id.dai_que_ren_rel:
                intent.putExtra("type", "4");
                intent.setClass(getActivity(), OrderFragment.class);
                startActivity(intent);
                break;
            case R.id.dai_success_rel:
                intent.putExtra("type", "5");
                intent.setClass(getActivity(), OrderFragment.class);
                startActivity(intent);
                break;
            case R.id.dai_close_rel:
                intent.putExtra("type", "-1");
                intent.setClass(getActivity(), OrderFragment.class);
                startActivity(intent);
                break;
            case R.id.dai_tui_kuan_rel:
                intent.putExtra("type", "refund");
                intent.setClass(getActivity(), OrderFragment.class);
                startActivity(intent);
                break;
            case R.id.my_task:
                intent.setClass(getActivity(),MyTaskActivity.class);
                startActivity(intent);
                break;
            case R.id.welfare_img:
                // Gold members open the community screen with a source extra and a page address;
                // all other users are sent to GoldenMasterActivity.
                if(getUser().isGoldenMaster()){
                    // 去社区进行抽奖
                    intent.putExtra("from", "OrderFragment");
                    // 此处的url是抽奖页面的链接,这里没加token.
                    intent.putExtra("jump_url", "https://www.orderservice.example/api/artisan/gold_medal_artisan/lottery?token=");
                    intent.setClass(getActivity(),MasterCommunity.class);
                    startActivity(intent);

                }else{
                    intent.setClass(getActivity(), GoldenMasterActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Starts a new thread on every call, so repeated pulls can run requests in parallel and the
     * badges end up showing whichever response is handled last. The login token is read through
     * getUser() on that background thread, and OkHttpUtil receives handler to report the result
     * back.
     */
    private void ordersCount(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().ordersCount("https://www.orderservice.example/api/artisan/orders/orders_count/version/1.0",handler,getUser().getLogin_token());
            }
        }).start();
    }
    //传递数据及返回结果
    Handler handler =new Handler(){
        // Created without a Looper argument, handler dispatches on the Looper of the thread that
        // constructed the fragment, so the view updates below run there and not on the request
        // thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case ConstantUtils.ORDER_COUNT:
                    // A null payload returns early, before the loading views below are hidden, so
                    // they stay in whatever state they were in.
                    OrderCount orderCount = (OrderCount)msg.obj;
                    if (orderCount==null){
                        return;
                    }
                    if (orderCount != null ) {
                        if (orderCount.getData() != null) {
                            // Entries are matched by their status string; null entries, null
                            // statuses and statuses with no badge are skipped, and if a status
                            // appears twice the later entry wins. Badges whose status is absent
                            // from the response keep their previous state.
                            for (int x = 0; x < orderCount.getData().size(); x++){
                                if (orderCount.getData().get(x) == null){
                                    continue;
                                }
                                if (orderCount.getData().get(x).getOrders_status() == null) {
                                    continue;
                                }else{
                                    if (orderCount.getData().get(x).getOrders_status().equals("7") && orderCount.getData().get(x).getNum() != null ){
                                        // getNum must be a decimal integer string for parseInt;
                                        // zero or a negative count sets the badge INVISIBLE, which
                                        // keeps its layout space, and a positive count is shown as
                                        // the raw string.
                                        if ( Integer.parseInt(orderCount.getData().get(x).getNum()) > 0 ) {
                                            dai_yu_yue_count.setVisibility(View.VISIBLE);
                                            dai_yu_yue_count.setText(orderCount.getData().get(x).getNum());
                                        }else{
                                            dai_yu_yue_count.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                    if (orderCount.getData().get(x).getOrders_status().equals("8") && orderCount.getData().get(x).getNum() != null){
                                        if ( Integer.parseInt(orderCount.getData().get(x).getNum()) > 0 ) {
                                            dai_ti_huo_count.setVisibility(View.VISIBLE);
                                            dai_ti_huo_count.setText(orderCount.getData().get(x).getNum());
                                        }else{
                                            dai_ti_huo_count.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                    if (orderCount.getData().get(x).getOrders_status().equals("9") && orderCount.getData().get(x).getNum() != null ){
                                        if ( Integer.parseInt(orderCount.getData().get(x).getNum()) > 0 ) {
                                            dai_shang_men_count.setVisibility(View.VISIBLE);
                                            dai_shang_men_count.setText(orderCount.getData().get(x).getNum());
                                        }else{
                                            dai_shang_men_count.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                    if (orderCount.getData().get(x).getOrders_status().equals("6") && orderCount.getData().get(x).getNum() != null){
                                        if ( Integer.parseInt(orderCount.getData().get(x).getNum()) > 0 ) {
                                            dai_wan_gong_count.setVisibility(View.VISIBLE);
                                            dai_wan_gong_count.setText(orderCount.getData().get(x).getNum());
                                        }else{
                                            dai_wan_gong_count.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                    if (orderCount.getData().get(x).getOrders_status().equals("4") && orderCount.getData().get(x).getNum() != null){
                                        if ( Integer.parseInt(orderCount.getData().get(x).getNum()) > 0 ) {
                                            dai_que_ren_count.setVisibility(View.VISIBLE);
                                            dai_que_ren_count.setText(orderCount.getData().get(x).getNum());
                                        }else{
                                            dai_que_ren_count.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Runs after each non-null ORDER_COUNT payload, whether the request came from
                    // the first load or from a pull.
                    if(loading!=null) {
                        loading.smoothToHide();
                    }
                    loading_view.setVisibility(View.GONE);
                    break;
            }
        }
    };
}
