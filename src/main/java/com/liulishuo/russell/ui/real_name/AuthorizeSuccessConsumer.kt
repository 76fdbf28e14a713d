/*
 * Records "click_<source>_result_authorize" with authorize_status "0" for each emitted value,
 * ignoring the value itself.
 */
package com.liulishuo.russell.ui.real_name

import io.reactivex.functions.Consumer
import kotlin.collections.mapOf

internal class AuthorizeSuccessConsumer<T : Any>(
    private val outer: LoginInvokeLambda,
    private val source: String
) : Consumer<T> {
    override fun accept(t: T) {
        outer.host.fragment.tracker.action("click_${source}_result_authorize", mapOf("authorize_status" to "0"))
    }

}
