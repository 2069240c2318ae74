/*
 * Binds points-history records to a RecyclerView through the refresh library's adapter base class,
 * showing a title, a time and a signed points amount per row. The activity replaces the whole
 * backing list with setData and appends rows one by one with insert, which passes the held list to
 * the base class. Row taps go from each view holder to the OnItemClickListener captured when that
 * holder was created.
 */
package activity.done_task.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bean.score_detail.ScoreDetailDataList;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.example.gaoxin.goodorderreceiving.R;

import java.util.List;

public class ScoreDetailAdapter extends BaseRecyclerAdapter<ScoreDetailAdapter.SimpleAdapterViewHolder> implements View.OnClickListener {
    private final String TAG = this.getClass().getName();
    /**
     * Backing list, held by reference; it must be non-null because the item count reads its size
     * unchecked.
     */
    private List<ScoreDetailDataList> list;
    /**
     * Copied into each holder at creation, so a listener set afterwards reaches only holders
     * created later.
     */
    private OnItemClickListener mClickListener;

    private Context context;
    public ScoreDetailAdapter(List<ScoreDetailDataList> list, Context context) {
        this.list = list;
        this.context=context;

    }

    public interface MonthResultClickListener {
        void monthResultClickListener(View clickView);
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder viewHolder, int position, boolean isItem) {
        // Marks the holder not recyclable, so RecyclerView does not reuse it for another position.
        viewHolder.setIsRecyclable(false);
        ScoreDetailDataList model = list.get(position);
        if (model != null){
            if(model.getTitle()!=null){
                viewHolder.item_score_title.setText(model.getTitle());
            }
            if(model.getCreate_time()!=null){
                viewHolder.item_score_date.setText(model.getCreate_time());
            }
            // 类型为"0"表示扣除积分
            if(model.getNumber()!=null && model.getType()!=null){
                // Type "0" with number "20" shows "-20积分"; any other type, for example "1", shows
                // "+20积分".
                if (model.getType().equals("0")) {
                    viewHolder.item_score_add.setText("-" + model.getNumber() + "积分");
                }else {
                    viewHolder.item_score_add.setText("+"+ model.getNumber() +"积分");
                }

            }
        }
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Returns the list size as the view type, or 0 for a null or empty list.
        if (list == null || list.size() <= 0) {
            return 0;
        }
        return list.size();
    }

    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // Builds a holder around an already inflated view, with view type 0 and the current click
        // listener.
        return new SimpleAdapterViewHolder(view, 0, true,mClickListener);
    }
    public void setData(List<ScoreDetailDataList> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }
    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_score_detail, parent, false);
        return new SimpleAdapterViewHolder(view, viewType, true,mClickListener);
    }

    public void insert(ScoreDetailDataList data, int position) {
        // Passes the held list to the base class insert; the activity passes the current item
        // count as the position to append.
        insert(list, data, position);
    }

    public void remove(int position) {
        remove(list, position);
    }

    public void clear() {
        clear(list);
    }

    public ScoreDetailDataList getItem(int position) {
        // Returns null when the position is at or past the end of the list.
        if (position < list.size()) {
            return list.get(position);
        }
        return null;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public void onClick(View v) {}

    /**
     * Holds one row's three text views and forwards taps on the whole row view.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView item_score_title;
        public TextView item_score_date;
        public TextView item_score_add;
        private OnItemClickListener mListener;

        public SimpleAdapterViewHolder(View view, int viewType, boolean isItem,OnItemClickListener listener) {
            super(view);
            init(view, viewType, isItem);
            mListener = listener;
            view.setOnClickListener(this);

        }
        private void init(View view, int viewType, boolean isItem) {
            item_score_title =(TextView) view.findViewById(R.id.item_score_title);
            item_score_date =(TextView) view.findViewById(R.id.item_score_date);
            item_score_add =(TextView) view.findViewById(R.id.item_score_add);

        }

        @Override
        public void onClick(View v) {
            // Reports the holder's current position; this needs a listener to have been set before
            // the holder was created.
            mListener.onItemClick(v, getPosition());
        }

    }
}
