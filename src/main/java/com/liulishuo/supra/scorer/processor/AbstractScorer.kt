package com.liulishuo.supra.scorer.processor

import com.liulishuo.engzo.lingorecorder.a.a

abstract class AbstractScorer(
    realtimeEnabled: Boolean
) : a {

    var realtimeEnabled = realtimeEnabled
        protected set

    var speechDetected = false
        protected set

    /**
     * Starts empty; only subclasses assign it, through the protected setter.
     */
    var result = ByteArray(0)
        protected set
}
