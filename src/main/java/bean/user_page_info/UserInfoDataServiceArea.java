package bean.user_page_info;

import java.io.Serializable;

/**
 * 服务区域
 */
public class UserInfoDataServiceArea implements Serializable {
}
