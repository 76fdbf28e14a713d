// Stand-in for Tencent Bugly (com.tencent.bugly:crashreport), a crash-reporting service that uploads to
// its vendor server and has a native part: neither can run here. The served 4.0.4 jar has other
// internals than the ones the app reaches by reflection, so this plain stand-in keeps the called
// members only.
package com.tencent.bugly.crashreport.crash.jni;

import android.content.Context;
import com.tencent.bugly.crashreport.common.info.a;
import com.tencent.bugly.crashreport.common.strategy.c;
import com.tencent.bugly.crashreport.crash.CrashDetailBean;
import com.tencent.bugly.crashreport.crash.e;
import java.util.Map;

/** The native exception handler: packs a native crash's data into a CrashDetailBean. */
public class b implements NativeExceptionHandler {
    private final Context a;
    private final e b;
    private final a c;
    private final c d;

    public b(Context context, a info, e crashHandler, c strategy) {
        this.a = context;
        this.b = crashHandler;
        this.c = info;
        this.d = strategy;
    }

    public CrashDetailBean packageCrashDatas(String currentTime, String exceptionType, long errorAddress,
                                             String exceptionReason, String exceptionThreadId,
                                             String exceptionThreadName, String exceptionStack, String extraStack,
                                             String extraSo, String extraMessageKey, String extraMessage,
                                             String signal, byte[] memoryLog, Map<String, String> codeInfo,
                                             boolean hasMemoryDump, boolean saveLogInTxt) {
        CrashDetailBean bean = new CrashDetailBean();
        bean.b = 1;
        return bean;
    }
}
