/*
 * Pairs a view with a presenter for booking a house viewing. The presenter's request returns
 * nothing, so its outcome reaches the screen through the view callbacks.
 */
package com.sytarix.tenant.mvp.contract;

import com.sytarix.baselib.entity.BaseBean;
import com.sytarix.baselib.mvp.IPresenter;
import com.sytarix.baselib.mvp.IView;

public class AppointmentHouseContract {

    public interface View extends IView {

        /**
         * The success callback carries the server's BaseBean, and the failure callback carries no
         * detail.
         */
        void appointmentSuccess(BaseBean bean);

        void appointmentFailed();

    }

    public interface Presenter<V extends IView> extends IPresenter<V> {

        /**
         * 预约房屋
         *
         * @param name
         * @param phone
         * @param seeTime
         * @param needRemark
         * @param houseId
         */
        void appointmentHouse(String name, String phone, String seeTime, String needRemark, String houseId);

    }

}
