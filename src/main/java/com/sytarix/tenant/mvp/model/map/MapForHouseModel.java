/*
 * Provides RxJava observables for the map house search. These cover house counts for a city,
 * counts for an area given its townId, and a paged house list under the same filters. All three
 * put the caller's filter strings into a map unchanged, wrap it with NetworkUtils.getRequestBody,
 * map the reply through HttpResultFunc, run on the IO scheduler and deliver on the main thread.
 * The two count calls send lat and lng, while the list call drops them and adds quyuCName, pageNo
 * and a fixed page size.
 */
package com.sytarix.tenant.mvp.model.map;

import com.sytarix.baselib.constant.Constants;
import com.sytarix.baselib.entity.HouseListBean;
import com.sytarix.baselib.entity.map.MapForHouseBean;
import com.sytarix.baselib.entity.map.MapForHouseSecondBean;
import com.sytarix.baselib.net.HttpResultFunc;
import com.sytarix.tenant.login.model.LoginModel;
import com.sytarix.tenant.utils.NetworkUtils;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MapForHouseModel {

    private static MapForHouseModel INSTANCE;

    private MapForHouseModel(){}

    /**
     * Returns the one shared instance, creating it under the synchronized method on first call.
     */
    public static synchronized MapForHouseModel getInstance(){
        if (INSTANCE == null){
            synchronized (LoginModel.class){
                INSTANCE = new MapForHouseModel();
            }
        }
        return INSTANCE;
    }

    /**
     * Every filter is put into the map exactly as given. A null argument becomes a null map value,
     * and how it is encoded is left to getRequestBody.
     */
    public Observable<MapForHouseBean> getHouseNumByCityId(String cityId, String houseLikeName, String lat, String lng, String isDiscount, String isShared, String minMoney, String maxMoney, String shi, String chaoxiangId, String tese){

        HashMap<String,String> map = new HashMap<>();
        map.put("cityId",cityId);
        map.put("houseLikeName",houseLikeName);
        map.put("isDiscount",isDiscount);
        map.put("isShared",isShared);
        map.put("minMoney",minMoney);
        map.put("maxMoney",maxMoney);
        map.put("shi",shi);
        map.put("chaoxiangId",chaoxiangId);
        map.put("tese",tese);
        map.put("lat",lat);
        map.put("lng",lng);

        return NetworkUtils.getInitRetrofit().getChinaJesApi().getHouseNumByCityId(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<MapForHouseBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Identical to the city query except that the location key is townId and the reply type is
     * MapForHouseSecondBean.
     */
    public Observable<MapForHouseSecondBean> getHouseNumByAreaId(String townId, String houseLikeName, String lat, String lng, String isDiscount, String isShared, String minMoney, String maxMoney, String shi, String chaoxiangId, String tese){

        HashMap<String,String> map = new HashMap<>();
        map.put("townId",townId);
        map.put("houseLikeName",houseLikeName);
        map.put("isDiscount",isDiscount);
        map.put("isShared",isShared);
        map.put("minMoney",minMoney);
        map.put("maxMoney",maxMoney);
        map.put("shi",shi);
        map.put("chaoxiangId",chaoxiangId);
        map.put("tese",tese);
        map.put("lat",lat);
        map.put("lng",lng);

        return NetworkUtils.getInitRetrofit().getChinaJesApi().getHouseNumByAreaId(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<MapForHouseSecondBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Uses the same filters as the count calls, without lat and lng, plus quyuCName and paging.
     */
    public Observable<HouseListBean> getHouseListByScreen(String cityId, String houseLikeName, String quyuCName, String isDiscount, String isShared, String minMoney, String maxMoney, String shi, String chaoxiangId, String tese, String pageNo){

        HashMap<String,String> map = new HashMap<>();
        map.put("cityId",cityId);
        map.put("houseLikeName",houseLikeName);
        map.put("quyuCName",quyuCName);
        map.put("isDiscount",isDiscount);
        map.put("isShared",isShared);
        map.put("minMoney",minMoney);
        map.put("maxMoney",maxMoney);
        map.put("shi",shi);
        map.put("chaoxiangId",chaoxiangId);
        map.put("tese",tese);
        map.put("pageNo",pageNo);
        // Page size is fixed by Constants.DEFAULT_PAGES_NUMBERS, so paging is driven only by
        // pageNo.
        map.put("pageSize",Constants.DEFAULT_PAGES_NUMBERS);

        return NetworkUtils.getInitRetrofit().getChinaJesApi().getHouseList(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<HouseListBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
