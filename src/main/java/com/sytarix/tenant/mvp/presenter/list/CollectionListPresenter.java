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
    public void getCollectionList(String type, String city) {
        // List loads pass false to JesSubscribe, unlike the cancel below. A failure gives the view
        // no message, only the CollectionListFailed() signal.
        Subscription subscription = mCollectionListModel.getCollectionList(type, city)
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
    public void cancelCollection(String type, String houseid, int position) {
        // position is forwarded to the model but to neither callback. The view therefore needs its
        // own record of which row it asked to remove.
        Subscription subscription = mCollectionListModel.cancelCollection(type, houseid, position)
                .subscribe(new JesSubscribe<BaseBean>(mView, true) {
                    @Override
                    public void _onSuccess(BaseBean bean) {
                        mView.cancelCollectionSuccess(bean);
                    }

                    @Override
                    public void _onError(JesException e) {
                        // Both calls run on failure, the message first and then the failure
                        // signal, so the view can react beyond the text.
                        mView.showMessage(e.getMessage());
                        mView.cancelCollectionFailed();
                    }
                });
        mSubscriptions.add(subscription);
    }
}
