/*
 * Binds the four annotated view fields of MyProfitActivity by id and clears them on unbind. The
 * one-argument constructor searches the activity's whole decor view. Each lookup throws if the id
 * is not found or the view has another type, and the quoted field name appears in that error.
 */
package com.sytarix.tenant.mvp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytarix.tenant.R;
import com.sytarix.tenant.widget.TitleBarWhite;

public class MyProfitActivity_ViewBinding implements Unbinder {
  private MyProfitActivity target;

  @UiThread
  public MyProfitActivity_ViewBinding(MyProfitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProfitActivity_ViewBinding(MyProfitActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarWhite.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNotListLayout = Utils.findRequiredViewAsType(source, R.id.not_list_layout, "field 'mNotListLayout'", RelativeLayout.class);
    target.mNotListText = Utils.findRequiredViewAsType(source, R.id.not_list_text, "field 'mNotListText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProfitActivity target = this.target;
    // Once target is cleared below, any further unbind call fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to its views after unbind.
    target.titleBar = null;
    target.mRecyclerView = null;
    target.mNotListLayout = null;
    target.mNotListText = null;
  }
}
