/*
 * Acts as a bound reference to onNext of the given subject. The subject is stored as the
 * reference's receiver, and invoke pushes each value into it.
 */
package com.liulishuo.russell.ui.real_name

import io.reactivex.subjects.PublishSubject
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class SubjectOnNextReference(subject: PublishSubject<Unit>) :
    FunctionReference(1, subject), Function1<Unit, Unit> {
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(PublishSubject::class.java)

    override fun invoke(v: Unit) {
        (receiver as PublishSubject<Unit>).onNext(v)
    }


    override fun getName() = "onNext"

    override fun getSignature() = "onNext(Ljava/lang/Object;)V"

}
