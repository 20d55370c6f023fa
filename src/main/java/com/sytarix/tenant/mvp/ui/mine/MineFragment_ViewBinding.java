/*
 * Wires a MineFragment to the views of its inflated layout. The constructor finds each required
 * view by id under the given root, casts it to the type of the matching fragment field and stores
 * it there. For ten of these views it also attaches a debouncing click listener that forwards to
 * the fragment's onViewClicked. Those ten clickable views are also kept in this object's own
 * fields so that unbind can later detach their listeners. Calls must go in order: construct once
 * with the root view, then call unbind once, since a second unbind throws.
 */
package com.sytarix.tenant.mvp.ui.mine;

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

import com.sytarix.tenant.R;
import com.sytarix.tenant.widget.MyScrollView;
import com.sytarix.tenant.widget.seekBar.BubbleSeekBar;

/**
 * Holds the fragment reference, which doubles as the marker of whether bindings are live: it is
 * non-null from construction until the first unbind.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; unbind treats a null here as proof it already
   * ran.
   */
  private MineFragment target;

  /**
   * Each of these ten fields keeps one clickable view found in the constructor. Unbind relies on
   * them because it has already nulled the fragment fields by the time it removes the listeners.
   */
  private View view2131296683;

  private View view2131296685;

  private View view2131296684;

  private View view2131296645;

  private View view2131296648;

  private View view2131296649;

  private View view2131296650;

  private View view2131296651;

  private View view2131296657;

  private View view2131296674;

  /**
   * Must run on the UI thread, as the annotation marks. The source must be the root whose subtree
   * contains every id below. A missing id, or a view of another type, stops binding with an
   * exception partway through, leaving the earlier fields set.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, which is looked up once, then both cast
    // into its field and given a listener.
    View view;
    // The description names both the field and the method because this view serves both; it
    // appears in the exception message if the id is absent.
    view = Utils.findRequiredView(source, R.id.mine_setting_img, "field 'mineSettingImg' and method 'onViewClicked'");
    target.mineSettingImg = Utils.castView(view, R.id.mine_setting_img, "field 'mineSettingImg'", ImageView.class);
    view2131296683 = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run, so taps landing in the same frame reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All ten listeners call the same handler and pass the clicked view, so onViewClicked has
        // to tell them apart, for example by the view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_user_type_btn, "field 'mineUserTypeBtn' and method 'onViewClicked'");
    target.mineUserTypeBtn = Utils.castView(view, R.id.mine_user_type_btn, "field 'mineUserTypeBtn'", TextView.class);
    view2131296685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_user_avatar, "field 'mineUserAvatar' and method 'onViewClicked'");
    target.mineUserAvatar = Utils.castView(view, R.id.mine_user_avatar, "field 'mineUserAvatar'", ImageView.class);
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_login_btn, "field 'mineLoginBtn' and method 'onViewClicked'");
    target.mineLoginBtn = Utils.castView(view, R.id.mine_login_btn, "field 'mineLoginBtn'", TextView.class);
    view2131296645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These five views get no listener, so they have no private field here, and unbind only nulls
    // their fragment fields.
    target.mineUsername = Utils.findRequiredViewAsType(source, R.id.mine_username, "field 'mineUsername'", TextView.class);
    target.mineVipLevelText = Utils.findRequiredViewAsType(source, R.id.mine_vip_level_text, "field 'mineVipLevelText'", TextView.class);
    target.mineVipLevelImg = Utils.findRequiredViewAsType(source, R.id.mine_vip_level_img, "field 'mineVipLevelImg'", ImageView.class);
    target.mineLoginLayout = Utils.findRequiredViewAsType(source, R.id.mine_login_layout, "field 'mineLoginLayout'", LinearLayout.class);
    target.mineNotLoginLayout = Utils.findRequiredViewAsType(source, R.id.mine_not_login_layout, "field 'mineNotLoginLayout'", LinearLayout.class);
    // The four part2 buttons follow the same find, cast, store and listen steps as the head views,
    // each with its own field so that its listener can be removed.
    view = Utils.findRequiredView(source, R.id.mine_part2_btn1, "field 'minePart2Btn1' and method 'onViewClicked'");
    target.minePart2Btn1 = Utils.castView(view, R.id.mine_part2_btn1, "field 'minePart2Btn1'", TextView.class);
    view2131296648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_part2_btn2, "field 'minePart2Btn2' and method 'onViewClicked'");
    target.minePart2Btn2 = Utils.castView(view, R.id.mine_part2_btn2, "field 'minePart2Btn2'", TextView.class);
    view2131296649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_part2_btn3, "field 'minePart2Btn3' and method 'onViewClicked'");
    target.minePart2Btn3 = Utils.castView(view, R.id.mine_part2_btn3, "field 'minePart2Btn3'", TextView.class);
    view2131296650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_part2_btn4, "field 'minePart2Btn4' and method 'onViewClicked'");
    target.minePart2Btn4 = Utils.castView(view, R.id.mine_part2_btn4, "field 'minePart2Btn4'", TextView.class);
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The rule text and the room text are the last two clickable views; every binding after them
    // is field-only.
    view = Utils.findRequiredView(source, R.id.mine_part3_rule, "field 'minePart3Rule' and method 'onViewClicked'");
    target.minePart3Rule = Utils.castView(view, R.id.mine_part3_rule, "field 'minePart3Rule'", TextView.class);
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_part4_room, "field 'minePart4Room' and method 'onViewClicked'");
    target.minePart4Room = Utils.castView(view, R.id.mine_part4_room, "field 'minePart4Room'", TextView.class);
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only the RecyclerView references are bound here; no layout manager or adapter is set in this
    // class.
    target.minePart4RecyclerView = Utils.findRequiredViewAsType(source, R.id.mine_part4_recyclerView, "field 'minePart4RecyclerView'", RecyclerView.class);
    target.minePart5RecyclerView = Utils.findRequiredViewAsType(source, R.id.mine_part5_recyclerView, "field 'minePart5RecyclerView'", RecyclerView.class);
    target.mineHeadLayout = Utils.findRequiredViewAsType(source, R.id.mine_head_layout, "field 'mineHeadLayout'", LinearLayout.class);
    // Cast to the MyScrollView and BubbleSeekBar types, so the layout must declare those classes
    // or their subclasses at these ids, or the cast fails and binding throws.
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.myScrollView, "field 'myScrollView'", MyScrollView.class);
    target.zuKeLayout = Utils.findRequiredViewAsType(source, R.id.zuKe_layout, "field 'zuKeLayout'", RelativeLayout.class);
    target.bubbleSeekBar = Utils.findRequiredViewAsType(source, R.id.bubbleSeekBar, "field 'bubbleSeekBar'", BubbleSeekBar.class);
    // The part3 text views come in pairs numbered 11 to 52, followed by five image and text pairs
    // numbered 1 to 5. All of them are display-only, and unbind clears them in the same order.
    target.minePart3Tv11 = Utils.findRequiredViewAsType(source, R.id.mine_part3_tv11, "field 'minePart3Tv11'", TextView.class);
    target.minePart3Tv12 = Utils.findRequiredViewAsType(source, R.id.mine_part3_tv12, "field 'minePart3Tv12'", TextView.class);
    target.minePart3Tv21 = Utils.findRequiredViewAsType(source, R.id.mine_part3_tv21, "field 'minePart3Tv21'", TextView.class);
    target.minePart3Tv22 = Utils.findRequiredViewAsType(source, R.id.mine_part3_tv22, "field 'minePart3Tv22'", TextView.class);
    target.minePart3Tv31 = Utils.findRequiredViewAsType(source, R.id.mine_part3_tv31, "field 'minePart3Tv31'", TextView.class);
    target.minePart3Tv32 = Utils.findRequiredViewAsType(source, R.id.mine_part3_tv32, "field 'minePart3Tv32'", TextView.class);
    target.minePart3Tv41 = Utils.findRequiredViewAsType(source, R.id.mine_part3_tv41, "field 'minePart3Tv41'", TextView.class);
    target.minePart3Tv42 = Utils.findRequiredViewAsType(source, R.id.mine_part3_tv42, "field 'minePart3Tv42'", TextView.class);
    target.minePart3Tv51 = Utils.findRequiredViewAsType(source, R.id.mine_part3_tv51, "field 'minePart3Tv51'", TextView.class);
    target.minePart3Tv52 = Utils.findRequiredViewAsType(source, R.id.mine_part3_tv52, "field 'minePart3Tv52'", TextView.class);
    target.minePart3Img1 = Utils.findRequiredViewAsType(source, R.id.mine_part3_img1, "field 'minePart3Img1'", ImageView.class);
    target.minePart3Tv1 = Utils.findRequiredViewAsType(source, R.id.mine_part3_tv1, "field 'minePart3Tv1'", TextView.class);
    target.minePart3Img2 = Utils.findRequiredViewAsType(source, R.id.mine_part3_img2, "field 'minePart3Img2'", ImageView.class);
    target.minePart3Tv2 = Utils.findRequiredViewAsType(source, R.id.mine_part3_tv2, "field 'minePart3Tv2'", TextView.class);
    target.minePart3Img3 = Utils.findRequiredViewAsType(source, R.id.mine_part3_img3, "field 'minePart3Img3'", ImageView.class);
    target.minePart3Tv3 = Utils.findRequiredViewAsType(source, R.id.mine_part3_tv3, "field 'minePart3Tv3'", TextView.class);
    target.minePart3Img4 = Utils.findRequiredViewAsType(source, R.id.mine_part3_img4, "field 'minePart3Img4'", ImageView.class);
    target.minePart3Tv4 = Utils.findRequiredViewAsType(source, R.id.mine_part3_tv4, "field 'minePart3Tv4'", TextView.class);
    target.minePart3Img5 = Utils.findRequiredViewAsType(source, R.id.mine_part3_img5, "field 'minePart3Img5'", ImageView.class);
    target.minePart3Tv5 = Utils.findRequiredViewAsType(source, R.id.mine_part3_tv5, "field 'minePart3Tv5'", TextView.class);
  }

  /**
   * CallSuper requires a subclass that overrides unbind to call this version, so the fragment
   * fields and listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before nulling the field, so the rest of the method can still
    // reach the fragment, while a second call sees null and throws instead of clearing twice.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means any later use of these fields fails with a
    // NullPointerException instead of touching a view from the old layout.
    target.mineSettingImg = null;
    target.mineUserTypeBtn = null;
    target.mineUserAvatar = null;
    target.mineLoginBtn = null;
    target.mineUsername = null;
    target.mineVipLevelText = null;
    target.mineVipLevelImg = null;
    target.mineLoginLayout = null;
    target.mineNotLoginLayout = null;
    target.minePart2Btn1 = null;
    target.minePart2Btn2 = null;
    target.minePart2Btn3 = null;
    target.minePart2Btn4 = null;
    target.minePart3Rule = null;
    target.minePart4Room = null;
    target.minePart4RecyclerView = null;
    target.minePart5RecyclerView = null;
    target.mineHeadLayout = null;
    target.myScrollView = null;
    target.zuKeLayout = null;
    target.bubbleSeekBar = null;
    target.minePart3Tv11 = null;
    target.minePart3Tv12 = null;
    target.minePart3Tv21 = null;
    target.minePart3Tv22 = null;
    target.minePart3Tv31 = null;
    target.minePart3Tv32 = null;
    target.minePart3Tv41 = null;
    target.minePart3Tv42 = null;
    target.minePart3Tv51 = null;
    target.minePart3Tv52 = null;
    target.minePart3Img1 = null;
    target.minePart3Tv1 = null;
    target.minePart3Img2 = null;
    target.minePart3Tv2 = null;
    target.minePart3Img3 = null;
    target.minePart3Tv3 = null;
    target.minePart3Img4 = null;
    target.minePart3Tv4 = null;
    target.minePart3Img5 = null;
    target.minePart3Tv5 = null;

    // Each listener is removed before its field is cleared. The anonymous listener captures the
    // fragment, so leaving it attached would keep the fragment reachable from the view.
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131296685.setOnClickListener(null);
    view2131296685 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    // After this last pair every view field is null, so the object holds no views or fragment and
    // cannot be reused.
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
  }
}
