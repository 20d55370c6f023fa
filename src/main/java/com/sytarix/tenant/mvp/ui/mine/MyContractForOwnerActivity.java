/*
 * Owner-side counterpart of the tenant contract screen, with the same flow. initData asks the
 * presenter for the contract named in the intent using the argument "2" and copies the intent's
 * house list into mData. myContractSuccess fills the text views, and a picker dialog lets the user
 * switch houses. Unlike the tenant screen, values are shown without label prefixes and there is no
 * detail page link. A selection posts OwnerContractEvent, and the picker is offered only when more
 * than one house was passed in.
 */
package com.sytarix.tenant.mvp.ui.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sytarix.baselib.adapter.AdapterItem;
import com.sytarix.baselib.adapter.CommonRcvAdapter;
import com.sytarix.baselib.base.BaseBaseActivity;
import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.entity.mine.MyContractDetailBean;
import com.sytarix.baselib.entity.mine.OwnerContractEvent;
import com.sytarix.baselib.entity.owner.CustomHomeItemBean;
import com.sytarix.tenant.R;
import com.sytarix.tenant.adapter.mine.MyContractAdapter;
import com.sytarix.tenant.mvp.contract.mine.MyContractContract;
import com.sytarix.tenant.mvp.presenter.mine.MyContractPresenter;
import com.sytarix.tenant.utils.UIUtils;
import com.sytarix.tenant.widget.TitleBarWhite;
import com.sytarix.tenant.widget.centerDialog.CenterDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 业主端和租客段的合同 样式一样  区别数据展示
 */
public class MyContractForOwnerActivity extends BaseBaseActivity implements MyContractAdapter.OnContractClickLister, MyContractContract.View {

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
    @BindView(R.id.guanjia_info_2)
    TextView guanjiaInfo2;
    @BindView(R.id.guanjia_info_1)
    TextView guanjiaInfo1;
    private MyContractPresenter mMyContractPresenter;
    /**
     * House list shown in the picker. It is filled from the intent and may be replaced by the
     * presenter's list when the picker is opened again.
     */
    private List<CustomHomeItemBean> mData;
    /**
     * Index into mData of the contract shown; used for scrolling the picker and posted on
     * selection.
     */
    private int mCurrentPosition;
    private CenterDialog mCenterDialog;
    /**
     * True until the picker has been opened once; on later openings the list is rebuilt by the
     * presenter first.
     */
    private boolean isFirst;

    public MyContractForOwnerActivity() {
        mData = new ArrayList<>();
        mCurrentPosition = 0;
        isFirst = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView(R.layout.activity_my_contract_for_owner);
    }

    @Override
    protected void initData() {
        titleBar.setTitle("我的合同");
        mMyContractPresenter = new MyContractPresenter();
        mMyContractPresenter.attachView(this);
        String compactId = getIntent().getStringExtra(Keys.COMPACT_ID);
        mCurrentPosition = getIntent().getIntExtra(Keys.CONTRACT_POSITION, 0);
        mMyContractPresenter.getMyContract(compactId, "2");
        // The serializable list is added without a null check, so the launching intent must carry
        // CONTRACT_BEAN_LIST.
        mData.addAll((List<CustomHomeItemBean>) getIntent().getSerializableExtra(Keys.CONTRACT_BEAN_LIST));
    }

    @Override
    protected void initEvent() {
        titleBar.setBackBtn2FinishPage(this);
        // Reads mData at the moment this runs. With zero or one house the title bar gets no right
        // action, so the picker can never open and onContractClick is never reached.
        if (mData.size() > 1) {
            titleBar.setRightText("选择房屋", new TitleBarWhite.OnRightClickListener() {
                @Override
                public void onclick() {
                    // The first opening shows the intent's list unchanged. Later openings replace
                    // mData with the presenter's list for mCurrentPosition.
                    if (!isFirst) {
                        mData = mMyContractPresenter.setSelectHomeItem(mData, mCurrentPosition);
                    }
                    isFirst = false;
                    // A fresh dialog is built on every click, so the adapter wraps whatever list
                    // mData now refers to.
                    initCenterDialog();
                    mCenterDialog.show();
                }
            });
        }
    }

    private void initCenterDialog() {
        mCenterDialog = CenterDialog.create(getSupportFragmentManager())
                .setViewListener(new CenterDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        ImageView close = v.findViewById(R.id.dialog_close);
                        RecyclerView rv = v.findViewById(R.id.recyclerView_dialog);
                        ViewGroup.LayoutParams params = rv.getLayoutParams();
                        // More than five houses fixes the list at 400 dp so that it scrolls. For
                        // example, seven rows get 400 dp, and three rows wrap their content.
                        if (mData.size() > 5) {
                            params.height = UIUtils.dip2Px(400);
                        } else {
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                        rv.setLayoutParams(params);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyContractForOwnerActivity.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        // Rows use MyContractAdapter with this activity as listener, so taps
                        // arrive in onContractClick.
                        CommonRcvAdapter rvAdapter = new CommonRcvAdapter(mData) {
                            @NonNull
                            @Override
                            public AdapterItem createItem(Object type) {
                                return new MyContractAdapter(MyContractForOwnerActivity.this);
                            }
                        };
                        rv.setLayoutManager(linearLayoutManager);
                        rv.setAdapter(rvAdapter);
                        rv.scrollToPosition(mCurrentPosition);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
                        // Offset 0 aligns the current contract's row with the top of the list.
                        layoutManager.scrollToPositionWithOffset(mCurrentPosition, 0);
                        close.setOnClickListener(new View.OnClickListener() {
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


    @Override
    public void onContractClick(int position) {
        mCurrentPosition = position;//合同的位置
        mCenterDialog.dismiss();
        // Reloads with the chosen house's compactId, keeping the "2" argument that initData uses.
        mMyContractPresenter.getMyContract(mData.get(position).getCompactId(), "2");
        OwnerContractEvent contractEvent = new OwnerContractEvent();
        contractEvent.setPosition(position);
        // Posts the owner-specific event type, so subscribers to ContractEvent do not see this
        // selection.
        EventBus.getDefault().post(contractEvent);
    }

    //请求合同成功
    @Override
    public void myContractSuccess(MyContractDetailBean myContractDetailBean) {
        // A null detail only shows a message, and the fields keep the previously shown contract.
        if (myContractDetailBean != null) {
            setContractData(myContractDetailBean);
        } else {
            showMessage("没有数据");
        }
    }

    private void setContractData(MyContractDetailBean bean) {
        // Values are set as returned, without the label prefixes the tenant screen adds.
        houseInfo1.setText(bean.getDistrictName());
        houseInfo2.setText(bean.getBuildingInfo());
        houseInfo3.setText(bean.getFloorArea());
        houseInfo4.setText(bean.getHouseInfo());
        contractInfo1.setText(bean.getTerm());//合同有效期
        contractInfo2.setText(bean.getNo());//合同编号
        contractInfo3.setText(bean.getRent());//租金
        contractInfo4.setText(bean.getDeposit());//押金
        contractInfo5.setText(bean.getSignTime());//签约时间

    }

    @Override
    public void myContractFailed() {

    }
}
