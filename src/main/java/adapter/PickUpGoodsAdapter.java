/*
 * Binds a list of order records to RecyclerView rows built from the item_order layout, on top of
 * the refresh library's BaseRecyclerAdapter. Callers supply the list, a Context and a
 * MonthResultClickListener. setData later swaps the list, and insert, remove and clear pass that
 * same list to the base class. For each position, onBindViewHolder resets and refills the holder's
 * views from one OrderDataData, so values from a recycled row do not carry over. Clicks leave the
 * adapter three ways: the action button opens OrderCenterDetailActivity with the order number, the
 * month label calls the MonthResultClickListener, and a tap on the row goes to the
 * OnItemClickListener captured when the holder was built.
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

public class PickUpGoodsAdapter extends BaseRecyclerAdapter<PickUpGoodsAdapter.SimpleAdapterViewHolder> {
    /**
     * Log tag. getClass() gives the runtime class, so a subclass would log under its own name.
     */
    private final String TAG = getClass().getName();
    /**
     * Backing list read by every count, lookup and bind. It is the reference the caller passed or
     * setData supplied, not a copy.
     */
    private List<OrderDataData> list;
    /**
     * Used for Glide loads, colour and dimension lookups, and for starting the detail activity
     * from the button click.
     */
    private Context context;
    /**
     * Called on every tap of a row's month label with no null check, so it must be non-null
     * whenever that label can be shown.
     */
    private MonthResultClickListener mListener;
    public PickUpGoodsAdapter(List<OrderDataData> list, Context context,MonthResultClickListener mListener) {
        this.list = list;
        this.context = context;
        this.mListener=mListener;
    }

    /**
     * The view type is the list length when the list is non-empty and 0 otherwise, e.g. 5 for
     * every row of a five-order list. onCreateViewHolder passes it on to the holder constructor.
     */
    @Override
    public int getAdapterItemViewType(int position) {
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    /**
     * The count is read live from the current list, so it follows any change to the list reference
     * or its contents.
     */
    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    /**
     * Builds a holder around an already inflated view with view type 0, wiring in whichever item
     * click listener is set at this moment.
     */
    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        return new SimpleAdapterViewHolder(view, 0, true, mClickListener);
    }
    /**
     * 刷新数据
     *
     * @param data
     */
    public void setData(List<OrderDataData> data) {
        // The new list replaces the old reference outright, and notifyDataSetChanged makes the
        // RecyclerView rebind every visible row.
        this.list = data;
        notifyDataSetChanged();
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean is_item) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so the layout params declared in item_order take effect.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new SimpleAdapterViewHolder(v, viewType, true, mClickListener);
    }
    /**
     * insert, remove and clear hand the adapter's current list to the inherited overloads of the
     * same name. They therefore act on whatever list setData last installed.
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

    /**
     * Returns null rather than throwing for a position at or past the end, e.g. position 3 of a
     * three-item list. A negative position still reaches list.get and throws
     * IndexOutOfBoundsException.
     */
    public OrderDataData getItem(int position) {
        if (position < list.size())
            return list.get(position);
        else
            return null;
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position, boolean is_item) {
        LoggerOrder.d(TAG,"PickUpGoodsAdapter"+" position="+position);
        // Final so the button's click listener below can capture this row's order.
        final OrderDataData orderDataData=list.get(position);
        if (orderDataData!=null){
            // Holders are recycled, so the button text is cleared first and refilled only for the
            // 等待提货 status. The click handler later branches on this text.
            holder.res_price_upload.setText("");
            if (orderDataData.getOrders_status()!=null){
                if (orderDataData.getOrders_status().getAlias()!=null){
                    holder.order_item_status.setText(orderDataData.getOrders_status().getAlias());
                    if (orderDataData.getOrders_status().getAlias().equals("等待提货")){
                        holder.res_price_upload.setText("上传提货图");
                    }
                }else{
                    holder.order_item_status.setText("");
                }
            }else{
                holder.order_item_status.setText("");
            }
            if (orderDataData.getStore()!=null){
                if (orderDataData.getStore().getName()!=null){
                    holder.company_name.setText(orderDataData.getStore().getName());
                }else{
                    holder.company_name.setText("");
                }
            }else{
                holder.company_name.setText("");
            }
            if (orderDataData.getService_category()!=null){
                holder.company_res.setText(orderDataData.getService_category().getCategory_alias());
            }else{
                holder.company_res.setText("");
            }
            if (orderDataData.getTotal_price()!=null){
                holder.res_price_txt.setText("¥"+orderDataData.getTotal_price());
            }else{
                holder.res_price_txt.setText("");
            }
            // A missing name or mobile becomes an empty string, so a row with neither shows a
            // single space.
            String customer_name=orderDataData.getCustomer_name()==null?"":orderDataData.getCustomer_name();
            String customer_mobile=orderDataData.getCustomer_mobile()==null?"":orderDataData.getCustomer_mobile();
            holder.res_user_name.setText(customer_name+" "+customer_mobile);

            String province_name="";
            String city_name="";
            String distinct_name="";
            String customer_address="";
            if (orderDataData.getProvince()!=null){
                province_name=(orderDataData.getProvince().getName()==null?"":orderDataData.getProvince().getName());
            }
            if (orderDataData.getCity()!=null){
                city_name=(orderDataData.getCity().getName()==null?"":orderDataData.getCity().getName());
            }
            if (orderDataData.getCounty()!=null){
                distinct_name=(orderDataData.getCounty().getName()==null?"":orderDataData.getCounty().getName());
            }
            if (orderDataData.getAddress()!=null){
                customer_address=(orderDataData.getAddress()==null?"":orderDataData.getAddress());
            }
            // Province, city and county run together with no separator, and one space precedes the
            // street address. For example, A, B, C and D give "ABC D"; with all four missing the
            // text is a lone space.
            String desc=province_name+city_name+distinct_name+" "+customer_address;
            holder.res_desc.setText(desc);
            // All three service labels are hidden first. Each alias in the group (送货, 搬货 or 安装)
            // then turns its own label on, so an order can show any combination and a recycled row
            // keeps none from before.
            holder.orange_res.setVisibility(View.GONE);
            holder.yellow_res.setVisibility(View.GONE);
            holder.blue_res.setVisibility(View.GONE);
            if (orderDataData.getService_type_group()!=null){
                for (int i=0;i<orderDataData.getService_type_group().size();i++){
                    if (orderDataData.getService_type_group().get(i)!=null){
                        if (orderDataData.getService_type_group().get(i).getType_alias()!=null){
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
            // The markup label shows only when the price string differs from the exact text 0.00,
            // e.g. 5.00 shows as +5.00. The check is textual, so 0 or 0.0 would still show.
            holder.add_price.setVisibility(View.GONE);
            if (orderDataData.getOrders_markup()!=null){
                if (orderDataData.getOrders_markup().getPrice()!=null){
                    if (!orderDataData.getOrders_markup().getPrice().equals("0.00")){
                        holder.add_price.setVisibility(View.VISIBLE);
                        holder.add_price.setText("+"+orderDataData.getOrders_markup().getPrice());
                    }
                }
            }
            // Glide.clear cancels any load still pending from the row this holder showed before.
            // The placeholder is then set, so an order without images shows the default picture.
            holder.res_name.setText("");
            Glide.clear(holder.res_img);
            holder.res_img.setImageResource(R.drawable.goods_label);
            if (orderDataData.getGoods()!=null){
                // Each non-null good overwrites the name, and each non-null image starts a new
                // load into the same ImageView. The last non-null good decides the name, and the
                // last image requested is the one that stays, because Glide replaces the earlier
                // request on a target when a new one starts.
                for (int i=0;i<orderDataData.getGoods().size();i++){
                    if (orderDataData.getGoods().get(i)!=null){
                        if (orderDataData.getGoods().get(i).getGoods_name()!=null){
                            holder.res_name.setText(orderDataData.getGoods().get(i).getGoods_name());
                        }else{
                            holder.res_name.setText("");
                        }
                    }
                    if (orderDataData.getGoods().get(i)!=null){
                        List<OrderDataDataGoodsGoodsImages> goods_imagesList=orderDataData.getGoods().get(i).getGoods_images();
                        if (goods_imagesList!=null){
                            for (int j=0;j<goods_imagesList.size();j++){
                                if (goods_imagesList.get(j)!=null){
                                    Glide.with(context).load(goods_imagesList.get(j).getMedium_url()).crossFade().into(holder.res_img);
                                }
                            }
                        }
                    }
                }
            }

            // Both dates go through DateUtils only when present. A null value blanks the field
            // instead of keeping the recycled text.
            if (orderDataData.getCreate_time()==null){
                holder.order_item_release_time.setText("");
            }else{
                holder.order_item_release_time.setText("发布时间:"+DateUtils.time(orderDataData.getCreate_time()));
            }
            if (orderDataData.getDeadline()==null){
                holder.company_time.setText("");
            }else{
                holder.company_time.setText("服务日期 "+DateUtils.timeslashData(orderDataData.getDeadline()));
            }
            // INVISIBLE rather than GONE keeps the badge's space in the layout, so the row's
            // layout does not shift whether or not good_orders is 1.
            if (orderDataData.getGood_orders()!=null){
                if (orderDataData.getGood_orders().equals("1")){
                    holder.res_order_good.setVisibility(View.VISIBLE);
                }else{
                    holder.res_order_good.setVisibility(View.INVISIBLE);
                }
            }else{
                holder.res_order_good.setVisibility(View.INVISIBLE);
            }
        }
        // The theme flag picks the accent colour for the status text and the button outline: a
        // rectangle with a 1dp stroke and 5dp corners, wrapped in a StateListDrawable whose empty
        // state set matches every state. Values other than 0 and 1 leave the colours the holder
        // already had.
        if (LaunchActivity.theme_color_derma==0){
            holder.order_item_status.setTextColor(context.getResources().getColor(R.color.status_bar_color));
            GradientDrawable gd=new GradientDrawable();
            StateListDrawable bg=new StateListDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setStroke(DensityUtil.dip2px(context,1),context.getResources().getColor(R.color.status_bar_color));
            gd.setCornerRadius(DensityUtil.dip2px(context,5));
            bg.addState(new int[]{}, gd);
            holder.res_price_upload.setBackgroundDrawable(bg);
            holder.res_price_upload.setTextColor(context.getResources().getColor(R.color.status_bar_color));
        }else if(LaunchActivity.theme_color_derma==1){
            holder.order_item_status.setTextColor(context.getResources().getColor(R.color.font_color_golden));
            GradientDrawable gd=new GradientDrawable();
            StateListDrawable bg=new StateListDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setStroke(DensityUtil.dip2px(context,1),context.getResources().getColor(R.color.font_color_golden));
            gd.setCornerRadius( DensityUtil.dip2px(context,5));
            bg.addState(new int[]{}, gd);
            holder.res_price_upload.setBackgroundDrawable(bg);
            holder.res_price_upload.setTextColor(context.getResources().getColor(R.color.font_color_golden));
        }
        // A new listener is set on each bind so it captures this row's order. The text is read at
        // click time: only rows showing 上传提货图 pass from=pick_up_cargo, others pass an empty from,
        // and both open OrderCenterDetailActivity with the order number in orders_sn.
        holder.res_price_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent();
                if (holder.res_price_upload.getText().toString().equals("上传提货图")){
                    in.putExtra("orders_sn",orderDataData.getOrders_sn());
                    in.putExtra("from","pick_up_cargo");
                    in.setClass(context,OrderCenterDetailActivity.class);
                    context.startActivity(in);
                }else{
                    in.putExtra("orders_sn",orderDataData.getOrders_sn());
                    in.putExtra("from","");
                    in.setClass(context,OrderCenterDetailActivity.class);
                    context.startActivity(in);
                }

            }
        });

        // When the commission flag is 1, the rate is shown with a suffix, e.g. rate 10 gives
        // 10%佣金. Any other flag value, a null flag or a null order hides it.
        if (orderDataData!=null && orderDataData.getIs_commission()!=null){
            if (orderDataData.getIs_commission().equals("1")){
                holder.commission_text.setText(orderDataData.getCommission_rate()+"%佣金");
                holder.commission_text.setVisibility(View.VISIBLE);
            }else{
                holder.commission_text.setVisibility(View.GONE);
            }
        }else{
            holder.commission_text.setVisibility(View.GONE);
        }
       // A month_clear of 1 shows the label and any other value hides it. When the order or the
       // field is null, visibility stays as the recycled holder had it.
       if (orderDataData!=null && orderDataData.getMonth_clear()!=null){
           if (orderDataData.getMonth_clear().equals("1")){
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
        // The position is stored as the label's tag because the month listener receives only the
        // view. A handler reads it back with getTag.
        holder.month_result_text.setTag(position);

    }

    /**
     * Holders copy this listener when constructed, so a listener set here reaches only holders
     * created afterwards.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }
    private OnItemClickListener mClickListener;
    public static interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
    /**
     * Holds the child views of one item_order row and turns a tap on the whole row into an
     * OnItemClickListener call.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The row click listener given at construction. It is separate from the adapter's month
         * listener of the same name.
         */
        private OnItemClickListener mListener;
        public RelativeLayout order_item_layout;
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
        public TextView order_item_status;
        public TextView add_price;
        public ImageView res_order_good;
        public TextView month_result_text;
        public SimpleAdapterViewHolder(View view, int viewType, boolean isItem,OnItemClickListener listener) {
            super(view);
            init(view, viewType, isItem);
            mListener=listener;
            // The row itself is made clickable, so taps not consumed by the button or the month
            // label reach onClick below.
            view.setOnClickListener(this);

        }
        private void init(View view, int viewType, boolean isItem) {
            // Each cast must match the view class declared in item_order, or building the holder
            // throws ClassCastException.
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
            order_item_status=(TextView)view.findViewById(R.id.order_item_status);
            commission_text=(TextView)view.findViewById(R.id.commission_text);
            add_price=(TextView)view.findViewById(R.id.add_price);
            res_order_good=(ImageView)view.findViewById(R.id.res_order_good);
            month_result_text=(TextView)view.findViewById(R.id.month_result_text);
        }

        @Override
        public void onClick(View view) {
            // getPosition reports the holder's position at click time, which can differ from the
            // one it was bound at if items moved since.
            mListener.onItemClick(view,getPosition());
        }
    }
    /**
     * Implemented by the list's owner to react to month-label taps. The tapped view carries its
     * row position as its tag.
     */
    public interface MonthResultClickListener{
        void monthResultClickListener(View view);
    }
}
