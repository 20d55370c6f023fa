package com.sytarix.tenant.mvp.contract;

import com.sytarix.baselib.entity.BaseBean;
import com.sytarix.baselib.mvp.IPresenter;
import com.sytarix.baselib.mvp.IView;

/**
 * Contract for booking a viewing; appointmentSuccess and appointmentFailed are the two outcomes of
 * appointmentHouse.
 */
public class AppointmentHouseContract {

    public interface View extends IView {

        void appointmentSuccess(BaseBean bean);

        void appointmentFailed();

    }

    public interface Presenter<V extends IView> extends IPresenter<V> {

        /**
         * 预约房屋
         *
         * @param houseId
         * @param userId
         * @param name
         * @param phone
         * @param appointmentTime
         */
        void appointmentHouse(String houseId, String userId, String name, String phone, String appointmentTime);

    }

}
