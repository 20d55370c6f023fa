package com.sytarix.tenant.mvp.contract;

import com.sytarix.baselib.entity.PayInfoBean;
import com.sytarix.baselib.mvp.IPresenter;
import com.sytarix.baselib.mvp.IView;

public class ReserveHouseContract {

    public interface View extends IView {

        /**
         * On success the view gets a PayInfoBean rather than a BaseBean, so the reservation result
         * is payment data.
         */
        void reserveSuccess(PayInfoBean bean);

        void reserveFailed();

    }

    /**
     * startDate and endDate are plain strings, and their format and order are not checked here.
     */
    public interface Presenter<V extends IView> extends IPresenter<V> {

        /**
         * 预定房屋
         * @param houseId
         * @param userId
         * @param name
         * @param phone
         * @param startDate
         * @param endDate
         * @param remark
         */
        void reserveHouse(String houseId, String userId, String name, String phone, String startDate, String endDate,String remark);

    }

}
