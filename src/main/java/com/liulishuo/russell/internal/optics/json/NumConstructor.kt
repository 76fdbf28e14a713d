/*
 * Exposes the Json.Num constructor as a Number-to-Num function object.
 */
package com.liulishuo.russell.internal.optics.json

import com.liulishuo.russell.internal.optics.json.Json.Num

internal object NumConstructor : Function1<Number, Json.Num> by(::Num)
