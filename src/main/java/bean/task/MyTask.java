package bean.task;

import java.io.Serializable;

/**
 * 我的任务的返回
 */
public class MyTask implements Serializable {
}
