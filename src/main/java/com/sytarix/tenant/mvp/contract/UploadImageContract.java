/*
 * Declares an image upload that takes a java.io.File and reports back through one success callback
 * carrying an ImageBean; no failure callback is declared.
 */
package com.sytarix.tenant.mvp.contract;

import com.sytarix.baselib.entity.ImageBean;
import com.sytarix.baselib.mvp.IPresenter;
import com.sytarix.baselib.mvp.IView;

import java.io.File;

public class UploadImageContract {

    public interface View extends IView {

        void uploadImageSuccess(ImageBean imageBean);

    }

    public interface Presenter<V extends IView> extends IPresenter<V> {

        /**
         * 上传图片
         * @param file
         */
        void uploadImage(File file);

    }

}
