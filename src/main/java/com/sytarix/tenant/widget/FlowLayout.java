/*
 * Custom ViewGroup that wraps its children into rows. onMeasure and onLayout both walk the visible
 * children with the same wrapping rule: the first to size the view, the second to place each
 * child. The two loops must be changed together, or children will land outside the measured area.
 */
package com.sytarix.tenant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new row when the next child no longer fits.
 * Children keep plain ViewGroup.LayoutParams; the gaps between them are fixed here.
 */
public class FlowLayout extends ViewGroup {

    // 6dp between chips on a row, 10dp between rows. Three chips of (width - 56dp) / 3 therefore
    // fit on a row as long as the left and right padding together stay within 44dp.
    private int mHorizontalSpacing;
    private int mVerticalSpacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Rounded to the nearest pixel; at density 2.625, 6dp is 15.75 and becomes 16.
        mHorizontalSpacing = (int) (6 * density + 0.5f);
        mVerticalSpacing = (int) (10 * density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit everything goes on one row.
        int maxRight = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingRight();

        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Gone children take no space, but invisible ones still do.
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild takes this view's padding off the spec, so a child can be no wider than
            // the inner width.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A row wraps only if it already holds a child, so a child wider than the row gets a
            // row of its own with no empty row before it. With 300px inside, 6px gaps and 96px
            // chips, the third chip ends at 300 and fits; the fourth would start at 306, so it
            // wraps.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + mVerticalSpacing;
                rowHeight = 0;
            }
            // The right edge of the widest row, not counting the trailing gap.
            usedWidth = Math.max(usedWidth, x + w);
            x += w + mHorizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
        int wantedWidth = usedWidth + getPaddingRight();
        // y is the top of the last row, so that row's tallest child closes the height. With no
        // visible children this is just the vertical padding.
        int wantedHeight = y + rowHeight + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Here the wrap point comes from the width the parent actually granted.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + mVerticalSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mHorizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
