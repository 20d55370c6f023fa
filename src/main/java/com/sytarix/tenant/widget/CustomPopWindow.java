/*
 * Wrapper round a PopupWindow that is made through a builder. PopupWindowBuilder writes its
 * settings straight into a private CustomPopWindow, and create() turns them into the PopupWindow
 * in one pass. After that, only the dismiss listener can still change, because it is read when the
 * window closes. showAsDropDown and dissmiss act on that window, so they work only on an instance
 * that came from create().
 */
package com.sytarix.tenant.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow put together with a builder. It closes on a touch outside it, and reports every
 * close to the PopDisMissListener, whoever closed it.
 */
public class CustomPopWindow {

    private Context mContext;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means no animation style was chosen, so the PopupWindow keeps its own default.
     */
    private int mAnimationStyle = -1;
    /**
     * Defaults to 0, which build turns into a transparent background.
     */
    private int mBackgroundColor;
    private PopupWindow mPopupWindow;
    private PopDisMissListener mPopDisMissListener;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    /**
     * Reads every builder field once; changing a field afterwards has no effect on a window
     * already built.
     */
    private PopupWindow build() {
        mPopupWindow = new PopupWindow(mContext);
        mPopupWindow.setContentView(mContentView);
        mPopupWindow.setWidth(mWidth);
        mPopupWindow.setHeight(mHeight);
        if (mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        // 0 gives a transparent background; a background is what lets an outside touch close it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(mBackgroundColor));
        // Being focusable, the popup takes key input, and the back key closes it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // The listener field is read at close time, so a listener set after create() is still
        // called.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mPopDisMissListener != null) {
                    mPopDisMissListener.popDisMiss();
                }
            }
        });
        return mPopupWindow;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        // Returns itself so the call can be chained straight after create().
        return this;
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    public void setPopDisMissListener(PopDisMissListener listener) {
        mPopDisMissListener = listener;
    }

    public interface PopDisMissListener {
        void popDisMiss();
    }

    public static class PopupWindowBuilder {
        private CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mCustomPopWindow.mWidth = width;
            mCustomPopWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mCustomPopWindow.mAnimationStyle = animationStyle;
            return this;
        }

        /**
         * A colour value, not a resource id.
         */
        public PopupWindowBuilder setBackgroundDrawable(int color) {
            mCustomPopWindow.mBackgroundColor = color;
            return this;
        }

        public CustomPopWindow create() {
            mCustomPopWindow.build();
            return mCustomPopWindow;
        }
    }
}
