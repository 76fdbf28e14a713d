/*
 * Base for the scorer processors: holds the realtime flag, the speech-detected flag and the result
 * bytes, which only subclasses may set.
 */
package com.liulishuo.supra.scorer.processor

import com.liulishuo.engzo.lingorecorder.processor.AudioProcessor

abstract class AbstractScorer(
    realtimeEnabled: Boolean
) : AudioProcessor {

    var realtimeEnabled = realtimeEnabled
        protected set

    var speechDetected = false
        protected set

    var result = ByteArray(0)
        protected set
}
