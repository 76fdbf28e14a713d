/*
 * Stand-in for a system-UI compatibility helper library that is not in the tree (package
 * support.device.os.compat.system.ui.helper): the SDK-level checks lingoweb's window helpers make.
 */
package support.device.os.compat.system.ui.helper

import android.os.Build

object SdkLevel {
    fun isAtLeastP(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
}

object StatusBarSupport {
    /** A status bar colour (and so a transparent one) can be set from Lollipop on. */
    fun isTransparentStatusBarSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
}
