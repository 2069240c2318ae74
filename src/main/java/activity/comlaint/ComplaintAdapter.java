/*
 * Binds complaint records into rows of item_complaint, showing order number, reason, a status
 * label, contact name, category alias, service-type badges, price, creation time and the first
 * image. Holders are not recycled, and text colours follow the theme flag in LaunchActivity.
 * ComplaintActivity supplies the list and appends later pages with insert. Row taps go to the
 * OnItemClickListener that each holder captures when it is created.
 */
package activity.comlaint;

import activity.LaunchActivity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.complaint.ComplaintDataData;
import bean.complaint.ComplaintDataDataImages;
import bean.complaint.ComplaintDataDataOrdersServiceTypeGroup;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.example.gaoxin.goodorderreceiving.R;

import java.util.List;

import util.DateUtils;
import util.LoggerOrder;

public class ComplaintAdapter extends BaseRecyclerAdapter<ComplaintAdapter.SimpleAdapterViewHolder> {
    private OnItemClickListener mClickListener;
    /**
     * Used only as the log tag for the image URL message.
     */
    private final String TAG = getClass().getName();


    private List<ComplaintDataData> list;
    private Context context;

    public ComplaintAdapter(List<ComplaintDataData> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position, boolean isItem) {

        // Because holders are never reused, fields that are set only when data is present cannot
        // keep another record's text.
        holder.setIsRecyclable(false);
        if (LaunchActivity.theme_color_derma == 0) {
            holder.order_item_status.setTextColor(context.getResources().getColor(R.color.status_bar_color));
            holder.compaint_reason_value.setTextColor(context.getResources().getColor(R.color.status_bar_color));
        } else {
            holder.order_item_status.setTextColor(context.getResources().getColor(R.color.font_color_golden));
            holder.compaint_reason_value.setTextColor(context.getResources().getColor(R.color.font_color_golden));
        }

        ComplaintDataData data = list.get(position);
        if (data != null) {

            if (data.getOrders_sn() != null) {
                holder.service_order_sn_value.setText(data.getOrders_sn());
            }


            if (data.getReason() != null) {
                holder.compaint_reason_value.setText(data.getReason());
            }

            // A status of "0" shows the in-progress label, and any other non-null value shows the
            // handled label. A null status leaves the layout text as is.
            if (data.getComplaint_status() != null) {
                if (data.getComplaint_status().equals("0")) {
                    holder.order_item_status.setText("投诉处理中");
                } else {
                    holder.order_item_status.setText("投诉已处理");
                }

            }

            if (data.getOrders() != null && data.getOrders().getContact_name() != null) {
                holder.company_name.setText(data.getOrders().getContact_name());
            }

            if (data.getOrders() != null && data.getOrders().getService_category() != null && data.getOrders().getService_category().getCategory_alias() != null) {
                holder.company_res.setText(data.getOrders().getService_category().getCategory_alias());
            }

            // All four badges are hidden first, then each type alias in the group turns on its
            // matching badge. Several badges can show at once, and an unknown alias shows none.
            // For example, a group of delivery (送货) and installation (安装) leaves the orange and
            // blue badges visible.
            holder.orange_res.setVisibility(View.GONE);
            holder.yellow_res.setVisibility(View.GONE);
            holder.blue_res.setVisibility(View.GONE);
            holder.black_res.setVisibility(View.GONE);
            if (data.getOrders() != null && data.getOrders().getService_type_group() != null && data.getOrders().getService_type_group().size() > 0) {
                for (int i = 0; i < data.getOrders().getService_type_group().size(); i++) {
                    if (data.getOrders().getService_type_group().get(i) != null && data.getOrders().getService_type_group().get(i).getType_alias() != null) {
                        if (data.getOrders().getService_type_group().get(i).getType_alias().equals("送货")) {
                            holder.orange_res.setVisibility(View.VISIBLE);
                        }

                        if (data.getOrders().getService_type_group().get(i).getType_alias().equals("搬货")) {
                            holder.yellow_res.setVisibility(View.VISIBLE);
                        }

                        if (data.getOrders().getService_type_group().get(i).getType_alias().equals("安装")) {
                            holder.blue_res.setVisibility(View.VISIBLE);
                        }

                        if (data.getOrders().getService_type_group().get(i).getType_alias().equals("维修")) {
                            holder.black_res.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            if (data.getOrders() != null && data.getOrders().getTotal_price() != null) {
                // The yuan sign is put in front of the price string exactly as received, without
                // number formatting.
                holder.res_price_txt.setText("¥" + data.getOrders().getTotal_price());

            }


            // A missing time clears the field; otherwise DateUtils.time formats it after the
            // prefix.
            if (data.getCreate_time() == null) {
                holder.order_item_release_time.setText("");
            } else {
                holder.order_item_release_time.setText("投诉发起时间:" + DateUtils.time(data.getCreate_time()));
            }

            // Only the first image is used. It is shown when it has a medium URL and hidden when
            // that URL is null. A null or empty image list, or a null first entry, leaves res_img
            // at its layout default.
            if (data.getImages() != null) {
                List<ComplaintDataDataImages> list = data.getImages();
                if (list != null && list.size() > 0) {
                    if (list.get(0) != null) {
                        if (list.get(0).getMedium_url() != null) {
                            holder.res_img.setVisibility(View.VISIBLE);
                            LoggerOrder.d(TAG, "heheda=" + position + "   " + list.get(0).getMedium_url());
                            Glide.with(context).load(list.get(0).getMedium_url()).crossFade().into(holder.res_img);

                        } else {
                            holder.res_img.setVisibility(View.GONE);
                        }
                    }
                }
            }


        }
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Returns the list size (0 when null or empty) as the type; every row uses the same layout
        // regardless.
        if (list != null && list.size() > 0) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getAdapterItemCount() {
        // Needs a non-null list; ComplaintActivity always passes one.
        return list.size();
    }


    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        return new SimpleAdapterViewHolder(view, mClickListener);
    }


    //    传入得到的数据，通知adapter进行更新
    public void setData(List<ComplaintDataData> list) {
        // Keeps the list by reference, so later insert calls grow the caller's list.
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_complaint, parent, false);
        SimpleAdapterViewHolder holder = new SimpleAdapterViewHolder(v, mClickListener);
        return holder;
    }


    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView res_price_txt;
        public TextView company_time;
        public TextView company_res;
        public TextView company_name;
        public TextView order_item_release_time;
        public ImageView res_img;

        public TextView blue_res;
        public TextView black_res;
        public TextView yellow_res;
        public TextView orange_res;
        public RelativeLayout order_item_layout;
        public TextView res_price_upload;
        public TextView order_item_status;
        //工单编号
        public TextView service_order_sn_value;
        //投诉原因
        public TextView compaint_reason_value;
        private OnItemClickListener mListener;

        public SimpleAdapterViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            init(itemView);
            mListener = listener;
            itemView.setOnClickListener(this);
        }


        private void init(View itemView) {
            order_item_layout = (RelativeLayout) itemView.findViewById(R.id.order_item_layout);
            res_price_upload = (TextView) itemView.findViewById(R.id.res_price_upload);
            orange_res = (TextView) itemView.findViewById(R.id.orange_res);
            yellow_res = (TextView) itemView.findViewById(R.id.yellow_res);
            blue_res = (TextView) itemView.findViewById(R.id.blue_res);
            black_res = (TextView) itemView.findViewById(R.id.black_res);
            res_img = (ImageView) itemView.findViewById(R.id.res_img);
            company_name = (TextView) itemView.findViewById(R.id.company_name);
            company_res = (TextView) itemView.findViewById(R.id.company_res);
            order_item_release_time = (TextView) itemView.findViewById(R.id.order_item_release_time);
            company_time = (TextView) itemView.findViewById(R.id.company_time);
            res_price_txt = (TextView) itemView.findViewById(R.id.res_price_txt);
            order_item_status = (TextView) itemView.findViewById(R.id.order_item_status);
            service_order_sn_value = (TextView) itemView.findViewById(R.id.service_order_sn_value);
            compaint_reason_value = (TextView) itemView.findViewById(R.id.compaint_reason_value);
        }

        @Override
        public void onClick(View v) {
            // Needs a listener to have been set on the adapter before this holder was created.
            mListener.onItemClick(v, getPosition());
        }
    }


    public void insert(ComplaintDataData data, int position) {
        // ComplaintActivity calls this with getAdapterItemCount() as the position to append each
        // record of a later page.
        insert(list, data, position);
    }


    public void remove(int position) {
        remove(list, position);
    }

    public void clear() {
        clear(list);
    }


    public ComplaintDataData getItem(int position) {
        // A position at or past the end yields null, and a negative one throws
        // IndexOutOfBoundsException from list.get.
        if (position < list.size())
            return list.get(position);
        else
            return null;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        // Holders created earlier keep the listener they were built with.
        this.mClickListener = listener;
    }


}
