// Stand-in for PRDownloader's Error: handed to onError when a download fails.
package com.downloader;

/**
 * Empty here, unlike PRDownloader's Error, which tells server errors and connection errors apart.
 */
public class Error {
}
