package com.sytarix.tenant.mvp.contract.mine;

import com.sytarix.baselib.entity.CheckPayConfigBean;
import com.sytarix.baselib.entity.PayInfoBean;
import com.sytarix.baselib.entity.mine.BillBean;
import com.sytarix.baselib.mvp.IPresenter;
import com.sytarix.baselib.mvp.IView;

public class MyBillContract {

    public interface View extends IView {

        void myBillSuccess(BillBean bean);

        void myBillFailed();

        /**
         * Current and history bills both return a BillBean, so each has its own success and
         * failure callbacks to keep them apart.
         */
        void myBillForHistorySuccess(BillBean bean);

        void myBillForHistoryFailed();

        void payBillSuccess(PayInfoBean bean);

        void payBillFailed();

        /**
         * checkPayConfig has no failure callback, unlike the bill and payment requests.
         */
        void checkPayConfigSuccess(CheckPayConfigBean bean);


    }

    /**
     * Ids, page and pay type are all strings, and this contract does not fix their format.
     */
    public interface Presenter<V extends IView> extends IPresenter<V> {

        /**
         * 获取我的账单
         *
         * @param phone
         * @param compactId
         * @param houseId
         * @param pageNo
         */
        void getMyBill(String phone, String compactId, String houseId, String pageNo);

        /**
         * 获取我的历史账单
         *
         * @param phone
         * @param compactId
         * @param houseId
         * @param pageNo
         */
        void getMyBillForHistory(String phone, String compactId, String houseId, String pageNo);

        /**
         * 账单付款
         *
         * @param houseId
         * @param compactId
         * @param tbsIds
         * @param type
         */
        void billPayment(String houseId, String compactId, String tbsIds, String type);

        void checkPayConfig(String houseId);

    }

}
