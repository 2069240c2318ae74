/*
 * Binds a list of order records to RecyclerView rows built from item_gathering_order, on top of
 * BaseRecyclerAdapter. onBindViewHolder reads one OrderDataData per position, tints the status
 * text and action button by the static LaunchActivity.theme_color_derma, and fills or resets every
 * view because rows are recycled. Three click paths leave the adapter: a row tap goes to the
 * OnItemClickListener each holder copies at creation, the action button opens the phone dialer
 * with the order's contact number, and the monthly settlement text calls the
 * MonthResultClickListener passed to the constructor, with the row position stored in that view's
 * tag.
 */
package adapter;

import activity.LaunchActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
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

import java.util.List;

import util.DateUtils;
import util.DensityUtil;
import util.LoggerOrder;

public class GatheringAdapter extends BaseRecyclerAdapter<GatheringAdapter.SimpleAdapterViewHolder>{
    private final String TAG = getClass().getName();
    /**
     * Backing data for every count, bind and lookup; it must be non-null whenever the RecyclerView
     * asks for the item count, since getAdapterItemCount reads its size without a check.
     */
    private List<OrderDataData> list;
    private Context context;
    /**
     * Receives taps on month_result_text; the bound click handler calls it without a null check,
     * so a non-null listener is needed once that text can be tapped.
     */
    private MonthResultClickListener mListener;
    public GatheringAdapter(List<OrderDataData> list, Context context, MonthResultClickListener mListener) {
        this.list = list;
        this.context = context;
        this.mListener = mListener;
    }

    /**
     * 监听事件
     */
    private OnItemClickListener mClickListener;

    public void onBindViewHolder(SimpleAdapterViewHolder holder, final int position, boolean isItem) {


        final OrderDataData orderDataData = list.get(position);

        // Only theme values 0 and 1 restyle the row; any other value leaves the colours and button
        // background from whatever this recycled holder showed before.
        if(LaunchActivity.theme_color_derma==0){
            holder.order_item_status.setTextColor(context.getResources().getColor(R.color.status_bar_color));
            // A new rectangle with a 1dp stroke and 5dp corners is built per bind and wrapped in a
            // StateListDrawable whose empty state set matches every state, so the button looks the
            // same pressed or not.
            GradientDrawable shape = new GradientDrawable();
            StateListDrawable bg = new StateListDrawable();
            //定义背景为矩形
            shape.setShape(GradientDrawable.RECTANGLE);
            //设置颜色
            shape.setStroke(DensityUtil.dip2px(context, 1),context.getResources().getColor(R.color.status_bar_color));
            // 设置圆角
            shape.setCornerRadius(DensityUtil.dip2px(context, 5));
            bg.addState(new int[] {}, shape);
            holder.res_price_upload.setBackgroundDrawable(bg);
            holder.res_price_upload.setTextColor(context.getResources().getColor(R.color.status_bar_color));
        }else if(LaunchActivity.theme_color_derma==1){
            holder.order_item_status.setTextColor(context.getResources().getColor(R.color.font_color_golden));
            GradientDrawable shape = new GradientDrawable();
            StateListDrawable bg = new StateListDrawable();
            //定义背景为矩形
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setStroke(DensityUtil.dip2px(context, 1),context.getResources().getColor(R.color.font_color_golden));
            // 设置圆角
            shape.setCornerRadius(DensityUtil.dip2px(context, 5));
            bg.addState(new int[] {}, shape);
            holder.res_price_upload.setBackgroundDrawable(bg);
            holder.res_price_upload.setTextColor(context.getResources().getColor(R.color.font_color_golden));
        }

        // Cleared first so a recycled row never keeps an older label; an alias matching none of
        // the branches below, or a null status, leaves the button blank.
        holder.res_price_upload.setText("");
        if(orderDataData!=null){
            if(orderDataData.getOrders_status()!=null){
                if(orderDataData.getOrders_status().getAlias()!=null){
                    holder.order_item_status.setText(orderDataData.getOrders_status().getAlias());
                    // The button label follows the status alias by exact string match, e.g.
                    // "订单进行中" gives "开始服务". An alias not listed here leaves the label empty.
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
                }else{
                    holder.order_item_status.setText("");
                }
            }else{
                holder.order_item_status.setText("");
            }
            if(orderDataData.getStore()!=null){
                if(orderDataData.getStore().getName()!=null){
                    holder.company_name.setText(orderDataData.getStore().getName());
                }else{
                    holder.company_name.setText("");
                }
            }else{
                holder.company_name.setText("");
            }
            if(orderDataData.getService_category()!=null){
                holder.company_res.setText(orderDataData.getService_category().getCategory_alias());
            }else{
                holder.company_res.setText("");
            }
            // The price is prefixed as text, e.g. total_price "99.00" shows "¥99.00".
            if(orderDataData.getTotal_price()!=null){
                holder.res_price_txt.setText("¥"+orderDataData.getTotal_price());
            }else{
                holder.res_price_txt.setText("");
            }
            // Null name or phone becomes "", so with both missing the view shows a single space.
            String customer_name = orderDataData.getCustomer_name() == null ? "" : orderDataData.getCustomer_name();
            String phone = orderDataData.getCustomer_mobile() == null ? "" : orderDataData.getCustomer_mobile();
            holder.res_user_name.setText(customer_name + " " + phone);
            //添加省市区 和详细地址
            String province_name="";
            String city_name="";
            String district_name="";
            if(orderDataData.getProvince()!=null){
                province_name=orderDataData.getProvince().getName()==null?"":orderDataData.getProvince().getName();
            }
            if(orderDataData.getCity()!=null){
                city_name=orderDataData.getCity().getName()==null?"":orderDataData.getCity().getName();
            }
            if(orderDataData.getCounty()!=null){
                district_name=orderDataData.getCounty().getName()==null?"":orderDataData.getCounty().getName();
            }
            String address=orderDataData.getAddress()==null?"":orderDataData.getAddress();
            holder.res_desc.setText(province_name+city_name+district_name+" "+address);
            // All three service tags are hidden first, then the loop shows each one whose alias
            // matches exactly; several can be visible together, and unknown aliases show none.
            holder.orange_res.setVisibility(View.GONE);
            holder.yellow_res.setVisibility(View.GONE);
            holder.blue_res.setVisibility(View.GONE);
            //判断服务类型
            if(orderDataData.getService_type_group()!=null){
                for(int i = 0; i < orderDataData.getService_type_group().size(); i++){
                    if(orderDataData.getService_type_group().get(i)!=null){
                        if(orderDataData.getService_type_group().get(i).getType_alias()!=null){
                            if (orderDataData.getService_type_group().get(i).getType_alias().equals("送货")) {
                                holder.orange_res.setVisibility(View.VISIBLE);
                            }
                            if (orderDataData.getService_type_group().get(i).getType_alias().equals("搬货")) {
                                holder.yellow_res.setVisibility(View.VISIBLE);
                            }
                            if (orderDataData.getService_type_group().get(i).getType_alias().equals("安装")) {
                                holder.blue_res.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
            //商品
            holder.res_name.setText("");
            // Clearing Glide cancels any load still pending from the row's previous binding before
            // the placeholder is set, so an old image cannot arrive after the new data is bound.
            Glide.clear(holder.res_img);
            holder.res_img.setImageResource(R.drawable.goods_label);
            if(orderDataData.getGoods()!=null){
                // Each goods entry overwrites res_name, so the name of the last non-null entry is
                // the one shown, or "" if that entry's name is null.
                for(int i=0;i<orderDataData.getGoods().size();i++){
                    if(orderDataData.getGoods().get(i)!=null){
                        if(orderDataData.getGoods().get(i).getGoods_name()!=null){
                            holder.res_name.setText(orderDataData.getGoods().get(i).getGoods_name());
                        }else{
                            holder.res_name.setText("");
                        }
                    }

                    if(orderDataData.getGoods().get(i)!=null){
                        List<OrderDataDataGoodsGoodsImages> goods_images = orderDataData.getGoods().get(i).getGoods_images();
                        if (goods_images!=null){
                            for(int k = 0; k <goods_images.size() ; k++){
                                if(goods_images.get(k)!=null){
                                    // Every non-null image of every goods entry is loaded into the
                                    // single res_img; each new Glide request on the same target
                                    // replaces the one before, so the last one remains.
                                    Glide.with(context)
                                            .load(goods_images.get(k).getMedium_url())
                                            .crossFade()
                                            .into(holder.res_img);
                                }
                            }
                        }
                    }
                }
            }
            if(orderDataData.getCreate_time()==null){
                holder.order_item_release_time.setText("");
            }else{
                // Both dates are formatted by DateUtils and shown with a fixed prefix; a null
                // value empties the text.
                holder.order_item_release_time.setText("发布时间:"+ DateUtils.time(orderDataData.getCreate_time()));
            }
            if (orderDataData.getDeadline() == null) {
                holder.company_time.setText("");
            } else {
                holder.company_time.setText("服务日期 "+DateUtils.timeslashData(orderDataData.getDeadline()));
            }
            // Only the string "1" shows the badge; the hidden case uses INVISIBLE, so the badge
            // keeps its space in the layout.
            if (orderDataData.getGood_orders() != null) {
                if (orderDataData.getGood_orders().equals("1")) { //1:优质订单
                    holder.res_order_good.setVisibility(View.VISIBLE);
                } else {
                    holder.res_order_good.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.res_order_good.setVisibility(View.INVISIBLE);
            }
            // The listener is replaced on every bind and captures this binding's order and
            // position; whatever the button's label, a tap dials the order's contact_mobile, and
            // does nothing when it is null.
            holder.res_price_upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoggerOrder.d(TAG, "子控件 position=" + position);
                    //跳转到电话拨打
                    if(orderDataData.getContact_mobile()!=null){
                        call(orderDataData.getContact_mobile());
                    }

                }
            });
            // Only "1" shows the commission text, built from the rate, e.g. rate "5" gives "5%佣金";
            // other values and null collapse it with GONE.
            if(orderDataData.getIs_commission()!=null){
                if(orderDataData.getIs_commission().equals("1")){
                    holder.commission_text.setText(orderDataData.getCommission_rate()+"%佣金");
                    holder.commission_text.setVisibility(View.VISIBLE);
                }else{
                    holder.commission_text.setVisibility(View.GONE);
                }
            }else{
                holder.commission_text.setVisibility(View.GONE);
            }
        }
        //判断有无月结算栏显示
        if(orderDataData!=null && orderDataData.getMonth_clear()!=null){
            if(orderDataData.getMonth_clear().equals("1")){
                holder.month_result_text.setVisibility(View.VISIBLE);
            }else{
                holder.month_result_text.setVisibility(View.GONE);
            }
        }
        holder.month_result_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.monthResultClickListener(view);
            }
        });
        // The listener receives only the clicked view, so the bound position is stored in its tag
        // for it to read back.
        holder.month_result_text.setTag(position);

    }

    /**
     * Returns the list size for any non-empty list and 0 otherwise; the position argument is not
     * read.
     */
    public int getAdapterItemViewType(int postion) {
        if (list != null && list.size() > 0) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // Creates a holder with view type 0 around a view that already exists, passing the current
        // item listener.
        return new SimpleAdapterViewHolder(view, 0, true,mClickListener);
    }

    public void setData(List<OrderDataData> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    /**
     * Inflates with attachToRoot false so the RecyclerView attaches the row itself; each holder
     * takes the item listener set at this moment.
     */
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gathering_order, parent, false);
        SimpleAdapterViewHolder vh = new SimpleAdapterViewHolder(view, viewType, true,mClickListener);
        return vh;
    }


    /**
     * The edit helpers hand the adapter's current list to the base class methods of the same
     * names, so they act on whatever list setData or the constructor set last.
     */
    public void insert(OrderDataData data, int position) {
        insert(list, data, position);
    }

    public void remove(int position) {
        remove(list, position);
    }

    public void clear() {
        clear(list);
    }
    // 得到item信息
    public OrderDataData getItem(int position) {
        if (position < list.size()) {
            return list.get(position);
        }
        else {
            return null;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    public void setOnItemClickListener(final OnItemClickListener mClickListener){
        this.mClickListener = mClickListener;
    }

    /**
     * Holds the view references found once in init so binding avoids repeated lookups, and
     * forwards whole-row taps to the item listener it was given.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener mListener;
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
        public TextView order_item_status;
        public TextView commission_text;
        public TextView month_result_text;
        public ImageView res_order_good;
        public RelativeLayout order_item_layout;
        public SimpleAdapterViewHolder(View itemView, int viewType, boolean isItem,OnItemClickListener mListener) {
            super(itemView);
            // The views are looked up before the row's click handler is installed; viewType and
            // isItem are passed along but not read by init.
            init(itemView, viewType, isItem);
            this.mListener=mListener;
            itemView.setOnClickListener(this);
        }

        private void init(View view, int viewType, boolean isItem) {
            // Each id must exist in the inflated layout with a matching view class, or the cast
            // fails; a missing id leaves the field null and binding would then fail on it.
            order_item_layout=(RelativeLayout)view.findViewById(R.id.order_item_layout);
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
         * Reports the holder's current adapter position at click time, so the value follows
         * inserts and removals made after binding; with no listener set the tap is ignored.
         */
        @Override// 如果OnItemClickListener已经实现了，就让它给出实现
        public void onClick(View view) {
            if (mListener != null) {
                mListener.onItemClick(view,getPosition());
            }
        }
    }
    /**
     * 拨打电话
     *
     * @param phone
     */
    private void call(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself, so it needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK is set because the stored Context may not be an Activity, and starting an
        // activity from a non-Activity context requires that flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }
    /**
     * Implemented by the host and passed to the constructor; it gets the tapped month_result_text,
     * whose tag holds the row position as an Integer.
     */
    public interface MonthResultClickListener{
        void monthResultClickListener(View v);
    }
}
