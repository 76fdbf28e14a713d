/*
 * A cancelled GeeTest challenge with its code, tagged for DoOnCancelAction.
 */
package com.liulishuo.russell

class GeeTestCancelledException(val code: Int) : Exception(), TagInterface
