/*
 * Fetches a SoftTextBean for a module and type pair from a lazily created singleton. Both values
 * are posted as a string map, and the mapped reply is delivered on the main thread after the
 * network work runs on the IO thread.
 */
package com.sytarix.tenant.mvp.model;

import com.sytarix.baselib.entity.SoftTextBean;
import com.sytarix.baselib.net.HttpResultFunc;
import com.sytarix.tenant.login.model.LoginModel;
import com.sytarix.tenant.utils.NetworkUtils;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SoftTextModel {
    private static SoftTextModel INSTANCE;

    private SoftTextModel() {
    }

    public static synchronized SoftTextModel getInstance() {
        if (INSTANCE == null) {
            synchronized (LoginModel.class) {
                INSTANCE = new SoftTextModel();
            }
        }
        return INSTANCE;
    }

    /**
     * module and type are sent as given; this method does not check or default either value.
     */
    public Observable<SoftTextBean> getSoftText(String module, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("module", module);
        map.put("type", type);
        return NetworkUtils.getInitRetrofit().getChinaJesApi().getSoftText(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<SoftTextBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
