package bean.upload_img;

import java.io.Serializable;

/**
 * 上传图片的返回
 */
public class UploadImage implements Serializable {
}
