/*
 * Contract for requesting or sending JSON data through a Bard, reporting a Boolean or a Throwable
 * through a callback; COMPANION exposes the single Companion instance.
 */
package com.liulishuo.lingoweb;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface BardJsonListener {
    Companion COMPANION = Companion.INSTANCE;

    void requestData(Bard bardBridge, JSONObject param, Function2<? super Boolean, ? super Throwable, Unit> callback);

    void sendData(Bard bridge, JSONObject param, Function2<? super Boolean, ? super Throwable, Unit> callback);

    // Kotlin companion object of this interface
    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}
