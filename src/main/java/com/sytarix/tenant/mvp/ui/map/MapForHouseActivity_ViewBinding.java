/*
 * Binds MapForHouseActivity's layout views into its fields and sends clicks from six views to the
 * activity's single onViewClicked handler, using ButterKnife's Utils lookups. The constructor
 * finds each required view under the source root and casts it to the field's type. It also keeps a
 * private reference to every clickable view so that unbind can detach that view's listener. unbind
 * clears every field and listener the constructor set, and it works once only: a second call
 * throws. Both constructors and unbind are marked for the UI thread.
 */
package com.sytarix.tenant.mvp.ui.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.sytarix.baselib.widget.MySwipeRefreshLayout;
import com.sytarix.tenant.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class MapForHouseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks the bindings as cleared, which makes a
   * repeated unbind throw.
   */
  private MapForHouseActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners. The child2 title
   * layout, the back image and the location layout have no field on the activity, so these
   * references are the only way to reach them.
   */
  private View mSearchView2131296638;

  private View imageClearView2131296311;

  private View houseScreenView2131296637;

  private View view2131296351;

  private View view2131296519;

  private View view2131296622;

  @UiThread
  public MapForHouseActivity_ViewBinding(MapForHouseActivity target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the activity's content
    // resolve. Because the lookups are required, this only works after the activity's content view
    // exists.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapForHouseActivity_ViewBinding(final MapForHouseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not the given class. The
    // quoted text only names the member in that error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    // A view that is both a field and a click target is found once as a plain View. castView then
    // narrows it for the field, and the uncast reference is kept for listener cleanup.
    view = Utils.findRequiredView(source, R.id.map_for_house_head_search, "field 'mSearch' and method 'onViewClicked'");
    target.mSearch = Utils.castView(view, R.id.map_for_house_head_search, "field 'mSearch'", EditText.class);
    mSearchView2131296638 = view;
    // The debouncing listener ignores a click that arrives before the main thread has finished
    // handling the previous one, so a fast double tap reaches onViewClicked once. All six
    // listeners call the same method, which has to tell them apart by p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSlidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.slidingUpPanelLayout, "field 'mSlidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.child2TitleName = Utils.findRequiredViewAsType(source, R.id.child2_title_name, "field 'child2TitleName'", TextView.class);
    target.child2TitleAddress = Utils.findRequiredViewAsType(source, R.id.child2_title_address, "field 'child2TitleAddress'", TextView.class);
    target.recyclerViewChild2 = Utils.findRequiredViewAsType(source, R.id.recyclerView_child2, "field 'recyclerViewChild2'", RecyclerView.class);
    target.child2Layout = Utils.findRequiredViewAsType(source, R.id.child2_layout, "field 'child2Layout'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MySwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_search_content, "field 'imageClear' and method 'onViewClicked'");
    target.imageClear = Utils.castView(view, R.id.btn_clear_search_content, "field 'imageClear'", ImageView.class);
    imageClearView2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_for_house_head_screen, "field 'houseScreen' and method 'onViewClicked'");
    target.houseScreen = Utils.castView(view, R.id.map_for_house_head_screen, "field 'houseScreen'", TextView.class);
    houseScreenView2131296637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mapForHouseHeadLayout = Utils.findRequiredViewAsType(source, R.id.map_for_house_head, "field 'mapForHouseHeadLayout'", LinearLayout.class);
    // This view is bound only for its click. No activity field is set, so the field section of
    // unbind has nothing to clear for it.
    view = Utils.findRequiredView(source, R.id.child2_title_layout, "method 'onViewClicked'");
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_layout, "method 'onViewClicked'");
    view2131296622 = view;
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
    MapForHouseActivity target = this.target;
    // Reading target into a local before nulling it lets the rest of unbind still reach the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the activity drop its hold on the view tree. These fields must
    // not be read after unbind.
    target.mMapView = null;
    target.mSearch = null;
    target.mSlidingUpPanelLayout = null;
    target.child2TitleName = null;
    target.child2TitleAddress = null;
    target.recyclerViewChild2 = null;
    target.child2Layout = null;
    target.refresh = null;
    target.imageClear = null;
    target.houseScreen = null;
    target.mapForHouseHeadLayout = null;

    // Removing the listeners stops these views from calling back into an activity whose view
    // fields are now null.
    mSearchView2131296638.setOnClickListener(null);
    mSearchView2131296638 = null;
    imageClearView2131296311.setOnClickListener(null);
    imageClearView2131296311 = null;
    houseScreenView2131296637.setOnClickListener(null);
    houseScreenView2131296637 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
  }
}
