/*
 * Declares the house list screen's Presenter requests and the View callbacks that deliver their
 * results, each as its own bean type. Only one success callback takes a HouseListBean, and only
 * one failed callback has no suffix, so the View cannot tell which list request (page, screen, id
 * or name) produced a result by the callback alone. Filter data comes through separate town, area,
 * metro and three ZiDianBean callbacks.
 */
package com.sytarix.tenant.mvp.contract.resources;

import com.sytarix.baselib.entity.BusynessAreaBean;
import com.sytarix.baselib.entity.HouseListBean;
import com.sytarix.baselib.entity.MetroCityBean;
import com.sytarix.baselib.entity.MetroLineBean;
import com.sytarix.baselib.entity.ScreenAreaBean;
import com.sytarix.baselib.entity.ZiDianBean;
import com.sytarix.baselib.mvp.IPresenter;
import com.sytarix.baselib.mvp.IView;

public class HouseListContract {
    public interface View extends IView {
        void success(HouseListBean bean);

        void failed();

        void townSuccess(ScreenAreaBean bean);

        void townFailed();

        void metroCitySuccess(MetroCityBean bean);

        void metroByCitySuccess(MetroLineBean bean);

        void areaSuccess(BusynessAreaBean bean);

        void areaFailed();

        void huXingSuccess(ZiDianBean bean);

        void chaoXiangSuccess(ZiDianBean bean);

        void teSeSuccess(ZiDianBean bean);
    }

    public interface Presenter<V extends IView> extends IPresenter<V> {
        void getHouseList(String pageNo);

        void getTownList();

        /**
         * All fourteen filters, paging included, are passed as strings in this fixed order.
         * Because neighbouring parameters are all String, a swapped argument still compiles.
         */
        void getHouseListByScreen(String kilometre, String townId, String districtId, String lat, String lng,
                                  String minMoney, String maxMoney, String sortType, String isDiscount, String isShared, String shi,
                                  String chaoxiangId, String tese, String pageNo);

        void getScreenZiDianForHuXing(String mark);

        void getScreenZiDianForChaoXiang(String mark);

        void getScreenZiDianForTeSe(String mark);

        void getMetroCity();

        void getMetroByCity(String adcode, String spell);

        void getHouseListById(String id, String pageNo);

        void getBusinessAreaList(String townId);

        void getHouseListByName(String name, String pageNo);
    }
}
