/*
 * Holds one work note: a numeric id, its text, a creation time and a list of images, with setters
 * for all but the id.
 */
package bean.praise.experience;

import java.io.Serializable;
import java.util.List;

/**
 * 一条工作心得
 */
public class ExperienceDataData implements Serializable {
    /**
     * As a primitive int it reads 0, not null, when no value was assigned, so a missing id and an
     * id of 0 look the same.
     */
    private int id;
    private String desc;
    private String create_time;
    private List<ExperienceDataDataImage> image;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public List<ExperienceDataDataImage> getImage() {
        return image;
    }

    public void setImage(List<ExperienceDataDataImage> image) {
        this.image = image;
    }

    public int getId() {
        return id;
    }
}
