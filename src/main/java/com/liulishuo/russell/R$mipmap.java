/*
 * Mipmap resource ids for three gt3 logo images: gray, green and red.
 */
package com.liulishuo.russell;

public final class R$mipmap {
    public static final int gt3logogray = 2131558403;
    public static final int gt3logogreen = 2131558404;
    public static final int gt3logored = 2131558405;

    private R$mipmap() {
    }
}
