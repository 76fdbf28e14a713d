/*
 * Hides or restores the navigation bar by editing the bit mask in a window's decor view system UI
 * visibility. enterImmersive ORs in the hide-navigation flag, adds the layout flag from API 16 and
 * sticky immersive from API 19, then writes the mask back. exitImmersive clears the same flags by
 * AND-ing with their inverse, so any other bits already set keep their values.
 */
package com.liulishuo.lingoweb.utils

import android.os.Build
import android.view.View
import android.view.Window

object ImmersiveUi {

    @Suppress("DEPRECATION")
    fun enterImmersive(window: Window) {
        val decorView = window.decorView
        var uiOptions: Int = decorView.systemUiVisibility
        uiOptions = uiOptions or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        if (Build.VERSION.SDK_INT >= 16) {
            uiOptions = uiOptions or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }
        if (Build.VERSION.SDK_INT >= 19) {
            uiOptions = uiOptions or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        decorView.systemUiVisibility = uiOptions
    }

    @Suppress("DEPRECATION")
    fun exitImmersive(window: Window) {
        val decorView = window.decorView
        var uiOptions: Int = decorView.systemUiVisibility
        // inv() flips every bit of the flag, so the AND clears only that flag's bit.
        uiOptions = uiOptions and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv()
        if (Build.VERSION.SDK_INT >= 16) {
            uiOptions = uiOptions and View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION.inv()
        }
        if (Build.VERSION.SDK_INT >= 19) {
            uiOptions = uiOptions and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv()
        }
        decorView.systemUiVisibility = uiOptions
    }
}
