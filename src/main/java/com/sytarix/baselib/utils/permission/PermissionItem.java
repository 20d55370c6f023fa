/*
 * Holds a system permission string and its user-facing name. It is Serializable because
 * HiPermission sends a list of these to PermissionActivity as an intent extra; there, the names
 * build the dialog text and the permission strings go to the system.
 */
package com.sytarix.baselib.utils.permission;

import java.io.Serializable;

/**
 * One permission to ask for: its Manifest.permission name and the name shown to the user.
 */
public class PermissionItem implements Serializable {

    private String permission;
    private String permissionName;

    public PermissionItem(String permission, String permissionName) {
        this.permission = permission;
        this.permissionName = permissionName;
    }

    public String getPermission() {
        return permission;
    }

    public String getPermissionName() {
        return permissionName;
    }
}
