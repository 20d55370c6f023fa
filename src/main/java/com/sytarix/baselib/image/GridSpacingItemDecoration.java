/*
 * Sets each grid cell's offsets from its adapter position: the column is position mod spanCount,
 * and left and right shares are computed so every column gives up the same width.
 */
package com.sytarix.baselib.image;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid. spanCount must be the grid's column count; spacing is in
 * px. With includeEdge the outer edges get the same gap, otherwise only the gaps between cells.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // spanCount must be positive, since zero makes this modulo throw ArithmeticException;
        // every item is assumed to span one column.
        int column = position % spanCount;

        // Each cell takes its share of the gaps so all columns stay the same width.
        if (includeEdge) {
            // Example: 3 columns and spacing 30 give left/right 30/10, 20/20, 10/30, so inner gaps
            // are 10+20 = 30 and each cell loses 40.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // The same 3 and 30 give 0/20, 10/10, 20/0: inner gaps 30, outer edges 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
