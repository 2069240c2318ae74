package bean.user_page_info;

import java.io.Serializable;

/**
 * 服务城市
 */
public class UserInfoDataServiceCity implements Serializable {
}
