/*
 * Holds one page of quote records: a jump_url value, a total count, the last page number and the
 * entry list, all with getters and setters that pass references through.
 */
package bean.price_record;

import java.io.Serializable;
import java.util.List;

/**
 * 报价记录分页
 */
public class PriceRecordData implements Serializable {
    private String jump_url;
    /**
     * total and last_page are text, so paging logic must parse them first, for example reading "5"
     * as the final page number 5.
     */
    private String total;
    private String last_page;
    private List<PriceRecordDataData> data;

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getLast_page() {
        return last_page;
    }

    public void setLast_page(String last_page) {
        this.last_page = last_page;
    }

    public List<PriceRecordDataData> getData() {
        return data;
    }

    public void setData(List<PriceRecordDataData> data) {
        this.data = data;
    }
}
