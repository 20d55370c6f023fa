/*
 * Sends an owner's house entrust form to HouseEntrustModel and reports the result. On success the
 * server's BaseBean goes to saveSuccess. Any failure calls saveFailed without passing on the error
 * text. The subscription is stored in mSubscriptions from BasePresenter.
 */
package com.sytarix.tenant.mvp.presenter;

import com.sytarix.baselib.JesException;
import com.sytarix.baselib.entity.BaseBean;
import com.sytarix.baselib.mvp.BasePresenter;
import com.sytarix.baselib.net.JesSubscribe;
import com.sytarix.tenant.mvp.contract.HouseEntrustContract;
import com.sytarix.tenant.mvp.model.HouseEntrustModel;

import rx.Subscription;

public class HouseEntrustPresenter extends BasePresenter<HouseEntrustContract.View> 
        implements HouseEntrustContract.Presenter<HouseEntrustContract.View> {
    private HouseEntrustModel mHouseEntrustModel;

    public HouseEntrustPresenter() {
        this.mHouseEntrustModel = HouseEntrustModel.getInstance();
    }

    /**
     * The seven values are forwarded as given, and nothing here checks for an empty name, phone or
     * date, so any check on them happens outside this presenter.
     */
    @Override
    public void saveEntrustInfo(String ownerName, String ownerPhone, String xiaoquName, String houseShi,String houseArea,
                                String entrustDate, String houseRemark) {
        // All seven arguments are Strings passed by position. A swapped pair such as houseShi and
        // houseArea would still compile.
        Subscription subscription = mHouseEntrustModel.saveEntrustInfo(ownerName,ownerPhone,xiaoquName,houseShi,
                houseArea,entrustDate,houseRemark)
                .subscribe(new JesSubscribe<BaseBean>(mView,true) {
                    @Override
                    public void _onSuccess(BaseBean baseBean) {
                        mView.saveSuccess(baseBean);
                    }

                    @Override
                    public void _onError(JesException jesException) {
                        mView.saveFailed();
                    }
                });
        mSubscriptions.add(subscription);
    }
}
