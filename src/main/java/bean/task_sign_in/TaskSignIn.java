/*
 * Holds the reply to a sign-in request: a status string kept beside the nested result data. Both
 * stay null until their setters run.
 */
package bean.task_sign_in;

import java.io.Serializable;

/**
 * 签到的返回
 */
public class TaskSignIn implements Serializable {
    private String status;
    private TaskSignInData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public TaskSignInData getData() {
        return data;
    }

    public void setData(TaskSignInData data) {
        this.data = data;
    }
}
