/*
 * Lets no-argument Kotlin callbacks be registered and later unregistered.
 */
package com.liulishuo.llspay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface CallbackRegistry {
    void addListener(Function0<Unit> listener);

    void removeListener(Function0<Unit> listener);
}
