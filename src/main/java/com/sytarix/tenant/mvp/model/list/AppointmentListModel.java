/*
 * Provides RxJava observables for a phone number's appointment list, one page at a time, and for
 * cancelling a single appointment by id. Both methods build a string map, send it through the
 * shared API client and pass the reply through HttpResultFunc. They run the request on the IO
 * scheduler and deliver results on the main thread, and a lazily created singleton is the only
 * state.
 */
package com.sytarix.tenant.mvp.model.list;

import com.sytarix.baselib.constant.Constants;
import com.sytarix.baselib.entity.BaseBean;
import com.sytarix.baselib.entity.list.AppointmentDetailBean;
import com.sytarix.baselib.net.HttpResultFunc;
import com.sytarix.tenant.login.model.LoginModel;
import com.sytarix.tenant.utils.NetworkUtils;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppointmentListModel {

    private static AppointmentListModel INSTANCE;

    private AppointmentListModel(){}

    /**
     * Creates the single instance on first call, and the synchronized method keeps it to one
     * object.
     */
    public static synchronized AppointmentListModel getInstance(){
        if (INSTANCE == null){
            synchronized (LoginModel.class){
                INSTANCE = new AppointmentListModel();
            }
        }
        return INSTANCE;
    }

    public Observable<AppointmentDetailBean> getAppointmentList(String phone,String pageNo){

        HashMap<String,String> map = new HashMap<>();
        map.put("phone",phone);
        map.put("pageNo",pageNo);
        // Page size is always Constants.DEFAULT_PAGES_NUMBERS, and only the page number comes from
        // the caller.
        map.put("pageSize",Constants.DEFAULT_PAGES_NUMBERS);

        return NetworkUtils.getInitRetrofit().getChinaJesApi().getAppointmentList(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<AppointmentDetailBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<BaseBean> cancelAppointment(String id){

        HashMap<String,String> map = new HashMap<>();
        map.put("id",id);

        return NetworkUtils.getInitRetrofit().getChinaJesApi().cancelAppointment(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<BaseBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }


}
