/*
 * Wraps the reply to spending points to view a phone number. getData returns null until setData is
 * called.
 */
package bean.task_expend;

import java.io.Serializable;

/**
 * 消耗积分查看电话的返回
 */
public class TaskExpend implements Serializable {
    private TaskExpendData data;

    public TaskExpendData getData() {
        return data;
    }

    public void setData(TaskExpendData data) {
        this.data = data;
    }
}
