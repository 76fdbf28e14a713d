/*
 * Presents Call.cancel as a Kotlin function reference bound to one call. Invoking it cancels that
 * call, and reflection reports it as Call.cancel.
 */
package com.liulishuo.llspay.okhttp3

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import okhttp3.Call

/**
 * FunctionReference(0, call) gives arity zero and stores the call as the bound receiver.
 */
class CancelCallReference(call: Call) : (() -> Any?), FunctionReference(0, call) {
    override fun invoke() {
        (receiver as Call).cancel()
    }

    override val name: String
        get() = "cancel"

    override fun getOwner(): KDeclarationContainer =
            Reflection.getOrCreateKotlinClass(Call::class.java)

    /**
     * JVM descriptor for a method with no arguments and a void return.
     */
    override fun getSignature(): String = "cancel()V"
}
