// Stand-in for Firebase Cloud Messaging (pre-2020 API): turns each intent it is started with into a RemoteMessage.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on the main thread here; the SDK uses a background thread.
        handleIntent(intent);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void handleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        onMessageReceived(new RemoteMessage(extras == null ? new Bundle() : extras));
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }
}
