/*
 * Supplies a new Handler bound to the main looper on every invocation.
 */
package com.liulishuo.russell

import android.os.Handler
import android.os.Looper

object MainLooperHandlerFactory : () -> Handler by {
    Handler(Looper.getMainLooper())
}
