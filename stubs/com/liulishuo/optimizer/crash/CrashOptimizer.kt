// Stand-in for the maker's crash optimizer (com.liulishuo.optimizer.crash, absent but for
// RecoverMode). Its one caller, CrashHandler, passes null before installing its own handlers;
// this keeps the recover mode it was given and changes no handler.
package com.liulishuo.optimizer.crash

object CrashOptimizer {
    @Volatile
    var recoverMode: RecoverMode? = null
        private set

    @JvmStatic
    fun init(mode: RecoverMode?) {
        recoverMode = mode
    }
}
