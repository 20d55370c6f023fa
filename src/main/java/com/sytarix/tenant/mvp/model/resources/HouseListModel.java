/*
 * Builds the house-list queries and the lookups behind the list's filters: business areas of a
 * town, the town list, dictionary entries, metro cities and metro lines. Every method has one
 * shape: fill a string map, turn it into a request body with NetworkUtils, call the API, map the
 * reply through HttpResultFunc, subscribe on an IO thread and observe on the main thread. The four
 * list methods differ only in which keys they send to the same getHouseList endpoint, and all of
 * them send the fixed page size from Constants. One instance is shared through getInstance.
 */
package com.sytarix.tenant.mvp.model.resources;

import com.sytarix.baselib.constant.Constants;
import com.sytarix.baselib.entity.BusynessAreaBean;
import com.sytarix.baselib.entity.HouseListBean;
import com.sytarix.baselib.entity.MetroCityBean;
import com.sytarix.baselib.entity.MetroLineBean;
import com.sytarix.baselib.entity.ScreenAreaBean;
import com.sytarix.baselib.entity.ZiDianBean;
import com.sytarix.baselib.net.HttpResultFunc;
import com.sytarix.tenant.login.model.LoginModel;
import com.sytarix.tenant.utils.NetworkUtils;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HouseListModel {

    private static HouseListModel INSTANCE = null;

    private HouseListModel() {
    }

    /**
     * Synchronized, so two threads making the first call at once still get a single instance.
     */
    public static synchronized HouseListModel getInstance(){
        if (INSTANCE == null) {
            synchronized (LoginModel.class){
                INSTANCE = new HouseListModel();
            }
        }
        return INSTANCE;
    }

    /**
     * pageNo is passed through as text and is not checked here, so the caller keeps track of which
     * page to ask for next.
     */
    public Observable<HouseListBean> getHouseListById(String id,String pageNo){
        HashMap<String, String> map = new HashMap<>();
        map.put("quyuCId", id);
        map.put("pageNo", pageNo);
        map.put("pageSize", Constants.DEFAULT_PAGES_NUMBERS);
        return NetworkUtils.getInitRetrofit().getChinaJesApi()
                .getHouseList(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<HouseListBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same endpoint as the id query but sends houseLikeName instead of quyuCId. The name
     * is sent as typed, with no trimming.
     */
    public Observable<HouseListBean> getHouseListByName(String name,String pageNo){
        HashMap<String, String> map = new HashMap<>();
        map.put("houseLikeName", name);
        map.put("pageNo", pageNo);
        map.put("pageSize", Constants.DEFAULT_PAGES_NUMBERS);
        return NetworkUtils.getInitRetrofit().getChinaJesApi()
                .getHouseList(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Sends only the two paging keys and no filter key.
     */
    public Observable<HouseListBean> getHouseList(String pageNo){
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", Constants.DEFAULT_PAGES_NUMBERS);
        return NetworkUtils.getInitRetrofit().getChinaJesApi()
                .getHouseList(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes fourteen string filters in a fixed order and sends each under its own key. Because all
     * of them are Strings, a caller that swaps two, such as lat and lng, still compiles. Values go
     * into the map as given, so none is dropped or checked here, whether null or empty.
     */
    public Observable<HouseListBean> getHouseListByScreen(String kilometre,String townId,String districtId,
                                                        String lat,String lng,String minMoney,String maxMoney,
                                                        String sortType,String isDiscount,String isShared,
                                                        String shi,String chaoxiangId,String tese,String pageNo){
        HashMap<String, String> map = new HashMap<>();
        map.put("kilometre", kilometre);//指定距离之内
        map.put("townId", townId);
        map.put("districtId", districtId);//商圈
        map.put("minMoney", minMoney);
        map.put("maxMoney", maxMoney);//单价最大
        map.put("sortType", sortType);//排序
        map.put("isDiscount", isDiscount);//优惠房源
        map.put("isShared", isShared);//合租
        map.put("shi", shi);//户型
        map.put("chaoxiangId", chaoxiangId);//房源朝向
        map.put("tese", tese);//房源特色
        map.put("lat", lat);//纬度
        map.put("lng", lng);//经度
        map.put("pageNo", pageNo);
        map.put("pageSize", Constants.DEFAULT_PAGES_NUMBERS);
        return NetworkUtils.getInitRetrofit().getChinaJesApi()
                .getHouseList(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only townId is sent, with no paging keys, so this request does not split the reply into
     * pages.
     */
    public Observable<BusynessAreaBean> getBusinessAreaList(String townId){
        HashMap<String, String> map = new HashMap<>();
        map.put("townId", townId);
        return NetworkUtils.getInitRetrofit().getChinaJesApi()
                .getBusinessAreaList(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends an empty map, so the request body carries no parameters, and getMetroCity does the
     * same.
     */
    public Observable<ScreenAreaBean> getTownList(){
        HashMap<String, String> map = new HashMap<>();
        return NetworkUtils.getInitRetrofit().getChinaJesApi()
                .getTownList(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * The three dictionary methods are identical: each sends its argument as mark to
     * getScreenZiDian. Which list comes back therefore depends only on the type string the caller
     * passes, not on which of the three is called.
     */
    public Observable<ZiDianBean> getScreenZiDianForHuXing(String type){
        HashMap<String, String> map = new HashMap<>();
        map.put("mark", type);
        return NetworkUtils.getInitRetrofit().getChinaJesApi()
                .getScreenZiDian(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ZiDianBean> getScreenZiDianForChaoXiang(String type){
        HashMap<String, String> map = new HashMap<>();
        map.put("mark", type);
        return NetworkUtils.getInitRetrofit().getChinaJesApi()
                .getScreenZiDian(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ZiDianBean> getScreenZiDianForTeSe(String type){
        HashMap<String, String> map = new HashMap<>();
        map.put("mark", type);
        return NetworkUtils.getInitRetrofit().getChinaJesApi()
                .getScreenZiDian(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MetroCityBean> getMetroCity(){
        HashMap<String, String> map = new HashMap<>();
        return NetworkUtils.getInitRetrofit().getChinaJesApi()
                .getMetroCity(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends code under adcode and name under spell, and checks neither.
     */
    public Observable<MetroLineBean> getMetroByCity(String code,String name){
        HashMap<String, String> map = new HashMap<>();
        map.put("adcode", code);
        map.put("spell",name);
        return NetworkUtils.getInitRetrofit().getChinaJesApi()
                .getMetroByCity(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
