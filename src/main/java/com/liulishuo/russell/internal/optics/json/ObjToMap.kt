/*
 * Function object returning an Obj's map, the reverse of ObjConstructor.
 */
package com.liulishuo.russell.internal.optics.json

private object ObjToMap : Function1<Json.Obj, Map<String, Any?>> by(Json.Obj::map)
