// Stand-in for the banner library com.youth.banner 1.4.x, which can't be had here.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Stand-in for the banner library's (com.youth.banner 1.4.x) page animations; only Default, the
 * plain slide, is used.
 */
public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /**
     * Leaves the pages as the ViewPager lays them out: a plain horizontal slide.
     */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
