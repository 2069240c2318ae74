/*
 * Holds one task's order number, title, customer name and deadline as read-only strings. With no
 * setters or constructor, only reflection or deserialization can fill the private fields.
 */
package bean.task;

import java.io.Serializable;

/**
 * 一个任务
 */
public class MyTaskData implements Serializable {
    private String orders_sn;
    private String title;
    private String customer_name;
    private String deadline;

    public String getOrders_sn() {
        return orders_sn;
    }

    public String getTitle() {
        return title;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getDeadline() {
        return deadline;
    }
}
