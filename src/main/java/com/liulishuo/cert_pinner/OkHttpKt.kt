/*
 * Lets callers reach OkHttpApi as PublicKeyPinner.okhttp through the companion object.
 */
package com.liulishuo.cert_pinner

val PublicKeyPinner.Companion.okhttp: OkHttpApi
  get() = OkHttpApi
