// Stand-in for the Sensors Analytics SDK (com.sensorsdata.analytics.android), a vendor analytics
// service that reports to its own server and is not served here: events are kept in its queue (which
// nothing sends) and, with logging on, in the log.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.util.Log;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataAPI {
    private static final String TAG = "SA.SensorsDataAPI";
    private static volatile SensorsDataAPI instance;

    private final SAConfigOptions options;
    private final JSONObject superProperties = new JSONObject();
    /** The events tracked, oldest first, each as {"event": name, "properties": {...}}. */
    private final List<JSONObject> queue = new ArrayList<>();
    private String loginId;
    private boolean trackFragmentAppViewScreen;

    private SensorsDataAPI(SAConfigOptions options) {
        this.options = options;
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        instance = new SensorsDataAPI(options);
    }

    /** Before startWithConfigOptions this is an instance that drops everything, as the SDK's is. */
    public static SensorsDataAPI sharedInstance() {
        SensorsDataAPI current = instance;
        return current != null ? current : new SensorsDataAPI(null);
    }

    public void trackFragmentAppViewScreen() {
        trackFragmentAppViewScreen = true;
    }

    public void login(String loginId, JSONObject properties) {
        this.loginId = loginId;
        track("$SignUp", properties);
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        if (properties == null) return;
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                superProperties.put(key, properties.get(key));
            } catch (JSONException ignored) {
            }
        }
    }

    public void trackAppInstall(JSONObject properties) {
        track("$AppInstall", properties);
    }

    public synchronized List<JSONObject> queuedEvents() {
        return new ArrayList<>(queue);
    }

    public synchronized void track(String eventName, JSONObject properties) {
        if (options == null) return;
        try {
            JSONObject event = new JSONObject(superProperties.toString());
            if (properties != null) {
                Iterator<String> keys = properties.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    event.put(key, properties.get(key));
                }
            }
            queue.add(new JSONObject().put("event", eventName).put("properties", event));
            if (options.logEnabled) {
                Log.i(TAG, "track " + eventName + " distinct_id=" + loginId + " " + event);
            }
        } catch (JSONException e) {
            Log.w(TAG, "track " + eventName, e);
        }
    }
}
