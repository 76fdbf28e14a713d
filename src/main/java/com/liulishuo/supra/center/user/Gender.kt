package com.liulishuo.supra.center.user

/**
 * 性别
 */
enum class Gender(value: Int) {
    /**
     * 未知
     */
    UNKNOWN(0),
    /**
     * 女
     */
    FEMALE(1),
    /**
     * 男
     */
    MALE(2)
}
