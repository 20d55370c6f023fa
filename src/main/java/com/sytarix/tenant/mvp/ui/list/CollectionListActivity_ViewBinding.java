/*
 * Connects CollectionListActivity's five view fields to views looked up by id under a root view,
 * and clears them again on unbind. Each lookup must find a view of the field's type, and unbind
 * may run only once per binding.
 */
package com.sytarix.tenant.mvp.ui.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytarix.baselib.widget.MySwipeRefreshLayout;
import com.sytarix.tenant.R;
import com.sytarix.tenant.widget.TitleBarWhite;
import com.sytarix.tenant.widget.itemRemoveRecyclerView.ItemRemoveRecyclerView;

/**
 * Description : 我的收藏
 */
public class CollectionListActivity_ViewBinding implements Unbinder {

    private CollectionListActivity target;

    /**
     * Uses the window's decor view as the root, so the activity's layout must already be set.
     */
    @UiThread
    public CollectionListActivity_ViewBinding(CollectionListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectionListActivity_ViewBinding(CollectionListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up the id and casts it; the quoted field name appears in
        // its error when the view is missing or has another type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarWhite.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ItemRemoveRecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MySwipeRefreshLayout.class);
        target.notListLayout = Utils.findRequiredViewAsType(source, R.id.not_list_layout,"field 'notListLayout'", RelativeLayout.class);
        target.mNotListText = Utils.findRequiredViewAsType(source, R.id.not_list_text,"field 'mNotListText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionListActivity target = this.target;
        // A second unbind call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The reference is cleared before the view fields so that any later call fails the check
        // above.
        this.target = null;
        target.titleBar = null;
        target.recyclerView = null;
        target.refresh = null;
        target.notListLayout = null;
        target.mNotListText = null;
    }
}
