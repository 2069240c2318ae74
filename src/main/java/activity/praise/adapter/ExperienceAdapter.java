/*
 * Shows a user's posted experience entries, each an ExperienceDataData, in RecyclerView rows from
 * the item_experience layout, using the refresh library's BaseRecyclerAdapter. The list comes from
 * the constructor or setData. Each bind takes its holder out of reuse, colors the delete button by
 * the static LaunchActivity.theme_color_derma, and fills in description, publish time and up to
 * three images. A tap on a whole row reaches OnItemClickListener with a position, while a tap on
 * the delete button goes through this adapter's onClick to ExperienceClickListener, carrying its
 * row position as a tag.
 */
package activity.praise.adapter;

import activity.LaunchActivity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bean.praise.experience.ExperienceDataData;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.example.gaoxin.goodorderreceiving.R;

import java.util.List;

import util.DateUtils;

public class ExperienceAdapter extends BaseRecyclerAdapter<ExperienceAdapter.SimpleAdapterViewHolder> implements View.OnClickListener {


    private final String TAG = getClass().getName();
    private List<ExperienceDataData> list;
    private Context context;
    /**
     * Given to each holder as it is built, so set it before rows are created.
     */
    private ExperienceAdapter.OnItemClickListener mClickListener;
    /**
     * Receives delete-button taps through onClick.
     */
    private ExperienceClickListener mListener;

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public ExperienceAdapter(List<ExperienceDataData> mlist, Context mContext, ExperienceClickListener listener) {

        this.list = mlist;
        this.context = mContext;
        this.mListener = listener;
    }

    /**
     * Every row gets the list size as its type, for example 4 for a list of 4; null or empty gives
     * 0.
     */
    @Override
    public int getAdapterItemViewType(int position) {

        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    @Override
    public int getAdapterItemCount() {

        // Assumes a non-null list, since size is called directly.
        return list.size();
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {

        // View type 0 and the item listener current at this moment.
        return new SimpleAdapterViewHolder(view, 0, true,mClickListener);
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface ExperienceClickListener {
        void experienceClickListener(View view);
    }

    /**
     * Static, so it holds no reference to the adapter; it only caches the row's views and passes
     * row taps on.
     */
    public static class SimpleAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OnItemClickListener mListener;
        public TextView item_experience_desc;
        /**
         * Delete button, tagged with its row position at bind time.
         */
        public TextView item_experience_del;
        public ImageView item_experience_image1;
        public ImageView item_experience_image2;
        public ImageView item_experience_image3;
        public TextView item_experience_time;

        public SimpleAdapterViewHolder(View view, int viewType, boolean isItem,OnItemClickListener listener) {
            super(view);
            init(view, viewType, isItem);
            mListener = listener;
            view.setOnClickListener(this);
        }

        private void init(View view, int viewType, boolean isItem) {

            item_experience_desc = (TextView) view.findViewById(R.id.item_experience_desc);
            item_experience_del = (TextView) view.findViewById(R.id.item_experience_del);
            item_experience_image1 = (ImageView) view.findViewById(R.id.item_experience_image1);
            item_experience_image2 = (ImageView) view.findViewById(R.id.item_experience_image2);
            item_experience_image3 = (ImageView) view.findViewById(R.id.item_experience_image3);
            item_experience_time = (TextView) view.findViewById(R.id.item_experience_time);
        }

        @Override
        public void onClick(View v) {

            // Reports the holder's current position for lookup, for example with getItem.
            mListener.onItemClick(v, getPosition());
        }
    }

    /**
     * Replaces the list and rebinds all rows; the list should be non-null.
     */
    public void setData(List<ExperienceDataData> mlist) {

        this.list = mlist;
        notifyDataSetChanged();
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // attachToRoot false because RecyclerView adds the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_experience, parent, false);
        return new SimpleAdapterViewHolder(view, viewType, true,mClickListener);
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position, boolean isItem) {

        // Keeps this holder out of the reuse pool, so a row never shows another row's text or
        // images; the cost is a new holder for each row that scrolls in.
        holder.setIsRecyclable(false);

        // Theme 0 uses the status bar color and theme 1 the golden color; other values leave the
        // layout's color.
        if (LaunchActivity.theme_color_derma == 0) {
            holder.item_experience_del.setTextColor(context.getResources().getColor(R.color.status_bar_color));

        } else if (LaunchActivity.theme_color_derma == 1) {

            holder.item_experience_del.setTextColor(context.getResources().getColor(R.color.font_color_golden));
        }

        ExperienceDataData itemData = list.get(position);
        if (itemData != null) {

            if (itemData.getDesc() != null) {
                holder.item_experience_desc.setText(itemData.getDesc());
            }

            if (itemData.getCreate_time() != null) {
                // Appends 发布 after the formatted creation time.
                holder.item_experience_time.setText(DateUtils.timeslashData(itemData.getCreate_time()) + "发布");
            }

            //图片一
            if (itemData.getImage() != null && itemData.getImage().size() > 0 && itemData.getImage().get(0) != null && itemData.getImage().get(0).getMedium_url() != null) {
                // Each image slot loads only when the list has an entry at that index with a
                // medium URL; otherwise the view stays as inflated.
                Glide.with(context).load(itemData.getImage().get(0).getMedium_url()).crossFade().into(holder.item_experience_image1);
            }
            //图片二
            if (itemData.getImage() != null && itemData.getImage().size() > 1 && itemData.getImage().get(1) != null && itemData.getImage().get(1).getMedium_url() != null) {
                Glide.with(context).load(itemData.getImage().get(1).getMedium_url()).crossFade().into(holder.item_experience_image2);
            }

            //图片三
            if (itemData.getImage() != null && itemData.getImage().size() > 2 && itemData.getImage().get(2) != null && itemData.getImage().get(2).getMedium_url() != null) {
                // With two images, the first two views load and this third one is left untouched.
                Glide.with(context).load(itemData.getImage().get(2).getMedium_url()).crossFade().into(holder.item_experience_image3);
            }

            // The adapter handles the delete tap and forwards the view to ExperienceClickListener.
            holder.item_experience_del.setOnClickListener(this);
            // Lets the listener read the row index back from the view as an Integer.
            holder.item_experience_del.setTag(position);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the delete button uses this adapter as its click listener here.
        mListener.experienceClickListener(v);
    }


    /**
     * 添加一条数据
     *
     * @param item
     * @param position
     */
    public void insert(ExperienceDataData item, int position) {
        // Delegates to the base class helper with the shared list.
        insert(list, item, position);
    }

    /**
     * 删除一条数据
     *
     * @param position
     */
    public void remove(int position) {
        remove(list, position);
    }

    public void clear() {
        clear(list);
    }

    /**
     * 获取指定位置的数据
     *
     * @param position
     * @return
     */
    public ExperienceDataData getItem(int position) {
        // Past-the-end positions return null; negative ones throw from list.get.
        if (position < list.size()) {
            return list.get(position);
        }
        return null;
    }

    /**
     * 设置条目的监听
     *
     * @param listener
     */
    public void setOnItemClickListener(ExperienceAdapter.OnItemClickListener listener) {
        // Only holders created after this call receive the new listener.
        this.mClickListener = listener;
    }

}
