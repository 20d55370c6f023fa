/*
 * Builds the tenant app's personal-center tab. It shows login state and the profile, a five-level
 * membership track with a progress bar, a fixed grid of personal entries and a grid of enabled
 * services, and it routes taps to other screens. On view creation the presenter fetches member
 * info and services. getMemberInfoSuccess caches the level list and then either refreshes the user
 * profile, which ends in setLoginData, or calls setLoginData directly. When logged in,
 * setLoginData requests the tenant's contracts, filling mData and the mCurrent* fields that later
 * taps read. Login status is re-read from SPHelper on every tap, and EventBus events for login,
 * contract switching and push messages refresh the shared state.
 */
package com.sytarix.tenant.mvp.ui.mine;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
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

import com.sytarix.baselib.adapter.AdapterItem;
import com.sytarix.baselib.adapter.CommonRcvAdapter;
import com.sytarix.baselib.base.BaseFragment;
import com.sytarix.baselib.constant.Constants;
import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.entity.login.LoginBean;
import com.sytarix.baselib.entity.mine.ContractEvent;
import com.sytarix.baselib.entity.mine.HouseKeeperBean;
import com.sytarix.baselib.entity.mine.MemberInfoBean;
import com.sytarix.baselib.entity.mine.MyHomeItemBean;
import com.sytarix.baselib.entity.mine.MyMessageBean;
import com.sytarix.baselib.entity.mine.ServiceForMineBean;
import com.sytarix.baselib.entity.mine.UserInfoBean;
import com.sytarix.baselib.entity.owner.CustomHomeItemBean;
import com.sytarix.baselib.image.GridSpacingItemDecoration;
import com.sytarix.baselib.utils.QMUIDisplayHelper;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.baselib.utils.ScreenUtils;
import com.sytarix.tenant.R;
import com.sytarix.tenant.adapter.MineHomeItemAdapter;
import com.sytarix.tenant.adapter.MineServiceItemAdapter;
import com.sytarix.tenant.adapter.mine.MyContractAdapter;
import com.sytarix.tenant.jpush.PushMessageEvent;
import com.sytarix.tenant.listener.OnRcvItemClickListener;
import com.sytarix.tenant.login.model.LoginEvent;
import com.sytarix.tenant.login.view.LoginActivity;
import com.sytarix.tenant.mvp.contract.mine.MineContract;
import com.sytarix.tenant.mvp.presenter.mine.MinePresenter;
import com.sytarix.tenant.mvp.ui.HtmlActivity;
import com.sytarix.tenant.mvp.ui.list.AppointmentListActivity;
import com.sytarix.tenant.mvp.ui.list.CollectionListActivity;
import com.sytarix.tenant.mvp.ui.list.ReserveListActivity;
import com.sytarix.tenant.mvp.ui.resources.HouseListActivity;
import com.sytarix.tenant.utils.ImageUtils;
import com.sytarix.tenant.utils.UIUtils;
import com.sytarix.tenant.widget.MyScrollView;
import com.sytarix.tenant.widget.centerDialog.CenterDialog;
import com.sytarix.tenant.widget.seekBar.BubbleSeekBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * TAB-我的页面
 */
public class MineFragment extends BaseFragment implements MyScrollView.OnScrollChangedListener,
        MyContractAdapter.OnContractClickLister, MineContract.View,OnRcvItemClickListener, MineServiceItemAdapter.OnMineServiceItemClickListener {
    /**
     * Scroll container; its scroll offset reaches onScrollChanged and sets the header background's
     * alpha.
     */
    @BindView(R.id.myScrollView)
    MyScrollView myScrollView;
    /**
     * Top padding for this layout is set in initData so it sits below the status bar.
     */
    @BindView(R.id.mine_not_login_layout)
    LinearLayout mineNotLoginLayout;
    @BindView(R.id.mine_setting_img)
    ImageView mineSettingImg;
    /**
     * Header bar whose background starts transparent and becomes opaque as the page scrolls.
     */
    @BindView(R.id.mine_head_layout)
    LinearLayout mineHeadLayout;
    @BindView(R.id.mine_user_avatar)
    ImageView mineUserAvatar;
    @BindView(R.id.mine_login_btn)
    TextView mineLoginBtn;
    /**
     * Shown only when logged in; tapping it opens the owner side or, with no cached owner contract
     * id, an explanatory dialog.
     */
    @BindView(R.id.mine_user_type_btn)
    TextView mineUserTypeBtn;
    @BindView(R.id.mine_login_layout)
    LinearLayout mineLoginLayout;
    @BindView(R.id.mine_username)
    TextView mineUsername;
    /**
     * Level badge; setMemberData keeps it hidden unless the membership days reach the second
     * level's threshold.
     */
    @BindView(R.id.mine_vip_level_img)
    ImageView mineVipLevelImg;
    @BindView(R.id.mine_vip_level_text)
    TextView mineVipLevelText;
    /**
     * Four shortcut buttons; the fourth opens messages, and its top drawable switches between the
     * unread and the default icon.
     */
    @BindView(R.id.mine_part2_btn1)
    TextView minePart2Btn1;
    @BindView(R.id.mine_part2_btn2)
    TextView minePart2Btn2;
    @BindView(R.id.mine_part2_btn3)
    TextView minePart2Btn3;
    @BindView(R.id.mine_part2_btn4)
    TextView minePart2Btn4;
    /**
     * Five level icons, bound by index 0 to 4 of the member level list, showing inactive or
     * activated pictures.
     */
    @BindView(R.id.mine_part3_img1)
    ImageView minePart3Img1;
    @BindView(R.id.mine_part3_img2)
    ImageView minePart3Img2;
    @BindView(R.id.mine_part3_img3)
    ImageView minePart3Img3;
    @BindView(R.id.mine_part3_img4)
    ImageView minePart3Img4;
    @BindView(R.id.mine_part3_img5)
    ImageView minePart3Img5;
    /**
     * Activity-name labels for the five levels; setSelected marks the levels reached.
     */
    @BindView(R.id.mine_part3_tv1)
    TextView minePart3Tv1;
    @BindView(R.id.mine_part3_tv2)
    TextView minePart3Tv2;
    @BindView(R.id.mine_part3_tv3)
    TextView minePart3Tv3;
    @BindView(R.id.mine_part3_tv4)
    TextView minePart3Tv4;
    @BindView(R.id.mine_part3_tv5)
    TextView minePart3Tv5;
    /**
     * Level-name labels for the five levels, selected together with the activity-name labels.
     */
    @BindView(R.id.mine_part3_tv11)
    TextView minePart3Tv11;
    @BindView(R.id.mine_part3_tv21)
    TextView minePart3Tv21;
    @BindView(R.id.mine_part3_tv31)
    TextView minePart3Tv31;
    @BindView(R.id.mine_part3_tv41)
    TextView minePart3Tv41;
    @BindView(R.id.mine_part3_tv51)
    TextView minePart3Tv51;
    /**
     * Day-threshold labels for the five levels; these are filled but never selected.
     */
    @BindView(R.id.mine_part3_tv12)
    TextView minePart3Tv12;
    @BindView(R.id.mine_part3_tv22)
    TextView minePart3Tv22;
    @BindView(R.id.mine_part3_tv32)
    TextView minePart3Tv32;
    @BindView(R.id.mine_part3_tv42)
    TextView minePart3Tv42;
    @BindView(R.id.mine_part3_tv52)
    TextView minePart3Tv52;
    @BindView(R.id.mine_part3_rule)
    TextView minePart3Rule;
    /**
     * Opens the contract chooser when logged in and at least one contract is loaded.
     */
    @BindView(R.id.mine_part4_room)
    TextView minePart4Room;
    /**
     * Grid of the five fixed entries held in mMyHomeData.
     */
    @BindView(R.id.mine_part4_recyclerView)
    RecyclerView minePart4RecyclerView;
    /**
     * Grid of services that the server reports as usable.
     */
    @BindView(R.id.mine_part5_recyclerView)
    RecyclerView minePart5RecyclerView;
    /**
     * Membership progress from 0 to 100, split into four 25-point segments between level
     * thresholds.
     */
    @BindView(R.id.bubbleSeekBar)
    BubbleSeekBar bubbleSeekBar;
    @BindView(R.id.zuKe_layout)
    RelativeLayout zuKeLayout;
    /**
     * Butter Knife binding, released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Last scroll offset, kept so that onHiddenChanged can reapply the header alpha.
     */
    private int mScrollY;
    /**
     * Rebuilt by initCenterDialog on each room tap; onContractClick dismisses it after a choice.
     */
    private CenterDialog mCenterDialog;
    private MinePresenter mMinePresenter;
    /**
     * Value from the last getMyMessageSuccess, appended to the message page address; 0 until that
     * callback arrives.
     */
    private int messageType = 0;
    /**
     * Labels of the personal grid; their order fixes the positions 0 to 4 handled in
     * onRcvItemClick.
     */
    private List<String> mMyHomeData = new ArrayList<>();
    /**
     * Holds only services with isUse == 1, so grid positions index this filtered list, not the
     * server list.
     */
    private List<ServiceForMineBean.ListBean> mServiceData = new ArrayList<>();
    /**
     * Tenant contracts from the presenter; when it is empty the contract, bill, lock, keeper and
     * service taps show the no-rental dialog.
     */
    private List<CustomHomeItemBean> mData = new ArrayList<>();
    /**
     * The selected contract's id, house id, parent house id and tenant name; they stay empty
     * strings until contracts load or one is chosen.
     */
    private String mCurrentCompactId = "";
    private String mCurrentHouseId = "";
    private String mCurrentParentHouseId = "";
    private String mCurrentZuKeName = "";
    /**
     * Index of the selected contract in mData, reset to 0 whenever a new list arrives.
     */
    private int mCurrentPosition = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must happen before initData, which reads and changes the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered per view lifetime, matching the unregister in onDestroyView, so events only
        // reach a fragment whose views are bound.
        EventBus.getDefault().register(this);
        initData();
        initEvent();
    }

    private void initData() {
        // A new presenter is created and attached for each view, and detached in onDestroyView;
        // its callbacks are the MineContract.View methods below.
        mMinePresenter = new MinePresenter();
        mMinePresenter.attachView(this);
        //获取会员信息
        mMinePresenter.getMemberInfo();
        //获取服务列表
        mMinePresenter.getServiceData();
        // The header begins fully transparent; setAlphaForHead raises the alpha with the scroll.
        mineHeadLayout.getBackground().setAlpha(0);
        // The status-bar height is added to the 9dp top padding so the header content clears the
        // status bar when the page draws under it.
        mineHeadLayout.setPadding(0, UIUtils.dip2Px(9) + QMUIDisplayHelper.getStatusBarHeight(getActivity()), 0, UIUtils.dip2Px(9));
        mineNotLoginLayout.setPadding(0, UIUtils.dip2Px(60) + QMUIDisplayHelper.getStatusBarHeight(getActivity()), 0, 0);
        // These labels map to positions 0 to 4 in onRcvItemClick: contract, bill, lock, keeper and
        // join-us.
        mMyHomeData.add("我的合同");
        mMyHomeData.add("我的账单");
        mMyHomeData.add("智能门锁");
        mMyHomeData.add("我的管家");
        mMyHomeData.add("加入我们");

        // The personal grid is built at once because its data is local; the service grid waits for
        // getServiceDataSuccess.
        initHomeRecyclerView();
    }

    private void initEvent() {
        myScrollView.setOnScrollChangedListener(this);
    }

    //我的
    private void initHomeRecyclerView() {
        // Three columns, so the five entries lay out as a row of three and a row of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // Each item is a MineHomeItemAdapter given this fragment as listener, so taps arrive in
        // onRcvItemClick with the item's position.
        CommonRcvAdapter commentAdapter = new CommonRcvAdapter<String>(mMyHomeData) {
            @NonNull
            @Override
            public AdapterItem createItem(Object type) {
                return new MineHomeItemAdapter(getActivity(), MineFragment.this);
            }
        };
        minePart4RecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getActivity(), 25), false));
        minePart4RecyclerView.setLayoutManager(gridLayoutManager);
        minePart4RecyclerView.setAdapter(commentAdapter);
    }

    //服务
    private void initServiceRecyclerView() {
        // Called only after getServiceDataSuccess has filtered mServiceData into the list this
        // adapter wraps.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        CommonRcvAdapter commentAdapter = new CommonRcvAdapter<ServiceForMineBean.ListBean>(mServiceData) {
            @NonNull
            @Override
            public AdapterItem createItem(Object type) {
                // Service items report taps to onMineServiceItemClick with their position in
                // mServiceData.
                return new MineServiceItemAdapter(MineFragment.this);
            }
        };
        minePart5RecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getActivity(), 25), false));
        minePart5RecyclerView.setLayoutManager(gridLayoutManager);
        minePart5RecyclerView.setAdapter(commentAdapter);
    }

    /**
     * Shown when no owner contract id is cached; confirming opens HouseEntrustActivity, and either
     * button dismisses the dialog.
     */
    private void openDialogForUserType() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View dialogView = View.inflate(getActivity(), R.layout.dialog_user_type, null);
        final ImageView closeView = dialogView.findViewById(R.id.dialog_close);
        final TextView commitView = dialogView.findViewById(R.id.dialog_commit);
        final AlertDialog alertDialog = builder.setView(dialogView).create();
        // One listener serves both buttons and tells them apart by view id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_close:
                        alertDialog.dismiss();
                        break;
                    case R.id.dialog_commit:
                        UIUtils.openActivity(getActivity(), HouseEntrustActivity.class);
                        alertDialog.dismiss();
                        break;

                    default:
                        break;
                }
            }
        };
        closeView.setOnClickListener(onClickListener);
        commitView.setOnClickListener(onClickListener);
        alertDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering and detaching before unbinding stops events and presenter callbacks from
        // reaching views that are about to be released.
        EventBus.getDefault().unregister(this);
        mMinePresenter.detachView();
        unbinder.unbind();
    }

    /**
     * Handles the header, shortcut, rule and room views; most targets go through openActivity,
     * which sends logged-out users to login.
     */
    @OnClick({R.id.mine_setting_img, R.id.mine_user_avatar, R.id.mine_login_btn, R.id.mine_user_type_btn,
            R.id.mine_part2_btn1, R.id.mine_part2_btn2, R.id.mine_part2_btn3,
            R.id.mine_part2_btn4, R.id.mine_part3_rule, R.id.mine_part4_room})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //设置
            case R.id.mine_setting_img:
                // Settings also needs login through the openActivity helper.
                openActivity(SettingActivity.class, null);
                break;
            //用户头像
            case R.id.mine_user_avatar:
                //根据是否登录判断目标页
                if (SPHelper.getBooleanSF(UIUtils.getContext(), Keys.LOGIN_STATUS)) {
                    openActivity(SettingActivity.class, null);
                } else {
                    UIUtils.openActivity(getActivity(), LoginActivity.class);
                }
                break;
            //登录按钮
            case R.id.mine_login_btn:
                UIUtils.openActivity(getActivity(), LoginActivity.class);
                break;
            //业主团队
            case R.id.mine_user_type_btn:
                //若没有业主合同则弹出对话框，否则进入到业主端
                if (TextUtils.isEmpty(SPHelper.getStringSF(UIUtils.getContext(), Keys.OWNER_COMPACT_ID))) {
                    openDialogForUserType();
                } else {
                    UIUtils.openActivity(getActivity(), OwnerMainActivity.class);
                }
                break;
            //收藏混住
            case R.id.mine_part2_btn1:
                openActivity(CollectionListActivity.class, null);
                break;
            //预约列表
            case R.id.mine_part2_btn2:
                openActivity(AppointmentListActivity.class, null);
                break;
            //预定列表
            case R.id.mine_part2_btn3:
                openActivity(ReserveListActivity.class, null);
                break;
            //消息
            case R.id.mine_part2_btn4:
                // messageType from the last message query becomes the final query parameter of the
                // message page address.
                String url = "http://wap.rental.example/messages?isPhone=1&messageType=" + messageType;
                Bundle bundle = new Bundle();
                bundle.putString(Keys.HTML_URL, url);
                openActivity(HtmlActivity.class, bundle);
                // The unread marker is reset locally as soon as the page opens, without waiting
                // for another message query.
                setNoNewMessage();
                break;
            //tips
            case R.id.mine_part3_rule:
                // The rule page gets a title plus module and type keys instead of an address, and
                // it opens without a login check because it bypasses the openActivity helper.
                Bundle bundle1 = new Bundle();
                bundle1.putString(Keys.PAGE_TITLE, "会员规则");
                bundle1.putString(Keys.SOFT_TEXT_MODULE, "2");
                bundle1.putString(Keys.SOFT_TEXT_TYPE, "4");
                UIUtils.openActivity(getActivity(), HtmlActivity.class, bundle1);
                break;
            //我的
            case R.id.mine_part4_room:
                // Logged in with no contracts shows the no-rental dialog; otherwise the chooser is
                // built on the current list.
                if (SPHelper.getBooleanSF(UIUtils.getContext(), Keys.LOGIN_STATUS)) {
                    if (mData.size() == 0) {
                        openDialogForMyHome();
                    } else {
                        // mData is replaced by the list the presenter returns for mCurrentPosition
                        // before the dialog adapter binds to it.
                        mData = mMinePresenter.setSelectHomeItem(mData, mCurrentPosition);
                        initCenterDialog();
                        mCenterDialog.show();
                    }
                } else {
                    UIUtils.openActivity(getActivity(), LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /*
    *
    * @function     创建租客选房对话框
    * */

    private void initCenterDialog() {
        // The dialog is rebuilt on each tap; bindView runs when its layout is inflated, so it
        // reads mData and mCurrentPosition as they stand at show time.
        mCenterDialog = CenterDialog.create(getActivity().getSupportFragmentManager())
                .setViewListener(new CenterDialog.ViewListener() {
                    @Override
                    public void bindView(View view) {
                        final ImageView closeView = view.findViewById(R.id.dialog_close);
                        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView_dialog);
                        //超过5条时限制列表高度
                        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                        // More than five contracts cap the list at 400dp so it scrolls; for
                        // example 7 contracts give 400dp, while 3 wrap to their own height.
                        if (mData.size() > 5) {
                            layoutParams.height = UIUtils.dip2Px(400);
                        } else {
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                        recyclerView.setLayoutParams(layoutParams);

                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        // Rows are MyContractAdapter items that report the chosen index to
                        // onContractClick.
                        CommonRcvAdapter commonRcvAdapter = new CommonRcvAdapter(mData) {
                            @NonNull
                            @Override
                            public AdapterItem createItem(Object type) {
                                return new MyContractAdapter(MineFragment.this);
                            }
                        };
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(commonRcvAdapter);
                        // scrollToPositionWithOffset with offset 0 puts the selected contract at
                        // the top of the list instead of just bringing it into view.
                        recyclerView.scrollToPosition(mCurrentPosition);
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        mLayoutManager.scrollToPositionWithOffset(mCurrentPosition, 0);
                        // The close button only dismisses; choosing a row dismisses through
                        // onContractClick.
                        closeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getId() == R.id.dialog_close) {
                                    mCenterDialog.dismiss();
                                }
                            }
                        });

                    }
                })
                .setLayoutRes(R.layout.dialog_contract_list);

    }


    /**
     * Login gate for navigation; when logged out, the target and bundle are dropped and
     * LoginActivity opens instead.
     */
    private void openActivity(Class<?> target, Bundle bundle) {
        if (SPHelper.getBooleanSF(UIUtils.getContext(), Keys.LOGIN_STATUS)) {
            UIUtils.openActivity(getActivity(), target, bundle);
        } else {
            UIUtils.openActivity(getActivity(), LoginActivity.class);
        }
    }

    @Override
    public void onScrollChanged(int y) {
        // The offset is stored before setAlphaForHead because that method reads mScrollY, not a
        // parameter.
        mScrollY = y;
        setAlphaForHead();
    }

    /*
    *
    * @function     根据滚动距离设置头部透明度
    * */
    private void setAlphaForHead() {
        // Full opacity is reached after scrolling four header heights; for a 50px header that is
        // 200px, so y = 100 gives alpha 127.
        int headHeight = mineHeadLayout.getHeight() * 4;
        int alpha = (int) ((float) mScrollY / headHeight * 255);
        Drawable drawable = mineHeadLayout.getBackground();
        // Clamps to 0–255: negative overscroll gives 0, and any distance past the full-opacity
        // point stays at 255.
        if (alpha > 0 && alpha <= 255) {
            drawable.setAlpha(alpha);
        } else if (alpha <= 0) {
            drawable.setAlpha(0);
        } else {
            drawable.setAlpha(255);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the tab is shown again, the alpha is reapplied from the stored mScrollY.
        if (!hidden) {
            setAlphaForHead();
        }
    }

    /*
    *
    * @function     登录成功通知
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent) {
        // Contracts from the previous session are cleared before setLoginData refetches them, so
        // stale entries can't pass the mData checks meanwhile.
        mData.clear();
        setLoginData();
    }

    /*
    *
    * @function    切换到租客端时，选择了另一套房子
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ContractEvent contractEvent) {
        // The event's index becomes current; when contracts are loaded, its fields are copied,
        // otherwise the list is requested and getContractHouseListSuccess then resets the
        // selection to index 0.
        int position = contractEvent.getPosition();
        mCurrentPosition = position;
        if (null != mData && mData.size() > 0) {
            mCurrentCompactId = mData.get(position).getCompactId();
            mCurrentHouseId =mData.get(position).getHouseId();
            mCurrentParentHouseId =mData.get(position).getParentHouseId();
            mCurrentZuKeName =mData.get(position).getZukeName();
        } else {
            //如果未租房
            mMinePresenter.getContractHouseList(SPHelper.getStringSF(UIUtils.getContext(), Keys.USER_PHONE));
        }
    }

    /*
    *
    * @function     收到推送消息后调用接口
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PushMessageEvent pushMessageEvent) {
        // Only logged-in users are queried, because getMyMessage reads the cached login bean for
        // the user id.
        if (SPHelper.getBooleanSF(UIUtils.getContext(), Keys.LOGIN_STATUS)) {
            getMyMessage();
        }
    }


    /*
    *
    * @function   设置登录后的数据
    * */
    private void setLoginData() {
        //根据登录状态显示登录成功或未登录的界面
        if (SPHelper.getBooleanSF(UIUtils.getContext(), Keys.LOGIN_STATUS)) {
            // Logged in: show the name area and owner button, hide the login button, and fill the
            // name and avatar from cached profile values.
            mineUserTypeBtn.setVisibility(View.VISIBLE);
            mineLoginLayout.setVisibility(View.VISIBLE);
            mineLoginBtn.setVisibility(View.GONE);
            String username = SPHelper.getStringSF(UIUtils.getContext(), Keys.NICK_NAME);
            String avatarURL = SPHelper.getStringSF(UIUtils.getContext(), Keys.USER_AVATAR);
            // The nickname is preferred; otherwise the text shows the cached phone from its sixth
            // character on, so an 11-digit phone shows its last 6 digits.
            if (!TextUtils.isEmpty(username)) {
                mineUsername.setText(username);
            } else {
                String usernameTemp = SPHelper.getStringSF(UIUtils.getContext(), Keys.USER_PHONE);
                mineUsername.setText("Hi,示例用户" + usernameTemp.substring(5, usernameTemp.length()));
            }
            // An empty avatar address leaves the current avatar image in place.
            if (!TextUtils.isEmpty(avatarURL)) {
                ImageUtils.setAvatar(getActivity(), avatarURL, mineUserAvatar);
            }
            //判断是否租过房
            mMinePresenter.getContractHouseList(SPHelper.getStringSF(UIUtils.getContext(), Keys.USER_PHONE));
            //显示用户会员信息
            setMemberData();
            //获取消息数
            getMyMessage();
        } else {
            // Logged out: restore the default avatar, zero the bar and show every level in its
            // inactive state.
            mineUserTypeBtn.setVisibility(View.GONE);
            mineLoginLayout.setVisibility(View.GONE);
            mineLoginBtn.setVisibility(View.VISIBLE);
            mineUserAvatar.setImageResource(R.mipmap.mine_default_avatar);
            //清0
            bubbleSeekBar.setProgress(0);
            // This path runs from getMemberInfoSuccess after it cached MEMBER_BEAN, or from a
            // login event after that first load, so the cached level list is read back here.
            MemberInfoBean memberInfoBean = (MemberInfoBean) SPHelper.getDeviceData(UIUtils.getContext(), Keys.MEMBER_BEAN);
            List<MemberInfoBean.MemberLevelListBean> listBean = memberInfoBean.getMemberLevelList();
            //显示未激活会员头像
            ImageUtils.setImageNoRound(getActivity(), listBean.get(0).getPic(), minePart3Img1);
            ImageUtils.setImageNoRound(getActivity(), listBean.get(1).getPic(), minePart3Img2);
            ImageUtils.setImageNoRound(getActivity(), listBean.get(2).getPic(), minePart3Img3);
            ImageUtils.setImageNoRound(getActivity(), listBean.get(3).getPic(), minePart3Img4);
            ImageUtils.setImageNoRound(getActivity(), listBean.get(4).getPic(), minePart3Img5);
            // Only the name and level labels are deselected, the same ones setMemberData selects;
            // the day labels are never selected.
            minePart3Tv1.setSelected(false);
            minePart3Tv2.setSelected(false);
            minePart3Tv3.setSelected(false);
            minePart3Tv4.setSelected(false);
            minePart3Tv5.setSelected(false);
            minePart3Tv11.setSelected(false);
            minePart3Tv21.setSelected(false);
            minePart3Tv31.setSelected(false);
            minePart3Tv41.setSelected(false);
            minePart3Tv51.setSelected(false);
        }
    }

    //  获取消息数
    public void getMyMessage() {
        // The cached login bean supplies the user id; the presenter check covers calls that arrive
        // before initData has created it.
        LoginBean loginBean = (LoginBean) SPHelper.getDeviceData(UIUtils.getContext(), Keys.LOGIN_BEAN);
        if (null!=mMinePresenter) {
            mMinePresenter.getMyMessage(loginBean.getHouseUserId());
        }
    }

    /*
    *
    * @function   绑定用户会员信息
    * */
    private void setMemberData() {
        // Days and level name come from the values getUserInfoSuccess stored just before it called
        // setLoginData.
        int membershipDays = SPHelper.getIntergerSF(UIUtils.getContext(), Keys.ACTIVITY_DAYS);
        mineVipLevelText.setText(SPHelper.getStringSF(UIUtils.getContext(), Keys.LEVEL_NAME) + "会员" + "/" + membershipDays + "天");
        MemberInfoBean memberInfoBean = (MemberInfoBean) SPHelper.getDeviceData(UIUtils.getContext(), Keys.MEMBER_BEAN);
        List<MemberInfoBean.MemberLevelListBean> listBean = memberInfoBean.getMemberLevelList();
        //设置会员等级图标
        mineVipLevelImg.setVisibility(View.GONE);
        //设置第一个头像为激活状态
        ImageUtils.setImageNoRound(getActivity(), listBean.get(0).getActivatePic(), minePart3Img1);
        minePart3Tv1.setSelected(true);
        minePart3Tv11.setSelected(true);
        //根据会员等级以及时间设置会员头像
        if (membershipDays >= listBean.get(1).getDays()) {
            mineVipLevelImg.setVisibility(View.VISIBLE);
            mineVipLevelImg.setImageResource(R.mipmap.vip_level_1);
            ImageUtils.setImageNoRound(getActivity(), listBean.get(1).getActivatePic(), minePart3Img2);
            minePart3Tv2.setSelected(true);
            minePart3Tv21.setSelected(true);
        }
        if (membershipDays >= listBean.get(2).getDays()) {
            mineVipLevelImg.setVisibility(View.VISIBLE);
            mineVipLevelImg.setImageResource(R.mipmap.vip_level_2);
            ImageUtils.setImageNoRound(getActivity(), listBean.get(2).getActivatePic(), minePart3Img3);
            minePart3Tv3.setSelected(true);
            minePart3Tv31.setSelected(true);
        }
        if (membershipDays >= listBean.get(3).getDays()) {
            mineVipLevelImg.setVisibility(View.VISIBLE);
            mineVipLevelImg.setImageResource(R.mipmap.vip_level_3);
            ImageUtils.setImageNoRound(getActivity(), listBean.get(3).getActivatePic(), minePart3Img4);
            minePart3Tv4.setSelected(true);
            minePart3Tv41.setSelected(true);
        }
        if (membershipDays >= listBean.get(4).getDays()) {
            mineVipLevelImg.setVisibility(View.VISIBLE);
            mineVipLevelImg.setImageResource(R.mipmap.vip_level_4);
            ImageUtils.setImageNoRound(getActivity(), listBean.get(4).getActivatePic(), minePart3Img5);
            minePart3Tv5.setSelected(true);
            minePart3Tv51.setSelected(true);
        }

        //根据总的天数以及每一等级所需的天数占比设置进度条
        if (listBean.get(4).getDays() <= 0) {
            bubbleSeekBar.setProgress(100.0f);
        } else {
            float progress;
            // Each segment covers the span between two thresholds and adds its fraction of 25
            // points to a base of 0, 25, 50 or 75; with the thresholds above, 100 days gives
            // (100-90)/(180-90)×25+50 ≈ 52.8.
            if (membershipDays < listBean.get(4).getDays()) {
                if (membershipDays >= listBean.get(3).getDays()) {
                    progress = (((float) (membershipDays - listBean.get(3).getDays()) / (float) (listBean.get(4).getDays() - listBean.get(3).getDays())) * 25) +  75;
                } else if (membershipDays >= listBean.get(2).getDays()) {
                    progress = (((float) (membershipDays - listBean.get(2).getDays()) / (float) (listBean.get(3).getDays() - listBean.get(2).getDays())) * 25) + 50;
                } else if (membershipDays >= listBean.get(1).getDays()) {
                    progress = (((float) (membershipDays - listBean.get(1).getDays()) / (float) (listBean.get(2).getDays() - listBean.get(1).getDays())) * 25) + 25;
                } else if (membershipDays >= listBean.get(0).getDays()) {
                    progress = (((float) (membershipDays - listBean.get(0).getDays()) / (float) (listBean.get(1).getDays() - listBean.get(0).getDays())) * 25);
                } else {
                    // Days below the first threshold leave the bar empty.
                    progress = 0;
                }
            } else {
                // Reaching or passing the last threshold fills the bar.
                progress = 100.0f;
            }

            bubbleSeekBar.setProgress(progress);
        }
    }

    @Override
    public void onContractClick(int position) {
        // Called from a chooser row, so mCenterDialog has already been built by initCenterDialog;
        // the selection is recorded before the dialog closes.
        mCurrentPosition = position;
        //记录选中房源的合同信息
        mCurrentCompactId = mData.get(position).getCompactId();
        mCurrentHouseId = mData.get(position).getHouseId();
        mCurrentParentHouseId = mData.get(position).getParentHouseId();
        mCurrentZuKeName= mData.get(position).getZukeName();
        mCenterDialog.dismiss();
    }

    /*
    *
    * @function     弹出未租房的提示框
    * */
    private void openDialogForMyHome() {
        // Shown when a feature needs a rented house and mData is empty; confirming opens the house
        // list, and an outside tap does not close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View dialogView = View.inflate(getActivity(), R.layout.dialog_not_contract, null);
        final ImageView closeView = dialogView.findViewById(R.id.dialog_close);
        final TextView commitView = dialogView.findViewById(R.id.dialog_commit);
        final AlertDialog alertDialog = builder.setView(dialogView).create();
        alertDialog.setCanceledOnTouchOutside(false);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_close:
                        alertDialog.dismiss();
                        break;
                    case R.id.dialog_commit:
                        UIUtils.openActivity(getActivity(), HouseListActivity.class);
                        alertDialog.dismiss();
                        break;

                    default:
                        break;
                }
            }
        };
        closeView.setOnClickListener(onClickListener);
        commitView.setOnClickListener(onClickListener);
        alertDialog.show();
    }

    /*
    *
    * @function     请求我的住客信息后的返回值
    * */
    @Override
    public void getContractHouseListSuccess(MyHomeItemBean myHomeItemBean) {
        // The list is cleared first; a non-empty result makes its first contract current, and a
        // null or empty result leaves mData empty, which gates the contract features.
        List<MyHomeItemBean.ListBean> listBean = myHomeItemBean.getList();
        mData.clear();
        if (null != listBean && listBean.size() > 0) {
            mCurrentCompactId = listBean.get(0).getCompactId();
            mCurrentHouseId = listBean.get(0).getHouseId();
            mCurrentParentHouseId = listBean.get(0).getParentHouseId();
            mCurrentZuKeName = listBean.get(0).getZukeName();
            mCurrentPosition = 0;
            // mData holds the presenter's converted items, not the raw response beans.
            mData.addAll(mMinePresenter.setHomeItemData(listBean));
        }
    }

    /*
    *
    * @function     请求我的住客信息失败后的返回值
    * */
    @Override
    public void getContractHouseListFailed() {

    }

    /*
    *
    * @function     请求管家信息成功
    * */
    @Override
    public void getHouseKeeperSuccess(HouseKeeperBean houseKeeperBean) {
        // A null keeper opens no dialog; otherwise the keeper's name and phone fill it.
        if (null != houseKeeperBean) {
            //弹出管家对话框
            openDialogForGuanJia(houseKeeperBean.getNickname(), houseKeeperBean.getPhone());
        }
    }

    /*
    *
    * @function     获取会员信息成功
    * */
    @Override
    public void getMemberInfoSuccess(MemberInfoBean memberInfoBean) {
        // The bean is cached first because setLoginData and setMemberData read the level list back
        // from SPHelper instead of taking it as an argument.
        SPHelper.setDeviceData(UIUtils.getContext(), Keys.MEMBER_BEAN, memberInfoBean);
        //显示用户会员信息
        setMemberInfo(memberInfoBean);
        //判断是否登录状态
        if (SPHelper.getBooleanSF(UIUtils.getContext(), Keys.LOGIN_STATUS)) {
            // When logged in, the profile is refreshed first; getUserInfoSuccess stores it and
            // then calls setLoginData with the fresh values.
            mMinePresenter.getUserInfo(SPHelper.getStringSF(UIUtils.getContext(), Keys.USER_PHONE));
        } else {
            setLoginData();
        }
    }

    /*
    *
    * @function     获取服务列表
    * */
    @Override
    public void getServiceDataSuccess(ServiceForMineBean data) {
        // Disabled services are skipped; for example, four services with the second disabled give
        // a three-item grid where position 1 is the server's third entry.
        List<ServiceForMineBean.ListBean> dataList = data.getList();
        if (null != dataList && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                //判断是否可用
                if (dataList.get(i).getIsUse() == 1) {
                    mServiceData.add(dataList.get(i));
                }
            }
        }
        // The grid is built after filtering, even when no service passes, giving an empty grid.
        initServiceRecyclerView();
    }

    /*
    *
    * @function     用户存储信息获取成功后
    * */
    @Override
    public void getUserInfoSuccess(UserInfoBean userInfoBean) {
        // Each profile field is persisted under the keys setLoginData, setMemberData and the
        // owner-button branch read later, then the screen is refreshed from them.
        SPHelper.setStringSF(UIUtils.getContext(), Keys.USER_PHONE, userInfoBean.getPhone());
        SPHelper.setStringSF(UIUtils.getContext(), Keys.NICK_NAME, userInfoBean.getName());
        SPHelper.setStringSF(UIUtils.getContext(), Keys.USER_AVATAR, userInfoBean.getPic());
        SPHelper.setStringSF(UIUtils.getContext(), Keys.LEVEL_NAME, userInfoBean.getLevelName());
        SPHelper.setBooleanSF(UIUtils.getContext(), Keys.IS_OWNER, userInfoBean.isIsOwner());
        SPHelper.setIntergerSF(UIUtils.getContext(), Keys.ACTIVITY_DAYS, userInfoBean.getDays());
        SPHelper.setStringSF(UIUtils.getContext(), Keys.OWNER_COMPACT_ID, userInfoBean.getCurrentOwnerCompactId());
        SPHelper.setStringSF(UIUtils.getContext(), Keys.TENANT_COMPACT_ID, userInfoBean.getCurrentCompactId());
        setLoginData();
    }

    /*
    *
    * @function     获取消息列表成功
    * */
    @Override
    public void getMyMessageSuccess(MyMessageBean myMessageBean) {
        // The stored type feeds the message page address; a readPointTips of 1 switches the button
        // to the unread icon.
        messageType = myMessageBean.getMessageType();
        if (myMessageBean.getReadPointTips() == 1) {
            Drawable drawable = getResources().getDrawable(R.mipmap.mine_msg_hover);
            // setCompoundDrawables uses the drawable's bounds as given, so they must be set first
            // or the icon would have no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            minePart2Btn4.setCompoundDrawables(null, drawable, null, null);
        } else {
            setNoNewMessage();
        }

    }

    /*
    *
    * @info    没有新消息时设置为初始样式
    * */
    private void setNoNewMessage() {
        // Restores the default message icon, with bounds set for the same reason as the unread
        // icon.
        Drawable drawable = getResources().getDrawable(R.mipmap.mine_part2_4);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        minePart2Btn4.setCompoundDrawables(null, drawable, null, null);
    }

    /*
    *
    * @function   设置从服务器获取的会员信息
    * */
    private void setMemberInfo(MemberInfoBean memberInfoBean) {
        // Levels 0 to 4 fill the five columns with inactive pictures, activity names, level names
        // and day thresholds; setMemberData later swaps in activated pictures.
        List<MemberInfoBean.MemberLevelListBean> listBean = memberInfoBean.getMemberLevelList();
        //显示未激活会员头像
        ImageUtils.setImageNoRound(getActivity(), listBean.get(0).getPic(), minePart3Img1);
        ImageUtils.setImageNoRound(getActivity(), listBean.get(1).getPic(), minePart3Img2);
        ImageUtils.setImageNoRound(getActivity(), listBean.get(2).getPic(), minePart3Img3);
        ImageUtils.setImageNoRound(getActivity(), listBean.get(3).getPic(), minePart3Img4);
        ImageUtils.setImageNoRound(getActivity(), listBean.get(4).getPic(), minePart3Img5);
        //显示会员标题
        minePart3Tv1.setText(listBean.get(0).getActivityName());
        minePart3Tv2.setText(listBean.get(1).getActivityName());
        minePart3Tv3.setText(listBean.get(2).getActivityName());
        minePart3Tv4.setText(listBean.get(3).getActivityName());
        minePart3Tv5.setText(listBean.get(4).getActivityName());
        //显示会员等级
        minePart3Tv11.setText(listBean.get(0).getLevelName());
        minePart3Tv21.setText(listBean.get(1).getLevelName());
        minePart3Tv31.setText(listBean.get(2).getLevelName());
        minePart3Tv41.setText(listBean.get(3).getLevelName());
        minePart3Tv51.setText(listBean.get(4).getLevelName());
        //显示天数
        minePart3Tv12.setText(listBean.get(0).getDays() + "天");
        minePart3Tv22.setText(listBean.get(1).getDays() + "天");
        minePart3Tv32.setText(listBean.get(2).getDays() + "天");
        minePart3Tv42.setText(listBean.get(3).getDays() + "天");
        minePart3Tv52.setText(listBean.get(4).getDays() + "天");
    }

    /**
     * Position follows mMyHomeData order; every entry requires login, and the bundle always
     * carries the current contract id.
     */
    @Override
    public void onRcvItemClick(int position) {
        //判断是否登录
        if (!SPHelper.getBooleanSF(UIUtils.getContext(), Keys.LOGIN_STATUS)) {
            UIUtils.openActivity(getActivity(), LoginActivity.class);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(Keys.COMPACT_ID, mCurrentCompactId);
        switch (position) {
            //我的合同
            case 0:
                // Contract and bill pages receive the whole contract list and the selected index,
                // so they can switch between contracts.
                if (null == mData || mData.size() == 0) {
                    openDialogForMyHome();
                    return;
                } else {
                    mData=mMinePresenter.setSelectHomeItem(mData,mCurrentPosition);
                    bundle.putSerializable(Keys.CONTRACT_BEAN_LIST, (Serializable) mData);
                    bundle.putInt(Keys.CONTRACT_POSITION, mCurrentPosition);
                    openActivity(MyContractActivity.class, bundle);
                }
                break;
            //我的账单
            case 1:
                if (null == mData || mData.size() == 0) {
                    openDialogForMyHome();
                    return;
                } else {
                    mData=mMinePresenter.setSelectHomeItem(mData,mCurrentPosition);
                    // The bill page also gets the selected house id.
                    bundle.putString(Keys.HOUSE_ID,mCurrentHouseId);
                    bundle.putSerializable(Keys.CONTRACT_BEAN_LIST, (Serializable) mData);
                    bundle.putInt(Keys.CONTRACT_POSITION, mCurrentPosition);
                    openActivity(MyBillActivity.class, bundle);
                }
                break;
            //智能门锁
            case 2:
                if (null == mData || mData.size() == 0) {
                    openDialogForMyHome();
                    return;
                } else {
                    // The lock page needs a contract but receives only the contract id.
                    openActivity(MyLocksActivity.class,bundle);
                }
                break;
            //房管家
            case 3:
                if (null == mData || mData.size() == 0) {
                    openDialogForMyHome();
                    return;
                } else {
                    //获取房管家
                    mMinePresenter.getHouseKeeper(mCurrentCompactId);
                }
                break;
            //加入我们
            case 4:
                // Join-us needs no contract but still goes through the login-gated helper.
                openActivity(AboutOurActivity.class,bundle);
                break;
            default:
                break;
        }
    }

    /*
    *
    * @function     弹出管家信息
    * */
    private void openDialogForGuanJia(String name, final String phone) {
        // The phone is final so the confirm listener can dial it; confirming calls the number and
        // closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View dialogView = View.inflate(getActivity(), R.layout.dialog_my_guanjia, null);
        final ImageView closeView = dialogView.findViewById(R.id.dialog_close);
        final TextView commitView = dialogView.findViewById(R.id.dialog_commit);
        final TextView nameView = dialogView.findViewById(R.id.my_guanjia_name);
        final TextView phoneView = dialogView.findViewById(R.id.my_guanjia_phone);
        nameView.setText(name);
        phoneView.setText(phone);
        final AlertDialog alertDialog = builder.setView(dialogView).create();
        alertDialog.setCanceledOnTouchOutside(false);
        // The window alpha of 0.7 is set before show so the dialog appears translucent from the
        // start.
        alertDialog.getWindow().getAttributes().alpha = 0.7f;
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_close:
                        alertDialog.dismiss();
                        break;
                    case R.id.dialog_commit:
                        UIUtils.callPhone(getActivity(), phone);
                        alertDialog.dismiss();
                        break;

                    default:
                        break;
                }
            }
        };
        closeView.setOnClickListener(onClickListener);
        commitView.setOnClickListener(onClickListener);
        alertDialog.show();
    }

    @Override
    public void onMineServiceItemClick(int position) {

        //判断是否登录
        if (!SPHelper.getBooleanSF(UIUtils.getContext(), Keys.LOGIN_STATUS)) {
            UIUtils.openActivity(getActivity(), LoginActivity.class);
            return;
        }

        //检查是否租过房
        if (null == mData || mData.size() == 0) {
            //打开租房的提示框
            openDialogForMyHome();
            return;
        }

        // Each value is encoded with Uri.encode so spaces or '&' in names can't split query
        // parameters; position indexes the filtered mServiceData.
        String url = "https://wap.rental.example/static/services/orderlist.html?orderId=" + Uri.encode(mServiceData.get(position).getId())
                + "&name=" + Uri.encode(mServiceData.get(position).getWorkName())
                + "&url=personCenter" + "&phone=" + Uri.encode(SPHelper.getStringSF(UIUtils.getContext(), Keys.USER_PHONE))
                + "&houseId=" + Uri.encode(mCurrentHouseId)+ "&zukeName=" + Uri.encode(mCurrentZuKeName)+ "&parentHouseId=" + Uri.encode(mCurrentParentHouseId)+"&gcid=" + Constants.GC_ID;
            // The page title is the service's work name, and the built address is passed for
            // HtmlActivity to load.
            Bundle bundle = new Bundle();
            bundle.putString(Keys.PAGE_TITLE, mServiceData.get(position).getWorkName());
            bundle.putString(Keys.HTML_URL, url);
            UIUtils.openActivity(getActivity(), HtmlActivity.class, bundle);

    }
}
