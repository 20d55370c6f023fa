/*
 * Loads a user's appointment list one page at a time and cancels single appointments through the
 * AppointmentListModel instance. Each result goes to the attached view, and each request's
 * subscription joins the inherited mSubscriptions.
 */
package com.sytarix.tenant.mvp.presenter.list;

import com.sytarix.baselib.JesException;
import com.sytarix.baselib.entity.BaseBean;
import com.sytarix.baselib.entity.list.AppointmentDetailBean;
import com.sytarix.baselib.mvp.BasePresenter;
import com.sytarix.baselib.net.JesSubscribe;
import com.sytarix.tenant.mvp.contract.list.AppointmentListContract;
import com.sytarix.tenant.mvp.model.list.AppointmentListModel;

import rx.Subscription;

public class AppointmentListPresenter extends BasePresenter<AppointmentListContract.View>
        implements AppointmentListContract.Presenter<AppointmentListContract.View>{
    private AppointmentListModel mAppointmentListModel = AppointmentListModel.getInstance();

    public AppointmentListPresenter() {
    }

    @Override
    public void getAppointmentList(String phone, String pageNo) {
        // Phone and page number are both strings passed straight through. The list request builds
        // its subscriber with false and the cancel request with true. A failed list load calls
        // appointmentListFailed with no message, so the view decides how to show the failed page.
        Subscription subscription = mAppointmentListModel.getAppointmentList(phone,pageNo)
                .subscribe(new JesSubscribe<AppointmentDetailBean>(mView,false) {
                    @Override
                    public void _onSuccess(AppointmentDetailBean bean) {
                        mView.appointmentListSuccess(bean);
                    }

                    @Override
                    public void _onError(JesException e) {
                        mView.appointmentListFailed();
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void cancelAppointment(String id) {
        // Only the appointment id identifies what to cancel. Success hands back the raw BaseBean,
        // so removing the entry from the displayed list is up to the view.
        Subscription subscription = mAppointmentListModel.cancelAppointment(id)
                .subscribe(new JesSubscribe<BaseBean>(mView,true) {
                    @Override
                    public void _onSuccess(BaseBean bean) {
                        mView.cancelAppointmentSuccess(bean);
                    }

                    @Override
                    public void _onError(JesException e) {
                        mView.showMessage(e.getMessage());
                    }
                });
        mSubscriptions.add(subscription);
    }
}
