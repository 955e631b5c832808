/*
 * Loads banner images through GlideApp, stretches each one to fill the view, and shows banner_bg
 * both while loading and when loading fails.
 */
package com.ralbenor.market.tools;

import android.content.Context;
import android.widget.ImageView;

import com.ralbenor.market.R;
import com.youth.banner.loader.ImageLoader;

public class GlideLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        GlideApp.with(context)
                .load(path)
                .placeholder(R.mipmap.banner_bg)
                .error(R.mipmap.banner_bg)
                .into(imageView);
    }
}
