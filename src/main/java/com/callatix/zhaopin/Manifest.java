/*
 * Holds the permission name strings the app declares, as constants other code can reference.
 */
package com.callatix.zhaopin;

public final class Manifest {
  public static final class permission {
    public static final String BAIDU_LOCATION_SERVICE="android.permission.BAIDU_LOCATION_SERVICE";
    public static final String WRITE_SECURE_SETTINGS="android.permission.WRITE_SECURE_SETTINGS";
  }
}
