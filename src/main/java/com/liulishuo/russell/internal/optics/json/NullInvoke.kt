/*
 * Function object mapping any non-null argument to Json.NullJson.
 */
package com.liulishuo.russell.internal.optics.json

private object NullInvoke : Function1<Any, Json.NullJson> by { _: Any -> Json.NullJson }
