/*
 * Integer identifiers for string resources used by the share code; the private constructor keeps
 * the class from being instantiated.
 */
package com.liulishuo.share;

public final class R$string {
    public static final int app_name = 2131755038;
    public static final int auth_failed = 2131755045;
    public static final int share_cancel = 2131755586;
    public static final int share_failed = 2131755587;
    public static final int share_install_wechat_tips = 2131755588;
    public static final int share_pic_empty = 2131755589;
    public static final int share_success = 2131755590;

    private R$string() {
    }
}
