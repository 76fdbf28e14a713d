package com.liulishuo.cert_pinner

fun PublicKeyPinner.Companion.okhttp(): OkHttpApi {
  return OkHttpApi.instance
}
