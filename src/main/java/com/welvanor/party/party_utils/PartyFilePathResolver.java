/*
 * Turns a content, document or file Uri into a file system path string and returns an empty string
 * when no path is found. From KitKat on, document Uris are handled by provider authority. External
 * storage ids map onto the primary storage directory, while download and media ids become row
 * queries. Other content Uris are queried directly, and file Uris give their own path. Document
 * and content queries read the _data column of the first row through queryDataColumn. Older
 * versions query _data through a CursorLoader.
 */
package com.welvanor.party.party_utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import androidx.loader.content.CursorLoader;

public class PartyFilePathResolver {


    /**
     * Returns null when there is no cursor, no rows or any Exception; for example, a missing _data
     * column makes getColumnIndexOrThrow throw IllegalArgumentException. Other Throwables are
     * rethrown after the cursor is closed.
     */
    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = "_data";
        String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor == null || !cursor.moveToFirst()) {
                if (cursor != null) {
                    cursor.close();
                }
                return null;
            }
            String string = cursor.getString(cursor.getColumnIndexOrThrow(column));
            if (cursor != null) {
                cursor.close();
            }
            return string;
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor == null) {
                return null;
            }
            cursor.close();
            return null;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }


    public static String getPath(Context context, Uri uri) {
        String path;
        Uri contentUri = null;
        String emptyPath = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (DocumentsContract.isDocumentUri(context, uri)) {
                String split;
                if (isExternalStorageDocument(uri)) {
                    // An id such as primary:DCIM/a.jpg splits into primary and DCIM/a.jpg, giving
                    // the external storage directory plus /DCIM/a.jpg. A volume other than primary
                    // gives an empty string.
                    String[] split2 = DocumentsContract.getDocumentId(uri).split(":");
                    split = split2[0];
                    if ("primary".equalsIgnoreCase(split)) {
                        path = Environment.getExternalStorageDirectory() + "/" + split2[1];
                    } else {
                        path = emptyPath;
                    }
                } else if (isDownloadsDocument(uri)) {
                    split = DocumentsContract.getDocumentId(uri);
                    // Only a numeric document id names a public download; any other id, such as
                    // "raw:..." or "msf:...", gives an empty string.
                    try {
                        uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(split).longValue());
                        path = queryDataColumn(context, uri, null, null);
                    } catch (NumberFormatException e) {
                        path = emptyPath;
                    }
                } else if (isMediaDocument(uri)) {
                    // An id like "image:42" queries row _id 42 of the image table. Any other type
                    // leaves contentUri null.
                    String[] split3 = DocumentsContract.getDocumentId(uri).split(":");
                    String type = split3[0];
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    path = queryDataColumn(context, contentUri, "_id=?", new String[]{split3[1]});
                } else {
                    path = emptyPath;
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                // Google Photos Uris return their last path segment without any query; all other
                // content Uris are queried for _data.
                path = isGooglePhotosUri(uri) ? uri.getLastPathSegment() : queryDataColumn(context, uri, null, null);
            } else {
                // Only the file scheme returns the Uri's own path; any other scheme gives an empty
                // string.
                path = "file".equalsIgnoreCase(uri.getScheme()) ? uri.getPath() : emptyPath;
            }
        } else {
            String[] projection = {"_data"};
            // loadInBackground runs the query on the calling thread and returns the cursor
            // directly.
            Cursor cursor = new CursorLoader(context, uri, projection, null, null, null).loadInBackground();
            if (cursor != null) {

                int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_data");
                path = cursor.moveToFirst() ? cursor.getString(columnIndexOrThrow) : emptyPath;
                cursor.close();
            } else {
                path = emptyPath;
            }
        }
        Log.e("getPath", "getPath: " + path);
        // A null from queryDataColumn or the Uri getters becomes an empty string, so callers never
        // receive null.
        return path != null ? path : emptyPath;
    }

    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }
}
