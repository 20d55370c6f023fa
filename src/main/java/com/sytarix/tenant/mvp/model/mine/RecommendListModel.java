/*
 * Loads the recommendation list page by page as an Observable. phone and pageNo, plus a fixed page
 * size, go into a map and become a request body for getRecommendList. The reply passes through
 * HttpResultFunc and runs on Schedulers.io(), with results on the Android main thread.
 */
package com.sytarix.tenant.mvp.model.mine;

import com.sytarix.baselib.constant.Constants;
import com.sytarix.baselib.entity.mine.RecommendListBean;
import com.sytarix.baselib.net.HttpResultFunc;
import com.sytarix.tenant.login.model.LoginModel;
import com.sytarix.tenant.utils.NetworkUtils;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 推荐列表相关
 */
public class RecommendListModel {

    private RecommendListModel() {
    }

    private static RecommendListModel INSTANCE;

    /**
     * Synchronized on the class, so concurrent first calls still share one instance.
     */
    public static synchronized RecommendListModel getInstance() {
        if (INSTANCE == null) {
            synchronized (LoginModel.class) {//同步锁
                INSTANCE = new RecommendListModel();
            }
        }
        return INSTANCE;
    }

    /**
     * 获取推荐列表
     */
    public Observable<RecommendListBean> getRecommendList(String phone,String pageNo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("pageNo", pageNo);
        // Page size comes from Constants rather than from the caller, so only pageNo changes
        // between pages.
        map.put("pageSize", Constants.DEFAULT_PAGES_NUMBERS);
        return NetworkUtils.getInitRetrofit().getChinaJesApi().getRecommendList(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<RecommendListBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
