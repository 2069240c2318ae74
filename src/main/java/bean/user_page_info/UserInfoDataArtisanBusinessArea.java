package bean.user_page_info;

import java.io.Serializable;

/**
 * 工匠商圈
 */
public class UserInfoDataArtisanBusinessArea implements Serializable {
}
