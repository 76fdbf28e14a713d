/*
 * Holds int constants identifying two font resources, used like drawable IDs.
 */
package com.liulishuo.supra.ui;

public final class R$font {
   public static final int gilroy_bold = 2131230720;
   public static final int ui_font_gilroy_bold = 2131230721;

   private R$font() {
   }
}
