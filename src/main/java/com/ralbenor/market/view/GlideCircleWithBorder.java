/*
 * Circle-crops a bitmap to the requested output size with Glide, then strokes a ring of the given
 * colour just inside its edge. The border width is converted to pixels once, in the constructor.
 * equals, hashCode and the disk cache key all depend on that pixel width and the colour, so two
 * instances with equal values share cached results.
 */
package com.ralbenor.market.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Crops to a circle and rings it with a border; the width is in dp, 0 draws no border.
 */
public class GlideCircleWithBorder extends BitmapTransformation {
    private static final String ID = "com.ralbenor.market.view.GlideCircleWithBorder";
    private final float borderWidth;
    private final int borderColor;

    public GlideCircleWithBorder(Context context, int borderWidth, int borderColor) {
        // dp times density gives pixels: for example, 2 dp at density 3.0 becomes 6 px.
        this.borderWidth = borderWidth * context.getResources().getDisplayMetrics().density;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        if (borderWidth > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            float radius = circle.getWidth() / 2f;
            // A stroke is centred on its path, so a radius of radius minus half the width keeps
            // the whole ring inside the bitmap: with radius 50 and width 6, the ring spans 44 to
            // 50.
            new Canvas(circle).drawCircle(radius, radius, radius - borderWidth / 2, paint);
        }
        return circle;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // Eight bytes hold the float width followed by the int colour, so borders that differ give
        // different cache keys.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(borderWidth).putInt(borderColor).array());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideCircleWithBorder)) {
            return false;
        }
        GlideCircleWithBorder other = (GlideCircleWithBorder) o;
        return other.borderWidth == borderWidth && other.borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + 31 * (Float.floatToIntBits(borderWidth) + 31 * borderColor);
    }
}
