package com.liulishuo.russell;

import android.content.Context;

import com.liulishuo.russell.network.NetworkClient;

public interface RussellConfig {
    AppIdKind getAppIdKind();

    String getBaseURL();

    String getClientPlatform();

    String getDeviceId(Context context);

    boolean getEnableZuoJi();

    NetworkClient getNetwork();

    String getPoolId();

    AuthContextPrelude getPrelude();

    /**
     * Fallbacks for implementers. The prelude defaults to AuthContextPrelude.EMPTY's default and
     * the platform to the fixed string ANDROID. Both ignore the config argument.
     */
    final class DefaultImpls {
        public static AuthContextPrelude getPrelude(RussellConfig config) {
            return AuthContextPrelude.EMPTY.getDefault();
        }

        public static String getClientPlatform(RussellConfig config) {
            return "ANDROID";
        }
    }
}
