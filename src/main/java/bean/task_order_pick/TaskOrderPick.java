/*
 * Wraps the reply for an order commission lookup. The single nested data object is null until
 * setData stores one.
 */
package bean.task_order_pick;

import java.io.Serializable;

/**
 * 订单提成的返回
 */
public class TaskOrderPick implements Serializable {
    private TaskOrderPickData data;

    public TaskOrderPickData getData() {
        return data;
    }

    public void setData(TaskOrderPickData data) {
        this.data = data;
    }
}
