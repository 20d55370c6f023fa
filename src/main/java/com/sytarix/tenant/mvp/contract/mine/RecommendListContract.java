/*
 * Declares the recommendation list screen: one paged request by user id and current page, both
 * strings. It is answered by a success callback carrying a RecommendListBean or by a failure
 * callback without data.
 */
package com.sytarix.tenant.mvp.contract.mine;

import com.sytarix.baselib.entity.mine.RecommendListBean;
import com.sytarix.baselib.mvp.IPresenter;
import com.sytarix.baselib.mvp.IView;

public class RecommendListContract {

    public interface View extends IView {

        void getRecommendListSuccess(RecommendListBean bean);

        void getRecommendListFailed();

    }

    public interface Presenter<V extends IView> extends IPresenter<V> {

        /**
         * 获取推荐列表
         *
         * @param userId
         * @param currentPage
         */
        void getRecommendList(String userId, String currentPage);

    }

}
