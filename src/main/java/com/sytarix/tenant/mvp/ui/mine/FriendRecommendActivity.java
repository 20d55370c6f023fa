/*
 * Makes two requests when it opens. One asks for the user's recommend code, looked up by the phone
 * stored in preferences. The other asks for a soft-text entry whose first image fills the WebView.
 * The replies arrive separately through the two success callbacks, in either order. When the code
 * arrives it is shown, kept in mRecommendCode for the invite button and written to preferences.
 */
package com.sytarix.tenant.mvp.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.baselib.base.BaseBaseActivity;
import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.entity.SoftTextBean;
import com.sytarix.baselib.entity.mine.MyRecommendCodeBean;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.tenant.R;
import com.sytarix.tenant.mvp.contract.mine.FriendRecommendContract;
import com.sytarix.tenant.mvp.presenter.mine.FriendRecommendPresenter;
import com.sytarix.tenant.utils.ImageUtils;
import com.sytarix.tenant.utils.ShareSDKUtils;
import com.sytarix.tenant.utils.UIUtils;
import com.sytarix.tenant.widget.TitleBarWhite;

/**
 * 好友推荐
 * Shows the user's recommend code over the promotion picture, shares an invitation carrying the
 * code, and opens the list of users recommended so far.
 */
public class FriendRecommendActivity extends BaseBaseActivity implements FriendRecommendContract.View {

    @BindView(R.id.titleBar)
    TitleBarWhite titleBar;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.friend_recommend_code)
    TextView friendRecommendCode;
    @BindView(R.id.friend_recommend_invite)
    TextView friendRecommendInvite;
    @BindView(R.id.friend_recommend_list)
    TextView friendRecommendList;

    private FriendRecommendPresenter mFriendRecommendPresenter;
    /**
     * Empty until the code arrives; an invitation sent before then carries no code.
     */
    private String mRecommendCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView(R.layout.activity_friend_recommend);
    }

    @Override
    protected void initData() {
        titleBar.setTitle("好友推荐");
        mFriendRecommendPresenter = new FriendRecommendPresenter();
        // Attached before the two requests below so that both replies find this view.
        mFriendRecommendPresenter.attachView(this);

        // The stored phone is passed on as it is; an empty value is not checked here.
        String phone = SPHelper.getStringSF(UIUtils.getContext(), Keys.USER_PHONE);
        mFriendRecommendPresenter.getRecommendCode(phone);
        //推荐有奖软文
        mFriendRecommendPresenter.getSoftText("2", "5");
    }

    @Override
    protected void initEvent() {
        titleBar.setBackBtn2FinishPage(this);
    }

    @OnClick({R.id.friend_recommend_invite, R.id.friend_recommend_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.friend_recommend_invite:
                // 邀请好友；标题、内容和图片留空时用分享的默认值
                ShareSDKUtils.openShareDialog(this, "", "", "", "", mRecommendCode);
                break;
            // No extras are passed, so the list screen gets the code only through preferences,
            // after a code reply has been stored at least once.
            case R.id.friend_recommend_list:
                //我的推荐
                UIUtils.openActivity(this, RecommendListActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void getRecommendCodeSuccess(MyRecommendCodeBean bean) {
        // Each reply overwrites the code in the field, in the text view and in preferences alike.
        mRecommendCode = bean.getRecommendCode();
        friendRecommendCode.setText(mRecommendCode);
        // The list screen's invite button reads the code from here.
        SPHelper.setStringSF(UIUtils.getContext(), Keys.MY_RECOMMEND_CODE, mRecommendCode);
    }

    @Override
    public void getSoftTextSuccess(SoftTextBean bean) {
        // A null bean, a null list or an empty list leaves the WebView blank; entries after the
        // first are ignored.
        if (bean != null && bean.getList() != null && !bean.getList().isEmpty()) {
            ImageUtils.loadImageForWebView(mWebView, bean.getList().get(0).getImg());
        }
    }
}
