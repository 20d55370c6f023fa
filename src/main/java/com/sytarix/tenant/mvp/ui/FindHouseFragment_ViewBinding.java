/*
 * Binds the views of a FindHouseFragment layout into the fragment's fields and wires 15 of them to
 * a single click handler, using ButterKnife's lookup helpers. The constructor does all the work up
 * front: it looks up each id under the given root, casts it to the field's type, stores it on the
 * fragment, and for clickable views keeps a private reference so the listener can be detached
 * later. Every click listener forwards to target.onViewClicked with the clicked view, so the
 * fragment must tell the sources apart itself, for example by view id. unbind is the matching
 * teardown and may run only once per binding.
 */
package com.sytarix.tenant.mvp.ui;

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
import com.sytarix.tenant.widget.MyScrollView;

public class FindHouseFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which also marks the binding as cleared.
   */
  private FindHouseFragment target;

  /**
   * Private copies of each view that got a click listener, kept only so unbind can remove that
   * listener; views bound without a click handler have no entry here.
   */
  private View heZuBtnView;
  private View zhengZuBtnView;
  private View searchHouseView;
  private View mapFindBtnView;
  private View findHouseBannerView;
  private View check1View;
  private View check2View;
  private View check3View;
  private View check4View;
  private View searchHouse2View;
  private View mapFindBtn2View;
  /**
   * Second set of check views, held apart from check1View to check4View because they are distinct
   * ids in the layout.
   */
  private View check11View;
  private View check22View;
  private View check33View;
  private View check44View;

  /**
   * Must run on the main thread after the fragment's view hierarchy exists, since source is
   * searched by id; any id not found under source makes the lookup throw at once, leaving the
   * fields set before it assigned and their listeners attached.
   */
  @UiThread
  public FindHouseFragment_ViewBinding(final FindHouseFragment target, View source) {
    this.target = target;

    // Reused for every clickable lookup so the same view can be cast into the field, saved in its
    // private holder and given a listener.
    View view;
    // The description string is not matched against anything; it only goes into the exception
    // message if the id is missing, naming both the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.type_heZu_btn, "field 'typeHeZuBtn' and method 'onViewClicked'");
    // castView fails with an exception naming the field if the view found is not a TextView, so a
    // layout change of widget type surfaces here instead of at first use.
    target.typeHeZuBtn = Utils.castView(view, R.id.type_heZu_btn, "field 'typeHeZuBtn'", TextView.class);
    heZuBtnView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled and the listener re-enabled, so fast double taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Uses the final constructor parameter, so each listener holds a reference to the fragment
        // until unbind clears it off the view.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_ZhengZu_btn, "field 'typeZhengZuBtn' and method 'onViewClicked'");
    target.typeZhengZuBtn = Utils.castView(view, R.id.type_ZhengZu_btn, "field 'typeZhengZuBtn'", TextView.class);
    zhengZuBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_house, "field 'searchHouse' and method 'onViewClicked'");
    target.searchHouse = Utils.castView(view, R.id.search_house, "field 'searchHouse'", TextView.class);
    searchHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_find_btn, "field 'mapFindBtn' and method 'onViewClicked'");
    target.mapFindBtn = Utils.castView(view, R.id.map_find_btn, "field 'mapFindBtn'", TextView.class);
    mapFindBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_house_banner, "field 'findHouseBanner' and method 'onViewClicked'");
    target.findHouseBanner = Utils.castView(view, R.id.find_house_banner, "field 'findHouseBanner'", ImageView.class);
    findHouseBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_1, "field 'check1' and method 'onViewClicked'");
    target.check1 = Utils.castView(view, R.id.check_1, "field 'check1'", TextView.class);
    check1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Image fields are only looked up and typed; they get no listener and so have no private
    // holder to clean up.
    target.check1Img = Utils.findRequiredViewAsType(source, R.id.check_1_img, "field 'check1Img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.check_2, "field 'check2' and method 'onViewClicked'");
    target.check2 = Utils.castView(view, R.id.check_2, "field 'check2'", TextView.class);
    check2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.check2Img = Utils.findRequiredViewAsType(source, R.id.check_2_img, "field 'check2Img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.check_3, "field 'check3' and method 'onViewClicked'");
    target.check3 = Utils.castView(view, R.id.check_3, "field 'check3'", TextView.class);
    check3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.check3Img = Utils.findRequiredViewAsType(source, R.id.check_3_img, "field 'check3Img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.check_4, "field 'check4' and method 'onViewClicked'");
    target.check4 = Utils.castView(view, R.id.check_4, "field 'check4'", TextView.class);
    check4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.check4Img = Utils.findRequiredViewAsType(source, R.id.check_4_img, "field 'check4Img'", ImageView.class);
    target.checkLayout = Utils.findRequiredViewAsType(source, R.id.check_layout, "field 'checkLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mNotListLayout = Utils.findRequiredViewAsType(source, R.id.not_list_layout, "field 'mNotListLayout'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MySwipeRefreshLayout.class);
    target.slogn = Utils.findRequiredViewAsType(source, R.id.slogn, "field 'slogn'", TextView.class);
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.type_layout, "field 'typeLayout'", LinearLayout.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.myScrollView, "field 'myScrollView'", MyScrollView.class);
    // Bound with findRequiredView and no cast because the field is declared as a plain View.
    target.mViewForCheckLayout = Utils.findRequiredView(source, R.id.view_for_check_layout, "field 'mViewForCheckLayout'");
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    // Same pattern as search_house above: a separate id with its own field, holder and listener,
    // all ending in the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.search_house_2, "field 'searchHouse2' and method 'onViewClicked'");
    target.searchHouse2 = Utils.castView(view, R.id.search_house_2, "field 'searchHouse2'", TextView.class);
    searchHouse2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_find_btn_2, "field 'mapFindBtn2' and method 'onViewClicked'");
    target.mapFindBtn2 = Utils.castView(view, R.id.map_find_btn_2, "field 'mapFindBtn2'", TextView.class);
    mapFindBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.searchLayout2 = Utils.findRequiredViewAsType(source, R.id.search_layout_2, "field 'searchLayout2'", LinearLayout.class);
    // check_11 to check_44 repeat the check_1 to check_4 binding one to one, each followed by its
    // own image view.
    view = Utils.findRequiredView(source, R.id.check_11, "field 'check11' and method 'onViewClicked'");
    target.check11 = Utils.castView(view, R.id.check_11, "field 'check11'", TextView.class);
    check11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.check11Img = Utils.findRequiredViewAsType(source, R.id.check_11_img, "field 'check11Img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.check_22, "field 'check22' and method 'onViewClicked'");
    target.check22 = Utils.castView(view, R.id.check_22, "field 'check22'", TextView.class);
    check22View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.check22Img = Utils.findRequiredViewAsType(source, R.id.check_22_img, "field 'check22Img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.check_33, "field 'check33' and method 'onViewClicked'");
    target.check33 = Utils.castView(view, R.id.check_33, "field 'check33'", TextView.class);
    check33View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.check33Img = Utils.findRequiredViewAsType(source, R.id.check_33_img, "field 'check33Img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.check_44, "field 'check44' and method 'onViewClicked'");
    target.check44 = Utils.castView(view, R.id.check_44, "field 'check44'", TextView.class);
    check44View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.check44Img = Utils.findRequiredViewAsType(source, R.id.check_44_img, "field 'check44Img'", ImageView.class);
    target.checkLayout2 = Utils.findRequiredViewAsType(source, R.id.check_layout_2, "field 'checkLayout2'", LinearLayout.class);
    target.searchShadow = Utils.findRequiredViewAsType(source, R.id.search_shadow, "field 'searchShadow'", ImageView.class);
    target.headLayout2 = Utils.findRequiredViewAsType(source, R.id.head_layout_2, "field 'headLayout2'", LinearLayout.class);
    // Last lookup; once the constructor returns, every field listed in unbind holds a non-null
    // view.
    target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.loading_anim, "field 'mLoadingImage'", ImageView.class);
  }

  /**
   * Releases what the constructor attached so the fragment and its views stop referring to each
   * other; call it when the fragment's view goes away, and do not call it again for the same
   * binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because the field is cleared just below, before the fragment's fields
    // are reset through it.
    FindHouseFragment target = this.target;
    // A second call finds target already null and fails here instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as done even if one of the steps below throws.
    this.target = null;

    // Nulling each field drops the fragment's hold on the old views; code in the fragment that
    // runs after unbind will see null here.
    target.typeHeZuBtn = null;
    target.typeZhengZuBtn = null;
    target.searchHouse = null;
    target.mapFindBtn = null;
    target.findHouseBanner = null;
    target.check1 = null;
    target.check1Img = null;
    target.check2 = null;
    target.check2Img = null;
    target.check3 = null;
    target.check3Img = null;
    target.check4 = null;
    target.check4Img = null;
    target.checkLayout = null;
    target.recyclerView = null;
    target.mNotListLayout = null;
    target.refresh = null;
    target.slogn = null;
    target.typeLayout = null;
    target.myScrollView = null;
    target.mViewForCheckLayout = null;
    target.searchLayout = null;
    target.searchHouse2 = null;
    target.mapFindBtn2 = null;
    target.searchLayout2 = null;
    target.check11 = null;
    target.check11Img = null;
    target.check22 = null;
    target.check22Img = null;
    target.check33 = null;
    target.check33Img = null;
    target.check44 = null;
    target.check44Img = null;
    target.checkLayout2 = null;
    target.searchShadow = null;
    target.headLayout2 = null;
    target.mLoadingImage = null;

    // Removing the listener breaks the view-to-fragment link made by the anonymous listener, and
    // nulling the holder drops this object's own reference; each holder is non-null only because
    // the constructor finished, so this relies on a complete binding.
    heZuBtnView.setOnClickListener(null);
    heZuBtnView = null;
    zhengZuBtnView.setOnClickListener(null);
    zhengZuBtnView = null;
    searchHouseView.setOnClickListener(null);
    searchHouseView = null;
    mapFindBtnView.setOnClickListener(null);
    mapFindBtnView = null;
    findHouseBannerView.setOnClickListener(null);
    findHouseBannerView = null;
    check1View.setOnClickListener(null);
    check1View = null;
    check2View.setOnClickListener(null);
    check2View = null;
    check3View.setOnClickListener(null);
    check3View = null;
    check4View.setOnClickListener(null);
    check4View = null;
    searchHouse2View.setOnClickListener(null);
    searchHouse2View = null;
    mapFindBtn2View.setOnClickListener(null);
    mapFindBtn2View = null;
    check11View.setOnClickListener(null);
    check11View = null;
    check22View.setOnClickListener(null);
    check22View = null;
    check33View.setOnClickListener(null);
    check33View = null;
    check44View.setOnClickListener(null);
    // After this last holder is cleared, no reference from this object to any bound view remains.
    check44View = null;
  }
}
