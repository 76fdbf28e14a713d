/*
 * A private Boolean-to-Bool function object wrapping the Json.Bool constructor.
 */
package com.liulishuo.russell.internal.optics.json

import com.liulishuo.russell.internal.optics.json.Json.Bool

private object BoolReverse : Function1<Boolean, Json.Bool> by(::Bool)
