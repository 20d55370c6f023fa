/*
 * View binding for LoginActivity. The constructor looks up each view by id in source and assigns
 * it to the activity's field. It also wires the three click targets to onViewClicked through
 * DebouncingOnClickListener. The one-argument form uses the activity window's decor view as the
 * root. unbind reverses this: it clears the fields, removes the click listeners and drops the
 * references, and a second call throws.
 */
package com.sytarix.tenant.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.tenant.R;
import com.sytarix.tenant.widget.TitleBarWhite;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the binding as cleared.
   */
  private LoginActivity target;

  /**
   * Click targets kept only so unbind can remove their listeners.
   */
  private View loginBtnView;
  private View loginGetCodeView;
  private View tvAgreementView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired and castView helpers throw if an id is absent from source or has the wrong
    // type; the description string names the field or method in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarWhite.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    target.loginCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'loginCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    loginBtnView = view;
    // Debounces repeat clicks, so a quick double tap reaches onViewClicked once instead of sending
    // two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_get_code, "field 'loginGetCode' and method 'onViewClicked'");
    target.loginGetCode = Utils.castView(view, R.id.login_get_code, "field 'loginGetCode'", TextView.class);
    loginGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    // Only a click handler is bound for tv_agreement, because the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so that any later call fails the check above.
    this.target = null;

    target.titleBar = null;
    target.loginPhone = null;
    target.loginCode = null;
    target.loginBtn = null;
    target.loginGetCode = null;
    target.cbAgreement = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which keep a
    // reference to the activity.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    loginGetCodeView.setOnClickListener(null);
    loginGetCodeView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
