/*
 * One order's finished work images, together with its service category and its service types.
 */
package bean.image;

import java.io.Serializable;
import java.util.List;

/**
 * 一个订单的完工图片
 */
public class DoneImageDataData implements Serializable {
    /**
     * Both lists can hold several entries, and each image gives only its medium_url.
     */
    private List<DoneImageDataDataWorkImage> work_image;
    private List<DoneImageDataDataServiceTypeGroup> service_type_group;
    private DoneImageDataDataServiceCategory service_category;

    public List<DoneImageDataDataWorkImage> getWork_image() {
        return work_image;
    }

    public List<DoneImageDataDataServiceTypeGroup> getService_type_group() {
        return service_type_group;
    }

    public DoneImageDataDataServiceCategory getService_category() {
        return service_category;
    }
}
