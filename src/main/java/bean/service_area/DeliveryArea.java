package bean.service_area;

import java.io.Serializable;

/**
 * 配送区域的返回
 */
public class DeliveryArea implements Serializable {
}
