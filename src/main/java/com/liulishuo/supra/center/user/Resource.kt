package com.liulishuo.supra.center.user

import com.squareup.moshi.JsonClass

/** A dress-up resource of the user's image mesh, by id. */
@JsonClass(generateAdapter = true)
data class Resource(val id: Int)
