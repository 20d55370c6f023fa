/*
 * Submits a house reservation through ReserveHouseModel and passes the returned PayInfoBean to the
 * view on success. On failure the view first shows the error message and then gets reserveFailed,
 * in that order. The subscription is kept in mSubscriptions.
 */
package com.sytarix.tenant.mvp.presenter;

import com.sytarix.baselib.JesException;
import com.sytarix.baselib.entity.PayInfoBean;
import com.sytarix.baselib.mvp.BasePresenter;
import com.sytarix.baselib.net.JesSubscribe;
import com.sytarix.tenant.mvp.contract.ReserveHouseContract;
import com.sytarix.tenant.mvp.model.ReserveHouseModel;

import rx.Subscription;

public class ReserveHousePresenter extends BasePresenter<ReserveHouseContract.View>
        implements ReserveHouseContract.Presenter<ReserveHouseContract.View> {
    private ReserveHouseModel mReserveHouseModel;

    public ReserveHousePresenter() {
        mReserveHouseModel = ReserveHouseModel.getInstance();
    }

    /**
     * payType and idCard are forwarded unchanged, so their allowed values are set outside this
     * presenter.
     */
    @Override
    public void reserveHouse(String houseId, String name, String phone, String idCard,
                             String endTime, String remark, String payType) {
        // All seven arguments are Strings passed by position. Swapping name and phone, or endTime
        // and remark, would still compile.
        Subscription subscription = mReserveHouseModel.reserveHouse(houseId,name,phone,idCard,endTime,
                remark,payType)
                .subscribe(new JesSubscribe<PayInfoBean>(mView,true) {
                    @Override
                    public void _onSuccess(PayInfoBean payInfoBean) {
                        // The PayInfoBean is handed over as received, and this presenter starts no
                        // payment itself.
                        mView.reserveSuccess(payInfoBean);
                    }

                    @Override
                    public void _onError(JesException jesException) {
                        mView.showMessage(jesException.getMessage());
                        mView.reserveFailed();
                    }
                });
        mSubscriptions.add(subscription);
    }
}
