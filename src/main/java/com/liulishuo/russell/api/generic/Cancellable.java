/*
 * A single cancel operation. Companion is an implicitly static field pointing at one shared nested
 * Holder, which has no members.
 */
package com.liulishuo.russell.api.generic;

public interface Cancellable {
    void cancel();

    Holder Companion = Holder.instance;

    final class Holder {
        final static Holder instance = new Holder();

        private Holder() { }
    }
}
