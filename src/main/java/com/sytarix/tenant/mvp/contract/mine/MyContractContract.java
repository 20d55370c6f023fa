package com.sytarix.tenant.mvp.contract.mine;

import com.sytarix.baselib.entity.mine.MyContractDetailBean;
import com.sytarix.baselib.mvp.IPresenter;
import com.sytarix.baselib.mvp.IView;

public class MyContractContract {

    public interface View extends IView {

        void myContractSuccess(MyContractDetailBean bean);

        void myContractFailed();

    }

    /**
     * type is a string filter sent with compactId, and its allowed values are not defined by this
     * contract.
     */
    public interface Presenter<V extends IView> extends IPresenter<V> {

        /**
         * 获取我的合同
         */
        void getMyContract(String compactId, String type);

    }

}
