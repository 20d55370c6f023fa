/*
 * Wires AppointmentHouseActivity to its layout in the ButterKnife binding style. The constructor
 * looks up each view by id under a root view, casts it and stores it in the activity's field. It
 * routes clicks on the time and submit views to onViewClicked. Those two views are kept so that
 * unbind can detach their listeners after clearing every field.
 */
package com.sytarix.tenant.mvp.ui.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.tenant.R;
import com.sytarix.tenant.widget.TitleBarWhite;

public class AppointmentHouseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private AppointmentHouseActivity target;

  /**
   * Holds the time view so unbind can remove its click listener.
   */
  private View view2131296468;

  /**
   * Holds the submit view for the same reason.
   */
  private View view2131296291;

  @UiThread
  public AppointmentHouseActivity_ViewBinding(AppointmentHouseActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentHouseActivity_ViewBinding(final AppointmentHouseActivity target, View source) {
    this.target = target;

    View view;
    // Each description string names the field for the library's error message when the id is
    // missing or the view has the wrong type.
    target.titleBarWhite = Utils.findRequiredViewAsType(source, R.id.titleBarWhite, "field 'titleBarWhite'", TitleBarWhite.class);
    target.houseInfoTitle = Utils.findRequiredViewAsType(source, R.id.house_info_title, "field 'houseInfoTitle'", TextView.class);
    target.houseInfoName = Utils.findRequiredViewAsType(source, R.id.house_info_name, "field 'houseInfoName'", TextView.class);
    target.houseInfo1 = Utils.findRequiredViewAsType(source, R.id.house_info_1, "field 'houseInfo1'", TextView.class);
    target.houseInfo2 = Utils.findRequiredViewAsType(source, R.id.house_info_2, "field 'houseInfo2'", TextView.class);
    target.houseInfo3 = Utils.findRequiredViewAsType(source, R.id.house_info_3, "field 'houseInfo3'", TextView.class);
    target.houseInfo4 = Utils.findRequiredViewAsType(source, R.id.house_info_4, "field 'houseInfo4'", TextView.class);
    target.notification = Utils.findRequiredViewAsType(source, R.id.notification, "field 'notification'", TextView.class);
    target.houseUserPhone = Utils.findRequiredViewAsType(source, R.id.house_user_phone, "field 'houseUserPhone'", EditText.class);
    target.houseUserName = Utils.findRequiredViewAsType(source, R.id.house_user_name, "field 'houseUserName'", EditText.class);
    // The time view is looked up once and then used both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.house_appointment_time, "field 'houseAppointmentTime' and method 'onViewClicked'");
    target.houseAppointmentTime = Utils.castView(view, R.id.house_appointment_time, "field 'houseAppointmentTime'", TextView.class);
    view2131296468 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open the picker
    // twice or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.houseAppointmentPs = Utils.findRequiredViewAsType(source, R.id.house_appointment_ps, "field 'houseAppointmentPs'", EditText.class);
    view = Utils.findRequiredView(source, R.id.appointment_house_commit, "field 'appointmentHouseCommit' and method 'onViewClicked'");
    target.appointmentHouseCommit = Utils.castView(view, R.id.appointment_house_commit, "field 'appointmentHouseCommit'", TextView.class);
    view2131296291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentHouseActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarWhite = null;
    target.houseInfoTitle = null;
    target.houseInfoName = null;
    target.houseInfo1 = null;
    target.houseInfo2 = null;
    target.houseInfo3 = null;
    target.houseInfo4 = null;
    target.notification = null;
    target.houseUserPhone = null;
    target.houseUserName = null;
    target.houseAppointmentTime = null;
    target.houseAppointmentPs = null;
    target.appointmentHouseCommit = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity, so the
    // views no longer keep it reachable.
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131296291.setOnClickListener(null);
    view2131296291 = null;
  }
}
