package com.sytarix.tenant.mvp.contract.mine;

import com.sytarix.baselib.entity.mine.MyProfitBean;
import com.sytarix.baselib.mvp.IPresenter;
import com.sytarix.baselib.mvp.IView;

public class MyProfitContract {

    /**
     * Only a success callback is declared, so a failed getMyProfit has no view method. Ids and
     * type are strings.
     */
    public interface View extends IView {

        void myProfitSuccess(MyProfitBean bean);

    }

    public interface Presenter<V extends IView> extends IPresenter<V> {

        /**
         * 我的收益
         *
         * @param houseId
         * @param compactId
         * @param type
         */
        void getMyProfit(String houseId, String compactId, String type);

    }

}
