/*
 * One static action string, shared by all callers, null until assigned.
 */
package util;

/**
 * 当前去做的任务（任务中心点击任务时记下任务的action）
 */
public class TaskAction {
    public static String action;
}
