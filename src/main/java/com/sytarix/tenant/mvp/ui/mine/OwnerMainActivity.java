/*
 * The screen shows the owner's profile and their house contracts. `initData` reads the cached name
 * and avatar and asks the presenter for the contract list and a promotional image. The contract
 * list fills `mData`, and the first contract becomes the current one. The current position,
 * contract id and house id are shared by every click path. They are changed by a row tap in the
 * contract dialog or by an `OwnerContractEvent`, then passed to the contract, profit and
 * housekeeper screens. A `LoginEvent` either refreshes the profile header or closes the screen.
 */
package com.sytarix.tenant.mvp.ui.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.baselib.adapter.AdapterItem;
import com.sytarix.baselib.adapter.CommonRcvAdapter;
import com.sytarix.baselib.base.BaseBaseActivity;
import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.entity.SoftTextBean;
import com.sytarix.baselib.entity.mine.HouseKeeperBean;
import com.sytarix.baselib.entity.mine.MyHomeItemBean;
import com.sytarix.baselib.entity.mine.OwnerContractEvent;
import com.sytarix.baselib.entity.owner.CustomHomeItemBean;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.tenant.R;
import com.sytarix.tenant.adapter.mine.MyContractAdapter;
import com.sytarix.tenant.login.model.LoginEvent;
import com.sytarix.tenant.mvp.contract.owner.OwnerMainContract;
import com.sytarix.tenant.mvp.presenter.owner.OwnerMainPresenter;
import com.sytarix.tenant.utils.ImageUtils;
import com.sytarix.tenant.utils.UIUtils;
import com.sytarix.tenant.widget.centerDialog.CenterDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OwnerMainActivity extends BaseBaseActivity implements OwnerMainContract.View, MyContractAdapter.OnContractClickLister {

    @BindView(R.id.mine_part_owner_avatar)
    ImageView minePartOwnerAvatar;
    @BindView(R.id.mine_part_owner_type_btn)
    TextView minePartOwnerTypeBtn;
    @BindView(R.id.mine_part_owner_login)
    TextView minePartOwnerLogin;
    @BindView(R.id.mine_part_owner_tv1)
    TextView minePartOwnerTv1;
    @BindView(R.id.mine_part_owner_tv2)
    TextView minePartOwnerTv2;
    @BindView(R.id.mine_part_owner_tv3)
    TextView minePartOwnerTv3;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.house_detail_bottom_left)
    TextView houseDetailBottomLeft;
    @BindView(R.id.house_detail_bottom_right)
    TextView houseDetailBottomRight;

    private OwnerMainPresenter mOwnerMainPresenter;
    /**
     * Contract id and house id of the selected entry. They stay empty strings until the contract
     * list loads, and are sent as they are to the housekeeper request and the contract and profit
     * screens.
     */
    private String mCurrentOwnerCompactId = "";
    private String mCurrentHouseId = "";

    private CenterDialog mCenterDialog;
    /**
     * Index into `mData` of the selected contract. It starts at 0 and changes only in
     * `onContractClick` and the `OwnerContractEvent` handler.
     */
    private int mCurrentPosition = 0;

    /**
     * Contract rows for the dialog and the detail screens. They are appended by
     * `getContractListForOwnerSuccess`, and the list is replaced by whatever `setSelectHomeItem`
     * returns on each tv0, tv1 or tv2 click.
     */
    private List<CustomHomeItemBean> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView(R.layout.activity_owner);
    }


    @Override
    protected void initData() {
        // Registration enables both `onMessageEvent` handlers, and `onDestroy` undoes it. The
        // presenter must be attached before the requests below, because their results come back
        // through the View callbacks.
        EventBus.getDefault().register(this);
        mOwnerMainPresenter = new OwnerMainPresenter();
        mOwnerMainPresenter.attachView(this);

        // Blank cached values leave the layout's default text and image in place.
        String nickName = SPHelper.getStringSF(UIUtils.getContext(), Keys.NICK_NAME);
        String userAvatar = SPHelper.getStringSF(UIUtils.getContext(), Keys.USER_AVATAR);

        if (!TextUtils.isEmpty(nickName)) {
            minePartOwnerLogin.setText(nickName);
        }
        if (!TextUtils.isEmpty(userAvatar)) {
            ImageUtils.setAvatar(this, userAvatar, minePartOwnerAvatar);
        }

        // The contract list arrives in `getContractListForOwnerSuccess` and the image in
        // `getSoftTextSuccess`. Failures of the list request are ignored.
        mOwnerMainPresenter.getContractListForOwner();

        mOwnerMainPresenter.getSoftText();
    }

    @Override
    protected void initEvent() {

    }

    /**
     * All nine bound views share this handler, which switches on the clicked view's id.
     */
    @OnClick({R.id.mine_part_owner_avatar, R.id.mine_part_owner_login, R.id.mine_part_owner_type_btn, R.id.mine_part_owner_tv0, R.id.mine_part_owner_tv1, R.id.mine_part_owner_tv2, R.id.mine_part_owner_tv3, R.id.house_detail_bottom_left, R.id.house_detail_bottom_right})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.mine_part_owner_avatar:
            case R.id.mine_part_owner_login:
                //个人设置
                UIUtils.openActivity(this, SettingActivity.class);
                break;
            case R.id.house_detail_bottom_left:
                //房屋委托
                UIUtils.openActivity(this, HouseEntrustActivity.class);
                break;
            case R.id.house_detail_bottom_right:
                //朋友推荐
                UIUtils.openActivity(this, FriendRecommendActivity.class);
                break;
            // The type button only closes this screen.
            case R.id.mine_part_owner_type_btn:
                finish();
                break;
            case R.id.mine_part_owner_tv0:
                //合同点击
                mData = mOwnerMainPresenter.setSelectHomeItem(mData, mCurrentPosition);
                initCenterDialog();
                mCenterDialog.show();
                break;
            case R.id.mine_part_owner_tv1:
                //房间匹配匹配合同
                bundle = new Bundle();
                bundle.putString(Keys.COMPACT_ID, mCurrentOwnerCompactId);
                mData = mOwnerMainPresenter.setSelectHomeItem(mData, mCurrentPosition);
                // The cast needs the list returned by `setSelectHomeItem` to implement
                // `Serializable`; otherwise a `ClassCastException` is thrown here.
                bundle.putSerializable(Keys.CONTRACT_BEAN_LIST, (Serializable) mData);
                bundle.putInt(Keys.CONTRACT_POSITION, mCurrentPosition);
                UIUtils.openActivity(this, MyContractForOwnerActivity.class, bundle);
                break;
            case R.id.mine_part_owner_tv2:
                //收益

                bundle = new Bundle();
                bundle.putString(Keys.COMPACT_ID, mCurrentOwnerCompactId);
                bundle.putString(Keys.HOUSE_ID, mCurrentHouseId);
                bundle.putInt(Keys.CONTRACT_POSITION, mCurrentPosition);
                mData = mOwnerMainPresenter.setSelectHomeItem(mData, mCurrentPosition);
                bundle.putSerializable(Keys.CONTRACT_BEAN_LIST, (Serializable) mData);
                UIUtils.openActivity(this, MyProfitActivity.class, bundle);
                break;
            case R.id.mine_part_owner_tv3:
                //我的管家
                mOwnerMainPresenter.getHouseKeeper(mCurrentOwnerCompactId);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a dialog showing the housekeeper's name and phone. One listener serves both buttons:
     * close dismisses it, and commit dials the phone and then dismisses it.
     */
    private void openDialogForGuanJia(String nickName, String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_my_guanjia, null);
        ImageView dialogClose = view.findViewById(R.id.dialog_close);
        TextView dialogCommit = view.findViewById(R.id.dialog_commit);
        TextView myGuanjiaName = view.findViewById(R.id.my_guanjia_name);
        TextView myGuanjiaPhone = view.findViewById(R.id.my_guanjia_phone);
        myGuanjiaName.setText(nickName);
        myGuanjiaPhone.setText(phone);
        AlertDialog alertDialog = builder.setView(view).create();
        // Touching outside does not close the dialog; only its buttons do.
        alertDialog.setCanceledOnTouchOutside(false);
        // The alpha is set on the window attributes before `show`, so it applies from the first
        // frame.
        alertDialog.getWindow().getAttributes().alpha = 0.7f;//通明度
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.dialog_close:
                        alertDialog.dismiss();
                        break;
                    case R.id.dialog_commit:
                        //拨打电话
                        UIUtils.callPhone(OwnerMainActivity.this, phone);
                        alertDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };
        dialogClose.setOnClickListener(onClickListener);
        dialogCommit.setOnClickListener(onClickListener);
        alertDialog.show();
    }

    @Override
    public void getContractListForOwnerSuccess(MyHomeItemBean myHomeItemBean) {
        // Only a non-empty list changes state. Entries are appended to `mData`, so a later success
        // adds to the rows already there. The current ids are reset to the first entry while
        // `mCurrentPosition` keeps its value.
        List<MyHomeItemBean.ListBean> list = myHomeItemBean.getList();
        if (list != null && list.size() > 0) {
            mCurrentOwnerCompactId = list.get(0).getCompactId();
            mCurrentHouseId = list.get(0).getHouseId();
            List<CustomHomeItemBean> homeItemData = mOwnerMainPresenter.setHomeItemData(list);
            mData.addAll(homeItemData);
        }
    }

    @Override
    public void getContractListForOwnerFailed() {

    }

    @Override
    public void getHouseKeeperSuccess(HouseKeeperBean houseKeeperBean) {
        // A null result shows nothing.
        if (houseKeeperBean != null) {
            openDialogForGuanJia(houseKeeperBean.getNickname(), houseKeeperBean.getPhone());
        }
    }

    @Override
    public void getSoftTextSuccess(SoftTextBean softTextBean) {
        // Only the image of the first soft-text entry is loaded into the WebView; the other
        // entries are ignored.
        if (softTextBean != null && softTextBean.getList() != null && !softTextBean.getList().isEmpty()) {
            SoftTextBean.ListBean listBean = softTextBean.getList().get(0);
            ImageUtils.loadImageForWebView(mWebView, listBean.getImg());
        }
    }

    /**
     * Creates a new `CenterDialog` on every call, configured with the `dialog_contract_list`
     * layout and a listener that fills the list from `mData` and wires the close button.
     */
    private void initCenterDialog() {
        mCenterDialog = CenterDialog.create(getSupportFragmentManager()).setViewListener(new CenterDialog.ViewListener() {
            @Override
            public void bindView(View v) {

                ImageView dialogClose = v.findViewById(R.id.dialog_close);
                RecyclerView recyclerView_dialog = v.findViewById(R.id.recyclerView_dialog);
                ViewGroup.LayoutParams layoutParams = recyclerView_dialog.getLayoutParams();
                // Above five entries, the list gets a fixed 400 dp height and scrolls; five or
                // fewer wrap their content. For example, 6 contracts give a 400 dp list and 3 give
                // a list just tall enough for 3 rows.
                if (mData.size() > 5) {
                    layoutParams.height = UIUtils.dip2Px(400);
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                recyclerView_dialog.setLayoutParams(layoutParams);
                LinearLayoutManager manager = new LinearLayoutManager(OwnerMainActivity.this);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                // Each row is a `MyContractAdapter` with this activity as its listener, so tapping
                // a row calls `onContractClick` with that row's position.
                CommonRcvAdapter commonRcvAdapter = new CommonRcvAdapter(mData) {
                    @NonNull
                    @Override
                    public AdapterItem createItem(Object type) {
                        return new MyContractAdapter(OwnerMainActivity.this);
                    }
                };
                recyclerView_dialog.setLayoutManager(manager);
                recyclerView_dialog.setAdapter(commonRcvAdapter);
                // `scrollToPositionWithOffset` with offset 0 puts the selected row at the top. For
                // example, position 7 of 10 opens with row 7 first, not merely somewhere visible.
                recyclerView_dialog.scrollToPosition(mCurrentPosition);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView_dialog.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(mCurrentPosition, 0);

                //关闭
                dialogClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.dialog_close:
                                mCenterDialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        }).setLayoutRes(R.layout.dialog_contract_list);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OwnerContractEvent ownerContractEvent) {
        // The event's position becomes the selection. If no rows are loaded yet, the list is
        // requested again instead, and on success the ids come from its first entry.
        int position = ownerContractEvent.getPosition();
        mCurrentPosition = position;
        if (mData != null && mData.size() > 0) {
            mCurrentOwnerCompactId = mData.get(position).getCompactId();
            mCurrentHouseId = mData.get(position).getHouseId();
        } else {
            mOwnerMainPresenter.getContractListForOwner();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // The saved login flag decides the outcome. When signed in, the name and avatar are
        // reloaded, with the default avatar if none is cached. When signed out, the screen is
        // closed.
        boolean loginStatus = SPHelper.getBooleanSF(UIUtils.getContext(), Keys.LOGIN_STATUS);
        if (loginStatus) {
            String nickName = SPHelper.getStringSF(UIUtils.getContext(), Keys.NICK_NAME);
            minePartOwnerLogin.setText(nickName);
            String avatar = SPHelper.getStringSF(UIUtils.getContext(), Keys.USER_AVATAR);
            if (!TextUtils.isEmpty(avatar)) {
                ImageUtils.setAvatar(this, avatar, minePartOwnerAvatar);
            } else {
                minePartOwnerAvatar.setImageResource(R.mipmap.mine_default_avatar);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onContractClick(int position) {
        // A row tap in the contract dialog updates the selection and both ids, then closes the
        // dialog. The dialog exists here because rows can only be tapped after `initCenterDialog`
        // has run.
        mCurrentPosition = position;
        mCurrentOwnerCompactId = mData.get(position).getCompactId();
        mCurrentHouseId = mData.get(position).getHouseId();
        mCenterDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events reaching a destroyed screen; detaching disconnects the
        // presenter from this view.
        EventBus.getDefault().unregister(this);
        mOwnerMainPresenter.detachView();
    }
}
