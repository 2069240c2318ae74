/*
 * Binds wallet transaction records to item_wallet_deal rows showing title, formatted time and
 * amount. It serves a RecyclerView from the refreshview library, whose base adapter also supplies
 * a footer. Row clicks go to the listener set through setOnItemClickListener, along with the
 * adapter position.
 */
package activity.mine_wallet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bean.mine_wallet.WalletDealDataData;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.example.gaoxin.goodorderreceiving.R;

import java.util.List;

import util.DateUtils;

/**
 * 我的钱包交易记录：每行显示交易名称、时间和金额
 */
public class MineWalletAdapter extends BaseRecyclerAdapter<MineWalletAdapter.SimpleAdapterViewHolder> {

    /**
     * Held by reference. setData swaps it, and insert passes it to the base class.
     */
    private List<WalletDealDataData> list;
    private OnItemClickListener mClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public MineWalletAdapter(List<WalletDealDataData> list, Context context) {
        this.list = list;
    }

    /**
     * 加载更多的FooterView用的holder，不响应点击
     */
    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // isItem false skips the view lookups and the click listener, so footer holders have null
        // TextViews and report no clicks.
        return new SimpleAdapterViewHolder(view, false);
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wallet_deal, parent, false);
        return new SimpleAdapterViewHolder(v, true);
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position, boolean isItem) {
        WalletDealDataData data = list.get(position);
        // A null record returns early, leaving the recycled row with whatever it last showed.
        if (data == null) {
            return;
        }
        holder.deal_title.setText(data.getTitle() != null ? data.getTitle() : "");
        // The time is passed to DateUtils.time as given. Title and money, by contrast, fall back
        // to an empty string when null.
        holder.deal_time.setText(DateUtils.time(data.getCreate_time()));
        holder.deal_money.setText(data.getMoney() != null ? data.getMoney() : "");
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView deal_title;
        public TextView deal_time;
        public TextView deal_money;

        public SimpleAdapterViewHolder(View view, boolean isItem) {
            super(view);
            if (isItem) {
                deal_title = (TextView) view.findViewById(R.id.deal_title);
                deal_time = (TextView) view.findViewById(R.id.deal_time);
                deal_money = (TextView) view.findViewById(R.id.deal_money);
                view.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                // getAdapterPosition gives the row's current position, even after inserts have
                // moved it.
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    @Override
    public int getAdapterItemCount() {
        // A list not yet set counts as zero rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public void insert(WalletDealDataData data, int position) {
        // Passes the held list to the base class insert, together with the record and position.
        insert(list, data, position);
    }

    /**
     * 替换整个列表
     */
    public void setData(List<WalletDealDataData> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
