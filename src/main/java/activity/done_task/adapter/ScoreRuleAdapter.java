/*
 * Feeds a ListView with question-and-answer rows for score rules: setData swaps in a list and
 * triggers a refresh, getCount reports its size, and getView fills a recycled or newly inflated
 * row from the item at that position. Rows are reused through a ViewHolder kept in each row's tag,
 * so findViewById runs once per inflated row.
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
import android.widget.TextView;

import bean.score_rule.ScoreRuleData;

import com.example.gaoxin.goodorderreceiving.R;

import java.util.List;

public class ScoreRuleAdapter extends BaseAdapter {

    private final String TAG = getClass().getName();
    private Context context;
    /**
     * Held by reference as given to setData; null until then, which getCount reports as zero rows.
     */
    private List<ScoreRuleData> taskList;
    private LayoutInflater mInflater;  //得到一个LayoutInfalter对象用来导入布局

    public ScoreRuleAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        if (taskList != null) {
            return taskList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (taskList != null) {
            return taskList.get(position);
        }
        return taskList;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        /**首先判断是否复用convertView**/
        if (convertView == null) {
            holder = new ViewHolder();
            //将xml文件转换成内存中的view对象
            convertView = mInflater.inflate(R.layout.item_score_rule, null);
            //得到各个控件的对象
            holder.item_question_text = (TextView) convertView.findViewById(R.id.item_question_text);
            holder.item_answer_text = (TextView) convertView.findViewById(R.id.item_answer_text);
            //将设置好的布局保存到缓存中，并将其设置在Tag里，以便后面方便取出Tag
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, since every row inflated above gets one
            // set as its tag.
            holder = (ViewHolder) convertView.getTag();
        }
        /**赋值**/
        if (taskList.get(position) != null) {

            // A null question clears the text, so a recycled row does not keep the text it last showed.
            if (taskList.get(position).getQuestion() != null) {
                String word = "Q ";
                SpannableString qSpanString = new SpannableString(word + taskList.get(position).getQuestion());
                // Only the first character, the Q, is coloured green; the space and the question
                // keep the view's own colour, e.g. in "Q How" the span covers index 0 to 1.
                qSpanString.setSpan(new ForegroundColorSpan(Color.parseColor("#008000")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.item_question_text.setText(qSpanString);
            } else {
                holder.item_question_text.setText("");
            }

            if (taskList.get(position).getAnswer() != null) {
                String word = "A ";
                SpannableString aSpanString = new SpannableString(word + taskList.get(position).getAnswer());
                // As with the question, only the leading A is green.
                aSpanString.setSpan(new ForegroundColorSpan(Color.parseColor("#008000")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.item_answer_text.setText(aSpanString);
            } else {
                holder.item_answer_text.setText("");
            }
        }

        return convertView;
    }

    static class ViewHolder {
        public TextView item_question_text;
        public TextView item_answer_text;
    }

    /**
     * Replaces the list and asks the ListView to redraw; passing null empties the view because
     * getCount then returns zero.
     */
    public void setData(List<ScoreRuleData> taskList){
        this.taskList = taskList;
        notifyDataSetChanged();
    }
}
