/*
 * Loads a user's recommendation code and a text entry picked by module and type. Both public
 * methods follow one path: ask FriendRecommendModel for an observable, subscribe with a
 * JesSubscribe bound to mView, pass a successful bean to the matching view callback, and show the
 * exception's message on failure. Each Subscription is then kept in the inherited mSubscriptions.
 */
package com.sytarix.tenant.mvp.presenter.mine;

import com.sytarix.baselib.JesException;
import com.sytarix.baselib.entity.SoftTextBean;
import com.sytarix.baselib.entity.mine.MyRecommendCodeBean;
import com.sytarix.baselib.mvp.BasePresenter;
import com.sytarix.baselib.net.JesSubscribe;
import com.sytarix.tenant.mvp.contract.mine.FriendRecommendContract;
import com.sytarix.tenant.mvp.model.mine.FriendRecommendModel;

import rx.Subscription;

public class FriendRecommendPresenter extends BasePresenter<FriendRecommendContract.View> implements FriendRecommendContract.Presenter<FriendRecommendContract.View> {

    private FriendRecommendModel mFriendRecommendModel;

    public FriendRecommendPresenter() {
        // The model comes from its static getInstance() and is held for the presenter's whole
        // life; both request methods go through this one field.
        mFriendRecommendModel = FriendRecommendModel.getInstance();
    }

    @Override
    public void getRecommendCode(String userId) {
        // userId goes to the model unchanged; the view hears back only through
        // getRecommendCodeSuccess or, on error, showMessage with the exception text.
        Subscription s = mFriendRecommendModel.getRecommendCode(userId).subscribe(new JesSubscribe<MyRecommendCodeBean>(mView, true) {
            @Override
            public void _onSuccess(MyRecommendCodeBean bean) {
                mView.getRecommendCodeSuccess(bean);
            }

            @Override
            public void _onError(JesException e) {
                mView.showMessage(e.getMessage());
            }
        });
        // The add comes after subscribe returns, so the subscription is recorded even if its
        // callbacks have already run.
        mSubscriptions.add(s);
    }

    @Override
    public void getSoftText(String module, String type) {
        // Same flow as getRecommendCode. module and type are passed to the model unchanged.
        Subscription s = mFriendRecommendModel.getSoftText(module, type).subscribe(new JesSubscribe<SoftTextBean>(mView, true) {
            @Override
            public void _onSuccess(SoftTextBean bean) {
                mView.getSoftTextSuccess(bean);
            }

            @Override
            public void _onError(JesException e) {
                mView.showMessage(e.getMessage());
            }
        });
        mSubscriptions.add(s);
    }
}
