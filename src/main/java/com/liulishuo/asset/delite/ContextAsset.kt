/*
 * Returns the given context unchanged; validatedAsset uses it to reach filesDir.
 */
package com.liulishuo.asset.delite

import android.content.Context

internal fun requireContext(context: Context): Context = context
