/*
 * Fetches the lock list for one contract as an Observable, built like the other models in this
 * package. compactId goes into a map and becomes a request body for getMyLocks. The reply passes
 * through HttpResultFunc. It is subscribed on Schedulers.io(), with results observed on the
 * Android main thread.
 */
package com.sytarix.tenant.mvp.model.mine;

import com.sytarix.baselib.entity.mine.MyLocksBean;
import com.sytarix.baselib.net.HttpResultFunc;
import com.sytarix.tenant.login.model.LoginModel;
import com.sytarix.tenant.utils.NetworkUtils;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 智能锁相关
 */
public class MyLocksModel {

    private MyLocksModel() {
    }

    private static MyLocksModel INSTANCE;

    /**
     * Synchronized on the class, so only one instance is created even when first calls happen
     * concurrently.
     */
    public static synchronized MyLocksModel getInstance() {
        if (INSTANCE == null) {
            synchronized (LoginModel.class) {//同步锁
                INSTANCE = new MyLocksModel();
            }
        }
        return INSTANCE;
    }

    /**
     * 获取我的智能锁
     */
    public Observable<MyLocksBean> getMyLocks(String compactId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("compactId", compactId);
        return NetworkUtils.getInitRetrofit().getChinaJesApi().getMyLocks(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<MyLocksBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
