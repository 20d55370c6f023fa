// Stand-in for the Baidu map SDK's MapView, which is not on Maven Central: a plain View that
// draws the markers of its BaiduMap and turns taps into marker and map clicks.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MapView extends View {
    private final BaiduMap mMap = new BaiduMap(this);
    private boolean mLaidOut;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    // No tiles and no render thread to start or stop.
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Drops the overlays and any camera move still pending.
     */
    public void onDestroy() {
        mMap.destroy();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!mLaidOut) {
            mLaidOut = true;
            post(new Runnable() {
                @Override
                public void run() {
                    mMap.loaded();
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF5F3F0);
        mMap.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any ACTION_UP counts as a tap at the lift point, even after a drag; the SDK's map pans
        // or zooms on such gestures instead.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mMap.tap(event.getX(), event.getY());
        }
        return true;
    }
}
