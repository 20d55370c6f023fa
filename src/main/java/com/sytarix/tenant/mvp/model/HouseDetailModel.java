/*
 * Wraps three house requests: detail, collect and the pay config check. Each builds a string map,
 * posts it as a request body through the shared API, maps the reply through HttpResultFunc, and
 * delivers it on the main thread after the network work runs on the IO thread. One lazily created
 * instance serves all callers.
 */
package com.sytarix.tenant.mvp.model;

import com.sytarix.baselib.entity.BaseBean;
import com.sytarix.baselib.entity.CheckPayConfigBean;
import com.sytarix.baselib.entity.HouseDetailBean;
import com.sytarix.baselib.net.HttpResultFunc;
import com.sytarix.tenant.login.model.LoginModel;
import com.sytarix.tenant.utils.NetworkUtils;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HouseDetailModel {
    private static HouseDetailModel INSTANCE;

    private HouseDetailModel() {
    }

    /**
     * The synchronized method lock makes the null check and the creation atomic, so only one
     * instance is ever created.
     */
    public static synchronized HouseDetailModel getInstance() {
        if (INSTANCE == null) {
            synchronized (LoginModel.class) {
                INSTANCE = new HouseDetailModel();
            }
        }
        return INSTANCE;
    }

    /**
     * 获取房源详情信息
     */
    public Observable<HouseDetailBean> getHouseDetail(String id, String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("phone", phone);
        // subscribeOn moves the request onto the IO scheduler, and observeOn returns results to
        // the Android main thread, so subscribers can update views directly.
        return NetworkUtils.getInitRetrofit().getChinaJesApi().getHouseDetail(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<HouseDetailBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 房源收藏
     */
    public Observable<BaseBean> collect(String houseId, String phone, int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("houseId", houseId);
        map.put("phone", phone);
        // The int type is sent as its decimal string; for example, 1 becomes "1".
        map.put("type", String.valueOf(type));
        return NetworkUtils.getInitRetrofit().getChinaJesApi().collect(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<BaseBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 检查房源支付配置
     */
    public Observable<CheckPayConfigBean> checkPayConfig(String houseId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("houseId", houseId);
        return NetworkUtils.getInitRetrofit().getChinaJesApi().checkPayConfig(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<CheckPayConfigBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
