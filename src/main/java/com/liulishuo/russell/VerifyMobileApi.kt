/*
 * Gives typed, nullable reads over a decoded challenge-info map, with the status string turned
 * into a Status value without regard to case.
 */
package com.liulishuo.russell

import com.liulishuo.russell.internal.mapOptionF
import com.liulishuo.russell.internal.optics.MapCodec
import com.liulishuo.russell.internal.optics.WPrism
import com.liulishuo.russell.internal.optics.getValue
import com.liulishuo.russell.internal.optics.json.Json
import com.liulishuo.russell.internal.optics.json.JsonFields.provideDelegate
import com.liulishuo.russell.internal.optics.prismOf

internal class VerifyMobileApi {
    class VerifyCode {
        class ChallengeInfo(store: WPrism<Unit, Map<String, *>>) :
            WPrism<Unit, Map<String, *>> by store {

            /**
             * The string goes through the Status companion, so "bound" gives Bound; the lambda
             * turns a Status back into its raw text.
             */
            val status: Status? by prismOf(Json.Str, mapOptionF(Status)) { it?.raw }
            val message: String? by Json.Str
            val isFlagged: Boolean? by Json.Bool

            constructor(map: Map<String, *>) : this(MapCodec.decode(map))
        }
    }

    enum class Status(val raw: String) {
        Bound("BOUND"), Free("FREE"), OAuthBindable("OAUTH_BINDABLE");

        override fun toString(): String = raw

        companion object : (String) -> Status? {
            /**
             * Returns null when no raw value matches, ignoring case.
             */
            override fun invoke(raw: String): Status? =
                values().firstOrNull { it.raw.equals(raw, ignoreCase = true) }
        }
    }
}
