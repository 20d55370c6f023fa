/*
 * Looks up each annotated view in the given source and assigns it to a FriendRecommendActivity
 * field. The invite and list views also get click listeners that forward to the activity's single
 * onViewClicked, which tells them apart by id. Those two views are kept in fields of their own, so
 * unbind() can remove the listeners after it has cleared the activity's fields.
 */
package com.sytarix.tenant.mvp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.tenant.R;
import com.sytarix.tenant.widget.TitleBarWhite;

/**
 * Binds FriendRecommendActivity's views by id and wires the two button clicks; unbind() releases
 * both.
 */
public class FriendRecommendActivity_ViewBinding implements Unbinder {
    private FriendRecommendActivity target;

    /**
     * Held apart from the activity's fields because unbind() nulls those before it detaches the
     * listeners.
     */
    private View friendRecommendInviteView;
    private View friendRecommendListView;

    @UiThread
    public FriendRecommendActivity_ViewBinding(FriendRecommendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendRecommendActivity_ViewBinding(final FriendRecommendActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: found once, cast into the field, then given its
        // listener.
        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarWhite.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.friendRecommendCode = Utils.findRequiredViewAsType(source, R.id.friend_recommend_code, "field 'friendRecommendCode'", TextView.class);
        // Found as a plain View first, so the same instance is both cast into the field and given
        // the listener.
        view = Utils.findRequiredView(source, R.id.friend_recommend_invite, "field 'friendRecommendInvite' and method 'onViewClicked'");
        target.friendRecommendInvite = Utils.castView(view, R.id.friend_recommend_invite, "field 'friendRecommendInvite'", TextView.class);
        friendRecommendInviteView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a quick double tap opens the share dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.friend_recommend_list, "field 'friendRecommendList' and method 'onViewClicked'");
        target.friendRecommendList = Utils.castView(view, R.id.friend_recommend_list, "field 'friendRecommendList'", TextView.class);
        friendRecommendListView = view;
        // Same forwarding for the list button; a double tap here opens RecommendListActivity only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendRecommendActivity target = this.target;
        // A second unbind() throws instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.mWebView = null;
        target.friendRecommendCode = null;
        target.friendRecommendInvite = null;
        target.friendRecommendList = null;

        friendRecommendInviteView.setOnClickListener(null);
        friendRecommendInviteView = null;
        friendRecommendListView.setOnClickListener(null);
        friendRecommendListView = null;
    }
}
