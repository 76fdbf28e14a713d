/*
 * Logs "click_<source>_result_login" with login_status "0" on each success, whatever value is
 * emitted.
 */
package com.liulishuo.russell.ui.real_name

import io.reactivex.functions.Consumer
import kotlin.collections.mapOf

internal class LoginSuccessConsumer<T : Any>(
    private val outer: LoginInvokeLambda,
    private val source: String
) : Consumer<T> {
    override fun accept(t: T) {
        outer.host.fragment.tracker.action("click_${source}_result_login", mapOf("login_status" to "0"))
    }

}
