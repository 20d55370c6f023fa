/*
 * Declares the personal centre screen's six presenter requests and their view callbacks: member
 * info, user info, contract houses, messages, service data and the housekeeper. Each request
 * returns nothing and has one matching success callback on the view.
 */
package com.sytarix.tenant.mvp.contract.mine;

import com.sytarix.baselib.entity.mine.HouseKeeperBean;
import com.sytarix.baselib.entity.mine.MemberInfoBean;
import com.sytarix.baselib.entity.mine.MyHomeItemBean;
import com.sytarix.baselib.entity.mine.MyMessageBean;
import com.sytarix.baselib.entity.mine.ServiceForMineBean;
import com.sytarix.baselib.entity.mine.UserInfoBean;
import com.sytarix.baselib.mvp.IPresenter;
import com.sytarix.baselib.mvp.IView;

public class MineContract {

    public interface View extends IView {

        void getMemberInfoSuccess(MemberInfoBean bean);

        void getUserInfoSuccess(UserInfoBean bean);

        void getContractHouseListSuccess(MyHomeItemBean bean);

        /**
         * The contract house list is the one request here with a failure callback; the other five
         * declare success callbacks only.
         */
        void getContractHouseListFailed();

        void getMyMessageSuccess(MyMessageBean bean);

        void getServiceDataSuccess(ServiceForMineBean bean);

        /**
         * Results of getHouseKeeper arrive here as a HouseKeeperBean.
         */
        void getHouseKeeperSuccess(HouseKeeperBean bean);

    }

    /**
     * getMemberInfo and getServiceData take no user id, and getHouseKeeper is keyed by compactId
     * rather than userId.
     */
    public interface Presenter<V extends IView> extends IPresenter<V> {

        /**
         * 获取会员信息
         */
        void getMemberInfo();

        /**
         * 获取用户信息
         */
        void getUserInfo(String userId);

        /**
         * 获取合同住房列表
         */
        void getContractHouseList(String userId);

        /**
         * 获取我的消息
         */
        void getMyMessage(String userId);

        /**
         * 获取服务数据
         */
        void getServiceData();

        /**
         * 获取管家
         *
         * @param compactId
         */
        void getHouseKeeper(String compactId);

    }

}
