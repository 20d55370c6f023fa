/*
 * Pairs the owner main screen's View callbacks with the Presenter requests that trigger them.
 * getContractListForOwner has both a success and a failed callback, while getHouseKeeper and
 * getSoftText each have only a success callback.
 */
package com.sytarix.tenant.mvp.contract.owner;

import com.sytarix.baselib.entity.SoftTextBean;
import com.sytarix.baselib.entity.mine.HouseKeeperBean;
import com.sytarix.baselib.entity.mine.MyHomeItemBean;
import com.sytarix.baselib.mvp.IPresenter;
import com.sytarix.baselib.mvp.IView;

public class OwnerMainContract {
    public interface View extends IView {

        void getContractListForOwnerFailed();

        void getContractListForOwnerSuccess(MyHomeItemBean bean);

        void getHouseKeeperSuccess(HouseKeeperBean bean);

        void getSoftTextSuccess(SoftTextBean bean);
    }

    public interface Presenter<V extends IView> extends IPresenter<V> {
        void getContractListForOwner();

        void getHouseKeeper(String compactId);

        void getSoftText();
    }
}
