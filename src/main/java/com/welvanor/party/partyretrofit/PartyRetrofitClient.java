/*
 * Builds two Retrofit instances that differ only in base URL: one comes from the native
 * baseUrlFromJNI and the other from the native baseUrlSearch, each followed by /api/v1/. Both use
 * an OkHttp client with every timeout set to zero and a lenient Gson converter.
 */
package com.welvanor.party.partyretrofit;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PartyRetrofitClient {
    static {
        System.loadLibrary("native-lib");
    }

    public static Retrofit createApiClient(Context context) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // In OkHttp, zero disables each timeout, so a stalled call waits indefinitely.
        clientBuilder.readTimeout(0, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(0, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(0, TimeUnit.SECONDS);

        GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setLenient();
            Gson gson = gsonBuilder.create();


        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit requires the trailing slash, and relative paths such as get-videos-pagination
        // resolve beneath /api/v1/.
        builder.baseUrl( baseUrlFromJNI()+"/api/v1/");
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        OkHttpClient httpClient = clientBuilder.build();
        builder.client(httpClient);
        return builder.build();
    }

    public static Retrofit createSearchClient(Context context) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.readTimeout(0, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(0, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(0, TimeUnit.SECONDS);

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl( baseUrlSearch()+"/api/v1/");
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        OkHttpClient okHttpClient = clientBuilder.build();
        builder.client(okHttpClient);
        return builder.build();
    }

    public static native String baseUrlFromJNI();
    public static native String baseUrlSearch();
}
