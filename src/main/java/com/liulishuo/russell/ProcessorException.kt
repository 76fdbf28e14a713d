/*
 * Exception recording which AuthStep failed and the underlying cause, both named in its message.
 */
package com.liulishuo.russell

data class ProcessorException(override val cause: Throwable, val descriptor: AuthStep) : Exception("Processor Exception at $descriptor, caused by $cause", cause) {
    companion object
}
