/*
 * Sends a house reserve request and returns a PayInfoBean. The caller's type string selects the
 * kind of request. Caller fields go into a string map with a fixed payType, NetworkUtils turns the
 * map into the body, HttpResultFunc maps the reply, and results arrive on the main thread.
 */
package com.sytarix.tenant.mvp.model;

import com.sytarix.baselib.entity.PayInfoBean;
import com.sytarix.baselib.net.HttpResultFunc;
import com.sytarix.tenant.login.model.LoginModel;
import com.sytarix.tenant.utils.NetworkUtils;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReserveHouseModel {
    private static ReserveHouseModel INSTANCE;

    private ReserveHouseModel() {
    }

    /**
     * The method is synchronized on the class, so concurrent first calls still create just one
     * instance.
     */
    public static synchronized ReserveHouseModel getInstance() {
        if (INSTANCE == null) {
            synchronized (LoginModel.class) {
                INSTANCE = new ReserveHouseModel();
            }
        }
        return INSTANCE;
    }

    /**
     * 预定房源或锁定信息
     */
    public Observable<PayInfoBean> reserveHouse(String houseId, String zukeName, String zukePhone, String zukeCard,
                                                String endtime, String needRemark, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("houseId", houseId);
        map.put("zukeName", zukeName);
        map.put("zukePhone", zukePhone);
        map.put("zukeCard", zukeCard);
        map.put("endtime", endtime);
        map.put("needRemark", needRemark);
        map.put("type", type);
        // payType is fixed to "APP", so callers cannot choose it through this method.
        map.put("payType", "APP");
        return NetworkUtils.getInitRetrofit().getChinaJesApi().reserveHouse(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<PayInfoBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
