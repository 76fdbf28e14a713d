/*
 * Builds request params for a one-tap result: a provider name plus a nested map of the result's
 * fields, with null fields dropped before toMap.
 */
package com.liulishuo.russell

/**
 * request params for a one tap auth result
 */
internal fun OneTapAuth.oneTapParams(): Map<String, Any> {

  return when (this) {
    is OneTapAuth.Geetest -> mapOf(
      "provider" to "GEETEST",
      "geetestParams" to listOf(
        "accessToken" to token,
        "processId" to processId,
        "authcode" to authCode
      )
        .nonNullValues()
        .toMap()
    )
    is OneTapAuth.Ali -> mapOf(
      "provider" to "ALIYUN",
      "aliyunParams" to listOf(
        "accessToken" to token,
        "processId" to processId,
        "carrier" to carrier
      )
        .nonNullValues()
        .toMap()
    )
  }
}

/**
 * Keeps only pairs whose value is non-null; for example, [a to 1, b to null] gives [a to 1].
 */
internal fun <K, V> List<Pair<K, V?>>.nonNullValues(): List<Pair<K, V>> {
  return mapNotNull { (k, possible) ->
    possible?.let { k to it }
  }
}
