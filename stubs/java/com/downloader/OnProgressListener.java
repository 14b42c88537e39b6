// Stand-in for PRDownloader's OnProgressListener: told the bytes received so far.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
