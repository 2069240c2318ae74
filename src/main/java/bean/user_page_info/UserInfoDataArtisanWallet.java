/*
 * Holds the wallet's assure amount as a string, so it must be parsed before any arithmetic.
 */
package bean.user_page_info;

import java.io.Serializable;

/**
 * 工匠钱包
 */
public class UserInfoDataArtisanWallet implements Serializable {
    private String assure;

    public String getAssure() {
        return assure;
    }

    public void setAssure(String assure) {
        this.assure = assure;
    }
}
