/*
 * Singleton helper that tells whether a context still backs a usable Activity.
 */
package com.liulishuo.supra.center.util;

import android.app.Activity;
import android.content.Context;

import org.jetbrains.annotations.Nullable;

public final class ContextUtils {
    private ContextUtils() {
    }

    public static final ContextUtils INSTANCE = new ContextUtils();

    /**
     * 判断 Activity 是否 Alive, 不存在也返回 true
     */
    public final boolean isActivityAlive(@Nullable Context context) {
        // Any context that is not an Activity, such as an application context, keeps this default
        // and counts as alive.
        boolean alive = true;
        if (context instanceof Activity) {
            // The Activity must be neither destroyed nor finishing. An Activity that is finishing
            // but not yet destroyed already counts as not alive.
            alive = !((Activity) context).isDestroyed()
                    && !((Activity) context).isFinishing();
        }

        return alive;
    }

}
