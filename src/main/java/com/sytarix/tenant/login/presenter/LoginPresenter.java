/*
 * Presenter that turns the login screen's requests into calls on LoginModel and reports the
 * results back through LoginContract.View. Each method subscribes to the observable the model
 * returns, using a JesSubscribe built with the attached view. Each then adds the subscription to
 * the inherited mSubscriptions. The view must be attached before either method runs, because mView
 * is passed to every subscriber and called in each callback. LoginActivity does this in initData.
 */
package com.sytarix.tenant.login.presenter;

import com.sytarix.baselib.JesException;
import com.sytarix.baselib.entity.login.LoginBean;
import com.sytarix.baselib.mvp.BasePresenter;
import com.sytarix.baselib.net.JesSubscribe;
import com.sytarix.tenant.login.contract.LoginContract;
import com.sytarix.tenant.login.model.LoginModel;

import rx.Subscription;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter<LoginContract.View> {
    private LoginModel mLoginModel;

    public LoginPresenter() {
        mLoginModel = LoginModel.getInstance();
    }

    @Override
    public void login(String phone, String code) {
        Subscription subscription = mLoginModel.login(phone, code)
                .subscribe(new JesSubscribe<LoginBean>(mView, true) {
                    @Override
                    public void _onSuccess(LoginBean loginBean) {
                        mView.LoginSuccess(loginBean);
                    }

                    @Override
                    public void _onError(JesException jesException) {
                        // The server's reason (e.g. a wrong code) is shown before the view is told.
                        mView.showMessage(jesException.getMessage());
                        mView.LoginFailed();
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getCode(String phone) {
        Subscription subscription = mLoginModel.getCode(phone)
                .subscribe(new JesSubscribe<LoginBean>(mView, true) {
                    @Override
                    public void _onSuccess(LoginBean loginBean) {
                        mView.getCodeSuccess(loginBean);
                    }

                    @Override
                    public void _onError(JesException jesException) {
                        // Unlike login, this does not show the exception's message; the view shows
                        // its own fixed failure text.
                        mView.getCodeFailed();
                    }
                });
        mSubscriptions.add(subscription);
    }
}
