/*
 * Wires RecommendListActivity's views to its fields and attaches a debounced click handler to the
 * recommend button, and unbind undoes both. The one-argument constructor searches the window's
 * decor view, so it can only find the views once the activity's content layout is in place;
 * otherwise the required-view lookups throw. Unbind works once, and a second call throws.
 */
package com.sytarix.tenant.mvp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.baselib.widget.MySwipeRefreshLayout;
import com.sytarix.tenant.R;
import com.sytarix.tenant.widget.TitleBarWhite;

public class RecommendListActivity_ViewBinding implements Unbinder {
    private RecommendListActivity target;

    /**
     * Kept so unbind can detach the click listener from the button after the target reference is
     * dropped.
     */
    private View recommendListBtnView;

    @UiThread
    public RecommendListActivity_ViewBinding(RecommendListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendListActivity_ViewBinding(final RecommendListActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarWhite.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MySwipeRefreshLayout.class);
        target.mNotListLayout = Utils.findRequiredViewAsType(source, R.id.not_list_layout, "field 'mNotListLayout'", RelativeLayout.class);
        // Fetched as a plain View first because the same view serves both the field cast and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.recommend_list_btn, "field 'recommendListBtn' and method 'onViewClicked'");
        target.recommendListBtn = Utils.castView(view, R.id.recommend_list_btn, "field 'recommendListBtn'", TextView.class);
        recommendListBtnView = view;
        // The debouncing listener drops a click that arrives before the previous one's reset has
        // run, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendListActivity target = this.target;
        // Clearing target right after this check makes any later unbind fail here instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;
        target.refresh = null;
        target.mNotListLayout = null;
        target.recommendListBtn = null;

        // Removes the listener so the button no longer holds the anonymous class that references
        // the activity.
        recommendListBtnView.setOnClickListener(null);
        recommendListBtnView = null;
    }
}
