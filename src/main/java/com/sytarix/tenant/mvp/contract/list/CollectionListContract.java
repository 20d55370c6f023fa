/*
 * Declares the favourites list screen: a paged fetch of a user's saved houses, and removal of one
 * by house id, user id and an int type. Each request has its own success and failure callback.
 */
package com.sytarix.tenant.mvp.contract.list;

import com.sytarix.baselib.entity.BaseBean;
import com.sytarix.baselib.entity.list.CollectionDetailBean;
import com.sytarix.baselib.mvp.IPresenter;
import com.sytarix.baselib.mvp.IView;

public class CollectionListContract {

    public interface View extends IView {

        void CollectionListSuccess(CollectionDetailBean bean);

        void CollectionListFailed();

        void cancelCollectionSuccess(BaseBean bean);

        void cancelCollectionFailed();

    }

    /**
     * The page is a string, while the removal type is an int.
     */
    public interface Presenter<V extends IView> extends IPresenter<V> {

        /**
         * 获取收藏列表
         *
         * @param userId
         * @param page
         */
        void getCollectionList(String userId, String page);

        /**
         * 取消收藏
         *
         * @param houseId
         * @param userId
         * @param type
         */
        void cancelCollection(String houseId, String userId, int type);

    }

}
