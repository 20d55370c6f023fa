/*
 * Binds one service label into the item_home_service row, taking the text from the item and the
 * row background from imgs by position. A click opens HtmlActivity with a page title of 棉花
 * followed by the label, plus fixed module and type values.
 */
package com.sytarix.tenant.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytarix.baselib.adapter.AdapterItem;
import com.sytarix.baselib.constant.Keys;
import com.sytarix.tenant.R;
import com.sytarix.tenant.mvp.ui.HtmlActivity;
import com.sytarix.tenant.utils.UIUtils;

public class HomeServiceAdapter implements AdapterItem<String> {
    private LinearLayout mRoot;
    private TextView mItemHomeServiceContent;
    private Activity mActivity;
    /**
     * Indexed by row position, so the list can hold at most four items; position 4 or above would
     * index past the array.
     */
    private int[] imgs = {R.mipmap.home_baojie, R.mipmap.home_weixiu, R.mipmap.home_guanjia, R.mipmap.home_kefu};

    public HomeServiceAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_home_service;
    }

    @Override
    public void bindViews(View view) {
        mRoot = view.findViewById(R.id.item_home_service_root);
        mItemHomeServiceContent = view.findViewById(R.id.item_home_service_content);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(final String content, int position) {
        mItemHomeServiceContent.setText(content);
        mRoot.setBackgroundResource(imgs[position]);
        // content is final so the listener keeps the label this row was bound with; each bind
        // replaces the previous listener.
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString(Keys.PAGE_TITLE, "棉花" + content);
                bundle.putString(Keys.SOFT_TEXT_MODULE, "2");
                bundle.putString(Keys.SOFT_TEXT_TYPE, "3");
                UIUtils.openActivity(mActivity, HtmlActivity.class, bundle);
            }
        });
    }
}
