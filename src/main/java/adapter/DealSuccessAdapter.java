/*
 * Shows completed orders as RecyclerView rows through a pull-to-refresh base adapter that holds a
 * shared, replaceable list of OrderDataData. onCreateViewHolder inflates the order row layout and
 * wraps it in a holder that caches every child view and the item click listener current at that
 * moment. onBindViewHolder then copies one order's fields into those views, using empty text or
 * hidden views for missing data, and colours the status and details button from the static theme
 * flag in LaunchActivity. Row clicks go to OnItemClickListener, and clicks on the
 * monthly-settlement badge go to the MonthResultClickListener given to the constructor.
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
import bean.order.OrderDataDataGoodsGoodsImages;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.example.gaoxin.goodorderreceiving.R;

import java.util.List;

import util.DateUtils;
import util.DensityUtil;

/**
 * function：已完成的订单列表Adapter
 */
public class DealSuccessAdapter extends BaseRecyclerAdapter<DealSuccessAdapter.SimpleAdapterViewHolder> {
    private final String TAG = this.getClass().getName();

    /**
     * Used for colour resources, dp-to-pixel conversion and Glide image loading.
     */
    private Context context;
    /**
     * Backs every count, bind and lookup, and is replaced whole by setData; the insert, remove and
     * clear helpers change it in place.
     */
    private List<OrderDataData> list;
    /**
     * Each holder copies this value when it is built, so it must be set before rows are created to
     * reach them.
     */
    private OnItemClickListener mClickListener;
    /**
     * Receives clicks on the monthly-settlement badge of any row.
     */
    private MonthResultClickListener mListener;

    /**
     * Caches the row's child views so that binding does not search the layout again, and turns a
     * click anywhere on the row into a position callback.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener mListener;
        public RelativeLayout order_item_layout;//表单
        public TextView res_price_upload;//查看详情
        public TextView orange_res;//送货标签
        public TextView yellow_res;//搬货标签
        public TextView blue_res;//安装标签
        public ImageView res_img;//商品图片缩略图
        public TextView company_name;//商家名称
        public TextView company_res;//商家大类
        public TextView order_item_release_time;//发布时间
        public TextView company_time;//服务日期
        public TextView res_name;//商品名称
        public TextView res_user_name;//客户姓名和电话
        public TextView res_desc;//地址
        public TextView res_price_txt;//价格
        public TextView order_item_status;//订单状态
        public TextView commission_text;//佣金
        public ImageView res_order_good;//优质单子
        public TextView month_result_text;//月结

        /**
         * The whole row view is the click target, so a tap on any part of it that does not handle
         * its own clicks reports this row.
         */
        public SimpleAdapterViewHolder(View view, int viewType, boolean isItem
                , OnItemClickListener mListener) {
            super(view);
            init(view, viewType, isItem);
            this.mListener = mListener;
            view.setOnClickListener(this);
        }

        //初始化控件
        private void init(View view, int viewType, boolean isItem) {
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
            // Passes the holder's current adapter position, which the listener can give to getItem
            // to get the order.
            mListener.onItemClick(view, getPosition());
        }

    }

    /**
     * The item click listener is not taken here and must be set through setOnItemClickListener.
     */
    public DealSuccessAdapter(List<OrderDataData> list
            , Context context, MonthResultClickListener mListener) {
        this.list = list;
        this.context = context;
        this.mListener = mListener;
    }

    /**
     * 绑定控件赋值
     */
    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position
            , boolean isItem) {
        // The position must be below getAdapterItemCount, or list.get throws.
        OrderDataData data = list.get(position);
        getAdapterItemViewType(position);
        // Theme 0 uses the status bar colour and theme 1 uses golden; any other value leaves
        // whatever colours the recycled row already had. Both branches build a rectangle with a
        // 1dp stroke and 5dp corners in the theme colour as the details button's outline.
        if (LaunchActivity.theme_color_derma == 0) {
            holder.order_item_status.setTextColor(context.getResources().getColor(R.color.status_bar_color));
            GradientDrawable gd = new GradientDrawable();
            StateListDrawable sd = new StateListDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setStroke(DensityUtil.dip2px(context, 1), context.getResources().getColor(R.color.status_bar_color));
            gd.setCornerRadius(DensityUtil.dip2px(context, 5));
            // An empty state set matches every state, so the outline shows whether the button is
            // pressed or not.
            sd.addState(new int[]{}, gd);
            holder.res_price_upload.setBackgroundDrawable(sd);
            holder.res_price_upload.setTextColor(context.getResources().getColor(R.color.status_bar_color));
        } else if (LaunchActivity.theme_color_derma == 1) {
            holder.order_item_status.setTextColor(context.getResources().getColor(R.color.font_color_golden));
            GradientDrawable gd = new GradientDrawable();
            StateListDrawable sd = new StateListDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setStroke(DensityUtil.dip2px(context, 1), context.getResources().getColor(R.color.font_color_golden));
            gd.setCornerRadius(DensityUtil.dip2px(context, 5));
            sd.addState(new int[]{}, gd);
            holder.res_price_upload.setBackgroundDrawable(sd);
            holder.res_price_upload.setTextColor(context.getResources().getColor(R.color.font_color_golden));
        }
        // Each field falls back to empty text so that a recycled row never keeps the previous
        // order's values.
        if (data != null) {
            if (data.getOrders_status() != null) {
                if (data.getOrders_status().getAlias() != null) {
                    holder.order_item_status.setText(data.getOrders_status().getAlias());
                    // The details button label is set only when a status alias exists; otherwise
                    // it keeps its existing text.
                    holder.res_price_upload.setText("查看详情");
                } else {
                    holder.order_item_status.setText("");
                }
            } else {
                holder.order_item_status.setText("");
            }
            if (data.getStore() != null) {
                if (data.getStore().getName() != null) {
                    holder.company_name.setText(data.getStore().getName());
                } else {
                    holder.company_name.setText("");
                }
            } else {
                holder.company_name.setText("");
            }
            if (data.getService_category() != null) {
                //商家大类
                holder.company_res.setText(data.getService_category().getCategory_alias());
            } else {
                holder.company_res.setText("");
            }
            if (data.getTotal_price() != null) {
                // The yuan sign is prefixed to the raw total, so a total of 120 shows as ¥120.
                holder.res_price_txt.setText("¥" + data.getTotal_price());
            } else {
                holder.res_price_txt.setText("");
            }
            String name = "";
            if (data.getCustomer_name() == null) {
                name = "";
            } else {
                name = data.getCustomer_name();
            }
            String phone = "";
            if (data.getCustomer_mobile() == null) {
                phone = "";
            } else {
                phone = data.getCustomer_mobile();
            }
            // Name and phone are joined by one space, so if both are missing the text is just a
            // space.
            holder.res_user_name.setText(name + " " + phone);
            String province = "";
            if (data.getProvince() == null) {
                province = "";
            } else {
                if (data.getProvince().getName() == null) {
                    province = "";
                } else {
                    province = data.getProvince().getName();
                }
            }
            String city = "";
            if (data.getCity() == null) {
                city = "";
            } else {
                if (data.getCity().getName() == null) {
                    city = "";
                } else {
                    city = data.getCity().getName();
                }
            }
            String county = "";
            if (data.getCounty() == null) {
                county = "";
            } else {
                if (data.getCounty().getName() == null) {
                    county = "";
                } else {
                    county = data.getCounty().getName();
                }
            }
            String address = "";
            if (data.getAddress() == null) {
                address = "";
            } else {
                address = data.getAddress();
            }
            // Province, city and county are joined without separators and a space comes before the
            // street address, so A, B, C and D give "ABC D".
            holder.res_desc.setText(province + city + county + " " + address);
            // All three service labels are hidden first, then each alias that matches exactly
            // shows its label; repeated aliases just show the same label again.
            holder.orange_res.setVisibility(View.GONE);
            holder.yellow_res.setVisibility(View.GONE);
            holder.blue_res.setVisibility(View.GONE);
            if (data.getService_type_group() != null) {
                for (int i = 0; i < data.getService_type_group().size(); i++) {
                    if (data.getService_type_group().get(i) != null) {
                        if (data.getService_type_group().get(i).getType_alias() != null) {
                            if (data.getService_type_group().get(i).getType_alias().equals("送货")) {
                                holder.orange_res.setVisibility(View.VISIBLE);
                            }
                            if (data.getService_type_group().get(i).getType_alias().equals("搬货")) {
                                holder.yellow_res.setVisibility(View.VISIBLE);
                            }
                            if (data.getService_type_group().get(i).getType_alias().equals("安装")) {
                                holder.blue_res.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
            //商品名称
            holder.res_name.setText("");
            // Cancels any image load still pending for this recycled view, so an earlier order's
            // picture cannot arrive late, then shows the placeholder until a new image loads.
            Glide.clear(holder.res_img);
            holder.res_img.setImageResource(R.drawable.goods_label);
            if (data.getGoods() != null) {
                // Each non-null goods entry overwrites the name, so the last one with a name is
                // shown. Each image load targets the same ImageView and Glide replaces the earlier
                // request for that target, so in effect the last non-null image of the last goods
                // entry that has images wins.
                for (int i = 0; i < data.getGoods().size(); i++) {
                    if (data.getGoods().get(i) != null) {
                        if (data.getGoods().get(i).getGoods_name() != null) {
                            holder.res_name.setText(data.getGoods().get(i).getGoods_name());
                        } else {
                            holder.res_name.setText("");
                        }
                    }
                    if (data.getGoods().get(i) != null) {
                        List<OrderDataDataGoodsGoodsImages> images = data.getGoods().get(i).getGoods_images();
                        if (images != null) {
                            for (int j = 0; j < images.size(); j++) {
                                if (images.get(j) != null) {
                                    Glide.with(context)
                                            .load(images.get(j).getMedium_url())
                                            .crossFade()
                                            .into(holder.res_img);
                                }
                            }
                        }
                    }
                }
            }
            //发布时间
            if (data.getCreate_time() == null) {
                holder.order_item_release_time.setText("");
            } else {
                // When the create time is present, the formatted time is shown after a "发布时间:"
                // prefix.
                holder.order_item_release_time.setText("发布时间:" + DateUtils.time(data.getCreate_time()));
            }

            // A missing deadline leaves the service date blank; otherwise it is formatted by
            // DateUtils behind a service-date prefix.
            if (data.getDeadline() == null) {
                holder.company_time.setText("");
            } else {
                holder.company_time.setText("服务日期 " + DateUtils.timeslashData(data.getDeadline()));
            }

            // Only the exact string "1" shows the quality-order badge; INVISIBLE keeps its space
            // in the layout so the row does not shift.
            if (data.getGood_orders() != null) {
                //优质单子状态
                if (data.getGood_orders().equals("1")) {
                    holder.res_order_good.setVisibility(View.VISIBLE);
                } else {
                    holder.res_order_good.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.res_order_good.setVisibility(View.INVISIBLE);
            }

            if (data.getIs_commission() != null) {
                //佣金
                if (data.getIs_commission().equals("1")) {
                    // The rate is appended as it stands, so a rate of 5 shows as "5%佣金"; if the
                    // rate is null, the text shows "null%佣金".
                    holder.commission_text.setText(data.getCommission_rate() + "%佣金");
                    holder.commission_text.setVisibility(View.VISIBLE);
                } else {
                    holder.commission_text.setVisibility(View.GONE);
                }
            } else {
                holder.commission_text.setVisibility(View.GONE);
            }
        }

        // When the order or its month-clear flag is null, the badge keeps whatever visibility the
        // recycled row had.
        if (data != null && data.getMonth_clear() != null) {
            //月结
            if (data.getMonth_clear().equals("1")) {
                holder.month_result_text.setVisibility(View.VISIBLE);
            } else {
                holder.month_result_text.setVisibility(View.GONE);
            }
        }

        // A new listener is attached on each bind and only forwards the clicked view to the
        // constructor's listener.
        holder.month_result_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.monthResultClickListener(view);
            }
        });
        // The position is stored as the badge's tag so the month-clear receiver can find the row
        // with view.getTag().
        holder.month_result_text.setTag(position);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Returns the row count as the type value, and 0 for a null or empty list; with three
        // orders it returns 3.
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        // The list must not be null here, since its size is read directly.
        return list.size();
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // Wraps a view supplied by the base class in a holder with view type 0 and the item
        // listener current at that time.
        return new SimpleAdapterViewHolder(view, 0, true, mClickListener);
    }

    /**
     * Swaps the list reference and redraws every row, so the caller owns the list passed in from
     * then on.
     */
    public void setData(List<OrderDataData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType
            , boolean isItem) {
        // Passing the parent with attach set to false gives the row the parent's layout params
        // while letting RecyclerView add it itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_deal_success_order, parent, false);
        return new SimpleAdapterViewHolder(v, viewType, true, mClickListener);
    }

    /**
     * 插入一项
     */
    public void insert(OrderDataData model, int position) {
        // Hands the shared list to the base class's insert helper, so the list must accept
        // additions.
        insert(list, model, position);
    }

    /**
     * 移除一项
     */
    public void remove(int position) {
        // Like insert, this delegates to the base class helper using the shared list.
        remove(list, position);
    }

    public void clear() {
        // Empties the shared list through the base class helper, so any caller holding the same
        // list sees it emptied too.
        clear(list);
    }

    public OrderDataData getItem(int position) {
        // Positions at or past the end give null instead of throwing, while a negative position
        // still throws from list.get.
        if (position < list.size()) {
            return list.get(position);
        } else return null;
    }

    /**
     * Only holders created after this call receive the new listener, since each holder copies it
     * at construction.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    /**
     * 点击条目回调
     */
    public interface OnItemClickListener {
        /**
         * The view is the whole row and the position is the holder's position when it was tapped.
         */
        void onItemClick(View view, int position);
    }

    /**
     * 月结点击回调
     */
    public interface MonthResultClickListener {
        /**
         * The view is the tapped badge, whose tag holds the row position as an Integer.
         */
        void monthResultClickListener(View view);
    }
}
