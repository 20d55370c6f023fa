package com.sytarix.tenant.mvp.contract.list;

import com.sytarix.baselib.entity.BaseBean;
import com.sytarix.baselib.entity.list.ReserveDetailBean;
import com.sytarix.baselib.mvp.IPresenter;
import com.sytarix.baselib.mvp.IView;

public class ReserveListContract {

    public interface View extends IView {

        void reserveListSuccess(ReserveDetailBean bean);

        void reserveListFailed();

        /**
         * Cancelling a reservation reports success only, and no failure callback is declared for
         * it.
         */
        void cancelSuccess(BaseBean baseBean);

    }

    /**
     * cancelReserve needs both the phone and the house id. Page is passed as a string.
     */
    public interface Presenter<V extends IView> extends IPresenter<V> {

        /**
         * 获取预定列表
         *
         * @param userId
         * @param page
         */
        void getReserveList(String userId, String page);

        /**
         * 取消预定
         *
         * @param phone
         * @param houseId
         */
        void cancelReserve(String phone, String houseId);

    }

}
