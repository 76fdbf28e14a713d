/*
 * Layout ids for one geetest view and for three progress dialogs: wait, success and overtime.
 */
package com.liulishuo.russell;

public final class R$layout {
    public static final int gt3_ll_geetest_view = 2131492971;
    public static final int gt3_overtime_progressdialog = 2131492972;
    public static final int gt3_success_progressdialog = 2131492973;
    public static final int gt3_wait_progressdialog = 2131492974;

    private R$layout() {
    }
}
