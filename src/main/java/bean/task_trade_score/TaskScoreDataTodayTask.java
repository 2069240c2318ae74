/*
 * Describes one daily task row with the same nine string fields as a novice task, plus a nested
 * share block. The field list is duplicated rather than inherited, so a field added to one task
 * type does not appear in the other.
 */
package bean.task_trade_score;

import java.io.Serializable;

/**
 * 一条每日任务
 */
public class TaskScoreDataTodayTask implements Serializable {
    private String title;
    private String ico;
    private String reward;
    /**
     * number and complete_number are strings, so comparing them needs parsing first; a null or
     * non-numeric value fails there.
     */
    private String number;
    private String complete_number;
    private String button_name;
    private String action;
    private String status;
    private String info;
    /**
     * The share block is null when absent, so callers must check it before reading its fields. Its
     * type is Serializable, so a task serializes together with its share.
     */
    private TaskScoreDataTodayTaskShare share;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getComplete_number() {
        return complete_number;
    }

    public void setComplete_number(String complete_number) {
        this.complete_number = complete_number;
    }

    public String getButton_name() {
        return button_name;
    }

    public void setButton_name(String button_name) {
        this.button_name = button_name;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public TaskScoreDataTodayTaskShare getShare() {
        return share;
    }

    public void setShare(TaskScoreDataTodayTaskShare share) {
        this.share = share;
    }
}
