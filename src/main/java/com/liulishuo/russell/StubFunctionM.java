package com.liulishuo.russell;

/**
 * Declares no members of its own. It is final, so it cannot be subclassed.
 */
public final class StubFunctionM implements kotlin.jvm.b.r {
}
