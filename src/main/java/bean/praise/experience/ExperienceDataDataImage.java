/*
 * Holds one medium-size image URL of a work note, with accessors that store and return it.
 */
package bean.praise.experience;

import java.io.Serializable;

/**
 * 心得图片
 */
public class ExperienceDataDataImage implements Serializable {
    private String medium_url;

    public String getMedium_url() {
        return medium_url;
    }

    public void setMedium_url(String medium_url) {
        this.medium_url = medium_url;
    }
}
