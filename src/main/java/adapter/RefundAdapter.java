/*
 * Shows refund records in a RecyclerView list, one row per record, using the pull-to-refresh base
 * adapter. onCreateViewHolder inflates the row layout, and the holder looks up its views once and
 * forwards row clicks to the listener. onBindViewHolder then fills those views from the record at
 * the given position, and it applies the theme colours chosen by LaunchActivity.theme_color_derma.
 * The list field is shared by binding, counting, lookup and the insert, remove and clear helpers,
 * and setData swaps it and redraws. Call setOnItemClickListener before rows are created, because
 * each holder copies the listener only when it is built.
 */
package adapter;

import activity.LaunchActivity;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.order.refund.OrderRefundDataData;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.example.gaoxin.goodorderreceiving.R;

import java.util.List;

import util.DateUtils;
import util.DensityUtil;

//RefundAdapter 继承自 BaseRecyclerAdapter 包含泛型 RefundAdapter.SimpleAdapterViewHolder
public class RefundAdapter extends BaseRecyclerAdapter<RefundAdapter.SimpleAdapterViewHolder> {
    private final String TAG = this.getClass().getName();
    /**
     * Backing data for every row; getAdapterItemCount and getItem dereference it, so it must not
     * be null once the list is shown.
     */
    private List<OrderRefundDataData> list;
    private Context context;
    /**
     * Copied into each holder at creation time, so replacing it later affects only holders created
     * afterwards.
     */
    private OnItemClickListener mClickListener;

    //列表项点击监听
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //带参构造函数
    public RefundAdapter(List<OrderRefundDataData> list, Context context) {
        // The list is kept by reference, so outside changes to it appear only after a notify call
        // such as the one in setData.
        this.list = list;
        this.context = context;
    }

    //在创建完有用的 ViewHolder时调用 该方法
    //参数：使用此参数绑定视图持有者到指定的数据
    //参数：将在此ViewHolder中显示元素的位置
    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, final int position, boolean isItem) {
        // Reads the record by position with no bounds check, so position must be below
        // list.size().
        OrderRefundDataData refund = list.get(position);//创建 refund 对象 通过获取 list对象，存储其数据在refund实体对象中
        // Only the values 0 and 1 restyle the row; for any other value neither branch runs, and a
        // recycled holder keeps the colours it was last given.
        if (LaunchActivity.theme_color_derma==0){//蓝色风格
            holder.order_item_status.setTextColor(context.getResources().getColor(R.color.status_bar_color));//设置字体的颜色
            GradientDrawable ggd = new GradientDrawable();//创建Android提供的 GradientDrawable类，也是Drawable的子类
            // A state list with a single empty state set matches every view state, so the outlined
            // rectangle is drawn whether or not the button is pressed.
            StateListDrawable sld = new StateListDrawable();
            //设置图形的形状
            ggd.setShape(GradientDrawable.RECTANGLE);
            //设置边框线的粗细和颜色
            ggd.setStroke(DensityUtil.dip2px(context,1), context.getResources().getColor(R.color.status_bar_color));
            //设置圆角的角度  
            ggd.setCornerRadius(DensityUtil.dip2px(context,5));

            //设置默认状态
            /*第一个参数为空：默认数组
            ggd：GradientDrawable
            */

            sld.addState(new int[]{}, ggd);
            //设置背景
            holder.res_price_upload.setBackgroundDrawable(sld);
            //设置字体颜色
            holder.res_price_upload.setTextColor(context.getResources().getColor(R.color.status_bar_color));
        }else if (LaunchActivity.theme_color_derma == 1){
            holder.order_item_status.setTextColor(context.getResources().getColor(R.color.font_color_golden));
            GradientDrawable ggd = new GradientDrawable();//创建Android提供的 GradientDrawable类，也是Drawable的子类
            StateListDrawable sld = new StateListDrawable();
            //设置图形的形状
            ggd.setShape(GradientDrawable.RECTANGLE);
            //设置边框线的粗细和颜色
            ggd.setStroke(DensityUtil.dip2px(context,1), context.getResources().getColor(R.color.font_color_golden));
            //设置圆角的角度
            ggd.setCornerRadius(DensityUtil.dip2px(context,5));

            //设置默认状态
            sld.addState(new int[]{},ggd);
            //设置背景
            holder.res_price_upload.setBackgroundDrawable(sld);

            //设置字体颜色
            holder.res_price_upload.setTextColor(context.getResources().getColor(R.color.font_color_golden));
        }


        if (refund != null) {
            // Holders are recycled, so all three service tags are hidden first and then shown
            // again only for the aliases this record carries.
            holder.orange_res.setVisibility(View.GONE);
            holder.yellow_res.setVisibility(View.GONE);
            holder.blue_res.setVisibility(View.GONE);
            if (refund.getOrders()!=null&&refund.getOrders().getService_type_group()!=null){
                // Each group entry is checked on its own, so a record with both delivery and
                // installation aliases shows two tags, and a repeated alias shows the same tag
                // again.
                for (int i = 0;i< refund.getOrders().getService_type_group().size();i++){
                    if (refund.getOrders().getService_type_group().get(i) != null) {
                        if (refund.getOrders().getService_type_group().get(i).getType_alias()!=null){
                            if (refund.getOrders().getService_type_group().get(i).getType_alias().equals("送货")){
                                holder.orange_res.setVisibility(View.VISIBLE);
                            }if (refund.getOrders().getService_type_group().get(i).getType_alias().equals("搬货")){
                                holder.yellow_res.setVisibility(View.VISIBLE);
                            }if (refund.getOrders().getService_type_group().get(i).getType_alias().equals("安装")){
                                holder.blue_res.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            //退款状态
            if (refund.getRefund_status() != null) {
                //（ 1- 退款成功，0- 退款处理中，其他- 退款失败）
                if (refund.getRefund_status().equals("1")) {
                    holder.order_item_status.setText("退款成功");
                } else if (refund.getRefund_status().equals("0")) {
                    holder.order_item_status.setText("退款处理中");
                } else {
                    holder.order_item_status.setText("退款失败");
                }
            }




            //联系人名称
            if (refund.getOrders() != null && refund.getOrders().getContact_name() != null) {
                holder.company_name.setText(refund.getOrders().getContact_name());
            }


            //service_category
            if (refund.getOrders() != null && refund.getOrders().getService_category() != null && refund.getOrders().getService_category().getCategory_alias() != null) {
                holder.company_res.setText(refund.getOrders().getService_category().getCategory_alias());
            }

            //refund_money 退款金额
            if (refund.getRefund_money() != null) {
                // The amount string is shown as it arrives after the currency sign, so "25.00"
                // becomes "¥25.00" with no rounding or formatting.
                holder.res_price_txt.setText("¥"+refund.getRefund_money());
            } else {
                holder.res_price_txt.setText("");
            }

            // Every field below is set only when the nested orders object exists; without it,
            // those views keep what the recycled holder last showed.
            if (refund.getOrders()!=null){
                // Missing parts turn into empty strings, so a null name or mobile never prints as
                // the word null.
                String customer_name_txt = "",customer_mobile_txt ="";

                if (refund.getOrders().getCustomer_name()==null){
                    customer_name_txt="";
                }else{
                    customer_name_txt = refund.getOrders().getCustomer_name();
                }

                if (refund.getOrders().getCustomer_mobile()==null){
                    customer_mobile_txt="";
                }else{
                    customer_mobile_txt = refund.getOrders().getCustomer_mobile();
                }

                // A missing mobile still leaves the space, so a name "Li" with no mobile shows "Li
                // ".
                holder.res_user_name.setText(customer_name_txt+" "+customer_mobile_txt);

                // Each region level falls back to an empty string if either the object or its name
                // is null.
                String  province_txt="",city_txt="",county_txt="",address_txt="";
                if (refund.getOrders().getProvince()==null){
                    province_txt="";
                }else{
                    if (refund.getOrders().getProvince().getName()==null){
                        province_txt="";
                    }else{
                        province_txt=refund.getOrders().getProvince().getName();
                    }
                }


                if (refund.getOrders().getCity()==null){
                    city_txt="";
                }else{
                    if (refund.getOrders().getCity().getName()==null){
                        city_txt="";
                    }else{
                        city_txt = refund.getOrders().getCity().getName();
                    }
                }

                if (refund.getOrders().getCounty()==null){
                    county_txt="";
                }else {
                    if (refund.getOrders().getCounty().getName()==null){
                        county_txt = "";
                    }else{
                        county_txt = refund.getOrders().getCounty().getName();
                    }
                }

                if (refund.getOrders().getAddress()==null){
                    address_txt ="";
                }else{
                    address_txt = refund.getOrders().getAddress();
                }

                // Province, city and county are joined with no separator and the street address
                // follows one space, so "A", "B", "C" and "D" give "ABC D".
                holder.res_desc.setText(province_txt+city_txt+county_txt+" "+address_txt);

                // Cleared first so that a recycled row never shows an earlier record's goods name
                // when this record has none.
                holder.res_name.setText("");
                if (refund.getOrders().getGoods()!=null){
                    for (int i = 0;i< refund.getOrders().getGoods().size();i++){
                        // Only index 0 sets the name, so the loop shows the first goods item's
                        // name and ignores the rest.
                        if (i==0 && refund.getOrders().getGoods().get(i)!=null ){
                            if (refund.getOrders().getGoods().get(i).getGoods_name()!=null){
                                holder.res_name.setText(refund.getOrders().getGoods().get(i).getGoods_name());
                            }
                        }
                    }
                }

                //create_time 创建时间
                if (refund.getCreate_time() == null) {
                    holder.order_item_release_time.setText("");
                } else {
                    // DateUtils.time formats the raw create time after the fixed label.
                    holder.order_item_release_time.setText("退款发起时间:" + DateUtils.time(refund.getCreate_time()));
                }

                //update_time 不为空时显示 deadline
                if (refund.getUpdate_time() == null) {
                    holder.company_time.setText("");
                } else {
                    holder.company_time.setText("服务日期 " + DateUtils.timeslashData(refund.getOrders().getDeadline()));

                }

                // Every step down to the first image URL of the first goods item is checked. If
                // any is missing, no load happens and the image view shows the placeholder.
                Glide.clear(holder.res_img);
                // The placeholder is set after clearing any pending Glide request, so a slow load
                // started for an earlier record cannot overwrite this row.
                holder.res_img.setImageResource(R.drawable.goods_label);
                if (refund.getOrders() != null && refund.getOrders().getGoods() != null && refund.getOrders().getGoods().size() > 0 && refund.getOrders().getGoods().get(0) != null && refund.getOrders().getGoods().get(0).getGoods_images() != null && refund.getOrders().getGoods().get(0).getGoods_images().size() > 0 && refund.getOrders().getGoods().get(0).getGoods_images().get(0) != null && refund.getOrders().getGoods().get(0).getGoods_images().get(0).getMedium_url() != null) {
                    // crossFade fades the loaded medium-size image in over the placeholder.
                    Glide.with(context).load(refund.getOrders().getGoods().get(0).getGoods_images().get(0).getMedium_url()).crossFade().into(holder.res_img);
                }
            }
        }
    }

    //在调用此方法时，adapter将显示指定位置的项的指定类型的新视图 void.
    //参数 ViewGroup：新视图的ViewGroup
    //返回新的视图holder available
    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        //attachToRoot=false：载入的控件不依附到parent上
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refund_order, parent, false);
        // Every view type inflates the same layout, and the holder gets the listener that is
        // current at this moment.
        return new SimpleAdapterViewHolder(itemView, viewType, true, mClickListener);
    }


    //ViewHolder内部的类，需要继承RecyclerView.ViewHolder类
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RelativeLayout order_item_layout;
        public TextView res_price_upload, orange_res, yellow_res, blue_res, company_name, company_res, order_item_release_time, company_time, res_name,
                res_user_name,
                res_desc,
                //退款金额
                res_price_txt,
                //退款状态
                order_item_status;
        public ImageView res_img;
        /**
         * Set once in the constructor, so this holder keeps the listener given when it was
         * created.
         */
        private RefundAdapter.OnItemClickListener mListener;


        //在ViewHolder的构造函数中
        //定义ViewHolder的布局控件
        public SimpleAdapterViewHolder(View itemView, int viewType, boolean isItem, OnItemClickListener listener) {
            super(itemView);
            // The views are looked up once here and reused on every bind, so binding does not
            // search the view tree again.
            init(itemView, viewType, isItem);
            mListener = listener;//保存外部传入的OnItemClick接口对象
            // The whole row is the click target, so taps anywhere on it arrive in onClick.
            itemView.setOnClickListener(this);//将itemView的点击事件实现
        }

        private void init(View itemView, int viewType, boolean isItem) {
            order_item_layout = (RelativeLayout) itemView.findViewById(R.id.order_item_layout);
            res_price_upload = (TextView) itemView.findViewById(R.id.res_price_upload);
            orange_res = (TextView) itemView.findViewById(R.id.orange_res);
            yellow_res = (TextView) itemView.findViewById(R.id.yellow_res);
            blue_res = (TextView) itemView.findViewById(R.id.blue_res);
            res_img = (ImageView) itemView.findViewById(R.id.res_img);

            company_name = (TextView) itemView.findViewById(R.id.company_name);
            company_res = (TextView) itemView.findViewById(R.id.company_res);
            order_item_release_time = (TextView) itemView.findViewById(R.id.order_item_release_time);
            company_time = (TextView) itemView.findViewById(R.id.company_time);

            res_name = (TextView) itemView.findViewById(R.id.res_name);
            res_user_name = (TextView) itemView.findViewById(R.id.res_user_name);

            res_desc = (TextView) itemView.findViewById(R.id.res_desc);
            res_price_txt = (TextView) itemView.findViewById(R.id.res_price_txt);
            order_item_status = (TextView) itemView.findViewById(R.id.order_item_status);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Reports the clicked row view and the holder's current position; with no
                // listener, the tap is ignored.
                mListener.onItemClick(v, getPosition());
            }
        }
    }


    /**
     * Replaces the list reference rather than copying it, then redraws every row from the new
     * data.
     */
    public void setData(List<OrderRefundDataData> list) {
        //将传进参数的对象 赋值给this.list
        this.list = list;
        //调用该方法，Notify any registered observers that the data set has changed （eg. eg: list size已经发生变化）.
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // The returned type equals the list size, or 0 for an empty or null list;
        // onCreateViewHolder ignores the type and inflates one layout.
        if (list != null && list.size() > 0) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getAdapterItemCount() {
        // Throws if the list is null, so the adapter must always be given a list, even an empty
        // one.
        return list.size();
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // Builds a holder around a view the base adapter supplies, with view type 0 and the
        // current click listener.
        return new SimpleAdapterViewHolder(view, 0, true, mClickListener);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public void insert(OrderRefundDataData data, int position) {
        // Passes the shared list to the inherited helper with the same name, so the inserted
        // record and the next bind read from one list.
        insert(list, data, position);
    }

    public void remove(int position) {
        // Uses the inherited helper on the shared list; position must lie within the list.
        remove(list, position);
    }

    public void clear() {
        // Empties the shared list through the inherited helper rather than replacing the
        // reference, so any outside holder of the list sees the same change.
        clear(list);
    }

    public OrderRefundDataData getItem(int position) {
        // Returns null for positions at or past the end; a negative position is not checked and
        // reaches list.get.
        if (position < list.size()) {
            return list.get(position);
        }
        return null;
    }

}
