/*
 * A single complaint in detail, with the same status, reason, order number and time strings as a
 * list record.
 */
package bean.complaint.complaint_detail;

import java.io.Serializable;
import java.util.List;

/**
 * 投诉详情
 */
public class ComplaintDetailData implements Serializable {
    /**
     * The order here exposes only the contact name, without the price or service fields that list
     * records have.
     */
    private ComplaintDetailDataOrders orders;
    private String complaint_status;
    private String reason;
    private String orders_sn;
    private String create_time;
    private List<ComplaintDetailDataImages> images;

    public ComplaintDetailDataOrders getOrders() {
        return orders;
    }

    public String getComplaint_status() {
        return complaint_status;
    }

    public String getReason() {
        return reason;
    }

    public String getOrders_sn() {
        return orders_sn;
    }

    public String getCreate_time() {
        return create_time;
    }

    public List<ComplaintDetailDataImages> getImages() {
        return images;
    }
}
