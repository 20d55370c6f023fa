/*
 * Screen-side contract that presenters call to show loading, errors carried as JesException, and
 * plain messages.
 */
package com.sytarix.baselib.mvp;

import android.support.annotation.NonNull;

import com.sytarix.baselib.JesException;

public interface IView {

    void showLoading(String title);

    void hideLoading();

    void showError(JesException e);

    void showError(JesException e, boolean isShowErrorWindow);

    void showMessage(@NonNull String message);

}
