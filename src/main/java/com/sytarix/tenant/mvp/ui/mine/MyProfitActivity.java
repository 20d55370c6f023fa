/*
 * Lists profit records for one house contract and lets the user switch to another contract from a
 * dialog. initData reads the contract id, house id, current position and contract list from the
 * intent, sets up the record list, then asks the presenter for profits. myProfitSuccess appends
 * the records it gets and switches between the list and the empty placeholder. Choosing a contract
 * in the dialog calls onContractClick, which empties the records, reloads them for that entry's
 * house and contract ids and posts the position on EventBus. mData and mCurrentPosition are shared
 * by the title-bar handler, the dialog and the reload.
 */
package com.sytarix.tenant.mvp.ui.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sytarix.baselib.adapter.AdapterItem;
import com.sytarix.baselib.adapter.CommonRcvAdapter;
import com.sytarix.baselib.base.BaseBaseActivity;
import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.entity.mine.MyProfitBean;
import com.sytarix.baselib.entity.mine.OwnerContractEvent;
import com.sytarix.baselib.entity.owner.CustomHomeItemBean;
import com.sytarix.tenant.R;
import com.sytarix.tenant.adapter.mine.MyContractAdapter;
import com.sytarix.tenant.adapter.mine.MyProfitAdapter;
import com.sytarix.tenant.mvp.contract.mine.MyProfitContract;
import com.sytarix.tenant.mvp.presenter.mine.MyProfitPresenter;
import com.sytarix.tenant.utils.UIUtils;
import com.sytarix.tenant.widget.TitleBarWhite;
import com.sytarix.tenant.widget.centerDialog.CenterDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyProfitActivity extends BaseBaseActivity implements MyContractAdapter.OnContractClickLister, MyProfitContract.View {

    @BindView(R.id.titleBar)
    TitleBarWhite titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.not_list_layout)
    RelativeLayout mNotListLayout;
    @BindView(R.id.not_list_text)
    TextView mNotListText;

    /**
     * Contract entries from the intent; the dialog lists them and onContractClick indexes into
     * them by the clicked position.
     */
    private List<CustomHomeItemBean> mData = new ArrayList<>();
    private CommonRcvAdapter mAdapter;
    private CenterDialog mCenterDialog;
    private MyProfitPresenter mMyProfitPresenter;
    /**
     * Index in mData of the contract being shown; the dialog scrolls to it and it is passed to the
     * presenter when the dialog is reopened.
     */
    private int mCurrentPosition = 0;
    /**
     * True until the dialog has been opened once.
     */
    private boolean isFirst = true;
    /**
     * Same list instance that mAdapter displays, so clearing or adding to it followed by
     * notifyDataSetChanged updates the screen.
     */
    private List<MyProfitBean.ListBean> mProfitData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView(R.layout.activity_my_profit);
    }

    @Override
    protected void initData() {
        titleBar.setTitle("我的收益");
        mMyProfitPresenter = new MyProfitPresenter();
        mMyProfitPresenter.attachView(this);
        String compactId = getIntent().getStringExtra(Keys.COMPACT_ID);
        String houseId = getIntent().getStringExtra(Keys.HOUSE_ID);
        mCurrentPosition = getIntent().getIntExtra(Keys.CONTRACT_POSITION, 0);
        // The adapter must exist before the request goes out, because myProfitSuccess calls
        // mAdapter.notifyDataSetChanged.
        initRecyclerView();
        mMyProfitPresenter.getMyProfit(houseId, compactId, "2");
        // Unchecked cast: the extra has to be a serialized List of CustomHomeItemBean.
        mData.addAll((List<CustomHomeItemBean>) getIntent().getSerializableExtra(Keys.CONTRACT_BEAN_LIST));
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new CommonRcvAdapter(mProfitData) {
            @NonNull
            @Override
            public AdapterItem createItem(Object type) {
                return new MyProfitAdapter();
            }
        };
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        titleBar.setBackBtn2FinishPage(this);
        // The house picker is offered only when there is more than one entry; with one there is
        // nothing to switch to.
        if (mData.size() > 1) {
            titleBar.setRightText("选择房屋", new TitleBarWhite.OnRightClickListener() {
                @Override
                public void onclick() {
                    // The first opening uses mData as received; later openings pass mData and
                    // mCurrentPosition to the presenter and keep the list it returns.
                    if (!isFirst) {
                        mData = mMyProfitPresenter.setSelectHomeItem(mData, mCurrentPosition);
                    }
                    isFirst = false;
                    // The dialog is rebuilt on every opening, so bindView always sees the current
                    // mData and mCurrentPosition.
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
                    public void bindView(View view) {
                        ImageView imageView = view.findViewById(R.id.dialog_close);
                        RecyclerView recyclerView = view.findViewById(R.id.recyclerView_dialog);
                        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
                        // More than five entries fix the list height at 400dp so it scrolls inside
                        // the dialog; for example 6 entries give 400dp while 3 entries wrap their
                        // content.
                        if (mData.size() > 5) {
                            params.height = UIUtils.dip2Px(400);
                        } else {
                            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                        }
                        recyclerView.setLayoutParams(params);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyProfitActivity.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        CommonRcvAdapter commonRcvAdapter = new CommonRcvAdapter(mData) {
                            @NonNull
                            @Override
                            public AdapterItem createItem(Object type) {
                                return new MyContractAdapter(MyProfitActivity.this);
                            }
                        };
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(commonRcvAdapter);
                        recyclerView.scrollToPosition(mCurrentPosition);
                        // scrollToPositionWithOffset with offset 0 places the current contract at
                        // the top of the visible list, not just somewhere on screen.
                        LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        //第二个参数-->滑动的位置:int offset
                        mLinearLayoutManager.scrollToPositionWithOffset(mCurrentPosition, 0);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the close button has a handler here.
                                switch (v.getId()) {
                                    case R.id.dialog_close:
                                        mCenterDialog.dismiss();
                                        break;
                                }
                            }
                        });
                    }
                })
                .setLayoutRes(R.layout.dialog_contract_list);
    }

    @Override
    public void onContractClick(int position) {
        mCurrentPosition = position;
        mCenterDialog.dismiss();
        // myProfitSuccess appends rather than replaces, so the old contract's rows are removed
        // first, and the notify clears them from the screen while the new request runs.
        mProfitData.clear();
        mAdapter.notifyDataSetChanged();
        mMyProfitPresenter.getMyProfit(mData.get(position).getHouseId(), mData.get(position)
                .getCompactId(), "2");
        // Publishes the chosen position so other EventBus subscribers can follow the selection.
        OwnerContractEvent ownerContractEvent = new OwnerContractEvent();
        ownerContractEvent.setPosition(position);
        EventBus.getDefault().post(ownerContractEvent);
    }

    @Override
    public void myProfitSuccess(MyProfitBean myProfitBean) {
        // Appends to the current records, which relies on the list being cleared before each
        // reload.
        mProfitData.addAll(myProfitBean.getList());
        mAdapter.notifyDataSetChanged();
        // An empty result hides the list and shows the placeholder text.
        if (mProfitData.size() < 1) {
            mNotListLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mNotListText.setText("您暂无收益喔~");
        } else {
            mNotListLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view so the presenter no longer calls back into a destroyed activity.
        mMyProfitPresenter.detachView();
    }
}
