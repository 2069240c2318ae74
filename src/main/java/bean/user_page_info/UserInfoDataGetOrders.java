package bean.user_page_info;

import java.io.Serializable;

/**
 * 接单信息
 */
public class UserInfoDataGetOrders implements Serializable {
}
