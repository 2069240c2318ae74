package bean.image;

import java.io.Serializable;
import java.util.List;

/**
 * 完工图片分页
 */
public class DoneImageData implements Serializable {
    private List<DoneImageDataData> data;

    public List<DoneImageDataData> getData() {
        return data;
    }
}
