/*
 * Binds a list of orders waiting for a price to RecyclerView rows through the refresh-view
 * library's BaseRecyclerAdapter. onCreateViewHolder inflates each row, and the holder looks up its
 * child views. onBindViewHolder fills those views from the order at that position, records the
 * position on the holder, and keeps each bound holder in myViewHolderList so notifyData can later
 * rewrite only the expiry-time text of those rows. Clicks on three row widgets go to the three
 * callbacks given to the constructor, with the row position stored as the view tag. A tap on the
 * whole row goes to the OnItemClickListener set through setOnItemClickListener.
 */
package activity.price_order.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.wait_price.WaitPriceDataData;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.example.gaoxin.goodorderreceiving.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WaitOrderTaskAdapter extends BaseRecyclerAdapter<WaitOrderTaskAdapter.SimpleAdapterViewHolder> {
    private List<WaitPriceDataData> list;
    private Context context;
    private MonthResultClickListener mListener;  //自定义点击事件
    private ContackStoreClickListener storeClickListener;
    private CommissionClickListener commissionClickListener;
    /**
     * Holders are appended the first time they are bound and are not removed here, so the list
     * holds every distinct holder the RecyclerView has created.
     */
    public List<SimpleAdapterViewHolder> myViewHolderList = new ArrayList<>();//保存holder

    public WaitOrderTaskAdapter(List<WaitPriceDataData> waitPriceDataDataList, Context context, MonthResultClickListener mListener, ContackStoreClickListener storeClickListener, CommissionClickListener commissionClickListener) {
        this.list = waitPriceDataDataList;
        this.context = context;
        this.mListener = mListener;
        this.storeClickListener = storeClickListener;
        this.commissionClickListener = commissionClickListener;
    }

    /**
     * 加载绑定布局和数据
     *
     * @param simpleAdapterViewHolder SimpleAdapterViewHolder
     * @param s             position
     * @param b             true
     */
    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder simpleAdapterViewHolder, final int s, boolean b) {
        // Stores the data index on the holder so notifyData can map the holder back to its list
        // entry; recycled holders are rebound, so this value always reflects the latest bind.
        simpleAdapterViewHolder.setDataPosition(s);
        // The contains check keeps each holder in the cache once, however often it is rebound.
        if (!myViewHolderList.contains(simpleAdapterViewHolder))
            myViewHolderList.add(simpleAdapterViewHolder);
        WaitPriceDataData waitPriceDataData = list.get(s);
        if (waitPriceDataData != null && waitPriceDataData.getOrders() != null) {//判断是否为空
            if (waitPriceDataData.getOrders().getIs_commission() != null) {
                // Only "1" shows the commission block; any other non-null value hides it, and null
                // leaves the visibility from the previous bind.
                if (waitPriceDataData.getOrders().getIs_commission().equals("1")) {
                    simpleAdapterViewHolder.royalties_rel.setVisibility(View.VISIBLE);
                } else {
                    simpleAdapterViewHolder.royalties_rel.setVisibility(View.GONE);
                }
            }
            if (waitPriceDataData.getOrders().getCommission_rate() != null) {
                // For a rate of "5" the text becomes "提成5%".
                simpleAdapterViewHolder.royalties_text.setText("提成" + waitPriceDataData.getOrders().getCommission_rate() + "%");
            }
            if (waitPriceDataData.getOrders().getOrders_type() != null) {
                // Order types "4" and "6" show the accept-order label together with the total
                // price; every other type shows the quote label and hides the price.
                if (waitPriceDataData.getOrders().getOrders_type().equals("4") || waitPriceDataData.getOrders().getOrders_type().equals("6")) {
                    simpleAdapterViewHolder.go_to_price.setText("去接单");
                    simpleAdapterViewHolder.total_price_text.setVisibility(View.VISIBLE);
                } else {
                    simpleAdapterViewHolder.go_to_price.setText("去报价");
                    simpleAdapterViewHolder.total_price_text.setVisibility(View.GONE);
                }
            }
            StringBuffer stringBuffer = new StringBuffer();
            // The category text, order number, image, route and masked store name are only set
            // when service_type_group is non-empty; otherwise these views keep whatever a previous
            // bind put in them.
            if (waitPriceDataData.getOrders().getService_type_group() != null && waitPriceDataData.getOrders().getService_type_group().size() > 0) {
                for (int i = 0; i < waitPriceDataData.getOrders().getService_type_group().size(); i++) {
                    // Each alias is prefixed with a slash, so category "A" with types "x" and "y"
                    // yields "A/x/y".
                    stringBuffer.append("/" + waitPriceDataData.getOrders().getService_type_group().get(i).getType_alias());
                }
                if (stringBuffer.length() > 0 && waitPriceDataData.getOrders().getService_category() != null && waitPriceDataData.getOrders().getService_category().getCategory_alias() != null) {
                    simpleAdapterViewHolder.wait_order_type.setText(waitPriceDataData.getOrders().getService_category().getCategory_alias() + stringBuffer.toString());
                } else if (waitPriceDataData.getOrders().getService_category() != null) {
                    simpleAdapterViewHolder.wait_order_type.setText(waitPriceDataData.getOrders().getService_category().getCategory_alias());
                }
                simpleAdapterViewHolder.price_order_number.setText("订单编号:" + waitPriceDataData.getOrders().getOrders_sn());
                // The image view receives the first image of each goods entry in turn. A load is
                // requested whenever the current entry's first image URL is non-empty.
                if (waitPriceDataData.getOrders().getGoods() != null && waitPriceDataData.getOrders().getGoods().size() > 0) {
                    for (int i = 0; i < waitPriceDataData.getOrders().getGoods().size(); i++) {
                        if (waitPriceDataData.getOrders().getGoods().get(i) != null) {
                            if (waitPriceDataData.getOrders().getGoods().get(i).getGoods_images() != null && waitPriceDataData.getOrders().getGoods().get(i).getGoods_images().size() > 0) {
                                for (int k = 0; k < waitPriceDataData.getOrders().getGoods().get(i).getGoods_images().size(); k++) {
                                    String fileName = waitPriceDataData.getOrders().getGoods().get(i).getGoods_images().get(k).getMedium_url();
                                    if (!waitPriceDataData.getOrders().getGoods().get(i).getGoods_images().get(0).getMedium_url().equals("")) {
                                        Glide.with(context).load(waitPriceDataData.getOrders().getGoods().get(i).getGoods_images().get(0).getMedium_url()).crossFade().into(simpleAdapterViewHolder.res_img);
                                    }
                                }
                            }
                        }
                    }
                }
                // Empty strings fill in for a missing county, so an order with only a destination
                // county shows "--->Name".
                String starting_point = "";
                if (waitPriceDataData.getOrders().getStorehouse() != null && waitPriceDataData.getOrders().getStorehouse().getCounty() != null && waitPriceDataData.getOrders().getStorehouse().getCounty().getName() != null) {
                    starting_point = waitPriceDataData.getOrders().getStorehouse().getCounty().getName();
                }
                String send_point = "";
                if (waitPriceDataData.getOrders() != null && waitPriceDataData.getOrders().getCounty() != null && waitPriceDataData.getOrders().getCounty().getName() != null) {
                    send_point = waitPriceDataData.getOrders().getCounty().getName();
                }
                simpleAdapterViewHolder.price_address.setText(starting_point + "--->" + send_point);
                if (waitPriceDataData.getOrders().getStore() != null && waitPriceDataData.getOrders().getStore().getName() != null) {
                    String storeName = waitPriceDataData.getOrders().getStore().getName();
                    // Masks the store name to its first character plus "**", e.g. "ABC" becomes
                    // "A**"; an empty name leaves the previous text.
                    if (storeName.length() > 0) {
                        String frontName = storeName.substring(0, 1);
                        simpleAdapterViewHolder.price_user_name.setText(frontName + "**");
                    }
                }
            }
            if (waitPriceDataData.getOrders() != null && waitPriceDataData.getOrders().getGood_orders() != null) {
                // A value of "1" shows the high-quality badge; any other non-null value hides it.
                if (waitPriceDataData.getOrders().getGood_orders().equals("1")) {
                    simpleAdapterViewHolder.price_order_good.setVisibility(View.VISIBLE);
                } else {
                    simpleAdapterViewHolder.price_order_good.setVisibility(View.GONE);
                }
            }
            // Only the text is set here; whether the price is visible was decided above from the
            // order type.
            if (waitPriceDataData.getOrders().getArtisan_price() != null) {
                simpleAdapterViewHolder.total_price_text.setText("¥" + waitPriceDataData.getOrders().getArtisan_price());
            }
            if (waitPriceDataData.getOrders().getMonth_clear() != null) {
                if (waitPriceDataData.getOrders().getMonth_clear().equals("1")) {//只显示1的情况，其他情况都隐藏
                    simpleAdapterViewHolder.commission_text.setVisibility(View.VISIBLE);
                } else {
                    simpleAdapterViewHolder.commission_text.setVisibility(View.GONE);
                }
            }
        }
        // "1" selects the active background and any other value selects the gray one; the click is
        // still forwarded either way.
        if (waitPriceDataData.getCan_dial_mobile() != null) {
            if (waitPriceDataData.getCan_dial_mobile().equals("1")) {
                simpleAdapterViewHolder.contact_store_text.setBackgroundResource(R.drawable.status_bar_color_no_click_result_shape);
            } else {
                simpleAdapterViewHolder.contact_store_text.setBackgroundResource(R.drawable.status_bar_color_no_click_result_gray_shape);
            }
        }
        // 结算方式
        simpleAdapterViewHolder.commission_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.monthResultClickListener(v);
            }
        });
        // The tag carries the bound position, so a callback can read it from the clicked view and
        // pass it to getItem.
        simpleAdapterViewHolder.commission_text.setTag(s);
        // 联系店铺电话
        simpleAdapterViewHolder.contact_store_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storeClickListener.contackStoreClickListener(v);
            }
        });
        // Same position tag for the contact-store callback.
        simpleAdapterViewHolder.contact_store_text.setTag(s);
        // 佣金
        simpleAdapterViewHolder.royalties_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commissionClickListener.commissionClickListener(v);
            }
        });
        // Same position tag for the commission callback; all three listeners are recreated on
        // every bind.
        simpleAdapterViewHolder.royalties_rel.setTag(s);
    }

    /**
     * Rewrites only the expiry-time text of each cached holder, without a full rebind. A holder
     * whose stored position is at or beyond the current list size is skipped, which guards against
     * a list that has shrunk. Nothing happens when either the cache or the list is empty.
     */
    public void notifyData() {
        if (myViewHolderList != null && myViewHolderList.size() > 0) {
            if (list != null && list.size() > 0) {
                for (int i = 0; i < myViewHolderList.size(); i++) {
                    if (myViewHolderList.get(i).position < list.size()) {
                        myViewHolderList.get(i).price_time.setText("有效期:" + list.get(myViewHolderList.get(i).position).getExpiry_time());
                    }
                }
            }
        }
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The last data index bound to this holder, read by notifyData.
         */
        private int position;           //数据位置
        public LinearLayout royalties_rel;
        public TextView royalties_text;
        public TextView contact_store_text;
        public TextView commission_text;
        public TextView wait_order_type;
        public TextView price_order_number;
        public TextView price_address;
        public TextView price_time;
        public TextView price_user_name;
        public TextView go_to_price;//去接单文字
        public TextView total_price_text;//总价文字
        private OnItemClickListener mListener;
        public ImageView price_order_good;//优质的图标
        public ImageView res_img;


        /**
         * Registers the holder as the click listener of the row root, so the listener passed in
         * must be non-null before a row is tapped.
         */
        public SimpleAdapterViewHolder(View view, int viewType, boolean hasHeader, OnItemClickListener listener) {
            super(view);
            init(view, viewType, hasHeader);
            mListener = listener;
            view.setOnClickListener(this);
        }

        /**
         * @param position index of data
         */
        private void setDataPosition(int position) {
            this.position = position;
        }

        /**
         * 查找条目中的各个控件
         *
         * @param view       view
         * @param viewType   布局类型
         * @param hasHeader  头部headView的位置是否被占用
         */
        private void init(View view, int viewType, boolean hasHeader) {
            royalties_rel = (LinearLayout) view.findViewById(R.id.royalties_rel);
            royalties_text = (TextView) view.findViewById(R.id.royalties_text);
            contact_store_text = (TextView) view.findViewById(R.id.contact_store_text);
            commission_text = (TextView) view.findViewById(R.id.commission_text);
            wait_order_type = (TextView) view.findViewById(R.id.wait_order_type);
            price_order_number = (TextView) view.findViewById(R.id.price_order_number);
            price_address = (TextView) view.findViewById(R.id.price_address);
            price_time = (TextView) view.findViewById(R.id.price_time);
            price_user_name = (TextView) view.findViewById(R.id.price_user_name);
            go_to_price = (TextView) view.findViewById(R.id.go_to_price);
            total_price_text = (TextView) view.findViewById(R.id.total_price_text);
            price_order_good = (ImageView) view.findViewById(R.id.price_order_good);
            res_img = (ImageView) view.findViewById(R.id.res_img);
        }

        @Override
        public void onClick(View view) {
            // Reports the holder's current position in the adapter to the row listener.
            mListener.onItemClick(view, getPosition());
        }

        Handler handlerTime;
        long endTime;

        Timer timer;

        /**
         * When run, it posts a message with what set to 1 to handlerTime, so handlerTime must be
         * assigned before the timer runs this task.
         */
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handlerTime.sendMessage(message);
            }
        };
    }

    /**
     * Returns the list size as the type for every position, so all rows share one type at any
     * moment; that type changes whenever the size changes, and an empty or null list gives 0.
     */
    @Override
    public int getAdapterItemViewType(int position) {
        if (list != null && list.size() > 0) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getAdapterItemCount() {
        // The list must be non-null here, unlike getItem and getAdapterItemViewType.
        return list.size();
    }


    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // Uses view type 0, the header flag true and the current mClickListener.
        return new SimpleAdapterViewHolder(view, 0, true, mClickListener);
    }

    /**
     * Replaces the list reference; cached holders keep their stored positions, so a later
     * notifyData reads expiry times from the new list.
     */
    public void setData(List<WaitPriceDataData> waitPriceDataDataList) {
        list = waitPriceDataDataList;
        notifyDataSetChanged();
    }


    /**
     * 创建holder
     *
     * @param parent   parent
     * @param viewType 布局类型
     * @param hasHeader  头部headView的位置是否被占用
     * @return SimpleAdapterViewHolder
     */
    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent,
                                                      final int viewType, boolean hasHeader) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it to the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wait, parent, false);
        SimpleAdapterViewHolder viewHolder = new SimpleAdapterViewHolder(view, viewType, true, mClickListener);
        return viewHolder;
    }

    /**
     * 添加一个数据到指定位置
     */
    public void insert(WaitPriceDataData mContentList, int position) {
        // Delegates to the base-class helper with this adapter's list.
        insert(this.list, mContentList, position);
    }

    /**
     * 删除一个指定位置的数据
     */
    public void remove(int position) {
        remove(this.list, position);
    }

    /**
     * 清空所有数据
     */
    public void clear() {
        clear(this.list);
    }

    /**
     * 根据位置获取数据在list中的位置，防止数组角标越界
     */
    public WaitPriceDataData getItem(int postion) {
        // Indexes past the end return null; only the upper bound is checked.
        if (postion < list.size()) {
            return list.get(postion);
        } else {
            return null;
        }

    }


    /**
     * Read when each holder is created, so it must be set before rows are inflated for their taps
     * to reach it.
     */
    private OnItemClickListener mClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Each callback receives the clicked view, whose tag holds the row position set in
     * onBindViewHolder.
     */
    public interface MonthResultClickListener {
        void monthResultClickListener(View view);
    }

    public interface ContackStoreClickListener {
        void contackStoreClickListener(View view);
    }

    public interface CommissionClickListener {
        void commissionClickListener(View view);
    }
}
