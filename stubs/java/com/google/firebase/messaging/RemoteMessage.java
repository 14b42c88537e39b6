// Stand-in for Firebase Cloud Messaging (pre-2020 API): a message read from an intent's extras.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The string extras, without the keys FCM reserves for itself. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** Null unless the extras carry gcm.notification.* fields. */
    public Notification getNotification() {
        // Only the body is read here; the SDK's Notification also carries title, icon and more.
        return bundle.keySet().stream().anyMatch(key -> key.startsWith("gcm.notification."))
                ? new Notification(bundle.getString("gcm.notification.body")) : null;
    }

    public static class Notification {

        private final String body;

        private Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
