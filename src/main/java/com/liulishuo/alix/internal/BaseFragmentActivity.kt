/*
 * Logs creation and destruction, and keeps the activity registered with ActivityRegistry while it
 * lives. Registering follows super.onCreate and unregistering follows super.onDestroy.
 */
package com.liulishuo.alix.internal

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.liulishuo.alix.ActivityRegistry
import com.liulishuo.alix.AlixLogger

abstract class BaseFragmentActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The tag is always this base class's name, so entries from different subclasses look the
        // same.
        AlixLogger.trackPairs(BaseFragmentActivity::class.java.simpleName, "Fragment_onCreate")
        super.onCreate(savedInstanceState)
        ActivityRegistry.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        AlixLogger.trackPairs(BaseFragmentActivity::class.java.simpleName, "Fragment_onDestroy")
        ActivityRegistry.getInstance().unregister(this)
    }
}
