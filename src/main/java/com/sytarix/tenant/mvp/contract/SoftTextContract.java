/*
 * Declares one request for soft text by module and type, answered through the view's single
 * success callback; no failure callback is declared.
 */
package com.sytarix.tenant.mvp.contract;

import com.sytarix.baselib.entity.SoftTextBean;
import com.sytarix.baselib.mvp.IPresenter;
import com.sytarix.baselib.mvp.IView;

public class SoftTextContract {

    public interface View extends IView {

        void getSoftTextSuccess(SoftTextBean bean);

    }

    public interface Presenter<V extends IView> extends IPresenter<V> {

        /**
         * 获取软文
         * @param module
         * @param type
         */
        void getSoftText(String module, String type);

    }

}
