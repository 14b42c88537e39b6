/*
 * Static getters and setters over the private MP_Party shared preferences file, with one key per
 * setting. Each setter writes through apply, so the value is visible in memory at once and saved
 * to disk in the background. Getters return a fixed default when a key is absent: the ad switches,
 * the sound flag and the first-time flag default to true, while the policy, rate and saved flags
 * default to false. The liked video list is stored as one JSON array string, which the add and
 * remove helpers read and rewrite whole. PartyAppOpenManager also writes last_date_for_ads when an
 * ad shows.
 */
package com.welvanor.party.party_utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class PartyAppPreferences {
    private static SharedPreferences getPreferences(@NonNull Context context) {
        return context.getSharedPreferences("MP_Party", Context.MODE_PRIVATE);
    }

    // Editor for modifying the preferences
    private static SharedPreferences.Editor getEditor(@NonNull Context context) {
        // Each call opens a new editor, so each setter's change is applied on its own.
        return context.getSharedPreferences("MP_Party", Context.MODE_PRIVATE).edit();
    }

    public static void setAdDuration(Context context, Long adDuration){
        // adDuration must not be null, because it is unboxed into putLong's primitive long; the
        // same holds for setAdShow and setLastAdDate.
        getEditor(context).putLong("adDuration", adDuration).apply();
    }

    public static void setAdShow(Context context, Boolean adShow){
        getEditor(context).putBoolean("adShow", adShow).apply();
    }

    // Methods for working with preferences
    public static boolean isRateUsShown(Context context) {
        return getPreferences(context).getBoolean("is_rate_us", false);
    }

    public static boolean isSaved(Context context) {
        return getPreferences(context).getBoolean("is_saved", false);
    }

    public static String getInstallDate(Context context) {
        return getPreferences(context).getString("install_date", "");
    }

    public static String getSearchHistory(Context context) {
        // Defaults to null, unlike the install date, which defaults to an empty string.
        return getPreferences(context).getString("SearchJsonArray", null);
    }

    public static Long getLastAdDate(Context context) {
        // Returns 0 until an ad has shown or setLastAdDate has run.
        return getPreferences(context).getLong("last_date_for_ads", 0);
    }

    public static Long getAdDuration(Context context) {
        // Returns 150000 until setAdDuration stores a value.
        return getPreferences(context).getLong("adDuration", 150000);
    }

    public static int getRemoveWatermarkDialogCount(Context context) {
        // Defaults to 0; callers store the updated count through setRemoveWatermarkDialogCount.
        return getPreferences(context).getInt("is_remove_water_mark_dialog", 0);
    }

    public static Boolean getAdShow(Context context) {
        return getPreferences(context).getBoolean("adShow", true);
    }

    public static boolean isStartAdEnabled(Context context) {
        return getPreferences(context).getBoolean("start_ad_boo", true);
    }

    public static boolean isPolicyAccepted(Context context) {
        return getPreferences(context).getBoolean("PolicyAccept", false);
    }

    public static boolean isSoundOn(Context context) {
        return getPreferences(context).getBoolean("is_sound_on", true);
    }

    public static boolean isFirstTimeUser(Context context) {
        return getPreferences(context).getBoolean("FirstTimeUser", true);
    }

    public static boolean isGoogleBannerEnabled(Context context) {
        return getPreferences(context).getBoolean("isgooglebanner", true);
    }

    public static boolean isGoogleInterEnabled(Context context) {
        return getPreferences(context).getBoolean("isgoogleinter", true);
    }

    public static boolean isGoogleNativeEnabled(Context context) {
        return getPreferences(context).getBoolean("isgooglenative", true);
    }

    public static ArrayList<Integer> getAllLikedVideos(Context context) {
        Gson gson = new Gson();
        ArrayList<Integer> videos;
        // A missing key yields the empty-string default, which leads to a new empty list.
        // Otherwise Gson parses the array through a TypeToken, because the Integer element type is
        // not available at runtime.
        String json = getPreferences(context).getString("all_liked_videos", "");
        if (json != null && !json.isEmpty()) {
            videos = gson.fromJson(json, new TypeToken<List<Integer>>() {
            }.getType());
        } else {
            videos = new ArrayList<>();
        }
        return videos;
    }

    public static void setInstallDate(Context context, String installDate) {
        getEditor(context).putString("install_date", installDate).apply();
    }

    public static void setLastAdDate(Context context, Long lastAdDate) {
        getEditor(context).putLong("last_date_for_ads", lastAdDate).apply();
    }

    public static void setPolicyAccepted(Context context, boolean isPolicyAccepted) {
        getEditor(context).putBoolean("PolicyAccept", isPolicyAccepted).apply();
    }

    public static void setSoundOn(Context context, boolean isSoundOn) {
        getEditor(context).putBoolean("is_sound_on", isSoundOn).apply();
    }

    public static void setFirstTimeUser(Context context, boolean isFirstTimeUser) {
        getEditor(context).putBoolean("FirstTimeUser", isFirstTimeUser).apply();
    }

    public static void setGoogleBannerEnabled(Context context, boolean isGoogleBannerEnabled) {
        getEditor(context).putBoolean("isgooglebanner", isGoogleBannerEnabled).apply();
    }

    public static void setGoogleInterEnabled(Context context, boolean isGoogleInterEnabled) {
        getEditor(context).putBoolean("isgoogleinter", isGoogleInterEnabled).apply();
    }

    public static void setGoogleNativeEnabled(Context context, boolean isGoogleNativeEnabled) {
        getEditor(context).putBoolean("isgooglenative", isGoogleNativeEnabled).apply();
    }

    public static void setRateUsShown(Context context, boolean isRateUsShown) {
        getEditor(context).putBoolean("is_rate_us", isRateUsShown).apply();
    }

    public static void setSaved(Context context, boolean isSaved) {
        getEditor(context).putBoolean("is_saved", isSaved).apply();
    }

    public static void setSearchHistory(Context context, String searchHistory) {
        getEditor(context).putString("SearchJsonArray", searchHistory).apply();
    }

    public static void setRemoveWatermarkDialogCount(Context context, int removeWatermarkDialogCount) {
        getEditor(context).putInt("is_remove_water_mark_dialog", removeWatermarkDialogCount).apply();
    }

    public static void removeLikedVideo(Context context, int videoId) {
        ArrayList<Integer> videos = getAllLikedVideos(context);
        if (videos != null) {
            for (Integer likedVideoId : videos) {
                // An Integer compared with an int is unboxed, so the values are compared, not the
                // references.
                if (likedVideoId == videoId) {
                    // likedVideoId is an Integer, so this calls remove(Object) and drops the first
                    // equal element, not the element at index videoId. For example, [7, 3] with
                    // videoId 3 becomes [7].
                    videos.remove(likedVideoId);
                    saveLikedVideos(context, videos);
                    // Stops after the first match, so only one copy of a duplicated id is removed.
                    // Continuing the for-each loop after changing the list would throw
                    // ConcurrentModificationException.
                    break;
                }
            }
        }
    }

    /**
     * Duplicates are not checked, so the same id can be stored more than once.
     */
    public static void addLikedVideo(Context context, int videoId) {
        ArrayList<Integer> videos = getAllLikedVideos(context);
        if (videos == null) {
            videos = new ArrayList<>();
        }
        // Appends the id at the end, so the stored order is the order in which videos were liked.
        videos.add(videoId);
        saveLikedVideos(context, videos);
    }

    public static void saveLikedVideos(Context context, ArrayList<Integer> videos) {
        SharedPreferences.Editor editor = getEditor(context);
        Gson gson = new Gson();
        // A list [5, 9] is stored as the string [5,9], replacing the whole previous value.
        String json = gson.toJson(videos);
        editor.putString("all_liked_videos", json);
        editor.apply();
    }
}
