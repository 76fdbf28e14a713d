package com.liulishuo.supra.provider.piebar;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention: the annotation only marks int parameters for static checks and is gone at
 * runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RecordState {

	/**
	 * Interface fields are implicitly static final, so CHECKER is the one shared checker.
	 */
	RecordStateChecker CHECKER = RecordStateChecker.INSTANCE;
	
	final class RecordStateChecker {
		private RecordStateChecker() {}
		static final RecordStateChecker INSTANCE = new RecordStateChecker();

		/**
		 * 根据当前的状态，判断是否是pending状态
		 * @param state 状态常量 {@link RecordState}
		 */
		public final boolean isPending(@RecordState int state) {
			return state == 3;
		}

		/**
		 * 根据当前的状态，判断是否已经完成
		 * @param state 状态常量 {@link RecordState}
		 */
		public final boolean isDone(@RecordState int state) {
			return state == 2;
		}

		/** A private table: its master invites friends to the empty seats. */
		public final boolean isPrivateChannel(int channelType) {
			return channelType == 2;
		}

		/** A table of the word-guessing game. */
		public final boolean isWordChannel(int channelType) {
			return channelType == 3;
		}
	}
}
