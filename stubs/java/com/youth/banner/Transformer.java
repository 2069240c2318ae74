// Stand-in for the banner library's Transformer (not served by any registry): the page-change
// animations Banner.setBannerAnimation takes; Default is the ViewPager's plain slide.
package com.youth.banner;

public enum Transformer {
    Default
}
