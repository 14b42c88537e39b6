/*
 * Initializes process-wide services when the app process starts: Firebase, an app-open manager,
 * two ad SDKs, a per-process WebView data directory, a notification channel, an FCM topic,
 * PRDownloader on old API levels and the Tracker. onCreate alone assigns the static instance and
 * userAgent, so getInstance() and the ExoPlayer data-source builders see null for them until it
 * has run. Ad setup and the topic subscription catch their own exceptions, so a failure there is
 * printed and startup goes on.
 */
package com.welvanor.party;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.FirebaseApp;

import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.messaging.FirebaseMessaging;
import com.kochava.base.Tracker;
import com.welvanor.party.party_utils.PartyAppOpenManager;

import java.util.List;

public class PartyMyApplication extends MultiDexApplication {

  private static PartyMyApplication instance;
  protected String userAgent;
  public static boolean isHomeScreen = false;

  /**
   * Finds this process's name by matching its pid against the running app processes; returns null
   * when no entry matches.
   */
  private String findCurrentProcessName(Context context) {
    int pid = android.os.Process.myPid();
    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
      if (processInfo.pid == pid) {
        return processInfo.processName;
      }
    }
    return null;
  }

  //Creates Video notification channel
  private void createVideoNotificationChannel() {
    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    List<NotificationChannel> list;
    Uri sound=Uri.parse("android.resource://" + getPackageName() + "/2131820546");

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      list = null;
      if (notificationManager != null) {
        list = notificationManager.getNotificationChannels();
      }
      // Channels exist only from API 26. The new channel is skipped when the manager or its
      // channel list is null or when exactly one channel already exists; with zero or two existing
      // channels it is created.
      if (list == null || list.size() == 1) return;
      String channelId = "Video";
      String channelName = "Video of the day";
      String channelDescription = "Show video of the day every user";
      int channelsPriority = NotificationManager.IMPORTANCE_DEFAULT;
      NotificationChannel notificationChannel =
              new NotificationChannel(channelId, channelName, channelsPriority);
      notificationChannel.setDescription(channelDescription);
      notificationChannel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
      notificationChannel.enableLights(true);
      notificationChannel.enableVibration(true);
      // Once a channel exists, the app can no longer change its sound or importance, so values set
      // here only take effect on a device where "Video" has not been created yet.
      notificationChannel.setSound(sound,new AudioAttributes.Builder()
              .setUsage(AudioAttributes.USAGE_NOTIFICATION)
              .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
              .build());
      notificationManager.createNotificationChannel(notificationChannel);
    }
  }


  //subscribe topic
  private void subscribeToFcmTopic() {
    try {
      FirebaseApp.initializeApp(this);
      FirebaseMessaging.getInstance().subscribeToTopic("new_all_party")
              .addOnCompleteListener(task -> {
                // The outcome is only logged; nothing retries a failed subscription.
                Log.d("FCM>>>", task.isSuccessful() ? "new_all_party subscribed" : "Not subscribed!");
              });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static PartyMyApplication getInstance() {
    return instance;
  }


  /**
   * DefaultDataSourceFactory serves file, asset and content URIs itself and hands http(s) URIs to
   * the HTTP factory built below; both get the same listener.
   */
  public DataSource.Factory buildDataSourceFactory(TransferListener listener) {
    return new DefaultDataSourceFactory(
            this, listener, buildHttpDataSourceFactory(listener));
  }

  /**
   * Uses userAgent as it stands, so a call before onCreate passes null.
   */
  public HttpDataSource.Factory buildHttpDataSourceFactory(TransferListener listener) {
    return new DefaultHttpDataSourceFactory(userAgent, listener);
  }

  @Override
  public void onCreate() {

    super.onCreate();
    MultiDex.install(this);

    FirebaseApp.initializeApp(getApplicationContext());

    new PartyAppOpenManager(this);


    // Util.getUserAgent yields a string of the form "ExoPlayerDemo/<versionName> (Linux;Android
    // <release>) ExoPlayerLib/<version>".
    userAgent = Util.getUserAgent(this, "ExoPlayerDemo");
    // instance is set only after the Firebase and app-open steps above, so getInstance() reached
    // from within them returns null.
    instance = this;
    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();

    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // From API 28 one WebView data directory cannot be shared by several processes, so any
        // process whose name differs from the package name gets its own suffix, which must be set
        // before that process first uses WebView.
        if (!getPackageName().equalsIgnoreCase(android.app.Application.getProcessName())) {
          String processName = findCurrentProcessName(this);
          if (processName != null) {
            WebView.setDataDirectorySuffix(processName);
          }
        }
      }
      com.google.android.gms.ads.MobileAds.initialize(this);

      AudienceNetworkAds.initialize(this);
    } catch (Exception e) {
      e.printStackTrace();
    }




    createVideoNotificationChannel();

    subscribeToFcmTopic();

    // PRDownloader is initialized, with 30-second read and connect timeouts, only on API levels
    // below 21.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      PRDownloaderConfig.Builder configBuilder = PRDownloaderConfig.newBuilder();
      configBuilder.setReadTimeout(30000);
      configBuilder.setConnectTimeout(30000);
      PRDownloaderConfig config = configBuilder.build();

      PRDownloader.initialize(getApplicationContext(), config);
    }

    Tracker.configure(new Tracker.Configuration(getApplicationContext())

            .setAppGuid("YOUR_KOCHAVA_APP_GUID")
            .setLogLevel(3));

  }

}
