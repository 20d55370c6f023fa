/*
 * Shows the user's reservations as a paged list with pull-to-refresh and load-more, and lets a row
 * be cancelled after a confirm dialog. Each row is a ReserveListAdapter item that takes this
 * activity as its cancel listener. A cancel tap records the position and opens the dialog. Confirm
 * sends cancelReserve for that row, and cancelSuccess removes the row. Paging works as in the
 * favorites list: pageNo starts at 1, a refresh clears mData and resets it, a load-more increments
 * it and a failure takes it back.
 */
package com.sytarix.tenant.mvp.ui.list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sytarix.baselib.adapter.AdapterItem;
import com.sytarix.baselib.adapter.CommonRcvAdapter;
import com.sytarix.baselib.adapter.ExRcvAdapterWrapper;
import com.sytarix.baselib.base.BaseBaseActivity;
import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.entity.BaseBean;
import com.sytarix.baselib.entity.list.ReserveDetailBean;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.baselib.widget.MySwipeRefreshLayout;
import com.sytarix.tenant.R;
import com.sytarix.tenant.adapter.list.AppointmentListAdapter;
import com.sytarix.tenant.adapter.list.ReserveListAdapter;
import com.sytarix.tenant.mvp.contract.list.ReserveListContract;
import com.sytarix.tenant.mvp.presenter.list.ReserveListPresenter;
import com.sytarix.tenant.utils.UIUtils;
import com.sytarix.tenant.widget.TitleBarWhite;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 我的预定
 */
public class ReserveListActivity extends BaseBaseActivity implements ReserveListContract.View,
        AppointmentListAdapter.OnCancelClickListener, ReserveListAdapter.OnCancelClickListener {

    /**
     * These views are assigned by ReserveListActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.titleBar)
    TitleBarWhite titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    MySwipeRefreshLayout refresh;
    @BindView(R.id.not_list_layout)
    RelativeLayout notListLayout;
    @BindView(R.id.not_list_text)
    TextView mNotListText;


    private ReserveListPresenter mReserveListPresenter;
    /**
     * A raw CommonRcvAdapter over mData; the RecyclerView shows it through mWrapper.
     */
    private CommonRcvAdapter mAdapter;
    private ExRcvAdapterWrapper mWrapper;
    /**
     * Set when a cancel button is tapped, then read by the dialog's confirm button.
     */
    private int mCancelPosition = -1;
    /**
     * The row whose cancel was sent; cancelSuccess removes it if it is still listed.
     */
    private ReserveDetailBean.ListBean mCancelBean;

    /**
     * Passed to the adapter and never reassigned, so edits here followed by notifyDataSetChanged
     * change the rows.
     */
    private List<ReserveDetailBean.ListBean> mData = new ArrayList<>();
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the shared list layout, which holds all the ids bound above.
        createView(R.layout.activity_common_list);
    }

    @Override
    protected void initData() {
        titleBar.setTitle("我的预定");
        titleBar.setBackBtn2FinishPage(this);

        mReserveListPresenter = new ReserveListPresenter();
        mReserveListPresenter.attachView(this);

        initRecyclerView();
        // Runs after initRecyclerView because reserveListSuccess notifies mAdapter.
        getReserveList();
    }

    private void getReserveList() {
        refresh.setRefreshing(true);
        // Sends the stored phone and pageNo as text, for example "1" on the first load.
        mReserveListPresenter.getReserveList(SPHelper.getStringSF(UIUtils.getContext(), Keys.USER_PHONE), String.valueOf(pageNo));
    }

    @Override
    protected void initEvent() {
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cleared first because reserveListSuccess appends; page 1 then replaces the old
                // rows.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                pageNo = 1;
                getReserveList();
            }
        });

        refresh.setOnLoadMoreListener(new MySwipeRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the next page; reserveListFailed takes the increment back.
                pageNo++;
                getReserveList();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Every row type gets a new ReserveListAdapter with this activity as context and as cancel
        // listener, so cancel taps come to onCancelClick.
        mAdapter = new CommonRcvAdapter<ReserveDetailBean.ListBean>(mData) {
            @NonNull
            @Override
            public AdapterItem createItem(Object type) {
                return new ReserveListAdapter(ReserveListActivity.this, ReserveListActivity.this);
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        mWrapper = new ExRcvAdapterWrapper<>(mAdapter, layoutManager);
        recyclerView.setAdapter(mWrapper);
        refresh.setManager(mWrapper);
    }

    @Override
    public void reserveListSuccess(ReserveDetailBean reserveDetailBean) {
        // Appends the page to the rows already shown.
        mData.addAll(reserveDetailBean.getList());
        mAdapter.notifyDataSetChanged();

        // The empty message appears only when no page loaded so far has any rows.
        if (mData.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            notListLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            notListLayout.setVisibility(View.VISIBLE);
            mNotListText.setText("您暂无预定房源喔~");

        }

        // Stops the spinner and removes the load-more footer, as the failure path does.
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
        mWrapper.removeFooterView();
    }

    @Override
    public void reserveListFailed() {
        // A failed load more must ask for the same page again next time.
        if (pageNo > 1) {
            pageNo--;
        }
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
        mWrapper.removeFooterView();
    }

    @Override
    public void cancelSuccess(BaseBean baseBean) {
        // Removes the row saved when the cancel was confirmed, which a refresh may have dropped.
        mData.remove(mCancelBean);
        mAdapter.notifyDataSetChanged();

        if (mData.size() < 1) {
            recyclerView.setVisibility(View.GONE);
            notListLayout.setVisibility(View.VISIBLE);
            mNotListText.setText("您暂无预定房源喔~");
        }

        showSuccessDialog("取消成功");
    }

    @Override
    public void onCancelClick(int position) {
        mCancelPosition = position;
        openDialog();
    }

    private void openDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog body comes from a layout holding the confirm and cancel buttons.
        View view = View.inflate(this, R.layout.dialog_cancel_reserve, null);
        TextView commit = view.findViewById(R.id.dialog_phone_commit);
        TextView cancel = view.findViewById(R.id.dialog_phone_cancel);
        // Final so the click listener can dismiss it.
        final AlertDialog alertDialog = builder.setView(view).create();

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.dialog_phone_commit:
                        // Reads the row at the saved position when confirm is pressed, then sends
                        // its getZukePhone value and its house's id.
                        mCancelBean = mData.get(mCancelPosition);
                        mReserveListPresenter.cancelReserve(mCancelBean.getZukePhone(), mCancelBean.getHouse().getHouseId());
                        // The dialog closes at once; the result arrives later through
                        // cancelSuccess.
                        alertDialog.dismiss();
                        break;
                    case R.id.dialog_phone_cancel:
                        alertDialog.dismiss();
                        break;
                }
            }
        };

        // One listener serves both buttons and switches on the view id.
        commit.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
        alertDialog.show();
    }
}
