/*
 * Wraps a Processor as an AuthProcessor; create and of both return the same internal
 * ProcessorImpl, and the two type aliases are other names for this interface.
 */
package com.liulishuo.russell

interface AuthProcessor<in A, out B> {
  val processor: Processor<A, B>

  companion object {
    fun <A, B> create(processor: Processor<A, B>): AuthProcessor<A, B> {
      return ProcessorImpl(processor)
    }

    fun <A, B> of(processor: Processor<A, B>): AuthProcessor<A, B> = create(processor)

    @PublishedApi
    internal class ProcessorImpl<in A, out B>(
      override val processor: Processor<A, B>
    ) : AuthProcessor<A, B>
  }
}

typealias ProcessableStep<A, B> = AuthProcessor<A, B>
typealias Processable<A, B> = AuthProcessor<A, B>
