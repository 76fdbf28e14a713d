/*
 * Lets callers register and remove no-argument callbacks. A nested sub-interface adds pause and
 * resume controls.
 */
package com.liulishuo.russell.api.coroutine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface CoroutineListener {
    void addCallback(Function0<Unit> callback);

    void removeCallback(Function0<Unit> callback);

    interface PausableCoroutineListener extends CoroutineListener {
        void pause();
        void resume();
    }
}
