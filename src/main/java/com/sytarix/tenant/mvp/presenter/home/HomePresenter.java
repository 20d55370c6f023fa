/*
 * Drives the home screen through the HomeModel instance. Each request method subscribes to the
 * model's observable with a JesSubscribe bound to mView and sends the success bean to its own view
 * callback. It then stores the subscription in the inherited mSubscriptions. Failures of the
 * listing, banner and soft-text requests reach the view as messages. uploadBugInfo first reads the
 * app's own version name through getAppVersionName, which needs UIUtils to supply a context and
 * package name.
 */
package com.sytarix.tenant.mvp.presenter.home;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sytarix.baselib.JesException;
import com.sytarix.baselib.entity.BannerBean;
import com.sytarix.baselib.entity.BaseBean;
import com.sytarix.baselib.entity.EditionInfoBean;
import com.sytarix.baselib.entity.HouseBean;
import com.sytarix.baselib.entity.SoftTextBean;
import com.sytarix.baselib.mvp.BasePresenter;
import com.sytarix.baselib.net.JesSubscribe;
import com.sytarix.tenant.mvp.contract.home.HomeContract;
import com.sytarix.tenant.mvp.model.home.HomeModel;
import com.sytarix.tenant.utils.UIUtils;

import rx.Subscription;

public class HomePresenter extends BasePresenter<HomeContract.View>
        implements HomeContract.Presenter<HomeContract.View> {
    private HomeModel mHomeModel = HomeModel.getInstance();

    public HomePresenter() {
    }

    @Override
    public void index(String type) {
        // The type string goes to the model unchanged. The HouseBean goes to success, and any
        // error message goes to failed.
        Subscription subscription = mHomeModel.index(type)
                .subscribe(new JesSubscribe<HouseBean>(mView, true) {
                    @Override
                    public void _onSuccess(HouseBean bean) {
                        mView.success(bean);
                    }

                    @Override
                    public void _onError(JesException e) {
                        mView.failed(e.getMessage());
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getBanner() {
        // The banner has its own success and failure callbacks, so a banner error can be shown
        // apart from the listing error that index reports.
        Subscription subscription = mHomeModel.getBanner()
                .subscribe(new JesSubscribe<BannerBean>(mView, true) {
                    @Override
                    public void _onSuccess(BannerBean bean) {
                        mView.bannerSuccess(bean);
                    }

                    @Override
                    public void _onError(JesException e) {
                        mView.bannerFailed(e.getMessage());
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getSoftText(String module, String type) {
        // Same flow as SoftTextPresenter.getSoftText but through HomeModel, so the home view must
        // also implement getSoftTextSuccess and showMessage.
        Subscription subscription = mHomeModel.getSoftText(module, type)
                .subscribe(new JesSubscribe<SoftTextBean>(mView, true) {
                    @Override
                    public void _onSuccess(SoftTextBean bean) {
                        mView.getSoftTextSuccess(bean);
                    }

                    @Override
                    public void _onError(JesException e) {
                        mView.showMessage(e.getMessage());
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getEditionInfo(String version) {
        // The version string is sent as given, and the resulting bean is passed to the view
        // untouched.
        Subscription subscription = mHomeModel.getEditionInfo(version)
                .subscribe(new JesSubscribe<EditionInfoBean>(mView, true) {
                    @Override
                    public void _onSuccess(EditionInfoBean bean) {
                        mView.getEditionInfoSuccess(bean);
                    }

                    @Override
                    public void _onError(JesException e) {
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void uploadBugInfo() {
        // The version name is read synchronously here, before the request is built. If the package
        // lookup fails, the request is still sent, with an empty version name.
        Subscription subscription = mHomeModel.uploadBugInfo(getAppVersionName())
                .subscribe(new JesSubscribe<BaseBean>(mView, true) {
                    @Override
                    public void _onSuccess(BaseBean bean) {
                        mView.uploadBugInfoSuccess(bean);
                    }

                    @Override
                    public void _onError(JesException e) {

                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Asks the PackageManager for this app's own package info. Flag 0 requests no optional fields,
     * and versionName is filled without any.
     */
    public String getAppVersionName() {
        PackageManager pm = UIUtils.getContext().getPackageManager();
        String versionName;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(UIUtils.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }
        return versionName;
    }
}
