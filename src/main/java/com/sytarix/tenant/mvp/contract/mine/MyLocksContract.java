package com.sytarix.tenant.mvp.contract.mine;

import com.sytarix.baselib.entity.mine.MyLocksBean;
import com.sytarix.baselib.mvp.IPresenter;
import com.sytarix.baselib.mvp.IView;

/**
 * Lock list for one contract; the result comes back as getMyLocksSuccess or getMyLocksFailed.
 */
public class MyLocksContract {

    public interface View extends IView {

        void getMyLocksSuccess(MyLocksBean bean);

        void getMyLocksFailed();

    }

    public interface Presenter<V extends IView> extends IPresenter<V> {

        /**
         * 获取我的门锁列表
         */
        void getMyLocks(String compactId);

    }

}
