/*
 * Stand-in for the Cocos Creator engine's GlobalObject (com.cocos.lib): the activity that runs the
 * game.
 */
package com.cocos.lib;

import android.app.Activity;

public class GlobalObject {
    private static Activity activity;

    public static void setActivity(Activity value) {
        activity = value;
    }

    public static Activity getActivity() {
        return activity;
    }
}
