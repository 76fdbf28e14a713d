/*
 * Callable reference to Call.cancel, bound to one call. Invoking it cancels that call, and
 * reflection reports it as Call's cancel method.
 */
package com.liulishuo.russell.okhttp3

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import okhttp3.Call

class OkHttp3ApiCancelReference(private val call: Call) : FunctionReference(0, call),
    Function0<Any?> {
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(Call::class.java)

    override val name: String
        get() = "cancel"

    /**
     * JVM descriptor for a method with no arguments and a void return.
     */
    override fun getSignature(): String = "cancel()V"

    override fun invoke() = call.cancel()
}
