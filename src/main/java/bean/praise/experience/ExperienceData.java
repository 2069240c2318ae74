/*
 * Holds one page of work notes: a settable list of entries and a last_page value with a getter
 * only.
 */
package bean.praise.experience;

import java.io.Serializable;
import java.util.List;

/**
 * 工作心得分页
 */
public class ExperienceData implements Serializable {
    private List<ExperienceDataData> data;
    /**
     * Because it is text, it needs parsing before any page arithmetic.
     */
    private String last_page;//总页数

    public List<ExperienceDataData> getData() {
        return data;
    }

    public void setData(List<ExperienceDataData> data) {
        this.data = data;
    }

    public String getLast_page() {
        return last_page;
    }
}
