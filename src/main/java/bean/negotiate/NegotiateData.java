/*
 * Holds one page of negotiation records: a total as a String and the entries as a
 * NegotiateDataData list, returned by reference.
 */
package bean.negotiate;

import java.io.Serializable;
import java.util.List;

/**
 * 协商记录分页
 */
public class NegotiateData implements Serializable {
    private String total;
    private List<NegotiateDataData> data;

    public String getTotal() {
        return total;
    }

    public List<NegotiateDataData> getData() {
        return data;
    }
}
