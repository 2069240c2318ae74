/*
 * Wraps the reply for the points task list. Its single nested data object is null until set.
 */
package bean.task_trade_score;

import java.io.Serializable;

/**
 * 积分任务列表的返回
 */
public class TaskScore implements Serializable {
    private TaskScoreData data;

    public TaskScoreData getData() {
        return data;
    }

    public void setData(TaskScoreData data) {
        this.data = data;
    }
}
