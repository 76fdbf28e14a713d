/*
 * A private Map-to-Obj function object wrapping the Json.Obj constructor.
 */
package com.liulishuo.russell.internal.optics.json

import com.liulishuo.russell.internal.optics.json.Json.Obj

private object MapToObj : Function1<Map<String, Any?>, Obj> by(::Obj)
