/*
 * ListView adapter that shows one text row per string of a list. The list is given through
 * setData, which stores the reference and asks the ListView to redraw. Each call to getView
 * inflates a new item_need_attention row and sets its text from the string at that position.
 */
package activity.price_order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.gaoxin.goodorderreceiving.R;

import java.util.List;

/**
 * 功能:注意事项适配器
 */

public class NeedAttentionAdapter extends BaseAdapter {
    private final String TAG = this.getClass().getName();
    private LayoutInflater mInflater;
    private Context context;
    private List<String> taskList;

    public NeedAttentionAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null list, as before setData or after setData(null), counts as zero rows, so getView
        // is not asked for any position.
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
        // Reached only for positions below getCount, so taskList is non-null here.
        String task = taskList.get(position);
        ViewHolder holder = new ViewHolder();
        //第二步：就是让我们的xml资源和代码关联起来
        convertView = mInflater.inflate(R.layout.item_need_attention, null);
        //ID绑定
       
        holder.item_attention_text=(TextView) convertView.findViewById(R.id.item_attention_text);

        //第三步：借助ViewHolder传递控件的对象
        convertView.setTag(holder);
        //数据绑定
        //添加数据
        holder.item_attention_text.setText(task);



        return convertView;
    }

    public void setData(List<String> taskList) {
        // The caller's list itself is kept, not a copy, so later changes to it show only after
        // another notifyDataSetChanged.
        this.taskList = taskList;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        public TextView item_attention_text;//注意具体内容
    }


}
