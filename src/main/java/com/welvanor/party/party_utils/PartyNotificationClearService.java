/*
 * Started, never bound, service whose only work is in onTaskRemoved: it cancels every notification
 * the app has posted, then stops itself.
 */
package com.welvanor.party.party_utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationManagerCompat;

/**
 * Started by PartyMainActivity and left running so that it hears the app's task being swiped
 * away. It then clears the app's notifications: the ongoing download and export progress ones
 * would otherwise outlive the process that updates them.
 */
public class PartyNotificationClearService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not sticky: a killed process does not bring the service back, so nothing clears
        // notifications until it is started again.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        NotificationManagerCompat.from(this).cancelAll();
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
