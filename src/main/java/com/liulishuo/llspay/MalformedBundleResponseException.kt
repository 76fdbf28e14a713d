/*
 * Exception that carries the malformed RawBundle and shows it in its message.
 */
package com.liulishuo.llspay

class MalformedBundleResponseException(val rawBundle: RawBundle) :
    Exception("Got malformed bundle response $rawBundle")
