/*
 * Acts as a reference to the Right constructor for Intents. invoke wraps the Intent in Right, and
 * the name, owner and signature report that constructor to Kotlin reflection.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Intent
import com.liulishuo.russell.internal.Right
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object IntentToRight : FunctionReference(1),
    Function1<Intent, Right<Intent>> {
    override fun invoke(p1: Intent): Right<Intent> {
        return Right(p1)
    }

    override fun getName() = "<init>"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(Right::class.java)

    override fun getSignature() = "<init>(Ljava/lang/Object;)V"

}
