/*
 * One page of orders with finished work images, plus the total page count as a string.
 */
package bean.image;

import java.io.Serializable;
import java.util.List;

/**
 * 完工图片分页
 */
public class DoneImageData implements Serializable {
    private List<DoneImageDataData> data;
    private String last_page;//总页数

    public List<DoneImageDataData> getData() {
        return data;
    }

    public String getLast_page() {
        return last_page;
    }
}
