/*
 * Hosts a server page in a WebView and lets it request a photo. initData attaches the presenter,
 * enables JavaScript, exposes a CottonCircleJs object and loads the page for the stored phone.
 * When the page calls uploadImage, the host activity opens its picker; the result, routed back
 * into onActivityResult, is uploaded by the presenter, and uploadImageSuccess passes the returned
 * URL into the page. The host activity must be a BaseBaseActivity.
 */
package com.sytarix.tenant.mvp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sytarix.baselib.base.BaseBaseActivity;
import com.sytarix.baselib.base.BaseFragment;
import com.sytarix.baselib.constant.Constants;
import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.entity.ImageBean;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.tenant.R;
import com.sytarix.tenant.mvp.contract.UploadImageContract;
import com.sytarix.tenant.mvp.presenter.CottonCirclePresenter;
import com.sytarix.tenant.utils.UIUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 白领棉圈
 * The server's community page for the logged-in user. The page asks for a photo through
 * window.android.uploadImage(); the uploaded picture's URL comes back to it as
 * uploadImageSuccess(url).
 */
public class CottonCircleFragment extends BaseFragment implements UploadImageContract.View {

    /**
     * Bound by ButterKnife in onCreateView, and usable until onDestroyView unbinds it.
     */
    @BindView(R.id.webView)
    WebView mWebView;
    Unbinder unbinder;

    private CottonCirclePresenter mCottonCirclePresenter;

    public CottonCircleFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cotton_circle, container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so mWebView is already set when initData uses it.
        initData();
    }

    private void initData() {
        mCottonCirclePresenter = new CottonCirclePresenter();
        // Attached before the page loads, so the presenter is ready for any upload the page
        // starts.
        mCottonCirclePresenter.attachView(this);

        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open in this WebView, not in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        // The name android makes this object's @JavascriptInterface methods callable by page
        // scripts as window.android.
        mWebView.addJavascriptInterface(new CottonCircleJs(), "android");
        mWebView.loadUrl(getUrl());
    }

    /**
     * The page of the user stored under "user_phone", so a new login gets its own page.
     */
    private String getUrl() {
        // The base comes from the system property server.url with a fixed default. The phone is
        // read on every call, and an empty stored phone gives an empty query value.
        return System.getProperty("server.url", "https://api.example") + "/cotton_circle.html?phone="
                + SPHelper.getStringSF(UIUtils.getContext(), Keys.USER_PHONE);
    }

    /**
     * MainActivity calls this each time the tab is shown again.
     */
    public void reloadUrl() {
        // Goes through getUrl again, so a phone changed since the last load takes effect.
        mWebView.loadUrl(getUrl());
    }

    /**
     * The page's calls into the app. They arrive on a WebView thread.
     */
    public class CottonCircleJs {

        /**
         * 选择图片上传
         * The picker's result reaches MainActivity, which hands it to onActivityResult here.
         */
        @JavascriptInterface
        public void uploadImage() {
            final Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            // The picker must be started from the UI thread, so the call is moved there.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BaseBaseActivity) activity).getCameraUser(activity, Constants.REQUEST_CODE_FOR_UPLOAD_IMAGE);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's result is handled; the first chosen picture is uploaded.
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.REQUEST_CODE_FOR_UPLOAD_IMAGE) {
            // The outputList extra holds file paths of the chosen pictures.
            ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("outputList");
            mCottonCirclePresenter.uploadImage(new File(images.get(0)));
        }
    }

    @Override
    public void uploadImageSuccess(ImageBean imageBean) {
        // Runs the page's global uploadImageSuccess function with the URL as a single-quoted
        // string argument.
        mWebView.loadUrl("javascript:uploadImageSuccess('" + imageBean.getUrl() + "')");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; mWebView must not be used after this.
        unbinder.unbind();
    }
}
