/*
 * Declares the home screen's callbacks and requests: a house list selected by type, banners,
 * edition info for a given version, soft text, and a bug report upload. The house list and banner
 * requests have failure callbacks that carry a message string, while the others declare only
 * success callbacks.
 */
package com.sytarix.tenant.mvp.contract.home;

import com.sytarix.baselib.entity.BannerBean;
import com.sytarix.baselib.entity.BaseBean;
import com.sytarix.baselib.entity.EditionInfoBean;
import com.sytarix.baselib.entity.HouseBean;
import com.sytarix.baselib.entity.SoftTextBean;
import com.sytarix.baselib.mvp.IPresenter;
import com.sytarix.baselib.mvp.IView;

public class HomeContract {

    public interface View extends IView {

        void success(HouseBean houseBean);

        void failed(String str);

        void bannerSuccess(BannerBean bannerBean);

        void bannerFailed(String str);

        void getEditionInfoSuccess(EditionInfoBean bean);

        void getSoftTextSuccess(SoftTextBean bean);

        void uploadBugInfoSuccess(BaseBean baseBean);

    }

    public interface Presenter<V extends IView> extends IPresenter<V> {

        void index(String type);

        void getBanner();

        void getEditionInfo(String version);

        void getSoftText(String module, String type);

        void uploadBugInfo();

    }

}
