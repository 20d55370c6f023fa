/*
 * Fetches a soft-text item for a module and type through the SoftTextModel instance and passes the
 * outcome to the attached view: the bean on success, or the exception's message on failure. mView
 * must be attached before getSoftText is called, because both the subscriber and its callbacks
 * read it.
 */
package com.sytarix.tenant.mvp.presenter;

import com.sytarix.baselib.JesException;
import com.sytarix.baselib.entity.SoftTextBean;
import com.sytarix.baselib.mvp.BasePresenter;
import com.sytarix.baselib.net.JesSubscribe;
import com.sytarix.tenant.mvp.contract.SoftTextContract;
import com.sytarix.tenant.mvp.model.SoftTextModel;

import rx.Subscription;

/**
 * 软文
 */

public class SoftTextPresenter extends BasePresenter<SoftTextContract.View>
        implements SoftTextContract.Presenter<SoftTextContract.View> {
    private SoftTextModel mSoftTextModel = SoftTextModel.getInstance();

    public SoftTextPresenter() {
    }

    @Override
    public void getSoftText(String module, String type) {
        Subscription subscription = mSoftTextModel.getSoftText(module, type)
                .subscribe(new JesSubscribe<SoftTextBean>(mView, true) {
                    @Override
                    public void _onSuccess(SoftTextBean bean) {
                        mView.getSoftTextSuccess(bean);
                    }

                    @Override
                    public void _onError(JesException e) {
                        mView.showMessage(e.getMessage());
                    }
                });
        // The subscription is stored in mSubscriptions, inherited from BasePresenter. Nothing in
        // this class cancels it.
        mSubscriptions.add(subscription);
    }
}
