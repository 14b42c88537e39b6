package com.welvanor.party.party_utils;

import android.content.Context;

import c.c.b.c.b3.p0.s;
import c.c.b.c.b3.p0.t;
import c.c.b.c.r2.c_2;

import java.io.File;

public class MediaCacheHolder {
    private static t cache;

    /**
     * The cache is built once per process; later calls return it and ignore the given context. 100
     * * 1024 * 1024 = 104,857,600 bytes, which fits in an int.
     */
    public static t getCache(Context context) {
        long cacheSize = 100 * 1024 * 1024;
       s leastRecentlyUsed = new s(cacheSize);
        if (cache == null) {
          c_2 databaseProvider = new c_2(context);
            cache = new t(new File(
                    context.getCacheDir(), "media"),
                    leastRecentlyUsed,
                    databaseProvider);
        }
        return cache;
    }

}
