/*
 * One complaint: order number, reason, status and creation time as strings, plus the order it
 * concerns and its images.
 */
package bean.complaint;

import java.io.Serializable;
import java.util.List;

/**
 * 一条投诉记录
 */
public class ComplaintDataData implements Serializable {
    private String orders_sn;
    private String reason;
    private String complaint_status;
    private String create_time;
    private ComplaintDataDataOrders orders;
    /**
     * With no setters and no constructor, these fields, images included, stay null unless they are
     * filled in from outside.
     */
    private List<ComplaintDataDataImages> images;

    public String getOrders_sn() {
        return orders_sn;
    }

    public String getReason() {
        return reason;
    }

    public String getComplaint_status() {
        return complaint_status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public ComplaintDataDataOrders getOrders() {
        return orders;
    }

    public List<ComplaintDataDataImages> getImages() {
        return images;
    }
}
