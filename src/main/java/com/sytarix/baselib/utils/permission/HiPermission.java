/*
 * A request is built with create, then permissions, then checkMutiPermission; permissions must be
 * set before the check, because the check walks that list. The check drops items that are already
 * granted. If any remain, it parks the callback in the static sCallback and starts
 * PermissionActivity with those items, and the activity reads both back. Only one request can be
 * pending at a time, since a second check overwrites sCallback.
 */
package com.sytarix.baselib.utils.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for several runtime permissions at once:
 * HiPermission.create(activity).permissions(items).checkMutiPermission(callback, true).
 * The system answer goes to the activity that asked, so the asking is done by PermissionActivity
 * (declared in the manifest), which reports back through the callback.
 */
public class HiPermission {

    /**
     * Callback of the request in progress; PermissionActivity takes it.
     */
    static PermissionCallback sCallback;

    private Context mContext;
    private List<PermissionItem> mPermissionItems;

    private HiPermission(Context context) {
        mContext = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission permissions(List<PermissionItem> permissionItems) {
        mPermissionItems = permissionItems;
        return this;
    }

    /**
     * Calls onFinish at once when everything is granted already (always below Android 6).
     * Otherwise asks for the rest; with showDialog the user first sees what is asked and why,
     * and closing that dialog calls onClose.
     */
    public void checkMutiPermission(PermissionCallback callback, boolean showDialog) {
        ArrayList<PermissionItem> notGranted = new ArrayList<>();
        // Runtime permissions start at API 23; below that, notGranted stays empty and the callback
        // finishes at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (PermissionItem item : mPermissionItems) {
                if (ContextCompat.checkSelfPermission(mContext, item.getPermission()) != PackageManager.PERMISSION_GRANTED) {
                    notGranted.add(item);
                }
            }
        }
        if (notGranted.isEmpty()) {
            // Here onFinish runs synchronously, before checkMutiPermission returns, and no
            // onGuarantee calls are made for items that were already granted.
            callback.onFinish();
            return;
        }
        // Set before startActivity so that PermissionActivity finds it in onCreate.
        sCallback = callback;
        Intent intent = new Intent(mContext, PermissionActivity.class);
        // An ArrayList of Serializable items, so the whole list can travel as one serializable
        // extra.
        intent.putExtra(PermissionActivity.EXTRA_PERMISSIONS, notGranted);
        intent.putExtra(PermissionActivity.EXTRA_SHOW_DIALOG, showDialog);
        // The result arrives later through the callback, after this method has returned.
        mContext.startActivity(intent);
    }
}
