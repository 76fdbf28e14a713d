/*
 * Names an asset and a clip range given as fractions from 0 to 1.
 */
package com.liulishuo.supra.center.util

data class LargeImageRegionModel(
    val assetFileName: String,
    val clipFromPercent: Float,
    val clipToPercent: Float
) {
    init {
        // check clip range
        check(clipFromPercent in 0f..1f)
        check(clipToPercent in 0f..1f)
        // The range must not be empty, so 0.2 to 0.2 throws IllegalStateException.
        check(clipToPercent > clipFromPercent)
    }
}
