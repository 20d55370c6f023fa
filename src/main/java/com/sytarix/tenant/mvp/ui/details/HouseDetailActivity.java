/*
 * Shows the details of one house. initData asks HouseDetailPresenter for the detail, using the
 * house id from the launching intent and the stored user phone; the result comes back in
 * houseDetailSuccess, which keeps the bean and fills the banner, type badge, room list, prices,
 * tags, description, collection icon and map. The scroll view reports each scroll to
 * onScrollChanged, which fades the header background in and swaps its icons between a white and a
 * black set. mCollectionImage is shared by the scroll handler, the collect click and
 * collectSuccess, and it records both the icon colour and whether the house is collected. Leaving
 * through the back button or the back key posts a CollectionEvent when the screen was opened with
 * IS_COLLECTION and a collection was cancelled here.
 */
package com.sytarix.tenant.mvp.ui.details;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.sytarix.baselib.adapter.AdapterItem;
import com.sytarix.baselib.adapter.CommonRcvAdapter;
import com.sytarix.baselib.base.BaseBaseActivity;
import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.entity.BaseBean;
import com.sytarix.baselib.entity.CheckPayConfigBean;
import com.sytarix.baselib.entity.HouseDetailBean;
import com.sytarix.baselib.entity.ItemTypeBean;
import com.sytarix.baselib.entity.PicListBean;
import com.sytarix.baselib.image.GridSpacingItemDecoration;
import com.sytarix.baselib.utils.QMUIDisplayHelper;
import com.sytarix.baselib.utils.QMUIStatusBarHelper;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.baselib.utils.ScreenUtils;
import com.sytarix.tenant.R;
import com.sytarix.tenant.adapter.HouseConfigureAdapter;
import com.sytarix.tenant.adapter.RoomInfoAdapter;
import com.sytarix.tenant.entity.ImageBannerBean;
import com.sytarix.tenant.entity.ImageHolderView;
import com.sytarix.tenant.login.view.LoginActivity;
import com.sytarix.tenant.mvp.contract.HouseDetailContract;
import com.sytarix.tenant.mvp.model.mine.CollectionEvent;
import com.sytarix.tenant.mvp.presenter.HouseDetailPresenter;
import com.sytarix.tenant.utils.ShareSDKUtils;
import com.sytarix.tenant.utils.UIUtils;
import com.sytarix.tenant.widget.FlowLayout;
import com.sytarix.tenant.widget.MyScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the scroll listener for MyScrollView, the view side of the house detail contract, and
 * the click listener for banner pages.
 */
public class HouseDetailActivity extends BaseBaseActivity implements MyScrollView.OnScrollChangedListener, HouseDetailContract.View, OnItemClickListener {
    @BindView(R.id.house_detail_back)
    ImageView houseDetailBack;
    @BindView(R.id.house_detail_share)
    ImageView houseDetailShare;
    @BindView(R.id.house_detail_head_root)
    LinearLayout houseDetailHeadRoot;
    @BindView(R.id.house_detail_banner)
    ConvenientBanner houseDetailBanner;
    @BindView(R.id.house_detail_content_name)
    TextView houseDetailContentName;
    @BindView(R.id.flowLayout_special)
    FlowLayout flowLayoutSpecial;
    @BindView(R.id.house_detail_content_location_text)
    TextView houseDetailContentLocationText;
    @BindView(R.id.house_detail_content_description)
    TextView houseDetailContentDescription;
    @BindView(R.id.house_detail_content_description_layout)
    LinearLayout houseDetailContentDescriptionLayout;
    @BindView(R.id.house_detail_bottom_phone)
    TextView houseDetailBottomPhone;
    @BindView(R.id.house_detail_bottom_left)
    TextView houseDetailBottomLeft;
    @BindView(R.id.house_detail_bottom_right)
    TextView houseDetailBottomRight;
    @BindView(R.id.house_detail_content_special_1)
    TextView houseDetailContentSpecial1;
    @BindView(R.id.house_detail_content_special_2)
    TextView houseDetailContentSpecial2;
    @BindView(R.id.house_detail_content_special_3)
    TextView houseDetailContentSpecial3;
    @BindView(R.id.house_detail_content_special_4)
    TextView houseDetailContentSpecial4;
    @BindView(R.id.mapView)
    TextureMapView mMapView;
    @BindView(R.id.house_detail_collection)
    ImageView houseDetailCollection;
    @BindView(R.id.house_detail_content_type)
    TextView houseDetailContentType;
    @BindView(R.id.house_detail_content_description_btn)
    CheckBox houseDetailContentDescriptionBtn;
    @BindView(R.id.recyclerView_room)
    RecyclerView recyclerViewRoom;
    @BindView(R.id.room_info_layout)
    LinearLayout roomInfoLayout;
    @BindView(R.id.zhengZu_house_type)
    TextView zhengZuHouseType;
    @BindView(R.id.zhengZu_house_chaoxiang)
    TextView zhengZuHouseChaoxiang;
    @BindView(R.id.zhengZu_house_louceng)
    TextView zhengZuHouseLouceng;
    @BindView(R.id.zhengZu_house_area)
    TextView zhengZuHouseArea;
    @BindView(R.id.recyclerView_configure)
    RecyclerView recyclerViewConfigure;
    @BindView(R.id.house_info_layout)
    LinearLayout houseInfoLayout;
    @BindView(R.id.house_detail_content_root)
    MyScrollView houseDetailContentRoot;
    @BindView(R.id.discount_mark)
    TextView mDiscountMark;
    @BindView(R.id.house_detail_discount_price)
    TextView mDiscountPrice;
    @BindView(R.id.house_detail_normal_price)
    TextView mNormalPrice;

    @BindView(R.id.discount_price_layout)
    LinearLayout mDiscountPriceLayout;

    private HouseDetailPresenter mHouseDetailPresenter;
    private CommonRcvAdapter mRoomInfoAdapter;
    /**
     * Backs mRoomInfoAdapter by reference, so the addAll in setHouseDetailData is picked up by
     * notifyDataSetChanged; a second successful load would append rather than replace.
     */
    private List<HouseDetailBean.HezuArrBean> mRoomInfoData = new ArrayList<>();

    /**
     * Null until houseDetailSuccess runs; the click handlers that need the house check it and do
     * nothing while it is null.
     */
    private HouseDetailBean mHouseDetailBean;
    /**
     * Pictures passed to the presenter's image viewer together with the clicked banner position,
     * so list order must match the banner page order built from the same picList.
     */
    private List<PicListBean> images = new ArrayList<>();
    /**
     * Set to true only when collectSuccess removes a collection; read on exit to decide whether to
     * post CollectionEvent.
     */
    private boolean isCancelCollection = false; //是否取消收藏
    /**
     * 0 means the header is transparent with white icons, 1 means it is opaque with black icons;
     * collectSuccess reads it to choose the uncollected icon in the matching colour.
     */
    private int mCollectionStatus = 0; //收藏按钮背景颜色（0：白色， 1：黑色）

    /**
     * Holds collection_normal, collection_normal_black or collection_checked; collection_checked
     * is the only value that means collected, and the collect click and collectSuccess decide the
     * action from it.
     */
    private int mCollectionImage = R.mipmap.collection_normal;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView(R.layout.activity_house_detail);
    }


    protected void initData() {
        // Pads the header down by the status bar height so its icons sit below the status bar.
        houseDetailHeadRoot.setPadding(0, QMUIDisplayHelper.getStatusBarHeight(this), 0, 0);

        mHouseDetailPresenter = new HouseDetailPresenter();
        mHouseDetailPresenter.attachView(this);

        // The detail request returns later through houseDetailSuccess or houseDetailFailed; until
        // then mHouseDetailBean stays null.
        String currentPhone = SPHelper.getStringSF(UIUtils.getContext(), Keys.USER_PHONE);
        mHouseDetailPresenter.getHouseDetail(getIntent().getStringExtra(Keys.HOUSE_ID), currentPhone);

        setStatusBarForPic();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The header background starts fully transparent so the banner shows through;
        // onScrollChanged raises this alpha as the page scrolls.
        houseDetailHeadRoot.getBackground().setAlpha(0);

        // Both lists sit inside the scroll view; making them non-focusable keeps them from taking
        // focus when they are laid out, which would otherwise scroll the page to them.
        recyclerViewRoom.setFocusable(false);

        recyclerViewConfigure.setFocusable(false);

        // mRoomInfoAdapter must exist before setHouseDetailData runs, because that method calls
        // notifyDataSetChanged on it.
        initRoomInfoRecyclerView();

        initHouseConfigureRecyclerView();
    }

    private void initRoomInfoRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Every row, whatever its type, is drawn by a RoomInfoAdapter item.
        mRoomInfoAdapter = new CommonRcvAdapter(mRoomInfoData) {
            @NonNull
            @Override
            public AdapterItem createItem(Object type) {
                return new RoomInfoAdapter(HouseDetailActivity.this);
            }
        };

        recyclerViewRoom.setLayoutManager(linearLayoutManager);
        recyclerViewRoom.setAdapter(mRoomInfoAdapter);
    }

    private void initHouseConfigureRecyclerView() {
        // The amenity labels are a fixed list of nine and are not read from the house detail; with
        // four columns they fill rows of 4, 4 and 1.
        List<String> configureData = new ArrayList<>();
        configureData.add("床");
        configureData.add("衣柜");
        configureData.add("书桌");
        configureData.add("冰箱");
        configureData.add("空调");
        configureData.add("微波炉");
        configureData.add("洗衣机");
        configureData.add("热水器");
        configureData.add("WI-FI");

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        CommonRcvAdapter commonRcvAdapter = new CommonRcvAdapter(configureData) {
            @NonNull
            @Override
            public AdapterItem createItem(Object type) {
                return new HouseConfigureAdapter();
            }
        };

        // The column count of 4 must match the GridLayoutManager span count; the 25 dp spacing is
        // converted to pixels for the current screen density.
        recyclerViewConfigure.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 25.0f), false));
        recyclerViewConfigure.setLayoutManager(gridLayoutManager);
        recyclerViewConfigure.setAdapter(commonRcvAdapter);
    }

    protected void initEvent() {
        houseDetailContentRoot.setOnScrollChangedListener(this);
        // Checked expands the description to 100 lines and unchecked collapses it to 5; that 5
        // must match the threshold in the pre-draw check in setHouseDetailData.
        houseDetailContentDescriptionBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    houseDetailContentDescriptionBtn.setText("点击收起");
                    houseDetailContentDescription.setMaxLines(100);
                } else {
                    houseDetailContentDescription.setMaxLines(5);
                    houseDetailContentDescriptionBtn.setText("查看更多");
                }
            }
        });
    }

    /**
     * Every action except back first checks the stored login flag and opens LoginActivity when it
     * is false.
     */
    @OnClick({R.id.house_detail_back, R.id.house_detail_collection, R.id.house_detail_bottom_phone, R.id.house_detail_bottom_left, R.id.house_detail_bottom_right, R.id.house_detail_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.house_detail_back:
                // The event goes out only when the screen was launched with IS_COLLECTION and the
                // user removed a collection here.
                if (getIntent().hasExtra(Keys.IS_COLLECTION) && isCancelCollection) {
                    EventBus.getDefault().post(new CollectionEvent());
                }
                finish();
                break;
            case R.id.house_detail_collection:
                if (SPHelper.getBooleanSF(UIUtils.getContext(), Keys.LOGIN_STATUS)) {
                    // Collect, book, reserve and share need the house, so they wait for the detail.
                    if (mHouseDetailBean == null) break;
                    // Either uncollected icon, white or black, means the house is not collected,
                    // so the action sent is 1 (collect); collection_checked sends 0 (cancel). The
                    // server reply is handled in collectSuccess.
                    if (mCollectionImage == R.mipmap.collection_normal || mCollectionImage == R.mipmap.collection_normal_black) {
                        mHouseDetailPresenter.collect(mHouseDetailBean.getHouseDetailContent().getHouseId(), SPHelper.getStringSF(UIUtils.getContext(), Keys.USER_PHONE), 1);
                    } else {
                        mHouseDetailPresenter.collect(mHouseDetailBean.getHouseDetailContent().getHouseId(), SPHelper.getStringSF(UIUtils.getContext(), Keys.USER_PHONE), 0);
                    }
                } else {
                    UIUtils.openActivity(this, LoginActivity.class);
                }
                break;
            case R.id.house_detail_bottom_phone:
                if (SPHelper.getBooleanSF(UIUtils.getContext(), Keys.LOGIN_STATUS)) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    UIUtils.openActivity(this, LoginActivity.class);
                }
                break;
            case R.id.house_detail_bottom_left:
                if (SPHelper.getBooleanSF(UIUtils.getContext(), Keys.LOGIN_STATUS)) {
                    // The booking screen receives the whole detail bean under HOUSE_DETAIL_BEAN.
                    if (mHouseDetailBean == null) break;
                    UIUtils.openActivity(this, AppointmentHouseActivity.class, Keys.HOUSE_DETAIL_BEAN, mHouseDetailBean);
                } else {
                    UIUtils.openActivity(this, LoginActivity.class);
                }
                break;
            case R.id.house_detail_bottom_right:
                if (SPHelper.getBooleanSF(UIUtils.getContext(), Keys.LOGIN_STATUS)) {
                    if (mHouseDetailBean == null) break;
                    // Reserving starts with a pay-config check; ReserveHouseActivity is opened
                    // only from checkPayConfigSuccess.
                    mHouseDetailPresenter.checkPayConfig(mHouseDetailBean.getHouseDetailContent().getHouseId());
                } else {
                    UIUtils.openActivity(this, LoginActivity.class);
                }
                break;
            case R.id.house_detail_share:
                if (SPHelper.getBooleanSF(UIUtils.getContext(), Keys.LOGIN_STATUS)) {
                    if (mHouseDetailBean == null) break;
                    // The share image is the big URL of the first picture, or an empty string when
                    // there are no pictures.
                    String imageUrl = "";
                    if (mHouseDetailBean.getPicList() != null && mHouseDetailBean.getPicList().size() != 0) {
                        imageUrl = mHouseDetailBean.getPicList().get(0).getBig();
                    }

                    // Picks the share subtitle. For isShared "1" with isSharedFlag "1" it is
                    // fangxing alone; for isShared "1" with rooms listed it is fangxing, " - " and
                    // the room name the presenter picks, so "3R" and room "A" give "3R - A"; in
                    // every other case it is fangxing.
                    String houseType = mHouseDetailBean.getHouseDetailContent().getIsShared();

                    if ("1".equals(houseType)) {
                        String isSharedFlag = mHouseDetailBean.getHouseDetailContent().getIsSharedFlag();

                        if ("1".equals(isSharedFlag)) {
                            houseType = mHouseDetailBean.getHouseDetailContent().getFangxing();
                        } else if (mHouseDetailBean.getHezuArr() != null && mHouseDetailBean.getHezuArr().size() > 0) {
                            String currentRoomName = mHouseDetailPresenter.getCurrentRoomName(mHouseDetailBean.getHezuArr());

                            houseType = mHouseDetailBean.getHouseDetailContent().getFangxing() + " - " + currentRoomName;
                        } else {
                            houseType = mHouseDetailBean.getHouseDetailContent().getFangxing();
                        }
                    } else {
                        houseType = mHouseDetailBean.getHouseDetailContent().getFangxing();
                    }

                    // The house id shared is taken from the launching intent, not from the loaded
                    // bean.
                    ShareSDKUtils.openShareDialog(this, getIntent().getStringExtra(Keys.HOUSE_ID),
                            mHouseDetailBean.getHouseDetailContent().getName(), houseType, imageUrl, "");
                } else {
                    UIUtils.openActivity(this, LoginActivity.class);
                }
                break;
        }
    }

    @Override
    public void onScrollChanged(int scrollY) {
        // The header view's own alpha goes to 1 on the first downward scroll; this is separate
        // from the background drawable alpha set below.
        if (houseDetailHeadRoot.getAlpha() == 0 && scrollY > 0) {
            houseDetailHeadRoot.setAlpha(1.0f);
        }

        // The background reaches full opacity after scrolling four header heights. With a 100 px
        // header, scrollY 200 gives 200/400*255 = 127; 400 gives 255; 500 gives 318, which takes
        // the last branch. A header height of 0 makes the float division produce Infinity, or NaN
        // at scrollY 0, and the int casts then land in the last or the middle branch.
        int alpha = (int) (((float) scrollY / (houseDetailHeadRoot.getHeight() * 4)) * 255);
        Drawable drawable = houseDetailHeadRoot.getBackground();
        // Inside the fade range only the background changes; the icons switch only at 0 or below
        // and above 255.
        if (alpha > 0 && alpha <= 255) {
            drawable.setAlpha(alpha);
        } else if (alpha <= 0) {
            houseDetailBack.setImageResource(R.mipmap.back_white);
            houseDetailShare.setImageResource(R.mipmap.share_white);
            // A collected house keeps its checked icon; otherwise the white uncollected icon is
            // stored so later clicks and collectSuccess see the current colour.
            if (mCollectionImage != R.mipmap.collection_checked) { //还没收藏
                mCollectionImage = R.mipmap.collection_normal;
            }
            houseDetailCollection.setImageResource(mCollectionImage);
            drawable.setAlpha(0);
            mCollectionStatus = 0;
        } else {
            houseDetailBack.setImageResource(R.mipmap.back_black);
            houseDetailShare.setImageResource(R.mipmap.share_black);
            if (mCollectionImage != R.mipmap.collection_checked) {
                mCollectionImage = R.mipmap.collection_normal_black;
            }
            houseDetailCollection.setImageResource(mCollectionImage);
            // Records the dark header so an uncollect in collectSuccess shows the black icon.
            mCollectionStatus = 1;
            drawable.setAlpha(255);
        }
    }

    /**
     * Each picture's big URL becomes both the icon and url of a page marked "net". With no
     * pictures, one page shows the local default image, whose resource id is stored as a string
     * and marked "loc".
     */
    public void setCarouselFigure(List<PicListBean> pictures, ConvenientBanner convenientBanner) {
        List<ImageBannerBean> networkImages = new ArrayList<>();
        if (pictures != null && pictures.size() > 0) {
            for (int i = 0; i < pictures.size(); i++) {
                ImageBannerBean bean = new ImageBannerBean();
                bean.icon = pictures.get(i).getBig();
                bean.url = pictures.get(i).getBig();
                bean.type = "net";
                networkImages.add(bean);
            }
        } else {
            int[] img = {R.mipmap.default_img};

            for (int i = 0; i < img.length; i++) {
                ImageBannerBean bean = new ImageBannerBean();
                bean.icon = String.valueOf(img[i]);
                bean.url = String.valueOf(img[i]);
                bean.type = "loc";
                networkImages.add(bean);
            }
        }

        // Pages auto-turn every 4000 ms only when there are at least two; a single page is set up
        // the same way but without turning.
        if (networkImages != null && networkImages.size() > 1) {
            convenientBanner.setPages(
                    new CBViewHolderCreator<ImageHolderView>() {
                        @Override
                        public ImageHolderView createHolder() {
                            return new ImageHolderView();
                        }
                    }, networkImages)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                    .startTurning(4000)
                    .setOnItemClickListener(this)
                    .setPageIndicator(new int[]{R.mipmap.point_normal, R.mipmap.point_selected});
        } else {
            convenientBanner.setPages(
                    new CBViewHolderCreator<ImageHolderView>() {
                        @Override
                        public ImageHolderView createHolder() {
                            return new ImageHolderView();
                        }
                    }, networkImages)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                    .setOnItemClickListener(this)
                    .setPageIndicator(new int[]{R.mipmap.point_normal, R.mipmap.point_selected});
        }
    }

    @Override
    public void houseDetailSuccess(HouseDetailBean houseDetailBean) {
        // Stored before the views are filled, so the click handlers stop skipping once the data is
        // shown.
        mHouseDetailBean = houseDetailBean;
        setHouseDetailData(houseDetailBean);
    }

    private void setHouseDetailData(HouseDetailBean houseDetailBean) {
        // Appending here keeps images in the same order as the banner pages built from the same
        // list.
        if (houseDetailBean.getPicList() != null) {
            images.addAll(houseDetailBean.getPicList());
        }

        setCarouselFigure(houseDetailBean.getPicList(), houseDetailBanner);
        // isShared "1" shows the room list and chooses the badge from isSharedFlag; any other
        // value shows the whole-rent badge. The price colour set here is overridden to orange
        // below when there is a discount.
        if ("1".equals(houseDetailBean.getHouseDetailContent().getIsShared())) {
            roomInfoLayout.setVisibility(View.VISIBLE);

            if ("1".equals(houseDetailBean.getHouseDetailContent().getIsSharedFlag())) { //合租状态下全租房
                houseDetailContentType.setText("整");
                houseDetailContentType.setBackgroundResource(R.drawable.house_type_zheng_bg);
                mDiscountPrice.setTextColor(UIUtils.getColor(R.color.house_type_zheng_color));
            } else {
                houseDetailContentType.setText("合");
                houseDetailContentType.setBackgroundResource(R.drawable.house_type_he_bg);
                mDiscountPrice.setTextColor(UIUtils.getColor(R.color.house_type_he_color));
            }

            // Appends to the list the adapter already holds, then tells the adapter to redraw.
            if (houseDetailBean.getHezuArr() != null) {
                mRoomInfoData.addAll(houseDetailBean.getHezuArr());
                mRoomInfoAdapter.notifyDataSetChanged();
            }
        } else {
            houseDetailContentType.setText("整");
            houseDetailContentType.setBackgroundResource(R.drawable.house_type_zheng_bg);
            mDiscountPrice.setTextColor(UIUtils.getColor(R.color.house_type_zheng_color));
        }

        zhengZuHouseType.setText(houseDetailBean.getHouseDetailContent().getFangxing());
        zhengZuHouseChaoxiang.setText(houseDetailBean.getHouseDetailContent().getChaoxiang());
        zhengZuHouseLouceng.setText(houseDetailBean.getHouseDetailContent().getFloor());
        // A non-empty area must be a numeric string. An empty value, or 0 or below, leaves the area
        // text unchanged.
        if (!TextUtils.isEmpty(houseDetailBean.getHouseDetailContent().getMainji()) && Double.parseDouble(houseDetailBean.getHouseDetailContent().getMainji()) > 0) {
            zhengZuHouseArea.setText(houseDetailBean.getHouseDetailContent().getMainji() + "㎡");
        }

        // When a discount is present the main price line shows the discount and the second line
        // shows the monthly rent; a discount of "200" with rent "3000" gives "优惠200元" and
        // "3000元/月". Without a discount the second line is hidden and the main line shows the
        // rent.
        if (!TextUtils.isEmpty(houseDetailBean.getHouseDetailContent().getDiscountPrice())) {
            mDiscountMark.setVisibility(View.VISIBLE);
            mDiscountPrice.setTextColor(UIUtils.getColor(R.color.house_orange_color));
            mDiscountPrice.setText("优惠" + houseDetailBean.getHouseDetailContent().getDiscountPrice() + "元");
            mNormalPrice.setText(houseDetailBean.getHouseDetailContent().getZujin() + "元/月");
        } else {
            mNormalPrice.setVisibility(View.GONE);
            mDiscountPrice.setText(houseDetailBean.getHouseDetailContent().getZujin() + "元/月");
        }

        houseDetailContentName.setText(houseDetailBean.getHouseDetailContent().getName());
        List<ItemTypeBean> itemTypeBeans = houseDetailBean.getHouseDetailContent().getTese();
        if (itemTypeBeans != null && itemTypeBeans.size() > 0) {
            // At most eight feature tags are shown: twelve tags become the first eight, and three
            // stay three.
            int number = itemTypeBeans.size() > 8 ? 8 : itemTypeBeans.size();
            initSpecialRecyclerView(itemTypeBeans.subList(0, number));
        }

        houseDetailContentLocationText.setText(houseDetailBean.getHouseDetailContent().getLocation());

        // An empty description hides the whole section; otherwise each "<br>" becomes a line
        // break.
        if (TextUtils.isEmpty(houseDetailBean.getDesc())) {
            houseDetailContentDescriptionLayout.setVisibility(View.GONE);
        } else {
            houseDetailContentDescription.setText(houseDetailBean.getDesc().replace("<br>", "\n"));
        }

        // The line count is known only after layout, so it is checked just before the next draw.
        houseDetailContentDescription.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {

                // Removed first so the check runs once, not on every frame.
                houseDetailContentDescription.getViewTreeObserver().removeOnPreDrawListener(this);

                System.out.println("count = " + houseDetailContentDescription.getLineCount());

                // Over five lines shows the toggle and clamps the text to five; five or fewer, or
                // empty text, hides the toggle.
                if (!TextUtils.isEmpty(houseDetailContentDescription.getText().toString())) {
                    if (houseDetailContentDescription.getLineCount() > 5) { //当前行数大于允许显示行数

                        houseDetailContentDescriptionBtn.setVisibility(View.VISIBLE);
                        houseDetailContentDescription.setMaxLines(5);
                    } else {
                        houseDetailContentDescriptionBtn.setVisibility(View.GONE);
                    }
                } else {
                    houseDetailContentDescriptionBtn.setVisibility(View.GONE);
                }
                // Returning false cancels this frame, so the next frame is drawn with the clamped
                // line count.
                return false;
            }
        });

        // Reads the collected flag from mHouseDetailBean, which was set to this same bean in
        // houseDetailSuccess. An uncollected house always gets the white icon here, even if the
        // header is already dark.
        if("1".equals(mHouseDetailBean.getIsHouseCollection())) {
            mCollectionImage = R.mipmap.collection_checked;
        } else {
            mCollectionImage = R.mipmap.collection_normal;
        }
        houseDetailCollection.setImageResource(mCollectionImage);

        // 百度地图API功能
        BaiduMap mBaiduMap = mMapView.getMap();
        // Centres the map on the house at zoom 18 and places a red marker at the same point.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(houseDetailBean.getLat(), houseDetailBean.getLng())).zoom(18).build()));
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(new MarkerOptions().position(new LatLng(houseDetailBean.getLat(), houseDetailBean.getLng()))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_red)));
    }

    /**
     * Each tag becomes a styled TextView added to the flow layout; existing tags are not cleared,
     * so a repeat call appends more.
     */
    private void initSpecialRecyclerView(List<ItemTypeBean> itemTypeBeans) {
        if (itemTypeBeans != null && itemTypeBeans.size() > 0) {
            for (int i = 0; i < itemTypeBeans.size(); i++) {
                TextView tagView = new TextView(this);
                tagView.setText(itemTypeBeans.get(i).getKey());
                tagView.setTextSize(11);
                tagView.setPadding(UIUtils.dip2Px(6), UIUtils.dip2Px(4), UIUtils.dip2Px(6), UIUtils.dip2Px(4));
                tagView.setBackgroundResource(R.drawable.rectangle_shape);
                tagView.setGravity(Gravity.CENTER);
                tagView.setTextColor(UIUtils.getColor(R.color.text_color_f999));
                flowLayoutSpecial.addView(tagView);
            }
        }
    }

    @Override
    public void collectSuccess(BaseBean bean) {
        // The new state is inferred from the current icon, not from the reply. A checked icon
        // means the house was just uncollected, and mCollectionStatus picks the white or black
        // empty icon to match the header.
        if (mCollectionImage == R.mipmap.collection_checked) {
            isCancelCollection = true;
            if (mCollectionStatus == 0) {
                mCollectionImage = R.mipmap.collection_normal;
                houseDetailCollection.setImageResource(R.mipmap.collection_normal);
            } else {
                mCollectionImage = R.mipmap.collection_normal_black;
                houseDetailCollection.setImageResource(R.mipmap.collection_normal_black);
            }
            showMessage("取消收藏成功");

        } else {
            mCollectionImage = R.mipmap.collection_checked;
            houseDetailCollection.setImageResource(R.mipmap.collection_checked);
            showMessage("收藏成功");
        }
    }

    @Override
    public void collectFailed() {

    }

    @Override
    public void houseDetailFailed() {

    }

    @Override
    public void checkPayConfigSuccess(CheckPayConfigBean bean) {
        // ReserveHouseActivity receives both the pay configuration and the house detail.
        Bundle bundle = new Bundle();
        bundle.putSerializable(Keys.PAY_TYPE_BEAN, bean);
        bundle.putSerializable(Keys.HOUSE_DETAIL_BEAN, mHouseDetailBean);
        UIUtils.openActivity(this, ReserveHouseActivity.class, bundle);
    }

    @Override
    public void onItemClick(int position) {
        // The position is the clicked banner page, which is used as an index into images.
        mHouseDetailPresenter.showImage(this, position, images);
    }


    /**
     * The Baidu map view must receive the activity's resume, pause and destroy calls to manage its
     * rendering and release its resources.
     */
    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as the back button: post CollectionEvent if needed,
        // then finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getIntent().hasExtra(Keys.IS_COLLECTION) && isCancelCollection) {
                EventBus.getDefault().post(new CollectionEvent());
            }
            finish();
            // The key is reported as unhandled, but finish has already been called.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
