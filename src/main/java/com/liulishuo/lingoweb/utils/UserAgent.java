/*
 * Builds a User-Agent string from the package name, version code and network type, plus the device
 * model and Android release.
 */
package com.liulishuo.lingoweb.utils;

import android.os.Build;

public class UserAgent {
    // %s(packageName)/%s(versionCode) (%s(AndroidModel);Android %s(AndroidVersion);) NetType/(%s(netType)) liulishuo
    public static String build(String netType, String packageName, String versionCode) {
        return String.format("%s/%s (%s;Android %s;) NetType/(%s) liulishuo",
                packageName, versionCode, Build.MODEL, Build.VERSION.RELEASE, netType);
    }

}
