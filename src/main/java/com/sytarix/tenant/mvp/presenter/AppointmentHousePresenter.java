/*
 * Forwards a house-viewing appointment from the view to AppointmentHouseModel and reports the
 * outcome back. On success the server's BaseBean goes to the view. On failure appointmentFailed is
 * called without showing the error message. The subscription is kept in the base presenter's
 * mSubscriptions along with the presenter's other requests.
 */
package com.sytarix.tenant.mvp.presenter;

import com.sytarix.baselib.JesException;
import com.sytarix.baselib.entity.BaseBean;
import com.sytarix.baselib.mvp.BasePresenter;
import com.sytarix.baselib.net.JesSubscribe;
import com.sytarix.tenant.mvp.contract.AppointmentHouseContract;
import com.sytarix.tenant.mvp.model.AppointmentHouseModel;

import rx.Subscription;

public class AppointmentHousePresenter extends BasePresenter<AppointmentHouseContract.View> 
        implements AppointmentHouseContract.Presenter<AppointmentHouseContract.View> {
    private AppointmentHouseModel mAppointmentHouseModel;

    public AppointmentHousePresenter() {
        this.mAppointmentHouseModel = AppointmentHouseModel.getInstance();
    }

    @Override
    public void appointmentHouse(String name, String phone, String seeTime, String needRemark, String houseId) {
        Subscription subscription = mAppointmentHouseModel.appointmentHouse(name, phone, seeTime, needRemark, houseId)
                .subscribe(new JesSubscribe<BaseBean>(mView,true) {
                    @Override
                    public void _onSuccess(BaseBean baseBean) {
                        mView.appointmentSuccess(baseBean);
                    }

                    @Override
                    public void _onError(JesException jesException) {
                        mView.appointmentFailed();
                    }
                });
        // Each call adds another entry, so repeated taps create separate requests.
        mSubscriptions.add(subscription);
    }
}
