/*
 * Submits an owner's house entrust form as a single request from a lazily created singleton. The
 * caller's seven strings become map entries under fixed keys, NetworkUtils builds the body, and
 * HttpResultFunc maps the reply, which arrives on the main thread.
 */
package com.sytarix.tenant.mvp.model;

import com.sytarix.baselib.entity.BaseBean;
import com.sytarix.baselib.net.HttpResultFunc;
import com.sytarix.tenant.login.model.LoginModel;
import com.sytarix.tenant.utils.NetworkUtils;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HouseEntrustModel {
    private static HouseEntrustModel INSTANCE;

    private HouseEntrustModel() {
    }

    /**
     * The class-level lock on this static synchronized method keeps concurrent first calls from
     * creating two instances.
     */
    public static synchronized HouseEntrustModel getInstance() {
        if (INSTANCE == null) {
            synchronized (LoginModel.class) {
                INSTANCE = new HouseEntrustModel();
            }
        }
        return INSTANCE;
    }

    /**
     * 委托房源
     */
    public Observable<BaseBean> saveEntrustInfo(String ownerName, String ownerPhone, String xiaoquName,
                                                String houseShi, String houseArea, String entrustDate, String houseRemark) {
        // Each parameter goes under the key of the same name, so the map's order does not matter.
        // A swap of two String arguments at the call site still compiles and sends values under
        // the wrong keys.
        HashMap<String, String> map = new HashMap<>();
        map.put("ownerName", ownerName);
        map.put("ownerPhone", ownerPhone);
        map.put("xiaoquName", xiaoquName);
        map.put("houseShi", houseShi);
        map.put("houseArea", houseArea);
        map.put("entrustDate", entrustDate);
        map.put("houseRemark", houseRemark);
        return NetworkUtils.getInitRetrofit().getChinaJesApi().saveEntrustInfo(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<BaseBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
