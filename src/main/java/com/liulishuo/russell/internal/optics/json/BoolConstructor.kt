/*
 * Exposes the Json.Bool constructor as a Boolean-to-Bool function object.
 */
package com.liulishuo.russell.internal.optics.json

import com.liulishuo.russell.internal.optics.json.Json.Bool

internal object BoolConstructor : Function1<Boolean, Json.Bool> by(::Bool)
