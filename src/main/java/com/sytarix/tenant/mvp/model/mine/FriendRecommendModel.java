/*
 * Wraps two recommend-related API calls as RxJava Observables behind one lazily created instance.
 * Each method puts its arguments in a String map and converts it with NetworkUtils.getRequestBody.
 * It then calls the matching ChinaJesApi endpoint and maps the reply through HttpResultFunc. The
 * request runs on the io scheduler, and results arrive on the Android main thread.
 */
package com.sytarix.tenant.mvp.model.mine;

import com.sytarix.baselib.entity.SoftTextBean;
import com.sytarix.baselib.entity.mine.MyRecommendCodeBean;
import com.sytarix.baselib.net.HttpResultFunc;
import com.sytarix.tenant.login.model.LoginModel;
import com.sytarix.tenant.utils.NetworkUtils;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 好友推荐相关
 */
public class FriendRecommendModel {

    private FriendRecommendModel() {
    }

    /**
     * Null until the first getInstance call, and written only inside getInstance.
     */
    private static FriendRecommendModel INSTANCE;

    /**
     * Callers are serialized on the class lock because the method is static synchronized, so at
     * most one instance is ever created.
     */
    public static synchronized FriendRecommendModel getInstance() {
        if (INSTANCE == null) {
            synchronized (LoginModel.class) {//同步锁
                INSTANCE = new FriendRecommendModel();
            }
        }
        return INSTANCE;
    }


    /**
     * 获取我的推荐码
     */
    public Observable<MyRecommendCodeBean> getRecommendCode(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        return NetworkUtils.getInitRetrofit().getChinaJesApi().getRecommendCode(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取软文
     */
    public Observable<SoftTextBean> getSoftText(String module, String type) {
        // Both module and type are placed in the map as given, with no null or empty check.
        HashMap<String, String> map = new HashMap<>();
        map.put("module", module);
        map.put("type", type);
        return NetworkUtils.getInitRetrofit().getChinaJesApi().getSoftText(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
