/*
 * Wraps one TaskPrizeDataShare reference behind a getter and setter; it stays null until set.
 */
package bean.task_prize;

import java.io.Serializable;

public class TaskPrizeData implements Serializable{
    private TaskPrizeDataShare share;

    public TaskPrizeDataShare getShare() {
        return share;
    }

    public void setShare(TaskPrizeDataShare share) {
        this.share = share;
    }
}
