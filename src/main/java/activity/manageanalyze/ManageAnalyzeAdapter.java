/*
 * Lays out one row per period of order statistics with four columns: the period label, then the
 * pushed, offered and hired counts as given. setData stores the list together with a mode flag,
 * and getView picks the label format from that flag. A ViewHolder kept in each row's tag avoids
 * repeated findViewById calls on recycled rows.
 */
package activity.manageanalyze;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bean.manage_analyze.ManageAnalyzeData;

import com.example.gaoxin.goodorderreceiving.R;

import java.util.List;

public class ManageAnalyzeAdapter extends BaseAdapter {

    private final String TAG = getClass().getName();
    private Context context;
    /**
     * Held by reference as passed to setData; null until then, which gives zero rows.
     */
    private List<ManageAnalyzeData> artisanSkillList;
    private LayoutInflater mInflater;  //得到一个LayoutInfalter对象用来导入布局
    private int typeParam;//0是周或月,1是年
    public ManageAnalyzeAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        if (artisanSkillList != null) {
            return artisanSkillList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (artisanSkillList != null) {
            return artisanSkillList.get(position);
        }
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        /**首先判断是否复用convertView**/
        if (convertView == null) {
            holder = new ViewHolder();
            //将xml文件转换成内存中的view对象
            convertView = mInflater.inflate(R.layout.item_manage_analyze, null);
            //得到各个控件的对象
            holder.text1 = (TextView) convertView.findViewById(R.id.text1);
            holder.text2 = (TextView) convertView.findViewById(R.id.text2);
            holder.text3 = (TextView) convertView.findViewById(R.id.text3);
            holder.text4 = (TextView) convertView.findViewById(R.id.text4);
            //将设置好的布局保存到缓存中，并将其设置在Tag里，以便后面方便取出Tag
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        /**赋值**/
        if (typeParam == 0) {
            holder.text1.setText(artisanSkillList.get(position).getMonth() + "/" + artisanSkillList.get(position).getDay());
        }
        if (typeParam == 1) {
            holder.text1.setText(artisanSkillList.get(position).getMonth() + "月");
        }
        // getView is only asked for positions below getCount, so the list is non-null here once
        // any rows exist.
        holder.text2.setText(artisanSkillList.get(position).getPush_number());
        holder.text3.setText(artisanSkillList.get(position).getOffer_number());
        holder.text4.setText(artisanSkillList.get(position).getHire_number());
        return convertView;
    }

    static class ViewHolder {
        public TextView text1;
        public TextView text2;
        public TextView text3;
        public TextView text4;
    }

    /**
     * Both fields are set before notifyDataSetChanged, so the redraw uses the new label mode with
     * the new rows.
     */
    public void setData(List<ManageAnalyzeData> data, int type) {
        this.typeParam = type;
        this.artisanSkillList = data;
        notifyDataSetChanged();
    }
}
