/*
 * Requests the locks tied to one compact id through MyLocksModel and hands the bean to the view.
 * Errors call a dedicated failure callback without the exception text. The Subscription is kept in
 * the inherited mSubscriptions.
 */
package com.sytarix.tenant.mvp.presenter.mine;

import com.sytarix.baselib.JesException;
import com.sytarix.baselib.entity.mine.MyLocksBean;
import com.sytarix.baselib.mvp.BasePresenter;
import com.sytarix.baselib.net.JesSubscribe;
import com.sytarix.tenant.mvp.contract.mine.MyLocksContract;
import com.sytarix.tenant.mvp.model.mine.MyLocksModel;

import rx.Subscription;

public class MyLocksPresenter extends BasePresenter<MyLocksContract.View> implements MyLocksContract.Presenter<MyLocksContract.View> {

    private MyLocksModel mMyLocksModel;

    public MyLocksPresenter() {
        mMyLocksModel = MyLocksModel.getInstance();
    }

    @Override
    public void getMyLocks(String compactId) {
        // compactId goes to the model unchanged, and false is passed to JesSubscribe.
        Subscription s = mMyLocksModel.getMyLocks(compactId).subscribe(new JesSubscribe<MyLocksBean>(mView, false) {
            @Override
            public void _onSuccess(MyLocksBean bean) {
                mView.getMyLocksSuccess(bean);
            }

            @Override
            public void _onError(JesException e) {
                mView.getMyLocksFailed();
            }
        });
        mSubscriptions.add(s);
    }
}
