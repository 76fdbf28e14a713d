/*
 * A private List-to-Arr function object wrapping the Json.Arr constructor.
 */
package com.liulishuo.russell.internal.optics.json

import com.liulishuo.russell.internal.optics.json.Json.Arr

private object ArrReverse : Function1<List<Any?>, Json.Arr> by(::Arr)
