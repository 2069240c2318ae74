/*
 * One image of the detailed complaint, exposed only through medium_url.
 */
package bean.complaint.complaint_detail;

import java.io.Serializable;

/**
 * 投诉图片
 */
public class ComplaintDetailDataImages implements Serializable {
    private String medium_url;

    public String getMedium_url() {
        return medium_url;
    }
}
