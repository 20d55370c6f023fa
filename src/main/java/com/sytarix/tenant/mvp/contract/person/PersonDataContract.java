/*
 * Declares the View callbacks and Presenter requests for changing a user's avatar and nickname.
 * updateAvatar answers through updateSuccess or updateFailed, and setUserNickName through
 * nickNameSuccess or nickNameFailed.
 */
package com.sytarix.tenant.mvp.contract.person;

import com.sytarix.baselib.entity.ImageBean;
import com.sytarix.baselib.entity.login.LoginBean;
import com.sytarix.baselib.mvp.IPresenter;
import com.sytarix.baselib.mvp.IView;

import java.io.File;

public class PersonDataContract {
    public interface View extends IView {
        void updateSuccess(ImageBean bean);

        void updateFailed();

        void nickNameSuccess(LoginBean loginBean);

        void nickNameFailed();
    }

    public interface Presenter<V extends IView> extends IPresenter<V> {
        void updateAvatar(File file);

        void setUserNickName(String nickName, String imageUrl);
    }
}
