/*
 * Connects a fragment's WebView field to the view with id webView inside the given root view, and
 * unbind() clears that field again so the fragment stops holding the view.
 */
package com.sytarix.tenant.mvp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytarix.tenant.R;

/**
 * Binds CottonCircleFragment's WebView by id; unbind() releases it.
 */
public class CottonCircleFragment_ViewBinding implements Unbinder {
    private CottonCircleFragment target;

    /**
     * The view to search is always passed in; unlike the activity bindings there is no
     * one-argument form that falls back to a window.
     */
    @UiThread
    public CottonCircleFragment_ViewBinding(CottonCircleFragment target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CottonCircleFragment target = this.target;
        // A second unbind() throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
