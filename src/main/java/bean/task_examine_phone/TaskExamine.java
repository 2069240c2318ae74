/*
 * Wraps the reply to a check on viewing a phone number with points. The single data field stays
 * null until it is set.
 */
package bean.task_examine_phone;

import java.io.Serializable;

/**
 * 积分查看电话的检查返回
 */
public class TaskExamine implements Serializable {
    private TaskExamineData data;

    public TaskExamineData getData() {
        return data;
    }

    public void setData(TaskExamineData data) {
        this.data = data;
    }
}
