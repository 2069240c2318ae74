/*
 * Shows the good-review list: each PraiseDataListData record becomes a row inflated from
 * item_commercial_comment through SimpleAdapterViewHolder, which finds the row's views once when
 * created. onBindViewHolder applies the theme colour to the reply button, fills text, stars and
 * type from the record, then loads or clears the avatar and wires the reply button for every row,
 * null records included. Row taps go to OnItemClickListener with the holder position. Reply-button
 * taps go to the constructor's MyClickListener, which reads the row index from the button tag. The
 * list field backs binding, counting, getItem and the insert, remove and clear helpers, and
 * setData replaces it.
 */
package activity.praise.adapter;

import activity.LaunchActivity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bean.praise.PraiseDataListData;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.example.gaoxin.goodorderreceiving.R;

import custom.StarBar;

import java.util.List;

import util.DateUtils;
import util.DensityUtil;
import util.LoggerOrder;

/**
 * 好评
 */

public class GoodAdapter extends BaseRecyclerAdapter<GoodAdapter.SimpleAdapterViewHolder> implements View.OnClickListener {
    private final String TAG = this.getClass().getName();
    /**
     * Backing rows. This must be non-null, because counting, binding and getItem read it without a
     * check.
     */
    private List<PraiseDataListData> list;
    private Context context;
    /**
     * Target of reply-button taps, reached through this adapter's onClick.
     */
    private MyClickListener mListener;

    public GoodAdapter(List<PraiseDataListData> list, Context context, MyClickListener listener) {
        super();
        this.list = list;
        this.context = context;
        this.mListener = listener;
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position, boolean isItem) {
        LoggerOrder.d(TAG, "GoodAdapter position=" + position);
       // The element may be null. The theme styling still runs, and the avatar step further down
       // clears the image for a null row.
       PraiseDataListData item = list.get(position);
        // Theme 0 gives status_bar_color and theme 1 gives font_color_golden to both the button's
        // rounded outline and its text; other values leave a recycled button as it was. The
        // StateListDrawable holds the shape under an empty state set, which matches every state,
        // so pressing does not change the look.
        if (LaunchActivity.theme_color_derma == 0) {
            GradientDrawable gdNormal = new GradientDrawable();
            StateListDrawable bg = new StateListDrawable();
            gdNormal.setShape(GradientDrawable.RECTANGLE);
            gdNormal.setStroke(DensityUtil.dip2px(context, 1), context.getResources().getColor(R.color.status_bar_color));
            gdNormal.setCornerRadius(DensityUtil.dip2px(context, 5));
            Drawable normal = gdNormal;
            bg.addState(new int[]{}, normal);
            holder.item_response.setBackgroundDrawable(bg);
            holder.item_response.setTextColor(context.getResources().getColor(R.color.status_bar_color));
        } else if (LaunchActivity.theme_color_derma == 1) {
            GradientDrawable gdNormal = new GradientDrawable();
            StateListDrawable bg = new StateListDrawable();
            gdNormal.setShape(GradientDrawable.RECTANGLE);
            gdNormal.setStroke(DensityUtil.dip2px(context, 1), context.getResources().getColor(R.color.font_color_golden));
            gdNormal.setCornerRadius(DensityUtil.dip2px(context, 5));
            Drawable normal = gdNormal;
            bg.addState(new int[]{}, normal);
            holder.item_response.setBackgroundDrawable(bg);
            holder.item_response.setTextColor(context.getResources().getColor(R.color.font_color_golden));
        }

        if (item != null) {
            // The button is hidden when a non-empty reply text exists, and shown for null or "".
            // With no reply object, the reply text is cleared and the button is shown.
            if (item.getReply()!=null){
                holder.item_user_response.setText("回复:" + (item.getReply().getDescribe() != null ? item.getReply().getDescribe() : ""));
                if (item.getReply().getDescribe() != null && !item.getReply().getDescribe().equals("")) {
                    holder.item_response.setVisibility(View.GONE);
                } else {
                    holder.item_response.setVisibility(View.VISIBLE);
                }
            } else {
                holder.item_user_response.setText("");
                holder.item_response.setVisibility(View.VISIBLE);
            }
            // Each field below is set only when non-null; a null value leaves the text the holder
            // had for an earlier row.
            if (item.getOrders_sn()!=null){
                holder.service_order_value.setText(item.getOrders_sn());
            }
            if (item.getAverage()!=null){
                // The average is a string parsed here; non-numeric text throws
                // NumberFormatException out of the bind.
                holder.starBar.setStarMark(Float.parseFloat(item.getAverage()));
                holder.starBar.setClickStar(false);// 禁止点击
            }
            if (item.getCreate_time()!=null){
                holder.item_user_time.setText(DateUtils.time(item.getCreate_time()));
            }
            if (item.getDescribe()!=null){
                holder.item_user_comment.setText(item.getDescribe());
            }
            if (item.getOrders()!=null && item.getOrders().getContact_name()!=null){
                holder.item_user_name.setText(item.getOrders().getContact_name());
            }
            if (item.getQuality()!=null){
                holder.item_user_zhiliang.setText("质量:"+item.getQuality());
            }
            if (item.getSpeed()!=null){
                holder.item_user_sudu.setText("速度:"+item.getSpeed());
            }
            if (item.getAttitude()!=null){
                holder.item_user_taidu.setText("态度:"+item.getAttitude());
            }
            // The type label is written only when orders, service_category and its alias all
            // exist. Each group entry writes "category alias/type alias", for example "C/T", over
            // the previous text, and with no entries the label is the alias alone.
            if (item.getOrders()!=null && item.getOrders().getService_category()!=null&& item.getOrders().getService_category().getCategory_alias()!=null){

                if (item.getOrders().getService_type_group()!=null&&item.getOrders().getService_type_group().size()>0){
                    for (int i=0;i<item.getOrders().getService_type_group().size();i++){
                        holder.item_user_type.setText(item.getOrders().getService_category().getCategory_alias()+ "/" + item.getOrders().getService_type_group().get(i).getType_alias());
                    }
                }else {
                    holder.item_user_type.setText(item.getOrders().getService_category().getCategory_alias());
                }
            }

        }
        // This runs outside the null check above; a null row, a missing from_user or a null avatar
        // clears the image.
        if (item != null && item.getFrom_user() != null && item.getFrom_user().getAvatar()!=null){
            Glide.with(context).load(item.getFrom_user().getAvatar()).crossFade().into(holder.item_user_avater);
        } else {
            // Glide.clear stops a pending load for this recycled view, and setImageDrawable(null)
            // removes the picture already shown, so the avatar is blank.
            Glide.clear(holder.item_user_avater);
            holder.item_user_avater.setImageDrawable(null);
        }
        // Runs for every row, null records included; the position tag lets MyClickListener find
        // the row, since onClick receives only the view.
        holder.item_response.setOnClickListener(this);
        holder.item_response.setTag(position);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return (list != null && list.size() > 0) ? list.size() : 0;
    }

    @Override
    public int getAdapterItemCount() {
        // An empty list gives zero rows.
        return list.size();
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // Builds a type-0 holder for a base-adapter view, wired to the current mClickListener.
        return new SimpleAdapterViewHolder(view, 0, true, mClickListener);
    }

    /**
     * Replaces the list reference and rebinds every row; the helpers below then work on this list.
     */
    public void setData(List<PraiseDataListData> datas) {
        this.list = datas;
        notifyDataSetChanged();
    }

    @Override
    public GoodAdapter.SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commercial_comment, parent, false);
        return new SimpleAdapterViewHolder(view, viewType, true, mClickListener);
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener mListener;
        public ImageView item_user_avater;
        public TextView service_order_value;
        public TextView item_user_name;
        public TextView item_user_type;
        public TextView item_user_comment;
        public TextView item_user_time;
        public TextView item_user_response;
        public TextView item_user_zhiliang;
        public TextView item_user_sudu;
        public TextView item_user_taidu;
        public TextView item_response;//回复按钮
        public StarBar starBar;

        /**
         * The row-tap listener is read once here, so setOnItemClickListener must be called before
         * holders are created for their taps to be reported.
         */
        public SimpleAdapterViewHolder(View itemView, int type, boolean isItem, OnItemClickListener listener) {
            super(itemView);
            init(itemView, type, isItem);
            this.mListener = listener;
            itemView.setOnClickListener(this);
        }

        private void init(View itemView, int type, boolean isItem) {

            item_user_avater = (ImageView) itemView.findViewById(R.id.item_user_avater);
            service_order_value = (TextView) itemView.findViewById(R.id.service_order_value);
            item_user_name = (TextView) itemView.findViewById(R.id.item_user_name);
            item_user_type = (TextView) itemView.findViewById(R.id.item_user_type);
            item_user_comment = (TextView) itemView.findViewById(R.id.item_user_comment);
            item_user_response = (TextView) itemView.findViewById(R.id.item_user_response);
            item_user_time = (TextView) itemView.findViewById(R.id.item_user_time);
            item_user_zhiliang = (TextView) itemView.findViewById(R.id.item_user_zhiliang);
            item_user_sudu = (TextView) itemView.findViewById(R.id.item_user_sudu);
            item_user_taidu = (TextView) itemView.findViewById(R.id.item_user_taidu);
            item_response = (TextView) itemView.findViewById(R.id.item_response);
            starBar = (StarBar) itemView.findViewById(R.id.starBar);

        }

        @Override
        public void onClick(View v) {
            mListener.onItemClick(v, getPosition());
        }
    }

    @Override
    public void onClick(View v) {
        mListener.clickListener(v);
    }

    /**
     * Delegates to the base adapter's helper with the current backing list.
     */
    public void insert(PraiseDataListData mData, int position) {
        insert(list, mData, position);
    }

    public void remove(int position) {
        remove(list, position);
    }

    public void clear() {
        clear(list);
    }

    /**
     * Positions at or past the end give null; negative ones reach list.get and throw
     * IndexOutOfBoundsException.
     */
    public PraiseDataListData getItem(int position) {
        if (position < list.size()) {
            return list.get(position);
        }
        return null;
    }

    /**
     * Row-tap listener, passed to holders as they are created.
     */
    private OnItemClickListener mClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Callback for reply-button taps, given the tapped button.
     */
    public interface MyClickListener {
        public void clickListener(View v);
    }

}
