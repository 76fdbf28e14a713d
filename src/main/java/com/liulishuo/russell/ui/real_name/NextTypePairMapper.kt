/*
 * Pairs each Intent result, left or right, with the fixed NextType, leaving the Either itself
 * unchanged.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Intent
import com.liulishuo.russell.internal.Either
import io.reactivex.functions.Function
import kotlin.Pair

internal class NextTypePairMapper(private val type: Login.NextType) :
    Function<Either<Intent, Intent>, Pair<Either<Intent, Intent>, Login.NextType>> {
    override fun apply(it: Either<Intent, Intent>) = it to type

}
