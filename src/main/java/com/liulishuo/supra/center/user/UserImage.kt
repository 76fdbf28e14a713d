/*
 * Holds a user image's id, avatar and body shot (both defaulting to empty), plus an optional
 * image3d and mesh.
 */
package com.liulishuo.supra.center.user

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep @JsonClass(generateAdapter = true)
data class UserImage(val id: Int, val avatar: String = "", val bodyShot: String = "", val image3d: String?, val mesh: ImageMesh?)
