/*
 * Exposes a single permission name as a string constant, nested under a permission class.
 */
package com.selmedex.earnmoney.spintowin;

public final class Manifest {

  public static final class permission {
    public static final String C2D_MESSAGE="com.earn_to_money.spin_towin.dailywithdrawmoney.permission.C2D_MESSAGE";
  }
}
