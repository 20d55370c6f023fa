/*
 * Loads one page of a user's recommendation list through RecommendListModel and hands the bean to
 * the view. Errors call a dedicated failure callback without the exception message. The
 * Subscription is kept in the inherited mSubscriptions.
 */
package com.sytarix.tenant.mvp.presenter.mine;

import com.sytarix.baselib.JesException;
import com.sytarix.baselib.entity.mine.RecommendListBean;
import com.sytarix.baselib.mvp.BasePresenter;
import com.sytarix.baselib.net.JesSubscribe;
import com.sytarix.tenant.mvp.contract.mine.RecommendListContract;
import com.sytarix.tenant.mvp.model.mine.RecommendListModel;

import rx.Subscription;

public class RecommendListPresenter extends BasePresenter<RecommendListContract.View> implements RecommendListContract.Presenter<RecommendListContract.View> {

    private RecommendListModel mRecommendListModel;

    public RecommendListPresenter() {
        mRecommendListModel = RecommendListModel.getInstance();
    }

    @Override
    public void getRecommendList(String userId, String page) {
        // page is passed as a string, unchanged, and false goes to JesSubscribe; the view gets
        // getRecommendListSuccess or getRecommendListFailed.
        Subscription s = mRecommendListModel.getRecommendList(userId, page).subscribe(new JesSubscribe<RecommendListBean>(mView, false) {
            @Override
            public void _onSuccess(RecommendListBean bean) {
                mView.getRecommendListSuccess(bean);
            }

            @Override
            public void _onError(JesException e) {
                mView.getRecommendListFailed();
            }
        });
        mSubscriptions.add(s);
    }
}
