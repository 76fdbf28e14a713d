// Stand-in for the Sensors Analytics SDK (com.sensorsdata.analytics.android), a vendor analytics
// service that reports to its own server and is not served here: events are kept in the log only.
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
    final String serverUrl;
    int autoTrackEventType;
    boolean logEnabled;
    boolean javaScriptBridgeEnabled;
    boolean subProcessFlushData;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions setAutoTrackEventType(int eventType) {
        this.autoTrackEventType = eventType;
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        this.logEnabled = enable;
        return this;
    }

    public SAConfigOptions enableJavaScriptBridge(boolean isSupportJellyBean) {
        this.javaScriptBridgeEnabled = true;
        return this;
    }

    public SAConfigOptions enableSubProcessFlushData() {
        this.subProcessFlushData = true;
        return this;
    }
}
