package com.liulishuo.alix

import com.liulishuo.alix.model.StartVoiceRateParamsModel

/**
 * Online speech rating, supplied by the host activity: it records, streams to the rating socket
 * and reports each result through the logger, which calls the named page function.
 */
interface VoiceRateController {
    fun startVoiceRate(param: StartVoiceRateParamsModel, callback: VoiceRateLogger)

    fun stopVoiceRate()

    interface VoiceRateLogger {
        fun log(methodName: String, cause: Throwable? = null, obj: Any? = null)
    }
}
