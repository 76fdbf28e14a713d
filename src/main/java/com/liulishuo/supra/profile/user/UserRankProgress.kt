/*
 * Derives the remaining count, a top-rank flag and percent progress from medal counts.
 */
package com.liulishuo.supra.profile.user

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class UserRankProgress(
    val curRankMedalsCnt: Int = 0,
    val nextRankMedalsCnt: Int = 0,
    val acquiredMedalsCnt: Int = 0
) {
    val needCnt: Int get() = (nextRankMedalsCnt - acquiredMedalsCnt).coerceAtLeast(0)

    val isTopRank: Boolean get() = nextRankMedalsCnt == 0

    /**
     * For example, cur 10, next 20 and acquired 15 give 5*100/10 = 50. The floor of 1 avoids
     * dividing by zero when next equals cur.
     */
    val progress: Int
        get() = if (isTopRank) {
            100
        } else {
            (acquiredMedalsCnt - curRankMedalsCnt) * 100 / (nextRankMedalsCnt - curRankMedalsCnt).coerceAtLeast(1)
        }
}
