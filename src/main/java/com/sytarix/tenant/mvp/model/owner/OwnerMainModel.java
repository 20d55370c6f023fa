/*
 * Builds three server requests for the owner side: the owner's contract houses, the housekeeper of
 * one contract, and a block of text. Each method fills a string map and turns it into a request
 * body through NetworkUtils. It then maps the reply through HttpResultFunc, runs the call on an IO
 * thread and delivers the result on the Android main thread. One lazily created instance is shared
 * through getInstance, and it holds no state of its own.
 */
package com.sytarix.tenant.mvp.model.owner;

import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.entity.SoftTextBean;
import com.sytarix.baselib.entity.mine.HouseKeeperBean;
import com.sytarix.baselib.entity.mine.MyHomeItemBean;
import com.sytarix.baselib.net.HttpResultFunc;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.tenant.login.model.LoginModel;
import com.sytarix.tenant.utils.NetworkUtils;
import com.sytarix.tenant.utils.UIUtils;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OwnerMainModel {
    private static OwnerMainModel INSTANCE = null;

    private OwnerMainModel() {
    }

    /**
     * The method is synchronized, so two threads making the first call at the same time still get
     * a single instance.
     */
    public static synchronized OwnerMainModel getInstance(){
        if (INSTANCE == null) {
            synchronized (LoginModel.class){
                INSTANCE = new OwnerMainModel();
            }
        }
        return INSTANCE;
    }

    public Observable<MyHomeItemBean> getContractListForOwner(){
        HashMap<String,String> map = new HashMap<>();
        // The phone is read from shared preferences each time this method runs, so the request
        // carries the number stored at that moment, not the one stored when the model was created.
        map.put("phone",SPHelper.getStringSF(UIUtils.getContext(),Keys.USER_PHONE));
        map.put("type","2");
        return NetworkUtils.getInitRetrofit().getChinaJesApi()
                .getContractHouseList(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HouseKeeperBean> getHouseKeeper(String compactId){
        HashMap<String,String> map = new HashMap<>();
        map.put("compactId",compactId);
        map.put("type","2");
        return NetworkUtils.getInitRetrofit().getChinaJesApi()
                .getHouseKeeper(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<SoftTextBean> getSoftText(){
        HashMap<String,String> map = new HashMap<>();
        map.put("module","0");
        map.put("type","1");
        return NetworkUtils.getInitRetrofit().getChinaJesApi()
                .getSoftText(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
