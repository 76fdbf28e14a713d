/*
 * Holds two int constants, one per font name, in a class with no instances.
 */
package com.liulishuo.supra.provider;

public final class R$font {
    public static final int gilroy_bold = 2131230720;
    public static final int ui_font_gilroy_bold = 2131230721;

    private R$font() {
    }
}
