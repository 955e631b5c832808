// Stand-in for the image compressor com.zxy.tiny 1.x, which can't be had here.
package com.zxy.tiny.callback;

/**
 * Stand-in for the image compressor's (com.zxy.tiny 1.x) file callback, called on the main
 * thread: on success outfile is the compressed file, on failure t says why.
 */
public interface FileCallback {

    void callback(boolean isSuccess, String outfile, Throwable t);
}
