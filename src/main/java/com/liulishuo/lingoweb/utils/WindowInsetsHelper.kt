/*
 * Makes a window's status bar transparent and lets content lay out beneath it, but only when
 * StatusBarSupport reports support. On P and later it also sets the window's display cutout mode
 * back to the default when the device reports a cutout. That check needs root window insets, so it
 * runs at once if the decor view is attached and otherwise through a one-shot attach listener. The
 * status bar flags are applied immediately, without waiting for the cutout step.
 */
package com.liulishuo.lingoweb.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat
import support.device.os.compat.system.ui.helper.SdkLevel
import support.device.os.compat.system.ui.helper.StatusBarSupport

object WindowInsetsHelper {
    @RequiresApi(28)
    private fun applyCutoutWhenAttached(window: Window) {
        val decorView = window.decorView ?: return
        // rootWindowInsets is null until the view is attached, so the cutout check waits for
        // attachment.
        if (ViewCompat.isAttachedToWindow(decorView)) {
            disableCutout(window, decorView)
        } else {
            decorView.addOnAttachStateChangeListener(WindowAttachListener(window))
        }
    }

    // Applies the cutout mode once the decor view gets attached.
    class WindowAttachListener(private val window: Window) :
        View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) {
            // Unregistering first makes the listener act on the first attach only.
            v.removeOnAttachStateChangeListener(this)
            disableCutout(window, v)
        }

        override fun onViewDetachedFromWindow(v: View) {
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    private fun disableCutout(window: Window, view: View) {
        // With no insets, or no cutout reported, the window attributes stay untouched.
        val windowInset = view.rootWindowInsets ?: return
        if (windowInset.displayCutout != null) {
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
            // Reassigning the attributes is what makes the window apply the changed mode.
            window.attributes = attributes
        }
    }

    /**
     * Same as setTransparentStatusBar, applied to the activity's window.
     */
    fun setActivityTransparent(activity: Activity) {
        val window = activity.window
        setTransparentStatusBar(window)
    }

    fun setTransparentStatusBar(window: Window) {
        if (!StatusBarSupport.isTransparentStatusBarSupported()) {
            return
        }

        if (SdkLevel.isAtLeastP()) {
            applyCutoutWhenAttached(window)
        }

        // statusBarColor only shows when the translucent flag is off.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The two layout flags are set from API 21; on older versions only the translucent
        // flag is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Set SYSTEM_UI_FLAG_LAYOUT_STABLE and SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            // This flag is needed for statusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
    }
}
