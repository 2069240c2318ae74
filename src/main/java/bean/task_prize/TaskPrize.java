/*
 * Wraps the reply to a lucky draw. The single nested data object is null until setData stores one.
 */
package bean.task_prize;

import java.io.Serializable;

/**
 * 幸运抽奖的返回
 */
public class TaskPrize implements Serializable {
    private TaskPrizeData data;

    public TaskPrizeData getData() {
        return data;
    }

    public void setData(TaskPrizeData data) {
        this.data = data;
    }
}
