/*
 * Static page that sets its title and lets the title bar's back button close it; nothing is loaded
 * or sent.
 */
package com.sytarix.tenant.mvp.ui.mine;

import android.os.Bundle;

import butterknife.BindView;

import com.sytarix.baselib.base.BaseBaseActivity;
import com.sytarix.tenant.R;
import com.sytarix.tenant.widget.TitleBarWhite;

/**
 * 加入我们
 * A fixed text page. The "compact_id" in the bundle from the Mine screen is not needed here.
 */
public class AboutOurActivity extends BaseBaseActivity {

    @BindView(R.id.titleBar)
    TitleBarWhite titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView(R.layout.activity_about_our);
    }

    @Override
    protected void initData() {
        // The title is fixed here rather than read from the intent.
        titleBar.setTitle("加入我们");
    }

    @Override
    protected void initEvent() {
        titleBar.setBackBtn2FinishPage(this);
    }
}
