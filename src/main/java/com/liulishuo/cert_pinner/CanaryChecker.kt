package com.liulishuo.cert_pinner

internal class CanaryChecker(private val url: String) {

  private var canaryConfig: Pair<CanaryReleasingConfig, Long>? = null

  internal fun setCanaryConfig(pair: Pair<CanaryReleasingConfig, Long>?) {
    canaryConfig = pair
  }

  internal fun isAllowed(identifier: String?): Boolean {
    return true
  }

  internal fun isCanaryReleased(identifier: String): Boolean {
    return false
  }

}
