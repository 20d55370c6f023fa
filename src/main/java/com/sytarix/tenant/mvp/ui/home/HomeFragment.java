/*
 * Builds the home screen. When the view is created it binds the views, attaches a HomePresenter
 * and starts requests for banners, version info and the house listings, plus a crash log upload
 * when a log file exists. It also sets up four horizontal lists. Results come back through the
 * HomeContract.View callbacks, which fill the banner carousel, show or hide each listing section,
 * offer an update dialog and delete the crash file once it is uploaded. Scrolling the page fades
 * the title bar background and the search shadow in from transparent. Clicks open the map, search,
 * listing, entrust and recommendation screens, and the last two check a stored login flag first.
 */
package com.sytarix.tenant.mvp.ui.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.sytarix.baselib.adapter.AdapterItem;
import com.sytarix.baselib.adapter.CommonRcvAdapter;
import com.sytarix.baselib.base.BaseFragment;
import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.entity.BannerBean;
import com.sytarix.baselib.entity.BaseBean;
import com.sytarix.baselib.entity.EditionInfoBean;
import com.sytarix.baselib.entity.HouseBean;
import com.sytarix.baselib.entity.SoftTextBean;
import com.sytarix.baselib.utils.QMUIDisplayHelper;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.tenant.R;
import com.sytarix.tenant.adapter.HomeDiscountAdapter;
import com.sytarix.tenant.adapter.HomeHeZuAdapter;
import com.sytarix.tenant.adapter.HomeServiceAdapter;
import com.sytarix.tenant.adapter.HomeZhengZuAdapter;
import com.sytarix.tenant.entity.ImageBannerBean;
import com.sytarix.tenant.entity.ImageHolderView;
import com.sytarix.tenant.login.view.LoginActivity;
import com.sytarix.tenant.mvp.contract.home.HomeContract;
import com.sytarix.tenant.mvp.presenter.home.HomePresenter;
import com.sytarix.tenant.mvp.ui.HtmlActivity;
import com.sytarix.tenant.mvp.ui.map.MapForHouseActivity;
import com.sytarix.tenant.mvp.ui.mine.FriendRecommendActivity;
import com.sytarix.tenant.mvp.ui.mine.HouseEntrustActivity;
import com.sytarix.tenant.mvp.ui.resources.HouseListActivity;
import com.sytarix.tenant.mvp.ui.search.SearchActivity;
import com.sytarix.tenant.utils.FileUtils;
import com.sytarix.tenant.utils.UIUtils;
import com.sytarix.tenant.widget.MyScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements MyScrollView.OnScrollChangedListener, HomeContract.View, OnItemClickListener {


    @BindView(R.id.home_title_search)
    TextView homeTitleSearch;
    @BindView(R.id.home_title_city)
    TextView homeTitleCity;
    @BindView(R.id.home_title_location)
    ImageView homeTitleLocation;
    @BindView(R.id.home_title_root)
    RelativeLayout homeTitleRoot;
    @BindView(R.id.home_top_banner)
    ConvenientBanner homeTopBanner;
    @BindView(R.id.recyclerView_service)
    RecyclerView recyclerViewService;
    @BindView(R.id.recyclerView_heZu)
    RecyclerView recyclerViewHeZu;
    @BindView(R.id.recyclerView_zhengZu)
    RecyclerView recyclerViewZhengZu;
    @BindView(R.id.recyclerView_discount)
    RecyclerView recyclerViewDiscount;
    @BindView(R.id.home_scrollView)
    MyScrollView mHomeScrollView;
    @BindView(R.id.home_house_entrust)
    ImageView mHouseEntrust;
    @BindView(R.id.part_hezu_layout)
    LinearLayout partHeZuLayout;
    @BindView(R.id.part_zhengzu_layout)
    LinearLayout partZhengZuLayout;
    @BindView(R.id.part_discount_layout)
    LinearLayout partDiscountLayout;
    @BindView(R.id.search_shadow)
    ImageView searchShadow;
    @BindView(R.id.home_title_search_root)
    LinearLayout homeTitleSearchRoot;
    Unbinder unbinder;

    /**
     * Each list below is the same object handed to its adapter, so callbacks append to it and then
     * notify the adapter instead of replacing it.
     */
    private List<String> mServiceData = new ArrayList<>();
    private List<HouseBean.JointRentBean> mHeZuData = new ArrayList<>();
    private List<HouseBean.JointRentBean> mZhengZuData = new ArrayList<>();
    private List<HouseBean.JointRentBean> mDiscountData = new ArrayList<>();
    /**
     * Server banner entries used to map a carousel click to a page; it stays null until
     * bannerSuccess runs.
     */
    private List<BannerBean.ListBean> mBannerData;

    private CommonRcvAdapter mServiceAdapter;
    private CommonRcvAdapter mHeZuAdapter;
    private CommonRcvAdapter mZhengZuAdapter;
    private CommonRcvAdapter mDiscountAdapter;
    /**
     * Last scroll offset, kept so the header alpha can be reapplied when the fragment is shown
     * again.
     */
    private int mScrollY;
    private HomePresenter mHomePresenter;
    private AlertDialog mDialogUpdate;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding happens before the view is returned, so the fields are set by the time
        // onViewCreated runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData uses the bound views, so it runs only after binding has finished.
        initData();
        initEvent();
    }

    private void initData() {
        mHomePresenter = new HomePresenter();
        // Registers this fragment as the receiver of the presenter's result callbacks.
        mHomePresenter.attachView(this);
        // After a successful upload, uploadBugInfoSuccess deletes the log, so the same file is not
        // sent again on the next start.
        if (FileUtils.getCrashFilePath().exists()) //是否有crash错误日志文件
            mHomePresenter.uploadBugInfo();
        mHomePresenter.getBanner();
        // The installed version name goes to the server, and getEditionInfoSuccess shows a dialog
        // only when the reply carries a download path.
        mHomePresenter.getEditionInfo(mHomePresenter.getAppVersionName());
        mHomePresenter.index("");
        initServiceRecyclerView();
        // The nested lists are kept from taking focus while they sit inside the scroll view.
        recyclerViewHeZu.setFocusable(false);
        recyclerViewZhengZu.setFocusable(false);
        recyclerViewDiscount.setFocusable(false);
        recyclerViewService.setFocusable(false);
        initHeZuRecyclerView();
        initZhengZuRecyclerView();
        initDiscountRecyclerView();
        mHomeScrollView.setOnScrollChangedListener(this);
        // The top padding adds the status bar height in pixels to 9dp, so the title content sits
        // below the status bar while the background extends under it.
        homeTitleRoot.setPadding(UIUtils.dip2Px(20), UIUtils.dip2Px(9) + QMUIDisplayHelper.getStatusBarHeight(getActivity()), UIUtils.dip2Px(20), UIUtils.dip2Px(9));
        // The header starts fully transparent and only becomes opaque through setAlphaForHead as
        // the page scrolls.
        homeTitleRoot.getBackground().setAlpha(0);
        searchShadow.setImageAlpha(0);
    }

    private void initHeZuRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // createItem ignores the type, so every row uses a HomeHeZuAdapter item built with the
        // hosting activity.
        mHeZuAdapter = new CommonRcvAdapter<HouseBean.JointRentBean>(mHeZuData) {
            @NonNull
            @Override
            public AdapterItem createItem(Object type) {
                return new HomeHeZuAdapter(getActivity());
            }
        };
        recyclerViewHeZu.setLayoutManager(linearLayoutManager);
        recyclerViewHeZu.setAdapter(mHeZuAdapter);
    }

    private void initZhengZuRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mZhengZuAdapter = new CommonRcvAdapter<HouseBean.JointRentBean>(mZhengZuData) {
            @NonNull
            @Override
            public AdapterItem createItem(Object type) {
                return new HomeZhengZuAdapter(getActivity());
            }
        };
        recyclerViewZhengZu.setLayoutManager(linearLayoutManager);
        recyclerViewZhengZu.setAdapter(mZhengZuAdapter);
    }

    private void initDiscountRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDiscountAdapter = new CommonRcvAdapter<HouseBean.JointRentBean>(mDiscountData) {
            @NonNull
            @Override
            public AdapterItem createItem(Object type) {
                return new HomeDiscountAdapter(getActivity());
            }
        };
        recyclerViewDiscount.setLayoutManager(linearLayoutManager);
        recyclerViewDiscount.setAdapter(mDiscountAdapter);
    }

    private void initServiceRecyclerView() {
        // Four fixed service labels from string resources are appended to the field list before
        // its adapter is created.
        mServiceData.add(getString(R.string.cotton_cleanup));
        mServiceData.add(getString(R.string.cotton_repair));
        mServiceData.add(getString(R.string.cotton_house_keeper));
        mServiceData.add(getString(R.string.cotton_customer_service));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mServiceAdapter = new CommonRcvAdapter<String>(mServiceData) {
            @NonNull
            @Override
            public AdapterItem createItem(Object type) {
                return new HomeServiceAdapter(getActivity());
            }
        };
        recyclerViewService.setLayoutManager(linearLayoutManager);
        recyclerViewService.setAdapter(mServiceAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound view fields; any callback that arrives later would find them null.
        unbinder.unbind();
    }

    private void initEvent() {

    }

    @OnClick({R.id.home_title_city, R.id.home_title_location, R.id.home_title_search, R.id.home_mhfy, R.id.home_yzwt, R.id.home_house_entrust, R.id.heZu_more, R.id.ZhengZu_more, R.id.discount_more,R.id.home_hytj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_title_location: //地图
                UIUtils.openActivity(getActivity(), MapForHouseActivity.class);
                break;
            case R.id.home_title_search: //搜索
                UIUtils.openActivity(getActivity(), SearchActivity.class, null);
                break;
            case R.id.home_mhfy:
                UIUtils.openActivity(getActivity(), HouseListActivity.class);
                break;
            case R.id.home_yzwt: //委托
            case R.id.home_house_entrust://委托
                // The stored login flag decides between the entrust screen and the login screen.
                if (SPHelper.getBooleanSF(UIUtils.getContext(), Keys.LOGIN_STATUS))
                    UIUtils.openActivity(getActivity(), HouseEntrustActivity.class);
                else
                    UIUtils.openActivity(getActivity(), LoginActivity.class);
                break;
            case R.id.heZu_more:
                Bundle bundle = new Bundle();
                // HouseListActivity receives the section through the "house_list_type" extra:
                // "type_he_zu", "type_zheng_zu" or "type_discount". The home_mhfy case opens it
                // with no extra.
                bundle.putString("house_list_type", "type_he_zu");
                UIUtils.openActivity(getActivity(), HouseListActivity.class, bundle);
                break;
            case R.id.ZhengZu_more:
                Bundle bundle1 = new Bundle();
                bundle1.putString("house_list_type", "type_zheng_zu");
                UIUtils.openActivity(getActivity(), HouseListActivity.class, bundle1);
                break;
            case R.id.discount_more:
                Bundle bundle2 = new Bundle();
                bundle2.putString("house_list_type", "type_discount");
                UIUtils.openActivity(getActivity(), HouseListActivity.class, bundle2);
                break;
            case R.id.home_hytj:
                // Friend recommendation is gated on the same stored login flag as entrusting.
                if (SPHelper.getBooleanSF(UIUtils.getContext(), Keys.LOGIN_STATUS))
                    UIUtils.openActivity(getActivity(), FriendRecommendActivity.class);
                else
                    UIUtils.openActivity(getActivity(), LoginActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollChanged(int scrollY) {
        // Each scroll event stores the offset and recomputes the header alpha straight away.
        this.mScrollY = scrollY;
        setAlphaForHead();
    }

    private void setAlphaForHead() {
        // Full opacity is reached after scrolling four title heights. For a 100px title,
        // headHeight is 400, and a scrollY of 200 gives (200 / 400) × 255 = 127.5, truncated to
        // 127.
        int headHeight = homeTitleRoot.getHeight() * 4;
        // A zero title height gives NaN when scrollY is 0, which casts to 0 and leaves the header
        // transparent. It gives Infinity for any positive offset, which casts to Integer.MAX_VALUE
        // and sets full opacity.
        int alpha = (int) ((mScrollY / (float) headHeight) * 255);
        Drawable drawable = homeTitleRoot.getBackground();
        // The background and shadow alpha are held to the range 0..255 across these three branches.
        if (alpha > 0 && alpha <= 255) {
            drawable.setAlpha(alpha);
            searchShadow.setImageAlpha(alpha);
        } else if (alpha <= 0) {
            drawable.setAlpha(0);
            searchShadow.setImageAlpha(0);
        } else {
            drawable.setAlpha(255);
            searchShadow.setImageAlpha(255);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment gets no scroll events, so the stored offset is reapplied when the
        // fragment reappears.
        if (!hidden) {
            setAlphaForHead();
        }
    }


    /**
     * Turns server banners into carousel pages of type "net", with the image as the icon and the
     * link as the url. When the list is null or empty, it shows two local placeholder pages
     * instead. A single page stops auto-turning, while two or more pages turn automatically.
     */
    public void setCarouselFigure(List<BannerBean.ListBean> bannerList, ConvenientBanner convenientBanner) {
        List<ImageBannerBean> infoList = new ArrayList<>();
        if (bannerList != null && bannerList.size() > 0) {
            for (int i = 0; i < bannerList.size(); i++) {
                ImageBannerBean bannerBean = new ImageBannerBean();
                String bannerUrl = bannerList.get(i).getImg();
                bannerBean.url = bannerList.get(i).getLink();
                bannerBean.icon = bannerUrl;
                bannerBean.type = "net";
                infoList.add(bannerBean);
            }
        } else {
            // The placeholder resource ids are stored as strings in both the icon and the url,
            // marked with type "loc".
            int[] banners = {R.mipmap.home_banner, R.mipmap.home_banner};
            for (int i = 0; i < banners.length; i++) {
                ImageBannerBean bannerBean = new ImageBannerBean();
                String bannerUrl = String.valueOf(banners[i]);
                bannerBean.url = String.valueOf(banners[i]);
                bannerBean.icon = bannerUrl;
                bannerBean.type = "loc";
                infoList.add(bannerBean);
            }
        }

        // With more than one page the carousel flips every 4000 ms; the empty-list fallback always
        // yields two pages, so the placeholders also turn.
        if (infoList != null && infoList.size() > 1) {
            convenientBanner.setPages(
                    new CBViewHolderCreator<ImageHolderView>() {
                        @Override
                        public ImageHolderView createHolder() {
                            return new ImageHolderView();
                        }
                    }, infoList)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                    .startTurning(4000)
                    .setOnItemClickListener(this)
                    .setPageIndicator(new int[]{R.mipmap.point_normal, R.mipmap.point_selected});
        } else {
            // Exactly one server banner leads here, so the carousel holds still on that page.
            convenientBanner.setPages(
                    new CBViewHolderCreator<ImageHolderView>() {
                        @Override
                        public ImageHolderView createHolder() {
                            return new ImageHolderView();
                        }
                    }, infoList)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                    .setOnItemClickListener(this)
                    .setPageIndicator(new int[]{R.mipmap.point_normal, R.mipmap.point_selected})
                    .stopTurning();
        }
    }


    @Override
    public void success(HouseBean houseBean) {
        // A section is shown only when it has at least two items; null, empty or single-item lists
        // hide it. Items are appended to the existing data, so each call adds to what is already
        // displayed.
        if (houseBean.getJointRent() == null || houseBean.getJointRent().size() <= 1) {
            partHeZuLayout.setVisibility(View.GONE);
        } else {
            partHeZuLayout.setVisibility(View.VISIBLE);
            mHeZuData.addAll(houseBean.getJointRent());
            mHeZuAdapter.notifyDataSetChanged();
        }
        if (houseBean.getZmkm() == null || houseBean.getZmkm().size() <= 1) {
            partZhengZuLayout.setVisibility(View.GONE);
        } else {
            partZhengZuLayout.setVisibility(View.VISIBLE);
            mZhengZuData.addAll(houseBean.getZmkm());
            mZhengZuAdapter.notifyDataSetChanged();
        }
        if (houseBean.getDiscount() == null || houseBean.getDiscount().size() <= 1) {
            partDiscountLayout.setVisibility(View.GONE);
        } else {
            partDiscountLayout.setVisibility(View.VISIBLE);
            mDiscountData.addAll(houseBean.getDiscount());
            mDiscountAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void failed(String error) {

    }

    @Override
    public void bannerSuccess(BannerBean banner) {
        // A null list here makes setCarouselFigure fall back to the placeholders, and onItemClick
        // then ignores clicks.
        mBannerData = banner.getList();
        setCarouselFigure(mBannerData, homeTopBanner);
    }

    @Override
    public void bannerFailed(String error) {

    }

    @Override
    public void getEditionInfoSuccess(EditionInfoBean bean) {
        // A null bean or an empty download path means no update is offered.
        if (bean != null && !TextUtils.isEmpty(bean.getDownloadPath())) {
            showUpdateDialog(bean.getDownloadPath(), bean.getUpdateContent());
        }
    }

    @Override
    public void getSoftTextSuccess(SoftTextBean bean) {

    }

    @Override
    public void uploadBugInfoSuccess(BaseBean bean) {
        // The crash file is deleted only after the server confirms the upload, so a failed upload
        // leaves it for the next start.
        File crashFile = FileUtils.getCrashFilePath();
        if (crashFile.exists()) {
            crashFile.delete();    //如果有日志上传并且上传成功，删除日志文件
        }

    }

    @Override
    public void onItemClick(int position) {
        // The local placeholder banners have no server entry to open
        if (mBannerData == null || position < 0 || position >= mBannerData.size()) {
            return;
        }
        Bundle args = new Bundle();
        // The banner's description becomes the page title and its link becomes the url loaded by
        // HtmlActivity. Both come from the same index the carousel reports.
        args.putString(Keys.PAGE_TITLE, mBannerData.get(position).getDesc());
        args.putString(Keys.HTML_URL, mBannerData.get(position).getLink());
        UIUtils.openActivity(getActivity(), HtmlActivity.class, args);
    }

    private void showUpdateDialog(final String path, String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.update_dialog);
        View dialogView = View.inflate(getActivity(), R.layout.dialog_update, null);
        TextView updateText = dialogView.findViewById(R.id.update_text);
        TextView updateBtn = dialogView.findViewById(R.id.update_btn);
        if (content != null)
            content = content.replace("<br>", "\n");
        updateText.setText(content);
        mDialogUpdate = builder.setView(dialogView).create();
        // Neither an outside touch nor the back key can close this dialog.
        mDialogUpdate.setCanceledOnTouchOutside(false);
        mDialogUpdate.setCancelable(false);
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The download path is opened with ACTION_VIEW, so the system picks the app that
                // handles the URI. A path it cannot resolve makes startActivity throw.
                intent.setData(Uri.parse(path));
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);
            }
        });
        mDialogUpdate.show();
    }

}
