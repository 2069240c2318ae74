/*
 * Binds order records of type OrderDataData into item_deal_close_order rows for a refreshable
 * RecyclerView built on BaseRecyclerAdapter. onBindViewHolder first styles the status text and the
 * price button from the static LaunchActivity.theme_color_derma. It then fills store, category,
 * price, customer, address, service tags, goods name and image, dates, the good-order badge, the
 * commission and the month-settlement label, mostly clearing a field when its source is null. Row
 * clicks go through each holder to the OnItemClickListener, while clicks on the month label go to
 * the MonthResultClickListener passed to the constructor. The adapter works on the list reference
 * it holds, and setData replaces it and redraws.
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

import bean.order.OrderDataData;
import bean.order.OrderDataDataGoods;
import bean.order.OrderDataDataGoodsGoodsImages;
import bean.order.OrderDataDataServiceTypeGroup;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.example.gaoxin.goodorderreceiving.R;

import java.util.List;

import util.DateUtils;
import util.DensityUtil;
import util.LoggerOrder;

public class DealCloseAdapter extends BaseRecyclerAdapter<DealCloseAdapter.SimpleAdapterViewHolder>{
    private final String TAG = this.getClass().getName();
    private Context context;
    private List<OrderDataData> list ;
    /**
     * Each holder copies this listener when it is constructed, so it has to be set before rows are
     * created.
     */
    private OnItemClickListener mClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mClickListener = listener;
    }

    public interface MonthResultClickListener{
        void monthResultClickListener(View v);
    }
    /**
     * Called directly when the month label is clicked, so the constructor needs a non-null
     * listener for rows where that label is shown.
     */
    private MonthResultClickListener mListener ;

    public DealCloseAdapter(List<OrderDataData> list,Context context , MonthResultClickListener listener) {
        this.list = list;
        this.context = context;
        this.mListener = listener;
    }

    /**
     * Holders are not kept out of recycling here, so a row can arrive with another order's values.
     * Most fields below are therefore either set or explicitly cleared. When data is null, the
     * data-driven fields are not touched at all.
     */
    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder mholder, final int position , boolean isItem) {

        OrderDataData data = list.get(position);

        //主题风格
        if (LaunchActivity.theme_color_derma == 0){
            mholder.order_item_status.setTextColor(context.getResources().getColor(R.color.status_bar_color));

            GradientDrawable gradientDrawable0 = new GradientDrawable();
            StateListDrawable state = new StateListDrawable();
            gradientDrawable0.setShape(GradientDrawable.RECTANGLE);
            // The button outline is a 1dp stroke with a 5dp corner radius, and both are converted
            // to pixels by DensityUtil.dip2px.
            gradientDrawable0.setStroke(DensityUtil.dip2px(context, 1f), context.getResources().getColor(R.color.status_bar_color));
            gradientDrawable0.setCornerRadius(DensityUtil.dip2px(context, 5));
            // An empty state set matches every state, so the button shows the same outline whether
            // it is pressed or not.
            state.addState(new int[]{},gradientDrawable0);
            mholder.res_price_upload.setBackgroundDrawable(state);

            mholder.res_price_upload.setTextColor(context.getResources().getColor(R.color.status_bar_color));
        }else if (LaunchActivity.theme_color_derma == 1){
            mholder.order_item_status.setTextColor(context.getResources().getColor(R.color.font_color_golden));

            GradientDrawable gradientDrawable0 = new GradientDrawable();
            StateListDrawable state = new StateListDrawable();
            gradientDrawable0.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable0.setStroke(DensityUtil.dip2px(context, 1f), context.getResources().getColor(R.color.font_color_golden));
            gradientDrawable0.setCornerRadius(DensityUtil.dip2px(context, 5));
            state.addState(new int[]{},gradientDrawable0);
            mholder.res_price_upload.setBackgroundDrawable(state);

            mholder.res_price_upload.setTextColor(context.getResources().getColor(R.color.font_color_golden));
        }

        if (data != null){

            // A null status object or alias clears the text. The store name below follows the
            // same rule.
            if (data.getOrders_status() != null){
                if (data.getOrders_status().getAlias()!= null){
                    mholder.order_item_status.setText(data.getOrders_status().getAlias());
                }else{
                    mholder.order_item_status.setText("");
                }
            }else{
                mholder.order_item_status.setText("");
            }

            if (data.getStore() != null){
                if (data.getStore().getName() != null){
                    mholder.company_name.setText(data.getStore().getName());
                }else {
                    mholder.company_name.setText("");
                }
            }else{
                mholder.company_name.setText("");
            }

            if (data.getService_category() != null){
                mholder.company_res.setText(data.getService_category().getCategory_alias());
            }else{
                mholder.company_res.setText("");
            }

            if (data.getTotal_price() != null){
                // A total price of "120.00" shows as "¥120.00".
                mholder.res_price_txt.setText("¥" + data.getTotal_price());
            }else{
                mholder.res_price_txt.setText("");
            }

            /**
             * 客户姓名
             */
            String customer_name;
            String customer_mobile;
            if (data.getCustomer_name() == null){
                customer_name = "";
            }else{
                customer_name = data.getCustomer_name();
            }
            if (data.getCustomer_mobile() == null){
                customer_mobile = "";
            }else{
                customer_mobile = data.getCustomer_mobile();
            }
            // A null name or mobile number becomes an empty string, but the space is always
            // inserted. A name of "Li" with no mobile number shows "Li ".
            mholder.res_user_name.setText(customer_name + " " + customer_mobile);

            String province_name;
            String city_name;
            String county_name;
            String address;
            if (data.getProvince() != null){
                if (data.getProvince().getName() == null){
                    province_name = "";
                }else{
                    province_name = data.getProvince().getName();
                }
            }else{
                province_name = "";
            }

            if (data.getCity() != null){
                if (data.getCity().getName() == null){
                    city_name = "";
                }else{
                    city_name = data.getCity().getName();
                }
            }else{
                city_name = "";
            }

            if (data.getCounty() != null){
                if (data.getCounty().getName() == null){
                    county_name = "";
                }else{
                    county_name = data.getCounty().getName();
                }
            }else{
                county_name = "";
            }

            if (data.getAddress() == null){
                address = "";
            }else{
                address = data.getAddress();
            }
            // Province, city and county are joined with no separator, then a space and the street
            // address. When all three regions are null, the text starts with the space.
            mholder.res_desc.setText(province_name + city_name + county_name + " " + address);

            /**
             * 服务类型
             */
            mholder.orange_res.setVisibility(View.GONE);
            mholder.yellow_res.setVisibility(View.GONE);
            mholder.blue_res.setVisibility(View.GONE);
            if(data.getService_type_group() != null){
                // Each alias "送货", "搬货" or "安装" makes its matching tag visible; the others stay
                // hidden from above.
                for (int b = 0 ; b < data.getService_type_group().size() ; b++){
                    if(data.getService_type_group().get(b)!= null){
                        if (data.getService_type_group().get(b).getType_alias() != null){
                            if (data.getService_type_group().get(b).getType_alias().equals("送货")){
                                mholder.orange_res.setVisibility(View.VISIBLE);
                            }
                            if (data.getService_type_group().get(b).getType_alias().equals("搬货")){
                                mholder.yellow_res.setVisibility(View.VISIBLE);
                            }
                            if (data.getService_type_group().get(b).getType_alias().equals("安装")){
                                mholder.blue_res.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            /**
             *  商品名称和 图片显示
             */
            mholder.res_name.setText("");
            Glide.clear(mholder.res_img);
            mholder.res_img.setImageResource(R.drawable.goods_label);
            if (data.getGoods() != null){
                // Each non-null good overwrites the name, so the last non-null good's name is the
                // one shown. Each image starts a new Glide load into the same view, which replaces
                // the previous request, so the last non-null image of the last good with images is
                // displayed.
                for (int b = 0 ; b < data.getGoods().size() ; b++){
                    if(data.getGoods().get(b)!=null){
                        if (data.getGoods().get(b).getGoods_name() != null){
                            mholder.res_name.setText(data.getGoods().get(b).getGoods_name());
                        }else{
                            mholder.res_name.setText("");
                        }
                    }

                    if(data.getGoods().get(b)!=null){
                        List<OrderDataDataGoodsGoodsImages> goods_images = data.getGoods().get(b).getGoods_images();
                        if(goods_images != null){
                            for (int c = 0 ; c < goods_images.size() ; c++){
                                if(goods_images.get(c)!=null){
                                    Glide.with(context).load(goods_images.get(c).getMedium_url()).crossFade().into(mholder.res_img);
                                }
                            }
                        }
                    }

                }
            }

            if (data.getCreate_time() == null){
                mholder.order_item_release_time.setText("");
            }else{
                // The "发布时间:" prefix is followed by the creation time as converted by
                // DateUtils.time. A null time clears the text.
                mholder.order_item_release_time.setText("发布时间:" + DateUtils.time(data.getCreate_time()));
            }

            if (data.getDeadline() == null){
                mholder.company_time.setText("");
            }else{
                // A null deadline clears the text; otherwise DateUtils.timeslashData converts it
                // after the "服务日期 " prefix.
                mholder.company_time.setText("服务日期 " + DateUtils.timeslashData(data.getDeadline()));
            }

            // INVISIBLE keeps the badge's space in the row. A null flag hides it the same way.
            if(data.getGood_orders() != null){
                if(data.getGood_orders().equals("1")){
                    mholder.res_order_good.setVisibility(View.VISIBLE);
                }else{
                    mholder.res_order_good.setVisibility((View.INVISIBLE));
                }
            }else{
                mholder.res_order_good.setVisibility(View.INVISIBLE);
            }
        }

        // The listener captures the bound position and only logs it.
        mholder.res_price_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoggerOrder.d(TAG , "子控件 position="+position);
            }
        });

        // Example: rate "5" shows "5%佣金". GONE takes the text out of the layout, also for a null
        // data object or flag.
        if (data != null && data.getIs_commission() != null){
            if(data.getIs_commission().equals("1")){
                mholder.commission_text.setText(data.getCommission_rate()+"%佣金");
                mholder.commission_text.setVisibility(View.VISIBLE);
            }else {
                mholder.commission_text.setVisibility(View.GONE);
            }
        }else{
            mholder.commission_text.setVisibility(View.GONE);
        }

        // When data or its month_clear flag is null, the label keeps whatever visibility the row
        // had before this bind.
        if (data != null && data.getMonth_clear() != null){
            if(data.getMonth_clear().equals("1")){
                mholder.month_result_text.setVisibility(View.VISIBLE);

            }else {
                mholder.month_result_text.setVisibility(View.GONE);
            }
        }




        // Forwards the clicked label view itself. The receiver gets the row from the tag set
        // below.
        mholder.month_result_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.monthResultClickListener(v);
            }
        });

        // Stores the bound position on the label, so MonthResultClickListener can read the row
        // index with v.getTag().
        mholder.month_result_text.setTag(position);
    }

    /**
     * Returns the list size as the view type for every position when the list is non-empty, and 0
     * otherwise. For 3 orders, every row gets type 3.
     */
    @Override
    public int getAdapterItemViewType(int position) {
        if (null != list && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // Wraps a view that already exists in a holder with type 0, sharing the current item click
        // listener.
        return new SimpleAdapterViewHolder(view ,0,true, mClickListener);
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean b) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while RecyclerView does the attaching.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_deal_close_order, parent, false);
        return new SimpleAdapterViewHolder(v,viewType,true, mClickListener);
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public RelativeLayout order_item_layout;
        public TextView res_price_upload ;
        public TextView orange_res ;
        public TextView yellow_res ;
        public TextView blue_res ;
        public ImageView res_img ;
        public TextView company_name ;
        public TextView company_res ;
        public TextView order_item_release_time ;
        public TextView company_time ;
        public TextView res_name ;
        public TextView res_user_name ;
        public TextView res_desc ;
        public TextView res_price_txt ;
        public TextView order_item_status ;
        public TextView commission_text ;
        public ImageView res_order_good;
        public TextView month_result_text ;


        private OnItemClickListener mListener;
        /**
         * The type and clickable values are passed to init, which uses only the view. The whole
         * row is registered as the click target.
         */
        public SimpleAdapterViewHolder(View view, int type, boolean clickable, OnItemClickListener listener) {
            super(view);
            init(view,type,clickable);
            mListener = listener;
            view.setOnClickListener(this);
        }

        /**
         * Looks up every view once here, so binding reads the fields instead of searching the
         * layout again.
         */
        private  void init(View view, int type, boolean clickable){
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

        @Override
        public void onClick(View view) {
            // Reports the row's current adapter position to the listener that was captured when
            // the holder was built.
            mListener.onItemClick(view, getPosition());
        }
    }

    /**
     * 根据适配器的类型返回item的数目
     * @return
     */
    @Override
    public int getAdapterItemCount() {
        // Reads the list directly, so the list must not be null when the base adapter asks for the
        // count.
        return list.size();
    }

    public void remove(int position)
    {
        // Hands the adapter's current list to the inherited helper, so the helper acts on whatever
        // list setData last stored.
        remove(list , position);
    }
    public void clear()
    {
        clear(list);
    }
    public void insert(OrderDataData data,int position )
    {
        insert(list , data , position);
    }
    /**
     * Keeps the given reference rather than a copy, and redraws every row so no row shows an order
     * from the old list.
     */
    public void setData( List<OrderDataData> list)
    {
        this.list=list;
        notifyDataSetChanged();
    }
    public  OrderDataData getItem(int position )
    {
        // Positions at or past the end give null, while a negative position throws from List.get.
        if (position<list.size())
            return list.get(position);
        return null;
    }
}
