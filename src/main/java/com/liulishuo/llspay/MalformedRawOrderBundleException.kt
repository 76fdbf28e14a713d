/*
 * Exception that carries the malformed RawOrderBundle and shows it in its message.
 */
package com.liulishuo.llspay

class MalformedRawOrderBundleException(val bundle: RawOrderBundle) :
    Exception("Got malformed raw order bundle $bundle")
