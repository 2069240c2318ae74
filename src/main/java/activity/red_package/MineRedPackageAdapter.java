/*
 * RecyclerView adapter for the red-packet list, built on the refresh library's BaseRecyclerAdapter
 * so it can show a load-more footer. It binds money, title and time for each row and shows the
 * share button only when canShare is set. A share click is sent to the listener with the row's
 * adapter position. setData replaces the list and the flag, and insert appends through the base
 * class.
 */
package activity.red_package;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bean.red_package.RedPackageDataData;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.example.gaoxin.goodorderreceiving.R;

import java.util.List;

import util.DateUtils;

/**
 * 我的红包：每行显示金额、名称和时间，未领取的红包可以分享领取
 */
public class MineRedPackageAdapter extends BaseRecyclerAdapter<MineRedPackageAdapter.SimpleAdapterViewHolder> {

    /**
     * The same list object the activity passed in; it is not copied.
     */
    private List<RedPackageDataData> list;
    //是否显示分享领取按钮（未领取的列表）
    private boolean canShare;
    private OnShareClickListener mShareListener;

    public interface OnShareClickListener {
        void onShareClick(View view, int position);
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        this.mShareListener = listener;
    }

    public MineRedPackageAdapter(List<RedPackageDataData> list) {
        this.list = list;
    }

    /**
     * 加载更多的FooterView用的holder
     */
    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // Built with isItem false, so the footer holder's TextViews stay null.
        return new SimpleAdapterViewHolder(view, false);
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_red_package, parent, false);
        return new SimpleAdapterViewHolder(v, true);
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position, boolean isItem) {
        RedPackageDataData data = list.get(position);
        // A null entry leaves a reused row showing its old content.
        if (data == null) {
            return;
        }
        // A missing amount shows just "元".
        holder.red_money.setText((data.getMoney() != null ? data.getMoney() : "") + "元");
        holder.red_title.setText(data.getTitle() != null ? data.getTitle() : "");
        holder.red_time.setText(DateUtils.time(data.getCreate_time()));
        holder.red_share.setVisibility(canShare ? View.VISIBLE : View.GONE);
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView red_money;
        public TextView red_title;
        public TextView red_time;
        public TextView red_share;

        public SimpleAdapterViewHolder(View view, boolean isItem) {
            super(view);
            if (isItem) {
                red_money = (TextView) view.findViewById(R.id.red_money);
                red_title = (TextView) view.findViewById(R.id.red_title);
                red_time = (TextView) view.findViewById(R.id.red_time);
                red_share = (TextView) view.findViewById(R.id.red_share);
                // Only the share button reacts to clicks; the rest of the row does not.
                red_share.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            if (mShareListener != null) {
                // The activity uses this position to look up the packet with getItem.
                mShareListener.onShareClick(view, getAdapterPosition());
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

    public RedPackageDataData getItem(int position) {
        return list.get(position);
    }

    public void insert(RedPackageDataData data, int position) {
        // Adds to the adapter's current list through the base class's insert.
        insert(list, data, position);
    }

    /**
     * 替换整个列表
     */
    public void setData(List<RedPackageDataData> list, boolean canShare) {
        this.list = list;
        this.canShare = canShare;
        // Every visible row is bound again, so the share button follows the new canShare.
        notifyDataSetChanged();
    }
}
