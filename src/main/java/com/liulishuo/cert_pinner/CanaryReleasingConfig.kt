/*
 * Data holder for two nullable Double settings; @Keep keeps it under shrinking.
 */
package com.liulishuo.cert_pinner

import androidx.annotation.Keep

@Keep
data class CanaryReleasingConfig(
    val android: Double?,
    val bypassSSL: Double?
)
