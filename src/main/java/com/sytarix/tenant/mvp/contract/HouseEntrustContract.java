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
     * Area and price are strings here, and the contract does no numeric parsing.
     */
    public interface Presenter<V extends IView> extends IPresenter<V> {

        /**
         * 房源委托
         * @param name
         * @param phone
         * @param address
         * @param area
         * @param price
         * @param description
         * @param userId
         */
        void saveEntrustInfo(String name, String phone, String address, String area, String price, String description, String userId);

    }

}
