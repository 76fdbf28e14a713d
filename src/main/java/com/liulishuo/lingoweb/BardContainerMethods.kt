/*
 * Declares what a web container must offer to change how its page fits under the system bars and
 * which status bar style it uses, along with the enums and config objects that change the window.
 * A FitMode is applied through a FitModeConfig, which hands the work to FitModeConfigHelper. The
 * helper reads and writes the config's cached status color and style, so an immersion call stores
 * the bar color that a later fullscreen call paints back. StatusBarStyle and NavigationBarStatus
 * each change one activity's window directly.
 */
package com.liulishuo.lingoweb

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowManager
import com.liulishuo.lingoweb.utils.ImmersiveUi
import com.liulishuo.lingoweb.utils.WindowInsetsHelper

interface BardContainerMethods {
    /**
     * How the page fits against the system bars: normal keeps the bars shown, immersion draws the
     * content under a transparent but visible status bar, and fullscreen hides the status bar.
     */
    enum class FitMode {
        normal,
        immersion,
        fullscreen;

        /**
         * Holds the status bar state that fit-mode changes read and write. A getter that returns
         * null means nothing is cached, and the helper then skips the matching step.
         */
        interface FitModeConfig {
            fun navigationStatusFor(fitMode: FitMode): NavigationBarStatus
            fun applyFitModeTo(fitMode: FitMode, activity: Activity)
            fun getStatusBarStyle(): StatusBarStyle?
            fun setStatusBarStyle(style: StatusBarStyle?)
            fun getStatusColor(): Int?
            fun setStatusColor(color: Int?)
            fun setNavigationBarStatus(status: NavigationBarStatus?)

            // Shared behaviour used by every FitModeConfig implementation.
            object FitModeConfigHelper {
                // Only normal shows the navigation bar; immersion and fullscreen both hide it.
                fun navigationStatusFor(
                    config: FitModeConfig,
                    fitMode: FitMode
                ): NavigationBarStatus {
                    return when (fitMode) {
                        normal -> NavigationBarStatus.show
                        else -> NavigationBarStatus.hide
                    }
                }

                // Changes the activity's window flags for the mode and may update the config's
                // cached status color. If the activity has no window, the window steps do nothing.
                fun applyFitMode(
                    config: FitModeConfig,
                    fitMode: FitMode,
                    activity: Activity
                ) {
                    when (fitMode) {
                        // Normal only clears the two flags, so the status bar color and style stay
                        // as an earlier mode left them.
                        normal ->
                            activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                        immersion -> activity.window?.let {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // Caches the bar color before it becomes transparent. A non-zero
                                // color such as 0xFF2196F3 replaces the cached value. A color of
                                // 0, as on a second immersion call, keeps the earlier cache so it
                                // is not lost.
                                config.setStatusColor(
                                    // cache previous status color.
                                    it.statusBarColor.takeIf { it != 0 }
                                        ?: config.getStatusColor()
                                )
                            }
                            // Lets the content lay out under the status bar while keeping that bar
                            // visible, then sets the bar color to fully transparent.
                            it.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                            it.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                            it.statusBarColor = 0
                        }
                        fullscreen ->
                            activity.let {
                                WindowInsetsHelper.setActivityTransparent(it)
                                it.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                                // Style and color are applied again only if the config has them
                                // cached. With NoOpFitModeConfig both are null, so fullscreen only
                                // hides the bar.
                                config.getStatusBarStyle()?.applyTo(it)
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    config.getStatusColor()?.let { color ->
                                        it.window?.let { w ->
                                            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                                            w.statusBarColor = color
                                        }
                                    }
                                }
                            }
                    }
                }
            }

            /**
             * Makes the same window changes as a real config but keeps no state: setters discard
             * their values and getters return null, so a color cached during immersion is gone by
             * the time fullscreen runs.
             */
            object NoOpFitModeConfig : FitModeConfig {
                override fun navigationStatusFor(fitMode: FitMode): NavigationBarStatus =
                    FitModeConfigHelper.navigationStatusFor(
                        this,
                        fitMode
                    )

                override fun applyFitModeTo(fitMode: FitMode, activity: Activity) {
                    FitModeConfigHelper.applyFitMode(
                        this,
                        fitMode,
                        activity
                    )
                }

                override fun getStatusBarStyle(): StatusBarStyle? = null

                override fun setStatusBarStyle(style: StatusBarStyle?) {}

                override fun getStatusColor(): Int? = null

                override fun setStatusColor(color: Int?) {}

                override fun setNavigationBarStatus(status: NavigationBarStatus?) {}
            }

            companion object {
                /**
                 * Builds a config whose cached state starts from the given values. Each value
                 * defaults to null, which means there is nothing to restore.
                 */
                fun create(
                    mStatusColor: Int? = null,
                    mStatusBarStyle: StatusBarStyle? = null,
                    mNavigationBarStatus: NavigationBarStatus? = null
                ): FitModeConfig = FitModeConfigImpl(
                    mStatusColor, mStatusBarStyle, mNavigationBarStatus
                )

                private class FitModeConfigImpl(
                    private var statusColor: Int?,
                    private var statusBarStyle: StatusBarStyle?,
                    private var navigationBarStatus: NavigationBarStatus?
                ) : FitModeConfig {
                    override fun navigationStatusFor(fitMode: FitMode): NavigationBarStatus =
                        FitModeConfigHelper.navigationStatusFor(
                            this,
                            fitMode
                        )

                    override fun setNavigationBarStatus(status: NavigationBarStatus?) {
                        navigationBarStatus = status
                    }

                    override fun applyFitModeTo(fitMode: FitMode, activity: Activity) {
                        FitModeConfigHelper.applyFitMode(
                            this,
                            fitMode,
                            activity
                        )
                    }

                    override fun getStatusBarStyle(): StatusBarStyle? =
                        statusBarStyle

                    override fun setStatusBarStyle(style: StatusBarStyle?) {
                        statusBarStyle = style
                    }

                    override fun getStatusColor(): Int? = statusColor

                    override fun setStatusColor(color: Int?) {
                        statusColor = color
                    }
                }
            }
        }
    }

    enum class StatusBarStyle {
        light {
            // Dark icons on a light status bar; false where the system can't change them.
            override fun applyTo(activity: Activity): Boolean {
                return lightStatusBar(activity, true)
            }
        },
        dark {
            override fun applyTo(activity: Activity): Boolean {
                return lightStatusBar(activity, false)
            }
        };

        abstract fun applyTo(activity: Activity): Boolean

        /**
         * Sets or clears only the light-status-bar bit and keeps every other system UI flag. For
         * example, dark on flags that have that bit set clears just that bit. Returns false and
         * changes nothing when there is no decor view or the device is below API 23.
         */
        protected fun lightStatusBar(activity: Activity, light: Boolean): Boolean {
            val decorView = activity.window?.decorView
            if (decorView == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false
            val flags = decorView.systemUiVisibility
            decorView.systemUiVisibility = if (light) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            return true
        }
    }

    /**
     * Shows or hides the navigation bar through ImmersiveUi; does nothing when the activity has no
     * window.
     */
    enum class NavigationBarStatus {
        show {
            override fun applyTo(activity: Activity) {
                activity.window?.let { ImmersiveUi.exitImmersive(it) }
            }
        },
        hide {
            override fun applyTo(activity: Activity) {
                activity.window?.let { ImmersiveUi.enterImmersive(it) }
            }
        };

        abstract fun applyTo(activity: Activity)
    }

    fun changeStatusBarStyle(
        bard: Bard,
        style: StatusBarStyle,
        callback: (success: Boolean?, throwable: Throwable?) -> Unit
    )

    fun changeWebviewFitMode(
        bard: Bard,
        fitMode: FitMode,
        callback: (Unit?, throwable: Throwable?) -> Unit
    )

    companion object Holder
}
