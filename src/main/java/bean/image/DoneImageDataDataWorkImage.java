/*
 * One finished work image, exposed only through medium_url.
 */
package bean.image;

import java.io.Serializable;

/**
 * 完工图片
 */
public class DoneImageDataDataWorkImage implements Serializable {
    private String medium_url;

    public String getMedium_url() {
        return medium_url;
    }
}
