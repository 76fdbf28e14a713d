/*
 * A GeeTest failure with a message; it is untagged, so DoOnCancelAction ignores it.
 */
package com.liulishuo.russell

class GeeTestGenericException(msg: String) : Exception(msg)
