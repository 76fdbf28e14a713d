/*
 * Extension helpers for views: visibility setters, dp-to-pixel conversion using the system
 * density, color lookups, compound drawables and click streams. clicks wraps ViewClickOnSubscribe
 * as an Observable. setSafeClickListener throttles that stream to the first click per 500 ms, and
 * safeClick adds SensorsData tracking.
 */
package com.liulishuo.supra.ui.util

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setVisibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.clicks(): Observable<View> {
    return Observable.create(ViewClickOnSubscribe(this))
}

/**
 * Read from the system Resources on each access, so no Context is needed.
 */
private val density: Float
    get() = Resources.getSystem().displayMetrics.density

fun Number.dpToPx(): Float {
    // The +0.5 stays in the float, so 10 dp at density 2.0 returns 20.5, not 20.
    return toFloat() * density + 0.5f
}

fun Number.dpToPxInt(): Int {
    // Rounds half up for positive values: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
    return (toFloat() * density + 0.5f).toInt()
}

fun View.getColor2(@ColorRes colorRes: Int): Int {
    return ResourcesCompat.getColor(
        resources,
        colorRes,
        null
    )
}

fun View.getColorStateList(@ColorRes colorRes: Int): ColorStateList {
    // A single-color list with no per-state colors.
    return ColorStateList.valueOf(getColor2(colorRes))
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setSafeClickListener(clickListener: View.OnClickListener) {
    // Passes the first click and drops others within 500 ms. Must run on the main thread, because
    // subscribing checks the looper. It also replaces any OnClickListener already on the view.
    clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
        clickListener.onClick(it)
    }
}

fun View.safeClick(callback: (View) -> Unit) {
    setSafeClickListener { v ->
        callback(this)

        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

fun TextView.setStartDrawable(@DrawableRes resId: Int, y: Int = 0) {
    val drawable = ResourcesCompat.getDrawable(context.resources, resId, null)
    // If no drawable resolves, nothing changes and the existing drawables and padding stay.
    drawable?.apply {
        setBounds(0, 0, minimumWidth, minimumHeight)
        setCompoundDrawables(this, null, null, null)
        // y is the gap between drawable and text, not a vertical offset.
        compoundDrawablePadding = y
    }
}

fun TextView.setStartDrawable(drawable: Drawable?, y: Int = 0) {
    drawable?.apply {
        setBounds(0, 0, minimumWidth, minimumHeight)
    }
    // A null drawable clears all four compound drawables, and the padding is still applied.
    setCompoundDrawables(drawable, null, null, null)
    compoundDrawablePadding = y
}

fun TextView.setEndDrawable(@DrawableRes resId: Int, y: Int = 0) {
    val drawable = ResourcesCompat.getDrawable(context.resources, resId, null)
    drawable?.apply {
        setBounds(0, 0, minimumWidth, minimumHeight)
        setCompoundDrawables(null, null, this, null)
        compoundDrawablePadding = y
    }
}

fun TextView.setEndDrawable(drawable: Drawable?, y: Int = 0) {
    drawable?.apply {
        setBounds(0, 0, minimumWidth, minimumHeight)
    }
    setCompoundDrawables(null, null, drawable, null)
    compoundDrawablePadding = y
}

fun TextView.setTextWithFormat(@StringRes stringRes: Int, vararg formatArgs: Any?) {
    text = resources.getString(stringRes, *formatArgs)
}

/**
 * Resources.getColor with a theme argument needs API 23 or above.
 */
fun TextView.setTextColorRes(@ColorRes id: Int) = setTextColor(resources.getColor(id, null))

fun TextView.setPaddingTop(y: Int) {
    // Also resets the left, right and bottom padding to 0.
    setPadding(0, y, 0, 0)
}
