/*
 * Exposes the Json.Str constructor as a String-to-Str function object.
 */
package com.liulishuo.russell.internal.optics.json

import com.liulishuo.russell.internal.optics.json.Json.Str

internal object StrConstructor : Function1<String, Json.Str> by(::Str)
