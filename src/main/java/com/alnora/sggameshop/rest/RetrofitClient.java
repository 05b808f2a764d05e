/*
 * Builds one shared Retrofit instance on first use, with Gson conversion and callbacks delivered
 * on the Android main thread.
 */
package com.alnora.sggameshop.rest;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * Both URLs can be overridden through system properties. The SMS URL defaults to the base URL
     * plus an API path, so overriding only the base moves both.
     */
    public static final String BASE_URL = System.getProperty("shop.base_url", "http://127.0.0.1:8080/");
    public static final String SMS_GATEWAY_URL = System.getProperty("shop.sms_url", BASE_URL + "API/V1/");
    private static Retrofit retrofit;

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            // Posting callbacks through a main-looper Handler lets response handlers update views
            // directly.
            final Handler handler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(handler::post)
                    .build();
        }
        return retrofit;
    }
}
