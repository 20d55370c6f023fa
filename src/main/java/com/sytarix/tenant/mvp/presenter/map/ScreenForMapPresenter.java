/*
 * Loads three dictionary lists for the map filters, HuXing, ChaoXiang and TeSe, from the
 * HouseListModel instance, each keyed by a mark string. Each load sends its ZiDianBean to its own
 * view callback and any error message to showMessage, then adds its subscription to the inherited
 * mSubscriptions. A helper prepends a catch-all entry to such a list.
 */
package com.sytarix.tenant.mvp.presenter.map;

import com.sytarix.baselib.JesException;
import com.sytarix.baselib.entity.ZiDianBean;
import com.sytarix.baselib.mvp.BasePresenter;
import com.sytarix.baselib.net.JesSubscribe;
import com.sytarix.tenant.mvp.contract.map.ScreenForMapContract;
import com.sytarix.tenant.mvp.model.resources.HouseListModel;

import java.util.List;

import rx.Subscription;

public class ScreenForMapPresenter extends BasePresenter<ScreenForMapContract.View>
        implements ScreenForMapContract.Presenter<ScreenForMapContract.View> {
    private HouseListModel mHouseListModel = HouseListModel.getInstance();

    public ScreenForMapPresenter() {
    }

    @Override
    public void getScreenZiDianForHuXing(String mark) {
        // The three loaders differ only in the model method they call and the view callback they
        // use. The mark is passed through unchanged.
        Subscription subscription = mHouseListModel.getScreenZiDianForHuXing(mark)
                .subscribe(new JesSubscribe<ZiDianBean>(mView, false) {
                    @Override
                    public void _onSuccess(ZiDianBean bean) {
                        mView.huXingSuccess(bean);
                    }

                    @Override
                    public void _onError(JesException e) {
                        mView.showMessage(e.getMessage());
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getScreenZiDianForChaoXiang(String mark) {
        Subscription subscription = mHouseListModel.getScreenZiDianForChaoXiang(mark)
                .subscribe(new JesSubscribe<ZiDianBean>(mView, false) {
                    @Override
                    public void _onSuccess(ZiDianBean bean) {
                        mView.chaoXiangSuccess(bean);
                    }

                    @Override
                    public void _onError(JesException e) {
                        mView.showMessage(e.getMessage());
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getScreenZiDianForTeSe(String mark) {
        Subscription subscription = mHouseListModel.getScreenZiDianForTeSe(mark)
                .subscribe(new JesSubscribe<ZiDianBean>(mView, false) {
                    @Override
                    public void _onSuccess(ZiDianBean bean) {
                        mView.teSeSuccess(bean);
                    }

                    @Override
                    public void _onError(JesException e) {
                        mView.showMessage(e.getMessage());
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Changes and returns the list passed in rather than a copy. A null list throws
     * NullPointerException, and an unmodifiable list throws UnsupportedOperationException.
     */
    public List<ZiDianBean.ListBean> addZiDianForUnlimited(List<ZiDianBean.ListBean> list) {
        ZiDianBean.ListBean bean = new ZiDianBean.ListBean();
        bean.setKey("不限");
        bean.setId("");
        // Inserting at index 0 shifts the existing entries right, so the new entry is always
        // first. Calling this twice on one list adds two such entries; for example, a list of 3
        // becomes 5.
        list.add(0, bean);
        return list;
    }
}
