/*
 * Presenter contract: attach a view, report error text, then detach the view when it goes away.
 */
package com.sytarix.baselib.mvp;

import android.support.annotation.NonNull;

/**
 * A presenter drives one view; attachView is called by the view once it is built.
 */
public interface IPresenter<V extends IView> {

    void attachView(@NonNull V view);

    void showErrorMessage(String message);

    void detachView();
}
