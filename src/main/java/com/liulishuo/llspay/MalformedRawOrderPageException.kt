/*
 * Exception that carries the malformed RawOrderPage and shows it in its message.
 */
package com.liulishuo.llspay

class MalformedRawOrderPageException(val page: RawOrderPage) :
    Exception("Got malformed raw order page $page")
