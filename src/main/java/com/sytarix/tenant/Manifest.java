/*
 * Holds the app's custom permission name for push messages as a constant.
 */
package com.sytarix.tenant;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.sytarix.tenant.permission.JPUSH_MESSAGE";
  }
}
