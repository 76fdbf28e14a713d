/*
 * Extends b so that native crash data is packaged as usual and then adjusted before it is
 * returned. CrashHandler.installNativeHandler builds this class from the four values read out of
 * the existing native handler and stores it in NativeCrashHandler's field i in that handler's
 * place.
 */
package com.liulishuo.supra.center.crash

import android.content.Context
import com.liulishuo.supra.center.Logger
import com.tencent.bugly.crashreport.common.info.a
import com.tencent.bugly.crashreport.common.strategy.c
import com.tencent.bugly.crashreport.crash.CrashDetailBean
import com.tencent.bugly.crashreport.crash.e
import com.tencent.bugly.crashreport.crash.jni.b

/**
 * The constructor arguments go straight to b, in the order CrashHandler reads them from the
 * replaced handler.
 */
class NativeCrashPackager(
    context: Context,
    info: a,
    crashHandler: e,
    strategy: c
) : b(context, info, crashHandler, strategy) {
    override fun packageCrashDatas(
        currentTime: String?,
        exceptionType: String?,
        errorAddress: Long,
        exceptionReason: String?,
        exceptionThreadId: String?,
        exceptionThreadName: String?,
        exceptionStack: String?,
        extraStack: String?,
        extraSo: String?,
        extraMessageKey: String?,
        extraMessage: String?,
        signal: String?,
        memoryLog: ByteArray?,
        codeInfo: Map<String, String>?,
        hasMemoryDump: Boolean,
        saveLogInTxt: Boolean
    ): CrashDetailBean {
        // The superclass builds the bean from all sixteen arguments unchanged; the assignment
        // below is the only change, and the bean is then logged at warning level and returned.
        val bean: CrashDetailBean = super.packageCrashDatas(
            currentTime,
            exceptionType,
            errorAddress,
            exceptionReason,
            exceptionThreadId,
            exceptionThreadName,
            exceptionStack,
            extraStack,
            extraSo,
            extraMessageKey,
            extraMessage,
            signal,
            memoryLog,
            codeInfo,
            hasMemoryDump,
            saveLogInTxt
        )
        bean.b = 2 // 0: java crash, 1: native crash, 2: postCatchedException
        Logger.logWarning("SupraCrash", "magicNativeCrash packageCrashData $bean")
        return bean
    }
}
