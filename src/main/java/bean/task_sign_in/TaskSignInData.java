/*
 * Holds one String, noTask, with a plain getter and setter and no other logic.
 */
package bean.task_sign_in;

import java.io.Serializable;

public class TaskSignInData implements Serializable{
    private String noTask;

    public String getNoTask() {
        return noTask;
    }

    public void setNoTask(String noTask) {
        this.noTask = noTask;
    }
}
