/*
 * Complaint list reply; the page of records is under data.
 */
package bean.complaint;

import java.io.Serializable;

/**
 * 投诉记录列表返回
 */
public class Complaint implements Serializable {
    private ComplaintData data;

    public ComplaintData getData() {
        return data;
    }
}
