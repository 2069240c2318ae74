/*
 * Holds one page of team members, together with the total and last-page values the server returns.
 */
package bean.team;

import java.io.Serializable;
import java.util.List;

/**
 * 团队成员分页
 */
public class TeamData implements Serializable {
    /**
     * total and last_page are text, not numbers, so paging logic must parse them first; a null or
     * non-numeric value fails at that parse.
     */
    private String total;
    private String last_page;
    private List<TeamDataData> data;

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

    public List<TeamDataData> getData() {
        return data;
    }

    public void setData(List<TeamDataData> data) {
        this.data = data;
    }
}
