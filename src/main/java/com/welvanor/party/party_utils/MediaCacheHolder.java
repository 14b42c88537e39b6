/*
 * Lazily builds one SimpleCache shared by the whole process and hands it to every caller; it lives
 * in a "media" folder under the app cache directory and is capped at 100 MiB with
 * least-recently-used eviction.
 */
package com.welvanor.party.party_utils;

import android.content.Context;

import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;

import java.io.File;

public class MediaCacheHolder {
    private static SimpleCache cache;

    public static SimpleCache getCache(Context context) {
        // 100 * 1024 * 1024 = 104,857,600 bytes, which fits in int before it is widened to long.
        long cacheSize = 100 * 1024 * 1024;
       LeastRecentlyUsedCacheEvictor leastRecentlyUsed = new LeastRecentlyUsedCacheEvictor(cacheSize);
        if (cache == null) {
          ExoDatabaseProvider databaseProvider = new ExoDatabaseProvider(context);
            cache = new SimpleCache(new File(
                    context.getCacheDir(), "media"),
                    leastRecentlyUsed,
                    databaseProvider);
        }
        return cache;
    }

}
