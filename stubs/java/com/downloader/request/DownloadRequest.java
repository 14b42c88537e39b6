// Stand-in for PRDownloader's DownloadRequest: one HTTP download into dirPath/fileName on its own thread.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    private static final Set<DownloadRequest> running = ConcurrentHashMap.newKeySet();
    private static final AtomicInteger nextDownloadId = new AtomicInteger(1);

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final PRDownloaderConfig config;
    private OnProgressListener onProgressListener;
    private volatile boolean cancelled;

    DownloadRequest(String url, String dirPath, String fileName, PRDownloaderConfig config) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.config = config;
    }

    public static void cancelAll() {
        for (DownloadRequest request : running) request.cancelled = true;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
        return this;
    }

    /** Listeners are called on the main looper; progress once per whole percent when the size is known. */
    public int start(OnDownloadListener onDownloadListener) {
        // The stub writes straight into the target file and starts from zero every time, unlike
        // PRDownloader, which downloads to a temporary file it can resume and renames at the end.
        running.add(this);
        new Thread(() -> {
            File file = new File(dirPath, fileName);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(config.getConnectTimeout());
                connection.setReadTimeout(config.getReadTimeout());
                if (connection.getResponseCode() / 100 != 2) throw new IOException("HTTP " + connection.getResponseCode());
                long totalBytes = connection.getContentLengthLong();
                new File(dirPath).mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long currentBytes = 0;
                    long lastPercent = -1;
                    for (int n; !cancelled && (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        currentBytes += n;
                        long percent = totalBytes > 0 ? currentBytes * 100 / totalBytes : -1;
                        if (onProgressListener != null && (percent < 0 || percent != lastPercent)) {
                            lastPercent = percent;
                            Progress progress = new Progress(currentBytes, totalBytes);
                            post(() -> onProgressListener.onProgress(progress));
                        }
                    }
                }
                if (cancelled) file.delete();
                else post(onDownloadListener::onDownloadComplete);
            } catch (IOException e) {
                file.delete();
                post(() -> onDownloadListener.onError(new Error()));
            } finally {
                running.remove(this);
            }
        }).start();
        // Ids here count up by one per start() call, whereas PRDownloader derives the id from url,
        // dirPath and fileName, so the same download keeps the same id.
        return nextDownloadId.getAndIncrement();
    }

    private void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!cancelled) runnable.run();
        });
    }
}
