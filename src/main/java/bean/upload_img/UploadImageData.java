/*
 * Describes an uploaded image by its id and medium-size URL. Both are strings kept as the server
 * returned them.
 */
package bean.upload_img;

import java.io.Serializable;

/**
 * 上传的图片
 */
public class UploadImageData implements Serializable {
    private String id;
    private String medium_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMedium_url() {
        return medium_url;
    }

    public void setMedium_url(String medium_url) {
        this.medium_url = medium_url;
    }
}
