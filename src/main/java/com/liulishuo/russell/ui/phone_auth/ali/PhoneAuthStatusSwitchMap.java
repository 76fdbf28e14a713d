/*
 * Builds lookup tables from VerifyMobileApi.Status to small case numbers, so a switch over a
 * status can index an int array by ordinal. The static initializer fills both arrays the same way,
 * once, when the class is first used.
 */
package com.liulishuo.russell.ui.phone_auth.ali;

import com.liulishuo.russell.VerifyMobileApi;

public final class PhoneAuthStatusSwitchMap {
    /**
     * Each array maps a VerifyMobileApi.Status ordinal to a case number: Free 1, Bound 2,
     * OAuthBindable 3. Any other status stays 0.
     */
    public static final int[] $SwitchMap$com$liulishuo$russell$VerifyMobileApi$Status = new int[VerifyMobileApi.Status.values().length];
    /**
     * Declared without an initializer because a static final field must be assigned exactly once,
     * and that happens in the static block below.
     */
    public static final int[] $SwitchMap$com$liulishuo$russell$VerifyMobileApi$Status$;

    static {
        VerifyMobileApi.Status free = VerifyMobileApi.Status.Free;
        $SwitchMap$com$liulishuo$russell$VerifyMobileApi$Status[free.ordinal()] = 1;
        VerifyMobileApi.Status bound = VerifyMobileApi.Status.Bound;
        $SwitchMap$com$liulishuo$russell$VerifyMobileApi$Status[bound.ordinal()] = 2;
        VerifyMobileApi.Status oAuthBindable = VerifyMobileApi.Status.OAuthBindable;
        $SwitchMap$com$liulishuo$russell$VerifyMobileApi$Status[oAuthBindable.ordinal()] = 3;
        // Sized from values().length so every ordinal is a valid index, including statuses that
        // get no case.
        $SwitchMap$com$liulishuo$russell$VerifyMobileApi$Status$ = new int[VerifyMobileApi.Status.values().length];
        $SwitchMap$com$liulishuo$russell$VerifyMobileApi$Status$[free.ordinal()] = 1;
        $SwitchMap$com$liulishuo$russell$VerifyMobileApi$Status$[bound.ordinal()] = 2;
        $SwitchMap$com$liulishuo$russell$VerifyMobileApi$Status$[oAuthBindable.ordinal()] = 3;
    }
}
