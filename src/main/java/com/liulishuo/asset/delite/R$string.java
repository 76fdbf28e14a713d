/*
 * Holds the app_name string resource id; not instantiable.
 */
package com.liulishuo.asset.delite;

public final class R$string {
  private R$string() {
  }

  public static final int app_name = 2131755038;
}
