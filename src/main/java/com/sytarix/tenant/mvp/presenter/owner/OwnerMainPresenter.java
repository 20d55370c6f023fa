/*
 * Presenter for the owner's home screen: it loads the owner's contract list, the housekeeper for
 * one contract and a soft-text entry through the OwnerMainModel singleton, hands each result to a
 * view callback, and registers each Subscription in the inherited mSubscriptions. Two local
 * helpers need no network: one turns the contract list into CustomHomeItemBean rows that all start
 * unchecked, and the other marks one row as selected. A caller would normally convert the list
 * returned by getContractListForOwnerSuccess first, then call setSelectHomeItem on those rows when
 * one is tapped.
 */
package com.sytarix.tenant.mvp.presenter.owner;

import com.sytarix.baselib.JesException;
import com.sytarix.baselib.entity.SoftTextBean;
import com.sytarix.baselib.entity.mine.HouseKeeperBean;
import com.sytarix.baselib.entity.mine.MyHomeItemBean;
import com.sytarix.baselib.entity.owner.CustomHomeItemBean;
import com.sytarix.baselib.mvp.BasePresenter;
import com.sytarix.baselib.net.JesSubscribe;
import com.sytarix.tenant.mvp.contract.owner.OwnerMainContract;
import com.sytarix.tenant.mvp.model.owner.OwnerMainModel;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class OwnerMainPresenter extends BasePresenter<OwnerMainContract.View> implements OwnerMainContract.Presenter<OwnerMainContract.View> {

    /**
     * Set once in the constructor from getInstance() and used by all three requests.
     */
    private OwnerMainModel mOwnerMainModel;

    public OwnerMainPresenter() {
        mOwnerMainModel = OwnerMainModel.getInstance();
    }

    @Override
    public void getContractListForOwner() {
        // On failure this request calls getContractListForOwnerFailed without the error text,
        // unlike getHouseKeeper and getSoftText, which show the message instead.
        Subscription subscribe = mOwnerMainModel.getContractListForOwner()
            .subscribe(new JesSubscribe<MyHomeItemBean>(mView, true) {

                @Override
                public void _onSuccess(MyHomeItemBean homeItemBean) {
                    mView.getContractListForOwnerSuccess(homeItemBean);
                }

                @Override
                public void _onError(JesException error) {
                    mView.getContractListForOwnerFailed();
                }
            });
        // The subscription is kept in the inherited mSubscriptions, like every request in this
        // presenter.
        mSubscriptions.add(subscribe);
    }

    @Override
    public void getHouseKeeper(String compactId) {
        // compactId is passed to the model unchanged and is not checked here.
        Subscription subscribe = mOwnerMainModel.getHouseKeeper(compactId)
            .subscribe(new JesSubscribe<HouseKeeperBean>(mView, true) {
                @Override
                public void _onSuccess(HouseKeeperBean houseKeeperBean) {
                    mView.getHouseKeeperSuccess(houseKeeperBean);
                }

                @Override
                public void _onError(JesException error) {
                    mView.showMessage(error.getMessage());
                }
            });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void getSoftText() {
        Subscription subscribe = mOwnerMainModel.getSoftText()
            .subscribe(new JesSubscribe<SoftTextBean>(mView, true) {
                @Override
                public void _onSuccess(SoftTextBean softTextBean) {
                    mView.getSoftTextSuccess(softTextBean);
                }

                @Override
                public void _onError(JesException error) {
                    mView.showMessage(error.getMessage());
                }
            });
        mSubscriptions.add(subscribe);
    }

    /**
     * 将合同列表转换为首页条目
     */
    public List<CustomHomeItemBean> setHomeItemData(List<MyHomeItemBean.ListBean> list) {
        // Builds a new list and leaves the source unchanged; an empty input gives an empty result,
        // and a null input throws at list.size().
        List<CustomHomeItemBean> items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CustomHomeItemBean bean = new CustomHomeItemBean();
            bean.setBuildingInfo(list.get(i).getBuildingInfo());
            // Every converted row starts unchecked, so nothing is selected until setSelectHomeItem
            // is called.
            bean.setChecked(false);
            bean.setCompactId(list.get(i).getCompactId());
            bean.setDistrictName(list.get(i).getDistrictName());
            bean.setHouseId(list.get(i).getHouseId());
            bean.setParentHouseId(list.get(i).getParentHouseId());
            bean.setZukeName(list.get(i).getZukeName());
            items.add(bean);
        }
        return items;
    }

    /**
     * 设置选中点击
     */
    public List<CustomHomeItemBean> setSelectHomeItem(List<CustomHomeItemBean> data,int position){
        // Changes the given rows in place and returns the same list. For size 3 and position 1 the
        // flags become false, true, false; a position below 0 or at size or above leaves every row
        // unchecked.
        for (int i = 0; i < data.size(); i++) {
            if(i != position){
                data.get(i).setChecked(false);
            }else{
                data.get(i).setChecked(true);
            }
        }
        return data;
    }

}
