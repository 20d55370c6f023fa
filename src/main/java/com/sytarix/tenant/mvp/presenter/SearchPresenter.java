/*
 * Backs the search screen with two independent requests through SearchModel: the hot keyword list,
 * and the results for a typed keyword. Each request forwards its bean to the view on success,
 * shows the error message on failure and stores its subscription in mSubscriptions.
 */
package com.sytarix.tenant.mvp.presenter;

import com.sytarix.baselib.JesException;
import com.sytarix.baselib.entity.HotKeyBean;
import com.sytarix.baselib.entity.SearchAreaBean;
import com.sytarix.baselib.mvp.BasePresenter;
import com.sytarix.baselib.net.JesSubscribe;
import com.sytarix.tenant.mvp.contract.SearchContract;
import com.sytarix.tenant.mvp.model.SearchModel;

import rx.Subscription;

public class SearchPresenter extends BasePresenter<SearchContract.View> 
        implements SearchContract.Presenter<SearchContract.View> {
    private SearchModel mSearchModel;

    public SearchPresenter() {
        this.mSearchModel = SearchModel.getInstance();
    }

    @Override
    public void getHotKey() {
        Subscription subscription = mSearchModel.getHotKey()
                .subscribe(new JesSubscribe<HotKeyBean>(mView,false) {
                    @Override
                    public void _onSuccess(HotKeyBean hotKeyBean) {
                        mView.hotKeySuccess(hotKeyBean);
                    }

                    @Override
                    public void _onError(JesException jesException) {
                        mView.showMessage(jesException.getMessage());
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * keyword is passed on unchanged. Nothing here trims it or checks for empty, so an empty query is
     * still sent.
     */
    @Override
    public void getSearchList(String keyword) {
        Subscription subscription = mSearchModel.getSearchList(keyword)
                .subscribe(new JesSubscribe<SearchAreaBean>(mView,false) {
                    @Override
                    public void _onSuccess(SearchAreaBean searchAreaBean) {
                        mView.searchListSuccess(searchAreaBean);
                    }

                    @Override
                    public void _onError(JesException jesException) {
                        mView.showMessage(jesException.getMessage());
                    }
                });
        // Each call adds a new subscription, and earlier searches are not unsubscribed here when a
        // new keyword is sent.
        mSubscriptions.add(subscription);
    }
}
