/*
 * Finds each form view in the given source and stores it in a HouseEntrustActivity field. The date
 * and submit views also get debounced click listeners that call the activity's shared
 * onViewClicked. Those two views are held in fields of their own, so unbind() can remove the
 * listeners and drop its own references after it has cleared all nine activity fields.
 */
package com.sytarix.tenant.mvp.ui.mine;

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

/**
 * Binds HouseEntrustActivity's form by id and wires the date and submit clicks; unbind() releases
 * both.
 */
public class HouseEntrustActivity_ViewBinding implements Unbinder {
    private HouseEntrustActivity target;

    /**
     * Held so unbind() can detach the listeners after the activity's fields are nulled.
     */
    private View entrustDateView;
    private View entrustCommitView;

    @UiThread
    public HouseEntrustActivity_ViewBinding(HouseEntrustActivity target) {
        // The decor view is the search root, so any view in the activity's window can match.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HouseEntrustActivity_ViewBinding(final HouseEntrustActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarWhite.class);
        target.entrustOwnerName = Utils.findRequiredViewAsType(source, R.id.entrust_owner_name, "field 'entrustOwnerName'", EditText.class);
        target.entrustOwnerPhone = Utils.findRequiredViewAsType(source, R.id.entrust_owner_phone, "field 'entrustOwnerPhone'", EditText.class);
        target.entrustXiaoquName = Utils.findRequiredViewAsType(source, R.id.entrust_xiaoqu_name, "field 'entrustXiaoquName'", EditText.class);
        target.entrustHouseShi = Utils.findRequiredViewAsType(source, R.id.entrust_house_shi, "field 'entrustHouseShi'", EditText.class);
        target.entrustHouseArea = Utils.findRequiredViewAsType(source, R.id.entrust_house_area, "field 'entrustHouseArea'", EditText.class);
        // Found as a plain View so one instance serves both as the cast field and as the owner of
        // the listener.
        view = Utils.findRequiredView(source, R.id.entrust_date, "field 'entrustDate' and method 'onViewClicked'");
        target.entrustDate = Utils.castView(view, R.id.entrust_date, "field 'entrustDate'", TextView.class);
        entrustDateView = view;
        // The debounce drops further clicks until the current one has been handled, so a double
        // tap on submit calls saveEntrustInfo only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound between the two clickable views; a missing id anywhere throws at the first one
        // reached.
        target.entrustHouseRemark = Utils.findRequiredViewAsType(source, R.id.entrust_house_remark, "field 'entrustHouseRemark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.entrust_commit, "field 'entrustCommit' and method 'onViewClicked'");
        target.entrustCommit = Utils.castView(view, R.id.entrust_commit, "field 'entrustCommit'", TextView.class);
        entrustCommitView = view;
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
        HouseEntrustActivity target = this.target;
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.entrustOwnerName = null;
        target.entrustOwnerPhone = null;
        target.entrustXiaoquName = null;
        target.entrustHouseShi = null;
        target.entrustHouseArea = null;
        target.entrustDate = null;
        target.entrustHouseRemark = null;
        target.entrustCommit = null;

        // Listeners come off after the fields are cleared, so a click after unbind() no longer
        // reaches the activity.
        entrustDateView.setOnClickListener(null);
        entrustDateView = null;
        entrustCommitView.setOnClickListener(null);
        entrustCommitView = null;
    }
}
