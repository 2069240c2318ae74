/*
 * Binds a list of order records to rows inflated from item_order for a pull-to-refresh
 * RecyclerView adapter, filling status, store, category, price, customer, address, service tags,
 * goods name and image, dates, badges, markup, commission and monthly-settlement views.
 * onCreateViewHolder builds a SimpleAdapterViewHolder that looks up every child view once, and
 * onBindViewHolder then writes one OrderDataData into it. Because holders are recycled, binding
 * resets most views before setting them conditionally. Taps on the action label open
 * OrderCenterDetailActivity with the order number. Taps on the month label go to the listener
 * passed to the constructor, with the row position stored in the view's tag. The item-click
 * listener must be set before holders are created, since each holder copies it at construction.
 */
package adapter;

import activity.LaunchActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.order.OrderDataData;
import bean.order.OrderDataDataGoodsGoodsImages;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.example.gaoxin.goodorderreceiving.R;

import fragment.activity.OrderCenterDetailActivity;

import java.util.List;

import util.DateUtils;
import util.DensityUtil;
import util.LoggerOrder;

public class SubscribeAdapter extends BaseRecyclerAdapter<SubscribeAdapter.SimpleAdapterViewHolder> {

	private final String TAG = getClass().getName();
	/**
	 * Held by reference, not copied; setData swaps it and insert, remove and clear operate on
	 * whichever list is current.
	 */
	private List<OrderDataData> list;
	private Context context;
	/**
	 * Read only when a holder is constructed, so holders created before setOnItemClickListener
	 * keep the earlier value.
	 */
	private OnItemClickListener mClickListener;
	/**
	 * Called on every tap of a row's month label; the tapped row is recovered from the view's tag.
	 */
	private MonthResultClickListener mListener;




	// 构造方法
	public SubscribeAdapter(List<OrderDataData> list, Context context, MonthResultClickListener listener) {
		this.list = list;
		this.context = context;
		this.mListener = listener;
	}


	@SuppressLint("ResourceType")
	@Override
	public void onBindViewHolder(final SimpleAdapterViewHolder holder, int position, boolean isItem) {
		LoggerOrder.d(TAG, "SubscribeAdapter position="+position);

		// Rows may hold null entries; every field lookup below is guarded by the outer null check.
		final OrderDataData orderDataData = list.get(position);
		// Cleared first because the click handler below branches on this text, and a recycled row
		// must not keep an earlier row's label.
		holder.res_price_upload.setText("");
		if (orderDataData != null) {
			if (orderDataData.getOrders_status() != null ) {
				if (orderDataData.getOrders_status().getAlias() != null) {

					// Status text and the action label's border and text share one colour picked
					// by the theme flag: 0 uses status_bar_color and 1 uses font_color_golden.
					if (LaunchActivity.theme_color_derma == 0) {
						holder.order_item_status.setTextColor(context.getResources().getColor(R.color.status_bar_color));

						GradientDrawable gradientDrawable2 = new GradientDrawable();
						StateListDrawable stateListDrawable2 = new StateListDrawable();
						gradientDrawable2.setShape(GradientDrawable.RECTANGLE);
						gradientDrawable2.setStroke(DensityUtil.dip2px(context, 1),
								context.getResources().getColor(R.color.status_bar_color));// 设置边框宽度
						gradientDrawable2.setCornerRadius(DensityUtil.dip2px(context, 5));
						// A state list whose only entry has an empty state set matches every
						// state, so the same rounded outline shows when pressed and when idle.
						stateListDrawable2.addState(new int[] {}, gradientDrawable2);// 默认状态
						holder.res_price_upload.setBackgroundDrawable(stateListDrawable2);

						holder.res_price_upload.setTextColor(context.getResources().getColor(R.color.status_bar_color));

					} else if (LaunchActivity.theme_color_derma == 1) {
						holder.order_item_status.setTextColor(context.getResources().getColor(R.color.font_color_golden));

						GradientDrawable gradientDrawable2 = new GradientDrawable();
						StateListDrawable stateListDrawable2 = new StateListDrawable();
						gradientDrawable2.setShape(GradientDrawable.RECTANGLE);
						gradientDrawable2.setStroke(DensityUtil.dip2px(context, 1),
								context.getResources().getColor(R.color.font_color_golden));// 设置边框宽度
						gradientDrawable2.setCornerRadius(DensityUtil.dip2px(context, 5));
						stateListDrawable2.addState(new int[] {}, gradientDrawable2);// 默认状态
						holder.res_price_upload.setBackgroundDrawable(stateListDrawable2);

						holder.res_price_upload.setTextColor(context.getResources().getColor(R.color.font_color_golden));

					}

					holder.order_item_status.setText( orderDataData.getOrders_status().getAlias() );


					// The action label only gets text when the status alias exists, which is also
					// the condition the click handler checks before launching.
					holder.res_price_upload.setText("预约客户");
					} else {
						holder.order_item_status.setText("");
					}
			} else {
				holder.order_item_status.setText("");
			}

			// 公司名称
			if (orderDataData.getStore() != null) {
				if (orderDataData.getStore().getName() != null) {
					holder.company_name.setText(orderDataData.getStore().getName());
				} else {
					holder.company_name.setText("");
				}

			} else {
				holder.company_name.setText("");
			}
			if (orderDataData.getService_category() != null) {
				holder.company_res.setText(orderDataData.getService_category().getCategory_alias());
			} else {
				holder.company_res.setText("");
			}


			if (orderDataData.getTotal_price() != null) {
				// For example, total price "120.00" shows as "¥120.00".
				holder.res_price_txt.setText("¥" + orderDataData.getTotal_price());
			} else {
				holder.res_price_txt.setText("");
			}
			String customer_name ="";
			String customer_mobile ="";
			if (orderDataData.getCustomer_name() != null) {
				customer_name = orderDataData.getCustomer_name();
			} else {
				customer_name = "";
			}
			if (orderDataData.getCustomer_mobile() != null) {
				customer_mobile = orderDataData.getCustomer_mobile();
			} else {
				customer_mobile = "";
			}
			// Null parts become empty strings, so a record with only mobile "139" shows " 139" and
			// one with neither shows a single space.
			holder.res_user_name.setText(customer_name + " " + customer_mobile);

			String province_name ="";
			String city_name ="";
			String county_name ="";
			String address ="";
			if (orderDataData.getProvince() != null) {
				if (orderDataData.getProvince().getName() != null) {
					province_name = orderDataData.getProvince().getName();
				} else {
					province_name = "";
				}
			} else {
				province_name = "";
			}
			if (orderDataData.getCity() != null) {
				if (orderDataData.getCity().getName() != null) {
					city_name = orderDataData.getCity().getName();
				} else {
					city_name = "";
				}
			} else {
				city_name = "";
			}
			if (orderDataData.getCounty() != null) {
				if (orderDataData.getCounty().getName() != null) {
					county_name = orderDataData.getCounty().getName();
				} else {
					county_name = "";
				}
			} else {
				county_name = "";
			}
			if (orderDataData.getAddress() != null) {
				address = orderDataData.getAddress();
			} else {
				address = "";
			}
			// Region names are joined with no separator and the street address follows a space:
			// province "P", city "C", county "D" and address "No. 5" give "PCD No. 5".
			holder.res_desc.setText(province_name + city_name + county_name + " " + address);

			// All three tags are hidden first; any matching entry in the group turns its tag on,
			// so one order can show several tags.
			holder.orange_res.setVisibility(View.GONE);
			holder.yellow_res.setVisibility(View.GONE);
			holder.blue_res.setVisibility(View.GONE);
			// 服务类型标签
			if (orderDataData.getService_type_group() != null) {
				for (int inx_type_2=0;inx_type_2<orderDataData.getService_type_group().size();inx_type_2++) {
					if (orderDataData.getService_type_group().get(inx_type_2) != null) {
						if (orderDataData.getService_type_group().get(inx_type_2).getType_alias() != null) {
							if (orderDataData.getService_type_group().get(inx_type_2).getType_alias().equals("送货")) {
								holder.orange_res.setVisibility(View.VISIBLE);
							}
							if (orderDataData.getService_type_group().get(inx_type_2).getType_alias().equals("搬货")) {
								holder.yellow_res.setVisibility(View.VISIBLE);
							}
							if (orderDataData.getService_type_group().get(inx_type_2).getType_alias().equals("安装")) {
								holder.blue_res.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			}

			// 商品名称
			holder.res_name.setText("");
			// Cancels any image request still aimed at this recycled view before the placeholder
			// is set, so a late load from an earlier row cannot overwrite it.
			Glide.clear(holder.res_img);
			holder.res_img.setImageResource(R.drawable.goods_label);
			if (orderDataData.getGoods() != null) {
				// Each goods entry overwrites the name, so with goods A then B the row shows B's
				// name, or an empty string if B's name is null.
				for (int inx_goods=0;inx_goods<orderDataData.getGoods().size();inx_goods++) {
					if (orderDataData.getGoods().get(inx_goods) != null) {
						if (orderDataData.getGoods().get(inx_goods).getGoods_name() != null) {
							holder.res_name.setText(orderDataData.getGoods().get(inx_goods).getGoods_name());
						} else {
							holder.res_name.setText("");
						}

					}

					// 商品小图 图片
					if (orderDataData.getGoods().get(inx_goods) != null) {

						List<OrderDataDataGoodsGoodsImages> list3 = null;
						list3 = orderDataData.getGoods().get(inx_goods).getGoods_images();
						if (list3 != null && list3.size() >0) {
							// Every non-null image is loaded into the same view, and a later load
							// into a view replaces the earlier request, so the last image across
							// all goods is the one shown.
							for (int i=0;i<list3.size();i++) {
								if (list3.get(i) != null) {

									Glide.with(context).load(list3.get(i).getMedium_url()).crossFade().into(holder.res_img);


								}


							}
						}


					}

				}
			}

			if (orderDataData.getCreate_time() ==null) {
				holder.order_item_release_time.setText("");
			} else {
				// The create time is formatted by DateUtils.time, while the deadline below uses
				// DateUtils.timeslashData.
				holder.order_item_release_time.setText("发布时间:"+  DateUtils.time(orderDataData.getCreate_time()) );
			}


			if(orderDataData.getDeadline() ==null) {
				holder.company_time.setText("");
			}
			else {
				holder.company_time.setText("服务日期 "+  DateUtils.timeslashData(orderDataData.getDeadline()) );
			}


			// 判断 好评
			if (orderDataData.getGood_orders() != null) {
				// INVISIBLE keeps the badge's space in the layout; a null flag hides it the same
				// way.
				if (orderDataData.getGood_orders().equals("1")) {
					holder.res_order_good.setVisibility(View.VISIBLE);
				} else {
					holder.res_order_good.setVisibility(View.INVISIBLE);
				}
			} else {
				holder.res_order_good.setVisibility(View.INVISIBLE);
			}


			// Hidden by default; it is shown only for a non-null markup price other than the exact
			// string "0.00". For example, "5.00" shows "+5.00", while "0" still shows "+0".
			holder.add_price.setVisibility(View.GONE);
			// 加价 的显示
			if (orderDataData.getOrders_markup() != null) {
				if (orderDataData.getOrders_markup().getPrice() != null
						&&!orderDataData.getOrders_markup().getPrice().equals("0.00")) {
					holder.add_price.setText("+"+orderDataData.getOrders_markup().getPrice());
					holder.add_price.setVisibility(View.VISIBLE);

				}
			}

		}
		// Set again on every bind so the closure captures this row's holder and record rather than
		// a recycled row's.
		holder.res_price_upload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The action is chosen from the label's current text, and any other text does
				// nothing.
				if (holder.res_price_upload.getText().toString().equals("上传完工图")) {

					intent.putExtra("orders_sn", orderDataData.getOrders_sn());

					intent.putExtra("from", "MultiItemAdapter");
					intent.setClass(context, OrderCenterDetailActivity.class);

					context.startActivity(intent);
				} else if (holder.res_price_upload.getText().toString().equals("预约客户")) {
					if (orderDataData.getOrders_status().getAlias() != null) {

						intent.putExtra("orders_sn", orderDataData.getOrders_sn());
						intent.putExtra("orders_type", orderDataData.getOrders_status().getAlias());
						intent.putExtra("from", "sub_user_from_adapter");
						intent.setClass(context, OrderCenterDetailActivity.class);

						context.startActivity(intent);

					}
				}


			}
		});

		// 佣金
		if (orderDataData != null && orderDataData.getIs_commission() != null) {
			// Commission rate "10" shows "10%佣金"; any value but "1" hides the label.
			if (orderDataData.getIs_commission().equals("1")) {  // 是, 显示
				holder.commission_text.setText(orderDataData.getCommission_rate()+"%佣金");
				holder.commission_text.setVisibility(View.VISIBLE);
			} else {
				holder.commission_text.setVisibility(View.GONE);
			}
		} else {
			holder.commission_text.setVisibility(View.GONE);
		}

		// 月结
		if (orderDataData != null && orderDataData.getMonth_clear() != null) {
			if (orderDataData.getMonth_clear().equals("1")) {  // 是, 显示
				holder.month_result_text.setVisibility(View.VISIBLE);
			} else {
				holder.month_result_text.setVisibility(View.GONE);
			}
		}

		holder.month_result_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.monthResultClickListener(v);
			}
		});
		// The listener interface passes only the view, so the position is stored here for the
		// receiver to read back with getTag.
		holder.month_result_text.setTag(position);
	}


	/**
	 * Returns the list size as the type for every row, or 0 for a null or empty list;
	 * onCreateViewHolder inflates the same layout whatever the type.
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
		return list.size();
	}

	//多种布局需要重写
	@Override
	public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
		// attachToRoot is false so the RecyclerView attaches the row itself while the parent's
		// layout params still apply.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
		return new SimpleAdapterViewHolder(v, viewType, true, mClickListener);
	}

	@Override
	public SimpleAdapterViewHolder getViewHolder(View view){
		// Builds a holder over a view supplied from outside, with type 0 and the current
		// item-click listener.
		return new SimpleAdapterViewHolder(view, 0, true, mClickListener);
	}
	/**
	 * Replaces the reference and redraws every row through notifyDataSetChanged.
	 */
	public void setData(List<OrderDataData> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	public interface OnItemClickListener{
		void onItemClick(View view, int position);
	}

	public interface MonthResultClickListener {
		void monthResultClickListener(View view);
	}

	/**
	 * Caches every child view once at construction, so binding does no lookups, and forwards taps
	 * on the whole row to the item-click listener.
	 */
	public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public RelativeLayout order_item_layout;
		public TextView res_price_upload, orange_res, yellow_res,blue_res,company_name,company_res,order_item_release_time,
				company_time,res_name,res_user_name,res_desc,res_price_txt,order_item_status, commission_text,add_price,month_result_text;

		private OnItemClickListener mListener;

		public ImageView res_img,res_order_good;

		/**
		 * The listener is stored after init and before the row's click handler is attached, so a
		 * tap always reaches onClick with it set.
		 */
		public SimpleAdapterViewHolder(View view, int viewType, boolean isItem, OnItemClickListener listener) {
			super(view);
			init(view, viewType, isItem);
			mListener = listener;
			view.setOnClickListener(this);
		}

		/**
		 * The type and isItem arguments are not read; each holder looks up the same ids from
		 * item_order.
		 */
		private void init(View view, int viewType, boolean isItem) {
				// 全部
				order_item_layout = (RelativeLayout) view.findViewById(R.id.order_item_layout);

				// 列表
				res_price_upload =  (TextView) view.findViewById(R.id.res_price_upload);
				orange_res =  (TextView) view.findViewById(R.id.orange_res);
				yellow_res =  (TextView) view.findViewById(R.id.yellow_res);
				blue_res =  (TextView) view.findViewById(R.id.blue_res);
				res_img =  (ImageView) view.findViewById(R.id.res_img);
				company_name =  (TextView) view.findViewById(R.id.company_name);
				company_res =  (TextView) view.findViewById(R.id.company_res);
				order_item_release_time =  (TextView) view.findViewById(R.id.order_item_release_time);
				company_time =  (TextView) view.findViewById(R.id.company_time);
				res_name =  (TextView) view.findViewById(R.id.res_name);
				res_user_name =  (TextView) view.findViewById(R.id.res_user_name);
				res_desc =  (TextView) view.findViewById(R.id.res_desc);
				res_price_txt =  (TextView) view.findViewById(R.id.res_price_txt);
				order_item_status =  (TextView) view.findViewById(R.id.order_item_status);
				commission_text = (TextView) view.findViewById(R.id.commission_text);

				res_order_good = (ImageView) view.findViewById(R.id.res_order_good);
				add_price = (TextView) view.findViewById(R.id.add_price);
				month_result_text = (TextView) view.findViewById(R.id.month_result_text);
		}

		@Override
		public void onClick(View v) {
			// Passes the row view and the holder's current adapter position to the listener.
			mListener.onItemClick(v, getPosition());
		}

	}

	/**
	 * 插入一条
	 * @param item
	 * @param position
     */
	public void insert(OrderDataData item, int position) {
		// Delegates to the BaseRecyclerAdapter helper of the same name, passing the adapter's
		// current list.
		insert(list, item, position);
	}

	/**
	 * 删除一条
	 * @param position
     */
	public void remove(int position) {
		// Delegates to the base-class helper with the current list.
		remove(list, position);
	}

	/**
	 * 清空数据
     */
	public void clear() {
		// Delegates to the base-class helper with the current list.
		clear(list);
	}

	/**
	 * 获取一条
	 * @param position
	 * @return
	 */
	public OrderDataData getItem(int position) {
		// Positions at or past the end give null; a negative position reaches list.get, which
		// throws IndexOutOfBoundsException.
		if (position < list.size()) {
			return list.get(position);
		}
		return null;
	}

	/**
	 * 常见点击接口
	 * @param listener
     */
	public void setOnItemClickListener(OnItemClickListener listener) {
		// Only holders created after this call receive the new listener.
		this.mClickListener = listener;
	}
}
