// Stand-in for the image picker library com.zhihu.matisse 0.5, which can't be had here.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the image picker library's (com.zhihu.matisse 0.5) entry point. The selection is
 * made in the system's picker (ACTION_GET_CONTENT, see SelectionCreator.forResult); the static
 * methods read the picked images back from the result Intent.
 */
public final class Matisse {
    // The last forResult's limit: the system picker does not enforce one, so obtainResult does.
    static int maxSelectable = 1;

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity, mimeTypes);
    }

    /**
     * The picked images in the order picked, at most maxSelectable of them.
     */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris.size() > maxSelectable ? uris.subList(0, maxSelectable) : uris;
    }

    /**
     * The path part of each picked Uri (the file path of a file: Uri).
     */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            paths.add(uri.getPath());
        }
        return paths;
    }
}
