/*
 * Adapter that turns a list of hour strings into rows of an Android list. setData swaps in the
 * list and redraws, getCount reports 0 until then, and getView reuses rows through a ViewHolder
 * stored in the row's tag.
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
 * 报价有效期的小时列表，每行显示"N小时"
 */
public class WaitOrderTaskDetailModifyValidTimeAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Holds the caller's list reference as given; it is null until setData is called.
     */
    private List<String> validStrList;

    public WaitOrderTaskDetailModifyValidTimeAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (validStrList != null) {
            return validStrList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return validStrList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is none to reuse. Its TextView is looked up once
        // and kept in the tag, so reused rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_valid_time, parent, false);
            holder.valid_time_text = (TextView) convertView.findViewById(R.id.valid_time_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For example, the entry "24" is shown as "24小时".
        holder.valid_time_text.setText(validStrList.get(position) + "小时");
        return convertView;
    }

    public void setData(List<String> validStrList) {
        this.validStrList = validStrList;
        // Redraws the list at once; a null list shows zero rows.
        notifyDataSetChanged();
    }

    static class ViewHolder {
        public TextView valid_time_text;
    }
}
