/*
 * Complaint detail reply; unlike the paged list reply, a single complaint sits under data.
 */
package bean.complaint.complaint_detail;

import java.io.Serializable;

/**
 * 投诉详情返回
 */
public class ComplaintDetail implements Serializable {
    private ComplaintDetailData data;

    public ComplaintDetailData getData() {
        return data;
    }
}
