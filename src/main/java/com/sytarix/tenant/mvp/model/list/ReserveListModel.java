/*
 * Provides RxJava observables for a tenant phone's paged reservation list and for cancelling the
 * reservation of one house. Each method fills a string map, sends it through the shared API client
 * and maps the reply with HttpResultFunc. It runs on the IO scheduler and delivers on the main
 * thread, and a lazily created singleton is the only state.
 */
package com.sytarix.tenant.mvp.model.list;

import com.sytarix.baselib.constant.Constants;
import com.sytarix.baselib.entity.BaseBean;
import com.sytarix.baselib.entity.list.ReserveDetailBean;
import com.sytarix.baselib.net.HttpResultFunc;
import com.sytarix.tenant.login.model.LoginModel;
import com.sytarix.tenant.utils.NetworkUtils;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReserveListModel {

    private static ReserveListModel INSTANCE;

    private ReserveListModel(){}

    /**
     * Builds the single instance on first use, and later calls return the same object.
     */
    public static synchronized ReserveListModel getInstance(){
        if (INSTANCE == null){
            synchronized (LoginModel.class){
                INSTANCE = new ReserveListModel();
            }
        }
        return INSTANCE;
    }

    public Observable<ReserveDetailBean> getReserveList(String zukePhone, String pageNo){

        HashMap<String,String> map = new HashMap<>();
        // The list is keyed by zukePhone, while cancelReserve sends the plain phone key together
        // with houseId.
        map.put("zukePhone",zukePhone);
        map.put("pageNo",pageNo);
        // Page size is always Constants.DEFAULT_PAGES_NUMBERS, and only pageNo comes from the
        // caller.
        map.put("pageSize",Constants.DEFAULT_PAGES_NUMBERS);

        return NetworkUtils.getInitRetrofit().getChinaJesApi().getReserveList(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<ReserveDetailBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<BaseBean> cancelReserve(String phone, String houseId){

        HashMap<String,String> map = new HashMap<>();
        map.put("phone",phone);
        map.put("houseId",houseId);

        return NetworkUtils.getInitRetrofit().getChinaJesApi().cancelReserve(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<BaseBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
