/*
 * Shows the signed-in user's appointments in a paged list with pull-to-refresh and load-more, and
 * lets the user cancel one through a confirm dialog. initData attaches the presenter, sets up the
 * list and loads page 1. The presenter answers through appointmentListSuccess,
 * appointmentListFailed and cancelAppointmentSuccess. mData is shared by the adapter and these
 * callbacks: refresh empties it, and each loaded page is appended to it. A cancel goes from
 * onCancelClick to openDialog and then to the presenter, which reports back in
 * cancelAppointmentSuccess.
 */
package com.sytarix.tenant.mvp.ui.list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.sytarix.baselib.entity.list.AppointmentDetailBean;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.baselib.widget.MySwipeRefreshLayout;
import com.sytarix.tenant.R;
import com.sytarix.tenant.adapter.list.AppointmentListAdapter;
import com.sytarix.tenant.mvp.contract.list.AppointmentListContract;
import com.sytarix.tenant.mvp.presenter.list.AppointmentListPresenter;
import com.sytarix.tenant.utils.UIUtils;
import com.sytarix.tenant.widget.TitleBarWhite;

import java.util.ArrayList;
import java.util.List;

public class AppointmentListActivity extends BaseBaseActivity
        implements AppointmentListContract.View, AppointmentListAdapter.OnCancelClickListener {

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
    private List<AppointmentDetailBean.ListBean> mData = new ArrayList<>();
    private CommonRcvAdapter mAdapter;
    private ExRcvAdapterWrapper mWrapper;
    /**
     * Page number sent to the presenter, starting at 1. Refresh resets it to 1, load more raises
     * it by one and a failed load more takes it back.
     */
    private int pageNo = 1;
    private AppointmentListPresenter mAppointmentListPresenter;
    /**
     * Row picked by the last cancel click, or -1 before any click. The dialog indexes mData with it.
     */
    private int mCancelPosition = -1;
    /**
     * The row whose cancel was sent; cancelAppointmentSuccess removes it if it is still listed.
     */
    private AppointmentDetailBean.ListBean mCancelBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView(R.layout.activity_common_list);
    }

    @Override
    protected void initData() {
        titleBar.setTitle("我的预约");
        titleBar.setBackBtn2FinishPage(this);
        // attachView has to come before getAppointmentList, because the first request's answer is
        // delivered to the attached view.
        mAppointmentListPresenter = new AppointmentListPresenter();
        mAppointmentListPresenter.attachView(this);
        initRecyclerView();
        getAppointmentList();
    }

    /**
     * Turns on the refresh spinner, reads the user's phone from shared preferences and asks for
     * page pageNo. Both list callbacks turn the spinner off again.
     */
    private void getAppointmentList() {
        refresh.setRefreshing(true);
        String userPhone = SPHelper.getStringSF(UIUtils.getContext(), Keys.USER_PHONE);
        mAppointmentListPresenter.getAppointmentList(userPhone, String.valueOf(pageNo));
    }

    @Override
    protected void initEvent() {
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied before the request because appointmentListSuccess appends.
                // Without this, a refresh would show page 1 twice.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                pageNo = 1;
                getAppointmentList();
            }
        });


        refresh.setOnLoadMoreListener(new MySwipeRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request. For example, pageNo goes from 2 to 3; if
                // that load fails, appointmentListFailed puts it back to 2, so the next load-more
                // asks for page 3 again.
                pageNo++;
                getAppointmentList();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);

        // The adapter reads mData directly, so any change to mData needs a notifyDataSetChanged
        // call. Each row is an AppointmentListAdapter item with this activity as its cancel
        // listener.
        mAdapter = new CommonRcvAdapter<AppointmentDetailBean.ListBean>(mData) {
            @NonNull
            @Override
            public AdapterItem createItem(Object type) {
                return new AppointmentListAdapter(AppointmentListActivity.this, AppointmentListActivity.this);
            }
        };

        recyclerView.setLayoutManager(linearLayoutManager);
        // The RecyclerView shows the wrapper rather than mAdapter. Both list callbacks remove the
        // wrapper's footer view once a load ends.
        mWrapper = new ExRcvAdapterWrapper(mAdapter, linearLayoutManager);
        recyclerView.setAdapter(mWrapper);

        refresh.setManager(mWrapper);

    }

    @Override
    public void appointmentListSuccess(AppointmentDetailBean bean) {
        mData.addAll(bean.getList());
        mAdapter.notifyDataSetChanged();
        if (mData.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            notListLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            notListLayout.setVisibility(View.VISIBLE);
            mNotListText.setText("您暂无预约棉花房源喔~");
        }
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
        mWrapper.removeFooterView();
    }

    @Override
    public void appointmentListFailed() {
        if (pageNo > 1) {
            pageNo--;
        }
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
        mWrapper.removeFooterView();
    }

    @Override
    public void cancelAppointmentSuccess(BaseBean bean) {
        // Removes the row itself, which a refresh since the click may have dropped.
        mData.remove(mCancelBean);
        mAdapter.notifyDataSetChanged();
        if (mData.size() < 1) {
            recyclerView.setVisibility(View.GONE);
            notListLayout.setVisibility(View.VISIBLE);
            mNotListText.setText("您暂无预约棉花房源喔~");
        }
        showSuccessDialog("取消成功");
    }

    @Override
    public void onCancelClick(int position) {
        mCancelPosition = position;
        openDialog();
    }


    /**
     * Builds a dialog from a custom layout and uses one listener for both buttons. The cancel
     * button only closes the dialog. The confirm button stores the chosen row, sends its id to the
     * presenter and closes the dialog without waiting for the answer.
     */
    private void openDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_cancel_reserve, null);
        TextView contentTextOne = view.findViewById(R.id.text_content_1);
        TextView contentTextTwo = view.findViewById(R.id.text_content_2);
        TextView commitText = view.findViewById(R.id.dialog_phone_commit);
        TextView cancelText = view.findViewById(R.id.dialog_phone_cancel);
        contentTextOne.setText("取消预约后，将不再为您安");
        contentTextTwo.setText("排看房，是否继续？");
        commitText.setText("取消预约");
        final AlertDialog alertDialog = builder.setView(view).create();

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_phone_cancel:
                        alertDialog.dismiss();
                        break;
                    case R.id.dialog_phone_commit:
                        // The row object is stored, not the index, so that
                        // cancelAppointmentSuccess removes that exact entry even if the positions
                        // in mData have shifted in the meantime.
                        mCancelBean = mData.get(mCancelPosition);
                        mAppointmentListPresenter.cancelAppointment(mCancelBean.getId());
                        alertDialog.dismiss();
                        break;
                }
            }
        };
        commitText.setOnClickListener(listener);
        cancelText.setOnClickListener(listener);
        alertDialog.show();
    }
}
