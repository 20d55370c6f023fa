/*
 * Shows the battery level of each smart lock under one contract, with one tab per room. initData
 * creates the presenter, attaches this view and requests the locks for the contract id taken from
 * the intent. The presenter answers through getMyLocksSuccess or getMyLocksFailed. On success the
 * lock list fills the tabs and the first lock's level is shown, and later tab selections read the
 * same list by tab index. A null result, an empty list or a failure shows the no-locks layout
 * instead.
 */
package com.sytarix.tenant.mvp.ui.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sytarix.baselib.base.BaseBaseActivity;
import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.entity.mine.MyLocksBean;
import com.sytarix.tenant.R;
import com.sytarix.tenant.mvp.contract.mine.MyLocksContract;
import com.sytarix.tenant.mvp.presenter.mine.MyLocksPresenter;
import com.sytarix.tenant.widget.ColorArcProgressBar;
import com.sytarix.tenant.widget.TitleBarWhite;

import java.util.List;

public class MyLocksActivity extends BaseBaseActivity implements TabLayout.OnTabSelectedListener, MyLocksContract.View {

    @BindView(R.id.titleBar)
    TitleBarWhite titleBar;
    @BindView(R.id.not_locks_layout)
    LinearLayout notLocksLayout;
    @BindView(R.id.my_locks_lock_name)
    TextView myLocksLockName;
    @BindView(R.id.my_locks_lock_progress)
    ColorArcProgressBar myLocksLockProgress;
    @BindView(R.id.my_locks_lock_text)
    TextView myLocksLockText;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.my_locks_lock_layout)
    LinearLayout myLocksLockLayout;

    private MyLocksPresenter mMyLocksPresenter;
    /**
     * Set only when a result arrives; tab positions index straight into it, so it must keep the
     * order the tabs were added in.
     */
    private List<MyLocksBean.LockListBean> mLockList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView(R.layout.activity_my_locks);
    }

    @Override
    protected void initData() {
        titleBar.setTitle("智能门锁");
        mMyLocksPresenter = new MyLocksPresenter();
        mMyLocksPresenter.attachView(this);
        mMyLocksPresenter.getMyLocks(getIntent().getStringExtra(Keys.COMPACT_ID));
    }

    /**
     * Adds one tab per lock, in list order, labelled with the room name, so tab index i always
     * maps to list index i as onTabSelected expects.
     */
    private void initTabLayout(List<MyLocksBean.LockListBean> lockList) {
        for (int i = 0; i < lockList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(lockList.get(i).getRoomName()));
        }
    }

    @Override
    protected void initEvent() {
        titleBar.setBackBtn2FinishPage(this);
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The electric value is parsed with Float.valueOf, so it must be a numeric string: "85"
        // sets the arc to 85 and the label to 85 followed by a percent sign, while a non-numeric
        // value throws NumberFormatException.
        myLocksLockProgress.setCurrentValues(Float.valueOf(mLockList.get(tab.getPosition()).getElectric()));
        myLocksLockText.setText("电量：" + mLockList.get(tab.getPosition()).getElectric() + "%");
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void getMyLocksSuccess(MyLocksBean myLocksBean) {
        if (myLocksBean == null) {
            notLocksLayout.setVisibility(View.VISIBLE);
        } else {
            myLocksLockName.setText(myLocksBean.getHouseName());
            mLockList = myLocksBean.getLockList();
            // A null list and an empty list are treated the same as having no locks.
            if (mLockList != null && mLockList.size() > 0) {
                initTabLayout(mLockList);
                // The first lock's level is set directly here rather than waiting for a tab
                // selection callback.
                myLocksLockProgress.setCurrentValues(Float.valueOf(mLockList.get(0).getElectric()));
                myLocksLockText.setText("电量：" + mLockList.get(0).getElectric() + "%");
            } else {
                notLocksLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getMyLocksFailed() {
        // A failed request shows the same placeholder as an empty result.
        notLocksLayout.setVisibility(View.VISIBLE);
    }
}
