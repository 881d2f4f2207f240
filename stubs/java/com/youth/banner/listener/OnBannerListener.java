// Stand-in for Banner 1.4's OnBannerListener (the library is not served by the registry).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
