/*
 * Pairs a status String with the OrdersCenterDetailData payload; both are read-only because no
 * setters exist.
 */
package bean.orders_center;

import java.io.Serializable;

/**
 * 订单详情返回
 */
public class OrdersCenterDetail implements Serializable {
    private String status;
    private OrdersCenterDetailData data;

    public String getStatus() {
        return status;
    }

    public OrdersCenterDetailData getData() {
        return data;
    }
}
