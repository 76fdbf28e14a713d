/*
 * Wraps a UPC string as a ProductIdentifier, alongside ProductId.
 */
package com.liulishuo.llspay

import androidx.annotation.Keep

@Keep
data class Upc(val value: String) : ProductIdentifier()
