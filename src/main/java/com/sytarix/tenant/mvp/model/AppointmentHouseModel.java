/*
 * Sends a house viewing appointment to the server through a lazily created singleton. The caller's
 * form fields and the stored login phone go into a string map, which NetworkUtils turns into the
 * request body. The reply is mapped by HttpResultFunc and arrives on the main thread.
 */
package com.sytarix.tenant.mvp.model;

import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.entity.BaseBean;
import com.sytarix.baselib.net.HttpResultFunc;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.tenant.login.model.LoginModel;
import com.sytarix.tenant.utils.NetworkUtils;
import com.sytarix.tenant.utils.UIUtils;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppointmentHouseModel {
    private static AppointmentHouseModel INSTANCE;

    private AppointmentHouseModel() {
    }

    /**
     * The method is synchronized on the class, so concurrent first calls still create just one
     * instance.
     */
    public static synchronized AppointmentHouseModel getInstance() {
        if (INSTANCE == null) {
            synchronized (LoginModel.class) {
                INSTANCE = new AppointmentHouseModel();
            }
        }
        return INSTANCE;
    }

    /**
     * 约看房源
     */
    public Observable<BaseBean> appointmentHouse(String name, String phone, String seeTime,
                                                 String needRemark, String houseId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("phone", phone);
        map.put("seeTime", seeTime);
        map.put("needRemark", needRemark);
        map.put("houseId", houseId);
        // loginPhone is read from preferences under Keys.USER_PHONE at call time; the caller does
        // not pass it in.
        map.put("loginPhone", SPHelper.getStringSF(UIUtils.getContext(), Keys.USER_PHONE));
        // subscribeOn runs the request on the IO scheduler, and observeOn hands results to the
        // main thread so subscribers may update views.
        return NetworkUtils.getInitRetrofit().getChinaJesApi().appointmentHouse(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<BaseBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
