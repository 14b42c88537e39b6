package com.welvanor.party.partyretrofit;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import i.d0;

import java.util.concurrent.TimeUnit;

import m.u;
import m.z.a.a_2;

public class PartyRetrofitClient {
    static {
        // Must load before baseUrlFromJNI or baseUrlSearch is called; both are native.
        System.loadLibrary("native-lib");
    }

    public static u createApiClient(Context context) {
        d0.b_2 clientBuilder = new d0.b_2();
        // Zero is passed for all three time settings.
        clientBuilder.d(0, TimeUnit.SECONDS);
        clientBuilder.c(0, TimeUnit.SECONDS);
        clientBuilder.e(0, TimeUnit.SECONDS);

        GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.c();
            Gson gson = gsonBuilder.b();


        u.b_2 builder = new u.b_2();
        // "/api/v1/" is appended to the base URL returned by native code.
        builder.b( baseUrlFromJNI()+"/api/v1/");
        builder.a(a_2.f(gson));
        d0 httpClient = clientBuilder.a();
        builder.f(httpClient);
        return builder.d();
    }

    /**
     * Same setup as createApiClient; only the base URL comes from baseUrlSearch.
     */
    public static u createSearchClient(Context context) {
        d0.b_2 clientBuilder = new d0.b_2();
        clientBuilder.d(0, TimeUnit.SECONDS);
        clientBuilder.c(0, TimeUnit.SECONDS);
        clientBuilder.e(0, TimeUnit.SECONDS);

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.c();
        Gson gson = gsonBuilder.b();

        u.b_2 builder = new u.b_2();
        builder.b( baseUrlSearch()+"/api/v1/");
        builder.a(a_2.f(gson));
        d0 okHttpClient = clientBuilder.a();
        builder.f(okHttpClient);
        return builder.d();
    }

    public static native String baseUrlFromJNI();
    public static native String baseUrlSearch();
}
