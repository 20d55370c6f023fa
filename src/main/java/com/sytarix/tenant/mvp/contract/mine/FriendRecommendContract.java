/*
 * Declares the friend recommendation screen: fetching a user's recommendation code and fetching
 * soft text by module and type. Each is answered by its own success callback on the view, with no
 * failure callback declared.
 */
package com.sytarix.tenant.mvp.contract.mine;

import com.sytarix.baselib.entity.SoftTextBean;
import com.sytarix.baselib.entity.mine.MyRecommendCodeBean;
import com.sytarix.baselib.mvp.IPresenter;
import com.sytarix.baselib.mvp.IView;

public class FriendRecommendContract {

    public interface View extends IView {

        void getRecommendCodeSuccess(MyRecommendCodeBean bean);

        void getSoftTextSuccess(SoftTextBean bean);

    }

    public interface Presenter<V extends IView> extends IPresenter<V> {

        /**
         * 获取推广码
         * @param userId
         */
        void getRecommendCode(String userId);

        /**
         * 获取软文
         *
         * @param module
         * @param type
         */
        void getSoftText(String module, String type);
    }

}
