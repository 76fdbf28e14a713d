/*
 * Parcelable IM user record whose three string fields all default to empty.
 */
package com.liulishuo.supra.im.api.data.local

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IMUserVo(
    val imUsername: String = "",
    val engName: String = "",
    val avatar: String = ""
) : Parcelable
