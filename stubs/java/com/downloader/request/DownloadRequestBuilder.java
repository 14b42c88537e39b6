// Stand-in for PRDownloader's DownloadRequestBuilder: builds the request PRDownloader.download names.
package com.downloader.request;

import com.downloader.PRDownloaderConfig;

public class DownloadRequestBuilder {
    private final String url;
    private final String dirPath;
    private final String fileName;
    private final PRDownloaderConfig config;

    /**
     * Unlike PRDownloader's three-argument constructor, this one also takes the config.
     */
    public DownloadRequestBuilder(String url, String dirPath, String fileName, PRDownloaderConfig config) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.config = config;
    }

    public DownloadRequest build() {
        return new DownloadRequest(url, dirPath, fileName, config);
    }
}
