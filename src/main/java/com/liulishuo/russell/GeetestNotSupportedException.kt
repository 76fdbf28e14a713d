/*
 * Holds the unsupported Geetest challenge; as a data class, equality compares that challenge.
 */
package com.liulishuo.russell

data class GeetestNotSupportedException(val value: RequestVerificationCode.VerificationChallenge.Geetest) :
  Exception("geetest is not supported")
