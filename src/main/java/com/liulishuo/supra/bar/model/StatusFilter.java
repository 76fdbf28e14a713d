package com.liulishuo.supra.bar.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention drops the annotation after compiling; only the nested checker survives to
 * runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface StatusFilter {
    /**
     * Every use shares the single checker instance.
     */
    StatusChecker CHECKER = StatusChecker.INSTANCE;

    final class StatusChecker {

        static final StatusChecker INSTANCE = new StatusChecker();

        private StatusChecker() {
        }

        public final boolean isStateTwo(int state) {
            return state == 2;
        }

        public final boolean isStateSixOrSeven(int state) {
            // Both 6 and 7 count as a match.
            return state == 6 || state == 7;
        }

        public final boolean isStateOne(int state) {
            return state == 1;
        }

        public final boolean isStateZero(int state) {
            return state == 0;
        }

        public final boolean isStateThree(int state) {
            return state == 3;
        }
    }
}
