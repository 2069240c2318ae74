/*
 * Order of the detailed complaint, reduced to its contact name.
 */
package bean.complaint.complaint_detail;

import java.io.Serializable;

/**
 * 投诉对应的订单
 */
public class ComplaintDetailDataOrders implements Serializable {
    private String contact_name;

    public String getContact_name() {
        return contact_name;
    }
}
