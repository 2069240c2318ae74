package bean.user_page_info;

import java.io.Serializable;

/**
 * 工匠车型
 */
public class UserInfoDataArtisanCarType implements Serializable {
}
