/*
 * Sends a caught throwable to Bugly's crash report service and also logs it under the "SupraCrash"
 * tag.
 */
package com.liulishuo.supra.center.crash;

import com.tencent.bugly.crashreport.CrashReport;

import com.liulishuo.supra.center.Logger;

public final class CrashReporter {
    public static final CrashReporter INSTANCE = new CrashReporter();

    private CrashReporter() {
    }

    public final void reportThrowable(Throwable throwable) {
        // A null throwable is ignored, and nothing is posted or logged.
        if (throwable == null) return;
        CrashReport.postCatchedException(throwable);
        Logger.INSTANCE.logError("SupraCrash", throwable, "report throwable");
    }
}
