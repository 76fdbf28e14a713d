// Stand-in for the Sensors Analytics SDK (com.sensorsdata.analytics.android), a vendor analytics
// service that reports to its own server and is not served here: events are kept in the log only.
package com.sensorsdata.analytics.android.sdk;

import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class PropertyBuilder {
    private final Map<String, Object> properties = new LinkedHashMap<>();

    public static PropertyBuilder newInstance() {
        return new PropertyBuilder();
    }

    public PropertyBuilder append(Map<String, ?> map) {
        if (map != null) {
            properties.putAll(map);
        }
        return this;
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
            if (entry.getKey() == null) continue;
            try {
                json.put(entry.getKey(), entry.getValue());
            } catch (JSONException ignored) {
            }
        }
        return json;
    }
}
