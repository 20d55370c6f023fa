/*
 * Fetches profit figures for a house and contract through MyProfitModel, passing the bean to the
 * view and showing the exception message on error. It also has a helper that marks one
 * CustomHomeItemBean row as selected. The Subscription is kept in the inherited mSubscriptions.
 */
package com.sytarix.tenant.mvp.presenter.mine;

import com.sytarix.baselib.JesException;
import com.sytarix.baselib.entity.mine.MyProfitBean;
import com.sytarix.baselib.entity.owner.CustomHomeItemBean;
import com.sytarix.baselib.mvp.BasePresenter;
import com.sytarix.baselib.net.JesSubscribe;
import com.sytarix.tenant.mvp.contract.mine.MyProfitContract;
import com.sytarix.tenant.mvp.model.mine.MyProfitModel;

import java.util.List;

import rx.Subscription;

public class MyProfitPresenter extends BasePresenter<MyProfitContract.View> implements MyProfitContract.Presenter<MyProfitContract.View> {

    private MyProfitModel mMyProfitModel;

    public MyProfitPresenter() {
        mMyProfitModel = MyProfitModel.getInstance();
    }

    /**
     * 设置选中的房屋item
     * @param items 数据
     * @param index 选中项
     */
    public List<CustomHomeItemBean> setSelectHomeItem(List<CustomHomeItemBean> items, int index) {
        // Changes the given beans in place and returns the same list; only the row at index is
        // checked, so an index outside the list leaves all rows unchecked.
        for (int i = 0; i < items.size(); i++) {
            if (i != index) {
                items.get(i).setChecked(false);
            } else {
                items.get(i).setChecked(true);
            }
        }
        return items;
    }

    @Override
    public void getMyProfit(String houseId, String compactId, String type) {
        // houseId, compactId and type go to the model unchanged, and false is passed to
        // JesSubscribe; failures reach the user only as showMessage text.
        Subscription s = mMyProfitModel.getMyProfit(houseId, compactId, type).subscribe(new JesSubscribe<MyProfitBean>(mView, false) {
            @Override
            public void _onSuccess(MyProfitBean bean) {
                mView.myProfitSuccess(bean);
            }

            @Override
            public void _onError(JesException e) {
                mView.showMessage(e.getMessage());
            }
        });
        mSubscriptions.add(s);
    }
}
