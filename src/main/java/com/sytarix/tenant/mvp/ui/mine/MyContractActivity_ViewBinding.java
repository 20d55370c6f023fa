/*
 * Connects MyContractActivity's annotated view fields and its detail click handler to views found
 * under a given root, and clears them again on unbind. Each required lookup throws if the id is
 * missing or has the wrong type, so the layout must contain every bound id.
 */
package com.sytarix.tenant.mvp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.tenant.R;
import com.sytarix.tenant.widget.TitleBarWhite;

public class MyContractActivity_ViewBinding implements Unbinder {
  private MyContractActivity target;

  /**
   * Keeps the detail view so that unbind can remove the click listener set on it.
   */
  private View view2131296374;

  @UiThread
  public MyContractActivity_ViewBinding(MyContractActivity target) {
    // With only the activity given, lookups start from its window decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyContractActivity_ViewBinding(final MyContractActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarWhite.class);
    target.houseInfo1 = Utils.findRequiredViewAsType(source, R.id.house_info_1, "field 'houseInfo1'", TextView.class);
    target.houseInfo2 = Utils.findRequiredViewAsType(source, R.id.house_info_2, "field 'houseInfo2'", TextView.class);
    target.houseInfo3 = Utils.findRequiredViewAsType(source, R.id.house_info_3, "field 'houseInfo3'", TextView.class);
    target.houseInfo4 = Utils.findRequiredViewAsType(source, R.id.house_info_4, "field 'houseInfo4'", TextView.class);
    // The detail view is looked up once and then serves both as the contractInfoDetail field and
    // as the click source.
    view = Utils.findRequiredView(source, R.id.contract_info_detail, "field 'contractInfoDetail' and method 'onViewClicked'");
    target.contractInfoDetail = Utils.castView(view, R.id.contract_info_detail, "field 'contractInfoDetail'", TextView.class);
    view2131296374 = view;
    // The debouncing listener drops clicks that follow too closely on each other, so one quick
    // double tap opens the detail page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.contractInfo1 = Utils.findRequiredViewAsType(source, R.id.contract_info_1, "field 'contractInfo1'", TextView.class);
    target.contractInfo2 = Utils.findRequiredViewAsType(source, R.id.contract_info_2, "field 'contractInfo2'", TextView.class);
    target.contractInfo3 = Utils.findRequiredViewAsType(source, R.id.contract_info_3, "field 'contractInfo3'", TextView.class);
    target.contractInfo4 = Utils.findRequiredViewAsType(source, R.id.contract_info_4, "field 'contractInfo4'", TextView.class);
    target.contractInfo5 = Utils.findRequiredViewAsType(source, R.id.contract_info_5, "field 'contractInfo5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyContractActivity target = this.target;
    // Unbinding twice throws. The target is cleared before the fields, so any later call fails
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.houseInfo1 = null;
    target.houseInfo2 = null;
    target.houseInfo3 = null;
    target.houseInfo4 = null;
    target.contractInfoDetail = null;
    target.contractInfo1 = null;
    target.contractInfo2 = null;
    target.contractInfo3 = null;
    target.contractInfo4 = null;
    target.contractInfo5 = null;

    // Removing the listener drops the view's reference back to the activity through the anonymous
    // listener.
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
  }
}
