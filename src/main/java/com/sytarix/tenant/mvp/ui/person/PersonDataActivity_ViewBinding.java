/*
 * Connects PersonDataActivity's fields and its onViewClicked handler to views found under a source
 * view, using Butter Knife lookups that fail with the quoted description when a required view is
 * missing or has the wrong type. Three views receive clicks and are kept in fields so that unbind
 * can remove their listeners. unbind also clears the activity's fields and may run only once.
 */
package com.sytarix.tenant.mvp.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.tenant.R;
import com.sytarix.tenant.widget.TitleBarWhite;

public class PersonDataActivity_ViewBinding implements Unbinder {
  private PersonDataActivity target;

  /**
   * These fields hold the clickable views only so that unbind can detach their listeners.
   */
  private View view2131296735;

  private View view2131296733;

  private View view2131296526;

  @UiThread
  public PersonDataActivity_ViewBinding(PersonDataActivity target) {
    // This form binds against the window's decor view, so the content layout must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonDataActivity_ViewBinding(final PersonDataActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarWhite.class);
    target.personDataImg = Utils.findRequiredViewAsType(source, R.id.person_data_img, "field 'personDataImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.person_data_username, "field 'personDataUsername' and method 'onViewClicked'");
    target.personDataUsername = Utils.castView(view, R.id.person_data_username, "field 'personDataUsername'", EditText.class);
    view2131296735 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on a view reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_data_btn, "field 'personDataBtn' and method 'onViewClicked'");
    target.personDataBtn = Utils.castView(view, R.id.person_data_btn, "field 'personDataBtn'", TextView.class);
    view2131296733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_layout has no field in the activity; it is looked up only to receive clicks.
    view = Utils.findRequiredView(source, R.id.img_layout, "method 'onViewClicked'");
    view2131296526 = view;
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
    PersonDataActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.personDataImg = null;
    target.personDataUsername = null;
    target.personDataBtn = null;

    // The listeners capture the activity, so they are removed from the views and not just dropped
    // here.
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131296733.setOnClickListener(null);
    view2131296733 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
  }
}
