/*
 * Dialog fragment set up by chained setters that store a layout id, a callback that binds views,
 * and the FragmentManager from create(). getLayoutRes and bindView answer BaseCenterDialog with
 * those values. Only the layout id is written to the saved state.
 */
package com.sytarix.tenant.widget.centerDialog;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * A centred dialog built in a chain: create(fm).setLayoutRes(...).setViewListener(...).show().
 * The listener binds the inflated layout's views.
 */
public class CenterDialog extends BaseCenterDialog {

    /**
     * Bundle key for the layout id.
     */
    private static final String KEY_LAYOUT_RES = "center_layout_res";

    private FragmentManager mFragmentManager;
    @LayoutRes
    private int mLayoutRes;
    private ViewListener mViewListener;

    public static CenterDialog create(FragmentManager manager) {
        CenterDialog dialog = new CenterDialog();
        // Kept only so that show() needs no argument; a recreated instance does not have it.
        dialog.mFragmentManager = manager;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated dialog gets its layout back; its listener is gone with the old instance.
        if (savedInstanceState != null) {
            mLayoutRes = savedInstanceState.getInt(KEY_LAYOUT_RES);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_LAYOUT_RES, mLayoutRes);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutRes() {
        return mLayoutRes;
    }

    /**
     * With no listener the inflated layout is left unbound, which is the case after recreation.
     */
    @Override
    public void bindView(View v) {
        if (mViewListener != null) {
            mViewListener.bindView(v);
        }
    }

    public CenterDialog setLayoutRes(@LayoutRes int layoutRes) {
        mLayoutRes = layoutRes;
        return this;
    }

    public CenterDialog setViewListener(ViewListener listener) {
        mViewListener = listener;
        return this;
    }

    public CenterDialog show() {
        // Relies on create(); a dialog made any other way has no manager here.
        show(mFragmentManager);
        return this;
    }

    public interface ViewListener {
        void bindView(View v);
    }
}
