/*
 * Declares the search screen's callbacks and requests. Hot keywords and keyword search each have a
 * separate success and failure callback on the view, matched to getHotKey and getSearchList.
 */
package com.sytarix.tenant.mvp.contract;

import com.sytarix.baselib.entity.HotKeyBean;
import com.sytarix.baselib.entity.SearchAreaBean;
import com.sytarix.baselib.mvp.IPresenter;
import com.sytarix.baselib.mvp.IView;

public class SearchContract {

    public interface View extends IView {

        void hotKeySuccess(HotKeyBean bean);

        void searchListSuccess(SearchAreaBean bean);

        void hotKeyFailed();

        void searchListFailed();

    }

    public interface Presenter<V extends IView> extends IPresenter<V> {

        /**
         * 热点搜索
         */
        void getHotKey();

        /**
         * 关键词搜索
         * @param keyword
         */
        void getSearchList(String keyword);

    }

}
