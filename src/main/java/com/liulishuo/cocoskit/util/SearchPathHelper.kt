package com.liulishuo.cocoskit.util

import androidx.annotation.Keep

/**
 * A helper class for addSearchPath related methods.
 */
@Keep
object SearchPathHelper {
    /**
     * Adds a search path.
     */
    @JvmStatic external fun addSearchPath(searchPath: String, front: Boolean = false)
    @JvmStatic external fun clearSearchPath()
}
