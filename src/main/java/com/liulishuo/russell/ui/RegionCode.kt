package com.liulishuo.russell.ui

/**
 * phoneCode is an Int, so leading zeros are not kept.
 */
data class RegionCode(
    val englishName: String,
    val name: String,
    val nameCode: String,
    val phoneCode: Int
)
