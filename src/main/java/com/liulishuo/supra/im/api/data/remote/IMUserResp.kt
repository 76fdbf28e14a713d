/*
 * Wraps a single IMUser under the JSON key "item".
 */
package com.liulishuo.supra.im.api.data.remote

import androidx.annotation.Keep
import com.liulishuo.supra.center.user.IMUser
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class IMUserResp(val item: IMUser)
