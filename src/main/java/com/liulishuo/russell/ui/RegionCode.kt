/*
 * Lists the selectable regions with an English and a Chinese name, a two-letter code and a dialing
 * code. The dialing code is kept as an Int without a plus sign.
 */
package com.liulishuo.russell.ui

data class RegionCode(
    val englishName: String,
    val name: String,
    val nameCode: String,
    val phoneCode: Int
)

/**
 * The regions the bind-mobile screen offers, first the default one.
 */
object RegionCodeRegistry {
    private val regions = listOf(
        RegionCode("China", "中国", "CN", 86),
        RegionCode("Hong Kong", "中国香港", "HK", 852),
        RegionCode("Macao", "中国澳门", "MO", 853),
        RegionCode("Taiwan", "中国台湾", "TW", 886),
        RegionCode("United States", "美国", "US", 1),
        RegionCode("United Kingdom", "英国", "GB", 44),
        RegionCode("Japan", "日本", "JP", 81),
        RegionCode("Singapore", "新加坡", "SG", 65)
    )

    fun regions(): List<RegionCode> = regions

    /**
     * Returns the same list instance as regions(), so both callers see the same entries in the
     * same order.
     */
    fun codes(): List<RegionCode> = regions
}
