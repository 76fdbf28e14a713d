/*
 * Attribute arrays, with index constants pointing into them, for reading styled attributes.
 */
package com.liulishuo.russell;

public final class R$styleable {
    public static final int gt3CustomTheme_gt3gifViewStyle = 0;
    /**
     * Index 0 selects gt3gif and index 1 selects gt3paused, matching the element order of
     * gt3GifView. Reordering that array breaks these indices.
     */
    public static final int gt3GifView_gt3gif = 0;
    public static final int gt3GifView_gt3paused = 1;
    public static final int[] gt3CustomTheme = new int[]{R$attr.gt3gifViewStyle};
    public static final int[] gt3GifView = new int[]{R$attr.gt3gif, R$attr.gt3paused};

    private R$styleable() {
    }
}
