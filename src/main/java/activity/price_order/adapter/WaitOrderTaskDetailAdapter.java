/*
 * Fills a ListView with the goods of one order's price detail. setData stores the goods list and a
 * service type alias together, then refreshes the list. getView builds every row from scratch and
 * sets the requirement value, image count, name, description, quantity, first image and size text
 * from the goods entry at that position. A type alias equal to "维修" switches the description label
 * to a fault description; any other value labels it as a special requirement.
 */
package activity.price_order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bean.wait_price.wait_price_detail.WaitPriceDetailDataOrdersGoods;

import com.bumptech.glide.Glide;
import com.example.gaoxin.goodorderreceiving.R;

import java.util.List;

public class WaitOrderTaskDetailAdapter extends BaseAdapter {
    private final String TAG = getClass().getName();
    private LayoutInflater mInflater;
    private Context context;
    private List<WaitPriceDetailDataOrdersGoods> waitPriceDetailDataList;
    private String type_alias;//获取是否是维修的数据

    public WaitOrderTaskDetailAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // The list shows zero rows until setData supplies a non-null list.
        if (waitPriceDetailDataList != null) {
            return waitPriceDetailDataList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (waitPriceDetailDataList != null) {
            return waitPriceDetailDataList.get(position);
        }
        // Without a list it returns the position itself, boxed as an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row view and holder are inflated on every call, and convertView is not reused;
        // inflating with a null parent means the root's layout params from the XML are not
        // applied.
        final ViewHolder holder = new ViewHolder();
        View serchView = mInflater.inflate(R.layout.item_commodity_information, null);
        holder.commodity_img = (ImageView) serchView.findViewById(R.id.commodity_img);
        holder.commodity_img_count = (TextView) serchView.findViewById(R.id.commodity_img_count);
        holder.commodity_name = (TextView) serchView.findViewById(R.id.commodity_name);
        holder.commodity_size = (TextView) serchView.findViewById(R.id.commodity_size);
        holder.commodity_count = (TextView) serchView.findViewById(R.id.commodity_count);
        holder.field_value = (TextView) serchView.findViewById(R.id.field_value);
        holder.commodity_desc = (TextView) serchView.findViewById(R.id.commodity_desc);
        serchView.setTag(holder);
        if (waitPriceDetailDataList != null) {
            if (waitPriceDetailDataList.get(position) != null) {
                if (waitPriceDetailDataList.get(position).getGoods_require() != null) {
                    // Every pass reads only the first requirement, so field_value shows the first
                    // requirement's value or is hidden when that value is null; an empty
                    // requirement list leaves the view as inflated.
                    for (int i = 0; i < waitPriceDetailDataList.get(position).getGoods_require().size(); i++) {
                        if (waitPriceDetailDataList.get(position).getGoods_require().get(0) != null) {
                            if (waitPriceDetailDataList.get(position).getGoods_require().get(0).getField_value() != null) {
                                holder.field_value.setText(waitPriceDetailDataList.get(position).getGoods_require().get(0).getField_value());
                                holder.field_value.setVisibility(View.VISIBLE);
                            } else {
                                holder.field_value.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
        if (waitPriceDetailDataList.get(position).getGoods_images() != null) {
            // The count is the number of image entries, e.g. three images give "3".
            holder.commodity_img_count.setText(waitPriceDetailDataList.get(position).getGoods_images().size() + "");
        }
        if (waitPriceDetailDataList.get(position) != null && waitPriceDetailDataList.get(position).getGoods_name() != null) {
            holder.commodity_name.setText(waitPriceDetailDataList.get(position).getGoods_name());
        }
        if (waitPriceDetailDataList.get(position).getGoods_desc() != null) {
            // An empty description hides the view; a null one leaves it as inflated.
            if (!waitPriceDetailDataList.get(position).getGoods_desc().equals("")) {
                holder.commodity_desc.setVisibility(View.VISIBLE);
                // type_alias comes from setData; a null alias falls through to the
                // special-requirement label.
                if (type_alias != null && type_alias.equals("维修")) {
                    holder.commodity_desc.setText("故障描述:" + waitPriceDetailDataList.get(position).getGoods_desc());
                } else {
                    holder.commodity_desc.setText("特殊需求:" + waitPriceDetailDataList.get(position).getGoods_desc());
                }
            } else {
                holder.commodity_desc.setVisibility(View.GONE);
            }
        }
        if (waitPriceDetailDataList.get(position) != null && waitPriceDetailDataList.get(position).getGoods_number() != null) {
            holder.commodity_count.setText("数量:" + waitPriceDetailDataList.get(position).getGoods_number());
        }
        if (waitPriceDetailDataList.get(position) != null && waitPriceDetailDataList.get(position).getGoods_images() != null) {
            // Each non-null entry with a URL starts a load of the first image's URL, so the row
            // always shows the first image.
            for (int j = 0; j < waitPriceDetailDataList.get(position).getGoods_images().size(); j++) {
                if (waitPriceDetailDataList.get(position).getGoods_images().get(j) != null) {
                    if (waitPriceDetailDataList.get(position).getGoods_images().get(j).getMedium_url() != null) {
                        Glide.with(context).load(waitPriceDetailDataList.get(position).getGoods_images().get(0).getMedium_url()).crossFade().into(holder.commodity_img);
                    }
                }
            }
        }
        if (waitPriceDetailDataList.get(position) != null && waitPriceDetailDataList.get(position).getGoods_attribute() != null) {
            // Each non-null attribute value overwrites the text, so the last one wins: values "S"
            // then "M" give "尺寸:M".
            for (int i = 0; i < waitPriceDetailDataList.get(position).getGoods_attribute().size(); i++) {
                if (waitPriceDetailDataList.get(position).getGoods_attribute().get(i) != null) {
                    if (waitPriceDetailDataList.get(position).getGoods_attribute().get(i).getField_value() != null) {
                        holder.commodity_size.setText("尺寸:" + waitPriceDetailDataList.get(position).getGoods_attribute().get(i).getField_value());
                    }
                }
            }
        }
        return serchView;
    }

    /**
     * Sets the alias before the list so both are in place when the refresh redraws the rows.
     */
    public void setData(List<WaitPriceDetailDataOrdersGoods> waitPriceDetailDataList, String type_alias) {//type_alias指判断是否是维修的数据
        this.type_alias = type_alias;
        this.waitPriceDetailDataList = waitPriceDetailDataList;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        public TextView commodity_img_count;
        public TextView commodity_size;
        public TextView commodity_name;
        public TextView commodity_count;
        public TextView commodity_desc;
        public TextView field_value;
        public ImageView commodity_img;
    }
}
