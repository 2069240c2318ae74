/*
 * Shows credit log entries as rows in a refreshable RecyclerView built on BaseRecyclerAdapter, one
 * row per CreditLogDataLog. onCreateViewHolder inflates item_credit_log, and the holder looks up
 * the reason, date and deduction text views. onBindViewHolder fills those views from the entry and
 * builds the deduction text from the entry's nested data list. Row clicks go from each holder to
 * the OnItemClickListener set on the adapter. The adapter works on the list reference it is given,
 * and setData swaps that list and refreshes every row.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bean.credit_log.CreditLogDataLog;
import bean.credit_log.CreditLogDataLogData;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.example.gaoxin.goodorderreceiving.R;

import java.util.List;

public class CreditAdapter extends BaseRecyclerAdapter <CreditAdapter.SimpleAdapterViewHolder> implements View.OnClickListener {

    private final String TAG = this.getClass().getName();
    private Context context;
    private List<CreditLogDataLog> list ;
    /**
     * Each holder copies this listener when it is constructed, so it has to be set before rows are
     * created, or their clicks reach a null listener.
     */
    private OnItemClickListener mClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mClickListener = listener;
    }

    public interface MonthResultClickListener{
        void monthResultClickListener(View v);
    }

    public CreditAdapter(List<CreditLogDataLog> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Returns the list size as the view type for every position when the list is non-empty, and 0
     * otherwise. For a list of 4 entries, every row gets type 4.
     */
    @Override
    public int getAdapterItemViewType(int position) {
        if (null != list && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    /**
     * Wraps a view that already exists in a holder with type 0, sharing the current item click
     * listener.
     */
    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        return new SimpleAdapterViewHolder(view ,0,true, mClickListener);
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType,boolean isItem) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving it to RecyclerView to attach the view.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_credit_log, parent, false);
        return new SimpleAdapterViewHolder(v,viewType,true, mClickListener);
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, final int position , boolean isItem) {

        // RecyclerView keeps this holder out of its recycled pool, so its bound text is not handed
        // to another position.
        holder.setIsRecyclable(false);

        // A position outside the list throws IndexOutOfBoundsException. A null entry leaves the
        // row's views as they are.
        CreditLogDataLog data = list.get(position);

        if(data != null){
            if (data.getTitle() != null){
                holder.credit_reason_text.setText(data.getTitle());
            }
            if (data.getCreate_time() != null){
                holder.credit_date_text.setText(data.getCreate_time());
            }

            // Builds one summary across all entries. Types "1" and "2" get a ", " separator when
            // another entry follows them, and type "3" never.
            // Entries with a null type or number are skipped. Example: [type 1, number 5; type 2,
            // number 3] gives "-5分, 禁3天".
            StringBuffer sb = new StringBuffer();
            if(data.getData() != null){
                for (int b = 0 ; b < data.getData().size(); b++){
                    if (data.getData().get(b) != null){
                        if (data.getData().get(b).getType() != null){
                            if (data.getData().get(b).getNumber() != null){
                                if (data.getData().get(b).getType().equals("1")){
                                    // The separator is decided by the entry's index against the
                                    // last index, not by whether a later entry gets printed. With
                                    // [type 1, number 5; null], the text is "-5分, ".
                                    if (b < data.getData().size() - 1){
                                        sb.append("-" + data.getData().get(b).getNumber()+"分, ");
                                    }else{
                                        sb.append("-" + data.getData().get(b).getNumber()+"分");
                                    }
                                }else if (data.getData().get(b).getType().equals("2")){
                                    if (b < data.getData().size() - 1){
                                        sb.append("禁" + data.getData().get(b).getNumber()+"天, ");
                                    }else{
                                        sb.append("禁" + data.getData().get(b).getNumber()+"天");
                                    }
                                }else if (data.getData().get(b).getType().equals("3")){
                                    sb.append("禁" + data.getData().get(b).getNumber()+"天");
                                }
                                // The text is set again after each printed entry, so it ends as
                                // the whole buffer. If no entry has both a type and a number, this
                                // view is never set during the bind.
                                holder.deduct_credit_score_text.setText(sb);
                            }
                        }
                    }
                }
            }
        }

    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView credit_reason_text ;
        public TextView credit_date_text ;
        public TextView deduct_credit_score_text ;

        private OnItemClickListener mListener;

        /**
         * The type and clickable values are passed through to init, which reads only the view. The
         * whole row becomes the click target.
         */
        public SimpleAdapterViewHolder(View view, int type, boolean clickable, OnItemClickListener listener) {
            super(view);
            init(view,type,clickable);
            mListener = listener;
            view.setOnClickListener(this);
        }

        private  void init(View view, int type, boolean clickable){
            credit_reason_text = (TextView) view.findViewById(R.id.credit_reason_text);
            credit_date_text = (TextView) view.findViewById(R.id.credit_date_text);
            deduct_credit_score_text = (TextView) view.findViewById(R.id.deduct_credit_score_text);
        }

        @Override
        public void onClick(View view) {
            // Reports the view and its current adapter position to the adapter's listener, as
            // captured at construction.
            mListener.onItemClick(view, getPosition());
        }
    }

    /**
     * Reads the list directly, so the list must not be null by the time the base adapter asks for
     * the count.
     */
    public int getAdapterItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {


    }


    public void remove(int position)
    {
        remove(list , position);
    }
    public void clear()
    {
        clear(list);
    }
    public void insert(CreditLogDataLog data,int position )
    {
        insert(list , data , position);
    }
    /**
     * Keeps the given reference rather than a copy, so later remove, insert and clear calls act on
     * this list.
     */
    public void setData( List<CreditLogDataLog> list)
    {
        this.list=list;
        notifyDataSetChanged();
    }
    /**
     * Positions at or past the end give null, while a negative position throws from List.get.
     */
    public  CreditLogDataLog getItem(int position )
    {
        if (position<list.size())
            return list.get(position);
        return null;
    }

    /**
     * Converts textSize from sp to pixels with scaledDensity before measuring. With a
     * scaledDensity of 2.0 and a textSize of 14, the text is measured at 28 px.
     */
    public float getTextWidth(Context mcontext, String text, int textSize){
        float width = 0;
        TextPaint p = new TextPaint();
        p.setTextSize(mcontext.getResources().getDisplayMetrics().scaledDensity*textSize);
        width = p.measureText(text);
        return width;
    }

}
