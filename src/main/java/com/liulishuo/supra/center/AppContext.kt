/*
 * Resolves strings and drawables through the Application held by ApplicationHolder, looked up on
 * each call, so every member throws IllegalStateException until ApplicationHolder.setApplication
 * has run.
 */
package com.liulishuo.supra.center

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * The application context and its resources, for code that has no Context at hand.
 */
object AppContext {
    @JvmStatic
    val application: Application
        get() = ApplicationHolder.getApplication()

    @JvmStatic
    fun getString(@StringRes resId: Int): String = application.getString(resId)

    /**
     * The vararg is spread with *, so each argument fills one format placeholder instead of the
     * array being passed as one.
     */
    @JvmStatic
    fun getFormattedString(@StringRes resId: Int, vararg formatArgs: Any?): String =
        application.getString(resId, *formatArgs)

    @JvmStatic
    fun getDrawable(@DrawableRes resId: Int): Drawable? = ContextCompat.getDrawable(application, resId)
}
