/*
 * Exception that carries the malformed RawOrderDetail and shows it in its message.
 */
package com.liulishuo.llspay

class MalformedRawOrderDetailException(val order: RawOrderDetail) :
    Exception("Got malformed raw order detail $order")
