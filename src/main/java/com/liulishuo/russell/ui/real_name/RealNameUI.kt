package com.liulishuo.russell.ui.real_name

import android.content.Intent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What NavigationActivity shows first (see its State.init): the EULA prompt, the bind prompt for
 * [mobile] with [msg], the change-mobile screen with [msg] ([verified] makes the number required),
 * the login screen, or else the plain bind-mobile screen.
 */
@Parcelize
data class RealNameUI(
    val eulaIntent: Intent? = null,
    val mobile: String? = null,
    val msg: String? = null,
    val verified: Boolean? = null,
    val login: Login? = null
) : Parcelable {
    companion object {
        fun login(login: Login): RealNameUI = RealNameUI(login = login)

        /** The bind-mobile screen of the token and session flows. */
        fun create(verified: Boolean): RealNameUI = RealNameUI(verified = verified)
    }
}
