/*
 * Drives the user's personal page: it fetches contract houses, housekeeper, member info, service
 * data, user info and messages through MineModel, and reshapes house lists for a selectable list.
 * Every fetch subscribes a JesSubscribe bound to mView, forwards the bean to a view success
 * callback and keeps the Subscription in the inherited mSubscriptions. Most errors become
 * showMessage calls; the contract house list instead reports a bare failure callback. The two list
 * helpers are plain synchronous methods: setHomeItemData builds CustomHomeItemBean rows from the
 * house list response, and setSelectHomeItem then marks one of those rows as checked.
 */
package com.sytarix.tenant.mvp.presenter.mine;

import com.sytarix.baselib.JesException;
import com.sytarix.baselib.entity.mine.HouseKeeperBean;
import com.sytarix.baselib.entity.mine.MemberInfoBean;
import com.sytarix.baselib.entity.mine.MyHomeItemBean;
import com.sytarix.baselib.entity.mine.MyMessageBean;
import com.sytarix.baselib.entity.mine.ServiceForMineBean;
import com.sytarix.baselib.entity.mine.UserInfoBean;
import com.sytarix.baselib.entity.owner.CustomHomeItemBean;
import com.sytarix.baselib.mvp.BasePresenter;
import com.sytarix.baselib.net.JesSubscribe;
import com.sytarix.tenant.mvp.contract.mine.MineContract;
import com.sytarix.tenant.mvp.model.mine.MineModel;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class MinePresenter extends BasePresenter<MineContract.View> implements MineContract.Presenter<MineContract.View> {

    private MineModel mMineModel;

    public MinePresenter() {
        mMineModel = MineModel.getInstance();
    }

    @Override
    public void getContractHouseList(String userId) {
        // Passes false to JesSubscribe, as getUserInfo and getMyMessage do, where the other three
        // fetches pass true.
        Subscription s = mMineModel.getContractHouseList(userId).subscribe(new JesSubscribe<MyHomeItemBean>(mView, false) {
            @Override
            public void _onSuccess(MyHomeItemBean bean) {
                mView.getContractHouseListSuccess(bean);
            }

            @Override
            public void _onError(JesException e) {
                // Unlike the other fetches, an error here drops the exception text and only calls
                // getContractHouseListFailed.
                mView.getContractHouseListFailed();
            }
        });
        mSubscriptions.add(s);
    }

    @Override
    public void getHouseKeeper(String compactId) {
        // compactId is the only input and goes to the model unchanged.
        Subscription s = mMineModel.getHouseKeeper(compactId).subscribe(new JesSubscribe<HouseKeeperBean>(mView, true) {
            @Override
            public void _onSuccess(HouseKeeperBean bean) {
                mView.getHouseKeeperSuccess(bean);
            }

            @Override
            public void _onError(JesException e) {
                mView.showMessage(e.getMessage());
            }
        });
        mSubscriptions.add(s);
    }

    @Override
    public void getMemberInfo() {
        Subscription s = mMineModel.getMemberInfo().subscribe(new JesSubscribe<MemberInfoBean>(mView, true) {
            @Override
            public void _onSuccess(MemberInfoBean bean) {
                mView.getMemberInfoSuccess(bean);
            }

            @Override
            public void _onError(JesException e) {
                mView.showMessage(e.getMessage());
            }
        });
        mSubscriptions.add(s);
    }

    @Override
    public void getServiceData() {
        Subscription s = mMineModel.getServiceData().subscribe(new JesSubscribe<ServiceForMineBean>(mView, true) {
            @Override
            public void _onSuccess(ServiceForMineBean bean) {
                mView.getServiceDataSuccess(bean);
            }

            @Override
            public void _onError(JesException e) {
                mView.showMessage(e.getMessage());
            }
        });
        mSubscriptions.add(s);
    }

    @Override
    public void getUserInfo(String userId) {
        Subscription s = mMineModel.getUserInfo(userId).subscribe(new JesSubscribe<UserInfoBean>(mView, false) {
            @Override
            public void _onSuccess(UserInfoBean bean) {
                mView.getUserInfoSuccess(bean);
            }

            @Override
            public void _onError(JesException e) {
                mView.showMessage(e.getMessage());
            }
        });
        mSubscriptions.add(s);
    }

    @Override
    public void getMyMessage(String userId) {
        Subscription s = mMineModel.getMyMessage(userId).subscribe(new JesSubscribe<MyMessageBean>(mView, false) {
            @Override
            public void _onSuccess(MyMessageBean bean) {
                mView.getMyMessageSuccess(bean);
            }

            @Override
            public void _onError(JesException e) {
                mView.showMessage(e.getMessage());
            }
        });
        mSubscriptions.add(s);
    }

    /**
     * Copies six fields (building info, compact id, district name, house id, parent house id,
     * tenant name) from each response row into a new CustomHomeItemBean, keeping the input order.
     * items must not be null; an empty list gives an empty result.
     */
    public List<CustomHomeItemBean> setHomeItemData(List<MyHomeItemBean.ListBean> items) {
        List<CustomHomeItemBean> data = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            CustomHomeItemBean item = new CustomHomeItemBean();
            item.setBuildingInfo(items.get(i).getBuildingInfo());
            // Every new row starts unchecked, so nothing is selected until setSelectHomeItem is
            // called.
            item.setChecked(false);
            item.setCompactId(items.get(i).getCompactId());
            item.setDistrictName(items.get(i).getDistrictName());
            item.setHouseId(items.get(i).getHouseId());
            item.setParentHouseId(items.get(i).getParentHouseId());
            item.setZukeName(items.get(i).getZukeName());
            data.add(item);
        }
        return data;
    }

    /**
     * Changes the given beans in place and returns the same list. Exactly the row at pos ends
     * checked; for pos 2 in a list of four, the rows read false, false, true, false. A pos below 0
     * or at or past size() leaves every row unchecked.
     */
    public List<CustomHomeItemBean> setSelectHomeItem(List<CustomHomeItemBean> items, int pos) {
        for (int i = 0; i < items.size(); i++) {
            if (i != pos) {
                items.get(i).setChecked(false);
            } else {
                items.get(i).setChecked(true);
            }
        }
        return items;
    }
}
