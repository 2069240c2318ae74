/*
 * ListView adapter for an order's service commitments. Each row shows a checked or unchecked icon
 * from is_default, a line built from content, user_num and unit, and a tappable area. Every
 * tappable area is tagged with its row position and shares this adapter as click handler, which
 * passes the view to the RobClickListener given in the constructor; the listener can read the
 * position back from the view's tag. Rows are inflated anew on each getView call, and data arrives
 * through setData.
 */
package activity.price_order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.wait_price.wait_price_detail.WaitPriceDetailDataServiceCommitment;

import com.example.gaoxin.goodorderreceiving.R;

import java.util.List;

/**
 * 服务承诺列表适配器
 */

public class RobOrderAdapter extends BaseAdapter implements View.OnClickListener{
    private final String TAG = this.getClass().getName();
    private LayoutInflater mInflater;
    private Context context;
    private List<WaitPriceDetailDataServiceCommitment> taskList;
    private RobClickListener robClickListener;

    public RobOrderAdapter(Context context,RobClickListener robClickListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(this.context);
        this.robClickListener =robClickListener;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is not called before setData supplies one.
        if (taskList != null) {
            return taskList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (taskList != null) {
            return taskList.get(position);
        } else {
            return taskList;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reached only for positions below getCount, so the list is non-null.
        WaitPriceDetailDataServiceCommitment task = taskList.get(position);
        ViewHolder holder = new ViewHolder();
        //第二步：就是让我们的xml资源和代码关联起来
        convertView = mInflater.inflate(R.layout.item_service_commitment, null);
        //ID绑定
        holder.service_promise_money_image=(ImageView)convertView.findViewById(R.id.service_promise_money_image);
        holder.service_promise_money_desc=(TextView)convertView.findViewById(R.id.service_promise_money_desc);
        holder.service_promise_money_next_rel=(RelativeLayout) convertView.findViewById(R.id.service_promise_money_next_rel);

        //第三步：借助ViewHolder传递控件的对象
        convertView.setTag(holder);
        //数据绑定
//        配置显示图片
        if (task.getIs_default()!=null) {
            // "0" shows the unchecked icon and any other non-null value the checked one. If
            // is_default is null, the icon from the layout stays.
            if (task.getIs_default().equals("0")) {
                holder.service_promise_money_image.setImageResource(R.drawable.detail_un_check);
            } else {
                holder.service_promise_money_image.setImageResource(R.drawable.detail_check);
            }
        }
//        显示承诺
        if(task.getContent()!= null && task.getUser_num() != null && task.getUnit() != null){
            // The three parts are joined without separators, so content "满", user_num "3" and unit
            // "天" give "满3天". If any part is null, the layout's text stays.
            holder.service_promise_money_desc.setText(task.getContent()+task.getUser_num()+task.getUnit());
        }
        //承诺点击
        holder.service_promise_money_next_rel.setOnClickListener(this);
        // The Integer position is stored on the view, so the listener can tell which commitment
        // was tapped by reading getTag.
        holder.service_promise_money_next_rel.setTag(position);
        return convertView;
    }

    public void setData(List<WaitPriceDetailDataServiceCommitment> taskList) {
        this.taskList = taskList;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Forwards the clicked view as it is. The listener passed to the constructor must be
        // non-null.
        robClickListener.robClickListener(v);
    }

    static class ViewHolder {
        public ImageView service_promise_money_image;//承诺图片
        public TextView service_promise_money_desc;//承诺内容
        public RelativeLayout service_promise_money_next_rel;//承诺点击
    }
    public interface   RobClickListener {
        void robClickListener(View v);
    }

}
