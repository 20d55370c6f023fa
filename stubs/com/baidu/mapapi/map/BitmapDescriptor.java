// Stand-in for the Baidu map SDK's BitmapDescriptor, which is not on Maven Central.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A marker icon: a drawn bitmap, or a drawable resource decoded when the map first draws it.
 */
public final class BitmapDescriptor {
    private Bitmap mBitmap;
    private final int mResId;
    // The texts of the view it was drawn from, "" for a resource.
    final String mText;

    BitmapDescriptor(Bitmap bitmap, String text) {
        mBitmap = bitmap;
        mResId = 0;
        mText = text;
    }

    BitmapDescriptor(int resId) {
        mResId = resId;
        mText = "";
    }

    Bitmap getBitmap(Context context) {
        if (mBitmap == null) {
            mBitmap = BitmapFactory.decodeResource(context.getResources(), mResId);
        }
        return mBitmap;
    }
}
