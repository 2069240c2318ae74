/*
 * One page of complaint records, with total, the record count, given as a string rather than a
 * number.
 */
package bean.complaint;

import java.io.Serializable;
import java.util.List;

/**
 * 投诉记录分页
 */
public class ComplaintData implements Serializable {
    private String total;
    private List<ComplaintDataData> data;

    public String getTotal() {
        return total;
    }

    public List<ComplaintDataData> getData() {
        return data;
    }
}
