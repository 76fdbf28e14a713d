/*
 * Lists two recovery modes, RECOVER_ONCE and RECOVER_INFINITE, with no data attached.
 */
package com.liulishuo.optimizer.crash

enum class RecoverMode {
    RECOVER_ONCE,

    RECOVER_INFINITE
}
