/*
 * Pairs the house map screen's view with its presenter. The presenter offers three queries: counts
 * by city, counts by area and a filtered house list. The view has a success callback for each of
 * the three, plus a failure callback for the list only. Every parameter is a String, so numbers,
 * flags and page numbers are passed as text.
 */
package com.sytarix.tenant.mvp.contract.map;

import com.sytarix.baselib.entity.HouseListBean;
import com.sytarix.baselib.entity.map.MapForHouseBean;
import com.sytarix.baselib.entity.map.MapForHouseSecondBean;
import com.sytarix.baselib.mvp.IPresenter;
import com.sytarix.baselib.mvp.IView;

public class MapForHouseContract {

    public interface View extends IView {

        /**
         * House counts per city, the first marker level.
         */
        void getHouseNumByCityIdSuccess(MapForHouseBean bean);

        /**
         * House counts per area, the second marker level.
         */
        void getHouseNumByAreaIdSuccess(MapForHouseSecondBean bean);

        /**
         * Receives one page of houses matching the filters.
         */
        void getHouseListSuccess(HouseListBean bean);

        void getHouseListFail();

    }

    /**
     * All three take the eleven filter strings in the model's order; see MapForHouseModel.
     */
    public interface Presenter<V extends IView> extends IPresenter<V> {

        void getHouseNumByCityId(String cityId, String houseLikeName, String lat, String lng, String isDiscount, String isShared, String minMoney, String maxMoney, String shi, String chaoxiangId, String tese);

        void getHouseNumByAreaId(String townId, String houseLikeName, String lat, String lng, String isDiscount, String isShared, String minMoney, String maxMoney, String shi, String chaoxiangId, String tese);

        /**
         * Unlike the two count queries, this one takes an area name quyuCName and pageNo instead
         * of coordinates, so paging applies only to the list.
         */
        void getHouseListByScreen(String cityId, String houseLikeName, String quyuCName, String isDiscount, String isShared, String minMoney, String maxMoney, String shi, String chaoxiangId, String tese, String pageNo);

    }

}
