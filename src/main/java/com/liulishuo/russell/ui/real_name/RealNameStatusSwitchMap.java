/*
 * Maps VerifyMobileApi.Status ordinals to switch case numbers: Bound 1, Free 2, OAuthBindable 3,
 * and 0 for any other status.
 */
package com.liulishuo.russell.ui.real_name;

import com.liulishuo.russell.VerifyMobileApi;

public final class RealNameStatusSwitchMap {
    /**
     * The numbering differs from the phone-auth table, where Free is 1.
     */
    public static final int[] $SwitchMap$com$liulishuo$russell$VerifyMobileApi$Status = new int[VerifyMobileApi.Status.values().length];

    static {
        $SwitchMap$com$liulishuo$russell$VerifyMobileApi$Status[VerifyMobileApi.Status.Bound.ordinal()] = 1;
        $SwitchMap$com$liulishuo$russell$VerifyMobileApi$Status[VerifyMobileApi.Status.Free.ordinal()] = 2;
        $SwitchMap$com$liulishuo$russell$VerifyMobileApi$Status[VerifyMobileApi.Status.OAuthBindable.ordinal()] = 3;
    }
}
