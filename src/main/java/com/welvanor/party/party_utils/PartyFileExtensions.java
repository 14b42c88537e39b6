/*
 * Lists known video and image extensions and returns the text after a name's last dot,
 * lower-cased, or an empty string if there is no dot. For example, Clip.MP4 gives mp4.
 */
package com.welvanor.party.party_utils;

public class PartyFileExtensions {
    public static String[] videoExtensions = {"avi", "3gp", "mp4"};

    public static String[] imageExtensions = {"jpeg", "jpg", "gif", "png"};

    public static String getFileExtension(String filename) {
        String extension = "";
        int index = filename.lastIndexOf(".");
        if (filename.contains(".")) {
            extension = filename.substring(index + 1).toLowerCase();
        }
        return extension;
    }
}
