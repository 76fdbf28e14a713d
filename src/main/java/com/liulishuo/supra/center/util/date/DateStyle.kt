package com.liulishuo.supra.center.util.date

/** The date patterns the app shows, for DatePatternFormatter. */
enum class DateStyle(val value: String) {
    YYYY_MM_DD("yyyy-MM-dd"),
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
    HH_MM("HH:mm"),
    EEEE("EEEE"),
    EEEE_HH_MM("EEEE HH:mm"),
    MM_DD_EN("MM-dd"),
    YYYY_MM_DD_EN("yyyy-MM-dd"),
    MM_DD_HH_MM_EN("MM-dd HH:mm"),
    YYYY_MM_DD_HH_MM_EN("yyyy-MM-dd HH:mm")
}
