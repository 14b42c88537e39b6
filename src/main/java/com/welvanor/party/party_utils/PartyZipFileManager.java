/*
 * Extracts a zip archive from a file path into a folder, reading entries one at a time through a
 * single ZipInputStream. Folders are created as needed, and file entries are copied in 1024-byte
 * chunks.
 */
package com.welvanor.party.party_utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class PartyZipFileManager {
    /**
     * Extracts every entry of source under destination. An error is logged and thrown, so the
     * caller learns that extraction stopped partway.
     */
    public static void unzip(String source, String destination) throws IOException {
        try {
            File destinationFile = new File(destination);
            // Creates the destination folder tree if it is missing; an existing folder is reused.
            if (!destinationFile.isDirectory()) {
                destinationFile.mkdirs();
            }
            try (ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(source))) {
                while (true) {
                    ZipEntry nextEntry = zipInputStream.getNextEntry();
                    if (nextEntry != null) {
                        // Skip entries whose name climbs out of the destination folder
                        if (("/" + nextEntry.getName().replace('\\', '/') + "/").contains("/../")) {
                            continue;
                        }
                        // This is plain concatenation, so destination must end with a separator;
                        // for example, /sd/out/ plus img/1.png.
                        String nextName = destination + nextEntry.getName();
                        if (nextEntry.isDirectory()) {
                            File file = new File(nextName);
                            if (!file.isDirectory()) {
                                file.mkdirs();
                            }
                        } else {
                            // Existing files are overwritten. Parent folders are made, as an archive
                            // need not list their directory entries.
                            new File(nextName).getParentFile().mkdirs();
                            try (FileOutputStream fileOutputStream = new FileOutputStream(nextName, false)) {
                                byte[] buffer = new byte[1024];
                                while (true) {
                                    int read = zipInputStream.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    fileOutputStream.write(buffer, 0, read);
                                }
                                // Ends the current entry after its bytes are copied, before the
                                // loop asks for the next entry.
                                zipInputStream.closeEntry();
                            }
                        }
                    } else {
                        // A null entry marks the end of the archive, and try-with-resources closes
                        // the stream on return.
                        return;
                    }
                }
            }

        } catch (Exception e) {
            Log.e("UnZipException", Log.getStackTraceString(e));
            throw e;
        }

    }
}
