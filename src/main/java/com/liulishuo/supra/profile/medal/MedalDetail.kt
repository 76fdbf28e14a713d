/*
 * A Moshi-parsed medal record whose extra holds the rules for earning it. Each rule pairs a grade
 * code with a play count, and gradeRes maps that code to a display string.
 */
package com.liulishuo.supra.profile.medal

import androidx.annotation.Keep
import com.liulishuo.supra.profile.R
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class MedalDetail(
  val id: String,
  val rankId: Int,
  val type: Int,
  val title: String,
  val picUrl: String,
  val description: String,
  val extra: MedalExtra
) {

  @JsonClass(generateAdapter = true)
  @Keep
  data class MedalExtra(
    val achievedRules: List<MedalAchievedRule>
  )

  @JsonClass(generateAdapter = true)
  @Keep
  data class MedalAchievedRule(
    val grade: Int, // 1：B 2：A 3：S 4：SS 5：SSS
    val playCnt: Int
  ) {

    val gradeRes: Int
      get() {
        // Any code outside 1 to 5, such as 0 or 6, falls to the unknown-grade string.
        return when (grade) {
          1 -> R.string.profile_grade_b
          2 -> R.string.profile_grade_a
          3 -> R.string.profile_grade_s
          4 -> R.string.profile_grade_ss
          5 -> R.string.profile_grade_sss
          else -> R.string.profile_grade_unknown
        }
      }
  }

}
