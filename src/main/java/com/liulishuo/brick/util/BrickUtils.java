package com.liulishuo.brick.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class BrickUtils {
    private BrickUtils() {
    }

    /**
     * The app's version name from its package info, or "" when the package manager does not know
     * it.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
