/*
 * Stand-in for the Sensors Analytics SDK's auto-track helper (com.sensorsdata.analytics.android.sdk),
 * which the registry does not serve. Its build plugin weaves these calls into clicks and fragment
 * lifecycles; analytics are not rebuilt here, so each call records nothing.
 */
package com.sensorsdata.analytics.android.sdk;

import android.os.Bundle;
import android.view.View;

public final class SensorsDataAutoTrackHelper {
    private SensorsDataAutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void onFragmentViewCreated(Object fragment, View rootView, Bundle savedInstanceState) {
    }

    public static void trackFragmentResume(Object fragment) {
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
    }
}
