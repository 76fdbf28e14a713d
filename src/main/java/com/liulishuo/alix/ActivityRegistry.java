/*
 * Holds one shared list of live activities; register adds and unregister removes, both
 * synchronized on the single instance so concurrent calls cannot corrupt the list.
 */
package com.liulishuo.alix;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The Alix activities alive, from their onCreate to their onDestroy.
 */
public class ActivityRegistry {
    private static final ActivityRegistry INSTANCE = new ActivityRegistry();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Activity activity) {
        activities.add(activity);
    }

    public synchronized void unregister(Activity activity) {
        // Drops only the first matching entry, so an activity registered twice stays listed once.
        activities.remove(activity);
    }
}
