/*
 * Binds a list of order records into RecyclerView rows inflated from item_order, filling each
 * row's status, store, category, price, customer, address, service-type badges, goods name and
 * image, dates and labels. The row's action button opens OrderCenterDetailActivity with the
 * order's serial number and extras that depend on the button's current text. Taps on a whole row
 * go from the holder to the listener given to setOnItemClickListener. Taps on the month-clear
 * label go to the listener passed to the constructor, with the row position stored as that view's
 * tag.
 */
package adapter;

import activity.LaunchActivity;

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

/**
 * RecyclerView adapter for the order list.
 */
public class VisitAdapter extends BaseRecyclerAdapter<VisitAdapter.SimpleAdapterViewHolder> {

	/**
	 * Runtime class name, used as the log tag when rows are bound.
	 */
	private final String TAG = this.getClass().getName();
	/**
	 * The caller's list is stored as given, not copied, so later changes to it by the caller or by
	 * setData change what the rows show.
	 */
	private List<OrderDataData> list;
	private Context context;
	/**
	 * Null until setOnItemClickListener runs; each holder keeps the value it had when the holder
	 * was built, so setting it later does not reach holders that already exist.
	 */
	private OnItemClickListener mClickListener;
	/**
	 * Receives taps on the month-clear label of every row; set once in the constructor.
	 */
	private MonthResultClickListener mListener;

	public interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}

	/**
	 * The tapped view carries its row position as a tag, set in onBindViewHolder.
	 */
	public interface MonthResultClickListener {
		public void monthResultClickListener(View view);
	}

	public VisitAdapter(List<OrderDataData> list, Context context,
			MonthResultClickListener mListener) {
		this.list = list;
		this.context = context;
		this.mListener = mListener;
	}

	/**
	 * Doubles as the click listener for its own row view, forwarding taps together with its
	 * position.
	 */
	public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder
			implements View.OnClickListener{

		public RelativeLayout order_item_layout;
		public ImageView res_img;
		public ImageView res_order_good;
		public TextView res_price_upload;
		public TextView company_name;
		public TextView company_res;
		public TextView order_item_release_time;
		public TextView company_time;
		public TextView res_name;
		public TextView res_user_name;
		public TextView res_desc;
		public TextView res_price_txt;
		public TextView order_item_status;

		public TextView orange_res;
		public TextView yellow_res;
		public TextView blue_res;
		public TextView commission_text;
		public TextView month_result_text;

		private OnItemClickListener mListener;

		/**
		 * The holder registers itself on the row view, so a tap anywhere on the row that no child
		 * consumes reaches onClick.
		 */
		public SimpleAdapterViewHolder(View view, int position,
				boolean isItem, OnItemClickListener mListener) {
			super(view);

			// 调用自定义方法
			init(view, position, isItem);
			this.mListener = mListener;
			view.setOnClickListener(this);

		}

		/**
		 * Looks up every child view once per holder, so binding only sets values and does no view
		 * searches.
		 */
		private void init(View view, int position, boolean isItem) {

			order_item_layout = (RelativeLayout) view
					.findViewById(R.id.order_item_layout);
			res_price_upload = (TextView) view
					.findViewById(R.id.res_price_upload);
			orange_res = (TextView) view.findViewById(R.id.orange_res);
			yellow_res = (TextView) view.findViewById(R.id.yellow_res);
			blue_res = (TextView) view.findViewById(R.id.blue_res);

			res_img = (ImageView) view.findViewById(R.id.res_img);
			company_name = (TextView) view.findViewById(R.id.company_name);
			company_res = (TextView) view.findViewById(R.id.company_res);
			order_item_release_time = (TextView) view
					.findViewById(R.id.order_item_release_time);
			company_time = (TextView) view.findViewById(R.id.company_time);
			res_name = (TextView) view.findViewById(R.id.res_name);
			res_user_name = (TextView) view.findViewById(R.id.res_user_name);
			res_desc = (TextView) view.findViewById(R.id.res_desc);
			res_price_txt = (TextView) view.findViewById(R.id.res_price_txt);
			order_item_status = (TextView) view
					.findViewById(R.id.order_item_status);

			commission_text = (TextView) view
					.findViewById(R.id.commission_text);
			month_result_text = (TextView) view
					.findViewById(R.id.month_result_text);
			
			res_order_good = (ImageView) view
					.findViewById(R.id.res_order_good);

		}

		@Override
		public void onClick(View view) {
			// Reports the position the holder has at tap time, not the position it was created
			// with.
			mListener.onItemClick(view, getPosition());
		}

	}

	@Override
	public void onBindViewHolder(final SimpleAdapterViewHolder holder, int position,
			boolean isItem) {

		LoggerOrder.d(TAG, "VisitAdapter position="+position);

		// The position must be within the list; the record itself may be null, and then most of
		// the fields below keep whatever a recycled row last showed.
		final OrderDataData orderDataData = list.get(position);

		// Cleared first because rows are recycled; the label is set again only when the status
		// alias is "等待上门", so other orders do not keep "上门签到" from an earlier row.
		holder.res_price_upload.setText("");

		if (orderDataData != null) {

			if (orderDataData.getOrders_status() != null) {
				// Theme 0 uses status_bar_color and theme 1 uses font_color_golden for the status
				// text and the button; any other value leaves the colours from the layout or an
				// earlier bind.
				if (LaunchActivity.theme_color_derma == 0) {
					holder.order_item_status.setTextColor(context.getResources().getColor(R.color.status_bar_color));
					// Builds a rectangle with a 1dp outline and 5dp corners, both converted to
					// pixels for this screen.
					GradientDrawable gd = new GradientDrawable();
					StateListDrawable drawable = new StateListDrawable();
					gd.setShape(GradientDrawable.RECTANGLE);
					gd.setStroke(DensityUtil.dip2px(context, 1), context.getResources().getColor(R.color.status_bar_color));
					gd.setCornerRadius(DensityUtil.dip2px(context, 5));
					// The empty state set matches every view state, so the same outline shows
					// whether the button is pressed or not.
					drawable.addState(new int[]{}, gd);
					holder.res_price_upload.setBackgroundDrawable(drawable);
					holder.res_price_upload.setTextColor(context.getResources().getColor(R.color.status_bar_color));
				} else if (LaunchActivity.theme_color_derma == 1) {
					holder.order_item_status.setTextColor(context.getResources().getColor(R.color.font_color_golden));
					GradientDrawable gd = new GradientDrawable();
					StateListDrawable drawable = new StateListDrawable();
					gd.setShape(GradientDrawable.RECTANGLE);
					gd.setStroke(DensityUtil.dip2px(context, 1), context.getResources().getColor(R.color.font_color_golden));
					gd.setCornerRadius(DensityUtil.dip2px(context, 5));
					drawable.addState(new int[]{}, gd);
					holder.res_price_upload.setBackgroundDrawable(drawable);
					holder.res_price_upload.setTextColor(context.getResources().getColor(R.color.font_color_golden));
				}

				// The alias is shown as the status text; only the exact string "等待上门" also turns
				// the button into the sign-in action.
				if (orderDataData.getOrders_status().getAlias() != null) {
					holder.order_item_status.setText(orderDataData.getOrders_status().getAlias());
					if (orderDataData.getOrders_status().getAlias()
							.equals("等待上门")) {
						holder.res_price_upload.setText("上门签到");
					}
				} else {
					holder.order_item_status.setText("");
				}


			} else {
				holder.order_item_status.setText("");
			}

			// Every missing value below is written as empty text so a recycled row does not show
			// the previous order's data.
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
				holder.company_res.setText(orderDataData.getService_category()
						.getCategory_alias());
			} else {
				holder.company_res.setText("");
			}

			if (orderDataData.getTotal_price() != null) {
				// The price is shown as given with a yuan sign in front, so "99" becomes "¥99".
				holder.res_price_txt.setText("¥"
						+ orderDataData.getTotal_price());
			} else {
				holder.res_price_txt.setText("");
			}

			String customer_name;
			String customer_mobile;

			if (orderDataData.getCustomer_name() == null) {
				customer_name = "";
			} else {
				customer_name = orderDataData.getCustomer_name();
			}

			if (orderDataData.getCustomer_mobile() == null) {
				customer_mobile = "";
			} else {
				customer_mobile = orderDataData.getCustomer_mobile();
			}

			// With both values missing the text is a single space.
			holder.res_user_name.setText(customer_name + " "
					+ customer_mobile);

			String province_name = "";
			String city_name = "";
			String county_name = "";
			String address = "";

			if (orderDataData.getProvince() != null) {
				if (orderDataData.getProvince().getName() == null) {
					province_name = "";
				} else {
					province_name = orderDataData.getProvince().getName();
				}
			}

			if (orderDataData.getCity() != null) {
				if (orderDataData.getCity().getName() == null) {
					city_name = "";
				} else {
					city_name = orderDataData.getCity().getName();
				}
			}

			if (orderDataData.getCounty() != null) {
				if (orderDataData.getCounty().getName() == null) {
					county_name = "";
				} else {
					county_name = orderDataData.getCounty().getName();
				}
			}

			if (orderDataData.getAddress() == null) {
				address = "";
			} else {
				address = orderDataData.getAddress();
			}

			// Province, city and county are joined with no separator, then one space and the
			// street address.
			holder.res_desc.setText(province_name + city_name + county_name
					+ " " + address);

			// All three badges are hidden first, then each one is shown if any entry in the group
			// has the matching exact alias; repeated aliases just show the same badge again.
			holder.orange_res.setVisibility(View.GONE);
			holder.yellow_res.setVisibility(View.GONE);
			holder.blue_res.setVisibility(View.GONE);
			if (orderDataData.getService_type_group() != null) {
				for (int j = 0; j < orderDataData.getService_type_group()
						.size(); j++) {
					if ((orderDataData.getService_type_group().get(j) != null)
							&& (orderDataData.getService_type_group().get(j)
									.getType_alias() != null)) {
						if (orderDataData.getService_type_group().get(j)
								.getType_alias().equals("送货")) {
							holder.orange_res.setVisibility(View.VISIBLE);
						}
						if (orderDataData.getService_type_group().get(j)
								.getType_alias().equals("搬货")) {
							holder.yellow_res.setVisibility(View.VISIBLE);
						}
						if (orderDataData.getService_type_group().get(j)
								.getType_alias().equals("安装")) {
							holder.blue_res.setVisibility(View.VISIBLE);
						}
					}
				}
			}



			// The name and image are reset, and any pending Glide load on this view is cleared, so
			// an image requested for an earlier order cannot land in this row.
			holder.res_name.setText("");
			Glide.clear(holder.res_img);
			holder.res_img.setImageResource(R.drawable.goods_label);
			if (orderDataData.getGoods() != null) {
				// Each non-null good overwrites the name, so the last non-null good decides it,
				// and one whose name is null blanks it again.
				for (int j = 0; j < orderDataData.getGoods().size(); j++) {
					if (orderDataData.getGoods().get(j) != null) {
						if (orderDataData.getGoods().get(j).getGoods_name() != null) {
							holder.res_name.setText(orderDataData.getGoods()
									.get(j).getGoods_name());
						} else {
							holder.res_name.setText("");
						}
					}

					if (orderDataData.getGoods().get(j) != null) {
						List<OrderDataDataGoodsGoodsImages> imgUrls = orderDataData
								.getGoods().get(j).getGoods_images();
						if (imgUrls != null) {
							for (int i = 0; i < imgUrls.size(); i++) {
								if (imgUrls.get(i) != null) {
									// Every image is loaded into the same view, and each later
									// request replaces the one before, so the last non-null image
									// of the last good that has images is what remains.
									Glide.with(context)
											.load(imgUrls.get(i).getMedium_url())
											.crossFade().into(holder.res_img);
								}

							}
						}
					}
				}
			}

			// Both dates are formatted by DateUtils and shown with a fixed prefix, or blanked when
			// missing.
			if (orderDataData.getCreate_time() == null) {
				holder.order_item_release_time.setText("");
			} else {
				holder.order_item_release_time.setText("发布时间:"
						+ DateUtils.time(orderDataData.getCreate_time()));
			}

			if (orderDataData.getDeadline() == null) {
				holder.company_time.setText("");
			} else {
				holder.company_time.setText("服务日期 "
						+ DateUtils.timeslashData(orderDataData.getDeadline()));
			}


			// "1" shows the badge; any other value, null included, hides it but keeps its space
			// in the layout.
			if (orderDataData.getGood_orders() != null) {
				if (orderDataData.getGood_orders().equals("1")) {
					holder.res_order_good.setVisibility(View.VISIBLE);
				} else {
					holder.res_order_good.setVisibility(View.INVISIBLE);
				}
			} else {
				holder.res_order_good.setVisibility(View.INVISIBLE);
			}


		}

		/**
		 * 上门签到
		 */
		holder.res_price_upload.setOnClickListener(new View.OnClickListener() {
			// Set on every bind, replacing the previous listener, so the tap always uses the order
			// bound to this row now.
			@Override
			public void onClick(View v) {

				Intent intent = new Intent();

				// The label is read at tap time; binding itself only ever sets it to empty or
				// "上门签到", so for those labels the else branch runs.
				if (holder.res_price_upload.getText().toString()
						.equals("上传完工图")) {
					intent.putExtra("orders_sn",
							orderDataData.getOrders_sn());
					intent.putExtra("from",
							"MultiItemAdapter");

					intent.setClass(context,
							OrderCenterDetailActivity.class);

					context.startActivity(intent);
				} else {
					// The "from" extra tells the detail screen which list opened it:
					// "visitAdapter" here, "MultiItemAdapter" in the branch above.
					intent.putExtra("from", "visitAdapter");
					intent.putExtra("orders_sn",
							orderDataData.getOrders_sn());

					// The status alias is added only when it is known, so the detail screen sees
					// no "orders_type" extra otherwise.
					if (orderDataData.getOrders_status() != null
							&& orderDataData.getOrders_status().getAlias() != null) {
						intent.putExtra("orders_type", orderDataData
								.getOrders_status().getAlias());
					}

					intent.setClass(context,
							OrderCenterDetailActivity.class);
					context.startActivity(intent);
				}

			}
		});

		// The rate is shown as given with "%佣金" after it, so "5" becomes "5%佣金". Values other than
		// "1", null included, remove the label from the layout.
		if (orderDataData != null && orderDataData.getIs_commission() != null) {
			if (orderDataData.getIs_commission().equals("1")) {
				holder.commission_text.setText(orderDataData.getCommission_rate()
						+ "%佣金");
				holder.commission_text.setVisibility(View.VISIBLE);
			} else {
				holder.commission_text.setVisibility(View.GONE);
			}
		} else {
			holder.commission_text.setVisibility(View.GONE);
		}

		// "1" shows the label and any other non-null value removes it from the layout; a null
		// value leaves its visibility as an earlier bind or the layout set it.
		if (orderDataData != null && orderDataData.getMonth_clear() != null) {
			if (orderDataData.getMonth_clear().equals("1")) {
				holder.month_result_text.setVisibility(View.VISIBLE);
			} else {
				holder.month_result_text.setVisibility(View.GONE);
			}
		}

		// Replaced on each bind; the tap goes to the constructor's listener with the tapped view.
		holder.month_result_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.monthResultClickListener(v);

			}
		});

		// Stores the position used for this bind, so the month-clear listener can tell which row
		// was tapped, for example by passing it to getItem.
		holder.month_result_text.setTag(position);

	}

	/**
	 * Any non-empty list gives every row the same type, the list size; for 3 orders each row has
	 * type 3, and an empty or null list gives 0.
	 */
	public int getAdapterItemViewType(int position) {

		if (list != null && list.size() > 0) {
			return list.size();
		} else {
			return 0;
		}
	}

	/**
	 * Unlike the method above, this reads the size with no null check, so the list must be set.
	 */
	public int getAdapterItemCount() {
		return list.size();
	}

	/**
	 * Builds a holder for an already inflated view, with the current row listener.
	 */
	public SimpleAdapterViewHolder getViewHolder(View view) {
		return new SimpleAdapterViewHolder(view, 0, true, mClickListener);
	}

	/**
	 * Swaps in a new list reference and redraws every row.
	 */
	public void setData(List<OrderDataData> list){
		this.list = list;
		notifyDataSetChanged();
	}

	public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType, boolean isItem) {
		// attachToRoot is false because RecyclerView attaches the row itself; passing the parent
		// still lets the row's layout params come from it.
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_order, parent, false);
		// The view type is passed on to the holder.
		return new SimpleAdapterViewHolder(view, viewType, true, mClickListener);
	}

	/**
	 * Insert, remove and clear hand the backing list to the base adapter's helpers of the same
	 * name.
	 */
	public void insert(OrderDataData item, int position) {
		insert(list, item, position);
	}

	public void remove(int position) {
		remove(list, position);
	}

	public void clear() {
		clear(list);
	}

	/**
	 * Returns null for a position at or past the end; a negative position passes the check and
	 * goes straight to list.get.
	 */
	public OrderDataData getItem(int position){
		if(position < list.size()){
			return list.get(position);
		}else{
			return null;
		}
	}

	/**
	 * Must be called before rows are created, since each holder keeps the listener it was built
	 * with.
	 */
	public void setOnItemClickListener(OnItemClickListener clickListener) {
		mClickListener = clickListener;
	}
	


}
