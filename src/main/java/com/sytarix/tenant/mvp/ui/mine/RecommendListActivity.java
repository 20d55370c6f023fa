/*
 * Lists, page by page, the contacts the user has recommended, with a button that opens a share
 * dialog to invite more. `initData` attaches the presenter, builds the recycler and asks for page
 * 1 using the saved phone number. Pull-to-refresh clears the rows and restarts at page 1.
 * Load-more asks for the next page. Success and failure both stop the refresh spinner and remove
 * the load-more footer.
 */
package com.sytarix.tenant.mvp.ui.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.baselib.adapter.AdapterItem;
import com.sytarix.baselib.adapter.CommonRcvAdapter;
import com.sytarix.baselib.adapter.ExRcvAdapterWrapper;
import com.sytarix.baselib.base.BaseBaseActivity;
import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.entity.mine.RecommendListBean;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.baselib.widget.MySwipeRefreshLayout;
import com.sytarix.tenant.R;
import com.sytarix.tenant.adapter.mine.RecommendListAdapter;
import com.sytarix.tenant.mvp.contract.mine.RecommendListContract;
import com.sytarix.tenant.mvp.presenter.mine.RecommendListPresenter;
import com.sytarix.tenant.utils.ShareSDKUtils;
import com.sytarix.tenant.utils.UIUtils;
import com.sytarix.tenant.widget.TitleBarWhite;

import java.util.ArrayList;
import java.util.List;

public class RecommendListActivity extends BaseBaseActivity implements RecommendListContract.View {

    @BindView(R.id.titleBar)
    TitleBarWhite titleBar;
    @BindView(R.id.recommend_list_btn)
    TextView recommendListBtn;
    @BindView(R.id.refresh)
    MySwipeRefreshLayout refresh;
    @BindView(R.id.not_list_layout)
    RelativeLayout mNotListLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Wraps `mAdapter` to add the load-more footer, and is also handed to the refresh layout.
     */
    private ExRcvAdapterWrapper mWrapper;

    /**
     * Rows from every page loaded so far; only a pull-to-refresh clears them.
     */
    private List<RecommendListBean.ListBean> mData = new ArrayList<>();

    //数据适配器
    private CommonRcvAdapter mAdapter;

    private RecommendListPresenter mRecommendListPresenter;
    /**
     * Page number sent to the presenter, starting at 1. Refresh resets it to 1 and load-more
     * increments it (a failed load-more takes it back).
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView(R.layout.activity_recommend_list);
    }

    @Override
    protected void initData() {
        titleBar.setTitle("我的推荐");
        mRecommendListPresenter = new RecommendListPresenter();
        mRecommendListPresenter.attachView(this);
        initRecyclerView();
        // The spinner is shown before the first request and stopped by either result callback.
        refresh.setRefreshing(true);
        getRecommendListData();
    }

    private void getRecommendListData() {
        // Identified by the saved phone number, with the page number sent as a string.
        String mobile = SPHelper.getStringSF(UIUtils.getContext(), Keys.USER_PHONE);
        mRecommendListPresenter.getRecommendList(mobile, String.valueOf(pageNo));
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        //设置数据
        mAdapter = new CommonRcvAdapter(mData) {
            @Override
            @NonNull
            public AdapterItem createItem(Object type) {
                return new RecommendListAdapter();
            }
        };

        //分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        //添加加载更多的条目
        mWrapper = new ExRcvAdapterWrapper(mAdapter, linearLayoutManager);
        // The recycler gets the wrapper rather than `mAdapter`, so the footer row comes from the
        // wrapper.
        recyclerView.setAdapter(mWrapper);
        recyclerView.setLayoutManager(linearLayoutManager);
        refresh.setManager(mWrapper);
    }

    @Override
    protected void initEvent() {
        titleBar.setBackBtn2FinishPage(this);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //清除数据
                mData.clear();
                // Notifying right after clearing means no stale rows stay on screen while page 1
                // is being fetched.
                mAdapter.notifyDataSetChanged();
                pageNo = 1;
                //获取数据
                getRecommendListData();
            }
        });
        refresh.setOnLoadMoreListener(new MySwipeRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载更多数据
                pageNo++;
                // The page is increased before the request; `getRecommendListFailed` steps it back
                // if the request fails.
                getRecommendListData();
            }
        });

    }

    @OnClick(R.id.recommend_list_btn)
    public void onViewClicked() {
        // 邀请注册
        String wxCode = SPHelper.getStringSF(UIUtils.getContext(), Keys.MY_RECOMMEND_CODE);
        // The four empty strings are left as given; only the saved recommend code varies the
        // share.
        ShareSDKUtils.openShareDialog(this, "", "", "", "", wxCode);
    }

    @Override
    public void getRecommendListSuccess(RecommendListBean recommendListBean) {
        // Each page is appended. For example, 10 rows on page 1 and 3 on page 2 give 13 rows. The
        // empty-state layout appears only when the total is zero, which means the first page came
        // back empty.
        mData.addAll(recommendListBean.getList());
        mAdapter.notifyDataSetChanged();

        if (mData.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            mNotListLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            mNotListLayout.setVisibility(View.VISIBLE);
        }

        // The null check guards against the refresh view being missing when the result arrives.
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
        // The footer is removed after every reply, whether or not more pages may follow.
        mWrapper.removeFooterView();
    }

    @Override
    public void getRecommendListFailed() {
        // A failed load-more asks for the same page next time.
        if (pageNo > 1) {
            // Page 1 is the refresh page, so only higher pages are stepped back. For example, a
            // failed page 3 leaves `pageNo` at 2, and the next scroll asks for page 3 again.
            pageNo--;
        }
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
        mWrapper.removeFooterView();
    }
}
