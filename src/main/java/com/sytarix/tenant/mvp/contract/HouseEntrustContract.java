package com.sytarix.tenant.mvp.contract;

import com.sytarix.baselib.entity.BaseBean;
import com.sytarix.baselib.mvp.IPresenter;
import com.sytarix.baselib.mvp.IView;

/**
 * Contract for entrusting a house; the outcome comes back as saveSuccess or saveFailed.
 */
public class HouseEntrustContract {

    public interface View extends IView {

        void saveSuccess(BaseBean bean);

        void saveFailed();

    }

    /**
     * Area and date are strings here, and the contract does no numeric parsing.
     */
    public interface Presenter<V extends IView> extends IPresenter<V> {

        /**
         * 房源委托
         * @param ownerName
         * @param ownerPhone
         * @param xiaoquName
         * @param houseShi
         * @param houseArea
         * @param entrustDate
         * @param houseRemark
         */
        void saveEntrustInfo(String ownerName, String ownerPhone, String xiaoquName, String houseShi, String houseArea, String entrustDate, String houseRemark);

    }

}
