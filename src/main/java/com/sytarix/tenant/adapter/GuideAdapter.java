/*
 * Feeds a ViewPager with prebuilt ImageViews. instantiateItem adds the view at a position to the
 * container and returns that view as the page key, which isViewFromObject compares by identity;
 * destroyItem removes it again. A view can sit in the container only once, so the list must hold
 * distinct views.
 */
package com.sytarix.tenant.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * One guide page per ImageView. The views are built by the caller and only added to and removed
 * from the pager here.
 */
public class GuideAdapter extends PagerAdapter {

    private ArrayList<ImageView> mViews;

    public GuideAdapter(ArrayList<ImageView> views) {
        this.mViews = views;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return mViews != null ? mViews.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
