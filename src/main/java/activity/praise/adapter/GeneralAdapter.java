/*
 * Binds a list of PraiseDataListData review records into RecyclerView rows inflated from
 * item_commercial_comment, on top of the refresh library's BaseRecyclerAdapter. onCreateViewHolder
 * and getViewHolder build SimpleAdapterViewHolder, which looks up the row's views once;
 * onBindViewHolder then styles the reply button for the current theme and fills the row from the
 * record at that position. Two separate callbacks leave the adapter. A tap on the whole row
 * reaches OnItemClickListener with the holder position, while a tap on the reply button reaches
 * the constructor's MyClickListener, which can read the row index from the button's tag. The list
 * field is shared by binding, counting and the insert, remove and clear helpers, and setData
 * replaces it.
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

public class GeneralAdapter extends BaseRecyclerAdapter<GeneralAdapter.SimpleAdapterViewHolder> implements View.OnClickListener {
    private final String TAG = this.getClass().getName();
    /**
     * Backing rows. This must be non-null, since getAdapterItemCount, getItem and onBindViewHolder
     * use it without a null check.
     */
    private List<PraiseDataListData> list;
    private Context context;
    /**
     * Receives reply-button taps through this adapter's onClick; only the constructor sets it.
     */
    private MyClickListener mListener;

    public GeneralAdapter(List<PraiseDataListData> list, Context context, MyClickListener listener) {
        super();
        this.list = list;
        this.context = context;
        this.mListener = listener;
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position, boolean isItem) {
        LoggerOrder.d(TAG, "GeneralAdapter position=" + position);
        PraiseDataListData praiseDataListData = list.get(position);
        // Theme 0 uses status_bar_color and theme 1 uses font_color_golden for both the button
        // outline and its text; any other value skips styling, so a recycled holder keeps its old
        // look. The rounded rectangle is built fresh on each bind and stored in a
        // StateListDrawable under an empty state set, which matches every view state, so pressed
        // and normal look alike.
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

        if (praiseDataListData != null) {
            // The button is hidden once the reply has non-empty text, and shown when there is no
            // reply or its text is null or "".
            if (praiseDataListData.getReply() != null) {
                holder.item_user_response.setText("回复:" + (praiseDataListData.getReply().getDescribe() != null ? praiseDataListData.getReply().getDescribe() : ""));
                if (praiseDataListData.getReply().getDescribe() != null && !praiseDataListData.getReply().getDescribe().equals("")) {
                    holder.item_response.setVisibility(View.GONE);
                } else {
                    holder.item_response.setVisibility(View.VISIBLE);
                }
            } else {
                holder.item_user_response.setText("");
                holder.item_response.setVisibility(View.VISIBLE);
            }
            // Each field from here on is written only when its value is non-null; otherwise the
            // view keeps whatever the holder showed for an earlier row.
            if (praiseDataListData.getOrders_sn() != null) {
                holder.service_order_value.setText(praiseDataListData.getOrders_sn());
            }
            if (praiseDataListData.getAverage() != null) {
                // The average arrives as a string; a value that is not a number makes
                // Float.parseFloat throw NumberFormatException, and the bind fails.
                holder.starBar.setStarMark(Float.parseFloat(praiseDataListData.getAverage()));
                holder.starBar.setClickStar(false);// 禁止点击
            }
            if (praiseDataListData.getCreate_time() != null) {
                holder.item_user_time.setText(DateUtils.time(praiseDataListData.getCreate_time()));
            }
            if (praiseDataListData.getDescribe() != null) {
                holder.item_user_comment.setText(praiseDataListData.getDescribe());
            }
            if (praiseDataListData.getOrders() != null && praiseDataListData.getOrders().getContact_name() != null) {
                holder.item_user_name.setText(praiseDataListData.getOrders().getContact_name());
            }
            if (praiseDataListData.getQuality() != null) {
                holder.item_user_zhiliang.setText("质量:" + praiseDataListData.getQuality());
            }
            if (praiseDataListData.getSpeed() != null) {
                holder.item_user_sudu.setText("速度:" + praiseDataListData.getSpeed());
            }
            if (praiseDataListData.getAttitude() != null) {
                holder.item_user_taidu.setText("态度:" + praiseDataListData.getAttitude());
            }
            // The type label needs orders, its service_category and a category alias. Each group
            // entry writes "category alias/type alias", such as "C/T", over the previous text, and
            // with no entries the label is just the category alias.
            if (praiseDataListData.getOrders() != null && praiseDataListData.getOrders().getService_category() != null && praiseDataListData.getOrders().getService_category().getCategory_alias() != null) {

                if (praiseDataListData.getOrders().getService_type_group() != null && praiseDataListData.getOrders().getService_type_group().size() > 0) {
                    for (int i = 0; i < praiseDataListData.getOrders().getService_type_group().size(); i++) {
                        holder.item_user_type.setText(praiseDataListData.getOrders().getService_category().getCategory_alias() + "/" + praiseDataListData.getOrders().getService_type_group().get(i).getType_alias());
                    }
                } else {
                    holder.item_user_type.setText(praiseDataListData.getOrders().getService_category().getCategory_alias());
                }
            }
            // Glide.clear cancels any load still attached to the recycled image view, so a row
            // without an avatar does not receive an earlier row's picture.
            if (praiseDataListData.getFrom_user() != null && praiseDataListData.getFrom_user().getAvatar() != null) {
                Glide.with(context).load(praiseDataListData.getFrom_user().getAvatar()).crossFade().into(holder.item_user_avater);
            } else {
                Glide.clear(holder.item_user_avater);
            }
            // The stored position is how MyClickListener tells which row's reply button was
            // tapped, since onClick passes only the view.
            holder.item_response.setOnClickListener(this);
            holder.item_response.setTag(position);

        }
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return (list != null && list.size() > 0) ? list.size() : 0;
    }

    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        return new SimpleAdapterViewHolder(view, 0, true, mClickListener);
    }

    /**
     * Swaps in the given list reference and rebinds every row; later insert, remove and clear act
     * on this new list.
     */
    public void setData(List<PraiseDataListData> datas) {
        this.list = datas;
        notifyDataSetChanged();
    }

    @Override
    public GeneralAdapter.SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commercial_comment, parent, false);
        return new SimpleAdapterViewHolder(view, viewType, true, mClickListener);
    }

    /**
     * Caches the row's views so binds skip layout lookups, and forwards whole-row taps.
     */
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
         * The row-tap listener is captured at creation, so setOnItemClickListener has to run
         * before rows are created for those rows to report taps.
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
     * Delegates to the base adapter's helper, passing the current backing list.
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
     * Returns null when position is at or past the end; a negative position still reaches list.get
     * and throws IndexOutOfBoundsException.
     */
    public PraiseDataListData getItem(int position) {
        if (position < list.size()) {
            return list.get(position);
        }
        return null;
    }

    /**
     * Row-tap listener handed to each holder created after it is set.
     */
    private OnItemClickListener mClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Callback for reply-button taps; its argument is the tapped button.
     */
    public interface MyClickListener {
        public void clickListener(View v);
    }

}
