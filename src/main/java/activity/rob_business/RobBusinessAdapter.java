/*
 * Shows merchants that can be grabbed, one row per list entry, in the item_rob_business layout.
 * Binding fills the name, masked mobile, introduction and red packet amount. It then stores the
 * row position on the take button and forwards that button's clicks to the TakeClickListener.
 * setData and insert both act on the same list field; setData swaps it and redraws every row.
 */
package activity.rob_business;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.example.gaoxin.goodorderreceiving.R;

import java.util.List;

import bean.rob_business.RobBusinessDataData;

/**
 * 可抢的商户列表，每行的"抢红包"交给 TakeClickListener
 */
public class RobBusinessAdapter extends BaseRecyclerAdapter<RobBusinessAdapter.SimpleAdapterViewHolder> {
    private List<RobBusinessDataData> list;
    /**
     * Gets the clicked take button itself; the row position is read from that view's tag.
     */
    private TakeClickListener takeClickListener;

    public RobBusinessAdapter(List<RobBusinessDataData> list, TakeClickListener takeClickListener) {
        this.list = list;
        this.takeClickListener = takeClickListener;
    }

    /**
     * Wraps an existing view without inflating the row layout; any of the five ids the view lacks
     * leaves that field null.
     */
    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        return new SimpleAdapterViewHolder(view);
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rob_business, parent, false);
        return new SimpleAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position, boolean isItem) {
        RobBusinessDataData business = list.get(position);
        holder.rob_business_name.setText(business.getName());
        // 手机号中间四位不显示
        String mobile = business.getMobile();
        // Only strings of exactly 11 characters are masked: "12345678901" becomes "123" + "****" +
        // "8901" = "123****8901". Null or any other length goes to setText unchanged.
        if (mobile != null && mobile.length() == 11) {
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
        holder.rob_business_mobile.setText(mobile);
        holder.rob_business_introduce.setText(business.getIntroduce());
        holder.rob_business_red_money.setText("红包" + business.getRed_money() + "元");
        // Set again on every bind because holders are recycled; a stale tag would hand the
        // listener another row's position.
        holder.rob_business_take.setTag(position);
        holder.rob_business_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeClickListener.takeClickListener(v);
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    /**
     * Keeps the given list itself, so changes the caller later makes to it appear on the next
     * redraw.
     */
    public void setData(List<RobBusinessDataData> data) {
        list = data;
        notifyDataSetChanged();
    }

    public void insert(RobBusinessDataData data, int position) {
        insert(list, data, position);
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        public TextView rob_business_name;
        public TextView rob_business_mobile;
        public TextView rob_business_introduce;
        public TextView rob_business_red_money;
        public TextView rob_business_take;

        public SimpleAdapterViewHolder(View itemView) {
            super(itemView);
            rob_business_name = (TextView) itemView.findViewById(R.id.rob_business_name);
            rob_business_mobile = (TextView) itemView.findViewById(R.id.rob_business_mobile);
            rob_business_introduce = (TextView) itemView.findViewById(R.id.rob_business_introduce);
            rob_business_red_money = (TextView) itemView.findViewById(R.id.rob_business_red_money);
            rob_business_take = (TextView) itemView.findViewById(R.id.rob_business_take);
        }
    }

    public interface TakeClickListener {
        void takeClickListener(View view);
    }
}
