/*
 * Connects the owner contract screen's twelve view fields to views found under a given root, and
 * nulls them again on unbind. No click handlers are bound, so unbind has no listener to remove.
 */
package com.sytarix.tenant.mvp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytarix.tenant.R;
import com.sytarix.tenant.widget.TitleBarWhite;

public class MyContractForOwnerActivity_ViewBinding implements Unbinder {
  private MyContractForOwnerActivity target;

  @UiThread
  public MyContractForOwnerActivity_ViewBinding(MyContractForOwnerActivity target) {
    // Without an explicit root, lookups start from the activity's window decor view, which
    // requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyContractForOwnerActivity_ViewBinding(MyContractForOwnerActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view found is not of the
    // requested type, so the owner layout must contain all twelve ids with matching view classes.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarWhite.class);
    target.houseInfo1 = Utils.findRequiredViewAsType(source, R.id.house_info_1, "field 'houseInfo1'", TextView.class);
    target.houseInfo2 = Utils.findRequiredViewAsType(source, R.id.house_info_2, "field 'houseInfo2'", TextView.class);
    target.houseInfo3 = Utils.findRequiredViewAsType(source, R.id.house_info_3, "field 'houseInfo3'", TextView.class);
    target.houseInfo4 = Utils.findRequiredViewAsType(source, R.id.house_info_4, "field 'houseInfo4'", TextView.class);
    target.contractInfo1 = Utils.findRequiredViewAsType(source, R.id.contract_info_1, "field 'contractInfo1'", TextView.class);
    target.contractInfo2 = Utils.findRequiredViewAsType(source, R.id.contract_info_2, "field 'contractInfo2'", TextView.class);
    target.contractInfo3 = Utils.findRequiredViewAsType(source, R.id.contract_info_3, "field 'contractInfo3'", TextView.class);
    target.contractInfo4 = Utils.findRequiredViewAsType(source, R.id.contract_info_4, "field 'contractInfo4'", TextView.class);
    target.contractInfo5 = Utils.findRequiredViewAsType(source, R.id.contract_info_5, "field 'contractInfo5'", TextView.class);
    target.guanjiaInfo1 = Utils.findRequiredViewAsType(source, R.id.guanjia_info_1, "field 'guanjiaInfo1'", TextView.class);
    target.guanjiaInfo2 = Utils.findRequiredViewAsType(source, R.id.guanjia_info_2, "field 'guanjiaInfo2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyContractForOwnerActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding views after unbind; the fields must not
    // be used afterwards.
    target.titleBar = null;
    target.houseInfo1 = null;
    target.houseInfo2 = null;
    target.houseInfo3 = null;
    target.houseInfo4 = null;
    target.contractInfo1 = null;
    target.contractInfo2 = null;
    target.contractInfo3 = null;
    target.contractInfo4 = null;
    target.contractInfo5 = null;
    target.guanjiaInfo1 = null;
    target.guanjiaInfo2 = null;
  }
}
