/*
 * Style ids for the gt3 gif widget and the gt3 dialog.
 */
package com.liulishuo.russell;

public final class R$style {
    public static final int gt3Widget_GifView = 2131821313;
    public static final int gt3_dialog_style = 2131821314;

    private R$style() {
    }
}
