// Stand-in for PRDownloader: HTTP downloads into a folder on a background thread.
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

public class PRDownloader {
    private static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();

    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        // The context is ignored here; PRDownloader keeps it for its download database.
        config = downloaderConfig;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName, config);
    }

    /** Stops every running download; its partial file is deleted and no callback follows. */
    public static void cancelAll() {
        DownloadRequest.cancelAll();
    }
}
