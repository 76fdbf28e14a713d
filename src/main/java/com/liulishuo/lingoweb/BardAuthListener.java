/*
 * Callback contract for requesting and revoking authorization through a Bard; each method reports
 * a result or a Throwable through one two-argument Kotlin callback.
 */
package com.liulishuo.lingoweb;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface BardAuthListener {
    Companion COMPANION = Companion.INSTANCE;

    void requestAuth(Bard bardBridge, Unit ignored, Function2<? super BardAuthData, ? super Throwable, Unit> callback);

    void revokeAuth(Bard bardBridge, Unit ignored, Function2<? super Unit, ? super Throwable, Unit> callback);

    // Kotlin companion object of this interface
    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}
