// Stand-in for the banner library com.youth.banner 1.4.x, which can't be had here.
package com.youth.banner.listener;

/**
 * Stand-in for the banner library's (com.youth.banner 1.4.x) click listener.
 */
public interface OnBannerListener {

    /**
     * @param position 0-based index into the list given to Banner.setImages
     */
    void OnBannerClick(int position);
}
