package com.liulishuo.lingoweb.utils;

import android.content.Context;
import android.os.Build;

public class WebUtils {
    /**
     * Maker and model of the device, e.g. "Google Pixel 4".
     */
    public static String getDeviceInfo(Context context) {
        return String.format("%s %s", Build.MANUFACTURER, Build.MODEL);
    }
}
