/*
 * Wraps one ExperienceData page; setData replaces the payload and getData returns that same
 * reference.
 */
package bean.praise.experience;

import java.io.Serializable;

/**
 * 工作心得列表的返回
 */
public class Experience implements Serializable {
    private ExperienceData data;

    public ExperienceData getData() {
        return data;
    }

    public void setData(ExperienceData data) {
        this.data = data;
    }
}
