/*
 * Exposes the app's custom permission name as a compile-time string constant.
 */
package com.jalmetec.yz2wlhy.hy;

public final class Manifest {
  public static final class permission {
    public static final String TT_PANGOLIN = "com.jalmetec.ymdyz2.mi.openadsdk.permission.TT_PANGOLIN";
  }
}
