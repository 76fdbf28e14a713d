/*
 * ProductIdentifier that wraps a string value; @Keep protects it from code shrinking.
 */
package com.liulishuo.llspay

import androidx.annotation.Keep

@Keep
data class IapProductId(val value: String) : ProductIdentifier()
