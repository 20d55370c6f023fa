/*
 * Fetches one contract's details by compact id and type through MyContractModel and reports the
 * result to the view, with a bare failure callback on error. It also marks which house row in a
 * CustomHomeItemBean list is selected. The Subscription is kept in the inherited mSubscriptions.
 */
package com.sytarix.tenant.mvp.presenter.mine;

import com.sytarix.baselib.JesException;
import com.sytarix.baselib.entity.mine.MyContractDetailBean;
import com.sytarix.baselib.entity.owner.CustomHomeItemBean;
import com.sytarix.baselib.mvp.BasePresenter;
import com.sytarix.baselib.net.JesSubscribe;
import com.sytarix.tenant.mvp.contract.mine.MyContractContract;
import com.sytarix.tenant.mvp.model.mine.MyContractModel;

import java.util.List;

import rx.Subscription;

public class MyContractPresenter extends BasePresenter<MyContractContract.View> implements MyContractContract.Presenter<MyContractContract.View> {

    private MyContractModel mMyContractModel;

    public MyContractPresenter() {
        mMyContractModel = MyContractModel.getInstance();
    }

    @Override
    public void getMyContract(String compactId, String type) {
        // Passes true to JesSubscribe; an error drops the message and calls myContractFailed.
        Subscription s = mMyContractModel.getMyContract(compactId, type).subscribe(new JesSubscribe<MyContractDetailBean>(mView, true) {
            @Override
            public void _onSuccess(MyContractDetailBean bean) {
                mView.myContractSuccess(bean);
            }

            @Override
            public void _onError(JesException e) {
                mView.myContractFailed();
            }
        });
        mSubscriptions.add(s);
    }

    /**
     * 设置选中的房屋item
     * @param items 数据
     * @param index 选中项
     */
    public List<CustomHomeItemBean> setSelectHomeItem(List<CustomHomeItemBean> items, int index) {
        // Sets checked in place and returns the same list: only the row at index ends true, and an
        // out-of-range index, negative included, leaves all rows false.
        for (int i = 0; i < items.size(); i++) {
            if (i != index) {
                items.get(i).setChecked(false);
            } else {
                items.get(i).setChecked(true);
            }
        }
        return items;
    }
}
