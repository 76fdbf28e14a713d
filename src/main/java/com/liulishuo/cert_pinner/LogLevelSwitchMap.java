/*
 * Fixed int numbers for CertPinnerLogLevel constants, held in an array indexed by ordinal.
 */
package com.liulishuo.cert_pinner;

/**
 * Maps CertPinnerLogLevel ordinals to switch case numbers.
 */

public final class LogLevelSwitchMap {
	/**
	 * Entries for i, d and e hold 1, 2 and 3; any other constant keeps the default 0.
	 */
	public static final int[] $SwitchMap$com$liulishuo$cert_pinner$CertPinnerLogLevel = new int[CertPinnerLogLevel.values().length];

	static {
		$SwitchMap$com$liulishuo$cert_pinner$CertPinnerLogLevel[CertPinnerLogLevel.i.ordinal()] = 1;
		$SwitchMap$com$liulishuo$cert_pinner$CertPinnerLogLevel[CertPinnerLogLevel.d.ordinal()] = 2;
		$SwitchMap$com$liulishuo$cert_pinner$CertPinnerLogLevel[CertPinnerLogLevel.e.ordinal()] = 3;
	}
}
