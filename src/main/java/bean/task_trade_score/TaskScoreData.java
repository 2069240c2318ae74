/*
 * Groups one user-info object, two count strings and two task lists into a single serializable
 * value. Getters return the stored references themselves, and setters store whatever is passed,
 * null included. A list changed after it is handed in or out is therefore changed here too.
 */
package bean.task_trade_score;

import java.io.Serializable;
import java.util.List;

public class TaskScoreData implements Serializable{
    private TaskScoreDataUserInfo userInfo;
    /**
     * Kept as text apart from the lists below; nothing here keeps these numbers equal to those
     * lists' sizes.
     */
    private String noviceTaskNumber;
    private String todayTaskNumber ;
    private List<TaskScoreDataNoviceTask> noviceTask;
    private List<TaskScoreDataTodayTask> todayTask;


    public TaskScoreDataUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(TaskScoreDataUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getNoviceTaskNumber() {
        return noviceTaskNumber;
    }

    public void setNoviceTaskNumber(String noviceTaskNumber) {
        this.noviceTaskNumber = noviceTaskNumber;
    }

    public String getTodayTaskNumber() {
        return todayTaskNumber;
    }

    public void setTodayTaskNumber(String todayTaskNumber) {
        this.todayTaskNumber = todayTaskNumber;
    }

    public List<TaskScoreDataNoviceTask> getNoviceTask() {
        return noviceTask;
    }

    public void setNoviceTask(List<TaskScoreDataNoviceTask> noviceTask) {
        this.noviceTask = noviceTask;
    }

    public List<TaskScoreDataTodayTask> getTodayTask() {
        return todayTask;
    }

    public void setTodayTask(List<TaskScoreDataTodayTask> todayTask) {
        this.todayTask = todayTask;
    }
}
