/*
 * All swiping happens in onTouchEvent. A press records the row under the finger; the first move
 * past the touch slop decides whether the gesture slides that row or scrolls the list; the release
 * settles the row or turns the tap into an item or delete click. Rows open and shut through their
 * own scrollX, either at once in closeNow or animated by one shared Scroller, which computeScroll
 * applies frame by frame. At most one row is open, and mOpenView tracks it.
 */
package com.sytarix.tenant.widget.itemRemoveRecyclerView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.sytarix.tenant.R;

/**
 * A RecyclerView whose rows slide left to show a delete button. A row counts only if it holds a
 * view with id item_delete, laid out to the right of the row's visible width (for example the
 * last child of a horizontal LinearLayout whose first child is match_parent). The row itself is
 * scrolled, so the button slides in from the right edge. Rows must not be clickable themselves,
 * or they would take the touches this view reads.
 */
public class ItemRemoveRecyclerView extends RecyclerView {

    /**
     * Distance, scaled for the device, that a finger must travel before a move counts as a drag.
     */
    private int mTouchSlop;
    private Scroller mScroller;
    private OnItemClickListener mListener;

    // The row under the current touch, its delete button and its adapter position.
    private View mItemView;
    private View mDeleteView;
    /**
     * Taken at the press, so a click reports the row's position at that moment. It is NO_POSITION
     * when there was no row or the row had no position.
     */
    private int mPosition;
    // The row whose delete button is showing, or is sliding open.
    private View mOpenView;
    // The row the scroller is moving.
    private View mScrollView;

    /**
     * Press and last positions, in this list's coordinates.
     */
    private int mDownX;
    private int mDownY;
    private int mLastX;
    // Set once a gesture is known to slide a row sideways or to scroll the list.
    private boolean mDragging;
    private boolean mScrollingList;

    public ItemRemoveRecyclerView(Context context) {
        this(context, null);
    }

    public ItemRemoveRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemRemoveRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = false;
                mScrollingList = false;
                mDownX = x;
                mDownY = y;
                mLastX = x;
                mItemView = findChildViewUnder(x, y);
                // A row without item_delete gives null here and can never be slid.
                mDeleteView = mItemView != null ? mItemView.findViewById(R.id.item_delete) : null;
                mPosition = mItemView != null ? getChildAdapterPosition(mItemView) : NO_POSITION;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !mScrollingList) {
                    // Decided once per gesture. With a slop of 16px, dx 20 and dy 5 slides the
                    // row, while dx 10 and dy 20 scrolls the list. A sideways move on a row
                    // without a button stays undecided until dy passes the slop.
                    int dx = Math.abs(x - mDownX);
                    int dy = Math.abs(y - mDownY);
                    if (dx > mTouchSlop && dx > dy && mDeleteView != null) {
                        mDragging = true;
                        // Only one row is open at a time.
                        if (mOpenView != null && mOpenView != mItemView) {
                            closeNow(mOpenView);
                        }
                        // Stops ancestors from intercepting the rest of this gesture.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else if (dy > mTouchSlop) {
                        mScrollingList = true;
                        // Recycled rows keep their scroll, so an open row is shut before the list moves.
                        if (mOpenView != null) {
                            closeNow(mOpenView);
                        }
                    }
                }
                if (mDragging) {
                    // Moving the finger left raises scrollX, which pulls the row's content left
                    // and the button in from the right; moving 30px left from scrollX 0 gives 30.
                    int scrollX = mItemView.getScrollX() + mLastX - x;
                    // Held between shut, at 0, and fully open, at the button's width.
                    scrollX = Math.max(0, Math.min(scrollX, mDeleteView.getWidth()));
                    mItemView.scrollTo(scrollX, 0);
                    mLastX = x;
                    // Consumed here, so RecyclerView never sees the sideways moves.
                    return true;
                }
                mLastX = x;
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    // Past half the button it opens, otherwise it shuts.
                    if (mItemView.getScrollX() >= mDeleteView.getWidth() / 2) {
                        // With a 160px button, a release at 90 opens to 160, and one at 70 shuts
                        // to 0.
                        smoothScrollItem(mItemView, mDeleteView.getWidth());
                        mOpenView = mItemView;
                    } else {
                        smoothScrollItem(mItemView, 0);
                        mOpenView = null;
                    }
                    cancelListTouch(e);
                    return true;
                }
                // When the gesture scrolled the list, nothing happens here, and the release goes
                // on to RecyclerView, fling included.
                if (!mScrollingList) {
                    // x and getRight are both in list coordinates. For an open row ending at 1080
                    // with a 240px button, a tap at x 840 or more counts as on the button. A tap
                    // anywhere else, even on another row, only closes the open row.
                    if (mOpenView != null) {
                        // A tap shuts the open row; on that row's revealed button it also deletes.
                        boolean onDelete = mOpenView == mItemView && x >= mItemView.getRight() - mDeleteView.getWidth();
                        closeNow(mOpenView);
                        // Removing the item is left to the listener; the row has already been
                        // shut.
                        if (onDelete && mPosition != NO_POSITION && mListener != null) {
                            mListener.onDeleteClick(mPosition);
                        }
                        cancelListTouch(e);
                        return true;
                    }
                    // Rows without a delete button (a load-more footer) are not items.
                    if (mItemView != null && mDeleteView != null && mPosition != NO_POSITION && mListener != null) {
                        mListener.onItemClick(mItemView, mPosition);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // A cancelled slide always snaps shut, even if it was past halfway.
                    smoothScrollItem(mItemView, 0);
                    mOpenView = null;
                }
                break;
        }
        // Everything not consumed above, including the press, reaches RecyclerView, which drives
        // list scrolling.
        return super.onTouchEvent(e);
    }

    /**
     * The list saw the press but not the sideways moves; a cancel ends its gesture cleanly.
     */
    private void cancelListTouch(MotionEvent e) {
        // A copy, so the caller's event is left as it was; the copy is recycled after use.
        MotionEvent cancel = MotionEvent.obtain(e);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    private void closeNow(View view) {
        // The animation is stopped only if it is moving this row; otherwise computeScroll would
        // pull the row back open.
        if (view == mScrollView) {
            mScroller.forceFinished(true);
        }
        view.scrollTo(0, 0);
        // Clearing mOpenView keeps the next tap from trying to close a row that is already shut.
        if (view == mOpenView) {
            mOpenView = null;
        }
    }

    private void smoothScrollItem(View view, int toX) {
        // One scroller serves all rows, so a running animation stops where it is and its row stays
        // at that offset.
        mScroller.forceFinished(true);
        mScrollView = view;
        int startX = view.getScrollX();
        // Moves from the current offset to toX over 200ms; invalidate starts the frames that
        // computeScroll reads.
        mScroller.startScroll(startX, 0, toX - startX, 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Runs on every draw. Once the scroller finishes, computeScrollOffset returns false, and
        // the row stays at its final offset.
        if (mScrollView != null && mScroller.computeScrollOffset()) {
            mScrollView.scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }
}
