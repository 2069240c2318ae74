/*
 * Shows a list of text lines, one per item_deposit_desc row. The list arrives through setData and
 * shows nothing until then.
 */
package activity.authentication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.gaoxin.goodorderreceiving.R;

import java.util.List;

/**
 * 保证金页面的条款列表，每行一条说明
 */
public class DepositAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<String> articleList;

    public DepositAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A list not yet set counts as empty, so no rows are shown.
        if (articleList != null) {
            return articleList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return articleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a row only when no recycled view is passed. The holder saved in the tag spares
        // repeated findViewById calls on reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_deposit_desc, parent, false);
            holder.deposit_desc_text = (TextView) convertView.findViewById(R.id.deposit_desc_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry shows as an empty row rather than keeping the recycled row's old text.
        holder.deposit_desc_text.setText(articleList.get(position) != null ? articleList.get(position) : "");
        return convertView;
    }

    public void setData(List<String> articleList) {
        this.articleList = articleList;
        // The passed list is held by reference, and the view redraws at once.
        notifyDataSetChanged();
    }

    static class ViewHolder {
        public TextView deposit_desc_text;
    }
}
