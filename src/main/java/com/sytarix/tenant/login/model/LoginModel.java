/*
 * Builds the login network calls. Each method puts its arguments in a map, turns the map into a
 * request body through NetworkUtils, and calls the API. The response passes through HttpResultFunc
 * to produce the LoginBean, with the request running on the io scheduler and results delivered on
 * the main thread. Nothing is sent until the returned Observable is subscribed.
 */
package com.sytarix.tenant.login.model;

import com.sytarix.baselib.entity.login.LoginBean;
import com.sytarix.baselib.net.HttpResultFunc;
import com.sytarix.tenant.utils.NetworkUtils;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginModel {
    private static LoginModel INSTANCE;

    private LoginModel() {
    }

    /**
     * The method is synchronized, so only one thread at a time can reach the null check and create
     * the instance.
     */
    public static synchronized LoginModel getInstance() {
        if (INSTANCE == null) {
            synchronized (LoginModel.class) {
                INSTANCE = new LoginModel();
            }
        }
        return INSTANCE;
    }

    /**
     * Logs in with the phone and the SMS code sent to it.
     */
    public Observable<LoginBean> login(String phone, String code) {
        HashMap<String, String> map = new HashMap<>();
        // phone and code are the request's field names in the body built below.
        map.put("phone", phone);
        map.put("code", code);
        return NetworkUtils.getInitRetrofit().getChinaJesApi().login(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<LoginBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks the server to send an SMS code to the phone.
     */
    public Observable<LoginBean> getCode(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        return NetworkUtils.getInitRetrofit().getChinaJesApi().getCode(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<LoginBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
