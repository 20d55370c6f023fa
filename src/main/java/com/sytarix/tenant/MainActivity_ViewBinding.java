/*
 * Binds MainActivity's fragment container, the four tab radio buttons and their RadioGroup by id
 * from a root view, and unbind clears them again.
 */
package com.sytarix.tenant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Defaults the lookup root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing from the layout
    // or belongs to a view of another type.
    target.fragmentContent = Utils.findRequiredViewAsType(source, R.id.fragment_content, "field 'fragmentContent'", FrameLayout.class);
    target.mainHome = Utils.findRequiredViewAsType(source, R.id.main_home, "field 'mainHome'", RadioButton.class);
    target.mainFindHouse = Utils.findRequiredViewAsType(source, R.id.main_find_house, "field 'mainFindHouse'", RadioButton.class);
    target.mainCottonCircle = Utils.findRequiredViewAsType(source, R.id.main_cotton_circle, "field 'mainCottonCircle'", RadioButton.class);
    target.mainMine = Utils.findRequiredViewAsType(source, R.id.main_mine, "field 'mainMine'", RadioButton.class);
    // No click listeners are set here; tab changes reach the activity through the RadioGroup
    // listener that initData sets.
    target.mainBottomRoot = Utils.findRequiredViewAsType(source, R.id.main_bottom_root, "field 'mainBottomRoot'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContent = null;
    target.mainHome = null;
    target.mainFindHouse = null;
    target.mainCottonCircle = null;
    target.mainMine = null;
    target.mainBottomRoot = null;
  }
}
