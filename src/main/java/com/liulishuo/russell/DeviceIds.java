package com.liulishuo.russell;

import android.content.Context;

/**
 * Reads a config's device id for a context. Kotlin callers can't write context.deviceId for it:
 * Context's own getDeviceId() (API 34) is a member and hides RussellConfig's extension property.
 */
public final class DeviceIds {
    private DeviceIds() { }

    public static String of(RussellConfig config, Context context) {
        return config.getDeviceId(context);
    }
}
