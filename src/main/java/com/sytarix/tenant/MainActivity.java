/*
 * Hosts the four bottom tabs, each backed by a fragment in one container. Checking a radio button
 * runs onCheckedChanged, which hides every existing tab fragment, adds the chosen one on first use
 * or shows it again, records it in mCurrentFragment and commits. The third tab needs a logged-in
 * user; otherwise the previous tab is checked again and LoginActivity is opened for a result, and
 * a successful result checks that tab again. After recreation, onAttachFragment re-links restored
 * fragments to the fields. An intent from a push notification opens on the Mine tab.
 */
package com.sytarix.tenant;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.sytarix.baselib.base.BaseBaseActivity;
import com.sytarix.baselib.base.BaseFragment;
import com.sytarix.baselib.constant.Constants;
import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.utils.QMUIStatusBarHelper;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.tenant.login.view.LoginActivity;
import com.sytarix.tenant.mvp.ui.CottonCircleFragment;
import com.sytarix.tenant.mvp.ui.FindHouseFragment;
import com.sytarix.tenant.mvp.ui.home.HomeFragment;
import com.sytarix.tenant.mvp.ui.mine.MineFragment;
import com.sytarix.tenant.utils.UIUtils;

public class MainActivity extends BaseBaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.fragment_content)
    FrameLayout fragmentContent;    //fragment container id
    @BindView(R.id.main_home)
    RadioButton mainHome;
    @BindView(R.id.main_find_house)
    RadioButton mainFindHouse;
    @BindView(R.id.main_cotton_circle)
    RadioButton mainCottonCircle;
    @BindView(R.id.main_mine)
    RadioButton mainMine;
    @BindView(R.id.main_bottom_root)
    RadioGroup mainBottomRoot;

    private FragmentManager mSupportFragmentManager;
    private HomeFragment mHomeFragment;
    private FindHouseFragment mFindHouseFragment;
    private CottonCircleFragment mCottonCircleFragment;
    /**
     * The tab fragment last shown; used to pick which tab to check again when login is needed, and
     * to forward activity results.
     */
    private BaseFragment mCurrentFragment;
    private MineFragment mMineFragment;

    /**
     * Static flag set true only while the Mine tab is selected, and false when Home, the house tab
     * or the third tab is chosen.
     */
    public static boolean isForeground = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView(R.layout.activity_main);
    }

    @Override
    protected void initData() {
        mainBottomRoot.setOnCheckedChangeListener(this);
        // An intent carrying the push alert extra starts on the Mine tab; otherwise Home is
        // checked, which runs onCheckedChanged and adds HomeFragment.
        if (getIntent() != null && getIntent().hasExtra(JPushInterface.EXTRA_ALERT)) {
            getReceiverMessage();
        } else {
            mainHome.toggle();
        }
    }

    @Override
    protected void initEvent() {

    }


    private void commitFragment(FragmentTransaction fragmentTransaction) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // commitAllowingStateLoss lets the tab switch go through even after state has been saved,
        // at the cost of that change being lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Fetched on each change because selectCottonCircle also relies on this field.
        mSupportFragmentManager = getSupportFragmentManager();
        switch (checkedId) {
            case R.id.main_home:
                FragmentTransaction homeTransaction = mSupportFragmentManager.beginTransaction();
                hideFragments(homeTransaction);
                isForeground = false;
                // Only the Home tab calls setStatusBarForPic; commitFragment then applies light
                // status bar mode for every tab.
                setStatusBarForPic();
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                    // Added with its class name as tag on first selection; later selections only
                    // show the kept instance instead of creating another.
                    homeTransaction.add(R.id.fragment_content, mHomeFragment, mHomeFragment.getClass().getName());
                } else {
                    homeTransaction.show(mHomeFragment);
                }
                mCurrentFragment = mHomeFragment;
                commitFragment(homeTransaction);
                break;
            case R.id.main_find_house:
                FragmentTransaction findTransaction = mSupportFragmentManager.beginTransaction();
                hideFragments(findTransaction);
                isForeground = false;
                if (mFindHouseFragment == null) {
                    mFindHouseFragment = new FindHouseFragment();
                    findTransaction.add(R.id.fragment_content, mFindHouseFragment, mFindHouseFragment.getClass().getName());
                } else {
                    findTransaction.show(mFindHouseFragment);
                }
                mCurrentFragment = mFindHouseFragment;
                commitFragment(findTransaction);
                break;
            case R.id.main_cotton_circle:
                isForeground = false;
                // Without LOGIN_STATUS the tab is not opened: the previously shown tab is checked
                // again, which runs this method for that tab, and login is requested with
                // REQUEST_LOGIN_FOR_COTTON_CIRCLE.
                if (SPHelper.getBooleanSF(UIUtils.getContext(), Keys.LOGIN_STATUS)) {
                    selectCottonCircle();
                } else {
                    if (mCurrentFragment == mHomeFragment) {
                        mainHome.toggle();
                    } else if (mCurrentFragment == mFindHouseFragment) {
                        mainFindHouse.toggle();
                    } else if (mCurrentFragment == mMineFragment) {
                        mainMine.toggle();
                    }
                    UIUtils.openActivityForResult(this, LoginActivity.class, Keys.REQUEST_LOGIN_FOR_COTTON_CIRCLE, "", Constants.REQUEST_LOGIN_FOR_COTTON_CIRCLE);
                }
                break;
            case R.id.main_mine:
                FragmentTransaction mineTransaction = mSupportFragmentManager.beginTransaction();
                hideFragments(mineTransaction);
                isForeground = true;
                if (mMineFragment == null) {
                    mMineFragment = new MineFragment();
                    mineTransaction.add(R.id.fragment_content, mMineFragment, mMineFragment.getClass().getName());
                } else {
                    mineTransaction.show(mMineFragment);
                }
                mCurrentFragment = mMineFragment;
                commitFragment(mineTransaction);
                break;
        }
    }

    private void selectCottonCircle() {
        FragmentTransaction cottonCircleTransaction = mSupportFragmentManager.beginTransaction();
        hideFragments(cottonCircleTransaction);
        if (mCottonCircleFragment == null) {
            mCottonCircleFragment = new CottonCircleFragment();
            cottonCircleTransaction.add(R.id.fragment_content, mCottonCircleFragment, mCottonCircleFragment.getClass().getName());
        } else {
            // An existing third-tab fragment reloads its page each time it is shown again.
            mCottonCircleFragment.reloadUrl();
            cottonCircleTransaction.show(mCottonCircleFragment);
        }
        mCurrentFragment = mCottonCircleFragment;
        commitFragment(cottonCircleTransaction);
    }

    /**
     * Hides every tab fragment created so far, so only the one added or shown afterwards in the
     * same transaction is visible.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }
        if (mFindHouseFragment != null) {
            transaction.hide(mFindHouseFragment);
        }
        if (mCottonCircleFragment != null) {
            transaction.hide(mCottonCircleFragment);
        }
        if (mMineFragment != null) {
            transaction.hide(mMineFragment);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        //重新关联已存在的Fragment并先隐藏
        if (mHomeFragment == null && fragment instanceof HomeFragment) {
            mHomeFragment = (HomeFragment) fragment;
            getSupportFragmentManager().beginTransaction().hide(mHomeFragment).commit();
        } else if (mFindHouseFragment == null && fragment instanceof FindHouseFragment) {
            mFindHouseFragment = (FindHouseFragment) fragment;
            getSupportFragmentManager().beginTransaction().hide(mFindHouseFragment).commit();
        } else if (mCottonCircleFragment == null && fragment instanceof CottonCircleFragment) {
            mCottonCircleFragment = (CottonCircleFragment) fragment;
            getSupportFragmentManager().beginTransaction().hide(mCottonCircleFragment).commit();
        } else if (mMineFragment == null && fragment instanceof MineFragment) {
            mMineFragment = (MineFragment) fragment;
            getSupportFragmentManager().beginTransaction().hide(mMineFragment).commit();
        }
    }


    public int getBottomHeight() {
        // measure(0, 0) passes UNSPECIFIED size specs, so the result is the bar's natural height
        // even before it has been laid out.
        mainBottomRoot.measure(0, 0);
        return mainBottomRoot.getMeasuredHeight();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful login for the third tab checks it again, which reruns onCheckedChanged and
        // its login check.
        if (resultCode == RESULT_OK && requestCode == Constants.REQUEST_LOGIN_FOR_COTTON_CIRCLE) {
            mainCottonCircle.toggle();
        }
        // Every result, including the login one, is also passed on to the tab fragment currently
        // shown.
        mCurrentFragment.onActivityResult(requestCode, resultCode, data);
    }

    private void getReceiverMessage() {
        // Toggling an unchecked button runs onCheckedChanged at once, so mMineFragment has been
        // created by the next check; messages are fetched only when logged in.
        mainMine.toggle();
        if (mMineFragment != null) {
            if (SPHelper.getBooleanSF(UIUtils.getContext(), Keys.LOGIN_STATUS)) {
                mMineFragment.getMyMessage();
            }
        }
    }


}
