/*
 * Wraps the reply to an image upload. Its single nested data object is null until set.
 */
package bean.upload_img;

import java.io.Serializable;

/**
 * 上传图片的返回
 */
public class UploadImage implements Serializable {
    private UploadImageData data;

    public UploadImageData getData() {
        return data;
    }

    public void setData(UploadImageData data) {
        this.data = data;
    }
}
