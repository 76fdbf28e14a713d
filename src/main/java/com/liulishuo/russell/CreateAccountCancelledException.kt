/*
 * Tagged with TagInterface so DoOnCancelAction treats it as a cancellation.
 */
package com.liulishuo.russell

open class CreateAccountCancelledException : Exception(), TagInterface
