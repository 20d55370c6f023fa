/*
 * Shows the signed-in user's saved listings as a paged list with pull-to-refresh and load-more,
 * and removes rows through a delete button or a CollectionEvent. initData attaches the presenter,
 * registers with EventBus, builds the list and asks for page 1. The presenter answers through the
 * CollectionList and cancelCollection callbacks. These append rows to mData or remove them, and
 * mData is the list the adapter draws, so each change is followed by notifyDataSetChanged. The
 * user phone kept in shared preferences picks whose list is fetched. The EventBus registration
 * made in initData is undone in onDestroy.
 */
package com.sytarix.tenant.mvp.ui.list;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sytarix.baselib.adapter.ExRcvAdapterWrapper;
import com.sytarix.baselib.base.BaseBaseActivity;
import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.entity.BaseBean;
import com.sytarix.baselib.entity.list.CollectionDetailBean;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.baselib.widget.MySwipeRefreshLayout;
import com.sytarix.tenant.R;
import com.sytarix.tenant.mvp.contract.list.CollectionListContract;
import com.sytarix.tenant.mvp.model.mine.CollectionEvent;
import com.sytarix.tenant.mvp.presenter.list.CollectionListPresenter;
import com.sytarix.tenant.mvp.ui.details.HouseDetailActivity;
import com.sytarix.tenant.utils.UIUtils;
import com.sytarix.tenant.widget.TitleBarWhite;
import com.sytarix.tenant.widget.itemRemoveRecyclerView.ItemRemoveRecyclerView;
import com.sytarix.tenant.widget.itemRemoveRecyclerView.MyAdapter;
import com.sytarix.tenant.widget.itemRemoveRecyclerView.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description : 我的收藏
 */
public class CollectionListActivity extends BaseBaseActivity implements CollectionListContract.View {

    /**
     * These five views are assigned by CollectionListActivity_ViewBinding from the layout and set
     * back to null by its unbind.
     */
    @BindView(R.id.titleBar)
    TitleBarWhite titleBar;
    @BindView(R.id.recyclerView)
    ItemRemoveRecyclerView recyclerView;
    @BindView(R.id.refresh)
    MySwipeRefreshLayout refresh;
    @BindView(R.id.not_list_layout)
    RelativeLayout notListLayout;
    @BindView(R.id.not_list_text)
    TextView mNotListText;

    private CollectionListPresenter mCollectionListPresenter;
    /**
     * The same list object is handed to MyAdapter and never reassigned, so the adapter sees every
     * add, clear and remove made here.
     */
    private List<CollectionDetailBean.ListBean> mData = new ArrayList<>();
    /**
     * Pages start at 1. A pull-to-refresh sets this back to 1, and each load-more adds one before
     * the request and takes it back when the request fails.
     */
    private int pageNo = 1;
    private MyAdapter mAdapter;
    /**
     * The RecyclerView shows this wrapper around mAdapter, and the swipe layout gets it too; each
     * list response removes its footer view.
     */
    private ExRcvAdapterWrapper mWrapper;
    /**
     * Stays -1 until a row is tapped; onMessageEvent removes the row at this index.
     */
    private int mCurrentPosition = -1;
    /**
     * Removed by object, not index, in cancelCollectionSuccess.
     */
    private CollectionDetailBean.ListBean mDeleteBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView(R.layout.activity_collection_list);
    }

    @Override
    protected void initData() {
        titleBar.setTitle("我的收藏");
        titleBar.setBackBtn2FinishPage(this);
        mCollectionListPresenter = new CollectionListPresenter();
        mCollectionListPresenter.attachView(this);

        // Needed for onMessageEvent to receive CollectionEvent.
        EventBus.getDefault().register(this);

        // Runs before the first request because the success callback calls
        // mAdapter.notifyDataSetChanged.
        initRecyclerView();
        getCollectionList();
    }

    private void getCollectionList() {
        refresh.setRefreshing(true);
        // Sends the stored phone and the page as text: after one load-more, pageNo 2 is sent as
        // "2".
        mCollectionListPresenter.getCollectionList(SPHelper.getStringSF(UIUtils.getContext(), Keys.USER_PHONE), String.valueOf(pageNo));
    }

    private void initRecyclerView() {
        //创建默认的线性LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mAdapter = new MyAdapter(this, mData);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(layoutManager);
        mWrapper = new ExRcvAdapterWrapper<>(mAdapter, layoutManager);
        recyclerView.setAdapter(mWrapper);
        // Links the load-more gesture of the swipe layout to the wrapper's footer.
        refresh.setManager(mWrapper);
    }

    @Override
    protected void initEvent() {
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Rows are cleared before asking for page 1 because the success callback appends,
                // and old rows would otherwise be shown twice.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                pageNo = 1;
                getCollectionList();
            }
        });

        refresh.setOnLoadMoreListener(new MySwipeRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNo++;
                getCollectionList();
            }
        });

        recyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mCurrentPosition = position;
                // Rows with status "30", "40" or "60" do not open the detail page, but the tap
                // still sets mCurrentPosition.
                String status = mData.get(position).getStatus();
                if (!"30".equals(status) && !"40".equals(status) && !"60".equals(status)){
                    Bundle extras = new Bundle();
                    extras.putString(Keys.HOUSE_ID, mData.get(position).getId());
                    // The detail page gets the house id and a flag set to true.
                    extras.putBoolean(Keys.IS_COLLECTION, true);
                    UIUtils.openActivity(CollectionListActivity.this, HouseDetailActivity.class, extras);
                }
            }

            @Override
            public void onDeleteClick(int position) {
                // The row is saved before the asynchronous call, because the success callback
                // removes it; a refresh in between may have dropped it already.
                mDeleteBean = mData.get(position);
                mCollectionListPresenter.cancelCollection(mData.get(position).getId(), SPHelper.getStringSF(UIUtils.getContext(), Keys.USER_PHONE), 0);
            }
        });
    }

    @Override
    public void CollectionListSuccess(CollectionDetailBean detailBean) {
        // Appends the page: 10 shown rows plus a 10-row page gives 20.
        mData.addAll(detailBean.getList());
        mAdapter.notifyDataSetChanged();

        // The placeholder shows only when no page loaded so far has returned a row.
        if (mData.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            notListLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            notListLayout.setVisibility(View.VISIBLE);
            mNotListText.setText("您暂无收藏喔~");
        }

        if (refresh != null) {
            refresh.setRefreshing(false);
        }
        // Both list callbacks remove the load-more footer, so it goes away whatever the result.
        mWrapper.removeFooterView();
    }

    @Override
    public void CollectionListFailed() {
        // Undoes the load-more increment: a failed page 3 returns pageNo to 2, so the next
        // load-more asks for 3 again. Page 1 stays at 1.
        if (pageNo > 1) {
            pageNo--;
        }
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
        mWrapper.removeFooterView();
    }

    @Override
    public void cancelCollectionSuccess(BaseBean baseBean) {
        // If a refresh has already dropped the row, List.remove finds nothing and the list is
        // unchanged.
        mData.remove(mDeleteBean);
        mAdapter.notifyDataSetChanged();

        // Deleting the last row switches to the empty message.
        if (mData.size() < 1) {
            recyclerView.setVisibility(View.GONE);
            notListLayout.setVisibility(View.VISIBLE);
            mNotListText.setText("您暂无收藏喔~");
        }

        showSuccessDialog("取消成功");
    }

    @Override
    public void cancelCollectionFailed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CollectionEvent collectionEvent){
        // Removes by index the row most recently tapped, not a row identified by the event.
        mData.remove(mCurrentPosition);
        mAdapter.notifyDataSetChanged();

        // Shows the empty layout but leaves its text as last set.
        if (mData.size() < 1) {
            recyclerView.setVisibility(View.GONE);
            notListLayout.setVisibility(View.VISIBLE);
        }
    }
}
