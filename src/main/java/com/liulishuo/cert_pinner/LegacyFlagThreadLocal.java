/*
 * Per-thread Boolean flag inherited by child threads, defaulting to true on API 22 or lower.
 */
package com.liulishuo.cert_pinner;

import android.os.Build;

public final class LegacyFlagThreadLocal extends InheritableThreadLocal<Boolean> {
	public static final LegacyFlagThreadLocal INSTANCE = new LegacyFlagThreadLocal();

	private LegacyFlagThreadLocal() {
	}

	@Override
	protected Boolean initialValue() {
		return Build.VERSION.SDK_INT <= 22;
	}
}
