/*
 * Base presenter that keeps the attached view and a shared CompositeSubscription; detachView
 * unsubscribes everything before clearing the view.
 */
package com.sytarix.baselib.mvp;

import android.support.annotation.NonNull;

import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<V extends IView> implements IPresenter<V> {


    protected V mView;
    protected CompositeSubscription mSubscriptions;

    protected BasePresenter() {
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void attachView(@NonNull V view) {
        mView = view;
    }

    @Override
    public void showErrorMessage(String message) {
        // Calls through mView, so this only works between attachView and detachView, since after
        // detach mView is null.
        mView.showMessage(message);
    }

    @Override
    public void detachView() {
        unSubscribe();
        mView = null;
    }

    public void unSubscribe() {
        mSubscriptions.unsubscribe();
    }
}
