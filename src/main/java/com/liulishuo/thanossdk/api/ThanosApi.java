package com.liulishuo.thanossdk.api;

import android.content.Context;

import java.util.HashMap;

/**
 * What the SDK itself asks of the initialized API: its state, the app's foreground state and the
 * feature switches. InitedApi is the one implementation.
 */
public interface ThanosApi {

    boolean isInitialized();

    /**
     * Whether the log store is usable; set from the store's init result.
     */
    boolean isEnabled();

    void setEnabled(boolean enabled);

    void initialize(Context context, Long userId);

    /**
     * The user id saved in the info file, or null when there is none.
     */
    String getDeviceInfo(Context context);

    void applicationInForeground();

    void applicationInBackground();

    boolean isAppForeground();

    /**
     * Feature switches by feature name; true turns that feature off.
     */
    HashMap<String, Boolean> getExtras();
}
