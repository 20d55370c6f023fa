/*
 * ScrollView subclass that overrides onScrollChanged. It passes each new vertical offset to one
 * listener and checks the offset against the content's height for a second listener that hears
 * about the edges. Either listener may be null.
 */
package com.sytarix.tenant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports its vertical offset on every scroll change, and tells when the content
 * has reached its top or its bottom.
 */
public class MyScrollView extends ScrollView {

    private OnScrollChangedListener mOnScrollChangedListener;
    private ISmartScrollChangedListener mSmartScrollChangedListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mOnScrollChangedListener = listener;
    }

    public void setSmartScrollChangedListener(ISmartScrollChangedListener listener) {
        mSmartScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged(t);
        }
        if (mSmartScrollChangedListener != null && getChildCount() > 0) {
            // Only the first child is read, since a ScrollView holds a single child. Bottom is
            // tested first, so content shorter than the view reports bottom even at offset 0, and
            // never top.
            View child = getChildAt(0);
            // Bottom: the visible part ends where the content ends.
            if (t + getHeight() >= child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom()) {
                // With 2000px of content, an 800px view and no padding, this fires once t reaches
                // 1200.
                mSmartScrollChangedListener.onScrolledToBottom();
            } else if (t == 0) {
                mSmartScrollChangedListener.onScrolledToTop();
            }
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int scrollY);
    }

    public interface ISmartScrollChangedListener {
        void onScrolledToBottom();

        void onScrolledToTop();
    }
}
