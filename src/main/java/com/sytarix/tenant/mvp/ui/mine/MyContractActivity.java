/*
 * Shows one tenant contract at a time and lets the user switch between houses through a dialog
 * list. initData creates the presenter, asks it for the contract named in the launching intent,
 * and copies the intent's house list into mData. The activity receives results through the View
 * callbacks; myContractSuccess fills the text views and stores the detail page path in
 * mCurrentUrl. The title bar's right action builds and shows the picker dialog, whose rows call
 * back onContractClick, which reloads the contract and posts a ContractEvent with the chosen
 * position. mData and mCurrentPosition are shared by the picker, the click handler and the reload.
 */
package com.sytarix.tenant.mvp.ui.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.baselib.adapter.AdapterItem;
import com.sytarix.baselib.adapter.CommonRcvAdapter;
import com.sytarix.baselib.base.BaseBaseActivity;
import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.entity.mine.ContractEvent;
import com.sytarix.baselib.entity.mine.MyContractDetailBean;
import com.sytarix.baselib.entity.owner.CustomHomeItemBean;
import com.sytarix.tenant.R;
import com.sytarix.tenant.adapter.mine.MyContractAdapter;
import com.sytarix.tenant.mvp.contract.mine.MyContractContract;
import com.sytarix.tenant.mvp.presenter.mine.MyContractPresenter;
import com.sytarix.tenant.mvp.ui.HtmlActivity;
import com.sytarix.tenant.utils.UIUtils;
import com.sytarix.tenant.widget.TitleBarWhite;
import com.sytarix.tenant.widget.centerDialog.CenterDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyContractActivity extends BaseBaseActivity implements MyContractAdapter.OnContractClickLister, MyContractContract.View {

    @BindView(R.id.titleBar)
    TitleBarWhite titleBar;
    @BindView(R.id.house_info_1)
    TextView houseInfo1;
    @BindView(R.id.house_info_2)
    TextView houseInfo2;
    @BindView(R.id.house_info_3)
    TextView houseInfo3;
    @BindView(R.id.house_info_4)
    TextView houseInfo4;
    @BindView(R.id.contract_info_detail)
    TextView contractInfoDetail;
    @BindView(R.id.contract_info_1)
    TextView contractInfo1;
    @BindView(R.id.contract_info_2)
    TextView contractInfo2;
    @BindView(R.id.contract_info_3)
    TextView contractInfo3;
    @BindView(R.id.contract_info_4)
    TextView contractInfo4;
    @BindView(R.id.contract_info_5)
    TextView contractInfo5;
    private MyContractPresenter mMyContractPresenter;
    private CenterDialog mCenterDialog;
    /**
     * Detail page address taken from the last loaded contract. It stays empty until the first
     * successful load, so a detail click before then opens HtmlActivity with an empty address.
     */
    private String mCurrentUrl;
    /**
     * House list shown in the picker. It starts empty, is filled from the intent, and may be
     * replaced by the presenter's result when the picker is opened again.
     */
    private List<CustomHomeItemBean> mData;
    /**
     * Index into mData of the contract on screen. The picker scrolls to it, and it is updated and
     * posted when a row is chosen.
     */
    private int mCurrentPosition;
    /**
     * True until the picker has been opened once; it decides whether the title bar action asks the
     * presenter for a new list.
     */
    private boolean isFirst;

    public MyContractActivity() {
        mCurrentUrl = "";
        mData = new ArrayList<>();
        mCurrentPosition = 0;
        isFirst = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView(R.layout.activity_my_contract);
    }

    @Override
    protected void initData() {
        titleBar.setTitle("我的合同");
        mMyContractPresenter = new MyContractPresenter();
        mMyContractPresenter.attachView(this);
        // If the extras are absent, compactId is null, the position falls back to 0, the first
        // contract, and the house picker stays empty.
        String compactId = getIntent().getStringExtra(Keys.COMPACT_ID);
        mCurrentPosition = getIntent().getIntExtra(Keys.CONTRACT_POSITION, 0);
        // The second argument is "1" on this screen and "2" on the owner screen.
        mMyContractPresenter.getMyContract(compactId, "1");
        List<CustomHomeItemBean> list = (List<CustomHomeItemBean>) getIntent().getSerializableExtra(Keys.CONTRACT_BEAN_LIST);
        if (list != null) {
            mData.addAll(list);
        }
    }

    @Override
    protected void initEvent() {
        titleBar.setBackBtn2FinishPage(this);
        titleBar.setRightText("选择房屋", new TitleBarWhite.OnRightClickListener() {
            @Override
            public void onclick() {
                // On the first opening the list from the intent is used as it is. On later
                // openings mData is replaced by the list the presenter builds from mData and
                // mCurrentPosition.
                if (!isFirst) {
                    mData = mMyContractPresenter.setSelectHomeItem(mData, mCurrentPosition);
                }
                isFirst = false;
                // A new dialog is built on every click, so its adapter always wraps the current
                // mData reference, even after the line above swapped it.
                initCenterDialog();
                mCenterDialog.show();
            }
        });
    }


    @OnClick(R.id.contract_info_detail)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString(Keys.PAGE_TITLE, "合同详情");
        // mCurrentUrl reflects whichever contract myContractSuccess loaded last, not the row
        // picked most recently if its load has not returned yet.
        bundle.putString(Keys.HTML_URL, mCurrentUrl);
        UIUtils.openActivity(this, HtmlActivity.class, bundle);
    }


    /**
     * Builds the picker dialog over the shared mData; all of its content is wired inside the
     * bindView callback.
     */
    private void initCenterDialog() {
        mCenterDialog = CenterDialog.create(getSupportFragmentManager())
                .setViewListener(new CenterDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        ImageView close = v.findViewById(R.id.dialog_close);
                        RecyclerView rv = v.findViewById(R.id.recyclerView_dialog);

                        ViewGroup.LayoutParams params = rv.getLayoutParams();
                        // Caps the list at 400 dp once it has more than five rows. Six houses give
                        // a fixed 400 dp scrolling list, while five or fewer wrap their content.
                        if (mData.size() > 5) {
                            params.height = UIUtils.dip2Px(400);
                        } else {
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                        rv.setLayoutParams(params);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyContractActivity.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        // Every row uses MyContractAdapter with this activity as its click
                        // listener, so a tapped row lands in onContractClick.
                        CommonRcvAdapter rvAdapter = new CommonRcvAdapter(mData) {
                            @NonNull
                            @Override
                            public AdapterItem createItem(Object type) {
                                return new MyContractAdapter(MyContractActivity.this);
                            }
                        };
                        rv.setLayoutManager(linearLayoutManager);
                        rv.setAdapter(rvAdapter);
                        rv.scrollToPosition(mCurrentPosition);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
                        // An offset of 0 puts the current contract's row at the top edge of the
                        // list, not just somewhere inside the visible area.
                        layoutManager.scrollToPositionWithOffset(mCurrentPosition, 0);
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The listener is attached only to the close icon, so this id
                                // check always passes here.
                                if (v.getId() == R.id.dialog_close) {
                                    mCenterDialog.dismiss();
                                }
                            }
                        });
                    }
                })
                .setLayoutRes(R.layout.dialog_contract_list);
    }


    @Override
    public void onContractClick(int position) {
        // position is used as an index into mData as it is now, so the list must not have been
        // replaced since the dialog was bound.
        mCurrentPosition = position;//合同的位置
        mCenterDialog.dismiss();
        mMyContractPresenter.getMyContract(mData.get(position).getCompactId(), "1");
        ContractEvent contractEvent = new ContractEvent();
        contractEvent.setPosition(position);
        // Subscribers registered on the default EventBus receive the chosen index.
        EventBus.getDefault().post(contractEvent);
    }

    //请求合同成功
    @Override
    public void myContractSuccess(MyContractDetailBean myContractDetailBean) {
        // A null detail only shows a message and leaves the previous contract's values on screen.
        if (myContractDetailBean != null) {
            setContractData(myContractDetailBean);
        } else {
            showMessage("没有数据");
        }
    }

    private void setContractData(MyContractDetailBean bean) {
        houseInfo1.setText("小区名称：" + bean.getDistrictName());
        houseInfo2.setText("楼栋信息：" + bean.getBuildingInfo());
        houseInfo3.setText("楼层面积：" + bean.getFloorArea());
        houseInfo4.setText("房屋信息：" + bean.getHouseInfo());

        contractInfo1.setText("合同期限：" + bean.getTerm());
        contractInfo2.setText("合同编号：" + bean.getNo());
        contractInfo3.setText("租        金：" + bean.getRent());
        contractInfo4.setText("押        金：" + bean.getDeposit());
        contractInfo5.setText("签约时间：" + bean.getSignTime());

        // TextUtils.isEmpty treats null and "" alike, so the detail link is hidden whenever the
        // contract has no path. mCurrentUrl is still overwritten with that value.
        mCurrentUrl = bean.getPath();
        if (TextUtils.isEmpty(bean.getPath())) {
            contractInfoDetail.setVisibility(View.GONE);
        } else {
            contractInfoDetail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void myContractFailed() {

    }
}
