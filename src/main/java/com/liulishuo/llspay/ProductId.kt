/*
 * Wraps a product id string as a ProductIdentifier, kept through shrinking.
 */
package com.liulishuo.llspay

import androidx.annotation.Keep

@Keep
data class ProductId(val value: String) : ProductIdentifier()
