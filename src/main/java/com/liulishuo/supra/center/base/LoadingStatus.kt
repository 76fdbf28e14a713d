package com.liulishuo.supra.center.base

/** The state of a page's data load. */
enum class LoadingStatus {
    LOADING,
    SUCCESS,
    ERROR,
    END
}
