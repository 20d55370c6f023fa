/*
 * Assigns HtmlActivity's titleBar and mWebView from its layout and clears both again on unbind(),
 * so the activity holds no view references afterward.
 */
package com.sytarix.tenant.mvp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytarix.tenant.R;
import com.sytarix.tenant.widget.TitleBarWhite;

/**
 * Binds HtmlActivity's title bar and WebView by id; unbind() releases them.
 */
public class HtmlActivity_ViewBinding implements Unbinder {
    private HtmlActivity target;

    @UiThread
    public HtmlActivity_ViewBinding(HtmlActivity target) {
        // With no source given, the window's decor view is searched, so any view in the activity's
        // window can match.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HtmlActivity_ViewBinding(HtmlActivity target, View source) {
        this.target = target;

        // A missing id, or a view of another type, makes this throw at bind time rather than leave
        // the field null.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarWhite.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HtmlActivity target = this.target;
        // Guards against a second unbind().
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.mWebView = null;
    }
}
