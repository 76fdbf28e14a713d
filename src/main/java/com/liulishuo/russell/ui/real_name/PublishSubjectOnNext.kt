/*
 * Adapts a Unit callback into an emission on the wrapped PublishSubject.
 */
package com.liulishuo.russell.ui.real_name

import io.reactivex.subjects.PublishSubject

internal class PublishSubjectOnNext(private val subject: PublishSubject<Unit>) : (Unit) -> Unit {
    override fun invoke(it: Unit) = subject.onNext(it)

}
