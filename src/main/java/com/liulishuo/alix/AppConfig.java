package com.liulishuo.alix;

import androidx.annotation.Nullable;

import okhttp3.OkHttpClient;

/**
 * The host app's settings for Alix, handed to {@link Alix#init}: the lesson server's base URL, the
 * app and device ids sent with each request, and the HTTP client to use. {@link #holder} holds the
 * config in force; until init it is this base class, whose values are empty.
 */
public class AppConfig {

    public static final Holder holder = new Holder();

    public String getBaseUrl() {
        return "";
    }

    public boolean isDebug() {
        return false;
    }

    public String getAppId() {
        return "";
    }

    public String getDeviceId() {
        return "";
    }

    public String getSDeviceId() {
        return "";
    }

    public String getAppVersion() {
        return "";
    }

    public boolean getLogEnabled() {
        return false;
    }

    /** The client whose settings Alix's requests build on; null for a plain one. */
    @Nullable
    public OkHttpClient getHttpClient() {
        return null;
    }

    public static final class Holder {
        private volatile AppConfig config = new AppConfig();

        public AppConfig get() {
            return config;
        }

        public void set(AppConfig config) {
            this.config = config;
        }

        public boolean isDebug() {
            return config.isDebug();
        }

        @Nullable
        public OkHttpClient getHttpClient() {
            return config.getHttpClient();
        }
    }
}
