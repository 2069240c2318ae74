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

import util.DateUtils;

/**
 * 系统通知列表。create_time是服务器给的时间戳(秒)，每条都显示时间
 */
public class SystemNotifyAdapter extends BaseRecyclerAdapter<SystemNotifyAdapter.SimpleAdapterViewHolder> {

    private final String TAG = this.getClass().getName();
    private Context context;
    private List<OrderMessageDataData> list;
    private OnItemClickListener mClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public SystemNotifyAdapter(List<OrderMessageDataData> list, Context context) {
        this.list = list;
        this.context = context;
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
                .inflate(R.layout.item_system_notify, parent, false);
        return new SimpleAdapterViewHolder(v, true);
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position, boolean isItem) {
        OrderMessageDataData data = list.get(position);
        if (data == null) {
            return;
        }
        holder.system_notify_time.setText(DateUtils.time(data.getCreate_time()));
        holder.system_notify_title.setText(data.getTitle() != null ? data.getTitle() : "");
        holder.system_notify_content.setText(data.getContent() != null ? data.getContent() : "");
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView system_notify_time;
        public TextView system_notify_title;
        public TextView system_notify_content;

        public SimpleAdapterViewHolder(View view, boolean isItem) {
            super(view);
            if (isItem) {
                system_notify_time = (TextView) view.findViewById(R.id.system_notify_time);
                system_notify_title = (TextView) view.findViewById(R.id.system_notify_title);
                system_notify_content = (TextView) view.findViewById(R.id.system_notify_content);
                view.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    @Override
    public int getAdapterItemCount() {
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
        this.list = list;
        notifyDataSetChanged();
    }
}
