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

        /** A table waiting for players (created or preparing) can be joined; later ones watched. */
        public final boolean isJoinable(int state) {
            return isStateZero(state) || isStateOne(state);
        }

        /** Speaking is measured while the players talk. */
        public final boolean matches(int state) {
            return isStateTwo(state);
        }

        /** The word game runs in the talk stage. */
        public final boolean valid(int state) {
            return isStateTwo(state);
        }

        /** The talk and the vote call the away player back. */
        public final boolean shouldVibrate(int state) {
            return isStateTwo(state) || isStateThree(state);
        }

        /** Players act on each other from the prepare stage to the vote. */
        public final boolean isInteractive(int state) {
            return state >= 1 && state <= 3;
        }

        /** The master may kick a player out before the vote. */
        public final boolean canKickOut(int state) {
            return isStateOne(state) || isStateTwo(state);
        }
    }
}
