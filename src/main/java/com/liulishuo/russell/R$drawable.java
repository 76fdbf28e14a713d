/*
 * Drawable resource ids, which run consecutively. As compile-time int constants they are inlined
 * into the code that reads them, so that code must be rebuilt if the values change.
 */
package com.liulishuo.russell;

public final class R$drawable {
    public static final int gt3_dialog_shape = 2131165661;
    public static final int gt3_lin_bg_shape = 2131165662;
    public static final int gt3_lin_click_shape = 2131165663;
    public static final int gt3_lin_file_shape = 2131165664;
    public static final int gt3_lin_success_shape = 2131165665;
    public static final int gt3_lin_wait_shape = 2131165666;
    public static final int gt3_new_bind_logo = 2131165667;
    public static final int gt3_new_error = 2131165668;
    public static final int gt3logo = 2131165669;

    /**
     * Private constructor, so the class serves only as a holder for constants.
     */
    private R$drawable() {
    }
}
