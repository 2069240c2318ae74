/*
 * Paging for credit records: the total count and last_page, the last page number, both kept as
 * strings.
 */
package bean.credit_log;

import java.io.Serializable;

/**
 * 信用记录分页信息
 */
public class CreditLogDataPage implements Serializable {
    private String total;
    private String last_page;

    public String getTotal() {
        return total;
    }

    public String getLast_page() {
        return last_page;
    }
}
