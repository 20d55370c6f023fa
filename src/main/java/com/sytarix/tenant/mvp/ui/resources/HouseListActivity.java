/*
 * Shows a paged list of rental houses and narrows it through four drop-down filter tabs: location,
 * price, sort and a multi-section screen panel. Each filter choice is stored in a string field on
 * the activity. Each choice that commits a filter calls refreshData, which empties the list,
 * resets pageNo to 1 and sends every field through getDataByScreen to the presenter. Intent extras
 * read in initData can instead start a search by id or by name, and pull-to-refresh and load-more
 * keep that mode until refreshData clears it. The presenter answers through the View callbacks,
 * which append result pages, fill the cascading location columns and build the feature tags.
 */
package com.sytarix.tenant.mvp.ui.resources;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.baselib.adapter.AdapterItem;
import com.sytarix.baselib.adapter.CommonRcvAdapter;
import com.sytarix.baselib.adapter.ExRcvAdapterWrapper;
import com.sytarix.baselib.base.BaseBaseActivity;
import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.entity.BusynessAreaBean;
import com.sytarix.baselib.entity.HouseListBean;
import com.sytarix.baselib.entity.HouseListItemBean;
import com.sytarix.baselib.entity.LocationBean;
import com.sytarix.baselib.entity.MetroCityBean;
import com.sytarix.baselib.entity.MetroLineBean;
import com.sytarix.baselib.entity.ScreenAreaBean;
import com.sytarix.baselib.entity.ScreenBean;
import com.sytarix.baselib.entity.ZiDianBean;
import com.sytarix.baselib.widget.MySwipeRefreshLayout;
import com.sytarix.tenant.MainActivity;
import com.sytarix.tenant.R;
import com.sytarix.tenant.adapter.BaseBaseAdapter;
import com.sytarix.tenant.adapter.HouseListAdapter;
import com.sytarix.tenant.adapter.SelectPriceAdapter;
import com.sytarix.tenant.adapter.SelectSortAdapter;
import com.sytarix.tenant.mvp.contract.resources.HouseListContract;
import com.sytarix.tenant.mvp.presenter.resources.HouseListPresenter;
import com.sytarix.tenant.mvp.ui.search.SearchActivity;
import com.sytarix.tenant.utils.LocationUtils;
import com.sytarix.tenant.utils.UIUtils;
import com.sytarix.tenant.widget.CustomPopWindow;
import com.sytarix.tenant.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and as the click listener for the price and sort row adapters. Each
 * of the four header tabs opens one popup, and opening it first dismisses whichever of the other
 * three exist.
 */
public class HouseListActivity extends BaseBaseActivity implements HouseListContract.View, CustomPopWindow.PopDisMissListener, SelectPriceAdapter.OnPriceItemClickListener, SelectSortAdapter.OnSortItemClickListener {
    /**
     * The four header tabs and their arrow icons. A tab turns to the pressed colour when clicked,
     * and its popup's dismiss listener turns it back only while its label still shows a no-filter
     * text.
     */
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
    @BindView(R.id.check_layout)
    LinearLayout checkLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    MySwipeRefreshLayout refresh;
    @BindView(R.id.not_list_layout)
    RelativeLayout mNotListLayout;
    @BindView(R.id.house_list_search)
    TextView houseListSearch;
    @BindView(R.id.house_list_cancel)
    TextView houseListCancel;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.image_shadow)
    ImageView imageShadow;
    @BindView(R.id.imgBack)
    ImageView imgBack;

    /**
     * Rows behind the list adapter. success appends each page, and the refresh listener and
     * refreshData clear it before page 1 is requested again.
     */
    private List<HouseListItemBean> mData = new ArrayList<>();
    private CommonRcvAdapter mAdapter;
    /**
     * Wraps mAdapter to add a footer and is handed to the refresh layout so it can tell when the
     * list bottom is reached; success and failed both remove the footer.
     */
    private ExRcvAdapterWrapper mWrapper;

    /**
     * Location popup, built on the first check_1 click and reshown afterwards, while the price,
     * sort and screen popups are rebuilt on every open.
     */
    private CustomPopWindow mPopWindow;
    private ListView mListView1;
    private ListView mListView2;
    private ListView mListView3;
    private ListViewAdapter mListViewAdapter1;
    private ListViewAdapter mListViewAdapter2;
    private ListViewAdapter mListViewAdapter3;

    /**
     * Highlighted row in each of the three location columns, or -1 for none. ListViewAdapter reads
     * them when drawing rows, and mCurrentPosition1 decides how clicks in columns 2 and 3 are
     * read: 1 is nearby, 2 is district, 3 is metro.
     */
    private int mCurrentPosition1 = -1;
    private int mCurrentPosition2 = -1;
    private int mCurrentPosition3 = -1;

    private HouseListPresenter mHouseListPresenter;

    /**
     * Search mode taken from the intent; while either of these two holds text, refresh and
     * load-more query by id or by name, chosen by isById, instead of by filters.
     */
    private String mSearchId;
    private String mSearchName;
    private boolean isById = false;
    /**
     * 1-based page number sent to the presenter as a string; load-more increments it and failed
     * steps it back.
     */
    private int pageNo = 1;

    /**
     * Filter fields passed unchanged by getDataByScreen; an empty string leaves that filter unset.
     */
    private String townId = "";//区id
    private String kilometre = "";//距离
    private String districtId = "";//商圈id
    private String minMoney = "";//最小值
    private String maxMoney = "";//最大值
    private String sortType = "";//排序方式 ASC从小到大 DESC 从大到小

    private String isDiscount = "";//是否优惠 1 优惠房源
    private String isShared = "";//0:整租  1：合租

    private String shi = "";//厅室 不限:"" 一居:1 两居:2 三居:3

    private String chaoxiangId = "";//朝向
    /**
     * Comma-joined feature ids, copied from mTeSeSelectedBeans by getTeSeString only when the
     * screen panel is submitted, and cleared by reset or by tapping the 不限 feature tag.
     */
    private String tese = "";//特色 有多个

    /**
     * Set from a LocationBean event or from a metro station's coordinates, and cleared when 全部 or
     * a business area is picked.
     */
    private String lat = "";//纬度
    private String lng = "";//经度
    private CustomPopWindow mPricePopWindow;
    private CustomPopWindow mSortPopWindow;
    private List<ScreenBean> mPriceData;
    private List<ScreenBean> mSortData;
    /**
     * Name of the district last clicked in column 2, shown on check1 when that district's 全部 area
     * row is picked.
     */
    private String townName = "";

    /**
     * Business areas of the current district with a 全部 entry of empty id at index 0, so a column-3
     * row position is the same index here.
     */
    private List<BusynessAreaBean.ListBean> mBusinessAreaList = new ArrayList<>();
    /**
     * Metro line whose stations column 3 lists; the station click reads its sites by row position.
     */
    private MetroLineBean.ListBean mCurrentMetroLine;

    private String huXingKey = "f3556b81-2f90-4e3b-8138-75070410fc9f";//户型
    private FlowLayout mFlowHouseType;
    private FlowLayout mFlowHouseDiscount;
    private FlowLayout mFlowHouseHuXing;
    private FlowLayout mFlowHouseChaoXiang;
    private FlowLayout mFlowHouseTeSe;

    /**
     * Districts from townSuccess; in district mode a column-2 row position indexes this list
     * directly.
     */
    private List<ScreenAreaBean.ListBean> mTownList;

    private CustomPopWindow mScreenPopWindow;

    /**
     * Tag views of each screen section in display order, recreated each time the screen popup
     * opens. For house type, discount, layout and orientation, index 0 is the 不限 tag that
     * resetStatus selects.
     */
    private List<TextView> mHouseTypeTextViews;
    private List<TextView> mHouseDiscountTextViews;
    private List<TextView> mHuXingTextViews;
    private List<TextView> mChaoXiangTextViews;
    private List<MetroLineBean.ListBean> mMetroLineList;
    private List<TextView> mTeSeTextViews;
    private String chaoXiangKey = "5045ea9c-c341-446a-ab7b-a635e57f778d";
    private String teSeKey = "04b91d6b-44ca-43ee-870a-e078ac2c6771";
    /**
     * Price row picked in the price list, or -1 when the price is unset, typed in by hand or
     * reset. On reopen it decides which row is checked and whether the inputs are refilled.
     */
    private int mPricePosition = -1;
    /**
     * Sort row last picked, or -1 before any pick; it restores the check mark when the sort popup
     * is rebuilt.
     */
    private int mSortPosition = -1;
    /**
     * Rent section of the screen popup, hidden every time the panel is built.
     */
    LinearLayout zuJinLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView(R.layout.activity_house_list);
    }

    @Override
    protected void initData() {
        // The presenter must be attached before the requests below, since its replies come back
        // through this activity's View methods.
        mHouseListPresenter = new HouseListPresenter();
        mHouseListPresenter.attachView(this);

        // Registered here and unregistered in onDestroy, so onMessageEvent receives location
        // results while the activity lives.
        EventBus.getDefault().register(this);

        // Picks the first load. An id search wins when its extra is non-empty, then any name
        // extra, then a preset list type, otherwise the plain list. A name extra is taken even if
        // empty, and then later refreshes use the filter query because both search fields are
        // empty.
        if (getIntent().hasExtra(Keys.SEARCH_ID) && !TextUtils.isEmpty(getIntent().getStringExtra(Keys.SEARCH_ID))) {
            isById = true;
            mSearchId = getIntent().getStringExtra(Keys.SEARCH_ID);
            houseListSearch.setText(getIntent().getStringExtra(Keys.SEARCH_NAME));
            refresh.setRefreshing(true);
            mHouseListPresenter.getHouseListById(mSearchId, String.valueOf(pageNo));
        } else if (getIntent().hasExtra(Keys.SEARCH_NAME)) {
            isById = false;
            houseListSearch.setText(getIntent().getStringExtra(Keys.SEARCH_NAME));
            mSearchName = getIntent().getStringExtra(Keys.SEARCH_NAME);
            refresh.setRefreshing(true);
            mHouseListPresenter.getHouseListByName(mSearchName, String.valueOf(pageNo));
        } else if (getIntent().hasExtra(HouseListPresenter.HOUSE_LIST_TYPE)) {
            String type = getIntent().getStringExtra(HouseListPresenter.HOUSE_LIST_TYPE);
            if (HouseListPresenter.TYPE_HE_ZU.equals(type)) {
                houseListCancel.setText("合租");
                houseListCancel.setVisibility(View.VISIBLE);
                houseListCancel.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                mViewLine.setVisibility(View.VISIBLE);
                isShared = "1";
            } else if (HouseListPresenter.TYPE_ZHENG_ZU.equals(type)) {
                houseListCancel.setText("整租");
                houseListCancel.setVisibility(View.VISIBLE);
                houseListCancel.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                mViewLine.setVisibility(View.VISIBLE);
                isShared = "0";
            }else if (HouseListPresenter.TYPE_DISCOUNT.equals(type)) {
                houseListCancel.setText("优惠房源");
                houseListCancel.setVisibility(View.VISIBLE);
                houseListCancel.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                mViewLine.setVisibility(View.VISIBLE);
                isDiscount = "1";
            }
            refresh.setRefreshing(true);
            getDataByScreen();
        } else {
            // With no extras, page 1 comes from the plain list call; later refreshes and
            // load-mores use getDataByScreen since both search fields stay empty.
            refresh.setRefreshing(true);
            mHouseListPresenter.getHouseList(String.valueOf(pageNo));
        }

        // The list adapter is built here, after the first request has been sent; success appends
        // to mData and notifies mAdapter.
        initRecyclerView();

        refresh.setRefreshing(true);
    }

    /**
     * Builds the seven price rows. Their order must match the cases in OnPriceItemClick, which
     * maps each position to a bound pair and copies the row's name to check2. The list is rebuilt
     * on every price popup open, so every checked flag starts false.
     */
    private void initPriceData() {
        mPriceData = new ArrayList<>();

        ScreenBean bean1 = new ScreenBean();
        bean1.setChecked(false);
        bean1.setName("不限");

        ScreenBean bean2 = new ScreenBean();
        bean2.setChecked(false);
        bean2.setName("800元以下");

        ScreenBean bean3 = new ScreenBean();
        bean3.setChecked(false);
        bean3.setName("800-1000元");

        ScreenBean bean4 = new ScreenBean();
        bean4.setChecked(false);
        bean4.setName("1000-1500元");

        ScreenBean bean5 = new ScreenBean();
        bean5.setChecked(false);
        bean5.setName("1500-2000元");

        ScreenBean bean6 = new ScreenBean();
        bean6.setChecked(false);
        bean6.setName("2000-2500元");

        ScreenBean bean7 = new ScreenBean();
        bean7.setChecked(false);
        bean7.setName("2500元以上");

        mPriceData.add(bean1);
        mPriceData.add(bean2);
        mPriceData.add(bean3);
        mPriceData.add(bean4);
        mPriceData.add(bean5);
        mPriceData.add(bean6);
        mPriceData.add(bean7);
    }

    /**
     * Vertical list in which every row is a HouseListAdapter item over mData; the wrapper, not
     * mAdapter, is what the RecyclerView holds.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new CommonRcvAdapter<HouseListItemBean>(mData) {
            @Override
            @NonNull
            public AdapterItem createItem(Object type) {
                return new HouseListAdapter(HouseListActivity.this);
            }
        };

        recyclerView.setLayoutManager(layoutManager);
        mWrapper = new ExRcvAdapterWrapper(mAdapter, layoutManager);
        recyclerView.setAdapter(mWrapper);

        //识别mRecyclerView是否滑动到最底部
        refresh.setManager(mWrapper);
    }


    @Override
    protected void initEvent() {
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the rows and rewinds to page 1 before asking again, because success
                // appends and would otherwise add page 1 after the old rows.
                mData.clear();
                mAdapter.notifyDataSetChanged();

                pageNo = 1;
                // Filter mode when both search fields are empty; otherwise isById picks the id or
                // the name query.
                if (TextUtils.isEmpty(mSearchId) && TextUtils.isEmpty(mSearchName)) {
                    getDataByScreen();
                } else {
                    if (isById) {
                        mHouseListPresenter.getHouseListById(mSearchId, String.valueOf(pageNo));
                    } else {
                        mHouseListPresenter.getHouseListByName(mSearchName, String.valueOf(pageNo));
                    }
                }
            }
        });

        refresh.setOnLoadMoreListener(
                new MySwipeRefreshLayout.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // pageNo is advanced before the request is sent; failed steps it back so
                        // the same page is asked for on the next load-more.
                        pageNo++;
                        if (!TextUtils.isEmpty(mSearchId) || !TextUtils.isEmpty(mSearchName)) {
                            if (isById) {
                                mHouseListPresenter.getHouseListById(mSearchId, String.valueOf(pageNo));
                            } else {
                                mHouseListPresenter.getHouseListByName(mSearchName, String.valueOf(pageNo));
                            }
                        } else {
                            getDataByScreen();
                        }
                    }
                }
        );

        // Shows the header shadow once the list has been scrolled away from the top.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (getScrollYDistance() > 0) {
                    imageShadow.setVisibility(View.VISIBLE);
                } else {
                    imageShadow.setVisibility(View.GONE);
                }
            }
        });
    }

    //滑动距离
    public int getScrollYDistance() {
        // Estimates the scroll offset as if every row were as tall as the first visible one:
        // position times row height minus that view's top. Example: position 3, rows 200 px tall
        // and a top of -50 give 3 × 200 + 50 = 650; at the top, position 0 and top 0 give 0 and
        // hide the shadow.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        // When no view is found for the position, as in an empty list, the offset counts as 0.
        if (firstVisibleChildView != null) {
            int itemHeight = firstVisibleChildView.getHeight();
            return position * itemHeight - firstVisibleChildView.getTop();
        }
        return 0;
    }

    /**
     * Each committed filter ends here. Clearing both search fields leaves search mode, so this and
     * every later refresh and load-more go through getDataByScreen, starting from page 1.
     */
    private void refreshData() {
        mSearchId = "";
        mSearchName = "";
        mData.clear();
        mAdapter.notifyDataSetChanged();

        pageNo = 1;
        refresh.setRefreshing(true);
        getDataByScreen();
    }

    @OnClick({R.id.check_1, R.id.check_2, R.id.check_3, R.id.check_4, R.id.house_list_search, R.id.house_list_cancel, R.id.imgBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_1:
                if (mScreenPopWindow != null) {
                    mScreenPopWindow.dissmiss();
                }
                if (mPricePopWindow != null) {
                    mPricePopWindow.dissmiss();
                }
                if (mSortPopWindow != null) {
                    mSortPopWindow.dissmiss();
                }

                // The location popup is created on the first click and only shown again
                // afterwards, so its columns and highlighted rows remain as they were.
                if (mPopWindow == null) {
                    showPopupWindow();
                } else {
                    mPopWindow.showAsDropDown(checkLayout, 0, 0);
                }
                check1.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                check1Img.setImageResource(R.mipmap.sx_check_pressed);
                break;
            case R.id.check_2:
                if (mScreenPopWindow != null) {
                    mScreenPopWindow.dissmiss();
                }
                if (mPopWindow != null) {
                    mPopWindow.dissmiss();
                }
                if (mSortPopWindow != null) {
                    mSortPopWindow.dissmiss();
                }
                // Price, sort and screen popups are built anew on each click, taking their checked
                // state from mPricePosition, mSortPosition and the filter fields.
                showPricePopupWindow();
                check2.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                check2Img.setImageResource(R.mipmap.sx_check_pressed);
                break;
            case R.id.check_3:
                if (mScreenPopWindow != null) {
                    mScreenPopWindow.dissmiss();
                }
                if (mPopWindow != null) {
                    mPopWindow.dissmiss();
                }
                if (mPricePopWindow != null) {
                    mPricePopWindow.dissmiss();
                }

                showSortPopupWindow();
                check3.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                check3Img.setImageResource(R.mipmap.sx_check_pressed);
                break;
            case R.id.check_4:
                if (mSortPopWindow != null) {
                    mSortPopWindow.dissmiss();
                }
                if (mPopWindow != null) {
                    mPopWindow.dissmiss();
                }
                if (mPricePopWindow != null) {
                    mPricePopWindow.dissmiss();
                }

                showScreenPopupWindow();
                // Feature tags come from the presenter, and teSeSuccess adds them to the panel
                // just built, so showScreenPopupWindow must run first to set mFlowHouseTeSe.
                mHouseListPresenter.getScreenZiDianForTeSe(teSeKey);
                check4.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                check4Img.setImageResource(R.mipmap.sx_check_pressed);
                break;
            case R.id.house_list_search:
                // Finishes this list after opening the search screen.
                UIUtils.openActivity(this, SearchActivity.class);
                finish();
                break;
            case R.id.house_list_cancel:
                // Acts only when the label reads 取消; the type and discount labels that submit or a
                // preset type place here do nothing on click.
                if (houseListCancel.getText().toString().equals("取消")) {
                    UIUtils.openActivity(this, MainActivity.class);
                }
                break;
            case R.id.imgBack:
                finish();
                break;
        }
    }


    /**
     * Inflates a new screen panel and fills the house type, discount, layout and orientation
     * sections from the current fields; the feature section is filled later by teSeSuccess. Tag
     * clicks change only the fields, and the request is sent by submit.
     */
    private void showScreenPopupWindow() {
        View view = View.inflate(this, R.layout.popup_screen_type, null);
        mFlowHouseType = view.findViewById(R.id.flow_house_type);
        mFlowHouseDiscount = view.findViewById(R.id.flow_house_discount);
        mFlowHouseHuXing = view.findViewById(R.id.flow_house_hu_xing);
        mFlowHouseChaoXiang = view.findViewById(R.id.flow_house_chaoxiang);
        zuJinLayout = view.findViewById(R.id.zu_jin_layout);
        TextView commitReset = view.findViewById(R.id.commit_screen_reset);
        TextView commitSubmit = view.findViewById(R.id.commit_screen_submit);

        zuJinLayout.setVisibility(View.GONE);
        setHouseTypeData();
        setHouseDiscountData();
        setHuXingData();
        setChaoXiangData();
        mFlowHouseTeSe = view.findViewById(R.id.flow_house_tese);

        // The chained builder creates the panel at full width and shows it under the tab row in
        // one call; the result is kept so tab clicks and submit can dismiss it.
        mScreenPopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(view).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setAnimationStyle(R.style.PopupAnimation).setBackgroundDrawable(UIUtils.getColor(R.color.white)).create().showAsDropDown(checkLayout, 0, 0);
        mScreenPopWindow.setPopDisMissListener(new CustomPopWindow.PopDisMissListener() {
            @Override
            public void popDisMiss() {
                // The tab stays highlighted while any screen filter is set, counting feature picks
                // that have not been submitted yet.
                if (TextUtils.isEmpty(isDiscount) && TextUtils.isEmpty(isShared) && TextUtils.isEmpty(shi) && TextUtils.isEmpty(chaoxiangId) && mTeSeSelectedBeans.size() == 0) {
                    check4.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                    check4Img.setImageResource(R.mipmap.sx_check_normal);
                }
            }
        });

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Reset only changes fields and highlights; nothing is requested until submit.
                    // It also clears minMoney, maxMoney and the price label even though price is set
                    // elsewhere.
                    case R.id.commit_screen_reset:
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
                        mPricePosition = -1;
                        check2.setText(R.string.check_price);
                        mTeSeSelectedBeans.clear();
                        break;
                    case R.id.commit_screen_submit:
                        if (mScreenPopWindow != null) {
                            mScreenPopWindow.dissmiss();
                        }
                        // With either field empty the label is hidden first, and the checks below
                        // show it again when isShared or isDiscount is set. A discount label wins
                        // over a house-type label because it is written last, so isShared "1" with
                        // isDiscount "1" ends showing 优惠房源.
                        if ("".equals(isShared) || "".equals(isDiscount)) {
                            houseListCancel.setVisibility(View.GONE);
                            mViewLine.setVisibility(View.GONE);
                        }

                        if ("0".equals(isShared)) {
                            houseListCancel.setText("整租");
                            houseListCancel.setVisibility(View.VISIBLE);
                            houseListCancel.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                            mViewLine.setVisibility(View.VISIBLE);
                        } else if ("1".equals(isShared)) {
                            houseListCancel.setText("合租");
                            houseListCancel.setVisibility(View.VISIBLE);
                            houseListCancel.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                            mViewLine.setVisibility(View.VISIBLE);
                        }

                        if ("1".equals(isDiscount)) {
                            houseListCancel.setText("优惠房源");
                            houseListCancel.setVisibility(View.VISIBLE);
                            houseListCancel.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                            mViewLine.setVisibility(View.VISIBLE);
                        }

                        // tese takes the pending picks only here, so closing the panel without
                        // submitting leaves the features used by the query unchanged.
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
     * Selects index 0 and deselects the rest. A null or empty list, as when the feature tags never
     * arrived, is left alone.
     */
    private void resetStatus(List<TextView> textViews) {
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
     * Joins the ids of the picked feature beans with commas in pick order, so picks with ids a
     * then b give "a,b"; no picks give the empty string.
     */
    private String getTeSeString(){
        if (mTeSeSelectedBeans.size()>0){
            StringBuilder stringBuilder = new StringBuilder();

            for (int i = 0; i < mTeSeSelectedBeans.size(); i++) {
                if (i == 0){
                    stringBuilder.append(mTeSeSelectedBeans.get(i).getId());
                }else {
                    stringBuilder.append("," + mTeSeSelectedBeans.get(i).getId());
                }
            }
            return stringBuilder.toString();
        }
        return "";
    }

    /**
     * Builds three tags whose positions map to isShared: 0 to "", 1 to "0" and 2 to "1". The tag
     * matching the current value starts selected.
     */
    private void setHouseTypeData() {
        mHouseTypeTextViews = new ArrayList<>();
        List<String> datas = new ArrayList<>();
        datas.add("不限");
        datas.add("整租");
        datas.add("合租");

        for (int i = 0; i < datas.size(); i++) {
            final TextView tv = new TextView(this);
            tv.setText(datas.get(i));
            tv.setLayoutParams(mHouseListPresenter.getTextViewParams());
            tv.setPadding(0, UIUtils.dip2Px(5), 0, UIUtils.dip2Px(5));
            tv.setBackgroundResource(R.drawable.green_black_ccc_4_selector);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(UIUtils.getColor(R.color.main_bottom_color_selector));

            final int position = i;

            if ("".equals(isShared) && i == 0) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            }else if ("0".equals(isShared) && i == 1) {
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

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected tag clears both it and the filter, leaving no tag
                    // highlighted, not even 不限.
                    if (tv.isSelected()) {
                        tv.setSelected(false);
                        tv.setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
                        isShared = "";
                    } else {
                        // Single choice: every tag is deselected before the tapped one is
                        // selected.
                        setNotSelected(mHouseTypeTextViews);
                        tv.setSelected(true);
                        tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                        if (position == 0) {
                            isShared = "";
                        } else if (position == 1) {
                            isShared = "0";
                        } else if (position == 2) {
                            isShared = "1";
                        }
                    }
                }
            });
        }
    }

    /**
     * Two tags: position 0 sets isDiscount to "" and position 1 sets it to "1"; the one matching
     * the current value starts selected.
     */
    private void setHouseDiscountData() {
        mHouseDiscountTextViews = new ArrayList<>();
        List<String> datas = new ArrayList<>();
        datas.add("不限");
        datas.add("只看优惠房源");

        for (int i = 0; i < datas.size(); i++) {
            final TextView tv = new TextView(this);
            tv.setText(datas.get(i));
            tv.setLayoutParams(mHouseListPresenter.getTextViewParams());
            tv.setPadding(0, UIUtils.dip2Px(5), 0, UIUtils.dip2Px(5));
            tv.setBackgroundResource(R.drawable.green_black_ccc_4_selector);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(UIUtils.getColor(R.color.main_bottom_color_selector));

            final int position = i;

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

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tv.isSelected()) {
                        tv.setSelected(false);
                        tv.setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
                        isDiscount = "";
                    } else {
                        setNotSelected(mHouseDiscountTextViews);
                        tv.setSelected(true);
                        tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                        if (position == 0) {
                            isDiscount = "";
                        } else if (position == 1) {
                            isDiscount = "1";
                        }
                    }
                }
            });
        }
    }


    /**
     * Five layout tags. Any non-zero position becomes shi as its own digit, so 三居室以上 at position 4
     * sends "4" and the current value reselects the same position on reopen.
     */
    private void setHuXingData() {
        mHuXingTextViews = new ArrayList<>();
        List<String> huXing = new ArrayList<>();
        huXing.add("不限");
        huXing.add("一居室");
        huXing.add("两居室");
        huXing.add("三居室");
        huXing.add("三居室以上");

        for (int i = 0; i < huXing.size(); i++) {
            final TextView tv = new TextView(this);
            tv.setText(huXing.get(i));
            tv.setLayoutParams(mHouseListPresenter.getTextViewParams());
            tv.setPadding(0, UIUtils.dip2Px(5), 0, UIUtils.dip2Px(5));
            tv.setBackgroundResource(R.drawable.green_black_ccc_4_selector);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(UIUtils.getColor(R.color.main_bottom_color_selector));

            final int position = i;

            if ((i == 0) && "".equals(shi)) {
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

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tv.isSelected()) {
                        tv.setSelected(false);
                        tv.setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
                        shi = "";
                    } else {
                        setNotSelected(mHuXingTextViews);
                        tv.setSelected(true);
                        tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                        if (position == 0) {
                            shi = "";
                        } else {
                            shi = String.valueOf(position);
                        }
                    }
                }
            });
        }
    }


    /**
     * Row order must match OnSortItemClick: 0 is default, 1 is ASC, 2 is DESC.
     */
    private void initSortData() {
        mSortData = new ArrayList<>();

        ScreenBean bean1 = new ScreenBean();
        bean1.setChecked(false);
        bean1.setName("默认排序");

        ScreenBean bean2 = new ScreenBean();
        bean2.setChecked(false);
        bean2.setName("租金最低");

        ScreenBean bean3 = new ScreenBean();
        bean3.setChecked(false);
        bean3.setName("租金最高");

        mSortData.add(bean1);
        mSortData.add(bean2);
        mSortData.add(bean3);
    }

    private void showSortPopupWindow() {
        View view = View.inflate(this, R.layout.popup_sort_type, null);
        RecyclerView recyclerSort = view.findViewById(R.id.recyclerView_sort);
        View bottomView = view.findViewById(R.id.bottom_view);

        initSortData();

        // The rows are rebuilt unchecked, so the last chosen one is checked again here.
        if (mSortPosition != -1) {
            mSortData.get(mSortPosition).setChecked(true);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        CommonRcvAdapter adapter = new CommonRcvAdapter<ScreenBean>(mSortData) {
            @Override
            @NonNull
            public AdapterItem createItem(Object type) {
                return new SelectSortAdapter(HouseListActivity.this);
            }
        };

        recyclerSort.setLayoutManager(layoutManager);
        recyclerSort.setAdapter(adapter);

        mSortPopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(view).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setAnimationStyle(R.style.PopupAnimation).setBackgroundDrawable(0).create().showAsDropDown(checkLayout, 0, 0);
        mSortPopWindow.setPopDisMissListener(new CustomPopWindow.PopDisMissListener() {
            @Override
            public void popDisMiss() {
                // The tab goes back to normal only when no sort or the default sort is shown.
                if ("排序".equals(check3.getText().toString()) || "默认排序".equals(check3.getText().toString())) {
                    check3.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                    check3Img.setImageResource(R.mipmap.sx_check_normal);
                }
            }
        });

        // Tapping the area below the list closes the popup without changing the sort.
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSortPopWindow != null) {
                    mSortPopWindow.dissmiss();
                }
            }
        });
    }


    /**
     * Offers the fixed price rows and a typed range. A row click goes to OnPriceItemClick, while
     * the commit button checks the typed bounds, stores them, labels check2 and reloads.
     */
    private void showPricePopupWindow() {
        View view = View.inflate(this, R.layout.popup_price_type, null);
        RecyclerView recyclerPrice = view.findViewById(R.id.recyclerView_price);
        EditText etMinPrice = view.findViewById(R.id.et_min_price);
        EditText etMaxPrice = view.findViewById(R.id.et_max_price);
        TextView commitBtn = view.findViewById(R.id.commit_btn);

        initPriceRecyclerView(recyclerPrice);

        //隐藏输入框光标
        etMinPrice.setCursorVisible(false);
        etMaxPrice.setCursorVisible(false);
        // A typed range, marked by mPricePosition -1, is refilled into the inputs; after a row
        // pick they open empty.
        if (mPricePosition == -1) {
            etMinPrice.setText(minMoney);
            etMaxPrice.setText(maxMoney);
        }

        mPricePopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(view).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setAnimationStyle(R.style.PopupAnimation).setBackgroundDrawable(UIUtils.getColor(R.color.white)).create().showAsDropDown(checkLayout, 0, 0);
        mPricePopWindow.setPopDisMissListener(new CustomPopWindow.PopDisMissListener() {
            @Override
            public void popDisMiss() {
                if ("价格区间".equals(check2.getText().toString()) || "不限".equals(check2.getText().toString())) {
                    check2.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                    check2Img.setImageResource(R.mipmap.sx_check_normal);
                }
            }
        });

        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String minPrice = etMinPrice.getText().toString().trim();
                String maxPrice = etMaxPrice.getText().toString().trim();
                // At least one bound is needed, and with both given the minimum may not exceed the
                // maximum: 1500 and 800 is refused, 800 and 1500 passes.
                if (TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)) {
                    showMessage("请输入要查找的价格区间");
                    return;
                }
                if (!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)) {
                    if (Integer.parseInt(minPrice) > Integer.parseInt(maxPrice)) {
                        showMessage("请输入正确的价格区间");
                        return;
                    }
                }
                minMoney = minPrice;
                maxMoney = maxPrice;
                mPricePopWindow.dissmiss();
                // The label follows which bounds exist: only a maximum of 900 shows 900元以下, only a
                // minimum of 900 shows 900元以上, and 800 with 1500 shows 800元-1500元.
                if (TextUtils.isEmpty(minMoney) && !TextUtils.isEmpty(maxMoney)) {
                    check2.setText(maxMoney + "元以下");
                } else if (!TextUtils.isEmpty(minMoney) && TextUtils.isEmpty(maxMoney)) {
                    check2.setText(minMoney + "元以上");
                } else {
                    check2.setText(minMoney + "元-" + maxMoney + "元");
                }
                // -1 marks the price as typed, so no row is checked on reopen and the inputs are
                // refilled.
                mPricePosition = -1;
                refreshData();
            }
        });
    }

    /**
     * Rebuilds the price rows, checks the last picked one, and shows them with SelectPriceAdapter
     * items that report clicks to OnPriceItemClick.
     */
    private void initPriceRecyclerView(RecyclerView recyclerPrice) {
        initPriceData();

        if (mPricePosition != -1) {
            mPriceData.get(mPricePosition).setChecked(true);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        CommonRcvAdapter adapter = new CommonRcvAdapter<ScreenBean>(mPriceData) {
            @Override
            @NonNull
            public AdapterItem createItem(Object type) {
                return new SelectPriceAdapter(HouseListActivity.this);
            }
        };

        recyclerPrice.setLayoutManager(layoutManager);
        recyclerPrice.setAdapter(adapter);
    }


    /**
     * Sends every filter field with the current page; empty strings leave filters unset, and the
     * same fields are used for page 1 and for load-more pages.
     */
    private void getDataByScreen() {
        mHouseListPresenter.getHouseListByScreen(kilometre, townId, districtId, lat, lng, minMoney, maxMoney, sortType, isDiscount, isShared, shi, chaoxiangId, tese, String.valueOf(pageNo));
    }


    /**
     * Row adapter shared by the three location columns; its type string "1", "2" or "3" picks
     * which mCurrentPosition field marks the highlighted row.
     */
    private class ListViewAdapter extends BaseBaseAdapter<String> {
        public ListViewAdapter(Context context, List<String> datas, String type) {
            super(context, datas, type);
        }

        @Override
        public View initConvertView(int position, View convertView, ViewGroup parent) {
            // A recycled row may keep an earlier highlight, so the line and colour are set again
            // on every call below.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_search_type, null);
            }

            TextView textView = convertView.findViewById(R.id.textView);
            View line = convertView.findViewById(R.id.line);

            textView.setText(datas.get(position));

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


    /**
     * Builds the three-column location popup. Column 1 is filled now; columns 2 and 3 are filled
     * by click handlers and presenter callbacks.
     */
    private void showPopupWindow() {
        View view = View.inflate(this, R.layout.popup_search_type, null);
        View bottomView = view.findViewById(R.id.bottom_view);
        mListView1 = view.findViewById(R.id.listView_1);
        mListView2 = view.findViewById(R.id.listView_2);
        mListView3 = view.findViewById(R.id.listView_3);

        initListView1();

        mPopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(view).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setAnimationStyle(R.style.PopupAnimation).setBackgroundDrawable(0).create().showAsDropDown(checkLayout, 0, 0);
        mPopWindow.setPopDisMissListener(new CustomPopWindow.PopDisMissListener() {
            @Override
            public void popDisMiss() {
                // The tab goes back to normal only while its label is 区域位置 or 全部.
                if ("区域位置".equals(check1.getText().toString()) || "全部".equals(check1.getText().toString())) {
                    check1.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                    check1Img.setImageResource(R.mipmap.sx_check_normal);
                }
            }
        });
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWindow != null) {
                    mPopWindow.dissmiss();
                }
            }
        });
    }

    /**
     * Column 1 offers 全部, 附近, 区域 and 地铁; its row position becomes mCurrentPosition1, which steers
     * how the other columns handle clicks.
     */
    private void initListView1() {
        List<String> datas1 = new ArrayList<>();
        datas1.add("全部");
        datas1.add("附近");
        datas1.add("区域");
        datas1.add("地铁");

        mListViewAdapter1 = new ListViewAdapter(this, datas1, "1");
        mListView1.setAdapter(mListViewAdapter1);
        mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCurrentPosition1 = position;
                mListViewAdapter1.notifyDataSetChanged();

                // 全部 clears every location field and the search box text, hides the other two
                // columns and reloads at once.
                if (position == 0) {
                    check1.setText(datas1.get(0));
                    mPopWindow.dissmiss();
                    kilometre = "";
                    houseListSearch.setText("");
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
                    // Starts a location lookup; lat and lng change only when a LocationBean named
                    // house_list reaches onMessageEvent.
                    LocationUtils.location(HouseListActivity.this);

                    mCurrentPosition2 = -1;
                    mCurrentPosition3 = -1;
                    mListView2.setVisibility(View.VISIBLE);
                    mListView3.setVisibility(View.GONE);
                    List<String> datas2 = new ArrayList<>();
                    datas2.add("不限");
                    datas2.add("1000m内");
                    datas2.add("3000m内");
                    datas2.add("5000m内");
                    initListView2(datas2);

                } else if (position == 2) {
                    // District mode waits for the presenter: column 3 is hidden now, and
                    // townSuccess shows and refills column 2.
                    if (mListView3.getVisibility() == View.VISIBLE){
                        mListView3.setVisibility(View.GONE);
                    }

                    mCurrentPosition2 = -1;
                    mCurrentPosition3 = -1;
                    mHouseListPresenter.getTownList();
                } else if (position == 3) {
                    // Metro mode waits for metroCitySuccess and then metroByCitySuccess before
                    // column 2 shows the lines.
                    if (mListView3.getVisibility() == View.VISIBLE){
                        mListView3.setVisibility(View.GONE);
                    }

                    mCurrentPosition2 = -1;
                    mCurrentPosition3 = -1;
                    mHouseListPresenter.getMetroCity();
                }
            }
        });
    }


    /**
     * Column 2 serves three modes read from mCurrentPosition1: distances, districts from
     * mTownList, or metro lines from mMetroLineList; a row position indexes the matching list
     * directly.
     */
    private void initListView2(final List<String> datas) {
        mListViewAdapter2 = new ListViewAdapter(this, datas, "2");
        mListView2.setAdapter(mListViewAdapter2);
        mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCurrentPosition2 = position;
                mListViewAdapter2.notifyDataSetChanged();

                // In 附近 mode, rows 1 to 3 map to kilometre "1", "3" and "5", matching the 1000m,
                // 3000m and 5000m labels; row 0, 不限, sends no distance.
                if (mCurrentPosition1 == 1) {
                    check1.setText(datas.get(position));
                    if (position == 0) {
                        kilometre = "";
                    } else if (position == 1) {
                        kilometre = "1";
                    } else if (position == 2) {
                        kilometre = "3";
                    } else if (position == 3) {
                        kilometre = "5";
                    }
                    mPopWindow.dissmiss();
                    // A distance pick drops any district and business area but keeps lat and lng,
                    // so the distance is measured around the stored point.
                    townId = "";
                    districtId = "";

                    refreshData();
                } else if (mCurrentPosition1 == 2) {
                    // District mode only records the district and asks for its business areas;
                    // areaSuccess fills column 3, and nothing reloads until a row there is picked.
                    townId = mTownList.get(position).getId();
                    townName = mTownList.get(position).getName();
                    mHouseListPresenter.getBusinessAreaList(mTownList.get(position).getId());
                } else if (mCurrentPosition1 == 3) {
                    // Metro mode lists the line's station names in column 3 and keeps the line for
                    // the station click.
                    mCurrentMetroLine = mMetroLineList.get(position);
                    List<MetroLineBean.ListBean.SiteBean> siteList = mMetroLineList.get(position).getSite();
                    List<String> datas1 = new ArrayList<>();
                    for (int i = 0; i < siteList.size(); i++) {
                        datas1.add(siteList.get(i).getN());
                    }
                    mListView3.setVisibility(View.VISIBLE);
                    initListView3(datas1);
                }
            }
        });
    }

    /**
     * Column 3 holds business areas in district mode or stations in metro mode, again chosen by
     * mCurrentPosition1.
     */
    private void initListView3(final List<String> datas) {
        mListViewAdapter3 = new ListViewAdapter(this, datas, "3");
        mListView3.setAdapter(mListViewAdapter3);
        mListView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCurrentPosition3 = position;
                mListViewAdapter3.notifyDataSetChanged();
                if (mCurrentPosition1 == 2) {
                    // Row 0 is the added 全部 area, whose empty id clears districtId and shows the
                    // district name instead.
                    check1.setText(mBusinessAreaList.get(position).getName());
                    if (position == 0) {
                        check1.setText(townName);
                        districtId = "";
                    } else {
                        districtId = mBusinessAreaList.get(position).getId();
                    }
                    mPopWindow.dissmiss();
                    kilometre = "";

                    lat = "";
                    lng = "";
                    refreshData();
                } else if (mCurrentPosition1 == 3) {
                    // A station's sl holds longitude then latitude joined by a comma, so index 0
                    // goes to lng and index 1 to lat; "x,y" sets lng x and lat y.
                    String sl = mCurrentMetroLine.getSite().get(position).getSl();
                    String[] lngLat = sl.split(",");
                    check1.setText(mCurrentMetroLine.getSite().get(position).getN());
                    lat = lngLat[1];
                    lng = lngLat[0];
                    mPopWindow.dissmiss();
                    kilometre = "";
                    // District and distance fields are cleared so only the station's lat and lng
                    // narrow the query.
                    townId = "";
                    districtId = "";
                    refreshData();
                }
            }
        });
    }

    /**
     * Switches a tab arrow between the pressed and normal images.
     */
    private void setDisplay(boolean isUp, ImageView imageView) {
        if (isUp) {
            imageView.setImageResource(R.mipmap.sx_check_pressed);
        } else {
            imageView.setImageResource(R.mipmap.sx_check_normal);
        }
    }

    /**
     * Pending feature picks. Tag clicks add and remove entries, reset and the 不限 tag clear it, and
     * submit turns it into tese; it outlives the panel, so a reopened panel shows the pending
     * picks.
     */
    private List<ZiDianBean.ListBean> mTeSeSelectedBeans = new ArrayList<>();

    /**
     * Appends the page to mData, so page-1 callers must clear it first. The empty view shows only
     * when no rows exist at all, not when a later page comes back empty.
     */
    @Override
    public void success(HouseListBean houseListBean) {
        mData.addAll(houseListBean.getList());
        mAdapter.notifyDataSetChanged();
        if (mData.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            mNotListLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            mNotListLayout.setVisibility(View.VISIBLE);
        }

        if (refresh != null) {
            refresh.setRefreshing(false);
        }

        // The load-more footer is removed after every reply, success or failure.
        mWrapper.removeFooterView();
    }

    @Override
    public void failed() {
        // Only a load-more asks for a page past 1; the failed page is asked for again next time.
        if (pageNo > 1) {
            pageNo--;
        }
        if (refresh != null) {
            refresh.setRefreshing(false);
        }

        mWrapper.removeFooterView();
    }

    @Override
    public void areaSuccess(BusynessAreaBean bean) {
        // Rebuilds the business area list with 全部 first, so column-3 positions line up with
        // mBusinessAreaList indices.
        mListView3.setVisibility(View.VISIBLE);

        mBusinessAreaList.clear();

        //添加全部元素
        BusynessAreaBean.ListBean allArea = new BusynessAreaBean.ListBean();
        allArea.setId("");
        allArea.setName("全部");

        mBusinessAreaList.add(allArea);
        mBusinessAreaList.addAll(bean.getList());

        if (mBusinessAreaList != null && mBusinessAreaList.size() > 0) {
            List<String> datas = new ArrayList<>();
            for (int i = 0; i < mBusinessAreaList.size(); i++) {
                datas.add((mBusinessAreaList.get(i).getName()));
            }

            initListView3(datas);
        }
    }

    @Override
    public void areaFailed() {

    }

    @Override
    public void townSuccess(ScreenAreaBean bean) {
        // Shows column 2 and refills it with district names; with no districts the column keeps
        // its previous adapter.
        mListView2.setVisibility(View.VISIBLE);

        mTownList = bean.getList();

        if (mTownList != null && mTownList.size() > 0) {
            List<String> datas = new ArrayList<>();
            for (int i = 0; i < mTownList.size(); i++) {
                datas.add((mTownList.get(i).getName()));
            }
            initListView2(datas);
        }
    }

    @Override
    public void townFailed() {

    }

    @Override
    public void huXingSuccess(ZiDianBean bean) {
        List<ZiDianBean.ListBean> list = bean.getList();

        if (list != null) {
            list.size();
        }
    }

    @Override
    public void chaoXiangSuccess(ZiDianBean bean) {
        List<ZiDianBean.ListBean> list = bean.getList();

        if (list != null) {
            list.size();
        }
    }

    /**
     * Builds five fixed orientation tags, the first with an empty id meaning no filter. A tapped
     * tag's id becomes chaoxiangId, and the tag whose id equals the current value starts selected.
     */
    private void setChaoXiangData() {
        mChaoXiangTextViews = new ArrayList<>();
        List<ZiDianBean.ListBean> chaoxiangList = new ArrayList<>();

        for (int i = 0; i < 5; i++) {
            ZiDianBean.ListBean bean = new ZiDianBean.ListBean();
            if (i == 0){
                bean.setKey("不限");
                bean.setId("");
                chaoxiangList.add(bean);
            }else if (i == 1){
                bean.setKey("南");
                bean.setId("0092228e-fb7d-4992-a9e6-ada767c11e86");
                chaoxiangList.add(bean);
            }else if (i == 2){
                bean.setKey("北");
                bean.setId("d3a36363-2053-40f2-a366-fc4c88e36826");
                chaoxiangList.add(bean);
            }else if (i == 3){
                bean.setKey("西");
                bean.setId("2e8d668c-1079-460e-a814-0e80f88c14d9");
                chaoxiangList.add(bean);
            }else if (i == 4){
                bean.setKey("东");
                bean.setId("6e833098-7a65-4b54-a5d3-edcadfe14491");
                chaoxiangList.add(bean);
            }
        }

        for (int i = 0; i < chaoxiangList.size(); i++) {
            final TextView tv = new TextView(this);
            final ZiDianBean.ListBean listBean = chaoxiangList.get(i);
            tv.setText(listBean.getKey());
            tv.setLayoutParams(mHouseListPresenter.getTextViewParams());
            tv.setPadding(0, UIUtils.dip2Px(5), 0, UIUtils.dip2Px(5));
            tv.setBackgroundResource(R.drawable.green_black_ccc_4_selector);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(UIUtils.getColor(R.color.main_bottom_color_selector));

            // With an empty chaoxiangId, index 0 also matches the second test because its id is
            // empty, so it is selected either way.
            if (i == 0 && "".equals(chaoxiangId)) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            }  else if (chaoxiangList.get(i).getId().equals(chaoxiangId)) {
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
                public void onClick(View v) {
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
     * Fills the feature section of the open screen panel; a null or empty list leaves it blank and
     * mTeSeTextViews unset for this panel.
     */
    @Override
    public void teSeSuccess(ZiDianBean bean) {
        List<ZiDianBean.ListBean> list = bean.getList();

        if (list != null && list.size() > 0) {
            setTeSeData(list);
        }
    }

    @Override
    public void metroCitySuccess(MetroCityBean bean) {
        // Requests the lines of each city entry named 南京, passing its adcode and spell; other
        // entries are skipped.
        List<MetroCityBean.ListBean> list = bean.getList();
        for (int i = 0; i < list.size(); i++) {
            if ("南京".equals(list.get(i).getCityname())) {
                mHouseListPresenter.getMetroByCity(list.get(i).getAdcode(), list.get(i).getSpell());
            }
        }
    }

    @Override
    public void metroByCitySuccess(MetroLineBean bean) {
        // Shows column 2 with one row per line name; mMetroLineList keeps the same order so a row
        // position picks its line.
        mListView2.setVisibility(View.VISIBLE);
        mMetroLineList = bean.getList();
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < mMetroLineList.size(); i++) {
            datas.add(mMetroLineList.get(i).getLine());
        }

        initListView2(datas);
    }

    /**
     * Builds one tag per feature entry after the presenter has adjusted the list. Unlike the other
     * sections, features allow several picks, with a tag labelled 不限 acting as the clear-all
     * choice.
     */
    private void setTeSeData(List<ZiDianBean.ListBean> list) {
        mTeSeTextViews = new ArrayList<>();

        // The pending choices are read before the loop so each tag can be checked against them.
        mHouseListPresenter.addZiDianForUnlimited(list);
        // The pending choices, which equal tese after a submit but may be unsubmitted.
        String chosen = getTeSeString();

        for (int i = 0; i < list.size(); i++) {
            final TextView tv = new TextView(this);
            final ZiDianBean.ListBean listBean = list.get(i);
            tv.setText(listBean.getKey());
            tv.setLayoutParams(mHouseListPresenter.getTextViewParams());
            tv.setPadding(0, UIUtils.dip2Px(5), 0, UIUtils.dip2Px(5));
            tv.setBackgroundResource(R.drawable.green_black_ccc_4_selector);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(UIUtils.getColor(R.color.main_bottom_color_selector));

            // With no choice only the first entry is selected. Otherwise every entry whose id
            // appears in the comma-separated choices is selected.
            if (i == 0 && "".equals(chosen)) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            } else if (!TextUtils.isEmpty(chosen)) {
                if (chosen.contains(",")) {
                    String[] chosenIds = chosen.split(",");
                    for (int j = 0; j < chosenIds.length; j++) {
                        if (chosenIds[j].equals(listBean.getId())) {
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

            mFlowHouseTeSe.addView(tv);
            mTeSeTextViews.add(tv);

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tv.isSelected()) {
                        tv.setSelected(false);
                        tv.setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));

                        // Removes every pending entry with this id, stepping i back after a
                        // removal so the next entry is not skipped.
                        for (int i = 0; i < mTeSeSelectedBeans.size(); i++) {
                            if (mTeSeSelectedBeans.get(i).getId().equals(listBean.getId())){
                                mTeSeSelectedBeans.remove(i);
                                i--;
                            }
                        }

                    } else {
                        // Picking 不限 clears all picks and tags and empties tese at once, while any
                        // other pick adds to the pending list and deselects only the 不限 tag.
                        if ("不限".equals(tv.getText().toString())){
                            mTeSeSelectedBeans.clear();
                            setNotSelected(mTeSeTextViews);

                            tese = "";
                        }else {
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


    /**
     * Deselects only tags labelled 不限, keeping the other picks, which keeps features multi-select.
     */
    private void setUnlimitedNotSelected(List<TextView> textViews){
        if (textViews != null && textViews.size() > 0) {
            for (int i = 0; i < textViews.size(); i++) {
                if ("不限".equals(textViews.get(i).getText().toString())){
                    textViews.get(i).setSelected(false);
                    textViews.get(i).setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
                }
            }
        }
    }

    /**
     * Deselects every tag in the list; callers then select the tapped one.
     */
    public void setNotSelected(List<TextView> textViews) {
        for (TextView tv : textViews) {
            tv.setSelected(false);
            tv.setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
        }
    }

    @Override
    public void popDisMiss() {

    }

    /**
     * Maps the row position to a bound pair matching the labels in initPriceData: row 2 gives 800
     * to 1000 and row 6 only a 2500 minimum. It then stores the row, copies its label to check2
     * and reloads.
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
        check2.setText(mPriceData.get(position).getName());
        mPricePopWindow.dissmiss();
        refreshData();
    }

    /**
     * Row 1 sends ASC for lowest rent first and row 2 sends DESC for highest; the tab label is set
     * here, not read from mSortData.
     */
    @Override
    public void OnSortItemClick(int position) {
        switch (position) {
            case 0:
                sortType = "";
                check3.setText("默认排序");
                break;
            case 1:
                sortType = "ASC";
                check3.setText("租金最低");
                break;
            case 2:
                sortType = "DESC";
                check3.setText("租金最高");
                break;
        }
        mSortPosition = position;
        mSortPopWindow.dissmiss();

        refreshData();
    }

    /**
     * Only events named house_list change the coordinates; they are stored for the next filter
     * query and nothing reloads here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationBean event) {
        if ("house_list".equals(event.getName())) {
            lat = String.valueOf(event.getLat());
            lng = String.valueOf(event.getLon());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Ends the subscription made in initData, so no location event reaches this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
