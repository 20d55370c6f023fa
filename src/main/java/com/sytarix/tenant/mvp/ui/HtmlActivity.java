/*
 * Web page screen with a white title bar. initData reads the intent. With both soft-text extras it
 * asks SoftTextPresenter for that entry, and getSoftTextSuccess loads the first item's image into
 * the WebView when the reply comes. Otherwise it loads the given URL directly. The presenter is
 * attached before either request goes out, so the reply always has a view to reach.
 */
package com.sytarix.tenant.mvp.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.sytarix.baselib.base.BaseBaseActivity;
import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.entity.SoftTextBean;
import com.sytarix.tenant.R;
import com.sytarix.tenant.mvp.contract.SoftTextContract;
import com.sytarix.tenant.mvp.presenter.SoftTextPresenter;
import com.sytarix.tenant.utils.ImageUtils;
import com.sytarix.tenant.widget.TitleBarWhite;

/**
 * 网页
 * Shows the page at "html_url" under the title "page_title". With "soft_text_module" and
 * "soft_text_type" it shows the picture of that soft text instead.
 */
public class HtmlActivity extends BaseBaseActivity implements SoftTextContract.View {

    @BindView(R.id.titleBar)
    TitleBarWhite titleBar;
    @BindView(R.id.webView)
    WebView mWebView;

    private SoftTextPresenter mSoftTextPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView(R.layout.activity_html);
    }

    @Override
    protected void initData() {
        mSoftTextPresenter = new SoftTextPresenter();
        mSoftTextPresenter.attachView(this);

        // The messages page comes without a title.
        String title = getIntent().getStringExtra(Keys.PAGE_TITLE);
        // An empty or absent title leaves whatever text the layout's title bar already shows.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }

        // JavaScript is on for every page shown here, whether a URL or a soft-text image.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open in this WebView, not in a browser.
        mWebView.setWebViewClient(new WebViewClient());

        String module = getIntent().getStringExtra(Keys.SOFT_TEXT_MODULE);
        String type = getIntent().getStringExtra(Keys.SOFT_TEXT_TYPE);
        // Both extras must be non-empty; one without the other falls back to the URL below.
        if (!TextUtils.isEmpty(module) && !TextUtils.isEmpty(type)) {
            //软文
            mSoftTextPresenter.getSoftText(module, type);
        } else {
            // The URL extra is passed on as it is; nothing here checks it.
            mWebView.loadUrl(getIntent().getStringExtra(Keys.HTML_URL));
        }
    }

    @Override
    protected void initEvent() {
        // The title bar's back button closes this activity.
        titleBar.setBackBtn2FinishPage(this);
    }

    @Override
    public void getSoftTextSuccess(SoftTextBean bean) {
        // Only the first entry's image is shown, as on the owner screen.
        if (bean != null && bean.getList() != null && !bean.getList().isEmpty()) {
            ImageUtils.loadImageForWebView(mWebView, bean.getList().get(0).getImg());
        }
    }
}
