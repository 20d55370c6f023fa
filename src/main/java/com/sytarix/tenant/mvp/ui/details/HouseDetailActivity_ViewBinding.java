/*
 * Binds the views of a HouseDetailActivity layout to that activity's fields and sends clicks on
 * six of them to the activity's onViewClicked method, following ButterKnife's Unbinder contract. A
 * constructor looks up each view by id under a source view, checks its class and stores it on the
 * target. For each clickable view it also keeps a private reference and attaches a debouncing
 * click listener. unbind undoes all of this: it clears every bound field and detaches every
 * listener, and it may succeed only once per binding. Construct it on the UI thread after the
 * layout exists, because every lookup is required.
 */
package com.sytarix.tenant.mvp.ui.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.sytarix.tenant.R;
import com.sytarix.tenant.widget.FlowLayout;
import com.sytarix.tenant.widget.MyScrollView;

public class HouseDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is also the marker that the
   * bindings were already cleared.
   */
  private HouseDetailActivity target;

  /**
   * This field and the five like it hold the clickable views, so unbind can still reach them after
   * the target's own fields have been nulled.
   */
  private View view2131296469;

  private View view2131296490;

  private View view2131296474;

  private View view2131296472;

  private View view2131296471;

  private View view2131296473;

  /**
   * Binds against the window's decor view, so lookups search the whole window. setContentView must
   * already have run, or the first required lookup throws.
   */
  @UiThread
  public HouseDetailActivity_ViewBinding(HouseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. Each findRequiredViewAsType throws if the id is
   * absent or the view has an incompatible class. The quoted field name is used for that error
   * message, so a mismatched layout fails here rather than as a later NullPointerException.
   */
  @UiThread
  public HouseDetailActivity_ViewBinding(final HouseDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. The plain View is needed for the private
    // field and the listener, while the cast result goes into the target's field.
    View view;
    // Assignments happen one by one, so if a later lookup throws, the fields set before it stay
    // assigned on the target.
    target.houseDetailBanner = Utils.findRequiredViewAsType(source, R.id.house_detail_banner, "field 'houseDetailBanner'", ConvenientBanner.class);
    target.houseDetailContentType = Utils.findRequiredViewAsType(source, R.id.house_detail_content_type, "field 'houseDetailContentType'", TextView.class);
    target.houseDetailContentName = Utils.findRequiredViewAsType(source, R.id.house_detail_content_name, "field 'houseDetailContentName'", TextView.class);
    target.flowLayoutSpecial = Utils.findRequiredViewAsType(source, R.id.flowLayout_special, "field 'flowLayoutSpecial'", FlowLayout.class);
    target.houseDetailContentSpecial1 = Utils.findRequiredViewAsType(source, R.id.house_detail_content_special_1, "field 'houseDetailContentSpecial1'", TextView.class);
    target.houseDetailContentSpecial2 = Utils.findRequiredViewAsType(source, R.id.house_detail_content_special_2, "field 'houseDetailContentSpecial2'", TextView.class);
    target.houseDetailContentSpecial3 = Utils.findRequiredViewAsType(source, R.id.house_detail_content_special_3, "field 'houseDetailContentSpecial3'", TextView.class);
    target.houseDetailContentSpecial4 = Utils.findRequiredViewAsType(source, R.id.house_detail_content_special_4, "field 'houseDetailContentSpecial4'", TextView.class);
    target.recyclerViewRoom = Utils.findRequiredViewAsType(source, R.id.recyclerView_room, "field 'recyclerViewRoom'", RecyclerView.class);
    target.recyclerViewConfigure = Utils.findRequiredViewAsType(source, R.id.recyclerView_configure, "field 'recyclerViewConfigure'", RecyclerView.class);
    target.houseDetailContentDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.house_detail_content_description_layout, "field 'houseDetailContentDescriptionLayout'", LinearLayout.class);
    target.houseDetailContentDescription = Utils.findRequiredViewAsType(source, R.id.house_detail_content_description, "field 'houseDetailContentDescription'", TextView.class);
    target.houseDetailContentDescriptionBtn = Utils.findRequiredViewAsType(source, R.id.house_detail_content_description_btn, "field 'houseDetailContentDescriptionBtn'", CheckBox.class);
    target.houseDetailContentLocationText = Utils.findRequiredViewAsType(source, R.id.house_detail_content_location_text, "field 'houseDetailContentLocationText'", TextView.class);
    target.houseDetailContentRoot = Utils.findRequiredViewAsType(source, R.id.house_detail_content_root, "field 'houseDetailContentRoot'", MyScrollView.class);
    // For clickable views, the lookup and the class check are separate calls so the error text can
    // name both the field and the method. The same view then goes to the target field, the private
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.house_detail_back, "field 'houseDetailBack' and method 'onViewClicked'");
    target.houseDetailBack = Utils.castView(view, R.id.house_detail_back, "field 'houseDetailBack'", ImageView.class);
    view2131296469 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick. All six
    // listeners call the same onViewClicked with the clicked view, so the activity must tell them
    // apart from the view it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_detail_share, "field 'houseDetailShare' and method 'onViewClicked'");
    target.houseDetailShare = Utils.castView(view, R.id.house_detail_share, "field 'houseDetailShare'", ImageView.class);
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_detail_collection, "field 'houseDetailCollection' and method 'onViewClicked'");
    target.houseDetailCollection = Utils.castView(view, R.id.house_detail_collection, "field 'houseDetailCollection'", ImageView.class);
    view2131296474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, even though it sits between clickable views. Only the six views
    // given listeners need a private reference.
    target.houseDetailHeadRoot = Utils.findRequiredViewAsType(source, R.id.house_detail_head_root, "field 'houseDetailHeadRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.house_detail_bottom_phone, "field 'houseDetailBottomPhone' and method 'onViewClicked'");
    target.houseDetailBottomPhone = Utils.castView(view, R.id.house_detail_bottom_phone, "field 'houseDetailBottomPhone'", TextView.class);
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_detail_bottom_left, "field 'houseDetailBottomLeft' and method 'onViewClicked'");
    target.houseDetailBottomLeft = Utils.castView(view, R.id.house_detail_bottom_left, "field 'houseDetailBottomLeft'", TextView.class);
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_detail_bottom_right, "field 'houseDetailBottomRight' and method 'onViewClicked'");
    target.houseDetailBottomRight = Utils.castView(view, R.id.house_detail_bottom_right, "field 'houseDetailBottomRight'", TextView.class);
    view2131296473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups are plain bindings. Each declared class must match the layout: for
    // example, mapView must be a TextureMapView or a subclass, or the type check throws.
    target.roomInfoLayout = Utils.findRequiredViewAsType(source, R.id.room_info_layout, "field 'roomInfoLayout'", LinearLayout.class);
    target.zhengZuHouseType = Utils.findRequiredViewAsType(source, R.id.zhengZu_house_type, "field 'zhengZuHouseType'", TextView.class);
    target.zhengZuHouseArea = Utils.findRequiredViewAsType(source, R.id.zhengZu_house_area, "field 'zhengZuHouseArea'", TextView.class);
    target.zhengZuHouseChaoxiang = Utils.findRequiredViewAsType(source, R.id.zhengZu_house_chaoxiang, "field 'zhengZuHouseChaoxiang'", TextView.class);
    target.zhengZuHouseLouceng = Utils.findRequiredViewAsType(source, R.id.zhengZu_house_louceng, "field 'zhengZuHouseLouceng'", TextView.class);
    target.houseInfoLayout = Utils.findRequiredViewAsType(source, R.id.house_info_layout, "field 'houseInfoLayout'", LinearLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", TextureMapView.class);
    target.mDiscountPriceLayout = Utils.findRequiredViewAsType(source, R.id.discount_price_layout, "field 'mDiscountPriceLayout'", LinearLayout.class);
    target.mDiscountMark = Utils.findRequiredViewAsType(source, R.id.discount_mark, "field 'mDiscountMark'", TextView.class);
    target.mDiscountPrice = Utils.findRequiredViewAsType(source, R.id.house_detail_discount_price, "field 'mDiscountPrice'", TextView.class);
    target.mNormalPrice = Utils.findRequiredViewAsType(source, R.id.house_detail_normal_price, "field 'mNormalPrice'", TextView.class);
  }

  /**
   * Subclasses that override this must call super so the fields and listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first because the field is nulled before the clearing below. A
    // second call finds null and throws instead of silently doing nothing.
    HouseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the view hierarchy. After this, any code in
    // the activity that reads these fields gets null.
    target.houseDetailBanner = null;
    target.houseDetailContentType = null;
    target.houseDetailContentName = null;
    target.flowLayoutSpecial = null;
    target.houseDetailContentSpecial1 = null;
    target.houseDetailContentSpecial2 = null;
    target.houseDetailContentSpecial3 = null;
    target.houseDetailContentSpecial4 = null;
    target.recyclerViewRoom = null;
    target.recyclerViewConfigure = null;
    target.houseDetailContentDescriptionLayout = null;
    target.houseDetailContentDescription = null;
    target.houseDetailContentDescriptionBtn = null;
    target.houseDetailContentLocationText = null;
    target.houseDetailContentRoot = null;
    target.houseDetailBack = null;
    target.houseDetailShare = null;
    target.houseDetailCollection = null;
    target.houseDetailHeadRoot = null;
    target.houseDetailBottomPhone = null;
    target.houseDetailBottomLeft = null;
    target.houseDetailBottomRight = null;
    target.roomInfoLayout = null;
    target.zhengZuHouseType = null;
    target.zhengZuHouseArea = null;
    target.zhengZuHouseChaoxiang = null;
    target.zhengZuHouseLouceng = null;
    target.houseInfoLayout = null;
    target.mMapView = null;
    target.mDiscountPriceLayout = null;
    target.mDiscountMark = null;
    target.mDiscountPrice = null;
    target.mNormalPrice = null;

    // Listeners are removed through the private references, since the target's fields were cleared
    // above. Detaching each listener also releases its anonymous class, which captured target.
    // Each private field is then nulled as well.
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
  }
}
