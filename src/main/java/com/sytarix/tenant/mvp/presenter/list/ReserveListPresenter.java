/*
 * Lists a user's reserved houses one page at a time and cancels reservations through the
 * ReserveListModel instance, sending each result to the attached view. Subscriptions are collected
 * in the inherited mSubscriptions.
 */
package com.sytarix.tenant.mvp.presenter.list;

import com.sytarix.baselib.JesException;
import com.sytarix.baselib.entity.BaseBean;
import com.sytarix.baselib.entity.list.ReserveDetailBean;
import com.sytarix.baselib.mvp.BasePresenter;
import com.sytarix.baselib.net.JesSubscribe;
import com.sytarix.tenant.mvp.contract.list.ReserveListContract;
import com.sytarix.tenant.mvp.model.list.ReserveListModel;

import rx.Subscription;

public class ReserveListPresenter extends BasePresenter<ReserveListContract.View>
        implements ReserveListContract.Presenter<ReserveListContract.View> {

    private ReserveListModel mReserveListModel=ReserveListModel.getInstance();

    public ReserveListPresenter() {
    }

    @Override
    public void getReserveList(String phone, String pageNo) {
        // A failed page load calls reserveListFailed with no message, while a failed cancel shows
        // the message. As in the other list presenters, the list request subscribes with false and
        // the cancel request with true.
        Subscription subscription=mReserveListModel.getReserveList(phone,pageNo)
                .subscribe(new JesSubscribe<ReserveDetailBean>(mView,false) {
                    @Override
                    public void _onSuccess(ReserveDetailBean bean) {
                        mView.reserveListSuccess(bean);
                    }

                    @Override
                    public void _onError(JesException e) {
                        mView.reserveListFailed();
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void cancelReserve(String phone, String houseId) {
        // Cancelling takes the phone as well as the house id, unlike the appointment cancel, which
        // takes only the appointment id.
        Subscription subscription=mReserveListModel.cancelReserve(phone,houseId)
                .subscribe(new JesSubscribe<BaseBean>(mView,true) {
                    @Override
                    public void _onSuccess(BaseBean bean) {
                        // The BaseBean is forwarded as is. This presenter keeps no list state, so
                        // refreshing or removing the row is the view's job.
                        mView.cancelSuccess(bean);
                    }

                    @Override
                    public void _onError(JesException e) {
                        mView.showMessage(e.getMessage());
                    }
                });
        mSubscriptions.add(subscription);
    }
}
