package com.liulishuo.alix.support

import android.app.Activity
import android.graphics.Rect
import android.view.ViewGroup

/**
 * Keeps the page above the soft keyboard. Under a translucent status bar the window's
 * adjustResize does not shrink the content, so the content view is given the visible height while
 * the keyboard is up.
 */
object SoftKeyboardHelper {
    fun attach(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val child = content?.getChildAt(0) ?: return
        var lastVisible = 0
        child.viewTreeObserver.addOnGlobalLayoutListener {
            val frame = Rect()
            child.getWindowVisibleDisplayFrame(frame)
            if (frame.bottom != lastVisible) {
                lastVisible = frame.bottom
                val full = child.rootView.height
                // A keyboard covers more than a quarter of the screen; anything less is a bar.
                child.layoutParams.height = if (full - frame.bottom > full / 4) frame.bottom else ViewGroup.LayoutParams.MATCH_PARENT
                child.requestLayout()
            }
        }
    }
}
