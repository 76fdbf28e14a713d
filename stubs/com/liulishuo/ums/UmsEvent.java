/*
 * Stand-in for the maker's UMS analytics library (com.liulishuo.ums), which is not in the tree:
 * the user-action and page-route events that web pages send through Bard's doAction and doPage.
 * The analytics service is not rebuilt here; each event is written to the log.
 */
package com.liulishuo.ums;

import android.util.Log;

import java.util.Map;

public final class UmsEvent {
    private static final String TAG = "UmsEvent";

    private UmsEvent() {
    }

    public static void onUserAction(String action, Map<String, String> params) {
        Log.i(TAG, "action " + action + " " + params);
    }

    public static void onRoute(String pageName, String category, Map<String, String> params) {
        Log.i(TAG, "route " + pageName + " (" + category + ") " + params);
    }
}
