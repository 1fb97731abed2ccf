/*
 * Stand-in for Banner 1.4's OnBannerListener (com.youth.banner, not served by any registry):
 * told the position of the page that was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
