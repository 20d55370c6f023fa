/*
 * Connects a HomeFragment to the views in its layout: it fills the fragment's view fields and
 * sends clicks on ten views to the fragment's single onViewClicked method. The constructor looks
 * up every view by id under source. Each view that takes a click is also kept in a field of this
 * class, so that unbind can later detach its listener. unbind clears the fragment's fields and
 * those listeners, and it can succeed only once per instance.
 */
package com.sytarix.tenant.mvp.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.sytarix.tenant.R;
import com.sytarix.tenant.widget.MyScrollView;

public class HomeFragment_ViewBinding implements Unbinder
{
	/**
	 * The fragment being bound. unbind sets it to null, which is how a second unbind call is
	 * detected.
	 */
	private HomeFragment target;
	/**
	 * The ten click-view fields exist only so that unbind can reach each view and detach its
	 * listener. They stay non-null from the end of the constructor until unbind.
	 */
	private View cityClickView;
	private View locationClickView;
	private View searchClickView;
	private View entrustClickView;
	private View heZuMoreClickView;
	private View zhengZuMoreClickView;
	private View discountMoreClickView;
	private View mhfyClickView;
	private View yzwtClickView;
	private View hytjClickView;

	@UiThread
	public HomeFragment_ViewBinding(final HomeFragment target, View source)
	{
		this.target = target;

		View view;
		target.mHomeScrollView = Utils.findRequiredViewAsType(source, R.id.home_scrollView, "field 'mHomeScrollView'", MyScrollView.class);
		target.homeTopBanner = Utils.findRequiredViewAsType(source, R.id.home_top_banner, "field 'homeTopBanner'", ConvenientBanner.class);
		// The view is looked up once and used twice: castView checks it is a TextView for the
		// field, and the same object then gets the click listener, which is why the description
		// names both the field and the method.
		view = Utils.findRequiredView(source, R.id.home_title_city, "field 'homeTitleCity' and method 'onViewClicked'");
		target.homeTitleCity = Utils.castView(view, R.id.home_title_city, "field 'homeTitleCity'", TextView.class);
		cityClickView = view;
		// Every listener in this constructor calls the same target.onViewClicked with the clicked
		// view, so the fragment must tell the views apart by id. DebouncingOnClickListener drops a
		// click that arrives while an earlier one is still being handled.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.home_title_search, "field 'homeTitleSearch' and method 'onViewClicked'");
		target.homeTitleSearch = Utils.castView(view, R.id.home_title_search, "field 'homeTitleSearch'", TextView.class);
		searchClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.home_title_location, "field 'homeTitleLocation' and method 'onViewClicked'");
		target.homeTitleLocation = Utils.castView(view, R.id.home_title_location, "field 'homeTitleLocation'", ImageView.class);
		locationClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		target.homeTitleRoot = Utils.findRequiredViewAsType(source, R.id.home_title_root, "field 'homeTitleRoot'", RelativeLayout.class);
		target.homeTitleSearchRoot = Utils.findRequiredViewAsType(source, R.id.home_title_search_root, "field 'homeTitleSearchRoot'", LinearLayout.class);
		target.partHeZuLayout = Utils.findRequiredViewAsType(source, R.id.part_hezu_layout, "field 'partHeZuLayout'", LinearLayout.class);
		target.recyclerViewHeZu = Utils.findRequiredViewAsType(source, R.id.recyclerView_heZu, "field 'recyclerViewHeZu'", RecyclerView.class);
		target.partZhengZuLayout = Utils.findRequiredViewAsType(source, R.id.part_zhengzu_layout, "field 'partZhengZuLayout'", LinearLayout.class);
		target.recyclerViewZhengZu = Utils.findRequiredViewAsType(source, R.id.recyclerView_zhengZu, "field 'recyclerViewZhengZu'", RecyclerView.class);
		target.partDiscountLayout = Utils.findRequiredViewAsType(source, R.id.part_discount_layout, "field 'partDiscountLayout'", LinearLayout.class);
		target.recyclerViewDiscount = Utils.findRequiredViewAsType(source, R.id.recyclerView_discount, "field 'recyclerViewDiscount'", RecyclerView.class);
		target.recyclerViewService = Utils.findRequiredViewAsType(source, R.id.recyclerView_service, "field 'recyclerViewService'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.home_house_entrust, "field 'mHouseEntrust' and method 'onViewClicked'");
		target.mHouseEntrust = Utils.castView(view, R.id.home_house_entrust, "field 'mHouseEntrust'", ImageView.class);
		entrustClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		target.searchShadow = Utils.findRequiredViewAsType(source, R.id.search_shadow, "field 'searchShadow'", ImageView.class);
		// The mhfy, yzwt and hytj views, and the three "more" views below, have no fragment field.
		// Only their clicks are bound, so each is kept in this class alone.
		view = Utils.findRequiredView(source, R.id.home_mhfy, "method 'onViewClicked'");
		mhfyClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.home_yzwt, "method 'onViewClicked'");
		yzwtClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.home_hytj, "method 'onViewClicked'");
		hytjClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.heZu_more, "method 'onViewClicked'");
		heZuMoreClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ZhengZu_more, "method 'onViewClicked'");
		zhengZuMoreClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.discount_more, "method 'onViewClicked'");
		discountMoreClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
	}

	/**
	 * Clears every fragment field that the constructor set, then detaches all ten listeners. Each
	 * listener refers to target, so once they are detached the views no longer hold the fragment
	 * through them.
	 */
	@Override
	@CallSuper
	public void unbind()
	{
		HomeFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling target before the other steps makes any later unbind throw IllegalStateException
		// instead of running the clearing twice.
		this.target = null;

		target.mHomeScrollView = null;
		target.homeTopBanner = null;
		target.homeTitleCity = null;
		target.homeTitleSearch = null;
		target.homeTitleLocation = null;
		target.homeTitleRoot = null;
		target.homeTitleSearchRoot = null;
		target.partHeZuLayout = null;
		target.recyclerViewHeZu = null;
		target.partZhengZuLayout = null;
		target.recyclerViewZhengZu = null;
		target.partDiscountLayout = null;
		target.recyclerViewDiscount = null;
		target.recyclerViewService = null;
		target.mHouseEntrust = null;
		target.searchShadow = null;

		// A click-view field is nulled only after its listener has been removed, because that
		// field is the only reference this class keeps to the view.
		cityClickView.setOnClickListener(null);
		cityClickView = null;
		searchClickView.setOnClickListener(null);
		searchClickView = null;
		locationClickView.setOnClickListener(null);
		locationClickView = null;
		entrustClickView.setOnClickListener(null);
		entrustClickView = null;
		mhfyClickView.setOnClickListener(null);
		mhfyClickView = null;
		yzwtClickView.setOnClickListener(null);
		yzwtClickView = null;
		hytjClickView.setOnClickListener(null);
		hytjClickView = null;
		heZuMoreClickView.setOnClickListener(null);
		heZuMoreClickView = null;
		zhengZuMoreClickView.setOnClickListener(null);
		zhengZuMoreClickView = null;
		discountMoreClickView.setOnClickListener(null);
		discountMoreClickView = null;
	}
}
