/*
 * Connects a ReserveHouseActivity to the views in its layout. The constructor looks up each
 * required view under the source view, casts it to the field's type and stores it in the
 * activity's fields. It also attaches debounced click listeners to the commit and rule views, and
 * both listeners forward to the activity's onViewClicked. unbind() reverses this work by clearing
 * those fields and detaching the listeners, and it may run only once per instance. Construction
 * must come after the activity's content is set, because every lookup runs immediately against the
 * source view.
 */
package com.sytarix.tenant.mvp.ui.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.tenant.R;
import com.sytarix.tenant.widget.TitleBarWhite;

public class ReserveHouseActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it stays set until unbind(), and null marks the bindings as cleared.
     */
    private ReserveHouseActivity target;

    /**
     * Commit view kept here so unbind() can remove the listener attached to it.
     */
    private View view7f090023;
    /**
     * Rule view kept only for its listener; no activity field receives it.
     */
    private View view7f090024;

    @UiThread
    public ReserveHouseActivity_ViewBinding(ReserveHouseActivity target) {
        // Searches the whole window from its decor view, so the activity's content view must
        // already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReserveHouseActivity_ViewBinding(final ReserveHouseActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view is not of the requested
        // class; the quoted description only feeds that error message.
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
        target.houseUserIdCard = Utils.findRequiredViewAsType(source, R.id.house_user_id_card, "field 'houseUserIdCard'", EditText.class);
        target.mDateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'mDateLayout'", RadioGroup.class);
        target.today = Utils.findRequiredViewAsType(source, R.id.today, "field 'today'", RadioButton.class);
        target.tomorrow = Utils.findRequiredViewAsType(source, R.id.tomorrow, "field 'tomorrow'", RadioButton.class);
        target.houtian = Utils.findRequiredViewAsType(source, R.id.houtian, "field 'houtian'", RadioButton.class);
        target.houseAppointmentPs = Utils.findRequiredViewAsType(source, R.id.house_appointment_ps, "field 'houseAppointmentPs'", EditText.class);
        // Looked up as a plain View first so the same reference can be cast into the field and
        // also receive the click listener; the description names both uses.
        view7f090023 = Utils.findRequiredView(source, R.id.appointment_house_commit, "field 'appointmentHouseCommit' and method 'onViewClicked'");
        target.appointmentHouseCommit = Utils.castView(view7f090023, R.id.appointment_house_commit, "field 'appointmentHouseCommit'", TextView.class);
        // The debouncing listener swallows a click that arrives while a previous one is still
        // being handled, so rapid double taps call onViewClicked once.
        view7f090023.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Only the click is bound here; the activity gets no field for this view.
        view7f090024 = Utils.findRequiredView(source, R.id.appointment_house_rule, "method 'onViewClicked'");
        view7f090024.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReserveHouseActivity target = this.target;
        // A second unbind() fails loudly instead of clearing already cleared fields.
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
        target.houseUserIdCard = null;
        target.mDateLayout = null;
        target.today = null;
        target.tomorrow = null;
        target.houtian = null;
        target.houseAppointmentPs = null;
        target.appointmentHouseCommit = null;

        // Removing the listeners drops the views' references to the anonymous classes, which
        // capture the activity.
        view7f090023.setOnClickListener(null);
        view7f090023 = null;
        view7f090024.setOnClickListener(null);
        view7f090024 = null;
    }
}
