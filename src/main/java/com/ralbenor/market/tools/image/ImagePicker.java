package com.ralbenor.market.tools.image;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralbenor.market.tools.GlideApp;

/**
 * Entry point for image loading; the loader it hands out is Glide-backed.
 */
public class ImagePicker {
    private static final ImagePicker INSTANCE = new ImagePicker();
    private final ImageProxy imageProxy = new ImageProxy();

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImageProxy imageProxy() {
        return imageProxy;
    }

    public static class ImageProxy {

        /**
         * Loads the url at its natural size.
         */
        public void displayImage(Activity activity, String url, ImageView imageView) {
            GlideApp.with(activity).load(url).into(imageView);
        }

        /**
         * With a width and height above 0 the view is sized to that box and the picture is
         * centre-cropped into it; 0, 0 loads at natural size.
         */
        public void displayImage(Activity activity, String url, ImageView imageView, int width, int height) {
            if (width <= 0 || height <= 0) {
                displayImage(activity, url, imageView);
                return;
            }
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // A view inflated with a null parent has no params yet
            if (params == null) {
                params = new ViewGroup.LayoutParams(width, height);
            }
            params.width = width;
            params.height = height;
            imageView.setLayoutParams(params);
            GlideApp.with(activity).load(url).override(width, height).centerCrop().into(imageView);
        }
    }
}
