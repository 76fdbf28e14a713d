/*
 * Merges the outcome of refetching phone info with the original VerifyMobile result, so a failed
 * refetch is never reported as an error.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

internal object OneTapVerifyMobileFolder : (Either<Throwable, MaybeAuthenticationResult.VerifyMobile>, MaybeAuthenticationResult.VerifyMobile) -> Either<Throwable, MaybeAuthenticationResult.VerifyMobile> {
    override fun invoke(l: Either<Throwable, MaybeAuthenticationResult.VerifyMobile>, r: MaybeAuthenticationResult.VerifyMobile): Either<Throwable, MaybeAuthenticationResult.VerifyMobile> {
        // The result is always a Right: a Left's throwable is discarded and r is returned instead,
        // while a Right passes its fetched value through.
        return Right(when (l) {
            // 拉取失败时沿用原来的 VerifyMobile
            is Left -> {
                r
            }
            is Right -> {
                l.value
            }
        })
    }

}
