package com.ralbenor.market.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;

/**
 * Album picking and avatar cropping for SendTopicUI and ModifyMineDataUI.
 */
public class MatisseTools {

    /**
     * Opens the album for up to maxSelectable images; the result comes back under requestCode and
     * is read with Matisse.obtainResult.
     */
    public static void selectAlbum(Activity activity, int maxSelectable, int requestCode) {
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(maxSelectable)
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }

    /**
     * Starts the system crop for a square of the source image and returns the file Uri the crop
     * is written to; its path is readable once the result for requestCode arrives.
     */
    public static Uri crop(Activity activity, Uri source, int requestCode) {
        Uri output = Uri.fromFile(new File(activity.getExternalCacheDir(),
                "crop_thumb.jpg"));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, requestCode);
        return output;
    }
}
