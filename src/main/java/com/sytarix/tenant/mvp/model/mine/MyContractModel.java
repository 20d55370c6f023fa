/*
 * Fetches one contract's detail as an Observable. compactId and type go into a map and become a
 * request body for the getMyContract endpoint. The reply passes through HttpResultFunc and runs on
 * the io scheduler, with results on the Android main thread.
 */
package com.sytarix.tenant.mvp.model.mine;

import com.sytarix.baselib.entity.mine.MyContractDetailBean;
import com.sytarix.baselib.net.HttpResultFunc;
import com.sytarix.tenant.login.model.LoginModel;
import com.sytarix.tenant.utils.NetworkUtils;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 合同相关
 */
public class MyContractModel {

    private MyContractModel() {
    }

    /**
     * Assigned lazily by getInstance, which the private constructor makes the only way to get an
     * instance.
     */
    private static MyContractModel INSTANCE;

    public static synchronized MyContractModel getInstance() {
        if (INSTANCE == null) {
            synchronized (LoginModel.class) {//同步锁
                INSTANCE = new MyContractModel();
            }
        }
        return INSTANCE;
    }

    /**
     * 获取我的合同
     */
    public Observable<MyContractDetailBean> getMyContract(String compactId, String type) {
        HashMap<String, String> map = new HashMap<>();
        // Unlike the fixed type in MineModel, type here comes from the caller.
        map.put("compactId", compactId);
        map.put("type", type);
        return NetworkUtils.getInitRetrofit().getChinaJesApi().getMyContract(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<MyContractDetailBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
