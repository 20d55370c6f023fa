/*
 * Finds the views that MyBillActivity needs in a root view, stores them in its fields, and routes
 * clicks on pay_now to onViewClicked. unbind undoes this: it clears those fields and the click
 * listener.
 */
package com.sytarix.tenant.mvp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.baselib.widget.MySwipeRefreshLayout;
import com.sytarix.tenant.R;
import com.sytarix.tenant.widget.TitleBarWhite;

public class MyBillActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; null then means the bindings are already cleared.
   */
  private MyBillActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View payNowView;

  @UiThread
  public MyBillActivity_ViewBinding(MyBillActivity target) {
    // Searches the activity's decor view, so the layout must already be set; a missing id makes
    // the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBillActivity_ViewBinding(final MyBillActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarWhite.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MySwipeRefreshLayout.class);
    target.notListLayout = Utils.findRequiredViewAsType(source, R.id.not_list_layout, "field 'notListLayout'", RelativeLayout.class);
    target.mNotListText = Utils.findRequiredViewAsType(source, R.id.not_list_text, "field 'mNotListText'", TextView.class);
    View view;
    // pay_now is looked up once, then used both for the field and for the click handler.
    view = Utils.findRequiredView(source, R.id.pay_now, "field 'mPayNow' and method 'onViewClicked'");
    target.mPayNow = Utils.castView(view, R.id.pay_now, "field 'mPayNow'", TextView.class);
    payNowView = view;
    // The Butter Knife debouncing listener drops rapid repeat clicks before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears every field set above; a second call throws an IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.refresh = null;
    target.notListLayout = null;
    target.mNotListText = null;
    target.mPayNow = null;

    payNowView.setOnClickListener(null);
    payNowView = null;
  }
}
