/*
 * Fills the five view fields of AppointmentListActivity from its layout and clears them in unbind.
 * Every lookup throws if the id is missing or the view has the wrong class.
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

public class AppointmentListActivity_ViewBinding implements Unbinder
{
	private AppointmentListActivity target;

	@UiThread
	public AppointmentListActivity_ViewBinding(AppointmentListActivity target)
	{
		// Uses the window's decor view as the root, so it finds the views only after the
		// activity's content view has been set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AppointmentListActivity_ViewBinding(AppointmentListActivity target, View source)
	{
		this.target = target;

		target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarWhite.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MySwipeRefreshLayout.class);
		target.notListLayout = Utils.findRequiredViewAsType(source, R.id.not_list_layout, "field 'notListLayout'", RelativeLayout.class);
		target.mNotListText = Utils.findRequiredViewAsType(source, R.id.not_list_text, "field 'mNotListText'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		// target is nulled first, so a second unbind throws IllegalStateException instead of
		// clearing the fields again.
		AppointmentListActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleBar = null;
		target.recyclerView = null;
		target.refresh = null;
		target.notListLayout = null;
		target.mNotListText = null;
	}
}
