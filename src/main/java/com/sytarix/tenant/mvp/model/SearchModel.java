/*
 * Fetches hot search keys and search list results for a likeName from a lazily created singleton.
 * Both requests build a string map, post it through NetworkUtils, map the reply with
 * HttpResultFunc, and deliver it on the main thread after IO-thread network work.
 */
package com.sytarix.tenant.mvp.model;

import com.sytarix.baselib.entity.HotKeyBean;
import com.sytarix.baselib.entity.SearchAreaBean;
import com.sytarix.baselib.net.HttpResultFunc;
import com.sytarix.tenant.login.model.LoginModel;
import com.sytarix.tenant.utils.NetworkUtils;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchModel {
    private static SearchModel INSTANCE;

    private SearchModel() {
    }

    /**
     * The method is synchronized on the class, so concurrent first calls still create just one
     * instance.
     */
    public static synchronized SearchModel getInstance() {
        if (INSTANCE == null) {
            synchronized (LoginModel.class) {
                INSTANCE = new SearchModel();
            }
        }
        return INSTANCE;
    }

    /**
     * 得到热搜key
     */
    public Observable<HotKeyBean> getHotKey() {
        // The map stays empty, yet a body is still built from it, because the API call takes a
        // request body.
        HashMap<String, String> map = new HashMap<>();
        return NetworkUtils.getInitRetrofit().getChinaJesApi().getHotKey(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<HotKeyBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 模糊查询获取板块，商圈，地铁
     */
    public Observable<SearchAreaBean> getSearchList(String likeName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("likeName", likeName);
        return NetworkUtils.getInitRetrofit().getChinaJesApi().getSearchList(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<SearchAreaBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
