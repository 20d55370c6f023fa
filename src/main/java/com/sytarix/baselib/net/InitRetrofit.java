/*
 * Builds one OkHttp client with a host-switching interceptor, shared timeouts and a disk cache,
 * wraps it in Retrofit with RxJava call adapters and Gson conversion, and exposes the resulting
 * APIService.
 */
package com.sytarix.baselib.net;

import com.sytarix.baselib.constant.Constants;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit client of the app (BaseApplication keeps it). Every request goes
 * through MoreBaseUrlInterceptor, which picks the real host from the request's "urlname" header.
 */
public class InitRetrofit {

    private APIService mApiService;

    public InitRetrofit() {
        // Each instance opens a new Cache on the same directory, which OkHttp does not support for
        // concurrent use, so make only one.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new MoreBaseUrlInterceptor())
                .connectTimeout(Constants.NET_TIMEOUT_30, TimeUnit.SECONDS)
                .readTimeout(Constants.NET_TIMEOUT_30, TimeUnit.SECONDS)
                .writeTimeout(Constants.NET_TIMEOUT_30, TimeUnit.SECONDS)
                .cache(new Cache(new File(Constants.NET_CACHE_DIR), Constants.NET_CATCH_SIZE_52428800))
                .build();

        // Retrofit rejects a base URL whose path does not end in a slash, hence the appended "/";
        // RxJavaCallAdapterFactory lets APIService methods return RxJava Observables.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(Constants.API_HOST + "/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // The proxy is built once here; getChinaJesApi hands back this same instance on every
        // call.
        mApiService = retrofit.create(APIService.class);
    }

    public APIService getChinaJesApi() {
        return mApiService;
    }
}
