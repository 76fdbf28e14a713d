package com.liulishuo.russell.api.coroutine;

import kotlin.t;

/**
 * A registry for no-argument callbacks. The pausable variant adds pause and resume on top.
 */
public interface CoroutineListener {
    void addCallback(kotlin.jvm.b.a<t> callback);

    void removeCallback(kotlin.jvm.b.a<t> callback);

    interface PausableCoroutineListener extends CoroutineListener {
        void pause();
        void resume();
    }
}
