package com.liulishuo.supra.ui.widget;

/**
 * Color Matrix
 */
public final class ColorMatrixValues {

    /**
     * 0.2f, 0.5f, 0.1f, 0.0f, 40.8f,
     * 0.2f, 0.5f, 0.1f, 0.0f, 40.8f,
     * 0.2f, 0.5f, 0.1f, 0.0f, 40.8f,
     * 0.0f, 0.0f, 0.0f, 0.5f, 0.0f
     */
    private static final float[] values =
        new float[]{0.2f, 0.5f, 0.1f, 0.0f, 40.8f,
            0.2f, 0.5f, 0.1f, 0.0f, 40.8f,
            0.2f, 0.5f, 0.1f, 0.0f, 40.8f,
            0.0f, 0.0f, 0.0f, 0.5f, 0.0f};

    /**
     * The same array is returned every time, so a write by any caller changes it for all.
     */
    public static final float[] getValues() {
        return values;
    }
}
