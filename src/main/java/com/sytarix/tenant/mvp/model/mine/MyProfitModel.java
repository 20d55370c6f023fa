/*
 * Requests profit data for one house and contract as an Observable through a single lazily created
 * instance. houseId, compactId and a caller-chosen type are sent to getMyProfit. The reply is
 * mapped with HttpResultFunc and runs on Schedulers.io(), with delivery on the Android main
 * thread.
 */
package com.sytarix.tenant.mvp.model.mine;

import com.sytarix.baselib.entity.mine.MyProfitBean;
import com.sytarix.baselib.net.HttpResultFunc;
import com.sytarix.tenant.login.model.LoginModel;
import com.sytarix.tenant.utils.NetworkUtils;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 收益相关
 */
public class MyProfitModel {

    private MyProfitModel() {
    }

    private static MyProfitModel INSTANCE;

    /**
     * Static synchronized, so the null check and the construction happen together and yield one
     * instance.
     */
    public static synchronized MyProfitModel getInstance() {
        if (INSTANCE == null) {
            synchronized (LoginModel.class) {//同步锁
                INSTANCE = new MyProfitModel();
            }
        }
        return INSTANCE;
    }

    public Observable<MyProfitBean> getMyProfit(String houseId,String compactId,String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("houseId",houseId);
        map.put("compactId",compactId);
        map.put("type",type);
        return NetworkUtils.getInitRetrofit().getChinaJesApi().getMyProfit(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
