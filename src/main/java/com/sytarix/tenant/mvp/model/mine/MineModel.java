/*
 * Builds the requests behind the tenant's personal page as RxJava Observables, served from one
 * lazily created instance. Every method takes the same path. It puts its arguments in a String map
 * and converts it with NetworkUtils.getRequestBody. It calls the ChinaJesApi endpoint of the same
 * name and maps the result through HttpResultFunc. It subscribes on Schedulers.io() and observes
 * on the Android main thread. The instance holds no state, so the methods can be called in any
 * order.
 */
package com.sytarix.tenant.mvp.model.mine;

import com.sytarix.baselib.entity.mine.HouseKeeperBean;
import com.sytarix.baselib.entity.mine.MemberInfoBean;
import com.sytarix.baselib.entity.mine.MyHomeItemBean;
import com.sytarix.baselib.entity.mine.MyMessageBean;
import com.sytarix.baselib.entity.mine.ServiceForMineBean;
import com.sytarix.baselib.entity.mine.UserInfoBean;
import com.sytarix.baselib.net.HttpResultFunc;
import com.sytarix.tenant.login.model.LoginModel;
import com.sytarix.tenant.utils.NetworkUtils;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 我的页面相关
 */
public class MineModel {
    private MineModel() {
    }

    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static MineModel INSTANCE;

    /**
     * The class-level lock of this static synchronized method already makes the null check and the
     * construction atomic. The inner block additionally holds the LoginModel class lock while
     * constructing.
     */
    public static synchronized MineModel getInstance() {
        if (INSTANCE == null) {
            synchronized (LoginModel.class) {//同步锁
                INSTANCE = new MineModel();
            }
        }
        return INSTANCE;
    }


    /**
     * 获取我的合同房源列表
     */
    public Observable<MyHomeItemBean> getContractHouseList(String phone) {
        // Besides the caller's phone, type is always sent as the fixed string "1".
        HashMap<String, String> map = new HashMap<>();
        map.put("phone",phone);
        map.put("type","1");
        return NetworkUtils.getInitRetrofit().getChinaJesApi().getContractHouseList(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取管家信息
     */
    public Observable<HouseKeeperBean> getHouseKeeper(String compactId) {
        // Keyed by the contract id, again with a fixed type of "1".
        HashMap<String, String> map = new HashMap<>();
        map.put("compactId",compactId);
        map.put("type","1");
        return NetworkUtils.getInitRetrofit().getChinaJesApi().getHouseKeeper(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取会员信息
     */
    public Observable<MemberInfoBean> getMemberInfo() {
        // Takes no parameters, so the request body is built from an empty map.
        HashMap<String, String> map = new HashMap<>();
        return NetworkUtils.getInitRetrofit().getChinaJesApi().getMemberInfo(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取租客服务
     */
    public Observable<ServiceForMineBean> getServiceData() {
        HashMap<String, String> map = new HashMap<>();
        // Uses the same empty-map body as getMemberInfo, sent to the service-data endpoint.
        return NetworkUtils.getInitRetrofit().getChinaJesApi().getServiceData(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取租客信息
     */
    public Observable<UserInfoBean> getUserInfo(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone",phone);
        return NetworkUtils.getInitRetrofit().getChinaJesApi().getUserInfo(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取我的消息
     */
    public Observable<MyMessageBean> getMyMessage(String houseUserId) {
        // A null houseUserId is stored in the map as-is, because HashMap does not reject null
        // values.
        HashMap<String, String> map = new HashMap<>();
        map.put("houseUserId",houseUserId);
        return NetworkUtils.getInitRetrofit().getChinaJesApi().getMyMessage(NetworkUtils.getRequestBody(map))
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
