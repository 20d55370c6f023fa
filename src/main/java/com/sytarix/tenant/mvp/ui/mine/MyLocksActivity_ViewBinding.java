/*
 * Binds the seven annotated view fields of MyLocksActivity by id and clears them again on unbind.
 * The one-argument constructor uses the activity's decor view as the root, so lookups search the
 * whole window. Each lookup throws if the id is not found or the view has another type, and the
 * quoted field name is used in that error message.
 */
package com.sytarix.tenant.mvp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytarix.tenant.R;
import com.sytarix.tenant.widget.ColorArcProgressBar;
import com.sytarix.tenant.widget.TitleBarWhite;

public class MyLocksActivity_ViewBinding implements Unbinder {
  private MyLocksActivity target;

  @UiThread
  public MyLocksActivity_ViewBinding(MyLocksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLocksActivity_ViewBinding(MyLocksActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarWhite.class);
    target.notLocksLayout = Utils.findRequiredViewAsType(source, R.id.not_locks_layout, "field 'notLocksLayout'", LinearLayout.class);
    target.myLocksLockName = Utils.findRequiredViewAsType(source, R.id.my_locks_lock_name, "field 'myLocksLockName'", TextView.class);
    target.myLocksLockProgress = Utils.findRequiredViewAsType(source, R.id.my_locks_lock_progress, "field 'myLocksLockProgress'", ColorArcProgressBar.class);
    target.myLocksLockText = Utils.findRequiredViewAsType(source, R.id.my_locks_lock_text, "field 'myLocksLockText'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.myLocksLockLayout = Utils.findRequiredViewAsType(source, R.id.my_locks_lock_layout, "field 'myLocksLockLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLocksActivity target = this.target;
    // Unbinding is allowed once; target is cleared right after this check, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to views after unbind.
    target.titleBar = null;
    target.notLocksLayout = null;
    target.myLocksLockName = null;
    target.myLocksLockProgress = null;
    target.myLocksLockText = null;
    target.tabLayout = null;
    target.myLocksLockLayout = null;
  }
}
