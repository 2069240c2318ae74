package bean.service_area;

import java.io.Serializable;

/**
 * 商圈的返回
 */
public class BusinessCircle implements Serializable {
}
