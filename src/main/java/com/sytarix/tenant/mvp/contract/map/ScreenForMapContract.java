package com.sytarix.tenant.mvp.contract.map;

import com.sytarix.baselib.entity.ZiDianBean;
import com.sytarix.baselib.mvp.IPresenter;
import com.sytarix.baselib.mvp.IView;

public class ScreenForMapContract {

    public interface View extends IView {

        /**
         * Each dictionary request has its own success callback, and none of them has a failure
         * callback.
         */
        void huXingSuccess(ZiDianBean bean);

        void teSeSuccess(ZiDianBean bean);

        void chaoXiangSuccess(ZiDianBean bean);

    }

    /**
     * Each request takes the mark of the dictionary it asks for.
     */
    public interface Presenter<V extends IView> extends IPresenter<V> {

        /**
         * 获取户型字典
         *
         * @param mark
         */
        void getScreenZiDianForHuXing(String mark);

        /**
         * 获取房屋特色字典
         *
         * @param mark
         */
        void getScreenZiDianForTeSe(String mark);

        /**
         * 获取房屋朝向字典
         *
         * @param mark
         */
        void getScreenZiDianForChaoXiang(String mark);

    }

}
