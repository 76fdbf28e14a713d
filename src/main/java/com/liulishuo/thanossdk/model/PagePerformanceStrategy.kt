package com.liulishuo.thanossdk.model

/**
 * How page performance is collected: for every page, or only for annotated ones.
 */
enum class PagePerformanceStrategy {
    DEFAULT,
    ANNOTATION
}
