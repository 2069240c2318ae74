/*
 * Wraps a list of task entries; it has no setter.
 */
package bean.task;

import java.io.Serializable;
import java.util.List;

/**
 * 我的任务的返回
 */
public class MyTask implements Serializable {
    private List<MyTaskData> data;

    public List<MyTaskData> getData() {
        return data;
    }
}
