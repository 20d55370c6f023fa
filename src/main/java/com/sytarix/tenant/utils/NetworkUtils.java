/*
 * Static helpers shared by the models. They hand out the app-wide Retrofit wrapper, turn parameter
 * objects into JSON request bodies with fastjson, and check whether a connected network exists.
 */
package com.sytarix.tenant.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSON;
import com.sytarix.baselib.net.InitRetrofit;
import com.sytarix.tenant.BaseApplication;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Network helpers for the models.
 */
public final class NetworkUtils {

    /**
     * Parsed once and reused as the content type of every body built here.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private NetworkUtils() {
    }

    /**
     * The app's Retrofit client, made in BaseApplication.onCreate.
     */
    public static InitRetrofit getInitRetrofit() {
        return BaseApplication.getInitRetrofit();
    }

    /**
     * A JSON body from a map of parameters or a fastjson JSONObject. Null values are left out.
     */
    public static RequestBody getRequestBody(Object params) {
        // Any object fastjson can serialise works here; for example, a map holding id 5 becomes
        // {"id":5}.
        return RequestBody.create(JSON_TYPE, JSON.toJSONString(params));
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no default network, which gives false. A network that exists but is
        // still connecting also gives false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
