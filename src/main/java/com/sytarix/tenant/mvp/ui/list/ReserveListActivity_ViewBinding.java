/*
 * Connects ReserveListActivity's five view fields to views looked up by id under a root view, and
 * sets them back to null on unbind. Each lookup needs a view of the field's type, and a binding
 * can be unbound only once.
 */
package com.sytarix.tenant.mvp.ui.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytarix.baselib.widget.MySwipeRefreshLayout;
import com.sytarix.tenant.R;
import com.sytarix.tenant.widget.TitleBarWhite;

/**
 * Description : 我的预定
 */
public class ReserveListActivity_ViewBinding implements Unbinder {

    private ReserveListActivity target;

    @UiThread
    public ReserveListActivity_ViewBinding(ReserveListActivity target) {
        // Looks up views under the activity's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReserveListActivity_ViewBinding(ReserveListActivity target, View source) {
        this.target = target;

        // Looks up each id and casts it; the quoted field name appears in the error when the view
        // is missing or has another type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarWhite.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MySwipeRefreshLayout.class);
        target.notListLayout = Utils.findRequiredViewAsType(source, R.id.not_list_layout,"field 'notListLayout'", RelativeLayout.class);
        target.mNotListText = Utils.findRequiredViewAsType(source, R.id.not_list_text,"field 'mNotListText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReserveListActivity target = this.target;
        // Guards against a second unbind on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target reference is cleared first, so any later call fails the check above.
        this.target = null;
        target.titleBar = null;
        target.recyclerView = null;
        target.refresh = null;
        target.notListLayout = null;
        target.mNotListText = null;
    }
}
