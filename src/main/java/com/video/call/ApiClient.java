/*
 * Builds one shared Retrofit instance for the app's API, lazily, with Gson conversion and RxJava 2
 * observables.
 */
package com.video.call;

import com.dallano.videocall.Utils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's API at Utils.getAppUrl(). Calls run off the main thread, so observers hand their
 * results to the UI thread themselves.
 */
public class ApiClient {
    public static Retrofit retrofit;

    public static Retrofit getClient() {
        // The base URL is read only on the first call; every later call reuses the same instance.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Utils.getAppUrl())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
