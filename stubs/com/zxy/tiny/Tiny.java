// Stand-in for the image compressor com.zxy.tiny 1.x, which can't be had here.
package com.zxy.tiny;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the image compressor (com.zxy.tiny 1.x): source(path).asFile().compress(callback)
 * decodes the image scaled down to at most MAX_SIDE pixels on its longer side, writes it as a
 * JPEG of QUALITY into the app's cache folder ("tiny") off the main thread, and answers on the
 * main thread. init(Application) must run first (it gives the cache folder).
 */
public class Tiny {
    private static final Tiny INSTANCE = new Tiny();
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 76;

    private Application application;

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public FileEngine source(String path) {
        return new FileEngine(path);
    }

    /**
     * The options of a compression to a file; the defaults are MAX_SIDE and QUALITY.
     */
    public static class FileCompressOptions {
    }

    /**
     * The library's CompressEngine and FileCompressEngine in one.
     */
    public class FileEngine {
        private final String path;

        FileEngine(String path) {
            this.path = path;
        }

        public FileEngine asFile() {
            return this;
        }

        public FileEngine withOptions(FileCompressOptions options) {
            return this;
        }

        public void compress(final FileCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String outfile = null;
                    Throwable error = null;
                    try {
                        outfile = compress();
                    } catch (Throwable t) {
                        error = t;
                    }
                    final String out = outfile;
                    final Throwable t = error;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(t == null, out, t);
                        }
                    });
                }
            }, "tiny").start();
        }

        private String compress() throws IOException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("cannot decode " + path);
            }
            if (application == null) {
                throw new IllegalStateException("Tiny.getInstance().init(Application) was not called");
            }
            File dir = new File(application.getCacheDir(), "tiny");
            dir.mkdirs();
            File outfile = File.createTempFile("tiny", ".jpg", dir);
            OutputStream out = new FileOutputStream(outfile);
            boolean written;
            try {
                written = bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                out.close();
                bitmap.recycle();
            }
            if (!written) {
                throw new IOException("cannot write " + outfile);
            }
            return outfile.getPath();
        }
    }
}
