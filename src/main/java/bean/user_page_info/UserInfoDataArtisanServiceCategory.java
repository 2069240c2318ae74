package bean.user_page_info;

import java.io.Serializable;

/**
 * 工匠服务类目
 */
public class UserInfoDataArtisanServiceCategory implements Serializable {
}
