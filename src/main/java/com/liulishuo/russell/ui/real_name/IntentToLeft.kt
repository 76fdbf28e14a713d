/*
 * Acts as a reference to the Left constructor for Intents. invoke wraps the Intent in Left, and
 * the name, owner and signature describe that constructor to Kotlin reflection.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Intent
import com.liulishuo.russell.internal.Left
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object IntentToLeft : FunctionReference(1),
    Function1<Intent, Left<Intent>> {
    override fun invoke(p1: Intent): Left<Intent> {
        return Left(p1)
    }

    override fun getName() = "<init>"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(Left::class.java)

    override fun getSignature() = "<init>(Ljava/lang/Object;)V"

}
