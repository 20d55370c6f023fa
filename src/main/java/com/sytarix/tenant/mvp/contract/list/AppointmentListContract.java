/*
 * Declares the appointment list screen: a paged list fetch by user id with success and failure
 * callbacks, and cancelling one appointment by id, which declares a success callback only.
 */
package com.sytarix.tenant.mvp.contract.list;

import com.sytarix.baselib.entity.BaseBean;
import com.sytarix.baselib.entity.list.AppointmentDetailBean;
import com.sytarix.baselib.mvp.IPresenter;
import com.sytarix.baselib.mvp.IView;

public class AppointmentListContract {

    public interface View extends IView {

        void appointmentListSuccess(AppointmentDetailBean bean);

        void appointmentListFailed();

        void cancelAppointmentSuccess(BaseBean baseBean);

    }

    /**
     * Both requests take string ids, and the page number is also passed as a string.
     */
    public interface Presenter<V extends IView> extends IPresenter<V> {

        /**
         * 获取预约列表
         *
         * @param userId
         * @param page
         */
        void getAppointmentList(String userId, String page);

        /**
         * 取消预约
         * @param appointmentId
         */
        void cancelAppointment(String appointmentId);

    }

}
