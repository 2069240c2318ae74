/*
 * Lists order notifications from a list that setData can replace wholesale. Rows from
 * onCreateViewHolder are built with isItem true, so their holder finds the three text views and
 * listens for clicks; holders from getViewHolder skip both. Binding takes the date text from
 * time(), which subclasses override, and hides the date view when that text is null or empty.
 * Click positions go to the optional OnItemClickListener.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bean.msg.OrderMessageDataData;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.example.gaoxin.goodorderreceiving.R;

import java.util.List;

/**
 * 订单通知列表。create_time已由MsgFragment转成"yyyy/MM/dd"，同一天的后几条为""，这时不显示日期
 */
public class OrderNotifyAdapter extends BaseRecyclerAdapter<OrderNotifyAdapter.SimpleAdapterViewHolder> {

    private List<OrderMessageDataData> list;
    /**
     * Null until setOnItemClickListener is called; clicks before then are ignored.
     */
    private OnItemClickListener mClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public OrderNotifyAdapter(List<OrderMessageDataData> list, Context context) {
        this.list = list;
    }

    /**
     * 加载更多的FooterView用的holder，不响应点击
     */
    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        return new SimpleAdapterViewHolder(view, false);
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_notify, parent, false);
        // true makes the holder look up its text views and register itself as the click listener.
        return new SimpleAdapterViewHolder(v, true);
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position, boolean isItem) {
        OrderMessageDataData data = list.get(position);
        // A null entry returns early, so a recycled row keeps whatever texts it showed before.
        if (data == null) {
            return;
        }
        //日期为空时隐藏（和上一条是同一天）
        String time = time(data);
        if (time != null && !time.equals("")) {
            holder.order_notify_time.setVisibility(View.VISIBLE);
            holder.order_notify_time.setText(time);
        } else {
            holder.order_notify_time.setVisibility(View.GONE);
        }
        // A null title or content is shown as an empty string.
        holder.order_notify_title.setText(data.getTitle() != null ? data.getTitle() : "");
        holder.order_notify_content.setText(data.getContent() != null ? data.getContent() : "");
    }

    /**
     * 一行显示的日期
     */
    protected String time(OrderMessageDataData data) {
        // Override point for the date text; this class shows create_time as it is.
        return data.getCreate_time();
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView order_notify_time;
        public TextView order_notify_title;
        public TextView order_notify_content;

        public SimpleAdapterViewHolder(View view, boolean isItem) {
            super(view);
            if (isItem) {
                order_notify_time = (TextView) view.findViewById(R.id.order_notify_time);
                order_notify_title = (TextView) view.findViewById(R.id.order_notify_title);
                order_notify_content = (TextView) view.findViewById(R.id.order_notify_content);
                view.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                // The position is read at click time, so it reflects inserts made since binding;
                // it is RecyclerView.NO_POSITION (-1) while the row's removal is still pending.
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    @Override
    public int getAdapterItemCount() {
        // A null list gives zero rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public void insert(OrderMessageDataData data, int position) {
        insert(list, data, position);
    }

    /**
     * 替换整个列表
     */
    public void setData(List<OrderMessageDataData> list) {
        // Holds the given list itself and redraws every row.
        this.list = list;
        notifyDataSetChanged();
    }
}
