/*
 * Wraps the rent bill requests as RxJava Observables from one lazily created instance: current and
 * history bill lists, payment, and a payment-config check. Each method fills a String map and
 * turns it into a body with NetworkUtils.getRequestBody. It calls ChinaJesApi and maps the reply
 * through HttpResultFunc. The subscription runs on Schedulers.io(), and results arrive on the
 * Android main thread. The two list methods share one endpoint and differ only in the indentType
 * they send.
 */
package com.sytarix.tenant.mvp.model.mine;

import com.sytarix.baselib.constant.Constants;
import com.sytarix.baselib.entity.CheckPayConfigBean;
import com.sytarix.baselib.entity.PayInfoBean;
import com.sytarix.baselib.entity.mine.BillBean;
import com.sytarix.baselib.net.HttpResultFunc;
import com.sytarix.tenant.login.model.LoginModel;
import com.sytarix.tenant.utils.NetworkUtils;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 租金账单相关
 */
public class MyBillModel {

    private MyBillModel() {
    }

    /**
     * Set once by getInstance while it holds the class lock.
     */
    private static MyBillModel INSTANCE;

    /**
     * The method is static synchronized, so concurrent first calls still produce a single
     * instance.
     */
    public static synchronized MyBillModel getInstance() {
        if (INSTANCE == null) {
            synchronized (LoginModel.class) {//同步锁
                INSTANCE = new MyBillModel();
            }
        }
        return INSTANCE;
    }

    /**
     * 获取我的账单
     */
    public Observable<BillBean> getMyBill(String phone, String compactId, String houseId, String pageNo) {
        // indentType "1" selects this variant on the shared getMyBill endpoint. The history method
        // sends "2" with otherwise identical keys.
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("houseId", houseId);
        map.put("compactId", compactId);
        map.put("indentType", "1");
        map.put("pageNo", pageNo);
        // Page size is a shared constant, so callers page by advancing only pageNo, for example
        // "1", then "2".
        map.put("pageSize", Constants.DEFAULT_PAGES_NUMBERS);
        return NetworkUtils.getInitRetrofit().getChinaJesApi().getMyBill(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<BillBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取我的账单-历史
     */
    public Observable<BillBean> getMyBillForHistory(String phone, String compactId, String houseId, String pageNo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("houseId", houseId);
        map.put("compactId", compactId);
        map.put("indentType", "2");
        map.put("pageNo", pageNo);
        map.put("pageSize", Constants.DEFAULT_PAGES_NUMBERS);
        return NetworkUtils.getInitRetrofit().getChinaJesApi().getMyBill(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<BillBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 账单缴费
     */
    public Observable<PayInfoBean> billPayment(String houseId, String compactId, String tbsIds, String type) {
        // indentType is fixed to "1" here, as in the current-bill list, and payType is fixed to
        // "APP". tbsIds is passed through as a single string.
        HashMap<String, String> map = new HashMap<>();
        map.put("houseId", houseId);
        map.put("compactId", compactId);
        map.put("tbsIds", tbsIds);
        map.put("indentType", "1");
        map.put("type", type);
        map.put("payType", "APP");
        // Both wechatId and code are still sent as keys, with empty values.
        map.put("wechatId", "");
        map.put("code", "");
        return NetworkUtils.getInitRetrofit().getChinaJesApi().billPayment(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 检查支付配置
     */
    public Observable<CheckPayConfigBean> checkPayConfig(String houseId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("houseId", houseId);
        return NetworkUtils.getInitRetrofit().getChinaJesApi().checkPayConfig(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
