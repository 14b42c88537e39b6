/*
 * Turns Firebase Cloud Messaging pushes into one big-picture notification that opens the video
 * player on the pushed video. There are two ways in, and both end in the same place. handleIntent
 * reads the raw intent extras itself, and when that works it never calls the base class. If it
 * throws, the base class dispatches to onMessageReceived, which reads the RemoteMessage data map
 * instead. Both paths fill a PartyModelVideoList field by field, log a party_notification_receive
 * analytics event and call showNotification. showNotification fetches the thumbnail on the calling
 * thread, passes the model as JSON to the activity and posts under one fixed tag and id.
 */
package com.welvanor.party.party_fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.welvanor.party.party_activity.PartyPlayVideoActivityss;
import com.welvanor.party.party_model.PartyModelVideoList;
import com.welvanor.party.party_utils.PartyAppOpenManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import party.lyrical.ly.video.status.maker.R;

public class PartyMyFirebaseMessagingService extends FirebaseMessagingService {



    /**
     * First clears all of this app's notifications, then posts under tag "Video" with id 123, so a
     * new push replaces the one before it rather than adding another.
     */
    private void showNotification(Context context, String messageTitle, String messageBody, PartyModelVideoList modelVideoList) {

        NotificationManager mNotifyMgr = null;
        mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Every notification posted here also sets the static PartyAppOpenManager.isAdEnabled flag
        // to false as a side effect.
        PartyAppOpenManager.isAdEnabled = false;


        Intent intent = new Intent(getApplicationContext(), PartyPlayVideoActivityss.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The activity gets isNotification=true and the whole model as Gson JSON under
        // "video_object", so it must read that JSON back into a matching PartyModelVideoList
        // shape.
        intent.putExtra("isNotification", true);
        Gson gson = new Gson();
        String json = gson.toJson(modelVideoList);
        intent.putExtra("video_object", json);


        // The request code is always 1, and FLAG_UPDATE_CURRENT overwrites the extras of a
        // matching PendingIntent instead of creating a new one, so a tap carries the most recently
        // pushed video.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);



        //if SDK >= 26 need to create a notification channel
        Uri defaultSoundUri = Uri.parse("android.resource://" + context.getPackageName() + "/2131820546");
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has showing, not only earlier video
        // notifications.
        notificationManager.cancelAll();

        // Notification channels exist only from API 26 on. Once a channel has been created, the
        // system keeps the importance, lights, vibration and sound it was created with, so edits
        // below reach existing installs only under a new channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "Video";
            String channelName = "Video of the day";
            String channelDescription = "Show video of the day every user";

            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription(channelDescription);
            mChannel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            mChannel.setSound(defaultSoundUri, new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());

            if (mNotifyMgr != null)
                mNotifyMgr.createNotificationChannel(mChannel);
        }


        // This channel id must match NOTIFICATION_CHANNEL_ID above; on API 26 and later, a
        // notification sent to a channel that was never created is not displayed.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Video");
        builder.setSmallIcon(R.mipmap.ic_launcher_round);

        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle(
                new NotificationCompat.Builder(context, "Video"));
        // Blocks until the thumbnail download finishes or fails; when it fails, getBitmapFromUrl
        // yields null.
        Bitmap bm = getBitmapFromUrl(modelVideoList.getNotificationThumbUrl());

        bigPictureStyle.bigPicture(bm);

        builder.setStyle(bigPictureStyle);
        builder.setContentTitle(messageTitle);//title
        builder.setContentText(messageBody);//desc
        builder.setSound(defaultSoundUri);
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);

        if(mNotifyMgr != null)
            mNotifyMgr.notify("Video", 123, builder.build());

    }





    /**
     * Opens a connection, decodes the whole response stream into a Bitmap, then closes the stream
     * and disconnects. Any exception is printed and gives null, for example a malformed or null
     * URL, a network error, or an HTTP error status that makes getInputStream throw. BitmapFactory
     * also returns null when the bytes are not a decodable image.
     */
    public Bitmap getBitmapFromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }

    }



    /**
     * Reads the notification and data fields from the raw intent extras and logs receipt to
     * analytics, then posts the notification.
     */
    @Override
    public void handleIntent(Intent intent) {
        try {
            String title = "";
            String message = "";

            // When the intent has no extras, nothing is posted and super.handleIntent is not
            // called, so the message goes unhandled.
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // A key absent from extras makes get return null and equals throw; the catch then
                // hands the intent to super.handleIntent, whose onMessageReceived reads the fields
                // the message has. Values that are the literal text "null" are skipped.
                if (!extras.get("gcm.notification.title").equals("null")) {
                    title  = ""+extras.get("gcm.notification.title");
                }
                if (!extras.get("gcm.notification.body").equals("null")) {
                    message  = ""+extras.get("gcm.notification.body");

                }

                // Every data key from "title" to "is_premium" must be present, because each get
                // result is dereferenced. Numeric fields go through Integer.parseInt, so a value
                // such as "12a" throws NumberFormatException, which also sends the intent to
                // super.handleIntent.
                PartyModelVideoList modelVideoList = new PartyModelVideoList();
                if (!extras.get("title").equals("null")) {
                    modelVideoList.setTitle(String.valueOf(extras.get("title")));
                }
                if (!extras.get("video").equals("null")) {
                    modelVideoList.setVideo(String.valueOf(extras.get("video")));

                }
                if (!extras.get("height").equals("null")) {
                    modelVideoList.setHeight(Integer.parseInt(String.valueOf(extras.get("height"))));

                }
                if (!extras.get("width").equals("null")) {
                    modelVideoList.setWidth(Integer.parseInt(String.valueOf(extras.get("width"))));

                }
                if (!extras.get("thumb_url").equals("null")) {
                    modelVideoList.setThumbUrl(String.valueOf(extras.get("thumb_url")));

                }    if (!extras.get("zip").equals("null")) {
                    modelVideoList.setZip(String.valueOf(extras.get("zip")));

                }  if (!extras.get("watermark_position").equals("null")) {
                    modelVideoList.setWatermarkPosition(String.valueOf(extras.get("watermark_position")));

                }  if (!extras.get("id").equals("null")) {
                    modelVideoList.setId(Integer.parseInt(String.valueOf(extras.get("id"))));

                }  if (!extras.get("video_url_webm").equals("null")) {
                    modelVideoList.setVideoUrlWebm(String.valueOf(extras.get("video_url_webm")));

                }  if (!extras.get("video_url").equals("null")) {
                    modelVideoList.setVideoUrl(String.valueOf(extras.get("video_url")));

                }
                if (!extras.get("notification_thumb_url").equals("null")) {
                    modelVideoList.setNotificationThumbUrl(String.valueOf(extras.get("notification_thumb_url")));

                }
                if (!extras.get("zip_url").equals("null")) {
                    modelVideoList.setZipUrl(String.valueOf(extras.get("zip_url")));

                }   if (!extras.get("is_premium").equals("null")) {
                    modelVideoList.setIsPremium(Integer.parseInt(String.valueOf(extras.get("is_premium"))));

                }



                FirebaseAnalytics mFirebaseAnalytics;
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
                Bundle bundle = new Bundle();
                bundle.putString("party_notification_receive", "party_notification_receive");
                // If showNotification below throws, the catch still passes the intent to
                // super.handleIntent, and onMessageReceived then logs this event a second time.
                mFirebaseAnalytics.logEvent("party_notification_receive", bundle);

                // Reads the same extras as the first title and body reads, so title and message
                // keep the values they already had.
                if (!extras.get("gcm.notification.title").equals("null")) {
                    title  = ""+extras.get("gcm.notification.title");
                }
                if (!extras.get("gcm.notification.body").equals("null")) {
                    message  = ""+extras.get("gcm.notification.body");

                }

                showNotification(getApplicationContext(), title, message, modelVideoList);

            }
        } catch (Exception e) {
            e.printStackTrace();
            super.handleIntent(intent);
        }
    }



    /**
     * Reached through super.handleIntent from handleIntent's catch. Any exception here is only
     * printed, and there is no further fallback.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        try {
            Log.d("cehcknotification","recieved");
            // If the data map has no "title", string concatenation turns null into the text
            // "null", and that text becomes the notification title.
            String title = ""+remoteMessage.getData().get("title");
            // A data-only message has no notification block, so no body either.
            String desc = remoteMessage.getNotification() == null ? null : remoteMessage.getNotification().getBody();
            Log.d("cehcknotification","title "+title);
            Log.d("cehcknotification","desc "+desc);

            PartyModelVideoList modelVideoList = new PartyModelVideoList();
            // Each entry is compared against the known keys. Unknown keys are ignored, and keys
            // that are missing leave the model's default value in place. A non-numeric height,
            // width, id or is_premium throws inside the loop, so neither the analytics event nor
            // the notification happens.
            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                String key = entry.getKey();
                String mValue = entry.getValue();
                if (key.equals("title")) {
                    modelVideoList.setTitle(mValue);
                    Log.d("cehcknotification","title "+mValue);

                }
                if (key.equals("video")) {
                    modelVideoList.setVideo(mValue);
                    Log.d("cehcknotification","video "+mValue);
                }
                if (key.equals("height")) {
                    modelVideoList.setHeight(Integer.parseInt(mValue));
                    Log.d("cehcknotification","height "+mValue);
                }
                if (key.equals("width")) {
                    modelVideoList.setWidth(Integer.parseInt(mValue));
                    Log.d("cehcknotification","width "+mValue);
                }
                if (key.equals("thumb_url")) {
                    modelVideoList.setThumbUrl(mValue);
                    Log.d("cehcknotification","thumb_url "+mValue);
                }
                if (key.equals("zip")) {
                    modelVideoList.setZip(mValue);
                    Log.d("cehcknotification","zip "+mValue);
                }
                if (key.equals("watermark_position")) {
                    modelVideoList.setWatermarkPosition(mValue);
                    Log.d("cehcknotification","watermark_position "+mValue);
                }
                if (key.equals("id")) {
                    modelVideoList.setId(Integer.parseInt(mValue));
                    Log.d("cehcknotification","id "+mValue);
                }
                if (key.equals("video_url_webm")) {
                    modelVideoList.setVideoUrlWebm(mValue);
                    Log.d("cehcknotification","video_url_webm "+mValue);
                }
                if (key.equals("video_url")) {
                    modelVideoList.setVideoUrl(mValue);
                    Log.d("cehcknotification","video_url "+mValue);
                }
                if (key.equals("notification_thumb_url")) {
                    modelVideoList.setNotificationThumbUrl(mValue);
                    Log.d("cehcknotification","notification_thumb_url "+mValue);
                }
                if (key.equals("zip_url")) {
                    modelVideoList.setZipUrl(mValue);
                    Log.d("cehcknotification","zip_url "+mValue);
                }
                if (key.equals("is_premium")) {
                    modelVideoList.setIsPremium(Integer.parseInt(mValue));
                    Log.d("cehcknotification","is_premium "+mValue);
                }
            }



            FirebaseAnalytics mFirebaseAnalytics;
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
            Bundle bundle = new Bundle();
            bundle.putString("party_notification_receive", "party_notification_receive");
            mFirebaseAnalytics.logEvent("party_notification_receive", bundle);


            // desc is null for a data-only message, which gives a notification with a title and no
            // body text.
            showNotification(getApplicationContext(), title, desc, modelVideoList);

        } catch (Exception e) {
            e.printStackTrace();
        }



    }


    @Override
    public void onNewToken(String s) {
        // The refreshed registration token goes to the base class and is written to the info log;
        // nothing in this class stores or sends it.
        super.onNewToken(s);
        Log.i("FCMID>>>", s);

    }

}
