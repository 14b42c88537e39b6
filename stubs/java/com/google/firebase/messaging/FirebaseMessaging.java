// Stand-in for Firebase Cloud Messaging (pre-2020 API): there is no messaging server.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        // Fails at once; the SDK's task awaits the server.
        return Tasks.forException(new Exception("no messaging server"));
    }
}
