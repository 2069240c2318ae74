/*
 * Holds one page of tasks awaiting a price, together with a jump URL, the total and last-page
 * values, and the filter options shown with the list.
 */
package bean.wait_price;

import java.io.Serializable;
import java.util.List;

/**
 * 待报价任务分页及筛选项
 */
public class WaitPriceData implements Serializable {
    private String jump_url;
    /**
     * total and last_page are strings, so any paging comparison must parse them first; null or
     * non-numeric text fails at that parse.
     */
    private String total;
    private String last_page;
    /**
     * The filter options arrive with each page, so callers that re-read them per page replace any
     * options they held from an earlier page.
     */
    private WaitPriceDataFilter filter;
    private List<WaitPriceDataData> data;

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

    public WaitPriceDataFilter getFilter() {
        return filter;
    }

    public void setFilter(WaitPriceDataFilter filter) {
        this.filter = filter;
    }

    public List<WaitPriceDataData> getData() {
        return data;
    }

    public void setData(List<WaitPriceDataData> data) {
        this.data = data;
    }
}
