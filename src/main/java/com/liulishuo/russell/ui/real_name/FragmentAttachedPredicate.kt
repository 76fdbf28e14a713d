/*
 * Passes a pending login and its next step only while the outer fragment is added and its state is
 * not yet saved.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.MaybeAuthenticationResult
import io.reactivex.Single
import io.reactivex.functions.Predicate
import io.reactivex.Observable
import kotlin.Pair

internal class FragmentAttachedPredicate(
    private val outer: PublishSubjectHolder,
    private val observable: Observable<Any>
) : Predicate<Pair<Single<MaybeAuthenticationResult>, Login.NextType>> {
    /**
     * The pair and the held observable are never inspected.
     */
    override fun test(it: Pair<Single<MaybeAuthenticationResult>, Login.NextType>) =
        outer.outer.fragment.isAdded && !outer.outer.fragment.isStateSaved
}
