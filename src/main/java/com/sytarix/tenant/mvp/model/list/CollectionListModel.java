/*
 * Provides RxJava observables for a phone number's paged list of collected houses and for removing
 * one house from it. Requests are string maps wrapped by NetworkUtils.getRequestBody and mapped
 * through HttpResultFunc. They run on the IO scheduler and are observed on the main thread, with a
 * lazily created singleton as the only state.
 */
package com.sytarix.tenant.mvp.model.list;

import com.sytarix.baselib.constant.Constants;
import com.sytarix.baselib.entity.BaseBean;
import com.sytarix.baselib.entity.list.CollectionDetailBean;
import com.sytarix.baselib.net.HttpResultFunc;
import com.sytarix.tenant.login.model.LoginModel;
import com.sytarix.tenant.utils.NetworkUtils;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectionListModel {

    private static CollectionListModel INSTANCE;

    private CollectionListModel(){}

    /**
     * Returns the shared instance, creating it on first call under the method's lock.
     */
    public static synchronized CollectionListModel getInstance(){
        if (INSTANCE == null){
            synchronized (LoginModel.class){
                INSTANCE = new CollectionListModel();
            }
        }
        return INSTANCE;
    }

    public Observable<CollectionDetailBean> getCollectionList(String phone,String pageNo){

        HashMap<String,String> map = new HashMap<>();
        map.put("phone",phone);
        map.put("pageNo",pageNo);
        // Page size is always Constants.DEFAULT_PAGES_NUMBERS, so paging depends only on pageNo.
        map.put("pageSize",Constants.DEFAULT_PAGES_NUMBERS);

        return NetworkUtils.getInitRetrofit().getChinaJesApi().getCollectionList(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<CollectionDetailBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Calls the collect endpoint rather than a separate cancel one. The int type is sent as its
     * decimal string, so 1 becomes "1".
     */
    public Observable<BaseBean> cancelCollection(String houseId,String phone,int type){

        HashMap<String,String> map = new HashMap<>();
        map.put("houseId",houseId);
        map.put("phone",phone);
        map.put("type",String.valueOf(type));

        return NetworkUtils.getInitRetrofit().getChinaJesApi().collect(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<BaseBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
