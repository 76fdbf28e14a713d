// Stand-in for the Sensors Analytics SDK (com.sensorsdata.analytics.android), a vendor analytics
// service that reports to its own server and is not served here: events are kept in the log only.
package com.sensorsdata.analytics.android.sdk;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import org.json.JSONException;
import org.json.JSONObject;

/** The hooks that the SDK's build plugin inserts: clicks are tracked; web views load as asked. */
public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
        if (view == null) return;
        JSONObject properties = new JSONObject();
        try {
            properties.put("$element_type", view.getClass().getSimpleName());
            if (view.getId() != View.NO_ID) {
                properties.put("$element_id", view.getResources().getResourceEntryName(view.getId()));
            }
        } catch (JSONException | RuntimeException ignored) {
        }
        SensorsDataAPI.sharedInstance().track("$AppClick", properties);
    }

    public static void loadUrl2(View webView, String url) {
        if (webView instanceof WebView) {
            ((WebView) webView).loadUrl(url);
        }
    }

    public static void loadData2(View webView, String data, String mimeType, String encoding) {
        if (webView instanceof WebView) {
            ((WebView) webView).loadData(data, mimeType, encoding);
        }
    }

    public static void onFragmentViewCreated(Object fragment, View rootView, Bundle savedInstanceState) {
    }

    public static void trackFragmentResume(Object fragment) {
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
    }
}
