package com.liulishuo.supra.center.user

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * 用于描述人物在场景里的轮廓、皮肤色、发色等信息
 *
 * @param hairColor 人物的头发颜色
 * @param skin 肤色信息
 * @param res 各个身体部位的位置、轮廓顶点信息
 */
@Keep
@JsonClass(generateAdapter = true)
data class ImageMesh(val hairColor: Int, val skin: Skin, val res: List<Resource>)
