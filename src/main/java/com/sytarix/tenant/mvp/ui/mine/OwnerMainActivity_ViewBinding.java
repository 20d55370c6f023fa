/*
 * Connects `OwnerMainActivity` to its layout. The constructor looks up each view by id, stores the
 * typed views in the activity's fields, and gives every clickable view a debouncing listener that
 * forwards to `onViewClicked`. The clickable views are also kept here so that `unbind` can remove
 * their listeners and clear the activity's fields. `unbind` can run only once per binding.
 */
package com.sytarix.tenant.mvp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.tenant.R;

public class OwnerMainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. `unbind` sets it to null, which is how a second `unbind` call is
   * detected.
   */
  private OwnerMainActivity target;

  /**
   * Clickable views kept only so their listeners can be removed in `unbind`. The tv0 view has no
   * field in the activity and is held only here.
   */
  private View minePartOwnerAvatarView;
  private View minePartOwnerTypeBtnView;
  private View minePartOwnerLoginView;
  private View minePartOwnerTv1View;
  private View minePartOwnerTv2View;
  private View minePartOwnerTv3View;
  private View houseDetailBottomLeftView;
  private View houseDetailBottomRightView;
  private View minePartOwnerTv0View;

  @UiThread
  public OwnerMainActivity_ViewBinding(OwnerMainActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OwnerMainActivity_ViewBinding(final OwnerMainActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if the id is not in the layout; the text names the field and
    // method for that error. `castView` then checks the view's type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.mine_part_owner_avatar, "field 'minePartOwnerAvatar' and method 'onViewClicked'");
    target.minePartOwnerAvatar = Utils.castView(view, R.id.mine_part_owner_avatar, "field 'minePartOwnerAvatar'", ImageView.class);
    minePartOwnerAvatarView = view;
    // The debouncing listener ignores a click that arrives right after another, so a double tap
    // does not open a screen twice. `doClick` passes the view on to `onViewClicked`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_part_owner_type_btn, "field 'minePartOwnerTypeBtn' and method 'onViewClicked'");
    target.minePartOwnerTypeBtn = Utils.castView(view, R.id.mine_part_owner_type_btn, "field 'minePartOwnerTypeBtn'", TextView.class);
    minePartOwnerTypeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_part_owner_login, "field 'minePartOwnerLogin' and method 'onViewClicked'");
    target.minePartOwnerLogin = Utils.castView(view, R.id.mine_part_owner_login, "field 'minePartOwnerLogin'", TextView.class);
    minePartOwnerLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_part_owner_tv1, "field 'minePartOwnerTv1' and method 'onViewClicked'");
    target.minePartOwnerTv1 = Utils.castView(view, R.id.mine_part_owner_tv1, "field 'minePartOwnerTv1'", TextView.class);
    minePartOwnerTv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_part_owner_tv2, "field 'minePartOwnerTv2' and method 'onViewClicked'");
    target.minePartOwnerTv2 = Utils.castView(view, R.id.mine_part_owner_tv2, "field 'minePartOwnerTv2'", TextView.class);
    minePartOwnerTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_part_owner_tv3, "field 'minePartOwnerTv3' and method 'onViewClicked'");
    target.minePartOwnerTv3 = Utils.castView(view, R.id.mine_part_owner_tv3, "field 'minePartOwnerTv3'", TextView.class);
    minePartOwnerTv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WebView takes no clicks, so it is looked up and cast in one call and not kept for
    // `unbind`.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.house_detail_bottom_left, "field 'houseDetailBottomLeft' and method 'onViewClicked'");
    target.houseDetailBottomLeft = Utils.castView(view, R.id.house_detail_bottom_left, "field 'houseDetailBottomLeft'", TextView.class);
    houseDetailBottomLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_detail_bottom_right, "field 'houseDetailBottomRight' and method 'onViewClicked'");
    target.houseDetailBottomRight = Utils.castView(view, R.id.house_detail_bottom_right, "field 'houseDetailBottomRight'", TextView.class);
    houseDetailBottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv0 is bound only for its click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.mine_part_owner_tv0, "method 'onViewClicked'");
    minePartOwnerTv0View = view;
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
    OwnerMainActivity target = this.target;
    // Clearing `target` first makes a repeated call fail here instead of acting on nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.minePartOwnerAvatar = null;
    target.minePartOwnerTypeBtn = null;
    target.minePartOwnerLogin = null;
    target.minePartOwnerTv1 = null;
    target.minePartOwnerTv2 = null;
    target.minePartOwnerTv3 = null;
    target.mWebView = null;
    target.houseDetailBottomLeft = null;
    target.houseDetailBottomRight = null;

    // Each listener is removed before the view reference is dropped, so the views no longer point
    // back to the activity.
    minePartOwnerAvatarView.setOnClickListener(null);
    minePartOwnerAvatarView = null;
    minePartOwnerTypeBtnView.setOnClickListener(null);
    minePartOwnerTypeBtnView = null;
    minePartOwnerLoginView.setOnClickListener(null);
    minePartOwnerLoginView = null;
    minePartOwnerTv1View.setOnClickListener(null);
    minePartOwnerTv1View = null;
    minePartOwnerTv2View.setOnClickListener(null);
    minePartOwnerTv2View = null;
    minePartOwnerTv3View.setOnClickListener(null);
    minePartOwnerTv3View = null;
    houseDetailBottomLeftView.setOnClickListener(null);
    houseDetailBottomLeftView = null;
    houseDetailBottomRightView.setOnClickListener(null);
    houseDetailBottomRightView = null;
    minePartOwnerTv0View.setOnClickListener(null);
    minePartOwnerTv0View = null;
  }
}
