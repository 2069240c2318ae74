/*
 * Binds a list of daily tasks to the same row layout DoneTaskAdapter uses: icon, title,
 * completed/required count, reward and an action button whose style follows the task status.
 * setData swaps the list and redraws. Each row's image area and title are wired to this adapter's
 * onClick. That method forwards the tapped view, tagged with its row position, to the
 * EverydayClickListener given at construction.
 */
package activity.done_task.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.task_trade_score.TaskScoreDataTodayTask;

import com.bumptech.glide.Glide;
import com.example.gaoxin.goodorderreceiving.R;

import java.util.List;

import util.LoggerOrder;

public class DoneTaskTodayAdapter extends BaseAdapter implements View.OnClickListener{

    /**
     * Log tag, the runtime class name.
     */
    private final String TAG = this.getClass().getName();
    private Context context;
    private List<TaskScoreDataTodayTask> taskList;
    private LayoutInflater mInflater;

    /**
     * Required: onClick dereferences it for every tap, so it must be non-null.
     */
    private EverydayClickListener everydayClickListener;

    public interface EverydayClickListener {
        void everydayClickListener(View fishView);
    }
    @Override
    public void onClick(View view) {
        // The listener reads the row position from the view's Integer tag.
        everydayClickListener.everydayClickListener(view);
    }
    public DoneTaskTodayAdapter(Context context, EverydayClickListener everydayClickListener) {

        this.context = context;
        mInflater = LayoutInflater.from(this.context);
        this.everydayClickListener = everydayClickListener;
    }

    @Override
    public int getCount() {
        // Returns 0 until setData is called with a list, so nothing is drawn before data arrives.
        if (taskList != null) {
            return taskList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (taskList != null) {
            return taskList.get(position);
        } else {
            return taskList;
        }
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change when rows shift.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means no row is available for reuse. One is inflated and its child
        // views are looked up once into a holder kept in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_done_task, null);
            holder.item_task_image = (ImageView) convertView.findViewById(R.id.item_task_image);
            holder.item_task_note = (TextView) convertView.findViewById(R.id.item_task_note);
            holder.item_task_progress = (TextView) convertView.findViewById(R.id.item_task_progress);
            holder.item_task_add_score = (TextView) convertView.findViewById(R.id.item_task_add_score);
            holder.item_task_submit = (TextView) convertView.findViewById(R.id.item_task_submit);
            holder.item_task_image_rel = (RelativeLayout) convertView.findViewById(R.id.item_task_image_rel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rebinding the click listener and position tag on every call keeps recycled rows pointing
        // at their new position.
        holder.item_task_image_rel.setOnClickListener(this);
        holder.item_task_image_rel.setTag(position);
        holder.item_task_note.setOnClickListener(this);
        holder.item_task_note.setTag(position);
        // A null task is skipped entirely, and each field below is written only when present.
        if (taskList.get(position)!=null){
            if (taskList.get(position).getReward()!=null){
                // A reward of "5" shows as "+5积分".
                holder.item_task_add_score.setText("+"+taskList.get(position).getReward()+"积分");
            }
            if (taskList.get(position).getIco()!=null){
                Glide.with(context).load(taskList.get(position).getIco())
                        .crossFade()
                        .into(holder.item_task_image);
            }
            if (taskList.get(position).getTitle()!=null){
                holder.item_task_note.setText(taskList.get(position).getTitle());
            }
            if (taskList.get(position).getComplete_number()!=null&&taskList.get(position).getNumber()!=null){
                // Complete "1" with number "3" shows "1/3" with the "1" coloured, because the span
                // ends at the length of the completed count.
                SpannableString spannableString = new SpannableString(taskList.get(position).getComplete_number()+"/"+taskList.get(position).getNumber());
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fb5d24")), 0, taskList.get(position).getComplete_number().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.item_task_progress.setText(spannableString);
            }
            if (taskList.get(position).getAction() != null) {
                // The action is only logged.
                LoggerOrder.d(TAG, "action=" + taskList.get(position).getAction());
            }
            if (taskList.get(position).getButton_name()!=null){
                holder.item_task_submit.setText(taskList.get(position).getButton_name());
            }
            // 状态为"1"时按钮置灰
            if (taskList.get(position).getStatus()!=null){
                // Status "1" gets the grey background and text; any other non-null value gets the
                // accent style.
                if (taskList.get(position).getStatus().equals("1")){
                    holder.item_task_submit.setBackgroundResource(R.drawable.acquire_shape);
                    holder.item_task_submit.setTextColor(context.getResources().getColor(R.color.grayness));
                }else {
                    holder.item_task_submit.setBackgroundResource(R.drawable.status_bar_soild_shape);
                    holder.item_task_submit.setTextColor(context.getResources().getColor(R.color.status_bar_color));
                }
            }
        }
        return convertView;
    }

    /**
     * Stores the given list by reference and asks the ListView to redraw.
     */
    public void setData(List<TaskScoreDataTodayTask> taskList) {
        this.taskList = taskList;
        this.notifyDataSetChanged();
    }


    /**
     * Holder for one row's child views, attached as the row's tag.
     */
    static class ViewHolder {
        public ImageView item_task_image;
        public TextView item_task_note;
        public TextView item_task_progress;
        public TextView item_task_add_score;
        public TextView item_task_submit;
        public RelativeLayout item_task_image_rel;

    }

}
