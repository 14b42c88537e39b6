// Stand-in for the Kochava Tracker SDK: configure() does nothing.
package com.kochava.base;

import android.content.Context;

public final class Tracker {

    private Tracker() {
    }

    /**
     * Ignores the configuration, where Kochava starts its tracker.
     */
    public static void configure(Configuration configuration) {
    }

    public static final class Configuration {

        public Configuration(Context context) {
        }

        public Configuration setAppGuid(String appGuid) {
            return this;
        }

        public Configuration setLogLevel(int logLevel) {
            return this;
        }
    }
}
