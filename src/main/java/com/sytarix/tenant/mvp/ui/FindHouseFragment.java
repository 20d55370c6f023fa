/*
 * Shows a paged list of houses under a scrolling header that has a search bar and a four-part
 * filter bar (location, price, sort, more filters). Each filter part opens a popup anchored under
 * a pinned copy of that bar. All filter state lives in string fields, where an empty string means
 * the filter is not applied. Every committed change goes through refreshData, which clears the
 * list, returns to page 1 and asks the presenter for data. The presenter replies through
 * success/failed and through the town, business-area, metro and feature callbacks, which fill the
 * popups' option lists. Scroll offsets measured after layout decide when the pinned search bar and
 * filter bar appear, and reaching the bottom loads the next page of ten.
 */
package com.sytarix.tenant.mvp.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sytarix.baselib.adapter.AdapterItem;
import com.sytarix.baselib.adapter.CommonRcvAdapter;
import com.sytarix.baselib.adapter.ExRcvAdapterWrapper;
import com.sytarix.baselib.base.BaseFragment;
import com.sytarix.baselib.entity.BusynessAreaBean;
import com.sytarix.baselib.entity.HouseListBean;
import com.sytarix.baselib.entity.HouseListItemBean;
import com.sytarix.baselib.entity.LocationBean;
import com.sytarix.baselib.entity.MetroCityBean;
import com.sytarix.baselib.entity.MetroLineBean;
import com.sytarix.baselib.entity.ScreenAreaBean;
import com.sytarix.baselib.entity.ScreenBean;
import com.sytarix.baselib.entity.ZiDianBean;
import com.sytarix.baselib.utils.QMUIDisplayHelper;
import com.sytarix.baselib.widget.MySwipeRefreshLayout;
import com.sytarix.tenant.MainActivity;
import com.sytarix.tenant.R;
import com.sytarix.tenant.adapter.BaseBaseAdapter;
import com.sytarix.tenant.adapter.HouseListAdapter;
import com.sytarix.tenant.adapter.SelectPriceAdapter;
import com.sytarix.tenant.adapter.SelectSortAdapter;
import com.sytarix.tenant.mvp.contract.resources.HouseListContract;
import com.sytarix.tenant.mvp.presenter.resources.HouseListPresenter;
import com.sytarix.tenant.mvp.ui.map.MapForHouseActivity;
import com.sytarix.tenant.mvp.ui.resources.HouseListActivity;
import com.sytarix.tenant.mvp.ui.search.SearchActivity;
import com.sytarix.tenant.utils.LocationUtils;
import com.sytarix.tenant.utils.UIUtils;
import com.sytarix.tenant.widget.CustomPopWindow;
import com.sytarix.tenant.widget.FlowLayout;
import com.sytarix.tenant.widget.MyScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, listens to its own scroll view for scroll offset and top/bottom
 * events, and receives item clicks from the price and sort popups' list items.
 */
public class FindHouseFragment extends BaseFragment implements MyScrollView.OnScrollChangedListener,
        CustomPopWindow.PopDisMissListener, HouseListContract.View, SelectPriceAdapter.OnPriceItemClickListener,
        SelectSortAdapter.OnSortItemClickListener, MyScrollView.ISmartScrollChangedListener {

    @BindView(R.id.search_house)
    TextView searchHouse;
    @BindView(R.id.refresh)
    MySwipeRefreshLayout refresh;
    @BindView(R.id.slogn)
    TextView slogn;
    @BindView(R.id.type_ZhengZu_btn)
    TextView typeZhengZuBtn;
    @BindView(R.id.type_heZu_btn)
    TextView typeHeZuBtn;
    @BindView(R.id.find_house_banner)
    ImageView findHouseBanner;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.type_layout)
    LinearLayout typeLayout;
    @BindView(R.id.check_layout)
    LinearLayout checkLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.map_find_btn)
    TextView mapFindBtn;
    @BindView(R.id.myScrollView)
    MyScrollView myScrollView;
    @BindView(R.id.search_shadow)
    ImageView searchShadow;
    @BindView(R.id.view_for_check_layout)
    View mViewForCheckLayout;
    @BindView(R.id.search_layout_2)
    LinearLayout searchLayout2;
    @BindView(R.id.head_layout_2)
    LinearLayout headLayout2;
    @BindView(R.id.search_house_2)
    TextView searchHouse2;
    @BindView(R.id.map_find_btn_2)
    TextView mapFindBtn2;
    @BindView(R.id.check_layout_2)
    LinearLayout checkLayout2;
    @BindView(R.id.loading_anim)
    ImageView mLoadingImage;
    @BindView(R.id.check_1)
    TextView check1;
    @BindView(R.id.check_1_img)
    ImageView check1Img;
    @BindView(R.id.check_2)
    TextView check2;
    @BindView(R.id.check_2_img)
    ImageView check2Img;
    @BindView(R.id.check_3)
    TextView check3;
    @BindView(R.id.check_3_img)
    ImageView check3Img;
    @BindView(R.id.check_4)
    TextView check4;
    @BindView(R.id.check_4_img)
    ImageView check4Img;
    @BindView(R.id.check_11)
    TextView check11;
    @BindView(R.id.check_11_img)
    ImageView check11Img;
    @BindView(R.id.check_22)
    TextView check22;
    @BindView(R.id.check_22_img)
    ImageView check22Img;
    @BindView(R.id.check_33)
    TextView check33;
    @BindView(R.id.check_33_img)
    ImageView check33Img;
    @BindView(R.id.check_44)
    TextView check44;
    @BindView(R.id.check_44_img)
    ImageView check44Img;
    @BindView(R.id.not_list_layout)
    RelativeLayout mNotListLayout;
    /**
     * Set in onCreateView and released in onDestroyView, so bound views are only valid between
     * those two calls.
     */
    Unbinder unbinder;
    /**
     * Reassigned each time the more-filters popup is built, because that popup's view is inflated
     * again on every open.
     */
    LinearLayout zuJinLayout;
    
    /**
     * Created and attached in initData; every network request in this fragment goes through it.
     */
    private HouseListPresenter mHouseListPresenter;
    /**
     * The three cascading columns of the location popup: column 1 picks the mode, column 2 the
     * town, distance or metro line, and column 3 the business area or metro station.
     */
    private ListView mListView1;
    private ListView mListView2;
    private ListView mListView3;
    
    /**
     * The location popup is built once and then reshown, so its column contents and highlights
     * survive between openings. The price, sort and more-filters popups are rebuilt on every open.
     */
    private CustomPopWindow mPopWindow;
    private CustomPopWindow mScreenPopWindow;
    private CustomPopWindow mPricePopWindow;
    
    private ListViewAdapter mListViewAdapter1;
    private ListViewAdapter mListViewAdapter2;
    private ListViewAdapter mListViewAdapter3;
    
    /**
     * Wraps mData itself, so clearing or appending to mData and then calling notifyDataSetChanged
     * is how the list is updated.
     */
    private CommonRcvAdapter mAdapter;
    private ExRcvAdapterWrapper mWrapper;
    /**
     * Holds every page loaded so far; its size is compared with pageNo * 10 to decide whether
     * another page may exist.
     */
    private List<HouseListItemBean> mData = new ArrayList<>();
    private AnimationDrawable mAnimationDrawable;
    private FlowLayout mFlowHouseType;
    private FlowLayout mFlowHouseDiscount;
    private FlowLayout mFlowHouseHuXing;
    private FlowLayout mFlowHouseChaoXiang;
    private FlowLayout mFlowHouseTeSe;
    
    /**
     * Highlighted row in each location column; -1 means none. ListViewAdapter reads these while
     * binding rows, so a position must be set before notifyDataSetChanged.
     */
    private int mCurrentPosition1 = -1;
    private int mCurrentPosition2 = -1;
    private int mCurrentPosition3 = -1;
    
    /**
     * Filled by townSuccess; column-2 positions index into it while column 1 is on the area mode
     * (position 2).
     */
    private List<ScreenAreaBean.ListBean> mTownList;
    /**
     * Filled by metroByCitySuccess; column-2 positions index into it while column 1 is on the
     * metro mode (position 3).
     */
    private List<MetroLineBean.ListBean> mMetroLineList;
    /**
     * The metro line picked in column 2, whose sites are listed in column 3 and looked up again by
     * position when a station is chosen.
     */
    private MetroLineBean.ListBean mCurrentMetroLine;
    // params
    private int pageNo = 1;             // 分页(必须的)
    private String townId = "";         // 乡镇id
    /**
     * Set to "1", "3" or "5" from the nearby distance column, and cleared by every other location
     * choice.
     */
    private String kilometre = "";      // 公里数
    private String districtId = "";     // 片区id
    private String minMoney = "";       // 最小价格
    private String maxMoney = "";       // 最大价格
    private String sortType = "";       // 排序类型
    private String isDiscount = "";     // 是否有折扣
    private String isShared = "";       // 整租0或合租1
    /**
     * Set to "1" through "4" from the room-count row, where position 4 is the last option and also
     * maps to "4".
     */
    private String shi = "";            // 几室
    private String chaoxiangId = "";    // 朝向
    private String tese = "";           // 特色,用逗号拼接
    private String lat = "";            // 纬度
    private String lng = "";            // 经度
    /**
     * Business areas of the chosen town, with a synthetic "全部" entry with empty id placed first by
     * areaSuccess.
     */
    private List<BusynessAreaBean.ListBean> mBusinessAreaList = new ArrayList<>();
    private String townName = "";   // 乡镇名称
    private String huXingKey = "f3556b81-2f90-4e3b-8138-75070410fc9f";
    private String chaoXiangKey = "5045ea9c-c341-446a-ab7b-a635e57f778d";
    /**
     * Sent to getScreenZiDianForTeSe whenever the more-filters popup opens; the reply arrives in
     * teSeSuccess.
     */
    private String teSeKey = "04b91d6b-44ca-43ee-870a-e078ac2c6771";
    
    /**
     * Button lists of the more-filters rows, rebuilt with the popup; the reset button and the
     * single-select handlers walk them to change highlights.
     */
    private List<TextView> mHouseTypeTextViews;
    private List<TextView> mHouseDiscountTextViews;
    private List<TextView> mHuXingTextViews;
    private List<TextView> mChaoXiangTextViews;
    private List<TextView> mTeSeTextViews;
    /**
     * Rebuilt on each price popup open; OnPriceItemClick reads the chosen label from it by
     * position.
     */
    private List<ScreenBean> mPriceData;
    private List<ScreenBean> mSortData;
    /**
     * Feature choices the user has tapped. They survive reopening the popup and are copied into
     * tese only when the popup is submitted.
     */
    private List<ZiDianBean.ListBean> mTeSeSelectedBeans = new ArrayList<>();
    
    private CustomPopWindow mSortPopWindow;
    /**
     * Index of the chosen preset price row, or -1 when no preset is active (nothing chosen yet, a
     * custom range, or after reset).
     */
    private int mPricePosition = -1;
    private int mSortPosition = -1;
    
    /**
     * Set when a delayed load-more is scheduled and cleared by success or failed, so repeated
     * bottom events schedule at most one page request at a time.
     */
    private boolean isLoading = false;
    
    /**
     * Scroll offset at which the in-content search bar reaches the status bar; 0 means not yet
     * measured.
     */
    private int distance1 = 0;  // 控制搜索框展示的距离测量
    
    /**
     * Scroll offset past which the in-content filter bar would slide under the pinned header; 0
     * means not yet measured.
     */
    private int distance2 = 0; // 控制选择框展示的距离测量
    private CheckBox mClickCheckBox;
    private ImageView mClickImageView;
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, as the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_find_house, container, false);
        // Binding must come before initData, which touches mLoadingImage, recyclerView and the
        // layouts.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData creates the presenter and adapter that the refresh listener in initEvent
        // depends on, so it must run first.
        initData();
    
        initEvent();
    }
    
    private void initData() {
        // Paired with unregister in onDestroy. The view may be created again before that, so the
        // fragment registers only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A new presenter is made per view creation and attached to this fragment.
        mHouseListPresenter = new HouseListPresenter();
        mHouseListPresenter.attachView(this);
        // First request sends only the page number, with no filters.
        mHouseListPresenter.getHouseList(String.valueOf(pageNo));
        // The loading image's drawable must be an AnimationDrawable, or this cast throws.
        mAnimationDrawable = (AnimationDrawable) mLoadingImage.getDrawable();
        initRecyclerView();
        
        // Posting to the main thread's queue defers measuring until after the current pass, when
        // the header views have positions on screen.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                getDistance();
            }
        });
    }
    
    /**
     * Measures only while either distance is still 0, so later calls from scrolling or clicks are
     * cheap once both are known. Example: search bar top 300 px and status bar 60 px give
     * distance1 240. Filter bar top 700 px, pinned search height 100, status bar 60 and filter bar
     * height 80 give a pinned height of 240 and distance2 460.
     */
    private void getDistance() {
        if (distance1 == 0 || distance2 == 0) {
            Rect rect = new Rect();
            searchLayout.getGlobalVisibleRect(rect);
            distance1 = rect.top - QMUIDisplayHelper.getStatusBarHeight(getActivity());
            
            Rect checkRect = new Rect();
            checkLayout.getGlobalVisibleRect(checkRect);
            // measure(0, 0) asks for the unconstrained size, because the pinned search bar may
            // still be GONE and so has no laid-out height.
            searchLayout2.measure(0, 0);
            // Total height of the pinned header once both pinned bars show: pinned search bar,
            // status bar and the filter bar's own height.
            int pinnedHeight = searchLayout2.getMeasuredHeight() + QMUIDisplayHelper.getStatusBarHeight(getActivity()) + checkRect.bottom - checkRect.top;
            distance2 = checkRect.top - pinnedHeight;
        }
    }
    
    private void initEvent() {
        // 设置滚动监听
        myScrollView.setOnScrollChangedListener(this);
        // 设置滚动到顶部/底部监听
        myScrollView.setSmartScrollChangedListener(this);
        
        // Pull-to-refresh does the same steps as refreshData: empty the list on screen, go back to
        // page 1 and request with the current filters.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mData.clear();
                mAdapter.notifyDataSetChanged();
                pageNo = 1;
                getDataByScreen();
            }
        });
    }
    
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A single item type is used, so createItem ignores its argument and always returns a
        // house row.
        mAdapter = new CommonRcvAdapter<HouseListItemBean>(mData) {
            @NonNull
            @Override
            public AdapterItem createItem(Object type) {
                return new HouseListAdapter(getActivity());
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the presenter and EventBus registration outlive the
        // view until onDestroy.
        unbinder.unbind();
    }
    
    /**
     * check_1 to check_4 sit in the scrolling content and check_11 to check_44 are their pinned
     * copies. Both copies of a part are highlighted together, so they look alike whichever one is
     * visible.
     */
    @OnClick({R.id.search_house, R.id.search_house_2, R.id.type_ZhengZu_btn, R.id.type_heZu_btn, R.id.find_house_banner,
            R.id.map_find_btn, R.id.map_find_btn_2, R.id.check_1, R.id.check_2, R.id.check_3, R.id.check_4,
            R.id.check_11, R.id.check_22, R.id.check_33, R.id.check_44})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_house:
                UIUtils.openActivity(getActivity(), SearchActivity.class);
                break;
            case R.id.search_house_2:
                UIUtils.openActivity(getActivity(), SearchActivity.class);
                break;
            case R.id.type_ZhengZu_btn:
                Bundle bundle = new Bundle();
                // HouseListActivity reads the list type from the bundle under
                // HouseListPresenter.HOUSE_LIST_TYPE.
                bundle.putString(HouseListPresenter.HOUSE_LIST_TYPE, HouseListPresenter.TYPE_ZHENG_ZU);
                UIUtils.openActivity(getActivity(), HouseListActivity.class, bundle);
                break;
            case R.id.type_heZu_btn:
                Bundle bundle2 = new Bundle();
                bundle2.putString(HouseListPresenter.HOUSE_LIST_TYPE, HouseListPresenter.TYPE_HE_ZU);
                UIUtils.openActivity(getActivity(), HouseListActivity.class, bundle2);
                break;
            case R.id.find_house_banner:
                Bundle bundle3 = new Bundle();
                bundle3.putString(HouseListPresenter.HOUSE_LIST_TYPE, HouseListPresenter.TYPE_DISCOUNT);
                UIUtils.openActivity(getActivity(), HouseListActivity.class, bundle3);
                break;
            case R.id.map_find_btn:
                UIUtils.openActivity(getActivity(), MapForHouseActivity.class);
                break;
            case R.id.map_find_btn_2:
                UIUtils.openActivity(getActivity(), MapForHouseActivity.class);
                break;
            case R.id.check_1:
                getDistance();
                // Scrolling to one pixel past distance2 makes onScrollChanged show the pinned
                // filter bar, which every popup uses as its anchor. The 100 ms delay lets that bar
                // appear before the popup is attached under it.
                myScrollView.scrollTo(0, distance2 + 1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The first open builds the location popup; later opens reshow the same
                        // instance so its column selections remain.
                        if (mPopWindow == null) {
                            showPopupWindow();
                        } else {
                            mPopWindow.showAsDropDown(checkLayout2, 0, 0);
                        }
                    }
                }, 100);
                
                check1.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                check1Img.setImageResource(R.mipmap.sx_check_pressed);
                check11.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                check11Img.setImageResource(R.mipmap.sx_check_pressed);
                break;
            case R.id.check_11:
                // The pinned copy is already visible, so its popup opens at once without
                // scrolling.
                if (mPopWindow == null) {
                    showPopupWindow();
                } else {
                    mPopWindow.showAsDropDown(checkLayout2, 0, 0);
                }
                
                check1.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                check1Img.setImageResource(R.mipmap.sx_check_pressed);
                check11.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                check11Img.setImageResource(R.mipmap.sx_check_pressed);
                break;
            case R.id.check_2:
                myScrollView.scrollTo(0, distance2 + 1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showPricePopupWindow();
                    }
                }, 100);
                
                check2.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                check2Img.setImageResource(R.mipmap.sx_check_pressed);
                check22.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                check22Img.setImageResource(R.mipmap.sx_check_pressed);
                break;
            case R.id.check_22:
                showPricePopupWindow();
                
                check2.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                check2Img.setImageResource(R.mipmap.sx_check_pressed);
                check22.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                check22Img.setImageResource(R.mipmap.sx_check_pressed);
                break;
            case R.id.check_3:
                myScrollView.scrollTo(0, distance2 + 1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSortPopupWindow();
                    }
                }, 100);
                check3.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                check3Img.setImageResource(R.mipmap.sx_check_pressed);
                check33.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                check33Img.setImageResource(R.mipmap.sx_check_pressed);
                break;
            case R.id.check_33:
                showSortPopupWindow();
                
                check3.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                check3Img.setImageResource(R.mipmap.sx_check_pressed);
                check33.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                check33Img.setImageResource(R.mipmap.sx_check_pressed);
                break;
            case R.id.check_4:
                myScrollView.scrollTo(0, distance2 + 1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showScreenPopupWindow();
                        // The feature dictionary is requested after the popup is built, because
                        // teSeSuccess adds its buttons to mFlowHouseTeSe from this popup.
                        mHouseListPresenter.getScreenZiDianForTeSe(teSeKey);
                    }
                }, 100);
                check4.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                check4Img.setImageResource(R.mipmap.sx_check_pressed);
                check44.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                check44Img.setImageResource(R.mipmap.sx_check_pressed);
                break;
            case R.id.check_44:
                showScreenPopupWindow();
                mHouseListPresenter.getScreenZiDianForTeSe(teSeKey);
                
                check4.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                check4Img.setImageResource(R.mipmap.sx_check_pressed);
                check44.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                check44Img.setImageResource(R.mipmap.sx_check_pressed);
                break;
        }
    }
    
    /**
     * 滚动监听
     */
    @Override
    public void onScrollChanged(int scrollTop) {
        // getDistance is repeated here so scroll handling still works if the posted measurement
        // ran before layout and left a distance at 0.
        getDistance();
        // Example with distance1 240: offsets 0 to 239 keep the pinned search bar hidden, and 240
        // or more shows it with top padding equal to 9 dp plus the status bar, so its content
        // clears the status bar.
        if (scrollTop >= distance1) {
            searchLayout2.setVisibility(View.VISIBLE);
            searchLayout2.setPadding(UIUtils.dip2Px(20),
                    UIUtils.dip2Px(9) + QMUIDisplayHelper.getStatusBarHeight(getActivity()), UIUtils.dip2Px(20),
                    UIUtils.dip2Px(9));
        } else {
            searchLayout2.setVisibility(View.GONE);
        }
        // Strictly greater than distance2, which is why the click handlers scroll to distance2 + 1
        // rather than distance2. Elevation is added only while the pinned filter bar shows, so the
        // header casts a shadow over the list.
        if (scrollTop > (distance2)) {
            checkLayout2.setVisibility(View.VISIBLE);
            headLayout2.setElevation(UIUtils.dip2Px(2));
        } else {
            checkLayout2.setVisibility(View.GONE);
            headLayout2.setElevation(0);
        }
    }
    
    /**
     * Closes any other open popup first so only one dropdown is on screen. The view is inflated
     * again on every open, and each row's highlight is rebuilt from the current filter fields.
     */
    private void showScreenPopupWindow() {
        if (mSortPopWindow != null) {
            mSortPopWindow.dissmiss();
        }
        if (mPopWindow != null) {
            mPopWindow.dissmiss();
        }
        if (mPricePopWindow != null) {
            mPricePopWindow.dissmiss();
        }
        
        View view = View.inflate(getActivity(), R.layout.popup_screen_type, null);
        mFlowHouseType = view.findViewById(R.id.flow_house_type);
        mFlowHouseDiscount = view.findViewById(R.id.flow_house_discount);
        mFlowHouseHuXing = view.findViewById(R.id.flow_house_hu_xing);
        mFlowHouseChaoXiang = view.findViewById(R.id.flow_house_chaoxiang);
        zuJinLayout = view.findViewById(R.id.zu_jin_layout);
        TextView commitReset = view.findViewById(R.id.commit_screen_reset);
        TextView commitSubmit = view.findViewById(R.id.commit_screen_submit);
        
        // 隐藏租金筛选
        zuJinLayout.setVisibility(View.GONE);
        
        // 房源类型
        setHouseTypeData();
        
        // 是否折扣
        setHouseDiscountData();
        
        // 户型
        setHuXingData();
        
        // 朝向
        setChaoXiangData();
        
        mFlowHouseTeSe = view.findViewById(R.id.flow_house_tese);
        
        // showAsDropDown returns the popup itself, which is stored so the submit button and the
        // other dropdowns can dismiss it.
        mScreenPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity()).setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.PopupAnimation).setBackgroundDrawable(UIUtils.getColor(R.color.white))
                .create().showAsDropDown(checkLayout2, 0, 0);
        mScreenPopWindow.setPopDisMissListener(new CustomPopWindow.PopDisMissListener() {
            @Override
            public void popDisMiss() {
                // The filter bar part returns to normal colors on dismiss only when no filter from
                // this popup is set, including pending feature choices.
                if (TextUtils.isEmpty(isDiscount) && TextUtils.isEmpty(isShared) && TextUtils.isEmpty(shi) && TextUtils
                        .isEmpty(chaoxiangId) && mTeSeSelectedBeans.size() == 0) {
                    check4.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                    check4Img.setImageResource(R.mipmap.sx_check_normal);
                    check44.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                    check44Img.setImageResource(R.mipmap.sx_check_normal);
                }
            }
        });
        
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.commit_screen_reset:
                        // Reset highlights the first option in every row and clears the fields,
                        // but does not reload; the user must still submit. resetStatus tolerates a
                        // null mTeSeTextViews when features have not loaded yet.
                        resetStatus(mHouseTypeTextViews);
                        resetStatus(mHouseDiscountTextViews);
                        resetStatus(mHuXingTextViews);
                        resetStatus(mChaoXiangTextViews);
                        resetStatus(mTeSeTextViews);
                        
                        isShared = "";
                        isDiscount = "";
                        shi = "";
                        chaoxiangId = "";
                        tese = "";
                        minMoney = "";
                        maxMoney = "";
                        // Reset also clears any price range and restores the price label, because
                        // min and max money are sent with the other filters.
                        mPricePosition = -1;
                        check2.setText(R.string.check_price);
                        check22.setText(R.string.check_price);
                        mTeSeSelectedBeans.clear();
                        break;
                    case R.id.commit_screen_submit:
                        if (mScreenPopWindow != null) {
                            mScreenPopWindow.dissmiss();
                        }
                        // 设置特色
                        tese = getTeSeString();
                        refreshData();
                        break;
                }
            }
        };
        commitReset.setOnClickListener(listener);
        commitSubmit.setOnClickListener(listener);
    }
    
    /**
     * 重置筛选选项
     */
    private void resetStatus(List<TextView> textViews) {
        // Index 0 is the "不限" option in every row built in this file, so reset selects it and
        // unselects the rest. A null or empty list is skipped.
        if (textViews != null && textViews.size() > 0) {
            for (int i = 0; i < textViews.size(); i++) {
                if (i == 0) {
                    textViews.get(i).setSelected(true);
                    textViews.get(i).setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                } else {
                    textViews.get(i).setSelected(false);
                    textViews.get(i).setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
                }
            }
        }
    }
    
    /**
     * 用逗号拼接特色
     */
    private String getTeSeString() {
        // Example: pending ids a and b give "a,b"; one id gives just that id; none gives "", which
        // the request treats as no feature filter.
        if (mTeSeSelectedBeans.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mTeSeSelectedBeans.size(); i++) {
                if (i == 0) {
                    sb.append(mTeSeSelectedBeans.get(i).getId());
                } else {
                    sb.append("," + mTeSeSelectedBeans.get(i).getId());
                }
            }
            return sb.toString();
        }
        return "";
    }
    
    /**
     * 是否折扣?
     */
    private void setHouseDiscountData() {
        // Row position 0 maps to isDiscount "" and position 1 maps to "1".
        mHouseDiscountTextViews = new ArrayList<>();
        final List<String> houseDiscount = new ArrayList<>();
        houseDiscount.add("不限");
        houseDiscount.add("只看优惠房源");
        for (int i = 0; i < houseDiscount.size(); i++) {
            final TextView tv = new TextView(getActivity());
            tv.setText(houseDiscount.get(i));
            tv.setLayoutParams(mHouseListPresenter.getTextViewParams());
            tv.setPadding(0, UIUtils.dip2Px(5), 0, UIUtils.dip2Px(5));
            tv.setBackgroundResource(R.drawable.green_black_ccc_4_selector);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(UIUtils.getColor(R.color.main_bottom_color_selector));
            // Initial highlight mirrors isDiscount, so a reopened popup shows the filter as it
            // currently stands.
            if ("".equals(isDiscount) && i == 0) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            } else if ("1".equals(isDiscount) && i == 1) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            } else {
                tv.setSelected(false);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
            }
            mFlowHouseDiscount.addView(tv);
            mHouseDiscountTextViews.add(tv);
            // Position is copied into a final local because the anonymous listener can only
            // capture effectively final variables.
            final int j = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the selected option clears its highlight and the discount filter.
                    if (tv.isSelected()) {
                        tv.setSelected(false);
                        tv.setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
                        isDiscount = "";
                    } else {
                        // Single-select: every button in the row is cleared before the tapped one
                        // is highlighted.
                        setNotSelected(mHouseDiscountTextViews);
                        tv.setSelected(true);
                        tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                        if (j == 0) {
                            isDiscount = "";
                        } else if (j == 1) {
                            isDiscount = "1";
                        }
                    }
                }
            });
        }
    }
    
    /**
     * 房源类型
     */
    private void setHouseTypeData() {
        // Positions map to isShared "", "0" and "1"; for example tapping position 2 sets "1".
        mHouseTypeTextViews = new ArrayList<>();
        final List<String> houseType = new ArrayList<>();
        houseType.add("不限");
        houseType.add("整租");
        houseType.add("合租");
        for (int i = 0; i < houseType.size(); i++) {
            final TextView tv = new TextView(getActivity());
            tv.setText(houseType.get(i));
            tv.setLayoutParams(mHouseListPresenter.getTextViewParams());
            tv.setPadding(0, UIUtils.dip2Px(5), 0, UIUtils.dip2Px(5));
            tv.setBackgroundResource(R.drawable.green_black_ccc_4_selector);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(UIUtils.getColor(R.color.main_bottom_color_selector));
            if ("".equals(isShared) && i == 0) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            } else if ("0".equals(isShared) && i == 1) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            } else if ("1".equals(isShared) && i == 2) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            } else {
                tv.setSelected(false);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
            }
            mFlowHouseType.addView(tv);
            mHouseTypeTextViews.add(tv);
            final int j = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tv.isSelected()) {
                        tv.setSelected(false);
                        tv.setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
                        isShared = "";
                    } else {
                        setNotSelected(mHouseTypeTextViews);
                        tv.setSelected(true);
                        tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                        if (j == 0) {
                            isShared = "";
                        } else if (j == 1) {
                            isShared = "0";
                        } else if (j == 2) {
                            isShared = "1";
                        }
                    }
                }
            });
        }
    }
    
    /**
     * 户型
     */
    private void setHuXingData() {
        // Positions map to shi "" for 0 and to the position as text otherwise, so tapping position
        // 3 sets "3" and the last option sets "4".
        mHuXingTextViews = new ArrayList<>();
        final List<String> houseType = new ArrayList<>();
        houseType.add("不限");
        houseType.add("一居室");
        houseType.add("两居室");
        houseType.add("三居室");
        houseType.add("三居室以上");
        for (int i = 0; i < houseType.size(); i++) {
            final TextView tv = new TextView(getActivity());
            tv.setText(houseType.get(i));
            tv.setLayoutParams(mHouseListPresenter.getTextViewParams());
            tv.setPadding(0, UIUtils.dip2Px(5), 0, UIUtils.dip2Px(5));
            tv.setBackgroundResource(R.drawable.green_black_ccc_4_selector);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(UIUtils.getColor(R.color.main_bottom_color_selector));
            if (i == 0 && "".equals(shi)) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            } else if ("1".equals(shi) && i == 1) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            } else if ("2".equals(shi) && i == 2) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            } else if ("3".equals(shi) && i == 3) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            } else if ("4".equals(shi) && i == 4) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            } else {
                tv.setSelected(false);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
            }
            mFlowHouseHuXing.addView(tv);
            mHuXingTextViews.add(tv);
            final int j = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tv.isSelected()) {
                        tv.setSelected(false);
                        tv.setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
                        shi = "";
                    } else {
                        setNotSelected(mHuXingTextViews);
                        tv.setSelected(true);
                        tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                        if (j == 0) {
                            shi = "";
                        } else {
                            // String.valueOf(j) relies on the row order above matching the room
                            // counts the server expects.
                            shi = String.valueOf(j);
                        }
                    }
                }
            });
        }
    }
    
    /**
     * 将所有textview设置为非选中状态
     */
    public void setNotSelected(List<TextView> textViews) {
        // No null check: callers pass a list built by the same popup just before its buttons can
        // be tapped.
        for (TextView textView : textViews) {
            textView.setSelected(false);
            textView.setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
        }
    }
    
    /**
     * 排序
     */
    private void initSortData() {
        // Fresh unchecked beans on each open; positions 0 to 2 must match the cases in
        // OnSortItemClick.
        mSortData = new ArrayList<>();
        ScreenBean bean0 = new ScreenBean();
        bean0.setChecked(false);
        bean0.setName("默认排序");
        ScreenBean bean1 = new ScreenBean();
        bean1.setChecked(false);
        bean1.setName("租金最低");
        ScreenBean bean2 = new ScreenBean();
        bean2.setChecked(false);
        bean2.setName("租金最高");
    
        mSortData.add(bean0);
        mSortData.add(bean1);
        mSortData.add(bean2);
    }
    
    private void showSortPopupWindow() {
        if (mScreenPopWindow != null) {
            mScreenPopWindow.dissmiss();
        }
        if (mPopWindow != null) {
            mPopWindow.dissmiss();
        }
        if (mPricePopWindow != null) {
            mPricePopWindow.dissmiss();
        }
        View view = View.inflate(getActivity(), R.layout.popup_sort_type, null);
        RecyclerView recyclerViewSort = view.findViewById(R.id.recyclerView_sort);
        View bottomView = view.findViewById(R.id.bottom_view);
        
        initSortData();
        
        // Restores the check mark from the last committed sort choice, since the beans were just
        // recreated.
        if (mSortPosition != -1) {
            mSortData.get(mSortPosition).setChecked(true);
        }
        
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        CommonRcvAdapter sortAdapter = new CommonRcvAdapter<ScreenBean>(mSortData) {
            @NonNull
            @Override
            public AdapterItem createItem(Object type) {
                // Passing this fragment as the listener routes item taps to OnSortItemClick.
                return new SelectSortAdapter(FindHouseFragment.this);
            }
        };
        recyclerViewSort.setLayoutManager(layoutManager);
        recyclerViewSort.setAdapter(sortAdapter);
        
        mSortPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity()).setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.PopupAnimation).setBackgroundDrawable(0).create()
                .showAsDropDown(checkLayout2, 0, 0);
        
        mSortPopWindow.setPopDisMissListener(new CustomPopWindow.PopDisMissListener() {
            @Override
            public void popDisMiss() {
                // The sort part is dimmed on dismiss only while its label still shows a default
                // text, so a chosen sort stays highlighted.
                if ("排序".equals(check3.getText().toString()) || "默认排序".equals(check3.getText().toString())) {
                    check3.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                    check3Img.setImageResource(R.mipmap.sx_check_normal);
                    check33.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                    check33Img.setImageResource(R.mipmap.sx_check_normal);
                }
            }
        });
        // The area under the list closes the popup when tapped.
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSortPopWindow != null) {
                    mSortPopWindow.dissmiss();
                }
            }
        });
    }
    
    /**
     * 展示价格PopupWindow
     */
    private void showPricePopupWindow() {
        // Same one-popup-at-a-time rule as the other dropdowns, closing the screen, location and
        // sort popups.
        if (mScreenPopWindow != null) {
            mScreenPopWindow.dissmiss();
        }
        if (mPopWindow != null) {
            mPopWindow.dissmiss();
        }
        if (mSortPopWindow != null) {
            mSortPopWindow.dissmiss();
        }
        View view = View.inflate(getActivity(), R.layout.popup_price_type, null);
        RecyclerView recyclerViewPrice = view.findViewById(R.id.recyclerView_price);
        final EditText etMinPrice = view.findViewById(R.id.et_min_price);
        final EditText etMaxPrice = view.findViewById(R.id.et_max_price);
        TextView commitBtn = view.findViewById(R.id.commit_btn);
        
        initPriceRecyclerView(recyclerViewPrice);
        
        // Cursors are hidden in both fields.
        etMinPrice.setCursorVisible(false);
        etMaxPrice.setCursorVisible(false);
        // The custom fields are prefilled only when no preset is active; after choosing a preset
        // they open empty.
        if (mPricePosition == -1) {
            etMinPrice.setText(minMoney);
            etMaxPrice.setText(maxMoney);
        }
        
        mPricePopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity()).setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.PopupAnimation).setBackgroundDrawable(UIUtils.getColor(R.color.white))
                .create().showAsDropDown(checkLayout2, 0, 0);
        mPricePopWindow.setPopDisMissListener(new CustomPopWindow.PopDisMissListener() {
            @Override
            public void popDisMiss() {
                if ("价格区间".equals(check2.getText().toString()) || "不限".equals(check2.getText().toString())) {
                    check2.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                    check2Img.setImageResource(R.mipmap.sx_check_normal);
                    check22.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                    check22Img.setImageResource(R.mipmap.sx_check_normal);
                }
            }
        });
        
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String minPriceText = etMinPrice.getText().toString().trim();
                String maxPriceText = etMaxPrice.getText().toString().trim();
                // Both empty is rejected; one empty gives an open-ended range. Example: min 1500
                // and max 1000 is rejected; min 1500 alone is accepted.
                if (TextUtils.isEmpty(minPriceText) && TextUtils.isEmpty(maxPriceText)) {
                    showMessage("请输入要查找的价格区间");
                    return;
                } else if (!TextUtils.isEmpty(minPriceText) && !TextUtils.isEmpty(maxPriceText)) {
                    if (Integer.parseInt(minPriceText) > Integer.parseInt(maxPriceText)) {
                        showMessage("请输入正确的价格区间");
                        return;
                    }
                }
                // The values are stored as trimmed text; the empty side stays "" so that bound is
                // not sent.
                minMoney = minPriceText;
                maxMoney = maxPriceText;
    
                mPricePopWindow.dissmiss();
                // 输入时
                if (TextUtils.isEmpty(minPriceText) && !TextUtils.isEmpty(maxPriceText)) {
                    check2.setText(maxPriceText + "元以下");
                    check22.setText(maxPriceText + "元以下");
                } else if (!TextUtils.isEmpty(minPriceText) && TextUtils.isEmpty(maxPriceText)) {
                    check2.setText(minPriceText + "元以上");
                    check22.setText(minPriceText + "元以上");
                } else {
                    check2.setText(minPriceText + "元-" + maxPriceText + "元");
                    check22.setText(minPriceText + "元-" + maxPriceText + "元");
                }
                // A custom range clears the preset index, so the next open prefills the typed
                // values instead of checking a row.
                mPricePosition = -1;
                refreshData();
            }
        });
    }
    
    /**
     * The list is emptied on screen right away, and success() then shows the new page.
     */
    private void refreshData() {
        // The list is cleared and notified before the request, and pageNo is reset to 1 so the
        // reply replaces rather than extends the results.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        pageNo = 1;
        getDataByScreen();
    }
    
    /**
     * 根据筛选条件获取数据
     */
    private void getDataByScreen() {
        // Every filter field is sent on each request; empty strings stand for filters that are
        // off, and pageNo is sent as text.
        mHouseListPresenter
                .getHouseListByScreen(kilometre, townId, districtId, lat, lng, minMoney, maxMoney, sortType, isDiscount,
                        isShared, shi, chaoxiangId, tese, String.valueOf(pageNo));
    }
    
    /**
     * 初始化价格数据
     */
    private void initPriceData() {
        // Seven rows whose positions must match the cases in OnPriceItemClick, which holds the
        // actual money bounds.
        mPriceData = new ArrayList<>();
        
        ScreenBean bean0 = new ScreenBean();
        bean0.setChecked(false);
        bean0.setName("不限");
        ScreenBean bean1 = new ScreenBean();
        bean1.setChecked(false);
        bean1.setName("800元以下");
        ScreenBean bean2 = new ScreenBean();
        bean2.setChecked(false);
        bean2.setName("800元-1000元");
        ScreenBean bean3 = new ScreenBean();
        bean3.setChecked(false);
        bean3.setName("1000元-1500元");
        ScreenBean bean4 = new ScreenBean();
        bean4.setChecked(false);
        bean4.setName("1500元-2000元");
        ScreenBean bean5 = new ScreenBean();
        bean5.setChecked(false);
        bean5.setName("2000元-2500元");
        ScreenBean bean6 = new ScreenBean();
        bean6.setChecked(false);
        bean6.setName("2500元以上");
        
        mPriceData.add(bean0);
        mPriceData.add(bean1);
        mPriceData.add(bean2);
        mPriceData.add(bean3);
        mPriceData.add(bean4);
        mPriceData.add(bean5);
        mPriceData.add(bean6);
    }
    
    private void initPriceRecyclerView(RecyclerView recyclerViewPrice) {
        initPriceData();
        // Restores the check mark from the last committed preset; -1 leaves every row unchecked.
        if (mPricePosition != -1) {
            mPriceData.get(mPricePosition).setChecked(true);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        CommonRcvAdapter priceAdapter = new CommonRcvAdapter<ScreenBean>(mPriceData) {
            @NonNull
            @Override
            public AdapterItem createItem(Object type) {
                // Passing this fragment routes item taps to OnPriceItemClick.
                return new SelectPriceAdapter(FindHouseFragment.this);
            }
        };
        recyclerViewPrice.setLayoutManager(layoutManager);
        recyclerViewPrice.setAdapter(priceAdapter);
    }
    
    /**
     * 展示区域位置popupWindow
     */
    private void showPopupWindow() {
        // Runs only when no location popup exists yet; column state then lives in the stored popup
        // and the position fields.
        if (mScreenPopWindow != null) {
            mScreenPopWindow.dissmiss();
        }
        if (mPricePopWindow != null) {
            mPricePopWindow.dissmiss();
        }
        if (mSortPopWindow != null) {
            mSortPopWindow.dissmiss();
        }
        View view = View.inflate(getActivity(), R.layout.popup_search_type, null);
        View bottomView = view.findViewById(R.id.bottom_view);
        mListView1 = view.findViewById(R.id.listView_1);
        mListView2 = view.findViewById(R.id.listView_2);
        mListView3 = view.findViewById(R.id.listView_3);
        initListView1();
        
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity()).setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.PopupAnimation).setBackgroundDrawable(0).create()
                .showAsDropDown(checkLayout2, 0, 0);
        mPopWindow.setPopDisMissListener(new CustomPopWindow.PopDisMissListener() {
            @Override
            public void popDisMiss() {
                // The location part is dimmed on dismiss only while its label still reads the
                // default text or "全部".
                if ("区域位置".equals(check1.getText().toString()) || "全部".equals(check1.getText().toString())) {
                    check1.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                    check1Img.setImageResource(R.mipmap.sx_check_normal);
                    check11.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                    check11Img.setImageResource(R.mipmap.sx_check_normal);
                }
            }
        });
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopWindow != null) {
                    mPopWindow.dissmiss();
                }
            }
        });
    }
    
    /**
     * Column 1 modes by position: 0 clears every location filter and reloads; 1 shows fixed
     * distances; 2 requests towns; 3 requests metro cities. Modes 2 and 3 fill column 2 later from
     * presenter callbacks, not here.
     */
    private void initListView1() {
        final List<String> items = new ArrayList<>();
        items.add("全部");
        items.add("附近");
        items.add("区域");
        items.add("地铁");
        mListViewAdapter1 = new ListViewAdapter(getActivity(), items, "1");
        mListView1.setAdapter(mListViewAdapter1);
        mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before notifying so the adapter highlights the tapped row, and read later
                // by columns 2 and 3 to know the active mode.
                mCurrentPosition1 = position;
                mListViewAdapter1.notifyDataSetChanged();
                if (position == 0) {
                    check1.setText(items.get(0));
                    check11.setText(items.get(0));
                    mPopWindow.dissmiss();
                    
                    kilometre = "";
                    townId = "";
                    districtId = "";
                    lat = "";
                    lng = "";
                    mCurrentPosition2 = -1;
                    mCurrentPosition3 = -1;
                    mListView2.setVisibility(View.GONE);
                    mListView3.setVisibility(View.GONE);
                    refreshData();
                } else if (position == 1) {
                    // Asks for the device location; lat and lng change only when onMessageEvent
                    // receives a matching event.
                    LocationUtils.location(getActivity());
                    // 设置item的位置为空
                    mCurrentPosition2 = -1;
                    mCurrentPosition3 = -1;
                    mListView2.setVisibility(View.VISIBLE);
                    mListView3.setVisibility(View.GONE);
                    // This local list shadows the outer items and holds only the distance choices.
                    List<String> items = new ArrayList<>();
                    items.add("不限");
                    items.add("1000m内");
                    items.add("3000m内");
                    items.add("5000m内");
                    initListView2(items);
                } else if (position == 2) {
                    // 关闭第三个listView
                    if (mListView3.getVisibility() == View.VISIBLE) {
                        mListView3.setVisibility(View.GONE);
                    }
                    // 设置item的位置为空
                    mCurrentPosition2 = -1;
                    mCurrentPosition3 = -1;
                    mHouseListPresenter.getTownList();
                } else if (position == 3) {
                    // 关闭第三个listView
                    if (mListView3.getVisibility() == View.VISIBLE) {
                        mListView3.setVisibility(View.GONE);
                    }
                    // 设置item的位置为空
                    mCurrentPosition2 = -1;
                    mCurrentPosition3 = -1;
                    // 拿到城市列表
                    mHouseListPresenter.getMetroCity();
                }
            }
        });
    }
    
    /**
     * Column 2 acts by the current column-1 mode. Nearby sets kilometre and reloads; area stores
     * the town and requests its business areas; metro lists the picked line's stations in column
     * 3.
     */
    private void initListView2(final List<String> items) {
        mListViewAdapter2 = new ListViewAdapter(getActivity(), items, "2");
        mListView2.setAdapter(mListViewAdapter2);
        mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCurrentPosition2 = position;
                mListViewAdapter2.notifyDataSetChanged();
                if (mCurrentPosition1 == 1) {
                    // Example: in nearby mode position 2 relabels the bar "3000m内", sets kilometre
                    // "3", clears town and district, and reloads. Position 0 only relabels and
                    // closes, leaving the fields and the list as they were.
                    check1.setText(items.get(position));
                    check11.setText(items.get(position));
                    if (position == 1) {
                        kilometre = "1";
                        townId = "";
                        districtId = "";
                        refreshData();
                    } else if (position == 2) {
                        kilometre = "3";
                        townId = "";
                        districtId = "";
                        refreshData();
                    } else if (position == 3) {
                        kilometre = "5";
                        townId = "";
                        districtId = "";
                        refreshData();
                    }
                    mPopWindow.dissmiss();
                } else if (mCurrentPosition1 == 2) {
                    // 实际townId
                    townId = mTownList.get(position).getId();
                    townName = mTownList.get(position).getName();
                    mHouseListPresenter.getBusinessAreaList(mTownList.get(position).getId());
                } else if (mCurrentPosition1 == 3) {
                    // Station names come from each site's name field, in the line's site order, so
                    // column-3 positions index the same site list.
                    mCurrentMetroLine = mMetroLineList.get(position);
                    List<MetroLineBean.ListBean.SiteBean> site = mMetroLineList.get(position).getSite();
                    List<String> siteName = new ArrayList<>();
                    for (int i = 0; i < site.size(); i++) {
                        siteName.add(site.get(i).getN());
                    }
                    mListView3.setVisibility(View.VISIBLE);
                    initListView3(siteName);
                }
            }
        });
    }
    
    /**
     * Column 3 acts by the current column-1 mode: area mode picks a district in the chosen town,
     * and metro mode picks a station whose coordinates become lat and lng.
     */
    private void initListView3(final List<String> items) {
        mListViewAdapter3 = new ListViewAdapter(getActivity(), items, "3");
        mListView3.setAdapter(mListViewAdapter3);
        mListView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCurrentPosition3 = position;
                mListViewAdapter3.notifyDataSetChanged();
                if (mCurrentPosition1 == 2) {
                    check1.setText(mBusinessAreaList.get(position).getName());
                    check11.setText(mBusinessAreaList.get(position).getName());
                    // Position 0 is the synthetic "全部" entry from areaSuccess, so the whole town
                    // is searched and the bar shows the town name.
                    if (position == 0) {// 如果第一项是全部
                        check1.setText(townName);
                        check11.setText(townName);
                        districtId = "";
                    } else {
                        districtId = mBusinessAreaList.get(position).getId();
                    }
                    mPopWindow.dissmiss();
                    
                    // Area mode keeps townId from column 2 but drops any distance or coordinate
                    // filter.
                    kilometre = "";
                    lat = "";
                    lng = "";
                    refreshData();
                } else if (mCurrentPosition1 == 3) {
                    // 站点坐标格式为"经度,纬度"
                    String[] latLng = mCurrentMetroLine.getSite().get(position).getSl().split(",");
                    check1.setText(mCurrentMetroLine.getSite().get(position).getN());
                    check11.setText(mCurrentMetroLine.getSite().get(position).getN());
                    lat = latLng[1];
                    lng = latLng[0];
                    mPopWindow.dissmiss();
                    
                    // Metro mode filters by the station's coordinates only, clearing distance,
                    // town and district.
                    kilometre = "";
                    townId = "";
                    districtId = "";
                    refreshData();
                }
            }
        });
    }
    
    /**
     * 上拉加载
     */
    @Override
    public void onScrolledToBottom() {
        // Loads more only when the last page was full at ten rows: with pageNo 2, 20 rows loaded
        // allows page 3, but 15 rows means the end was reached. The first bottom event shows and
        // starts the loading image and scrolls to it; a later bottom event while it is visible
        // schedules the request.
        if (mData.size() == pageNo * 10) {
            // 先显示loading
            if (mLoadingImage.getVisibility() == View.GONE) {
                mLoadingImage.setVisibility(View.VISIBLE);
                // The drawable is fetched again before starting, matching the one stopped in
                // success and failed.
                mAnimationDrawable = (AnimationDrawable) mLoadingImage.getDrawable();
                mAnimationDrawable.start();
                myScrollView.fullScroll(View.FOCUS_DOWN);
            } else if (mLoadingImage.getVisibility() == View.VISIBLE) {
                if (!isLoading) {
                    isLoading = true;
                    // The one-second delay keeps the loading image on screen before the request;
                    // isLoading blocks further schedules until a reply arrives.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // pageNo is advanced inside the delayed task, so it changes only when
                            // a request is actually sent.
                            pageNo++;
                            getDataByScreen();
                        }
                    }, 1000);
                }
            }
        }
    }
    
    @Override
    public void success(HouseListBean bean) {
        // 停止动画
        mAnimationDrawable.stop();
        // 隐藏loading图片
        mLoadingImage.setVisibility(View.GONE);
        isLoading = false;
        // Pages are appended, so callers that need a fresh list must clear mData first, as
        // refreshData and pull-to-refresh do.
        mData.addAll(bean.getList());
        mAdapter.notifyDataSetChanged();
        // An empty result overall shows the no-data layout in place of the list.
        if (mData.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            mNotListLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            mNotListLayout.setVisibility(View.VISIBLE);
        }
        // 赋高度  判断是否铺满
    
        int height = 0;
        // Header heights are measured unconstrained here, separately from the distances measured
        // in getDistance.
        checkLayout.measure(0, 0);
        height += checkLayout.getMeasuredHeight();
        searchLayout.measure(0, 0);
        height += searchLayout.getMeasuredHeight();
    
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int mainHeight = wm.getDefaultDisplay().getHeight();
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        // With fewer than 3 rows the list is given a fixed height. Example: screen 1920 px,
        // headers 300, bottom bar 150 and status bar 60 give 1920 - 300 - 150 + 60 = 1530 px.
        if (mData.size() < 3) {
            int id = UIUtils.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = UIUtils.getResources().getDimensionPixelSize(id);
            // The host activity must be MainActivity for this cast and getBottomHeight.
            lp.height =
                    mainHeight - height - ((MainActivity) getActivity()).getBottomHeight() + statusBarHeight;
            recyclerView.setLayoutParams(lp);
        } else {
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        ViewGroup.LayoutParams lp2 = mNotListLayout.getLayoutParams();
        int st_id = UIUtils.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int st_statusBarHeight = UIUtils.getResources().getDimensionPixelSize(st_id);
        // The no-data layout is sized with the same formula, so it fills the same space the short
        // list would.
        lp2.height =
                mainHeight - height - ((MainActivity) getActivity()).getBottomHeight() + st_statusBarHeight;
        mNotListLayout.setLayoutParams(lp2);
    
        // The refresh field can be null after ButterKnife unbinds it in onDestroyView.
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
        // 移除底部加载布局
        if (mWrapper != null) {
            mWrapper.removeFooterView();
        }
    }
    
    @Override
    public void failed() {
        // Scrolls back so the pinned filter bar stays visible, and clears the loading state like
        // success does.
        myScrollView.scrollTo(0, distance2 + 1);
        mAnimationDrawable.stop();
        mLoadingImage.setVisibility(View.GONE);
        isLoading = false;
        // Only a load-more asks for a page past 1; the failed page is asked for again next time.
        if (pageNo > 1) {
            pageNo--;
        }
    
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
        // 移除底部加载布局
        if (mWrapper != null) {
            mWrapper.removeFooterView();
        }
    }
    
    /**
     * Prepends an entry with empty id named "全部", so column-3 position 0 means the whole town and
     * server areas start at position 1.
     */
    @Override
    public void areaSuccess(BusynessAreaBean busynessAreaBean) {
        // 显示
        mListView3.setVisibility(View.VISIBLE);
        mBusinessAreaList.clear();
        BusynessAreaBean.ListBean bean = new BusynessAreaBean.ListBean();
        bean.setId("");
        bean.setName("全部");
        mBusinessAreaList.add(bean);
        mBusinessAreaList.addAll(busynessAreaBean.getList());
        // The list cannot be null here and holds at least the synthetic entry, so column 3 is
        // always rebuilt.
        if (mBusinessAreaList != null && mBusinessAreaList.size() > 0) {
            List<String> items3 = new ArrayList<>();
            for (int i = 0; i < mBusinessAreaList.size(); i++) {
                items3.add(mBusinessAreaList.get(i).getName());
            }
            initListView3(items3);
        }
    }
    
    @Override
    public void areaFailed() {
    
    }
    
    /**
     * Town names fill column 2 in server order, and column-2 positions index mTownList. A null or
     * empty reply shows the column with whatever adapter it already had.
     */
    @Override
    public void townSuccess(ScreenAreaBean screenAreaBean) {
        // 显示
        mListView2.setVisibility(View.VISIBLE);
        mTownList = screenAreaBean.getList();
        if (mTownList != null && mTownList.size() > 0) {
            List<String> items2 = new ArrayList<>();
            for (int i = 0; i < mTownList.size(); i++) {
                items2.add(mTownList.get(i).getName());
            }
            initListView2(items2);
        }
    }
    
    @Override
    public void townFailed() {
    
    }
    
    @Override
    public void huXingSuccess(ZiDianBean ziDianBean) {
        List<ZiDianBean.ListBean> list = ziDianBean.getList();
        if (list != null && list.size() > 0) {
        }
    }
    
    @Override
    public void chaoXiangSuccess(ZiDianBean ziDianBean) {
        List<ZiDianBean.ListBean> list = ziDianBean.getList();
        if (list != null && list.size() > 0) {
        }
    }
    
    /**
     * 设置朝向
     */
    private void setChaoXiangData() {
        mChaoXiangTextViews = new ArrayList<>();
        final List<ZiDianBean.ListBean> chaoXiang = new ArrayList<>();
        for (int j = 0; j < 5; j++) {
            ZiDianBean.ListBean bean1 = new ZiDianBean.ListBean();
            if (j == 0) {
                bean1.setKey("不限");
                bean1.setId("");
                chaoXiang.add(bean1);
            } else if (j == 1) {
                bean1.setKey("南");
                bean1.setId("0092228e-fb7d-4992-a9e6-ada767c11e86");
                chaoXiang.add(bean1);
            } else if (j == 2) {
                bean1.setKey("北");
                bean1.setId("d3a36363-2053-40f2-a366-fc4c88e36826");
                chaoXiang.add(bean1);
            } else if (j == 3) {
                bean1.setKey("西");
                bean1.setId("2e8d668c-1079-460e-a814-0e80f88c14d9");
                chaoXiang.add(bean1);
            } else if (j == 4) {
                bean1.setKey("东");
                bean1.setId("6e833098-7a65-4b54-a5d3-edcadfe14491");
                chaoXiang.add(bean1);
            }
        }
        for (int i = 0; i < chaoXiang.size(); i++) {
            final TextView tv = new TextView(getActivity());
            final ZiDianBean.ListBean listBean = chaoXiang.get(i);
            tv.setText(listBean.getKey());
            tv.setLayoutParams(mHouseListPresenter.getTextViewParams());
            tv.setPadding(0, UIUtils.dip2Px(5), 0, UIUtils.dip2Px(5));
            tv.setBackgroundResource(R.drawable.green_black_ccc_4_selector);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(UIUtils.getColor(R.color.main_bottom_color_selector));
            // The first option matches both when chaoxiangId is "" (its id is also ""), so the two
            // branches agree for it.
            if (i == 0 && "".equals(chaoxiangId)) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            } else if (chaoXiang.get(i).getId().equals(chaoxiangId)) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            } else {
                tv.setSelected(false);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
            }
            mFlowHouseChaoXiang.addView(tv);
            mChaoXiangTextViews.add(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tv.isSelected()) {
                        tv.setSelected(false);
                        tv.setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
                        chaoxiangId = "";
                    } else {
                        setNotSelected(mChaoXiangTextViews);
                        tv.setSelected(true);
                        tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                        chaoxiangId = listBean.getId();
                    }
                }
            });
        }
    }
    
    /**
     * Feature buttons are added only for a non-empty reply, into the flow layout of the popup
     * currently built.
     */
    @Override
    public void teSeSuccess(ZiDianBean ziDianBean) {
        final List<ZiDianBean.ListBean> list = ziDianBean.getList();
        if (list != null && list.size() > 0) {
            setTeSeData(list);
        }
    }
    
    /**
     * Only entries whose city name equals the literal request metro lines, using their adcode and
     * spell; with no match, column 2 is not filled.
     */
    @Override
    public void metroCitySuccess(MetroCityBean metroCityBean) {
        List<MetroCityBean.ListBean> list = metroCityBean.getList();
        for (int i = 0; i < list.size(); i++) {
            // 只取南京地铁
            if ("南京".equals(list.get(i).getCityname())) {
                // 拿着city等获取地铁线路信息
                mHouseListPresenter.getMetroByCity(list.get(i).getAdcode(), list.get(i).getSpell());
            }
        }
    }
    
    /**
     * Line names fill column 2, and column-2 positions index mMetroLineList.
     */
    @Override
    public void metroByCitySuccess(MetroLineBean metroLineBean) {
        // 显示
        mListView2.setVisibility(View.VISIBLE);
        mMetroLineList = metroLineBean.getList();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < mMetroLineList.size(); i++) {
            items.add(mMetroLineList.get(i).getLine());
        }
        initListView2(items);
    }
    
    /**
     * 设置特色
     */
    private void setTeSeData(List<ZiDianBean.ListBean> list) {
        // The list goes to the presenter's addZiDianForUnlimited before its buttons are built, and
        // the loop then builds one button per entry.
        mTeSeTextViews = new ArrayList<>();
        mHouseListPresenter.addZiDianForUnlimited(list);
        // The pending choices, which equal tese after a submit but may be unsubmitted.
        String chosen = getTeSeString();
        for (int i = 0; i < list.size(); i++) {
            final TextView tv = new TextView(getActivity());
            final ZiDianBean.ListBean listBean = list.get(i);
            tv.setText(listBean.getKey());
            tv.setLayoutParams(mHouseListPresenter.getTextViewParams());
            tv.setPadding(0, UIUtils.dip2Px(5), 0, UIUtils.dip2Px(5));
            tv.setBackgroundResource(R.drawable.green_black_ccc_4_selector);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(UIUtils.getColor(R.color.main_bottom_color_selector));
            // The first button is preselected when no feature is chosen. Otherwise every button
            // whose id appears in the comma-joined choices is preselected.
            if (i == 0 && "".equals(chosen)) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            } else {
                if (!TextUtils.isEmpty(chosen)) {
                    if (chosen.contains(",")) {// 判断是否有多个值
                        String[] split = chosen.split(",");
                        for (int j = 0; j < split.length; j++) {
                            if (split[j].equals(listBean.getId())) {
                                tv.setSelected(true);
                                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                            }
                        }
                    } else {
                        if (listBean.getId().equals(chosen)) {
                            tv.setSelected(true);
                            tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                        }
                    }
                } else {
                    tv.setSelected(false);
                    tv.setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
                }
            }
            mFlowHouseTeSe.addView(tv);
            mTeSeTextViews.add(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tv.isSelected()) {
                        tv.setSelected(false);
                        tv.setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
                        // Removes every pending choice with the tapped id; j-- keeps the loop from
                        // skipping the entry that moves into the removed slot.
                        for (int j = 0; j < mTeSeSelectedBeans.size(); j++) {
                            if (mTeSeSelectedBeans.get(j).getId().equals(listBean.getId())) {
                                mTeSeSelectedBeans.remove(j);
                                j--;
                            }
                        }
                    } else {
                        // 如果当前点击了"不限",需要把其他的已选处理掉
                        if ("不限".equals(tv.getText().toString())) {
                            // Choosing "不限" drops all pending features and also clears tese, so
                            // the feature filter is off even before submit.
                            mTeSeSelectedBeans.clear();
                            setNotSelected(mTeSeTextViews);
                            tese = "";
                        } else {
                            // Feature buttons are multi-select: any other choice only unhighlights
                            // the "不限" button and adds the choice.
                            setUnlimitedNotSelected(mTeSeTextViews);
                            mTeSeSelectedBeans.add(listBean);
                        }
                        tv.setSelected(true);
                        tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                    }
                }
            });
        }
    }
    
    // 选中其他特色时,取消"不限"的选中状态
    private void setUnlimitedNotSelected(List<TextView> textViews) {
        // The "不限" button is found by its text rather than by position.
        if (textViews != null && textViews.size() > 0) {
            for (int i = 0; i < textViews.size(); i++) {
                if ("不限".equals(textViews.get(i).getText().toString())) {
                    textViews.get(i).setSelected(false);
                    textViews.get(i).setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
                }
            }
        }
    }
    
    @Override
    public void onScrolledToTop() {
    
    }
    
    @Override
    public void popDisMiss() {
    
    }
    
    /**
     * Maps a preset row to money bounds; an empty bound is not sent. Example: position 3 gives min
     * "1000" and max "1500"; position 6 gives min "2500" with no max.
     */
    @Override
    public void OnPriceItemClick(int position) {
        switch (position) {
            case 0:
                minMoney = "";
                maxMoney = "";
                break;
            case 1:
                minMoney = "";
                maxMoney = "800";
                break;
            case 2:
                minMoney = "800";
                maxMoney = "1000";
                break;
            case 3:
                minMoney = "1000";
                maxMoney = "1500";
                break;
            case 4:
                minMoney = "1500";
                maxMoney = "2000";
                break;
            case 5:
                minMoney = "2000";
                maxMoney = "2500";
                break;
            case 6:
                minMoney = "2500";
                maxMoney = "";
                break;
        }
        mPricePosition = position;
        // mPriceData must be the list built by the currently open price popup, since the label is
        // read from it by the same position.
        check2.setText(mPriceData.get(position).getName());
        check22.setText(mPriceData.get(position).getName());
        
        check2.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
        check22.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
        // Choosing a preset commits at once: the popup closes and the list reloads from page 1.
        mPricePopWindow.dissmiss();
        refreshData();
    }
    
    @Override
    public void OnSortItemClick(int position) {
        // Position 0 sends an empty sortType, meaning the server default; positions 1 and 2 send
        // "ASC" and "DESC".
        switch (position) {
            case 0:
                check3.setText("默认排序");
                check33.setText("默认排序");
                sortType = "";
                break;
            case 1:
                check3.setText("租金最低");
                check33.setText("租金最低");
                sortType = "ASC";
                break;
            case 2:
                check3.setText("租金最高");
                check33.setText("租金最高");
                sortType = "DESC";
                break;
        }
        // Stored so the next sort popup checks the same row.
        mSortPosition = position;
        check3.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
        check33.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
        mSortPopWindow.dissmiss();
        refreshData();
    }
    
    /**
     * Delivered on the main thread; only events named "house_list" change lat and lng. No reload
     * is triggered here; the coordinates apply to the next request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationBean locationBean) {
        if ("house_list".equals(locationBean.getName())) {
            lat = String.valueOf(locationBean.getLat());
            lng = String.valueOf(locationBean.getLon());
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the single register in initData; the presenter stays attached until here too.
        EventBus.getDefault().unregister(this);
    }
    
    /**
     * Inner adapter for the three location columns. The type string "1", "2" or "3" picks which of
     * the fragment's current-position fields marks the highlighted row.
     */
    private class ListViewAdapter extends BaseBaseAdapter<String> {
        
        public ListViewAdapter(Context context, List<String> datas, String type) {
            super(context, datas, type);
        }
        
        @Override
        public View initConvertView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are rebound on every call, so both the highlighted and plain branches
            // set the line visibility and the text color.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_search_type, null);
            }
            TextView textView = convertView.findViewById(R.id.textView);
            View line = convertView.findViewById(R.id.line);
            textView.setText(datas.get(position));
            // A type outside "1" to "3" leaves a recycled row's previous highlight in place.
            if ("1".equals(type)) {
                if (mCurrentPosition1 == position) {
                    line.setVisibility(View.VISIBLE);
                    textView.setTextColor(UIUtils.getColor(R.color.house_type_he_color));
                } else {
                    line.setVisibility(View.GONE);
                    textView.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                }
            } else if ("2".equals(type)) {
                if (mCurrentPosition2 == position) {
                    line.setVisibility(View.VISIBLE);
                    textView.setTextColor(UIUtils.getColor(R.color.house_type_he_color));
                } else {
                    line.setVisibility(View.GONE);
                    textView.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                }
            } else if ("3".equals(type)) {
                if (mCurrentPosition3 == position) {
                    line.setVisibility(View.VISIBLE);
                    textView.setTextColor(UIUtils.getColor(R.color.house_type_he_color));
                } else {
                    line.setVisibility(View.GONE);
                    textView.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                }
            }
            return convertView;
        }
    }
}
