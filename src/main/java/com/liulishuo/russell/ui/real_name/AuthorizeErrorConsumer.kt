/*
 * Reports a failed authorize attempt as a tracking event. The status value depends on whether the
 * unwrapped cause is a TagInterface.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.ProcessorException
import com.liulishuo.russell.TagInterface
import com.liulishuo.russell.rootCause
import io.reactivex.functions.Consumer
import kotlin.collections.mapOf

internal class AuthorizeErrorConsumer<T : Any>(
    private val outer: LoginInvokeLambda,
    private val source: String
) : Consumer<Throwable> {
    /**
     * Example: a ProcessorException whose rootCause is a TagInterface gives "2". A plain
     * non-ProcessorException throwable that is not a TagInterface gives "1".
     */
    override fun accept(e: Throwable) {
        // unwrap up to two nested ProcessorExceptions before classifying the failure
        outer.host.fragment.tracker.action(
            "click_${source}_result_authorize",
            mapOf("authorize_status" to if (((e as? ProcessorException)?.rootCause ?: e).let { (it as? ProcessorException)?.rootCause ?: it } is TagInterface) "2" else "1")
        )
    }

}
