/*
 * Binds ScreenForMapActivity's filter layout into its fields: six flow layouts, the reset and
 * commit texts, and two containers. It also sends clicks from four views to the activity's
 * onViewClicked. As in the other binding, each clickable view is kept privately so unbind can
 * detach its listener. unbind nulls every field and listener and throws if it is called a second
 * time.
 */
package com.sytarix.tenant.mvp.ui.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.tenant.R;
import com.sytarix.tenant.widget.FlowLayout;

public class ScreenForMapActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is the signal checked by the double-unbind guard.
   */
  private ScreenForMapActivity target;

  /**
   * The shadow view, the head back button and the submit button are bound only for clicks. These
   * references are the only handle unbind has on them.
   */
  private View commitScreenResetView2131296362;

  private View viewShadowView2131296923;

  private View view2131296636;

  private View view2131296363;

  @UiThread
  public ScreenForMapActivity_ViewBinding(ScreenForMapActivity target) {
    // Looks up ids under the window's decor view, so the activity's content must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreenForMapActivity_ViewBinding(final ScreenForMapActivity target, View source) {
    this.target = target;

    View view;
    // Each flow layout lookup throws if its id is absent or the view is not a FlowLayout.
    target.flowHouseDiscount = Utils.findRequiredViewAsType(source, R.id.flow_house_discount, "field 'flowHouseDiscount'", FlowLayout.class);
    target.flowHouseType = Utils.findRequiredViewAsType(source, R.id.flow_house_type, "field 'flowHouseType'", FlowLayout.class);
    target.flowHouseMoney = Utils.findRequiredViewAsType(source, R.id.flow_house_money, "field 'flowHouseMoney'", FlowLayout.class);
    target.flowHouseHuXing = Utils.findRequiredViewAsType(source, R.id.flow_house_hu_xing, "field 'flowHouseHuXing'", FlowLayout.class);
    target.flowHouseChaoxiang = Utils.findRequiredViewAsType(source, R.id.flow_house_chaoxiang, "field 'flowHouseChaoxiang'", FlowLayout.class);
    target.flowHouseTese = Utils.findRequiredViewAsType(source, R.id.flow_house_tese, "field 'flowHouseTese'", FlowLayout.class);
    // The reset text is found once as a View, stored in the field after castView, and kept uncast
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.commit_screen_reset, "field 'commitScreenReset' and method 'onViewClicked'");
    target.commitScreenReset = Utils.castView(view, R.id.commit_screen_reset, "field 'commitScreenReset'", TextView.class);
    commitScreenResetView2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // commitScreenBtn is bound as a field only, so no listener is set on it here. The
    // commit_screen_submit view below is the one whose clicks reach onViewClicked.
    target.commitScreenBtn = Utils.findRequiredViewAsType(source, R.id.commit_screen_btn, "field 'commitScreenBtn'", TextView.class);
    target.screenForMapLayout = Utils.findRequiredViewAsType(source, R.id.screen_for_map_btn, "field 'screenForMapLayout'", LinearLayout.class);
    target.screenLayout = Utils.findRequiredViewAsType(source, R.id.screen_layout, "field 'screenLayout'", LinearLayout.class);
    // The shadow view gets a click listener and no field, so taps on it go to the same handler as
    // the buttons.
    view = Utils.findRequiredView(source, R.id.view_shadow, "method 'onViewClicked'");
    viewShadowView2131296923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_for_house_head_back, "method 'onViewClicked'");
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_screen_submit, "method 'onViewClicked'");
    view2131296363 = view;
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
    ScreenForMapActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already-nulled view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowHouseDiscount = null;
    target.flowHouseType = null;
    target.flowHouseMoney = null;
    target.flowHouseHuXing = null;
    target.flowHouseChaoxiang = null;
    target.flowHouseTese = null;
    target.commitScreenReset = null;
    target.commitScreenBtn = null;
    target.screenForMapLayout = null;
    target.screenLayout = null;

    // Listeners are cleared after the fields so no click can reach the activity once its views are
    // gone.
    commitScreenResetView2131296362.setOnClickListener(null);
    commitScreenResetView2131296362 = null;
    viewShadowView2131296923.setOnClickListener(null);
    viewShadowView2131296923 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
  }
}
