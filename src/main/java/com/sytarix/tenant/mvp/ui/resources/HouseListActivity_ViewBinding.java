/*
 * Binds HouseListActivity's fields to views under a source view. Clicks from seven of those views
 * go to the activity's single onViewClicked, which must tell them apart by id: the search text,
 * the back image, the cancel text and the four check_ views. The other ten fields, including the
 * RecyclerView, the MySwipeRefreshLayout and the four check images, are only looked up and cast.
 * Every lookup is required, so a layout lacking any of these ids, or holding a view of another
 * type, fails at bind time with the quoted field description. unbind undoes both halves: it nulls
 * every field, removes the seven listeners, and may be called only once.
 */
package com.sytarix.tenant.mvp.ui.resources;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.baselib.widget.MySwipeRefreshLayout;
import com.sytarix.tenant.R;

public class HouseListActivity_ViewBinding implements Unbinder {
  private HouseListActivity target;

  /**
   * Each of these seven fields holds one clickable view so that unbind can detach its listener.
   */
  private View view2131296507;

  private View view2131296522;

  private View view2131296506;

  private View view2131296328;

  private View view2131296332;

  private View view2131296336;

  private View view2131296340;

  @UiThread
  public HouseListActivity_ViewBinding(HouseListActivity target) {
    // Binding against the decor view requires the activity's layout to be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseListActivity_ViewBinding(final HouseListActivity target, View source) {
    this.target = target;

    View view;
    // The untyped lookup is used here because the same View also receives a listener; castView
    // then checks the type for the field.
    view = Utils.findRequiredView(source, R.id.house_list_search, "field 'houseListSearch' and method 'onViewClicked'");
    target.houseListSearch = Utils.castView(view, R.id.house_list_search, "field 'houseListSearch'", TextView.class);
    view2131296507 = view;
    // Debouncing drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_list_cancel, "field 'houseListCancel' and method 'onViewClicked'");
    target.houseListCancel = Utils.castView(view, R.id.house_list_cancel, "field 'houseListCancel'", TextView.class);
    view2131296506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // check_1 to check_4 share the same handler as the header controls, and onViewClicked receives
    // the tapped view as p0 to distinguish them.
    view = Utils.findRequiredView(source, R.id.check_1, "field 'check1' and method 'onViewClicked'");
    target.check1 = Utils.castView(view, R.id.check_1, "field 'check1'", TextView.class);
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_2, "field 'check2' and method 'onViewClicked'");
    target.check2 = Utils.castView(view, R.id.check_2, "field 'check2'", TextView.class);
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_3, "field 'check3' and method 'onViewClicked'");
    target.check3 = Utils.castView(view, R.id.check_3, "field 'check3'", TextView.class);
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_4, "field 'check4' and method 'onViewClicked'");
    target.check4 = Utils.castView(view, R.id.check_4, "field 'check4'", TextView.class);
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MySwipeRefreshLayout.class);
    target.mNotListLayout = Utils.findRequiredViewAsType(source, R.id.not_list_layout, "field 'mNotListLayout'", RelativeLayout.class);
    target.imageShadow = Utils.findRequiredViewAsType(source, R.id.image_shadow, "field 'imageShadow'", ImageView.class);
    // mViewLine is kept as a plain View, so no type check beyond View is made.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.checkLayout = Utils.findRequiredViewAsType(source, R.id.check_layout, "field 'checkLayout'", LinearLayout.class);
    // The check images get no listeners, so taps on them are not routed to onViewClicked by this
    // class.
    target.check1Img = Utils.findRequiredViewAsType(source, R.id.check_1_img, "field 'check1Img'", ImageView.class);
    target.check2Img = Utils.findRequiredViewAsType(source, R.id.check_2_img, "field 'check2Img'", ImageView.class);
    target.check3Img = Utils.findRequiredViewAsType(source, R.id.check_3_img, "field 'check3Img'", ImageView.class);
    target.check4Img = Utils.findRequiredViewAsType(source, R.id.check_4_img, "field 'check4Img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseListActivity target = this.target;
    // A second call to unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which marks the binding as released.
    this.target = null;

    target.houseListSearch = null;
    target.imgBack = null;
    target.houseListCancel = null;
    target.check1 = null;
    target.check2 = null;
    target.check3 = null;
    target.check4 = null;
    target.recyclerView = null;
    target.refresh = null;
    target.mNotListLayout = null;
    target.imageShadow = null;
    target.mViewLine = null;
    target.checkLayout = null;
    target.check1Img = null;
    target.check2Img = null;
    target.check3Img = null;
    target.check4Img = null;

    // Each anonymous listener holds the activity, so it is removed from its view; nulling the
    // activity's fields alone would leave the views referencing the activity.
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
