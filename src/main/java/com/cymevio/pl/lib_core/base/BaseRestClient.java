/*
 * Builds the app's Retrofit lazily and only once, with an OkHttp client that has a 10 second
 * connect timeout and a 20 second read timeout. Bodies go through Gson, and the RxJava 2 adapter
 * lets endpoints return Observables. getInstance() creates the instance on first use, and
 * getCommonRetrofit() hands it to callers that create service interfaces.
 */
package com.cymevio.pl.lib_core.base;

import com.cymevio.pl.lib_core.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app. The server's address is the string resource base_url.
 */
public class BaseRestClient {
    private static BaseRestClient instance;
    private final Retrofit commonRetrofit;

    /**
     * The base address is read from resources here, so BaseApplication's context must already be
     * available when this runs.
     */
    private BaseRestClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        commonRetrofit = new Retrofit.Builder()
                .baseUrl(BaseApplication.getBaseApplicationContext().getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized so that two threads calling it at once cannot build two clients.
     */
    public static synchronized BaseRestClient getInstance() {
        if (instance == null) {
            instance = new BaseRestClient();
        }
        return instance;
    }

    public Retrofit getCommonRetrofit() {
        return commonRetrofit;
    }
}
