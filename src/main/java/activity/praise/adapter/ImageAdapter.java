/*
 * Shows a portfolio of DoneImageDataData entries, each row from item_image holding one picture and
 * one caption. onBindViewHolder colours the caption for the current theme, loads the first work
 * image's medium_url into the picture, and builds the caption from the category alias, the type
 * aliases and the image count. Row taps reach OnItemClickListener through SimpleAdapterViewHolder,
 * and setData swaps the list that binding and the list helpers use.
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

import bean.image.DoneImageDataData;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.example.gaoxin.goodorderreceiving.R;

import java.util.List;

/**
 * 作品集
 */

public class ImageAdapter extends BaseRecyclerAdapter<ImageAdapter.SimpleAdapterViewHolder> implements View.OnClickListener {
    private final String TAG = this.getClass().getName();
    /**
     * Backing entries; must be non-null for counting, binding and getItem.
     */
    private List<DoneImageDataData> list;
    private Context context;
    private MyClickListener mListener;

    public ImageAdapter(List<DoneImageDataData> list, Context context, MyClickListener listener) {
        super();
        this.list = list;
        this.context = context;
        this.mListener = listener;
    }
private String value0="";
    private String value1="";
    private String value2="";
    private String value3="";
    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position, boolean isItem) {
        DoneImageDataData doneImageDataData = list.get(position);
        // Theme 0 gives the caption a status_bar_color background and theme 1 gives it
        // font_color_golden; other values leave a recycled caption unchanged.
        if (LaunchActivity.theme_color_derma == 0) {
            holder.item_image_txt.setBackgroundColor(context.getResources().getColor(R.color.status_bar_color));
        } else if (LaunchActivity.theme_color_derma == 1) {
            holder.item_image_txt.setBackgroundColor(context.getResources().getColor(R.color.font_color_golden));
        }
        if (doneImageDataData != null) {

           // The old picture is cleared before any new load, so an entry without a usable first
           // image shows blank instead of a recycled row's picture.
           Glide.clear(holder.item_image_img);
           holder.item_image_img.setImageDrawable(null);
           // Only the first work image is shown, and only when the list, that element and its
           // medium_url are all non-null.
           if (doneImageDataData.getWork_image()!=null && doneImageDataData.getWork_image().size()>0){
               if (doneImageDataData.getWork_image().get(0)!=null){
                   if (doneImageDataData.getWork_image().get(0).getMedium_url()!=null) {
                       Glide.with(context).load(doneImageDataData.getWork_image().get(0).getMedium_url()).crossFade().into(holder.item_image_img);
                   }
               }
            }

            // Each non-null type alias is appended with a trailing "/", so aliases "A" and "B"
            // give "A/B/".
            StringBuffer str=new StringBuffer();
           if (doneImageDataData.getService_type_group()!=null&&doneImageDataData.getService_type_group().size()>0){
               for (int i=0;i<doneImageDataData.getService_type_group().size();i++){
                   if (doneImageDataData.getService_type_group()!=null&&doneImageDataData.getService_type_group().get(i)!=null){
                       if (doneImageDataData.getService_type_group().get(i).getType_alias()!=null) {
                           str.append(doneImageDataData.getService_type_group().get(i).getType_alias()+ "/");
                       }
                   }


                 }
            }

            // getService_category() is used without a check, so each entry must carry a category.
            // The joined value always ends in "/": with no aliases it is "C/", and the cut below
            // leaves "C".
            String value=doneImageDataData.getService_category().getCategory_alias()+"/"+str.toString();

            // drop the trailing "/"
            String text=value.substring(0,value.length()-1);
            // For example, category "C", aliases "A" and "B", and 3 images give "C/A/B(3图)"; a null
            // image list counts as 0.
            holder.item_image_txt.setText(text+"("+(doneImageDataData.getWork_image()!=null?doneImageDataData.getWork_image().size():0)+"图)");

        }
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return (list != null && list.size() > 0) ? list.size() : 0;
    }

    @Override
    public int getAdapterItemCount() {
        // An empty list gives zero rows.
        return list.size();
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        return new SimpleAdapterViewHolder(view, 0, true, mClickListener);
    }

    /**
     * Replaces the list reference and rebinds all rows; insert, remove and clear then act on the
     * new list.
     */
    public void setData(List<DoneImageDataData> datas) {
        this.list = datas;
        notifyDataSetChanged();
    }

    @Override
    public ImageAdapter.SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflated without attaching, so the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        return new SimpleAdapterViewHolder(view, viewType, true, mClickListener);
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener mListener;
        public ImageView item_image_img;
        public TextView item_image_txt;

        /**
         * The row-tap listener is captured here, so setOnItemClickListener must precede holder
         * creation for taps to be reported.
         */
        public SimpleAdapterViewHolder(View itemView, int type, boolean isItem, OnItemClickListener listener) {
            super(itemView);
            init(itemView, type, isItem);
            this.mListener = listener;
            itemView.setOnClickListener(this);
        }

        private void init(View itemView, int type, boolean isItem) {

            item_image_img = (ImageView) itemView.findViewById(R.id.item_image_img);
            item_image_txt = (TextView) itemView.findViewById(R.id.item_image_txt);

        }

        @Override
        public void onClick(View v) {
            mListener.onItemClick(v, getPosition());
        }
    }

    @Override
    public void onClick(View v) {
        mListener.clickListener(v);
    }

    public void insert(DoneImageDataData mData, int position) {
        insert(list, mData, position);
    }

    public void remove(int position) {
        remove(list, position);
    }

    public void clear() {
        clear(list);
    }

    public DoneImageDataData getItem(int position) {
        // Returns null at or past the end; a negative position reaches list.get and throws
        // IndexOutOfBoundsException.
        if (position < list.size()) {
            return list.get(position);
        }
        return null;
    }

    private OnItemClickListener mClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public interface MyClickListener {
        public void clickListener(View v);
    }

}
