/*
 * Pages through a user's saved houses and removes single entries through the CollectionListModel
 * instance, forwarding each result to the attached view. Both requests add their subscription to
 * the inherited mSubscriptions.
 */
package com.sytarix.tenant.mvp.presenter.list;

import com.sytarix.baselib.JesException;
import com.sytarix.baselib.entity.BaseBean;
import com.sytarix.baselib.entity.list.CollectionDetailBean;
import com.sytarix.baselib.mvp.BasePresenter;
import com.sytarix.baselib.net.JesSubscribe;
import com.sytarix.tenant.mvp.contract.list.CollectionListContract;
import com.sytarix.tenant.mvp.model.list.CollectionListModel;

import rx.Subscription;

public class CollectionListPresenter extends BasePresenter<CollectionListContract.View>
        implements CollectionListContract.Presenter<CollectionListContract.View> {
    private CollectionListModel mCollectionListModel = CollectionListModel.getInstance();

    public CollectionListPresenter() {
    }

    @Override
    public void getCollectionList(String phone, String pageNo) {
        // Phone and page number go to the model unchanged. A failure calls CollectionListFailed
        // without the exception, so no error text from this request reaches the view.
        Subscription subscription = mCollectionListModel.getCollectionList(phone, pageNo)
                .subscribe(new JesSubscribe<CollectionDetailBean>(mView, false) {
                    @Override
                    public void _onSuccess(CollectionDetailBean bean) {
                        mView.CollectionListSuccess(bean);
                    }

                    @Override
                    public void _onError(JesException e) {
                        mView.CollectionListFailed();
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void cancelCollection(String houseId, String phone, int type) {
        // No row position reaches either callback. The view therefore needs its own record of
        // which row it asked to remove.
        Subscription subscription = mCollectionListModel.cancelCollection(houseId, phone, type)
                .subscribe(new JesSubscribe<BaseBean>(mView, true) {
                    @Override
                    public void _onSuccess(BaseBean bean) {
                        mView.cancelCollectionSuccess(bean);
                    }

                    @Override
                    public void _onError(JesException e) {
                        mView.showMessage(e.getMessage());
                        // A failed cancel calls two view methods in order: the message is shown
                        // first, then cancelCollectionFailed runs. The int type is passed to the
                        // model as given.
                        mView.cancelCollectionFailed();
                    }
                });
        mSubscriptions.add(subscription);
    }
}
