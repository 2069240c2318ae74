/*
 * Binds a list of order records to order-card rows in a RecyclerView, building on the refresh
 * library's BaseRecyclerAdapter. onCreateViewHolder inflates each row, and the
 * SimpleAdapterViewHolder looks up its widgets once. onBindViewHolder then fills those widgets
 * from the OrderDataData at that position, resetting each one first because holders are reused
 * across rows. It also wires three click paths: the status button opens OrderCenterDetailActivity
 * with the order number, a tap on the whole row goes to the OnItemClickListener, and the
 * month-settlement label goes to the MonthResultClickListener given to the constructor.
 */
package adapter;

import activity.LaunchActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.order.OrderDataData;
import bean.order.OrderDataDataGoodsGoodsImages;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.example.gaoxin.goodorderreceiving.R;

import fragment.activity.OrderCenterDetailActivity;

import java.util.List;

import util.DateUtils;
import util.DensityUtil;
import util.LoggerOrder;

/**
 * Keeps one list reference for its whole life; setData swaps it, and insert, remove and clear pass
 * it to the base class helpers, so every count and bind reads whichever list is current.
 */
public class MultiItemAdapter extends BaseRecyclerAdapter<MultiItemAdapter.SimpleAdapterViewHolder> {
    /**
     * Callback for taps on the month-settlement label, fixed at construction time.
     */
    private MonthResultClickListener mListener;
    private final String TAG = this.getClass().getName();
    /**
     * Used for colours, sizes in dp, Glide loads and starting the detail activity.
     */
    private Context context;
    /**
     * Assigned directly, not copied, so changes the caller makes to this list show up at the next
     * bind or count.
     */
    private List<OrderDataData> list;
    /**
     * Only holders created after setOnItemClickListener receive this value, because each holder
     * keeps its own copy.
     */
    private OnItemClickListener mClickListener;
    /**
     * Receives the tapped label view; the row position can be read back from that view's tag,
     * which onBindViewHolder sets.
     */
    public interface MonthResultClickListener{
        public void monthResultClickListener(View v);
    }

    /**
     * The list is stored as given and the listener is used without a null check when the label is
     * tapped.
     */
    public MultiItemAdapter(List<OrderDataData> list, Context context, MonthResultClickListener mListener) {
        this.list = list;
        this.context = context;
        this.mListener = mListener;
    }

    /**
     * Returns the list size as the type for every position, so all rows share one type;
     * onCreateViewHolder inflates the same layout whatever the type is.
     */
    @Override
    public int getAdapterItemViewType(int position) {
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    /**
     * The row count follows the current list, so it changes after setData, insert, remove or
     * clear.
     */
    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    /**
     * Wraps a supplied view with view type 0, giving it the same widget lookups and row-click
     * listener as an inflated row.
     */
    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        return new SimpleAdapterViewHolder(view, 0, true,mClickListener);
    }

    /**
     * Inflates item_order with attachToRoot false so the RecyclerView adds the row itself; the
     * parent is passed so the layout params are still built.
     */
    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new SimpleAdapterViewHolder(view, viewType, true, mClickListener);
    }

    /**
     * Binding resets each widget before filling it, because a recycled holder still shows the
     * previous row's text, images and visibility.
     */
    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, int position, boolean isItem) {
        LoggerOrder.d(TAG,"MultiltemAdapter position=" + position);
        final OrderDataData orderDataData = list.get(position);

        //上传完工图
        if (LaunchActivity.theme_color_derma == 0) {
            // Theme 0 and theme 1 differ only in the colour resource they use; for any other theme
            // value the holder keeps whatever styling it already had.
            holder.order_item_status.setTextColor(context.getResources().getColor(R.color.status_bar_color));
            GradientDrawable myGrad = new GradientDrawable();
            StateListDrawable stateListDrawable = new StateListDrawable();
            myGrad.setShape(GradientDrawable.RECTANGLE);
            myGrad.setStroke(DensityUtil.dip2px(context, 1), context.getResources().getColor(R.color.status_bar_color));
            myGrad.setCornerRadius(DensityUtil.dip2px(context, 5));
            // An empty state set matches every state, so the outlined rectangle (1dp stroke, 5dp
            // corners) is drawn whether or not the view is pressed.
            stateListDrawable.addState(new int[]{}, myGrad);
            holder.res_price_upload.setBackgroundDrawable(stateListDrawable);
            holder.res_price_upload.setTextColor(context.getResources().getColor(R.color.status_bar_color));
        } else if (LaunchActivity.theme_color_derma == 1) {
            holder.order_item_status.setTextColor(context.getResources().getColor(R.color.font_color_golden));
            GradientDrawable myGrad = new GradientDrawable();
            StateListDrawable stateListDrawable = new StateListDrawable();
            myGrad.setShape(GradientDrawable.RECTANGLE);
            myGrad.setStroke(DensityUtil.dip2px(context, 1),context.getResources().getColor(R.color.font_color_golden));
            myGrad.setCornerRadius(DensityUtil.dip2px(context, 5));
            stateListDrawable.addState(new int[]{}, myGrad);
            holder.res_price_upload.setBackgroundDrawable(stateListDrawable);
            holder.res_price_upload.setTextColor(context.getResources().getColor(R.color.font_color_golden));
        }

        // Cleared first so that an alias with no match in the chain below leaves the button label
        // blank rather than showing a recycled label.
        holder.res_price_upload.setText("");
        if (orderDataData != null) {
            if (orderDataData.getOrders_status() != null) {
                if (orderDataData.getOrders_status().getAlias() != null) {
                    holder.order_item_status.setText(orderDataData.getOrders_status().getAlias());

                    // Maps the status alias to the button label with exact string matches; "交易关闭"
                    // and any unmatched alias give an empty label.
                    if(orderDataData.getOrders_status().getAlias().equals("开始服务")){
                        holder.res_price_upload.setText("上传完工图");
                    }else if(orderDataData.getOrders_status().getAlias().equals("订单进行中")){
                        holder.res_price_upload.setText("开始服务");
                    }else if(orderDataData.getOrders_status().getAlias().equals("等待商户确认")){
                        holder.res_price_upload.setText("联系商户");
                    }else if(orderDataData.getOrders_status().getAlias().equals("交易成功")){
                        holder.res_price_upload.setText("查看详情");
                    }else if(orderDataData.getOrders_status().getAlias().equals("交易关闭")){
                        holder.res_price_upload.setText("");
                    }

                } else {
                    holder.order_item_status.setText("");
                }
            } else {
                holder.order_item_status.setText("");
            }

            // A missing store and a missing store name both show an empty company name.
            if (orderDataData.getStore() != null) {
                if (orderDataData.getStore().getName() != null) {
                    holder.company_name.setText(orderDataData.getStore().getName());
                } else {
                    holder.company_name.setText("");
                }
            } else {
                holder.company_name.setText("");
            }

            if (orderDataData.getService_category() != null) {
                holder.company_res.setText(orderDataData.getService_category().getCategory_alias());
            } else {
                holder.company_res.setText("");
            }

            // The price string is shown as it comes with a yuan sign in front, e.g. "120.00"
            // becomes "¥120.00".
            if (orderDataData.getTotal_price() != null) {
                holder.res_price_txt.setText("¥" + orderDataData.getTotal_price());
            } else {
                holder.res_price_txt.setText("");
            }

            String customer_name = "";
            String customer_mobile = "";

            if(orderDataData.getCustomer_name() == null ){
                customer_name = "";
            }else{
                customer_name = orderDataData.getCustomer_name();
            }
            if(orderDataData.getCustomer_mobile() == null ){
                customer_mobile = "";
            }else{
                customer_mobile = orderDataData.getCustomer_mobile();
            }

            // Null parts become empty strings, so a record with no name or mobile shows a single
            // space.
            holder.res_user_name.setText(customer_name + " " + customer_mobile);

            String provinceName = "";
            String cityName = "";
            String countyName = "";
            String address = "";
            //获取省
            if(orderDataData.getProvince() != null){
                // Province, city and county are joined with no separator, then one space and the
                // street address; e.g. province "A", city "B", a null county and address "X" give
                // "AB X".
                if(orderDataData.getProvince().getName() == null){provinceName = "";}
                else{provinceName = orderDataData.getProvince().getName();}
            }
            //获取市
            if(orderDataData.getCity() != null){
                if(orderDataData.getCity().getName() == null){cityName = "";}
                else{cityName = orderDataData.getCity().getName();}
            }
            //获取县区
            if(orderDataData.getCounty() != null){
                if(orderDataData.getCounty().getName() == null){countyName = "";}
                else{countyName = orderDataData.getCounty().getName();}
            }

            if(orderDataData.getAddress() == null){
                address = "";
            }else{
                address = orderDataData.getAddress();
            }

            holder.res_desc.setText(provinceName + cityName + countyName + " " + address);

            // All three tags are hidden first, so only the tags found in this order's groups are
            // shown.
            holder.orange_res.setVisibility(View.GONE);
            holder.yellow_res.setVisibility(View.GONE);
            holder.blue_res.setVisibility(View.GONE);
            if(orderDataData.getService_type_group() != null){

                // Null groups and null aliases are skipped, and any alias other than the three
                // matched strings shows nothing.
                for(int i=0; i<orderDataData.getService_type_group().size(); i++){

                    if(orderDataData.getService_type_group().get(i) != null){
                        if(orderDataData.getService_type_group().get(i).getType_alias() != null){

                            // The three tags are independent, so a group can show any combination
                            // of them.
                            if (orderDataData.getService_type_group().get(i).getType_alias().equals("送货")){
                                holder.orange_res.setVisibility(View.VISIBLE);
                            }

                            if (orderDataData.getService_type_group().get(i).getType_alias().equals("搬货")){
                                holder.yellow_res.setVisibility(View.VISIBLE);
                            }

                            if (orderDataData.getService_type_group().get(i).getType_alias().equals("安装")){
                                holder.blue_res.setVisibility(View.VISIBLE);
                            }

                        }
                    }

                }

            }

            // The name and picture are reset to the default label image; Glide.clear cancels a
            // load still pending from this holder's earlier row, which could otherwise replace the
            // default after it is set.
            holder.res_name.setText("");
            Glide.clear(holder.res_img);
            holder.res_img.setImageResource(R.drawable.goods_label);
            if(orderDataData.getGoods() != null){
                // Each non-null good overwrites res_name, so the name of the last non-null good is
                // the one that stays.
                for(int i = 0; i<orderDataData.getGoods().size(); i++){
                    String goods_name = "";
                    if(orderDataData.getGoods().get(i) != null){
                        if(orderDataData.getGoods().get(i).getGoods_name() == null){
                            goods_name = "";
                        }else{
                            goods_name = orderDataData.getGoods().get(i).getGoods_name();
                        }

                        holder.res_name.setText(goods_name);

                    }

                    if(orderDataData.getGoods().get(i) != null){
                        List<OrderDataDataGoodsGoodsImages> goods_images = orderDataData.getGoods().get(i).getGoods_images();
                        if(goods_images != null){
                            for(int j = 0; j<goods_images.size(); j++){
                                if(goods_images.get(j) != null){
                                    // Every image is loaded into the same ImageView and each new
                                    // Glide request on a view replaces the one before it, so the
                                    // last non-null image of the last good that has images is what
                                    // ends up shown.
                                    Glide.with(context).load(goods_images.get(j).getMedium_url()).crossFade().into(holder.res_img);
                                }
                            }
                        }
                    }
                }
            }

            if(orderDataData.getCreate_time() == null){
                holder.order_item_release_time.setText("");
            }else{
                holder.order_item_release_time.setText("发布时间:" + DateUtils.time(orderDataData.getCreate_time()));
            }

            if(orderDataData.getDeadline() == null){
                holder.company_time.setText("");
            }else{
                holder.company_time.setText("服务日期 " + DateUtils.timeslashData(orderDataData.getDeadline()));
            }

            // Only the exact string "1" shows the badge; INVISIBLE is used rather than GONE, so
            // the badge keeps its space in the layout.
            if(orderDataData.getGood_orders() != null){
                if( orderDataData.getGood_orders().equals("1") ){
                    holder.res_order_good.setVisibility(View.VISIBLE);
                }else{
                    holder.res_order_good.setVisibility(View.INVISIBLE);
                }
            }else{
                holder.res_order_good.setVisibility(View.INVISIBLE);
            }

        }

        //点击跳转订单详情页面
        holder.res_price_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // The branch is chosen by the label set during binding: only "上传完工图" sends "from"
                // = "MultiItemAdapter", and every other label, even an empty one, sends "from" as
                // an empty string. Both branches pass orders_sn and open the same activity.
                if(holder.res_price_upload.getText().toString().equals("上传完工图")){
                    //传值order_sn订单号
                    intent.putExtra("orders_sn", orderDataData.getOrders_sn());

                    intent.putExtra("from", "MultiItemAdapter");

                    intent.setClass(context, OrderCenterDetailActivity.class);
                    context.startActivity(intent);
                }else{
                    //跳转至详情页面
                    //传值order_sn订单号
                    intent.putExtra("orders_sn", orderDataData.getOrders_sn());

                    intent.putExtra("from", "");

                    intent.setClass(context, OrderCenterDetailActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        // Shown only when is_commission is "1", e.g. a rate of "5" gives "5%佣金"; in every other
        // case the view is GONE.
        if (orderDataData != null && orderDataData.getIs_commission() != null){
            if (orderDataData.getIs_commission().equals("1")){
                holder.commission_text.setText(orderDataData.getCommission_rate() + "%佣金");
                holder.commission_text.setVisibility(View.VISIBLE);
            }else{
                holder.commission_text.setVisibility(View.GONE);
            }
        }else{
            holder.commission_text.setVisibility(View.GONE);
        }

        holder.add_price.setVisibility(View.GONE);
        // Hidden by default; shown only when a markup price exists and is not exactly the string
        // "0.00", so a value such as "0" would still show "+0".
        if (orderDataData != null && orderDataData.getOrders_markup() != null){

            if (orderDataData.getOrders_markup().getPrice() != null) {
                //判断是否为0.00
                if (!orderDataData.getOrders_markup().getPrice().equals("0.00")) {
                    holder.add_price.setVisibility(View.VISIBLE);
                    holder.add_price.setText("+" + orderDataData.getOrders_markup().getPrice());
                }
            }
        }

        // When month_clear is null, neither branch runs and the label keeps the visibility it had
        // before the holder was reused.
        if(orderDataData != null && orderDataData.getMonth_clear() != null){
            if (orderDataData.getMonth_clear().equals("1")){
                holder.month_result_text.setVisibility(View.VISIBLE);
            }else{
                holder.month_result_text.setVisibility(View.GONE);
            }
        }

        holder.month_result_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mListener.monthResultClickListener(v);
            }
        });

        // Stores the bound position on the label so the month-result listener can read the row
        // from the view it receives.
        holder.month_result_text.setTag(position);


    }



    /**
     * Replaces the reference without copying it, then redraws every row because the whole data set
     * may differ.
     */
    public void setData(List<OrderDataData>  list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * The base class helper gets the adapter's current list, so the insert changes that list
     * object, and the caller holds the same object.
     */
    public void insert(OrderDataData item, int position) {
        insert(list, item, position);
    }

    public void remove(int position) {
        remove(list, position);
    }

    public void clear() {
        clear(list);
    }

    /**
     * Positions past the end return null instead of throwing; a negative position still reaches
     * list.get.
     */
    public OrderDataData getItem(int position){
        if (position < list.size())
            return list.get(position);
        else
            return null;
    }

    /**
     * Affects only holders created after this call; holders that already exist keep the listener
     * they were built with.
     */
    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.mClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Looks up each widget once per row view so binding does not search the view tree each time,
     * and sends taps on the whole row to its listener.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * This holder's own row-click listener; it is a separate field from the adapter's
         * month-result listener with the same name.
         */
        private OnItemClickListener mListener;

        public TextView add_price;
        public RelativeLayout order_item_layout;
        public TextView order_item_status;
        public TextView res_price_upload;
        public TextView orange_res;
        public TextView yellow_res;
        public TextView blue_res;
        public ImageView res_img;
        public TextView company_name;
        public TextView company_res;
        public TextView order_item_release_time;
        public TextView company_time;
        public TextView res_name;
        public TextView res_user_name;
        public TextView res_desc;
        public TextView res_price_txt;
        public TextView commission_text;
        public ImageView res_order_good;
        public TextView month_result_text;

        /**
         * The widgets are looked up before the listener is set, and the holder registers itself as
         * the click handler for the entire row view.
         */
        public SimpleAdapterViewHolder(View view, int viewType, boolean isItem,OnItemClickListener listener) {
            super(view);
            init(view, viewType, isItem);
            this.mListener = listener;
            view.setOnClickListener(this);
        }

        /**
         * The viewType and isItem arguments are not used, so every holder looks up the same ids;
         * an id missing from the layout leaves that field null.
         */
        private void init(View view, final int viewType, boolean isItem) {
            add_price  = (TextView) view.findViewById(R.id.add_price);
            order_item_layout = (RelativeLayout) view.findViewById(R.id.order_item_layout);

            res_price_upload = (TextView) view.findViewById(R.id.res_price_upload);
            orange_res = (TextView) view.findViewById(R.id.orange_res);
            yellow_res = (TextView) view.findViewById(R.id.yellow_res);
            blue_res = (TextView) view.findViewById(R.id.blue_res);
            res_img = (ImageView) view.findViewById(R.id.res_img);
            company_name = (TextView) view.findViewById(R.id.company_name);
            company_res = (TextView) view.findViewById(R.id.company_res);
            order_item_release_time = (TextView) view.findViewById(R.id.order_item_release_time);
            company_time = (TextView) view.findViewById(R.id.company_time);
            res_name = (TextView) view.findViewById(R.id.res_name);
            res_user_name = (TextView) view.findViewById(R.id.res_user_name);
            res_desc = (TextView) view.findViewById(R.id.res_desc);
            res_price_txt = (TextView) view.findViewById(R.id.res_price_txt);
            order_item_status = (TextView) view.findViewById(R.id.order_item_status);
            commission_text = (TextView) view.findViewById(R.id.commission_text);
            res_order_good = (ImageView) view.findViewById(R.id.res_order_good);
            month_result_text = (TextView) view.findViewById(R.id.month_result_text);
        }

        /**
         * Passes the tapped view and the holder's current adapter position to the listener
         * captured at construction time.
         */
        @Override
        public void onClick(final View v) {
            mListener.onItemClick(v, getPosition());

        }
    }

}
