/*
 * Static helpers used across the app, most of them thin wrappers over Android services or the
 * PartyAppPreferences store. The date helpers depend on each other: getCurrentDate writes the same
 * dd-MM-yyyy text that isOneDayPassed parses back. The install date kept in preferences must use
 * that pattern too. Two public static fields hold process-wide values: a mutable flag and the
 * storage permission list.
 */
package com.welvanor.party.party_globals;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvanor.party.party_utils.PartyAppPreferences;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PartyGlobals {
    public static boolean isSplashAdShowing = false;
    /**
     * Lists both the write and the read external-storage permissions, so one request can cover
     * them together.
     */
    public static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };


    public static boolean isInternetConnected(Context context) {
        ConnectivityManager connMgr =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // True only when the active network is connected.
        return networkInfo != null && networkInfo.isConnected();
    }


    /**
     * Scans the liked-video ids from preferences one by one; a null or empty list, or no matching
     * id, gives false.
     */
    public static boolean containsId(Context context,int id){
        List<Integer> integerList = PartyAppPreferences.getAllLikedVideos(context);
        if (integerList != null) {
            for (int likedId : integerList) {
                if (likedId == id)
                    return true;
            }
        }
        return false;
    }

    public static int dpToPx(double dp) {
        // Uses the system display density and truncates toward zero; for example, 10 dp at density
        // 2.625 gives 26.25, which becomes 26.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }



    /**
     * Returns the duration in milliseconds as read from the media metadata. If the retriever has
     * no duration, extractMetadata gives null and parseInt throws NumberFormatException. A uri the
     * retriever cannot open makes setDataSource throw before release is reached.
     */
    public static int getVideoDuration(Activity activity, String uri){
        Uri uri1=Uri.parse(uri);
        MediaMetadataRetriever mediaMetadataRetriever=new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(activity,uri1);
        String time=mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            mediaMetadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return Integer.parseInt(time);
    }



    public static String getCurrentDate(){
        Date c = Calendar.getInstance().getTime();
        // Keep this in the dd-MM-yyyy pattern and Locale.US, because isOneDayPassed parses the
        // value back with them.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        return df.format(c);
    }

    public static boolean isOneDayPassed(Context context) {
        try {
            // An empty stored install date counts as a day having passed. A null date, or a value
            // that fails to parse, lands in the catch and gives false.
            if (PartyAppPreferences.getInstallDate(context).isEmpty()) {
                return true;
            } else {
                // Custom date format
                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                Date d1 = null;
                Date d2 = null;

                d1 = format.parse(PartyAppPreferences.getInstallDate(context));
                d2 = format.parse(getCurrentDate());

                // Get msec from each, and subtract.
                long diff = d2.getTime() - d1.getTime();
                long diffDays = diff / (60 * 60 * 1000 * 24);
                if (diffDays >= 1) {
                    Log.e("app", "Date2 is 1 days later Date1");
                    return true;
                }
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }



    public static void playSound(Context context,int rawId) {
        // Nothing plays while the sound preference is off. If MediaPlayer.create fails it returns
        // null, and the resulting exception is swallowed by the empty catch.
        if (PartyAppPreferences.isSoundOn(context)) {
            MediaPlayer mp = MediaPlayer.create(context, rawId);
            try {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(context, rawId);
                }

                mp.start();
                // Each call creates its own player, and the player releases itself when playback
                // completes.
                mp.setOnCompletionListener(MediaPlayer::release);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Tries the store app's market scheme first. If no activity handles it, the store web page for
     * the same package opens instead; if neither can be handled, the second startActivity throws
     * to the caller.
     */
    public static void rateApp(Activity activity){
        Uri uri = Uri.parse("market://details?id=party.lyrical.ly.video.status.maker");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=party.lyrical.ly.video.status.maker")));
        }
    }


    public static void scanMediaFile(Activity activity, File photo) {
        // Broadcasts a scan request for the file's file: URI, so the media index picks up the new
        // or changed file.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        activity.sendBroadcast(mediaScanIntent);
    }




    public static void logAnalyticsEvent(Context context,String event) {
        FirebaseAnalytics mFirebaseAnalytics = null;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        // The event name is used as the event, as the only parameter key and as that parameter's
        // value, the same pattern the notification service uses.
        bundle.putString(event, event);
        mFirebaseAnalytics.logEvent(event, bundle);
    }


    public static void showToast(Context context,String message){
        Toast.makeText(context,message, Toast.LENGTH_SHORT).show();
    }



    /**
     * Uppercases the first non-whitespace character of each word in title case and lowercases the
     * rest, keeping all whitespace as it is. For example, "hELLO  wORLD" becomes "Hello  World".
     * Null gives null, and an empty string gives an empty string.
     */
    public static String toTitleCase(String givenString) {
        if(givenString == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder(givenString);
        final int length = stringBuilder.length();
        boolean lookForSpace = true;
        for (int i = 0; i < length; ++i) {
            final char ithChar = stringBuilder.charAt(i);
            final boolean isWhiteSpace = Character.isWhitespace(ithChar);
            if (lookForSpace) {
                if (!isWhiteSpace) {
                    stringBuilder.setCharAt(i, Character.toTitleCase(ithChar));
                    lookForSpace = false;
                }
            } else {
                if (isWhiteSpace){
                    lookForSpace = true;
                } else {
                    stringBuilder.setCharAt(i, Character.toLowerCase(ithChar));
                }
            }
        }
        return stringBuilder.toString();
    }






}
