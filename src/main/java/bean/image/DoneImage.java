/*
 * Finished work image reply; the page is under data.
 */
package bean.image;

import java.io.Serializable;

/**
 * 完工图片列表返回
 */
public class DoneImage implements Serializable {
    private DoneImageData data;

    public DoneImageData getData() {
        return data;
    }
}
