/*
 * Receives the outcome of one HiPermission check: onGuarantee or onDeny for each asked permission
 * followed by onFinish, or onClose alone when the dialog is dismissed.
 */
package com.sytarix.baselib.utils.permission;

/**
 * Outcome of HiPermission.checkMutiPermission.
 */
public interface PermissionCallback {

    /**
     * The user closed the permission dialog without being asked.
     */
    void onClose();

    /**
     * Every permission is granted or has been asked.
     */
    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}
