/*
 * Shows rental house counts on a Baidu map at two levels: city-wide area markers loaded through
 * getHouseNumByCityId and finer sub-area markers loaded through getHouseNumByAreaId. Both
 * presenter success callbacks clear the map and redraw it. onMapStatusChangeFinish picks which
 * level to load from the zoom (above 12 means sub-areas), the distance from mCurrentLatlng and the
 * isLoading and isLocation flags. Tapping a sub-area marker records it in mSelectedMarkersData and
 * fills the sliding panel with a paged house list. Filters come back from ScreenForMapActivity,
 * search text is geocoded within cityName, and the locate button waits for a LocationBean event on
 * the EventBus.
 */
package com.sytarix.tenant.mvp.ui.map;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.sytarix.baselib.adapter.AdapterItem;
import com.sytarix.baselib.adapter.CommonRcvAdapter;
import com.sytarix.baselib.adapter.ExRcvAdapterWrapper;
import com.sytarix.baselib.base.BaseBaseActivity;
import com.sytarix.baselib.entity.HouseListBean;
import com.sytarix.baselib.entity.HouseListItemBean;
import com.sytarix.baselib.entity.LocationBean;
import com.sytarix.baselib.entity.map.MapForHouseBean;
import com.sytarix.baselib.entity.map.MapForHouseSecondBean;
import com.sytarix.baselib.entity.map.MarkerBean;
import com.sytarix.baselib.utils.QMUIDisplayHelper;
import com.sytarix.baselib.utils.QMUIStatusBarHelper;
import com.sytarix.baselib.widget.MySwipeRefreshLayout;
import com.sytarix.tenant.R;
import com.sytarix.tenant.adapter.MapForHouseAdapter;
import com.sytarix.tenant.mvp.contract.map.MapForHouseContract;
import com.sytarix.tenant.mvp.presenter.map.MapForHousePresenter;
import com.sytarix.tenant.mvp.ui.map.clusterutil.MyItem;
import com.sytarix.tenant.mvp.ui.map.clusterutil.clustering.Cluster;
import com.sytarix.tenant.mvp.ui.map.clusterutil.clustering.ClusterManager;
import com.sytarix.tenant.utils.ImmUtils;
import com.sytarix.tenant.utils.LocationUtils;
import com.sytarix.tenant.utils.UIUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapForHouseActivity extends BaseBaseActivity implements BaiduMap.OnMapLoadedCallback, MapForHouseContract.View {
    /**
     * Tags passed to getAddressByLatLng that tell its reverse-geocode callback what to do with the
     * city it finds: TYPE_LOCATION checks a location fix against mCurrentHouseCity, and
     * TYPE_DEFAULT stores the city.
     */
    private static final String TYPE_LOCATION = "type_location";
    private static final String TYPE_JUDGE = "type_judge";
    private static final String TYPE_DEFAULT = "type_default";
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.map_for_house_head)
    LinearLayout mapForHouseHeadLayout;
    @BindView(R.id.child2_layout)
    LinearLayout child2Layout;
    @BindView(R.id.child2_title_name)
    TextView child2TitleName;
    @BindView(R.id.child2_title_address)
    TextView child2TitleAddress;
    @BindView(R.id.map_for_house_head_screen)
    TextView houseScreen;
    @BindView(R.id.recyclerView_child2)
    RecyclerView recyclerViewChild2;
    @BindView(R.id.slidingUpPanelLayout)
    SlidingUpPanelLayout mSlidingUpPanelLayout;
    @BindView(R.id.refresh)
    MySwipeRefreshLayout refresh;
    @BindView(R.id.map_for_house_head_search)
    EditText mSearch;
    @BindView(R.id.btn_clear_search_content)
    ImageView imageClear;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy;
    MapStatus mapStatus;

    /**
     * Backed directly by mData, so appending to mData and calling notifyDataSetChanged refreshes
     * the list; mWrapper wraps it to give the load-more footer that refresh drives.
     */
    private CommonRcvAdapter mAdapter;
    private ExRcvAdapterWrapper mWrapper;
    private String houseLikeName;
    private String nanJing = "868fea13-dec4-11e5-bcc3-00163e1c066c";
    private String jiNan = "8717ad5b-dec4-11e5-bcc3-00163e1c066c";

    /**
     * Stays empty in this class; it is passed as is to the city-level count request and the house
     * list request.
     */
    private String cityId = "";

    LocationClient mLocClient;

    /**
     * Set true just before a marker request that starts from a camera move or a filter result, and
     * cleared in both count success callbacks; while it is true, onMapStatusChangeFinish starts no
     * request.
     */
    private boolean isLoading = false;

    private List<TextView> mTextViews;
    private boolean fromBigToSmall = false;
    private boolean fromSmallToBig = false;

    private BaiduMap mBaiduMap;
    /**
     * City-level areas; getHouseNumByAreaIdSuccess clears it, so an empty list at zoom 12 or less
     * tells onMapStatusChangeFinish that city level must be reloaded.
     */
    private List<MapForHouseBean.ListBean> mFirstLevelData = new ArrayList<>();
    /**
     * Sub-areas of the current area; the city-level success and far camera moves clear it, and an
     * empty list at zoom above 12 triggers a sub-area request.
     */
    private List<MapForHouseSecondBean.ListBean> mSecondLevelData = new ArrayList<>();
    private GeoCoder mGeoCoder;
    /**
     * Filter values from ScreenForMapActivity, where an empty string means not set; all of them go
     * into every count and list request and are sent back to the filter screen when it opens.
     */
    private String mIsShared = "";
    private String mIsDiscount = "";
    private String mMinMoney = "";
    private String mMaxMoney = "";
    private String mShi = "";
    private String mChaoxiangId = "";
    private String mTese = "";
    /**
     * City name found by reverse geocoding the first city-level marker; a location fix in any
     * other city gets the not-yet-open dialog, and so does any fix taken before this is set.
     */
    private String mCurrentHouseCity = "";

    /**
     * quyuAId of the tapped city-level marker; when it is empty, sub-area requests send the camera
     * centre's coordinates instead.
     */
    private String mAreaId = "";
    private MapForHousePresenter mMapForHousePresenter;
    private String townName;

    private MyLocationConfiguration.LocationMode mCurrentMode;
    private int mCurrentDirection = 0;
    boolean isFirstLoc = true;
    /**
     * One-based page of the house list; a marker tap resets it to 1 and each load-more adds 1.
     */
    private int pageNo = 1;
    /**
     * Gate for sub-area marker taps; see the comment inside the marker click listener below.
     */
    private boolean onlyOne = true;
    private List<HouseListItemBean> mData = new ArrayList<>();
    /**
     * Sub-area markers the user has tapped; they are drawn gray when markers are redrawn, and a
     * filter or search result clears them.
     */
    private List<MarkerBean> mSelectedMarkersData = new ArrayList<>();
    private AlertDialog mAlertDialog;
    /**
     * True from a same-city location fix until 1000 ms after getHouseNumByAreaIdSuccess uses that
     * fix; while it is true, camera moves start no sub-area reload.
     */
    private boolean isLocation = false;
    /**
     * Location fix kept as strings; a non-empty value means getHouseNumByAreaIdSuccess should zoom
     * to it and pin it, after which both are set back to "".
     */
    private String mLocationLat;
    private String mLocationLng;
    /**
     * Point found by geocoding the search text; getHouseNumByAreaIdSuccess pins it and then sets
     * it to null, so only one result uses it.
     */
    private LatLng mSearchAddressLatlng;
    private TextView mDialogText1;
    private TextView mDialogText2;
    /**
     * Reference point for the 10000 m jump check in onMapStatusChangeFinish; marker taps and the
     * first item of each count result update it.
     */
    private LatLng mCurrentLatlng;
    private float mCurrentZoom;
    private ClusterManager<MyItem> mClusterManager;
    private Marker mMarker;
    /**
     * City passed to every forward geocode, so search text is resolved only inside this city.
     */
    private String cityName = "南京";
    private MyLocationData locData;
    /**
     * When true, a geocoded search point starts a sub-area request at that point; otherwise the
     * camera only moves there and the move's own listener does the loading.
     */
    private boolean isScreenAndSearch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView(R.layout.activity_map_for_house);
        setStatusBarForPic();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }


    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy; onMessageEvent relies on it to receive
        // location fixes.
        EventBus.getDefault().register(this);
        // Zero height keeps the list panel out of sight until getHouseListSuccess gives it 250 dp.
        mSlidingUpPanelLayout.setPanelHeight(0);
        // Copies the header's params and adds the status bar height to the top margin, so the
        // search header sits below the status bar; with a 24 dp status bar the top margin becomes
        // 34 dp.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mapForHouseHeadLayout.getLayoutParams());
        layoutParams.setMargins(UIUtils.dip2Px(20), UIUtils.dip2Px(10) + QMUIDisplayHelper.getStatusBarHeight(this), UIUtils.dip2Px(20), UIUtils.dip2Px(10));
        mapForHouseHeadLayout.setLayoutParams(layoutParams);
        // Every listener and callback below uses mBaiduMap, and initEvent dereferences it, so it
        // must be set before those listeners are installed.
        mBaiduMap = mMapView.getMap();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mSearch.setCursorVisible(false);
        mMapForHousePresenter = new MapForHousePresenter();
        // Attaching lets the presenter report back through the getHouseNum*Success and
        // getHouseList* methods of this class.
        mMapForHousePresenter.attachView(this);
        // First load is at city level with empty filters and no location.
        getFirstLevelData();
        initRecyclerView();
        initDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationBean bean) {
        hideLoading();
        if ("house_list".equals(bean.getName())) {
            mLocationLat = String.valueOf(bean.getLat());
            mLocationLng = String.valueOf(bean.getLon());
            getAddressByLatLng(new LatLng(bean.getLat(), bean.getLon()), TYPE_LOCATION);
        }
    }

    private void getFirstLevelData() {
        // Clears the keyword before each city-level request, so city markers ignore the search
        // text but keep the filters.
        houseLikeName = "";
        mMapForHousePresenter.getHouseNumByCityId(cityId, houseLikeName, mLocationLat, mLocationLng, mIsDiscount, mIsShared, mMinMoney, mMaxMoney, mShi, mChaoxiangId, mTese);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mAdapter = new CommonRcvAdapter<HouseListItemBean>(mData) {
            @NonNull
            @Override
            public AdapterItem createItem(Object type) {
                return new MapForHouseAdapter(MapForHouseActivity.this);
            }
        };
        recyclerViewChild2.setLayoutManager(layoutManager);
        // The wrapper, not the raw adapter, goes to both the RecyclerView and refresh so the
        // load-more footer can be added and later removed.
        mWrapper = new ExRcvAdapterWrapper<>(mAdapter, layoutManager);
        recyclerViewChild2.setAdapter(mWrapper);
        refresh.setManager(mWrapper);
    }

    //根据经纬度获取地址
    private void getAddressByLatLng(LatLng latLng, final String type) {
        // 反Geo搜索
        mGeoCoder = GeoCoder.newInstance();
        // A final local copy lets each callback destroy its own GeoCoder, even if a later call has
        // already put a new instance in mGeoCoder.
        final GeoCoder geoCoder = mGeoCoder;
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // A failed lookup only destroys the coder; no dialog is shown and no state
                // changes.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    //详细地址获取失败
                    geoCoder.destroy();
                    return;
                }
                if (TYPE_LOCATION.equals(type)) {
                    // A location fix outside the city on the map shows the dialog; a fix in the
                    // same city requests sub-areas for the stored fix and sets isLocation so
                    // camera moves do not reload meanwhile.
                    if (!mCurrentHouseCity.equals(reverseGeoCodeResult.getAddressDetail().city)) {
                        mDialogText1.setText("当前城市暂未开放，");
                        mDialogText2.setText("敬请期待！");
                        mAlertDialog.show();
                    } else {
                        mMapForHousePresenter.getHouseNumByAreaId(mAreaId, houseLikeName, mLocationLat, mLocationLng, mIsDiscount, mIsShared, mMinMoney, mMaxMoney, mShi, mChaoxiangId, mTese);
                        isLocation = true;
                    }
                } else if (TYPE_JUDGE.equals(type)) {
                    if (mCurrentHouseCity.equals(reverseGeoCodeResult.getAddressDetail().city)) {

                    }
                } else {
                    // TYPE_DEFAULT, used for the first city-level marker, only records the city.
                    mCurrentHouseCity = reverseGeoCodeResult.getAddressDetail().city;
                }
                geoCoder.destroy();
            }
        });
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    //根据地址获取经纬度
    private void getLatLngByAddress(String address) {
        // Geo搜索
        mGeoCoder = GeoCoder.newInstance();
        // Same per-call copy as in getAddressByLatLng, so each geocode callback destroys its own
        // instance.
        final GeoCoder geoCoder = mGeoCoder;
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                // An address that cannot be geocoded shows the no-results dialog, which closes by
                // itself.
                if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    showDialogForSearch();
                    geoCoder.destroy();
                    return;
                }
                mSearchAddressLatlng = geoCodeResult.getLocation();
                if (isScreenAndSearch) {
                    mMapForHousePresenter.getHouseNumByAreaId(mAreaId, houseLikeName, String.valueOf(mSearchAddressLatlng.latitude), String.valueOf(mSearchAddressLatlng.longitude), mIsDiscount, mIsShared, mMinMoney, mMaxMoney, mShi, mChaoxiangId, mTese);
                } else {
                    // Moving to zoom 14 hands loading to onMapStatusChangeFinish. Zoom 14 is above
                    // 12, and either the target is more than 10000 m from mCurrentLatlng, or
                    // sub-areas are shown and mSearchAddressLatlng is set; both branches request
                    // sub-areas at the new centre.
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(geoCodeResult.getLocation()).zoom(14).build()));
                }
                geoCoder.destroy();
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    //详细地址获取失败
                }
            }
        });
        // 城市内地址搜索，城市和地址信息不能为空
        mGeoCoder.geocode(new GeoCodeOption().city(cityName).address(address));
    }


    private void showDialogForSearch() {
        mDialogText1.setText("暂未找到符合条件的房源，");
        mDialogText2.setText("请重新输入！");
        mAlertDialog.show();
        // The no-results dialog closes by itself after 4000 ms, unless the user has already closed
        // it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
            }
        }, 4000);
    }


    private void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = View.inflate(this, R.layout.dialog_map_for_house, null);
        mDialogText1 = dialogView.findViewById(R.id.dialog_text_1);
        mDialogText2 = dialogView.findViewById(R.id.dialog_text_2);
        dialogView.findViewById(R.id.dialog_text_1);
        // One dialog is reused for every message; callers change both text views before calling
        // show.
        mAlertDialog = builder.setView(dialogView).create();
        // A touch outside does not close it, so it closes through its close button or the 4000 ms
        // timer in showDialogForSearch.
        mAlertDialog.setCanceledOnTouchOutside(false);
        dialogView.findViewById(R.id.appointment_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
    }

    private void initMarkerCluster() {
        // Starts the camera at a fixed point at zoom 8 and registers onMapLoaded, which then
        // animates to zoom 9.
        mapStatus = new MapStatus.Builder().target(new LatLng(39.914935, 116.403119)).zoom(8).build();
        mBaiduMap.setOnMapLoadedCallback(this);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        mClusterManager = new ClusterManager<MyItem>(this, mBaiduMap);
        addMarkers();
        /**
         * 设置地图监听，当地图状态发生改变时，进行点聚合运算
         */
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);

        mBaiduMap.setOnMarkerClickListener(mClusterManager);

        /**
         * 设置maker点击时的响应
         */
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MyItem>() {
            @Override
            public boolean onClusterClick(Cluster<MyItem> cluster) {
                // A cluster tap zooms to 13 at the same fixed point, whichever cluster was tapped.
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(39.914935, 116.403119)).zoom(13).build()));
                return false;
            }
        });
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MyItem>() {
            @Override
            public boolean onClusterItemClick(MyItem myItem) {
                // Only one highlighted item marker exists at a time: the previous mMarker is
                // removed before the new one is added with getBitmapDescriptor(true), and the
                // camera recentres at the current zoom.
                if (mMarker != null) {
                    mMarker.remove();
                }
                OverlayOptions options = new MarkerOptions()
                        .position(myItem.getPosition())
                        .icon(myItem.getBitmapDescriptor(true));
                mMarker = (Marker) mBaiduMap.addOverlay(options);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(myItem.getPosition()).zoom(mBaiduMap.getMapStatus().zoom).build()));

                return false;
            }
        });

    }


    public void addMarkers() {
        // 添加marker
        LatLng llA = new LatLng(39.963175, 116.400244);
        LatLng llB = new LatLng(39.942821, 116.369199);
        LatLng llC = new LatLng(39.939723, 116.425541);
        LatLng llD = new LatLng(39.906965, 116.401394);
        LatLng llE = new LatLng(39.956965, 116.331394);
        LatLng llF = new LatLng(39.886965, 116.441394);
        LatLng llG = new LatLng(39.996965, 116.411394);

        // Seven fixed points are handed to the cluster manager, which groups them according to the
        // zoom.
        List<MyItem> items = new ArrayList<>();

        MyItem aItem = new MyItem(llA, "海淀区", "a");
        MyItem bItem = new MyItem(llB, "b");
        MyItem cItem = new MyItem(llC, "c");
        MyItem dItem = new MyItem(llD, "d");
        MyItem eItem = new MyItem(llE, "e");
        MyItem fItem = new MyItem(llF, "f");
        MyItem gItem = new MyItem(llG, "g");
        items.add(aItem);
        items.add(bItem);
        items.add(cItem);
        items.add(dItem);
        items.add(eItem);
        items.add(fItem);
        items.add(gItem);

        mClusterManager.addItems(items);

    }

    @Override
    protected void initEvent() {
        //监听搜索框的所有情况
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible exactly when the search box has text.
                if (TextUtils.isEmpty(s.toString())) {
                    imageClear.setVisibility(View.GONE);
                } else {
                    imageClear.setVisibility(View.VISIBLE);
                }
            }
        });

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                ImmUtils.hideSoftInput(MapForHouseActivity.this);
                if (mSlidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action geocodes the text; empty text shows the
                // field's hint as a message instead. The keyboard is hidden for every editor
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(v.getText().toString())) {
                        getLatLngByAddress(v.getText().toString());
                    } else {
                        showMessage(mSearch.getHint().toString());
                    }
                    mSearch.setCursorVisible(false);
                }
                ImmUtils.hideSoftInput(MapForHouseActivity.this);
                return false;
            }
        });

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Zoom is recorded and a TYPE_JUDGE reverse geocode starts on every settled move;
                // loading is decided below only while no marker request is in flight.
                mCurrentZoom = mapStatus.zoom;
                getAddressByLatLng(mapStatus.target, TYPE_JUDGE);
                if (!isLoading) {
                    // Above zoom 12 the map shows sub-areas. A jump of more than 10000 m from
                    // mCurrentLatlng, when not locating, drops the chosen area and reloads around
                    // the new centre. For example, panning 12 km at zoom 13 clears the sub-areas,
                    // sets mAreaId to "" and requests by the new centre's coordinates.
                    if (mapStatus.zoom > 12) {
                        // DistanceUtil returns metres, which is why it is compared with 10000; the
                        // compareForDouble result 1 selects the jump branch.
                        double distance = DistanceUtil.getDistance(mCurrentLatlng, mapStatus.target);
                        if (mCurrentLatlng != null && UIUtils.compareForDouble(distance, 10000) == 1 && !isLocation) {
                            mCurrentLatlng = mapStatus.target;
                            mSecondLevelData.clear();
                            mSlidingUpPanelLayout.setPanelHeight(0);
                            mAreaId = "";
                            mMapForHousePresenter.getHouseNumByAreaId(mAreaId, houseLikeName, String.valueOf(mapStatus.target.latitude), String.valueOf(mapStatus.target.longitude), mIsDiscount, mIsShared, mMinMoney, mMaxMoney, mShi, mChaoxiangId, mTese);
                        } else {
                            // Covers arriving at sub-area zoom with no sub-area data, for example
                            // right after a city marker tap at zoom 13.1. isLoading blocks
                            // repeats, and a chosen mAreaId is sent without coordinates; with no
                            // area, the camera centre is sent instead.
                            if (mSecondLevelData.size() == 0 && !isLocation) {
                                isLoading = true;
                                if (TextUtils.isEmpty(mAreaId)) {
                                    mMapForHousePresenter.getHouseNumByAreaId(mAreaId, houseLikeName, String.valueOf(mapStatus.target.latitude), String.valueOf(mapStatus.target.longitude), mIsDiscount, mIsShared, mMinMoney, mMaxMoney, mShi, mChaoxiangId, mTese);
                                } else {
                                    mMapForHousePresenter.getHouseNumByAreaId(mAreaId, houseLikeName, "", "", mIsDiscount, mIsShared, mMinMoney, mMaxMoney, mShi, mChaoxiangId, mTese);
                                }
                            } else if (mSearchAddressLatlng != null) {
                                mCurrentLatlng = mapStatus.target;
                                mSecondLevelData.clear();
                                mSlidingUpPanelLayout.setPanelHeight(0);
                                mAreaId = "";
                                mMapForHousePresenter.getHouseNumByAreaId(mAreaId, houseLikeName, String.valueOf(mapStatus.target.latitude), String.valueOf(mapStatus.target.longitude), mIsDiscount, mIsShared, mMinMoney, mMaxMoney, mShi, mChaoxiangId, mTese);
                            }
                        }
                    } else {
                        // At zoom 12 or below, city level is reloaded only when it is not already
                        // shown; the search text and chosen area are reset first.
                        if (mFirstLevelData.size() == 0) {
                            mSlidingUpPanelLayout.setPanelHeight(0);
                            imageClear.setVisibility(View.GONE);
                            mSearch.setText("");
                            mAreaId = "";
                            isLoading = true;
                            getFirstLevelData();
                        }
                    }
                }
            }
        });

        refresh.setOnLoadMoreListener(new MySwipeRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the next page of the same townName; getHouseListSuccess appends it to
                // mData.
                pageNo++;
                getHouseListData();
            }
        });
        mSlidingUpPanelLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the faded area above the panel hides the panel completely.
                mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            }
        });
    }

    @Override
    protected void onResume() {
        // The Baidu MapView must be told about resume, pause and destroy, so each lifecycle method
        // forwards to it.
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
        // Paired with the register call in initData, so no events are delivered after destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.btn_clear_search_content, R.id.map_for_house_head_search, R.id.map_for_house_head_screen, R.id.image_back, R.id.location_layout, R.id.dialog_text_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clearing the search drops the keyword and reloads sub-areas for the current mAreaId
            // without coordinates.
            case R.id.btn_clear_search_content:
                imageClear.setVisibility(View.GONE);
                mSearch.setText("");
                houseLikeName = "";
                mMapForHousePresenter.getHouseNumByAreaId(mAreaId, houseLikeName, "", "", mIsDiscount, mIsShared, mMinMoney, mMaxMoney, mShi, mChaoxiangId, mTese);
                break;
            case R.id.map_for_house_head_search:
                // Shows the cursor at the end of the existing text; initData and a search action
                // hide it again.
                mSearch.setCursorVisible(true);
                mSearch.setSelection(mSearch.getText().toString().length());
                break;
            case R.id.map_for_house_head_screen:
                // Sends the current filters and search text to ScreenForMapActivity under request
                // code 1; onActivityResult reads back the same keys.
                Bundle bundle = new Bundle();
                bundle.putString("isShared", mIsShared);
                bundle.putString("isDiscount", mIsDiscount);
                bundle.putString("minMoney", mMinMoney);
                bundle.putString("maxMoney", mMaxMoney);
                bundle.putString("shi", mShi);
                bundle.putString("chaoxiangId", mChaoxiangId);
                bundle.putString("tese", mTese);
                bundle.putString("search", mSearch.getText().toString());
                UIUtils.openActivityForResult(this, ScreenForMapActivity.class, bundle, 1);
                break;
            case R.id.image_back:
                finish();
                break;
            case R.id.location_layout:
                // The loading dialog stays up until onMessageEvent hides it when a fix arrives.
                showLoading("正在定位");
                LocationUtils.location(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // Request code 1 returns the filters; the filter label is highlighted when any of
                // the seven values is non-empty and shows the normal colour when all are empty.
                mIsShared = data.getStringExtra("isShared");
                mIsDiscount = data.getStringExtra("isDiscount");
                mMinMoney = data.getStringExtra("minMoney");
                mMaxMoney = data.getStringExtra("maxMoney");
                mShi = data.getStringExtra("shi");
                mChaoxiangId = data.getStringExtra("chaoxiangId");
                mTese = data.getStringExtra("tese");
                if (TextUtils.isEmpty(mIsDiscount) && TextUtils.isEmpty(mIsShared) && TextUtils.isEmpty(mShi) && TextUtils.isEmpty(mChaoxiangId)
                        && TextUtils.isEmpty(mTese) && TextUtils.isEmpty(mMinMoney) && TextUtils.isEmpty(mMaxMoney)) {
                    houseScreen.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                } else {
                    houseScreen.setTextColor(UIUtils.getColor(R.color.house_type_he_color));
                }
            } else if (requestCode == 2) {
                // Request code 2 returns a keyword that is shown in the box and kept for later
                // requests.
                houseLikeName = data.getStringExtra("houseLikeName");
                mSearch.setText(houseLikeName);
                imageClear.setVisibility(View.VISIBLE);
            }
            // Either result starts over: selections, city data, the chosen area and the panel are
            // reset, and isLoading keeps camera moves from starting other loads.
            mSelectedMarkersData.clear();
            mFirstLevelData.clear();
            mAreaId = "";
            isLoading = true;
            mSlidingUpPanelLayout.setPanelHeight(0);
            String search = data.getStringExtra("search");
            // With no search text, sub-areas are requested without coordinates. Otherwise the text
            // is geocoded, and isScreenAndSearch makes the geocode callback request at the found
            // point.
            if (TextUtils.isEmpty(search)) {
                isScreenAndSearch = false;
                mMapForHousePresenter.getHouseNumByAreaId(mAreaId, houseLikeName, "", "", mIsDiscount, mIsShared, mMinMoney, mMaxMoney, mShi, mChaoxiangId, mTese);
            } else {
                isScreenAndSearch = true;
                getLatLngByAddress(search);
            }

        }
    }

    @Override
    public void onMapLoaded() {
        // Only the zoom is set in this status; it animates to 9 once the map has loaded.
        mapStatus = new MapStatus.Builder().zoom(9).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }


    @Override
    public void getHouseNumByCityIdSuccess(MapForHouseBean data) {
        ImmUtils.hideSoftInput(this);
        // Shows city level in place of sub-areas: the loading gate opens, sub-area data is cleared
        // and every overlay is removed before redrawing.
        isLoading = false;
        mSecondLevelData.clear();
        mBaiduMap.clear();
        if (data != null && data.getList() != null) {
            mFirstLevelData.addAll(data.getList());
        }
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            // The first area becomes the reference point and is reverse geocoded to learn the
            // city. The zoom of exactly 12 matters: onMapStatusChangeFinish treats 12 as city
            // level, and with mFirstLevelData now filled it loads nothing more.
            double lat = data.getList().get(0).getLat();
            double lng = data.getList().get(0).getLng();
            mCurrentLatlng = new LatLng(lat, lng);
            getAddressByLatLng(mCurrentLatlng, TYPE_DEFAULT);
            MapStatus mapStatus = new MapStatus.Builder().target(mCurrentLatlng).zoom(12).build();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
            for (int i = 0; i < data.getList().size(); i++) {
                double lats = data.getList().get(i).getLat();
                double lngs = data.getList().get(i).getLng();
                // Each marker is a view showing the area name and a count with the 间 suffix,
                // turned into a bitmap icon.
                View view = View.inflate(UIUtils.getContext(), R.layout.text_view_for_map, null);
                TextView title = view.findViewById(R.id.title);
                TextView content = view.findViewById(R.id.content);
                title.setText(data.getList().get(i).getQuyu().getName());
                content.setText(UIUtils.changeNumForMore(data.getList().get(i).getHouseNum()) + "间");
                OverlayOptions option = new MarkerOptions().position(new LatLng(lats, lngs)).icon(BitmapDescriptorFactory.fromView(view));
                mBaiduMap.addOverlay(option);
            }

            // The tapped marker is matched to an area by comparing coordinates as strings; if
            // several match, the last one sets mAreaId. Zooming to 13.1 crosses 12, so the settled
            // move finds no sub-area data and requests that area by id.
            mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    if (mFirstLevelData.size() > 0) {
                        for (int i = 0; i < mFirstLevelData.size(); i++) {
                            if (String.valueOf(marker.getPosition().latitude).equals(String.valueOf(mFirstLevelData.get(i).getLat())) &&
                                    String.valueOf(marker.getPosition().longitude).equals(String.valueOf(mFirstLevelData.get(i).getLng()))) {
                                mAreaId = mFirstLevelData.get(i).getQuyuAId();
                            }
                        }
                        mCurrentLatlng = marker.getPosition();
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(mCurrentLatlng).zoom(13.1f).build()));
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void getHouseNumByAreaIdSuccess(MapForHouseSecondBean data) {
        ImmUtils.hideSoftInput(this);
        // Shows sub-area level in place of city level: city data and overlays are cleared, the tap
        // gate reopens, and sub-area data is replaced.
        isLoading = false;
        mFirstLevelData.clear();
        mBaiduMap.clear();
        onlyOne = true;
        mSecondLevelData.clear();
        if (data != null && data.getList() != null) {
            mSecondLevelData.addAll(data.getList());
        }
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            // The camera goes to the search point at zoom 14 with a pin; with no search point and
            // no pending fix it goes to the first sub-area; with a pending fix, the block at the
            // end of this method moves the camera.
            mCurrentLatlng = new LatLng(data.getList().get(0).getLat(), data.getList().get(0).getLng());
            if (mSearchAddressLatlng != null) {
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(mSearchAddressLatlng).zoom(14).build()));
                OverlayOptions option = new MarkerOptions().position(mSearchAddressLatlng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_point));
                mBaiduMap.addOverlay(option);
            } else if (TextUtils.isEmpty(mLocationLat)) {
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(mCurrentLatlng).zoom(14).build()));
            }
            for (int i = 0; i < data.getList().size(); i++) {
                double lats = data.getList().get(i).getLat();
                double lngs = data.getList().get(i).getLng();
                View view = View.inflate(UIUtils.getContext(), R.layout.item_map_marker, null);
                TextView mapMarkerText = view.findViewById(R.id.item_marker_text);
                String quyuCName = data.getList().get(i).getQuyuCName();
                // Each label is the sub-area name cut by getTextForSimple, a space, and the count
                // with the 间 suffix.
                mapMarkerText.setText(getTextForSimple(quyuCName) + " " + UIUtils.changeNumForMore(data.getList().get(i).getHouseNum()) + "间");
                // A sub-area whose name is in mSelectedMarkersData gets the gray background. When
                // the selected list is empty every label gets the normal background; when it is
                // non-empty, labels with no match keep the layout's own background.
                if (mSelectedMarkersData.size() > 0) {
                    for (int j = 0; j < mSelectedMarkersData.size(); j++) {
                        if (quyuCName.equals(mSelectedMarkersData.get(j).getName())){
                            mapMarkerText.setBackgroundResource(R.mipmap.bg_map_marker_text_gray);
                            break;
                        }
                    }
                } else {
                    mapMarkerText.setBackgroundResource(R.mipmap.bg_map_marker_text);
                }
                OverlayOptions option = new MarkerOptions().position(new LatLng(lats, lngs)).icon(BitmapDescriptorFactory.fromView(view));
                mBaiduMap.addOverlay(option);
            }
            mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // A tap that starts a house list request closes the gate until the list
                    // answers (success or fail) or new area data arrives. This keeps a second tap
                    // from starting overlapping list requests that both append to mData.
                    if (onlyOne) {
                        // Removes the previous checked marker, then draws gray markers over
                        // sub-areas that were selected before and whose name and count both match,
                        // so earlier picks stay gray after the highlight moves.
                        if (mSecondLevelData.size() > 0) {
                            if (mMarker != null) {
                                mMarker.remove();
                            }
                            if (mSelectedMarkersData.size()>0){
                                for (int i = 0; i < mSelectedMarkersData.size(); i++) {
                                    for (int j = 0; j < mSecondLevelData.size(); j++) {
                                        if (mSelectedMarkersData.get(i).getName().equals(mSecondLevelData.get(j).getQuyuCName()) &&
                                                mSelectedMarkersData.get(i).getHouseNum() == (mSecondLevelData.get(j).getHouseNum())) {
                                            View view = View.inflate(UIUtils.getContext(), R.layout.item_map_marker, null);
                                            TextView mapMarkerText = view.findViewById(R.id.item_marker_text);
                                            mapMarkerText.setText(getTextForSimple(mSelectedMarkersData.get(i).getName()) + " " + UIUtils.changeNumForMore(mSelectedMarkersData.get(i).getHouseNum()) + "间");
                                            mapMarkerText.setBackgroundResource(R.mipmap.bg_map_marker_text_gray);
                                            OverlayOptions option = new MarkerOptions().position(new LatLng(mSelectedMarkersData.get(i).getLat(), mSelectedMarkersData.get(i).getLng())).icon(BitmapDescriptorFactory.fromView(view));
                                            mBaiduMap.addOverlay(option);
                                        }
                                    }
                                }
                            }
                            // Recentres on the tap at the current zoom; the settled move finds
                            // sub-area data present and no search point, so it starts no reload.
                            mCurrentLatlng = marker.getPosition();
                            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(mCurrentLatlng).zoom(mBaiduMap.getMapStatus().zoom).build()));
                            // The tapped sub-area is found by comparing coordinates as strings. It
                            // is drawn with the checked background and kept in mMarker so the next
                            // tap can remove it, and its name becomes townName. The list restarts
                            // from page 1 with mData emptied, and the gate closes until the list
                            // request answers.
                            for (int i = 0; i < mSecondLevelData.size(); i++) {
                                if (String.valueOf(marker.getPosition().latitude).equals(String.valueOf(mSecondLevelData.get(i).getLat())) &&
                                        String.valueOf(marker.getPosition().longitude).equals(String.valueOf(mSecondLevelData.get(i).getLng()))) {
                                    View view = View.inflate(UIUtils.getContext(), R.layout.item_map_marker, null);
                                    TextView mapMarkerText = view.findViewById(R.id.item_marker_text);
                                    mapMarkerText.setText(getTextForSimple(mSecondLevelData.get(i).getQuyuCName()) + " " + UIUtils.changeNumForMore(mSecondLevelData.get(i).getHouseNum()) + "间");
                                    mapMarkerText.setBackgroundResource(R.mipmap.bg_map_marker_text_checked);
                                    OverlayOptions option = new MarkerOptions().position(marker.getPosition()).icon(BitmapDescriptorFactory.fromView(view));
                                    mMarker = (Marker) mBaiduMap.addOverlay(option);
                                    MarkerBean markerBean = new MarkerBean();
                                    markerBean.setHouseNum(mSecondLevelData.get(i).getHouseNum());
                                    markerBean.setName(mSecondLevelData.get(i).getQuyuCName());
                                    markerBean.setLat(marker.getPosition().latitude);
                                    markerBean.setLng(marker.getPosition().longitude);
                                    if (!mSelectedMarkersData.contains(markerBean)) {
                                        mSelectedMarkersData.add(markerBean);
                                    }
                                    townName = mSecondLevelData.get(i).getQuyuCName();
                                    mData.clear();
                                    pageNo = 1;
                                    onlyOne = false;
                                    getHouseListData();
                                }
                            }
                        }
                    }
                    return false;
                }
            });
        } else {
            // An empty result after a search clears the text, shows the no-results dialog and
            // falls back to city level.
            if (mSearchAddressLatlng != null) {
                mSearch.setText("");
                showDialogForSearch();
                getFirstLevelData();
            }
        }
        // The search point is used once, for this result only.
        mSearchAddressLatlng = null;
        // A pending fix is shown at zoom 18 with a pin and then cleared. isLocation stays true for
        // 1000 ms more, so a settled move reported within that time starts no reload.
        if (!TextUtils.isEmpty(mLocationLat)) {
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(Double.parseDouble(mLocationLat), Double.parseDouble(mLocationLng))).zoom(18).build()));
            OverlayOptions option = new MarkerOptions().position(new LatLng(Double.parseDouble(mLocationLat), Double.parseDouble(mLocationLng))).icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_point));
            mBaiduMap.addOverlay(option);
            mLocationLat = "";
            mLocationLng = "";
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isLocation = false;
                }
            }, 1000);
        }
    }

    private String getTextForSimple(String name) {
        // Names longer than 7 characters keep their first 7 followed by "..." (a 10-character name
        // becomes 7 characters plus "..."); names of 7 characters or fewer come back unchanged,
        // and null or empty gives "".
        if (!TextUtils.isEmpty(name)) {
            if (name.length() > 7) {
                return name.substring(0, 7) + "...";
            } else {
                return name;
            }
        } else {
            return "";
        }
    }

    private void getHouseListData() {
        // Lists houses of the tapped sub-area, townName, for the current filters and keyword, page
        // pageNo.
        mMapForHousePresenter.getHouseListByScreen(cityId, houseLikeName, townName, mIsDiscount, mIsShared, mMinMoney, mMaxMoney, mShi, mChaoxiangId, mTese, String.valueOf(pageNo));
    }

    @Override
    public void getHouseListSuccess(HouseListBean data) {
        ImmUtils.hideSoftInput(this);
        // Reopens the marker tap gate and shows the panel collapsed at 250 dp with a 2 dp shadow.
        onlyOne = true;

        mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        mSlidingUpPanelLayout.setPanelHeight(UIUtils.dip2Px(250));
        mSlidingUpPanelLayout.setShadowHeight(UIUtils.dip2Px(2));


        child2TitleName.setText(townName);
        if (data.getList() != null && data.getList().size() > 0) {
            // The subtitle comes from the first house's area name; an empty page leaves the
            // previous subtitle.
            child2TitleAddress.setText(data.getList().get(0).getQuyuAName());
        }
        if (data.getList() != null) {
            // Pages are appended, so load-more extends the list, while a marker tap empties mData
            // before page 1 arrives.
            mData.addAll(data.getList());
        }

        mAdapter.notifyDataSetChanged();
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
        // The load-more footer is removed after every answer, so the next load-more can add it
        // again.
        mWrapper.removeFooterView();
    }

    @Override
    public void getHouseListFail() {
        // A failed list request also reopens the gate, so marker taps work again.
        onlyOne = true;
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
        mWrapper.removeFooterView();
    }
}
