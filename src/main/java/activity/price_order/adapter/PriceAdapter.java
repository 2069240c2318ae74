/*
 * RecyclerView adapter for a merchant's quote records. Each PriceRecordDataData fills one
 * item_price card with the offer, quote time, order number, a goods image, up to three service
 * type aliases, the route from storehouse county to order county, a masked store name, a star
 * badge and an earlier offer. The list comes from the constructor or setData; insert, remove and
 * clear pass that same list to the base class helpers. Row clicks reach the OnItemClickListener,
 * which each holder captures when it is created, so setOnItemClickListener must be called before
 * rows are built.
 */
package activity.price_order.adapter;

import activity.LaunchActivity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.price_record.PriceRecordDataData;
import bean.price_record.PriceRecordDataDataOfferRecord;
import bean.price_record.PriceRecordDataDataOrdersGoods;
import bean.price_record.PriceRecordDataDataOrdersGoodsGoodsImages;
import bean.price_record.PriceRecordDataDataOrdersServiceTypeGroup;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.example.gaoxin.goodorderreceiving.R;

import java.util.List;

import util.DateUtils;
import util.LoggerOrder;

public class PriceAdapter extends BaseRecyclerAdapter<PriceAdapter.SimpleAdapterViewHolder> implements View.OnClickListener {
    private final String TAG = this.getClass().getName();
    private List<PriceRecordDataData> list;
    private OnItemClickListener mClickListener;
    private Context context;
    /**
     * Aliases of the first three service type groups of the row bound most recently, kept only for
     * the debug log in onBindViewHolder.
     */
    private String type0 = "";
    private String type1 = "";
    private String type2 = "";

    public PriceAdapter(List<PriceRecordDataData> data, Context context) {
        this.list = data;
        this.context = context;
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // The count of rows is returned as the view type, and 0 when the list is empty or null.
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
        // Holder built by the base class from an existing view, always with view type 0 and the
        // current click listener.
        return new SimpleAdapterViewHolder(view, 0, true, mClickListener);
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType,
                                                      boolean pullLoader) {
        // The item is inflated against the parent with attachToRoot false, so the RecyclerView
        // attaches it later and the root's layout params are kept.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_price, parent, false);

        SimpleAdapterViewHolder vh = new SimpleAdapterViewHolder(itemView, viewType, true, mClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position, boolean isItem) {
        // The holder is not reused for other positions. Many views below are set only when their
        // data is present, so a reused card could otherwise keep text or images from an older row.
        holder.setIsRecyclable(false);
        PriceRecordDataData model = list.get(position);
        // Theme 0 uses the status bar colour and theme 1 uses gold. Any other value leaves the
        // price text colour from the layout.
        if (LaunchActivity.theme_color_derma == 0) {
            holder.res_price_txt.setTextColor(context.getResources().getColor(R.color.status_bar_color));
        } else if (LaunchActivity.theme_color_derma == 1) {
            //金色
            holder.res_price_txt.setTextColor(context.getResources().getColor(R.color.font_color_golden));
        }
        if (model != null) {
            if (model.getOffer() != null) {
                // Example: an offer of 120 is shown as "我的报价:120元".
                holder.res_price_txt.setText("我的报价:" + model.getOffer() + "元");
            }
            if (model.getCreate_time() != null) {
                holder.price_time.setText("报价时间:" + DateUtils.time(model.getFirst_offer_time()));
            }
            if (model.getOrders_sn() != null) {
                holder.price_order_number.setText("订单编号:" + model.getOrders_sn());
            }
            //图片
            if (model.getOrders() != null
                    && model.getOrders().getGoods() != null
                    && model.getOrders().getGoods().size() > 0) {
                // Every good with a non-empty image list loads the first image of that list. All
                // loads go into the same res_img view, so the image shown is the one from the last
                // such good.
                for (int i = 0; i < model.getOrders().getGoods().size(); i++) {
                    if (model.getOrders().getGoods().get(i) != null) {
                        //判断图片是否为空
                        if (model.getOrders().getGoods().get(i).getGoods_images() != null
                                && model.getOrders().getGoods().get(i).getGoods_images().size() > 0) {
                            for (int j = 0; j < model.getOrders().getGoods().get(i).getGoods_images().size(); j++) {//可能有多个图片
                                if (model.getOrders().getGoods().get(i).getGoods_images().get(j) != null) {
                                    Glide.with(context)
                                            .load(model.getOrders().getGoods().get(i).getGoods_images().get(0).getMedium_url())
                                            .placeholder(R.drawable.goods_label)
                                            .crossFade()
                                            .into(holder.res_img);
                                }
                            }
                        }
                    }
                }
            }
            //分类名称
            StringBuffer buffer = new StringBuffer();
            if (model.getOrders() != null
                    && model.getOrders().getService_type_group() != null
                    && model.getOrders().getService_type_group().size() > 0) {
                // Only indexes 0 to 2 append anything, each prefixed with "/". Groups with aliases
                // A, B, C and D give "/A/B/C", and one group A gives "/A".
                for (int k = 0; k < model.getOrders().getService_type_group().size(); k++) {
                    if (k == 0) {
                        type0 = model.getOrders().getService_type_group().get(0).getType_alias();
                        buffer.append("/" + type0);
                    }
                    if (k == 1) {
                        type1 = model.getOrders().getService_type_group().get(1).getType_alias();
                        buffer.append("/" + type1);
                    }
                    if (k == 2) {
                        type2 = model.getOrders().getService_type_group().get(2).getType_alias();
                        buffer.append("/" + type2);
                    }
                }
            }
            LoggerOrder.d(TAG, "type0=" + type0 + "   type1=" + type1 + "   type2=" + type2);
            // The text is set even when the buffer is empty, which clears the view for rows
            // without type groups.
            holder.price_type.setText(buffer);
            //物品
            if (model.getOrders() != null
                    && model.getOrders().getService_category() != null
                    && model.getOrders().getService_category().getCategory_alias() != null) {
                holder.price_wupin.setText(model.getOrders().getService_category().getCategory_alias());
            }
            //地址
            if (model.getOrders() != null
                    && model.getOrders().getStorehouse() == null
                    && model.getOrders().getCounty() != null
                    && model.getOrders().getCounty().getName() != null) {
                holder.price_from_address.setText("--->" + model.getOrders().getCounty().getName());
            }
            // With a storehouse county A and an order county B the text is "A--->B". If either
            // name is missing, neither branch runs and the layout's text stays.
            if (model.getOrders() != null
                    && model.getOrders().getStorehouse() != null
                    && model.getOrders().getStorehouse().getCounty() != null
                    && model.getOrders().getStorehouse().getCounty().getName() != null
                    && model.getOrders().getCounty() != null
                    && model.getOrders().getCounty().getName() != null) {
                holder.price_from_address.setText(model.getOrders().getStorehouse().getCounty().getName() + "--->" + model.getOrders().getCounty().getName());
            }
            //姓名
            if (model.getOrders() != null
                    && model.getOrders().getStore() != null
                    && model.getOrders().getStore().getName() != null) {
                // Only the first character of the store name is kept, so "Xyz" shows as "X**". An
                // empty name leaves the view untouched.
                if (model.getOrders().getStore().getName().length() > 0) {
                    String sName = model.getOrders().getStore().getName().substring(0, 1);
                    holder.price_user_name.setText(sName + "**");
                }
            }
            //加星商家标识
            if (model.getOrders() != null
                    && model.getOrders().getGood_orders() != null) {
                // The badge shows only for the string "1". Any other non-null value hides it, and
                // null leaves the layout's visibility.
                if (model.getOrders().getGood_orders().equals("1")) {
                    holder.price_order_good.setVisibility(View.VISIBLE);
                } else {
                    holder.price_order_good.setVisibility(View.GONE);
                }
            }
//            比价状态
            if (model.getDispatch_status() != null
                    && model.getDispatch_status().getAlias() != null) {
                holder.res_price_status.setText(model.getDispatch_status().getAlias());
            }

            // The earlier-offer area appears only with two or more offer records. It shows the
            // offer of record 0, so an offer of 50 gives "/50元".
            if (model.getOffer_record() != null && model.getOffer_record().size() > 1) {
                holder.old_rel.setVisibility(View.VISIBLE);
                if (model.getOffer_record().get(0) != null && model.getOffer_record().get(0).getOffer() != null) {
                    holder.old_price_value.setText("/" + model.getOffer_record().get(0).getOffer() + "元");
                }
            } else {
                holder.old_rel.setVisibility(View.GONE);
            }


        }


    }

    public void setData(List<PriceRecordDataData> data) {
        list = data;
        notifyDataSetChanged();
    }

    /**
     * The row is inserted into the list this adapter holds, so setData must have supplied the
     * intended list first.
     */
    public void insert(PriceRecordDataData data, int position) {
        insert(list, data, position);
    }

    public void remove(int position) {
        remove(list, position);
    }

    public void clear() {
        clear(list);
    }

    public PriceRecordDataData getItem(int position) {
        // Positions at or past the end give null instead of an exception.
        if (position < list.size()) {
            return list.get(position);
        } else {
            return null;
        }

    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Holds the card's child views, looked up once in init, and forwards a click on the whole card
     * to the listener given at construction.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener mListener;

        public TextView price_time;//报价时间
        public TextView price_order_number;//订单编号
        public ImageView res_img;//抢单图片（物品图片)
        public TextView price_wupin;//物品
        public TextView price_type;//分类名
        public TextView price_from_address;//地址
        public TextView price_user_name;//截取商户名首字

        public TextView res_price_txt;//我的报价
        public TextView res_price_status;//报价状态
        public ImageView price_shang;//商户标识
        public ImageView price_order_good;//加星的商家标识
        public RelativeLayout old_rel;
        public TextView old_price_value;
        public View old_line;

        public SimpleAdapterViewHolder(View itemView, int viewType, boolean isItem, OnItemClickListener listener) {
            super(itemView);
            init(itemView, viewType, isItem);
            mListener = listener;
            // The whole card is the click target, and the clicked view is the card itself.
            itemView.setOnClickListener(this);
        }

        //找到ID的对象
        private void init(View itemView, int viewType, boolean isItem) {
            price_time = (TextView) itemView.findViewById(R.id.price_time);//第一次时间
            price_order_number = (TextView) itemView.findViewById(R.id.price_order_number);//订单编号
            res_img = (ImageView) itemView.findViewById(R.id.res_img);//图片
            price_wupin = (TextView) itemView.findViewById(R.id.price_wupin);//物品名称
            price_type = (TextView) itemView.findViewById(R.id.price_type);//分类
            price_from_address = (TextView) itemView.findViewById(R.id.price_from_address);//地址
            price_user_name = (TextView) itemView.findViewById(R.id.price_user_name);//截取商户名首字
            res_price_txt = (TextView) itemView.findViewById(R.id.res_price_txt);//我的报价
            res_price_status = (TextView) itemView.findViewById(R.id.res_price_status);//比价状态
            price_shang = (ImageView) itemView.findViewById(R.id.price_shang);//商户标识
            //加了星标的
            price_order_good = (ImageView) itemView.findViewById(R.id.price_order_good);
            old_price_value = (TextView) itemView.findViewById(R.id.old_price_value);
            old_line = itemView.findViewById(R.id.old_line);
            old_rel = (RelativeLayout) itemView.findViewById(R.id.old_rel);
        }

        @Override
        public void onClick(View v) {
            // Reports the holder's current adapter position. If no listener was set before this
            // holder was created, mListener is null here.
            mListener.onItemClick(v, getPosition());
        }
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    public interface MonthResultClickListener {

        void monthResultClickListener(View view);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    /**
     * @return float 返回宽度
     */
    public float getTextWidth(Context context, String text, int valueSp) {
        TextPaint fontPaint = new TextPaint();
        float fontSize = valueSp * context.getResources().getDisplayMetrics().scaledDensity;
        fontPaint.setTextSize(fontSize);
        return fontPaint.measureText(text);
    }
}
