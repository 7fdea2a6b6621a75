/*
 * Exposes the app's custom push-message permission name as a string constant.
 */
package com.miremex;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.miremex.huwai.android.permission.JPUSH_MESSAGE";
  }
}
