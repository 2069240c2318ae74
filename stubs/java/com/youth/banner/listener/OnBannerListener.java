// Stand-in for the banner library's OnBannerListener (not served by any registry): told which
// page of the Banner was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
