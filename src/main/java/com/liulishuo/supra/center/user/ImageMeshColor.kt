package com.liulishuo.supra.center.user

/**
 * `value` is not kept as a property, so it cannot be read back from a constant.
 */
enum class ImageMeshColor(value: Int) {
    /**
     * 未知
     */
    UNKNOWN(0),
    /**
     * 红
     */
    RED(1),
    /**
     * 棕
     */
    BROWN(2),
    /**
     * 黄
     */
    YELLOW(3),
    /**
     * 灰
     */
    GRAY(4),
    /**
     * 黑
     */
    BLACK(5),
    /**
     * 白
     */
    WHITE(6)
}
