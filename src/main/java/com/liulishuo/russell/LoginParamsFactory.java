/*
 * Builds the parameters for a password login. createParams hands off to buildParams, which
 * computes a digest of the password keyed by the auth context's pool id. It then pairs that digest
 * with a request built from the same auth context and Android context.
 */
package com.liulishuo.russell;

import android.content.Context;

import kotlin.Pair;

public final class LoginParamsFactory {
    public static final LoginByPassword.Params createParams(AuthContext authContext, LoginByPassword loginByPassword, Context context) {
        return buildParams(authContext, loginByPassword, context);
    }

    private static final LoginByPassword.Params buildParams(AuthContext authContext, LoginByPassword loginByPassword, Context context) {
        Pair timestampedDigest = AuthFlowKt.timestampedDigest(loginByPassword.getPwd2(), authContext.getPoolId());
        // The pair's first element is a Number narrowed to int, and its second is the digest
        // string. Both go into PwdParams next to the user id and password.
        int intValue = ((Number) timestampedDigest.component1()).intValue();
        return new LoginByPassword.Params(new LoginByPassword.PwdParams(loginByPassword.getUid2(), loginByPassword.getPwd2(), intValue, (String) timestampedDigest.component2()), RequestVerificationCodeKt.buildRussellRequest(authContext, false, context));
    }
}
