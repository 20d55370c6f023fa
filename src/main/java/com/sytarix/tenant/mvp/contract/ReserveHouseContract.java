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
     * endTime is a plain string, and its format is not checked here.
     */
    public interface Presenter<V extends IView> extends IPresenter<V> {

        /**
         * 预定房屋
         * @param houseId
         * @param name
         * @param phone
         * @param idCard
         * @param endTime
         * @param remark
         * @param payType
         */
        void reserveHouse(String houseId, String name, String phone, String idCard, String endTime, String remark,String payType);

    }

}
