/*
 * Holds the public_key raw resource id; not instantiable.
 */
package com.liulishuo.cert_pinner;

public final class R$raw {
  private R$raw() {
  }

  public static final int public_key = 2131689495;
}
