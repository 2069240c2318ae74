/*
 * Holds one order's details as sixteen flat String fields, each read through a getter that returns
 * it unchanged. There are no setters, nested objects or lists, unlike the order list beans.
 */
package bean.orders_center;

import java.io.Serializable;

/**
 * 订单详情内容（orders_status 为状态码，status_alias 为状态名）
 */
public class OrdersCenterDetailData implements Serializable {
    private String orders_sn;
    private String orders_status;
    private String status_alias;
    /**
     * Customer and contact are separate name and mobile pairs; nothing here fills one from the
     * other.
     */
    private String customer_name;
    private String customer_mobile;
    private String contact_name;
    private String contact_mobile;
    private String address;
    private String goods_name;
    private String category_alias;
    /**
     * Price and times are unparsed text, so any sum or date comparison must convert them first.
     */
    private String total_price;
    private String agreed_time;
    private String create_time;
    private String employee_name;
    /**
     * Image counts arrive as Strings, so parse them, for example "3" to 3, before comparing with
     * zero.
     */
    private String pickup_image_count;
    private String worked_image_count;

    public String getOrders_sn() {
        return orders_sn;
    }

    public String getOrders_status() {
        return orders_status;
    }

    public String getStatus_alias() {
        return status_alias;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getCategory_alias() {
        return category_alias;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getAgreed_time() {
        return agreed_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public String getPickup_image_count() {
        return pickup_image_count;
    }

    public String getWorked_image_count() {
        return worked_image_count;
    }
}
