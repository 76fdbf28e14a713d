/*
 * Callback told a flag's key and its new boolean value.
 */
package com.liulishuo.appconfig.core;

public interface FlagListener {
	void onFlagChanged(String key, boolean value);
}
