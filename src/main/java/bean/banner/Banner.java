/*
 * Wraps the carousel image list; unlike most replies here it has a setter, so code can build it
 * directly.
 */
package bean.banner;

import java.io.Serializable;
import java.util.List;

/**
 * 首页轮播图返回
 */
public class Banner implements Serializable {
    private List<BannerData> bannerDataList;

    public List<BannerData> getBannerDataList() {
        return bannerDataList;
    }

    public void setBannerDataList(List<BannerData> bannerDataList) {
        this.bannerDataList = bannerDataList;
    }
}
