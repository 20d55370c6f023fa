/*
 * Pairs the login screen's two sides: the presenter takes login and code requests for a phone
 * number, and the view gets one success and one failure callback for each request.
 */
package com.sytarix.tenant.login.contract;

import com.sytarix.baselib.entity.login.LoginBean;
import com.sytarix.baselib.mvp.IPresenter;
import com.sytarix.baselib.mvp.IView;

public class LoginContract {

    public interface Presenter<V extends IView> extends IPresenter<V> {
        void login(String phone, String code);

        void getCode(String phone);
    }

    public interface View extends IView {
        void LoginSuccess(LoginBean bean);

        void getCodeSuccess(LoginBean bean);

        void getCodeFailed();

        void LoginFailed();
    }
}
