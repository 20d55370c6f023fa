/*
 * Provides RxJava observables that load filter dictionaries for the map search screen. The three
 * public methods are identical. Each sends only the given mark through getScreenZiDian, maps the
 * reply with HttpResultFunc, runs on the IO scheduler and delivers on the main thread. Only the
 * mark value differs between their requests.
 */
package com.sytarix.tenant.mvp.model.map;

import com.sytarix.baselib.entity.ZiDianBean;
import com.sytarix.baselib.net.HttpResultFunc;
import com.sytarix.tenant.login.model.LoginModel;
import com.sytarix.tenant.utils.NetworkUtils;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScreenForMapModel {

    private static ScreenForMapModel INSTANCE;

    private ScreenForMapModel(){}

    /**
     * Creates the one instance lazily, and the synchronized method keeps concurrent first calls
     * from making two.
     */
    public static synchronized ScreenForMapModel getInstance(){
        if (INSTANCE == null){
            synchronized (LoginModel.class){
                INSTANCE = new ScreenForMapModel();
            }
        }
        return INSTANCE;
    }

    public Observable<ZiDianBean> getScreenZiDianForHuXing(String mark){

        HashMap<String,String> map = new HashMap<>();
        map.put("mark",mark);

        return NetworkUtils.getInitRetrofit().getChinaJesApi().getScreenZiDian(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<ZiDianBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Sends the same request as the huxing method, and only the mark the caller passes sets it
     * apart.
     */
    public Observable<ZiDianBean> getScreenZiDianForChaoXiang(String mark){

        HashMap<String,String> map = new HashMap<>();
        map.put("mark",mark);

        return NetworkUtils.getInitRetrofit().getChinaJesApi().getScreenZiDian(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<ZiDianBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Also sends mark alone to getScreenZiDian, so the method name itself has no effect on the
     * request.
     */
    public Observable<ZiDianBean> getScreenZiDianForTeSe(String mark){

        HashMap<String,String> map = new HashMap<>();
        map.put("mark",mark);

        return NetworkUtils.getInitRetrofit().getChinaJesApi().getScreenZiDian(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<ZiDianBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
