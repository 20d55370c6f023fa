/*
 * Declares the house detail screen's view callbacks and presenter requests: loading the detail,
 * adding or removing a favourite, and checking payment configuration. Each presenter method
 * returns nothing, and each request has its own success callback on the view.
 */
package com.sytarix.tenant.mvp.contract;

import com.sytarix.baselib.entity.BaseBean;
import com.sytarix.baselib.entity.CheckPayConfigBean;
import com.sytarix.baselib.entity.HouseDetailBean;
import com.sytarix.baselib.mvp.IPresenter;
import com.sytarix.baselib.mvp.IView;

public class HouseDetailContract {

    public interface View extends IView {

        void houseDetailSuccess(HouseDetailBean bean);

        void houseDetailFailed();

        void collectSuccess(BaseBean bean);

        void collectFailed();

        /**
         * No failure callback is declared for the payment configuration check, unlike the other
         * two requests.
         */
        void checkPayConfigSuccess(CheckPayConfigBean bean);

    }

    public interface Presenter<V extends IView> extends IPresenter<V> {

        /**
         * 获取房源详情
         *
         * @param houseId
         * @param userId
         */
        void getHouseDetail(String houseId, String userId);

        /**
         * 房源收藏/取消收藏
         *
         * @param houseId
         * @param userId
         * @param type
         */
        void collect(String houseId, String userId, int type);

        /**
         * This takes a house id.
         */
        void checkPayConfig(String houseId);

    }

}
