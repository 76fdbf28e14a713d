package com.liulishuo.lingoweb.utils;

import android.content.Context;
import android.os.Build;

public class UserAgentUtils {
    /**
     * The device's model name, as the user agent shows it.
     */
    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }
}
