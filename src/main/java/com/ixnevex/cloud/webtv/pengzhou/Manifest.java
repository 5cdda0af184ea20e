/*
 * Holds the app's custom permission name strings as constants that its code can reference.
 */
package com.ixnevex.cloud.webtv.pengzhou;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.ixnevex.cloud.webtv.pengzhou.permission.C2D_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.ixnevex.cloud.webtv.pengzhou.permission.MIPUSH_RECEIVE";
    public static final String LOGIN_STATE = "com.ixnevex.cloud.webtv.pengzhou.permission.LOGIN_STATE";
  }
}
