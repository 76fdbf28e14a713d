/*
 * Consumes each login outcome paired with its platform: a Right intent ends login by becoming the
 * activity's OK result, while a Left intent launches another screen first.
 */
package com.liulishuo.russell.ui.real_name

import android.app.Activity
import android.content.Intent
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import io.reactivex.functions.Consumer
import kotlin.Pair
import kotlin.collections.mapOf
import kotlin.to

private class LoginSucceedHandler(
        private val holder: LoginInvokeHolder,
        private val emitter: io.reactivex.Observable<*>
) : Consumer<Pair<Either<out Intent, out Intent>, Login.NextType>> {

    override fun accept(it: Pair<Either<out Intent, out Intent>, Login.NextType>) {
        val (e, n) = it
        when (e) {
            is Right -> {
                holder.fragment.tracker.action(
                        "login_succeed",
                        mapOf("login_platform" to n.name.platformToId())
                )
                // If the fragment is detached, activity is null, so the result is dropped and
                // nothing finishes.
                holder.fragment.activity?.run {
                    setResult(Activity.RESULT_OK, e.value)
                    finish()
                }
            }
            is Left -> {
                holder.fragment.activity?.run {
                    // Request code 0, so the launched screen's outcome comes back through the
                    // activity's onActivityResult.
                    startActivityForResult(e.value, 0)
                }
            }
        }
    }
}
