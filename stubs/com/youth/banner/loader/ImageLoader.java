// Stand-in for the banner library com.youth.banner 1.4.x, which can't be had here.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the banner library's (com.youth.banner 1.4.x) ImageLoader: the app's loader puts
 * one banner image into the ImageView the Banner made for it.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
