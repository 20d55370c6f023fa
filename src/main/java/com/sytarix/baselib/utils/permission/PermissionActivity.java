/*
 * Runs one permission round for HiPermission. onCreate reads the items from the intent and the
 * callback from HiPermission.sCallback, then either shows an explanation dialog or asks the system
 * directly. The system's answer arrives in onRequestPermissionsResult, which reports each
 * permission and then calls onFinish. Closing or cancelling the dialog calls onClose instead. On
 * both paths the static callback is cleared and the activity finishes.
 */
package com.sytarix.baselib.utils.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;

/**
 * Transparent screen started by HiPermission: it asks for the permissions, gets the system's
 * answer and passes it to HiPermission's callback, then closes.
 */
public class PermissionActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_SHOW_DIALOG = "show_dialog";

    /**
     * Lets onRequestPermissionsResult match the answer to this request; results with any other
     * code are ignored.
     */
    private static final int REQUEST_CODE = 10040;

    private ArrayList<PermissionItem> mPermissionItems;
    private PermissionCallback mCallback;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPermissionItems = (ArrayList<PermissionItem>) getIntent().getSerializableExtra(EXTRA_PERMISSIONS);
        // Copied into a field so the callback is still reachable after the static is cleared in
        // close or after the result.
        mCallback = HiPermission.sCallback;
        if (getIntent().getBooleanExtra(EXTRA_SHOW_DIALOG, false)) {
            showPermissionDialog();
        } else {
            requestAll();
        }
    }

    private void showPermissionDialog() {
        // Builds the dialog message with one line per item's display name, in list order.
        StringBuilder names = new StringBuilder();
        for (PermissionItem item : mPermissionItems) {
            names.append("\n").append(item.getPermissionName());
        }
        new AlertDialog.Builder(this)
                .setTitle("开启权限")
                .setMessage("为了您能正常使用，需要以下权限：" + names)
                .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestAll();
                    }
                })
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        close();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        close();
                    }
                })
                .show();
    }

    private void requestAll() {
        // Permission strings are placed in mPermissionItems' order, so the positions reported
        // later index into that list.
        String[] permissions = new String[mPermissionItems.size()];
        for (int i = 0; i < permissions.length; i++) {
            permissions[i] = mPermissionItems.get(i).getPermission();
        }
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
    }

    private void close() {
        // Cleared first so the static field no longer holds this round's callback once the round
        // ends.
        HiPermission.sCallback = null;
        finish();
        if (mCallback != null) {
            mCallback.onClose();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        HiPermission.sCallback = null;
        // finish only schedules the close, so the callbacks below still run on this pass.
        finish();
        if (mCallback == null) {
            return;
        }
        // position is the index among the permissions that were asked.
        for (int i = 0; i < permissions.length; i++) {
            // grantResults lines up with permissions by index. If both arrays are empty, as
            // happens when the request is interrupted, no per-permission calls are made and only
            // onFinish runs.
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                mCallback.onGuarantee(permissions[i], i);
            } else {
                mCallback.onDeny(permissions[i], i);
            }
        }
        mCallback.onFinish();
    }
}
