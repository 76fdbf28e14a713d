/*
 * A private String-to-Str function object wrapping the Json.Str constructor.
 */
package com.liulishuo.russell.internal.optics.json

import com.liulishuo.russell.internal.optics.json.Json.Str

private object StrReverse : Function1<String, Json.Str> by(::Str)
