/*
 * Binds PraiseDataListData reviews into RecyclerView rows built from the item_commercial_comment
 * layout under the refresh library's BaseRecyclerAdapter, and logs each bound position through
 * LoggerOrder. The caller supplies the list in the constructor or through setData, and the adapter
 * keeps that reference for counting, binding and the insert, remove and clear helpers.
 * onCreateViewHolder inflates a row and the holder finds its views once. onBindViewHolder then
 * colors the reply button by the static LaunchActivity.theme_color_derma and fills in the reply,
 * order number, stars, time, text, name, scores, type and avatar. Row taps go to
 * OnItemClickListener with a position; reply-button taps go through this adapter's onClick to
 * MyClickListener.
 */
package activity.praise.adapter;

import activity.LaunchActivity;

import android.content.Context;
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

public class BadAdapter extends BaseRecyclerAdapter<BadAdapter.SimpleAdapterViewHolder> implements View.OnClickListener {

    /**
     * Log tag used by onBindViewHolder; it resolves to this class's full name.
     */
    private final String TAG = getClass().getName();
    private List<PraiseDataListData> list;
    private Context context;
    /**
     * Copied into each holder at construction, so it has to be set before rows are created.
     */
    private OnItemClickListener mClickListener;
    /**
     * Target of reply-button taps, fixed by the constructor.
     */
    private MyClickListener mListener;

    /**
     * Shares the caller's list; nothing is copied.
     */
    public BadAdapter(List<PraiseDataListData> mlist, Context mContext, MyClickListener listener) {
        this.list = mlist;
        this.context = mContext;
        this.mListener = listener;
    }

    /**
     * Uses the list size as the view type for all positions: 5 reviews make every row type 5, and
     * a null or empty list yields 0.
     */
    @Override
    public int getAdapterItemViewType(int position) {

        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    @Override
    public int getAdapterItemCount() {

        // Throws if the list is null, so a non-null list must be in place before the view asks for
        // a count.
        return list.size();
    }


    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // Holder for a view supplied by the base class, with view type 0 and the current item
        // listener.
        return new SimpleAdapterViewHolder(view, 0, true, mClickListener);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface MyClickListener {
        void clickListener(View view);
    }

    /**
     * Caches one review row's views from init and reports taps on the whole row.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Row-tap listener, separate from the adapter's reply listener despite sharing its name.
         */
        private OnItemClickListener mListener;

        public ImageView item_user_avater;
        public TextView service_order_value;
        public TextView item_user_name;
        public TextView item_user_type;
        public TextView item_user_comment;
        public TextView item_user_response;
        public TextView item_user_time;

        public TextView item_user_zhiliang;
        public TextView item_user_sudu;
        public TextView item_user_taidu;

        /**
         * Reply button, shown or hidden per review and tagged with its row position.
         */
        public TextView item_response;
        public StarBar starBar;

        public SimpleAdapterViewHolder(View view, int viewType, boolean isItem, OnItemClickListener listener) {
            super(view);
            init(view, viewType, isItem);
            mListener = listener;
            // Makes the row itself clickable; taps on children with their own listeners, like the
            // reply button, do not come here.
            view.setOnClickListener(this);
        }

        private void init(View view, int viewType, boolean isItem) {

            item_user_avater = (ImageView) view.findViewById(R.id.item_user_avater);
            service_order_value = (TextView) view.findViewById(R.id.service_order_value);
            item_user_name = (TextView) view.findViewById(R.id.item_user_name);
            item_user_type = (TextView) view.findViewById(R.id.item_user_type);
            item_user_comment = (TextView) view.findViewById(R.id.item_user_comment);
            item_user_response = (TextView) view.findViewById(R.id.item_user_response);
            item_user_time = (TextView) view.findViewById(R.id.item_user_time);

            item_user_zhiliang = (TextView) view.findViewById(R.id.item_user_zhiliang);
            item_user_sudu = (TextView) view.findViewById(R.id.item_user_sudu);
            item_user_taidu = (TextView) view.findViewById(R.id.item_user_taidu);

            item_response = (TextView) view.findViewById(R.id.item_response);
            starBar = (StarBar) view.findViewById(R.id.starBar);
        }

        @Override
        public void onClick(View v) {
            // Sends the holder's current position so the caller can fetch the review, for example
            // with getItem.
            mListener.onItemClick(v, getPosition());
        }
    }

    /**
     * Replaces the list and triggers a full rebind; the new list should not be null.
     */
    public void setData(List<PraiseDataListData> mlist) {
        this.list = mlist;
        notifyDataSetChanged();
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // attachToRoot false lets RecyclerView add the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commercial_comment, parent, false);
        return new SimpleAdapterViewHolder(view, viewType, true, mClickListener);
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position, boolean isItem) {

        // Logs the position before the lookup, so the position still shows in the log if the
        // lookup throws.
        LoggerOrder.d(TAG, "BadAdapter position=" + position);
        // No bound check here; position must be inside the list.
        PraiseDataListData item = list.get(position);


        // Only theme values 0 and 1 restyle the button; for any other value a reused row keeps the
        // style it had.
        if (LaunchActivity.theme_color_derma == 0) {


            // 创建一个矩形
            GradientDrawable drawable = new GradientDrawable();
            // 创建状态图片
            StateListDrawable listDrawable = new StateListDrawable();
            // 设置成圆角矩形
            drawable.setShape(GradientDrawable.RECTANGLE);
            //设置描边宽度
            drawable.setStroke(DensityUtil.dip2px(context, 1), context.getResources().getColor(R.color.status_bar_color));
            //设置边角圆弧半径
            drawable.setCornerRadius(DensityUtil.dip2px(context, 5));
            // A state list entry with no states applies in every state, pressed or not.
            listDrawable.addState(new int[]{}, drawable);
            //控件背景设置
            holder.item_response.setBackgroundDrawable(listDrawable);
            //控件字体颜色设置
            holder.item_response.setTextColor(context.getResources().getColor(R.color.status_bar_color));

        } else if (LaunchActivity.theme_color_derma == 1) {
            //金牌风格
            GradientDrawable drawable = new GradientDrawable();
            StateListDrawable listDrawable = new StateListDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setStroke(DensityUtil.dip2px(context, 1), context.getResources().getColor(R.color.font_color_golden));
            drawable.setCornerRadius(DensityUtil.dip2px(context, 5));
            listDrawable.addState(new int[]{}, drawable);
            holder.item_response.setBackgroundDrawable(listDrawable);
            holder.item_response.setTextColor(context.getResources().getColor(R.color.font_color_golden));

        }


        if (item != null) {

            // 回复
            if (item.getReply() != null) {
                // A null description still sets the 回复: prefix, leaving nothing after it.
                holder.item_user_response.setText("回复:" + (item.getReply().getDescribe() != null ? item.getReply().getDescribe() : ""));

                // The reply button is hidden once reply text exists and shown while it is null or
                // empty. A missing reply object clears the text and shows the button.
                if (item.getReply().getDescribe() != null && !item.getReply().getDescribe().equals("")) {
                    holder.item_response.setVisibility(View.GONE);
                } else {
                    holder.item_response.setVisibility(View.VISIBLE);
                }
            } else {
                holder.item_user_response.setText("");
                holder.item_response.setVisibility(View.VISIBLE);
            }

            // 订单编号
            if (item.getOrders_sn() != null) {
                // Set only for a non-null value, like the fields below; with null, a reused row
                // shows its old text.
                holder.service_order_value.setText(item.getOrders_sn());
            }

            // 平均值
            if (item.getAverage() != null) {
                // Parses the average string: "3" gives a 3.0 mark, and non-numeric text throws
                // NumberFormatException out of the bind.
                holder.starBar.setStarMark(Float.parseFloat(item.getAverage()));
                holder.starBar.setClickStar(false);
            }

            // 时间
            if (item.getCreate_time() != null) {
                holder.item_user_time.setText(DateUtils.time(item.getCreate_time()));
            }

            // 评价描述
            if (item.getDescribe() != null) {
                holder.item_user_comment.setText(item.getDescribe());
            }

            // 姓名
            if (item.getOrders() != null && item.getOrders().getContact_name() != null) {
                holder.item_user_name.setText(item.getOrders().getContact_name());
            }

            // 质量
            if (item.getQuality() != null) {
                holder.item_user_zhiliang.setText("质量:" + item.getQuality());
            }

            // 速度
            if (item.getSpeed() != null) {
                holder.item_user_sudu.setText("速度:" + item.getSpeed());
            }

            // 态度
            if (item.getAttitude() != null) {
                holder.item_user_taidu.setText("态度:" + item.getAttitude());
            }

            // 类型
            if (item.getOrders() != null && item.getOrders().getService_category() != null && item.getOrders().getService_category().getCategory_alias() != null) {

                if (item.getOrders().getService_type_group() != null && item.getOrders().getService_type_group().size() > 0) {

                    for (int i = 0; i < item.getOrders().getService_type_group().size(); i++) {
                        // Overwritten on each pass, so the last type wins: category A with types
                        // x, y, z shows A/z.
                        holder.item_user_type.setText(item.getOrders().getService_category().getCategory_alias() + "/" + item.getOrders().getService_type_group().get(i).getType_alias());
                    }
                } else {
                    // No type group, or an empty one, leaves only the category alias.
                    holder.item_user_type.setText(item.getOrders().getService_category().getCategory_alias());
                }
            }

            // 头像
            if (item.getFrom_user() != null && item.getFrom_user().getAvatar() != null) {
                Glide.with(context).load(item.getFrom_user().getAvatar()).crossFade().into(holder.item_user_avater);
            } else {
                // Removes an avatar left over from the row's earlier use.
                Glide.clear(holder.item_user_avater);
            }

            // This adapter is the listener; its onClick forwards the view to MyClickListener.
            holder.item_response.setOnClickListener(this);
            // Lets the reply listener read the row index back as an Integer.
            holder.item_response.setTag(position);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the reply button uses this adapter as its click listener in this class.
        mListener.clickListener(view);
    }

    /**
     * 添加一条数据
     *
     * @param item
     * @param position
     */
    public void insert(PraiseDataListData item, int position) {
        // Delegates to the base class helper with the shared list.
        insert(list, item, position);
    }

    /**
     * 删除一条数据
     *
     * @param position
     */
    public void remove(int position) {
        remove(list, position);
    }

    public void clear() {
        clear(list);
    }

    /**
     * 获取指定位置的数据
     *
     * @param position
     * @return
     */
    public PraiseDataListData getItem(int position) {
        // A position at or past the end returns null; a negative one throws.
        if (position < list.size()) {
            return list.get(position);
        }
        return null;
    }

    /**
     * 设置条目的监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Holders built before this call keep the listener they were built with.
        this.mClickListener = listener;
    }

}
