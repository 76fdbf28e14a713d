/*
 * Annotation whose nested singleton checker maps integer mode codes to roles. Codes 1, 2 and 3
 * each have a direct check, and the role checks only delegate to them.
 */
package com.liulishuo.supra.bar.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention means the annotation is gone after compiling, so only the `CHECKER` constant is
 * reachable at run time.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ModeFilter {
    ModeChecker CHECKER = ModeChecker.INSTANCE;

    final class ModeChecker {

        static final ModeChecker INSTANCE = new ModeChecker();

        private ModeChecker() {
        }

        public final boolean isModeThree(int mode) {
            return mode == 3;
        }

        public final boolean isModeOne(int mode) {
            return mode == 1;
        }

        public final boolean isModeTwo(int mode) {
            return mode == 2;
        }

        /**
         * Master and owner share code 1, so both return the same result for any mode.
         */
        public final boolean isMaster(int mode) {
            return isModeOne(mode);
        }

        public final boolean isOwner(int mode) {
            return isModeOne(mode);
        }

        public final boolean isParticipant(int mode) {
            return isModeTwo(mode);
        }

        public final boolean isAudience(int mode) {
            return isModeThree(mode);
        }
    }
}
