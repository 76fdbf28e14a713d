/*
 * Logs "click_<source>_result_login" with login_status "1" for any throwable, without inspecting
 * the error's type.
 */
package com.liulishuo.russell.ui.real_name

import io.reactivex.functions.Consumer
import kotlin.collections.mapOf

internal class LoginErrorConsumer<T : Any>(
    private val outer: LoginInvokeLambda,
    private val source: String
) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        outer.host.fragment.tracker.action("click_${source}_result_login", mapOf("login_status" to "1"))
    }

}
