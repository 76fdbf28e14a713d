/*
 * A private Number-to-Num function object wrapping the Json.Num constructor.
 */
package com.liulishuo.russell.internal.optics.json

import com.liulishuo.russell.internal.optics.json.Json.Num

private object NumReverse : Function1<Number, Json.Num> by(::Num)
