/*
 * Fills RecyclerView rows with customer reviews of orders, each a PraiseDataListData, using the
 * item_commercial_comment layout and the refresh library's BaseRecyclerAdapter. The list arrives
 * through the constructor or setData. onCreateViewHolder inflates a row, and the holder looks up
 * its views once. onBindViewHolder then styles the reply button from the static
 * LaunchActivity.theme_color_derma and copies the review's fields into the row. Taps leave the
 * adapter two ways: a tap on a whole row goes to OnItemClickListener with its position, and a tap
 * on the reply button goes through this adapter's onClick to MyClickListener, with the button
 * tagged by its row position.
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

public class AllAdapter extends BaseRecyclerAdapter<AllAdapter.SimpleAdapterViewHolder> implements View.OnClickListener {

    private final String TAG = getClass().getName();
    private List<PraiseDataListData> list;
    private Context context;
    /**
     * Handed to each holder when it is built, so setOnItemClickListener has to be called before
     * rows are created for those holders to see it.
     */
    private OnItemClickListener mClickListener;
    /**
     * Receives reply-button taps; set once in the constructor and called from onClick.
     */
    private MyClickListener mListener;

    /**
     * Keeps the caller's list reference, so later changes to that list appear after the next
     * notify call.
     */
    public AllAdapter(List<PraiseDataListData> mlist, Context mContext, MyClickListener listener) {

        this.list = mlist;
        this.context = mContext;
        this.mListener = listener;

    }

    /**
     * Returns the list size as the view type, so every row shares one value: a list of 3 reviews
     * gives type 3 at each position, and a null or empty list gives 0.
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

        // Reads the size directly, so the list must be non-null whenever the view asks for its
        // count.
        return list.size();
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // Wraps a view the base class already holds, with view type 0 and whatever item listener
        // is set at this moment.
        return new SimpleAdapterViewHolder(view, 0, true, mClickListener);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface MyClickListener {
        void clickListener(View view);
    }

    /**
     * Holds the views of one review row, found once in init so that binding does no lookups, and
     * forwards taps on the whole row.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * The row-tap listener given at construction; it shadows the adapter's reply listener of
         * the same name.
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
         * Reply button: onBindViewHolder styles it, shows or hides it, and tags it with the row
         * position.
         */
        public TextView item_response;
        public StarBar starBar;


        public SimpleAdapterViewHolder(View view, int viewType, boolean isItem, OnItemClickListener listener) {

            super(view);
            init(view, viewType, isItem);
            mListener = listener;
            // The row view becomes the click target, so a tap on the row reaches onClick below
            // unless a child with its own listener, such as the reply button, takes it.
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
            // Passes the holder's current position so the listener can look the review up, for
            // example with getItem.
            mListener.onItemClick(v, getPosition());
        }
    }

    /**
     * Swaps in a new list and redraws every row; the list should be non-null, since the count is
     * read from it directly.
     */
    public void setData(List<PraiseDataListData> mlist) {
        this.list = mlist;
        notifyDataSetChanged();
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commercial_comment, parent, false);
        return new SimpleAdapterViewHolder(view, viewType, true, mClickListener);
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position, boolean isItem) {
        // Position must lie within the list, as get does no bound check of its own.
        PraiseDataListData item = list.get(position);

        // Theme 0 outlines and colors the reply button with the status bar color, and theme 1 with
        // the golden color; any other value sets neither, so a reused row keeps its earlier style.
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
            // An empty state set matches every state, so the rounded outline shows whether or not
            // the button is pressed.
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
                // With a reply whose description is null, the text becomes just the 回复: prefix
                // with nothing after it.
                holder.item_user_response.setText("回复:" + (item.getReply().getDescribe() != null ? item.getReply().getDescribe() : ""));

                // The reply button shows only while the reply text is null or empty, and is hidden
                // once a reply exists. With no reply object, the reply text is cleared and the button shown.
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
                // This field and those below are set only when non-null, so a reused row keeps its
                // earlier text where the value is null.
                holder.service_order_value.setText(item.getOrders_sn());
            }

            // 平均值
            if (item.getAverage() != null) {
                // The average arrives as a string: "4.5" gives a mark of 4.5, while text that is
                // not a number makes parseFloat throw NumberFormatException and stops the bind.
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
                        // Each pass overwrites the text, so only the last type stays: category A
                        // with types x and y shows A/y.
                        holder.item_user_type.setText(item.getOrders().getService_category().getCategory_alias() + "/" + item.getOrders().getService_type_group().get(i).getType_alias());
                    }
                } else {
                    // With no type group, or an empty one, the row shows just the category alias.
                    holder.item_user_type.setText(item.getOrders().getService_category().getCategory_alias());
                }
            }

            // 头像
            if (item.getFrom_user() != null && item.getFrom_user().getAvatar() != null) {
                Glide.with(context).load(item.getFrom_user().getAvatar()).crossFade().into(holder.item_user_avater);
            } else {
                // Clears any image a reused row still shows when this review has no avatar.
                Glide.clear(holder.item_user_avater);
            }

            // The adapter itself handles the tap and hands the view to MyClickListener, which can
            // read the row back from the tag.
            holder.item_response.setOnClickListener(this);
            // Stored as an Integer tag holding the position at bind time.
            holder.item_response.setTag(position);
        }
    }

    @Override
    public void onClick(View view) {
        // Forwards any view whose click listener is this adapter; in this class that is only the
        // reply button.
        mListener.clickListener(view);
    }

    /**
     * 添加一条数据
     *
     * @param item
     * @param position
     */
    public void insert(PraiseDataListData item, int position) {

        // Passes this adapter's list, the one shared since construction or setData, to the base
        // class helper.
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
        // Only the upper bound is checked: a position past the end gives null, while a negative
        // one throws from list.get.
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
        // Reaches only holders created after this call, since each holder keeps the listener it
        // was built with.
        this.mClickListener = listener;
    }


}
